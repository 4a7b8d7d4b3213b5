/*
 * Shows the entry screen of the question flow, choosing the header image, intro image and button
 * label by whether the current user's blind-test flag is 0. Tapping the start button opens
 * PreProphecyQuestionActivity and closes this screen.
 */
package com.ixronix.prophecy.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.roundview.RoundTextView;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.base.BaseActivity;
import com.ixronix.prophecy.base.BasePresenter;
import com.ixronix.prophecy.base.MyApp;

public class PreProphecyStartActivity extends BaseActivity<BasePresenter> {
    @BindView(R.id.iv_header)
    ImageView ivHeader;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.iv_introduce)
    ImageView ivIntroduce;
    @BindView(R.id.tv_start)
    RoundTextView tvStart;
    @Override
    protected void initView() {
        // A flag of 0 selects the welcome header, the first intro image and the label "开 始"; any
        // other value selects the alternatives.
        ivHeader.setImageResource(MyApp.getUser_2().getIs_blind_tests() == 0?R.drawable.welcom_header:R.drawable.back_header);
        ivIntroduce.setImageResource(MyApp.getUser_2().getIs_blind_tests() == 0?R.drawable.prophecy_introduce2:R.drawable.prophecy_introduce3);
        tvStart.setText(MyApp.getUser_2().getIs_blind_tests() == 0?"开 始":"试 试 看");
    }

    @OnClick(R.id.tv_start)
    public void onViewClicked() {
        // Calling finish after launch leaves no way back to this screen from the question flow.
        launch(PreProphecyQuestionActivity.class);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_preprophecy_start;
    }

    /**
     * Empty override swallows the back key.
     */
    @Override
    public void onBackPressed() {
    }
}
