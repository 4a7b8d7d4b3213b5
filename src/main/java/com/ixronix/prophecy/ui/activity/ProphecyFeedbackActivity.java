/*
 * Shows one order's prophecy question and answer and collects a rating and written feedback on how
 * accurate it was. The caller supplies an order id and an earliest feedback time, and onCreate
 * asks the presenter for the order, whose reply fills the question and answer in responseCallback.
 * The seek bar shows a rating label that follows the thumb while dragging and snaps to a step of
 * 10 on release. Submitting checks the feedback time, then a 15-character minimum, then asks for
 * confirmation in a dialog before the presenter sends the rating and text. A successful reply in
 * feedbackResp ends the screen with RESULT_OK.
 */
package com.ixronix.prophecy.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixronix.prophecy.R;
import com.ixronix.prophecy.base.BaseActivity;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.ProphecyResultResp;
import com.ixronix.prophecy.ui.contract.OrderFeedbackContract;
import com.ixronix.prophecy.ui.presenter.OrderFeedbackPresenter;
import com.ixronix.prophecy.utils.CommonUtils;
import com.ixronix.prophecy.utils.DensityUtil;
import com.ixronix.prophecy.utils.ListUtil;
import com.ixronix.prophecy.utils.ScreenUtil;
import com.ixronix.prophecy.utils.TimeUtils;
import com.ixronix.prophecy.utils.ToastShow;
import com.ixronix.prophecy.utils.ViewUtils;
import com.ixronix.prophecy.view.IndicatorSeekBar;
import com.ixronix.prophecy.view.NewCustomAlertDialog;
import com.ixronix.prophecy.view.StatueBarView;

import java.util.List;

/**
 * Presenter replies arrive through the OrderFeedbackContract.View callbacks responseCallback and
 * feedbackResp.
 */
