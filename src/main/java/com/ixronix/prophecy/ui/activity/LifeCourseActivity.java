/*
 * Hosts a single LifeCourseFragment in either normal or sample mode. startSelf puts mode and
 * sampleId into the intent, and onCreate reads them before super.onCreate runs. initView then sets
 * up the toolbar for that mode, passes mode and sampleId to the fragment through setMode, and adds
 * it to fl_container. In normal mode the right-hand image opens another instance in sample mode.
 * The static field exposes the most recently initialized instance until an onDestroy clears it.
 */
package com.ixronix.prophecy.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.base.BaseActivity;
import com.ixronix.prophecy.base.BasePresenter;
import com.ixronix.prophecy.ui.fragment.LifeCourseFragment;
import com.ixronix.prophecy.view.StatueBarView;

public class LifeCourseActivity extends BaseActivity<BasePresenter> {

    /**
     * Written in initView and reset in onDestroy of whichever instance ends. When a normal and a
     * sample instance are both open, it points at the one initialized later.
     */
    private static Activity activity;

    public static final int MODE_MY_LIFE_COURSE = 0;
    public static final int MODE_SAMPLE_LIFE_COURSE = 1;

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
    @BindView(R.id.fl_container)
    FrameLayout flContainer;
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    private LifeCourseFragment lifeCourseFragment;
    private int mode;
    private int sampleId;

    @Override
    protected void initView() {
        activity = this;

        //普通模式
        if(mode != MODE_SAMPLE_LIFE_COURSE){
            setHeaderTitle("撰写人生历程");
            imgRight.setImageResource(R.drawable.text_life_course_sample);
            imgRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    VdsAgent.lambdaOnClick(view);
                    // lifeCourseFragment is read when the click happens. It is assigned further
                    // down in initView, so the field is already set by the time a click arrives.
                    startSelf(pContext, MODE_SAMPLE_LIFE_COURSE, lifeCourseFragment.getSampleId());
                }
            });
            imgRight.setVisibility(View.VISIBLE);
        }else{
            // The layout is already set here, so the full-screen flag goes to the window directly.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // In sample mode the whole rl_toolbar row is hidden, so neither the title nor the back
            // control inside it is shown.
            rlToolbar.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(rlToolbar, View.GONE);
        }

        fragmentManager = getSupportFragmentManager();
        lifeCourseFragment = (LifeCourseFragment) fragmentManager.findFragmentById(R.id.fl_container);
        if (lifeCourseFragment != null) {
            lifeCourseFragment.setMode(mode, sampleId);
            return;
        }
        lifeCourseFragment = new LifeCourseFragment();
        // setMode is called before the fragment is added, so the fragment has mode and sampleId
        // when the transaction runs.
        lifeCourseFragment.setMode(mode, sampleId);
        fragmentTransaction = fragmentManager.beginTransaction();
        // fragmentTransaction.add runs as an argument here, so the fragment is added whatever
        // VdsAgent does with the call.
        VdsAgent.onFragmentTransactionAdd(fragmentTransaction, R.id.fl_container, lifeCourseFragment,
                fragmentTransaction.add(R.id.fl_container, lifeCourseFragment));
        fragmentTransaction.commit();
    }

    public static Activity getInstance(){
        return activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if(getIntent() != null){
            mode = getIntent().getIntExtra("mode", MODE_MY_LIFE_COURSE);
            sampleId = getIntent().getIntExtra("sampleId", 0);
        }
        super.onCreate(savedInstanceState);
    }


    public static void startSelf(Context context, int mode, int sampleId){
        Intent intent = new Intent(context, LifeCourseActivity.class);
        intent.putExtra("mode", mode);
        intent.putExtra("sampleId", sampleId);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        activity = null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_life_course;
    }
}
