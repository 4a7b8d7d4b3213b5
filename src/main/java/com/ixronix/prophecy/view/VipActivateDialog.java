/*
 * Dialog showing a VIP promotion: a title, a promotion name and description, a message and one
 * action button, plus a close icon. The constructor sets the window content and binds the views,
 * so the setters can be called right after construction. onCreate runs when the dialog is first
 * shown; it stops outside touches from dismissing the dialog and makes the close icon dismiss it.
 * The show, hide and listener methods return this, so calls can be chained.
 */
package com.ixronix.prophecy.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.roundview.RoundLinearLayout;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.ixronix.prophecy.R;

/**
 * 应用提示弹窗
 */
public class VipActivateDialog extends Dialog {
    /**
     * 关闭
     */
    @BindView(R.id.iv_close)
    ImageView ivClose;
    /**
     * 标题
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * 活动名称
     */
    @BindView(R.id.tv_vip_promotion_name)
    TextView tvVipPromotionName;
    /**
     * 活动描述
     */
    @BindView(R.id.tv_vip_promotion_desc)
    TextView tvVipPromotionDesc;
    /**
     * 内容
     */
    @BindView(R.id.tv_message)
    TextView tvMessage;
    /**
     * 按钮
     */
    @BindView(R.id.tv_button)
    TextView tvButton;
    /**
     * content
     */
    @BindView(R.id.ll_content)
    RoundLinearLayout llContent;

    /**
     * The view is set on the window and bound here rather than in onCreate, so setTitle and the
     * other setters work before show() is called.
     */
    public VipActivateDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);

        View view = View.inflate(context, R.layout.vip_activate_dialog, null);
        getWindow().setContentView(view);
        ButterKnife.bind(this, view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(false);
        ivClose.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            dismiss();
        });
    }

    /**
     * Takes a String, so it overloads Dialog.setTitle(CharSequence) instead of replacing it. Only
     * calls with a String argument reach tvTitle.
     */
    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setVipPromotionName(String title) {
        tvVipPromotionName.setText(title);
    }

    public void setVipPromotionDesc(String title) {
        tvVipPromotionDesc.setText(title);
    }

    public TextView getVipPromotionDesc(){
        return tvVipPromotionDesc;
    }

    public void setMessage(String message) {
        tvMessage.setText(message);
    }

    public void setButtonText(String button) {
        tvButton.setText(button);
    }

    public VipActivateDialog hideCloseIcon() {
        ivClose.setVisibility(View.GONE);
        return this;
    }

    public VipActivateDialog showCloseIcon() {
        ivClose.setVisibility(View.VISIBLE);
        return this;
    }

    public VipActivateDialog setClickListener(View.OnClickListener clickListener) {
        // Replaces only the button's listener. The button does not dismiss the dialog unless the
        // listener does so.
        tvButton.setOnClickListener(clickListener);
        return this;
    }
}
