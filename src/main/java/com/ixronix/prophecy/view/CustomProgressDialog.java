/*
 * Loading dialog with a single message line: setMsg stores text that onCreate applies when the
 * dialog is first shown.
 */
package com.ixronix.prophecy.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.text.TextUtils;
import android.widget.TextView;

import com.ixronix.prophecy.R;

/**
 * 自定义Loading Dialog
 */

public class CustomProgressDialog extends Dialog {

    private String msg;
    private TextView tvMsg;

    public CustomProgressDialog(@NonNull Context context) {
        this(context,R.style.CustomDialog);
    }

    public CustomProgressDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_progress_dialog);
        // Touching outside does not close it, so the caller must dismiss it when the work ends.
        setCanceledOnTouchOutside(false);
        tvMsg = findViewById(R.id.tv_message);
        // A null or empty message keeps the layout's own text; after the first show, change the
        // text through getTvMsg, since setMsg no longer reaches the view.
        if (!TextUtils.isEmpty(msg)) {
            tvMsg.setText(msg);
        }
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public TextView getTvMsg() {
        return tvMsg;
    }
}
