/*
 * A confirm/cancel alert dialog built on BaseDialog: its layout comes from getLayoutId, and the
 * generated view binder fills in the title, message and two button TextViews. Callers chain the
 * String setters to set the texts and register one click listener for both buttons. The getters
 * expose the views for finer styling.
 */
package com.ixronix.prophecy.view;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.flyco.roundview.RoundLinearLayout;
import com.ixronix.prophecy.R;

public class NewCustomAlertDialog extends BaseDialog {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.ll_content)
    RoundLinearLayout llContent;


    public NewCustomAlertDialog(@NonNull Context context) {
        // Uses the CustomDialog style by default; the second constructor lets a caller pass any
        // theme.
        super(context, R.style.CustomDialog);
    }

    public NewCustomAlertDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Touching outside the dialog dismisses it, unlike PromotionDialog, which turns this off.
        setCanceledOnTouchOutside(true);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.new_custom_alert_dialog;
    }

    /**
     * Each setter writes into a bound field and returns this for chaining. The fields stay null
     * until the view binder has run, so a call before that throws NullPointerException.
     */
    public NewCustomAlertDialog setTitle(String title) {
        tvTitle.setText(title);
        return this;
    }

    public NewCustomAlertDialog setMessage(String message) {
        tvMessage.setText(message);
        return this;
    }

    public NewCustomAlertDialog setConfirm(String confirm) {
        tvConfirm.setText(confirm);
        return this;
    }

    public NewCustomAlertDialog setCancel(String cancel) {
        tvCancel.setText(cancel);
        return this;
    }

    public TextView getTitle() {
        return tvTitle;
    }

    public TextView getMessage() {
        return tvMessage;
    }

    public TextView getCancelBtn() {
        return tvCancel;
    }

    public TextView getConfirmBtn() {
        return tvConfirm;
    }

    /**
     * Both buttons get the same listener, so it must tell confirm from cancel by the clicked view,
     * for example by comparing its id with R.id.tv_confirm or R.id.tv_cancel.
     */
    public NewCustomAlertDialog setClickListener(View.OnClickListener listener) {
        tvConfirm.setOnClickListener(listener);
        tvCancel.setOnClickListener(listener);
        return this;
    }
}
