/*
 * Shows a prompt dialog whose close icon dismisses it and whose submit button opens
 * MyDateTestActivity and then dismisses.
 */
package com.ixronix.prophecy.view;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.ui.activity.MyDateTestActivity;

public class MyDatePromptDialog extends BaseDialog {


    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    /**
     * Uses R.style.CustomDialog as the default theme.
     */
    public MyDatePromptDialog(@NonNull Context context) {
        this(context, R.style.CustomDialog);
    }

    public MyDatePromptDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Listeners are attached after super.onCreate, which must leave ivClose and tvSubmit
        // non-null.
        super.onCreate(savedInstanceState);
        ivClose.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            dismiss();
        });

        tvSubmit.setOnClickListener(v->{
            VdsAgent.lambdaOnClick(v);
            // The activity is started from the dialog's context before dismiss runs.
            MyDateTestActivity.startSelf(getContext());
            dismiss();
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.my_date_prompt_dialog;
    }
}
