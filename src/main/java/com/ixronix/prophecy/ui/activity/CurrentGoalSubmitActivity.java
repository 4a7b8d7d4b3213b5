/*
 * Collects a new goal's text, posts it to the server, and then opens the share screen for it. The
 * submit button starts disabled, and a text watcher turns it on or off with every edit while
 * updating the length counter. A tap on the enabled button calls directionAdd. Its response passes
 * the text and the new id to CurrentGoalShareActivity.startSelf before this screen closes.
 */
package com.ixronix.prophecy.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.base.BaseActivity;
import com.ixronix.prophecy.base.BasePresenter;
import com.ixronix.prophecy.http.HttpConnect;
import com.ixronix.prophecy.http.HttpSubscriber;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.DirectionAddResp;
import com.ixronix.prophecy.utils.CommonUtilsKt;
import com.ixronix.prophecy.utils.ToastShow;

public class CurrentGoalSubmitActivity extends BaseActivity<BasePresenter> {
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_input_count_tip)
    TextView tvInputCountTip;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    @Override
    public int getLayoutId() {
        return R.layout.activity_current_goal_submit;
    }

    @Override
    protected void initView() {
        // Starts in the disabled state because the field is empty when the screen opens.
        setSubmit(false);
        tvCancel.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            finish();
        });
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // For example, typing "abc" gives length 3, which enables submit and shows "3/30";
                // deleting back to empty disables it and shows "0/30".
                if (s.length() > 0) {
                    setSubmit(true);
                } else {
                    setSubmit(false);
                }
                tvInputCountTip.setText(String.format("%d/30", s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    private void submitCurrentGoal() {
        addSubscription(HttpConnect.INSTANCE.directionAdd(etContent.getText().toString()).subscribe(new HttpSubscriber<BaseBean<DirectionAddResp>>(pContext) {
            @Override
            public void onResponse(BaseBean<DirectionAddResp> bean) {
                // The text is read again when the response arrives, so the field's content at that
                // moment is what goes to the share screen.
                if (bean == null || bean.getResult() == null) {
                    return;
                }
                CurrentGoalShareActivity.startSelf(pContext, etContent.getText().toString(), bean.getResult().getId());
                finish();
            }
        }));
    }

    /**
     * Switches the button between two states: enabled gets a click handler, the blue background
     * and dark text, while disabled gets no handler, the gradient background and light text.
     */
    private void setSubmit(boolean submit) {
        tvSubmit.setOnClickListener(submit ? v -> {
            VdsAgent.lambdaOnClick(v);
            // Rechecks the length at tap time and shows an error toast for an empty field instead
            // of posting.
            if (etContent.length() > 0) {
                submitCurrentGoal();
            } else {
                ToastShow.showError(pContext, "内容为空");
            }
        } : null);
        tvSubmit.setBackground(submit ? getResources().getDrawable(R.drawable.bg_btn_normal_blue) : CommonUtilsKt.INSTANCE.getGradientDrawable(0xff666666, 25, 0, 0));
        tvSubmit.setTextColor(submit ? 0xff333333 : 0xffcccccc);
    }
}
