/*
 * Shows drawable resources from a local id array in the screenshot ImageView, starting at the
 * first entry and stepping to the next one on each tap.
 */
package com.ixronix.prophecy.ui.activity;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.base.BaseActivity;
import com.ixronix.prophecy.base.BasePresenter;

public class ScreenShotActivity extends BaseActivity<BasePresenter> {

    @BindView(R.id.iv_screenshot)
    ImageView ivScreenshot;
    @BindView(R.id.iv_bottom)
    ImageView ivBottom;

    /**
     * Position in the drawable array of the image on screen; only the click listener changes it.
     */
    int index=0;

    @Override
    protected void initView() {
        int[] drawables=new int[0];
        if (drawables.length == 0) {
            return;
        }
        ivScreenshot.setImageResource(drawables[0]);
        // each click shows the next image, wrapping around
        ivScreenshot.setOnClickListener(v->{
            VdsAgent.lambdaOnClick(v);
            index++;
            // Wraps the position back to the start, e.g. with three entries an index of 2 advances
            // to 3 and becomes 0.
            index %=drawables.length;
            ivScreenshot.setImageResource(drawables[index]);
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_screenshot;
    }



}
