/*
 * Shows a PaletteView whose touch events are forwarded to a callback; the first finger-lift opens
 * PreProphecyQuestionActivity and closes this screen. Setup also reports page statistic 4 through
 * CommonUtils, and back presses are ignored.
 */
package com.ixronix.prophecy.ui.activity;

import android.os.Bundle;
import android.view.MotionEvent;

import butterknife.BindView;

import com.ixronix.prophecy.R;
import com.ixronix.prophecy.base.BaseActivity;
import com.ixronix.prophecy.base.BasePresenter;
import com.ixronix.prophecy.utils.CommonUtils;
import com.ixronix.prophecy.view.PaletteView;

public class CastStartActivity extends BaseActivity<BasePresenter> {
    @BindView(R.id.paletteView)
    PaletteView paletteView;

    @Override
    protected void initView() {
        // Only ACTION_UP reacts, so any stroke ends the screen once the finger lifts, not when
        // touching starts.
        paletteView.setTouchEventCallback(event -> {
            if (MotionEvent.ACTION_UP == event.getAction()) {
                launch(PreProphecyQuestionActivity.class);
                finish();
            }
        });
        CommonUtils.pageStat(pContext, mPresenter, 4);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cast_start;
    }

    /**
     * The empty body never calls super, so the back button does nothing here.
     */
    @Override
    public void onBackPressed() {

    }
}