public class ProphecyFeedbackActivity extends BaseActivity<OrderFeedbackPresenter> implements OrderFeedbackContract.View {
    @BindView(R.id.tv_progress_hint)
    TextView tvProgressHint;
    @BindView(R.id.seekbar)
    IndicatorSeekBar seekbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.go_back)
    RelativeLayout goBack;
    @BindView(R.id.divider)
    View divider;
    @BindView(R.id.rl_toolbar)
    RelativeLayout rlToolbar;
    @BindView(R.id.ll_toolbar)
    LinearLayout llToolbar;
    @BindView(R.id.tv_prophecy_question)
    TextView tvProphecyQuestion;
    @BindView(R.id.tv_prophecy_answer)
    TextView tvProphecyAnswer;
    @BindView(R.id.et_feedback)
    EditText etFeedback;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_input_count_tip)
    TextView tvInputCountTip;
    @BindView(R.id.statusbarView)
    StatueBarView statusbarView;
    @BindView(R.id.tv_label_feedback_time)
    TextView tvLabelFeedbackTime;
    @BindView(R.id.tv_feedback_time)
    TextView tvFeedbackTime;

    /**
     * Built on the first submit and reused afterwards.
     */
    private NewCustomAlertDialog dialog;
    /**
     * Order id used both to load the prophecy and to send the feedback.
     */
    private String orderSN;
    /**
     * Earliest feedback time in seconds, since it is multiplied by 1000 before being compared with
     * or formatted as milliseconds; 0 means no time is shown and no wait is enforced.
     */
    private long canFeedbackTime;

    public static void startSelf(Context context, String orderSN, long canFeedbackTime) {
        Intent intent = new Intent(context, ProphecyFeedbackActivity.class);
        intent.putExtra("orderSN", orderSN);
        intent.putExtra("canFeedbackTime", canFeedbackTime);
        context.startActivity(intent);
    }

    /**
     * Use this variant when the caller needs the RESULT_OK that feedbackResp sets after a
     * successful submit.
     */
    public static void startSelf(Activity activity, String orderSN, long canFeedbackTime, int requestCode) {
        Intent intent = new Intent(activity, ProphecyFeedbackActivity.class);
        intent.putExtra("orderSN", orderSN);
        intent.putExtra("canFeedbackTime", canFeedbackTime);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Extras are read before super.onCreate, so any setup that super.onCreate runs already
        // sees them. A missing canFeedbackTime defaults to 0, which turns off the time display and
        // the time check.
        if (getIntent() != null) {
            orderSN = getIntent().getStringExtra("orderSN");
            canFeedbackTime = getIntent().getLongExtra("canFeedbackTime", 0);
        }
        super.onCreate(savedInstanceState);
        // The reply is delivered to responseCallback.
        mPresenter.prophecyResult(orderSN);
    }

    @Override
    public void responseCallback(BaseBean<ProphecyResultResp> t) {
        if (t != null && t.getResult() != null) {
            ProphecyResultResp result = t.getResult();
            tvProphecyQuestion.setText(result.getOrder_info().getContent());
            // Only the first entry of the result list is shown; an empty list leaves the answer
            // blank.
            tvProphecyAnswer.setText(ListUtil.isNotEmpty(result.getOrder_info().getResult()) ? (CharSequence) result.getOrder_info().getResult().get(0) : "");
        }
    }

    @Override
    protected void initView() {
        setHeaderTitle("预测结果反馈");
        // Example: a value of 5 becomes 5000 ms before formatting.
        if (canFeedbackTime == 0) {
            tvLabelFeedbackTime.setVisibility(View.GONE);
            tvFeedbackTime.setVisibility(View.GONE);
        } else {
            tvLabelFeedbackTime.setVisibility(View.VISIBLE);
            tvFeedbackTime.setVisibility(View.VISIBLE);
            tvFeedbackTime.setText(TimeUtils.getTime(canFeedbackTime * 1000, TimeUtils.DATE_TIME_FORMAT2));
        }
        // The presenter gets this activity both as its view and as its context.
        mPresenter.attachView(this, this);
        etFeedback.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() < 15) {
                    // Counts down to the minimum. With 9 characters typed the tip shows 6; at 15
                    // or more it is cleared.
                    tvInputCountTip.setText(String.format("还差%d字", 15 - s.length()));
                } else {
                    tvInputCountTip.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        seekbar.setOnSeekBarChangeListener(new IndicatorSeekBar.OnIndicatorSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, float fraction) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvProgressHint.getLayoutParams();
                // The label text is set first so the measurement below uses the new text's width.
                handleSeekbar(progress);
                // An UNSPECIFIED spec measures the label at its natural width, whatever its
                // current layout bounds are.
                int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                tvProgressHint.measure(spec, spec);
                int width = tvProgressHint.getMeasuredWidth();
                // Place the hint above the thumb while keeping it inside the screen
                layoutParams.leftMargin = (int) fraction;
                int screenWidth = ScreenUtil.getScreenWidth(ProphecyFeedbackActivity.this);
                // fraction is used directly as a pixel offset. Example: with a 1080 px screen, a
                // 200 px label and 40dp equal to 120 px, a fraction of 800 gives 800+200+120 =
                // 1120 > 1080, so the margin becomes 1080-200-60 = 820 (20dp being 60 px there).
                // The lower bound of 20 is in raw pixels, not dp.
                if (fraction + width + DensityUtil.dp2px(ProphecyFeedbackActivity.this, 40) > screenWidth) {
                    layoutParams.leftMargin = screenWidth - width - DensityUtil.dp2px(ProphecyFeedbackActivity.this, 20);
                } else if (layoutParams.leftMargin < 20) {
                    layoutParams.leftMargin = 20;
                }
                tvProgressHint.setLayoutParams(layoutParams);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Snapping happens only when the thumb is released, so dragging stays continuous.
                handleSeekbarProgress(seekBar.getProgress());
            }
        });
        // Starting rating; 60 is already a step, so it needs no snapping.
        seekbar.setProgress(60);
    }

    /**
     * Buckets of width 10 centred on multiples of 10: 0-5 shows 0%, 6-15 shows 10%, and so on, so
     * 47 shows the 50% label. Values above 100 match no branch and leave the label unchanged.
     */
    private void handleSeekbar(int progress) {
        if (progress <= 5) {
            tvProgressHint.setText("0% 完全不准");
        } else if (progress <= 15) {
            tvProgressHint.setText("10% 非常不准");
        } else if (progress <= 25) {
            tvProgressHint.setText("20% 很不准");
        } else if (progress <= 35) {
            tvProgressHint.setText("30% 不准");
        } else if (progress <= 45) {
            tvProgressHint.setText("40% 有点不准");
        } else if (progress <= 55) {
            tvProgressHint.setText("50% 不太确定");
        } else if (progress <= 65) {
            tvProgressHint.setText("60% 还算准");
        } else if (progress <= 75) {
            tvProgressHint.setText("70% 比较准");
        } else if (progress <= 85) {
            tvProgressHint.setText("80% 很准");
        } else if (progress <= 95) {
            tvProgressHint.setText("90% 超级准");
        } else if (progress <= 100) {
            tvProgressHint.setText("100% 完全一致");
            // Pushes the bar to 100, so anything from 96 up is shown and kept as 100 even during a
            // drag.
            seekbar.setProgress(100);
        }
    }

    // Snap the released thumb to the nearest step of 10
    private void handleSeekbarProgress(int progress) {
        // Uses the same bucket limits as handleSeekbar, so the snapped value always matches the
        // label already shown. For example, 44 goes to 40 and 47 goes to 50.
        if (progress <= 5) {
            seekbar.setProgress(0);
        } else if (progress <= 15) {
            seekbar.setProgress(10);
        } else if (progress <= 25) {
            seekbar.setProgress(20);
        } else if (progress <= 35) {
            seekbar.setProgress(30);
        } else if (progress <= 45) {
            seekbar.setProgress(40);
        } else if (progress <= 55) {
            seekbar.setProgress(50);
        } else if (progress <= 65) {
            seekbar.setProgress(60);
        } else if (progress <= 75) {
            seekbar.setProgress(70);
        } else if (progress <= 85) {
            seekbar.setProgress(80);
        } else if (progress <= 95) {
            seekbar.setProgress(90);
        } else if (progress <= 100) {
            seekbar.setProgress(100);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_prophecy_feedback;
    }

    @Override
    public void feedbackResp(BaseBean<List> t) {
        // On failure the screen stays open so the user can try again.
        if (CommonUtils.checkResp(t)) {
            // Passed back to a caller that used the startActivityForResult variant of startSelf.
            setResult(RESULT_OK);
            finish();
        }
    }

    private void showDialog() {
        if (dialog == null) {
            dialog = new NewCustomAlertDialog(this, R.style.CustomDialog);
            dialog.setTitle("请确保反馈真实有效");
            dialog.setMessage("您的反馈将直接影响您的预测模型，请确保反馈真实有效并且已经达到了预测确定的时间。若反馈不准，未来的预测都有可能不准确");
            ViewUtils.textViewSetBold(dialog.getCancelBtn(), true);
            ViewUtils.textViewSetBold(dialog.getConfirmBtn(), false);
            ViewUtils.textViewSetBold(dialog.getTitle(), true);
            dialog.setCancel("重写反馈");
            dialog.setConfirm("确认提交");
            dialog.setClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every button closes the dialog; only the confirm button submits, and the
                    // cancel button just returns to the form for editing.
                    dialog.dismiss();
                    switch (v.getId()) {
                        case R.id.tv_confirm:
                            // The rating and text are read when the button is clicked, so edits
                            // made after the dialog was built are included. The rating is normally
                            // a multiple of 10 because of the snapping on release.
                            mPresenter.orderFeedback(orderSN, seekbar.getProgress(), etFeedback.getText().toString());
                            break;
                    }
                }
            });
        }
        dialog.show();
    }

    @OnClick(R.id.tv_submit)
    public void onViewClicked() {
        // Checks run in order: the time gate first, then the length, and only then the
        // confirmation dialog. The length counts raw characters, spaces included.
        if (canFeedbackTime * 1000 > System.currentTimeMillis()) {
            ToastShow.showError(this, "未到可反馈时间");
        } else if (etFeedback.getText().length() < 15) {
            ToastShow.showError(this, "需填满15个字");
        } else {
            showDialog();
        }
    }
}
