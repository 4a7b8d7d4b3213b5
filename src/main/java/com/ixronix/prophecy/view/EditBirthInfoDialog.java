/*
 * A bottom dialog with one text field. A counter beneath the field tracks the typed length, and
 * the close icon cancels the dialog. Submit passes non-empty text to the SubmitListener given at
 * construction, then dismisses. The @BindView fields are filled by the generated ViewBinder and
 * are read here only after super.onCreate.
 */
package com.ixronix.prophecy.view;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.utils.ToastShow;

public class EditBirthInfoDialog extends BaseBottomDialog {

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_input_count_tip)
    TextView tvInputCountTip;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    private SubmitListener listener;

    public EditBirthInfoDialog(@NonNull Context context, SubmitListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tapping outside the dialog closes it, the same as the close icon.
        setCanceledOnTouchOutside(true);
        ivClose.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            // cancel() also fires any cancel listener on the dialog, while submit only dismisses.
            cancel();
        });
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This runs on every edit; for example, 12 characters shows "12/30". The 30 is
                // fixed text in the format string.
                tvInputCountTip.setText(String.format("%d/30", s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        tvSubmit.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            // Empty input shows an error toast ("content cannot be empty") and leaves the dialog
            // open. Text made only of spaces still passes this check.
            if (etContent.length() <= 0) {
                ToastShow.showError(getContext(), "内容不能为空");
                return;
            }
            if (listener != null) {
                listener.onSubmit(etContent.getText().toString());
            }
            dismiss();
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_edit_birth_info;
    }

    public interface SubmitListener {

        void onSubmit(String content);
    }

    /**
     * This writes straight into etContent, so the views must already be bound; before binding the
     * field is null and the call throws NullPointerException.
     */
    public void setContent(String content) {
        etContent.setText(content);
    }
}
