/*
 * A promotion dialog that shows a remote banner in a rounded image, with a close icon and a
 * clickable frame that the caller wires up. Touches outside do not dismiss it; the close icon
 * does, after passing the click to VdsAgent.
 */
package com.ixronix.prophecy.view;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.utils.GlideUtil;
import com.makeramen.roundedimageview.RoundedImageView;

public class PromotionDialog extends BaseDialog {
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.iv_banner)
    RoundedImageView ivBanner;
    @BindView(R.id.fl_click)
    FrameLayout flClick;

    public PromotionDialog(@NonNull Context context) {
        super(context, R.style.CustomDialog);
    }

    public PromotionDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(false);

        ivClose.setOnClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            dismiss();
        });
    }

    /**
     * Loads url into the banner through GlideUtil. The dialog sets no action on flClick, so
     * callers attach their own through getClickView.
     */
    public void setContent(String url){
        GlideUtil.load(getContext(), url, ivBanner);
    }

    public ImageView getContentView(){
        return ivBanner;
    }

    public FrameLayout getClickView(){
        return flClick;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_show_promotion;
    }
}
