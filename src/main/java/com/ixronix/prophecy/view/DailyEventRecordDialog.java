/*
 * A bottom dialog where the user types a short event and submits it to the server. Tapping submit
 * sends the text, stamped with the current time, through `HttpConnect.feedbackNewEvent`. On
 * success it clears the input, dismisses the dialog and notifies the one registered
 * `EventRecordListener`. A text watcher keeps a count tip measured against 16 up to date while the
 * user types.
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
import com.ixronix.prophecy.http.HttpConnect;
import com.ixronix.prophecy.http.HttpSubscriber;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.utils.TextUtils;
import com.ixronix.prophecy.utils.TimeUtils;
import com.ixronix.prophecy.utils.ToastShow;

import java.util.List;

public class DailyEventRecordDialog extends BaseBottomDialog {
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_input_count_tip)
    TextView tvInputCountTip;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    /**
     * Optional and set through `addEventRecordListener`, so it may stay null; the success path
     * checks for null before calling `addSuccess`.
     */
    EventRecordListener listener;

    @Override
    protected int getLayoutId() {
        return R.layout.daily_event_record_dialog;
    }

    public DailyEventRecordDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every click lambda passes its view to `VdsAgent.lambdaOnClick` before doing its own
        // work.
        ivClose.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            dismiss();
        });
        tvSubmit.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            String content = etContent.getText().toString();
            // Empty input is treated like closing. No request is sent and the dialog is simply
            // dismissed.
            if (TextUtils.isNotEmpty(content)) {
                // The date argument is `System.currentTimeMillis()` formatted with
                // `TimeUtils.DATE_FORMAT`, so the event is dated by the device clock at the moment
                // of the tap. The `List<Object>` body is ignored; only a successful response
                // matters.
                addSubscription(HttpConnect.INSTANCE.feedbackNewEvent(content, TimeUtils.getTime(System.currentTimeMillis(), TimeUtils.DATE_FORMAT)).subscribe(new HttpSubscriber<BaseBean<List<Object>>>(getContext()) {

                    @Override
                    public void onResponse(BaseBean<List<Object>> bean) {
                        ToastShow.showCorrect(DailyEventRecordDialog.this.getContext(), "记录事件成功");
                        // Clearing before dismissing means a reused instance opens empty. The
                        // watcher also fires on this change, resetting the tip to "0/16".
                        etContent.setText("");
                        dismiss();
                        if (listener != null) {
                            listener.addSuccess();
                        }
                    }
                }));
            } else {
                dismiss();
            }
        });
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The length is read from the `EditText`, not from `s`. For example, after five
                // characters are typed the tip shows "5/16". The watcher only displays the count
                // and never trims the input.
                tvInputCountTip.setText(etContent.getText().length() + "/16");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Replaces any earlier listener, so only the last one registered is notified.
     */
    public void addEventRecordListener(EventRecordListener listener) {
        this.listener = listener;
    }

    public interface EventRecordListener {
        void addSuccess();
    }
}
