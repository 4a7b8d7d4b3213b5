/*
 * Shows a screenshot of the activity beneath it as its own background and lets the user tap a spot
 * to report a problem there. initView captures the previous activity with Falcon and sets the
 * bitmap as the root background. Releasing a touch moves the thumb marker to that point and calls
 * getCapture, which hides the cover and close button and opens a BugReportDialog. Cancelling the
 * dialog keeps the screen open with the close button back, while any other dismissal finishes the
 * activity.
 */
package com.ixronix.prophecy.ui.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import com.jraska.falcon.Falcon;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.base.BaseActivity;
import com.ixronix.prophecy.base.BasePresenter;
import com.ixronix.prophecy.utils.ActivityCollector;
import com.ixronix.prophecy.view.BugReportDialog;

import java.lang.reflect.Method;

/**
 * 应用内反馈入口
 */

public class BugReportActivity extends BaseActivity<BasePresenter> {
    /**
     * Set by the dialog's cancel listener and read by its dismiss listener, so a cancel keeps the
     * activity open while any other dismissal closes it.
     */
    private boolean canceled;
    @BindView(R.id.fl_cover)
    FrameLayout flCover;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.iv_thumb)
    ImageView ivThumb;
    /**
     * Last touch position in raw screen pixels; on release it becomes the thumb's margins.
     */
    private int lastX;
    private int lastY;
    private Bitmap mScreenBitmap;
    @BindView(R.id.rootview)
    FrameLayout rootview;
    private boolean captureAll = false;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initView() {
        ivClose.setOnClickListener(v -> finish());
        if (captureAll) {
            ivClose.setVisibility(View.GONE);
            flCover.setVisibility(View.GONE);
            mScreenBitmap = Falcon.takeScreenshotBitmap(ActivityCollector.getPrevActivity());
            BitmapDrawable mDrawable = new BitmapDrawable(mScreenBitmap);
            rootview.setBackgroundDrawable(mDrawable);
            setTheme(R.style.AppTheme);
            ivClose.setVisibility(View.VISIBLE);
            flCover.setVisibility(View.VISIBLE);
        } else {
            // Screenshot of the activity below this one; as the background it makes this screen
            // look as if it lies over that activity.
            Bitmap mScreenBitmap = Falcon.takeScreenshotBitmap(ActivityCollector.getPrevActivity());
            BitmapDrawable mDrawable = new BitmapDrawable(mScreenBitmap);
            rootview.setBackgroundDrawable(mDrawable);
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // ACTION_MASK strips the pointer-index bits, so the switch compares only the action code.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                lastX = (int) event.getRawX();
                lastY = (int) event.getRawY();
                break;

            case MotionEvent.ACTION_UP:

                lastX = (int) event.getRawX();
                lastY = (int) event.getRawY();
                // The thumb's top-left corner is placed at the touch point through its FrameLayout
                // margins.
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) ivThumb.getLayoutParams();
                params.leftMargin = lastX;
                params.topMargin = lastY;
                ivThumb.setLayoutParams(params);

                ivThumb.setVisibility(View.VISIBLE);
                getCapture();

                break;
        }
        return true;
    }

    private void getCapture() {
        // The cover and close button are hidden before the dialog opens, so the marked screenshot
        // shows behind it.
        flCover.setVisibility(View.GONE);
        ivClose.setVisibility(View.GONE);
        ivThumb.setVisibility(View.VISIBLE);
        BugReportDialog dialog = new BugReportDialog(this);
        dialog.show();
        // Cancelling brings the close button back and leaves the activity open for another tap.
        dialog.setOnCancelListener((dialogInterface) -> {
            canceled = true;
            ivClose.setVisibility(View.VISIBLE);
        });

        // Any dismissal that was not preceded by a cancel ends the report screen.
        dialog.setOnDismissListener((dialog1 -> {
            if (!canceled) {
                finish();
            }
            canceled = false;
        }));

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    private void screenShotByReflect() {
        DisplayMetrics mDisplayMetrics = new DisplayMetrics();
        float[] mDimensions = new float[]{mDisplayMetrics.widthPixels, mDisplayMetrics.heightPixels};
        try {
            Class<?> demo = Class.forName("android.view.SurfaceControl");
            Method method = demo.getDeclaredMethod("screenshot", int.class, int.class);
            mScreenBitmap = (Bitmap) method.invoke(null, (int) mDimensions[0], (int) mDimensions[1]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bug_report;
    }
}
