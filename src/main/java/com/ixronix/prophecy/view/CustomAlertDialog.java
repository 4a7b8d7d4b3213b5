/*
 * Builds a two-button alert from the custom_alert_dialog layout. The chained setters only store
 * text and a listener in fields. onCreate, which runs when the dialog is first shown, copies them
 * into the views. Setters must therefore be called before show(); later calls do not reach the
 * views.
 */
package com.ixronix.prophecy.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.ixronix.prophecy.R;

/**
 * 自定义提示 Dialog
 */

public class CustomAlertDialog extends Dialog {

    private String sMessage;
    private String sTitle;
    private String sConfirm;
    private String sCancel;
    private TextView title;
    private TextView message;
    private TextView confirm;
    private TextView cancel;
    private View.OnClickListener listener;


    public CustomAlertDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_alert_dialog);
        setCanceledOnTouchOutside(true);

        title = findViewById(R.id.tv_title);
        title.setText(sTitle);
        // An empty or null title or message hides its row rather than leaving a blank gap.
        if(TextUtils.isEmpty(sTitle)){
            title.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility((View) title, View.GONE);
        }
        message = findViewById(R.id.tv_message);
        message.setText(sMessage);
        if (TextUtils.isEmpty(sMessage)) {
            message.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility((View) message, View.GONE);
        }

        confirm = findViewById(R.id.tv_confirm);
        // Empty button text keeps whatever label the layout defines.
        if (!TextUtils.isEmpty(sConfirm)) {
            confirm.setText(sConfirm);
        }

        cancel = findViewById(R.id.tv_cancel);
        if (!TextUtils.isEmpty(sCancel)) {
            cancel.setText(sCancel);
        }

        // One listener serves both buttons, so it must tell them apart by view id; neither button
        // dismisses the dialog by itself.
        confirm.setOnClickListener(listener);
        cancel.setOnClickListener(listener);
    }

    /**
     * Overloads Dialog.setTitle for String arguments and only records the text for onCreate to
     * apply.
     */
    public CustomAlertDialog setTitle(String title) {
        this.sTitle = title;
        return this;
    }

    public CustomAlertDialog setMessage(String message) {
        this.sMessage = message;
        return this;
    }

    public CustomAlertDialog setConfirm(String confirm) {
        this.sConfirm = confirm;
        return this;
    }

    public CustomAlertDialog setCancel(String cancel) {
        this.sCancel = cancel;
        return this;
    }

    public CustomAlertDialog setClickListener(View.OnClickListener listener){
        this.listener = listener;
        return this;
    }
}
