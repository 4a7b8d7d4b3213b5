/*
 * Hosts a two-tab screen in which a CommonTabLayout and a CustomViewPager of two child fragments
 * stay in step. Selecting a tab scrolls the pager, and swiping the pager moves the tab highlight.
 * Both directions use the raw position, so the order of mTabEntities must match the order of
 * mFragments.
 */
package com.ixronix.prophecy.ui.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.base.BaseFragment;
import com.ixronix.prophecy.base.BasePresenter;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.TabEntity;
import com.ixronix.prophecy.ui.custom.CustomViewPager;

import java.util.ArrayList;

public class AnswerFragment extends BaseFragment<BasePresenter, BaseBean> {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tablayout)
    CommonTabLayout tablayout;
    @BindView(R.id.viewpager)
    CustomViewPager viewpager;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private PagerAdapter viewPageAdapter;

    @Override
    protected void initView(final View rootView) {
        tvTitle.setText("预测解答");
        // The back icon is hidden on this screen.
        imgBack.setVisibility(View.GONE);
        mTabEntities.add(new TabEntity("待解答", 0, 0));
        mTabEntities.add(new TabEntity("已解答", 0, 0));
        tablayout.setTabData(mTabEntities);
        tablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // If the bound field has been cleared, for example after the binder's unbind, the
                // pager is looked up again from rootView before it is used.
                if (viewpager == null) {
                    viewpager = rootView.findViewById(R.id.viewpager);
                }
                // true requests a smooth scroll to the selected page rather than a jump.
                viewpager.setCurrentItem(position, true);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        // Index 0 and index 1 must line up with the two tab entries added above.
        mFragments.add(new WaittingAnawerFragment());
        mFragments.add(new AnaweredFragment());
        // The child fragment manager is used because the pages are nested inside this fragment.
        viewPageAdapter = new PagerAdapter(getChildFragmentManager());
        viewpager.setAdapter(viewPageAdapter);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Handles a null tablayout field in the same way as the pager in the tab listener.
                if (tablayout == null) {
                    tablayout = rootView.findViewById(R.id.tablayout);
                }
                tablayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_answer;
    }

    private class PagerAdapter extends FragmentPagerAdapter {

        public PagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Page titles are just the index as text; the visible tab labels come from
            // mTabEntities.
            return String.valueOf(position);
        }


        @Override
        public Fragment getItem(int position) {
            // The same two instances are always returned; FragmentPagerAdapter calls getItem only
            // when it has no fragment yet for that position.
            return mFragments.get(position);
        }
    }
}
