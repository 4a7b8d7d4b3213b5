/*
 * Shows a list of literature entries fetched from the server, five at a time. initView sets the
 * header title and subscribes to HttpConnect.INSTANCE.getLiterature(). On a response that passes
 * CommonUtils.checkResp, it stores the full result in getLiteratureResp, copies the first five
 * entries into data and calls setupPaperRefer. That method builds a footer whose clicks copy
 * further slices of the stored result into the same data list the Adapter renders. As a result,
 * data is always a leading run of getLiteratureResp.getData().
 */
package com.ixronix.prophecy.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.base.BaseActivity;
import com.ixronix.prophecy.base.BasePresenter;
import com.ixronix.prophecy.http.HttpConnect;
import com.ixronix.prophecy.http.HttpSubscriber;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.GetLiteratureResp;
import com.ixronix.prophecy.utils.CommonUtils;
import com.ixronix.prophecy.utils.MyLogger;
import com.ixronix.prophecy.utils.RVUtils;
import com.ixronix.prophecy.utils.ViewUtils;
import com.ixronix.prophecy.view.StatueBarView;

import java.util.ArrayList;
import java.util.List;

public class PaperReferenceActivity extends BaseActivity<BasePresenter> {
    @BindView(R.id.statusbarView)
    StatueBarView statusbarView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.go_back)
    RelativeLayout goBack;
    @BindView(R.id.divider)
    View divider;
    @BindView(R.id.rl_toolbar)
    RelativeLayout rlToolbar;
    @BindView(R.id.ll_toolbar)
    LinearLayout llToolbar;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.iv_header)
    ImageView ivHeader;
    /**
     * Holds the full server result so the footer can page through it. It stays null until the
     * first successful response arrives.
     */
    private GetLiteratureResp getLiteratureResp;

    @Override
    public int getLayoutId() {
        return R.layout.activity_paper_reference;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Holds the entries actually on screen. The adapter is built on this same list, so rows are
     * added by appending here and then notifying.
     */
    private List<GetLiteratureResp.Data> data = new ArrayList<>();

    @Override
    protected void initView() {
        setHeaderTitle("算法参考学术文献");
        addSubscription(HttpConnect.INSTANCE.getLiterature()
                .subscribe(new HttpSubscriber<BaseBean<GetLiteratureResp>>(pContext) {
                    @Override
                    public void onResponse(BaseBean<GetLiteratureResp> getLiteratureRespBaseBean) {
                        if (CommonUtils.checkResp(getLiteratureRespBaseBean)) {
                            getLiteratureResp = getLiteratureRespBaseBean.getResult();
                            // Caps the first page at five. With 12 entries, subList(0, 5) adds
                            // indices 0 to 4. With five or fewer entries, all of them are added at
                            // once.
                            if (getLiteratureResp.getData().size() > 5) {
                                data.addAll(getLiteratureResp.getData().subList(0, 5));
                            } else {
                                data.addAll(getLiteratureResp.getData());
                            }
                            // The adapter and footer are created only here, so the list stays
                            // empty until a successful response arrives.
                            setupPaperRefer(recyclerview, data);
                        }
                    }
                }));
    }

    private void setupPaperRefer(RecyclerView recyclerView, List<GetLiteratureResp.Data> data) {
        RVUtils.setLinearLayout(recyclerView, pContext);
        View footerView = LayoutInflater.from(pContext).inflate(R.layout.footer_view_expand_collapse, recyclerView, false);
        TextView actionText = footerView.findViewById(R.id.tv_action);
        ViewUtils.setViewTopMargin(actionText, 0);
        LinearLayout expandCollapse = footerView.findViewById(R.id.ll_expand_collapse);
        actionText.setText("点此加载更多");
        // Each click loads up to five more entries; the footer goes once everything is shown
        footerView.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            MyLogger.d("on click");
            // While more than five entries remain, five more are added; otherwise the rest are
            // added and the footer is dropped. With 12 entries, 12 − 5 = 7, so indices 5 to 9 are
            // added; then 12 − 10 = 2, so indices 10 and 11 are added and the footer goes. With
            // exactly 10 entries, the first click adds the last five and removes the footer.
            if (getLiteratureResp.getData().size() - data.size() > 5) {
                data.addAll(getLiteratureResp.getData().subList(data.size(), data.size() + 5));
            } else {
                data.addAll(getLiteratureResp.getData().subList(data.size(), getLiteratureResp.getData().size()));
                adapter.removeAllFooterView();
            }
            adapter.notifyDataSetChanged();
        });
        // The lambda above reads the adapter field when it is clicked, so the field must be
        // assigned here before the footer becomes clickable.
        adapter = new Adapter(R.layout.item_paper_refer, data);
        if (data.size() < getLiteratureResp.getData().size()) {
            adapter.addFooterView(footerView);
        }
        recyclerView.setAdapter(adapter);
    }

    private Adapter adapter;

    private class Adapter extends BaseQuickAdapter<GetLiteratureResp.Data, BaseViewHolder> {
        public Adapter(@Nullable int layoutResId, List<GetLiteratureResp.Data> data) {
            super(layoutResId, data);
        }


        /**
         * Hides the divider under the last row only while a footer exists. Once the footer is
         * removed, every row shows its divider again through the setVisible(true) above. indexOf
         * matches by equals, so a duplicate entry takes the position of its first occurrence.
         */
        @Override
        protected void convert(BaseViewHolder helper, GetLiteratureResp.Data item) {
            helper.setText(R.id.tv_content, item.getContent());
            helper.setVisible(R.id.divider, true);
            if (getFooterViewsCount() > 0) {
                if (getData().indexOf(item) == getData().size() - 1) {
                    helper.setVisible(R.id.divider, false);
                } else {
                    helper.setVisible(R.id.divider, true);
                }
            }
        }
    }
}
