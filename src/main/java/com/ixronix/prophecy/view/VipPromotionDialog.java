/*
 * Shows a promotional dialog with a banner image and two text buttons. Callers fill the banner and
 * button texts through the setters and attach one shared click listener, while the close icon
 * always dismisses the dialog. The view fields are filled by VipPromotionDialog$$ViewBinder, and
 * the layout comes from getLayoutId.
 */
package com.ixronix.prophecy.view;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.flyco.roundview.RoundTextView;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.base.MyApp;
import com.ixronix.prophecy.utils.GlideUtil;
import com.makeramen.roundedimageview.RoundedImageView;

public class VipPromotionDialog extends BaseDialog {

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.iv_banner)
    RoundedImageView ivBanner;
    @BindView(R.id.tv_button1)
    RoundTextView tvButton1;
    @BindView(R.id.tv_button2)
    RoundTextView tvButton2;

    public VipPromotionDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        // The close listener is attached in the constructor, so ivClose must already be bound when
        // the superclass constructor returns. The click is passed to VdsAgent before the dialog is
        // dismissed.
        ivClose.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            dismiss();
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.vip_promotion_dialog;
    }

    public void setBanner(String imageUrl){
        // Loads the URL into the rounded banner through GlideUtil, using the application context
        // from MyApp rather than the dialog's own context.
        GlideUtil.load(MyApp.getAppContext(), imageUrl, ivBanner);
    }
    public void setButton1(String button1){
        tvButton1.setText(button1);
    }

    public void setButton2(String button2){
        tvButton2.setText(button2);
    }

    /**
     * Both buttons receive the same listener, so it must tell them apart by the clicked view, for
     * example by comparing v.getId() with R.id.tv_button1. The close icon keeps its own listener.
     */
    public void setClickListener(View.OnClickListener clickListener){
        tvButton1.setOnClickListener(clickListener);
        tvButton2.setOnClickListener(clickListener);
    }
}
