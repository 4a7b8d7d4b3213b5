/*
 * Shows the user's wallet balance and a withdrawal form, then submits a withdrawal through the
 * presenter. initView attaches this view to the presenter, wires the three inputs to
 * updateSubmitBtn and requests the wallet. The presenter answers in responseCallback, which fills
 * in the balance and the rule texts. After a submit it answers in myWalletWithdrawResp or
 * myWalletWithdrawRespError. The submit button carries its click listener only while
 * updateSubmitBtn judges the form complete, so an incomplete form never reaches myWalletWithdraw.
 */
package com.ixronix.prophecy.ui.activity;

import android.app.Dialog;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.base.BaseActivity;
import com.ixronix.prophecy.base.MyApp;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.WalletResp;
import com.ixronix.prophecy.ui.contract.WalletWithdrawContract;
import com.ixronix.prophecy.ui.presenter.WalletWithdrawPresenter;
import com.ixronix.prophecy.utils.CommonUtils;
import com.ixronix.prophecy.utils.CommonUtilsKt;
import com.ixronix.prophecy.utils.ToastShow;
import com.ixronix.prophecy.view.CustomAlertDialog;
import com.ixronix.prophecy.view.StatueBarView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import retrofit2.adapter.rxjava.HttpException;

public class WalletWithdrawActivity extends BaseActivity<WalletWithdrawPresenter> implements WalletWithdrawContract.View {
    @BindView(R.id.statusbarView)
    StatueBarView statusbarView;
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
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.tv_withdraw_record)
    TextView tvWithdrawRecord;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_desc1)
    TextView tvDesc1;
    @BindView(R.id.tv_desc2)
    TextView tvDesc2;
    @BindView(R.id.sc_content)
    NestedScrollView scContent;
    @BindView(R.id.btn_withdraw)
    Button btnWithdraw;
    @BindView(R.id.rl_money)
    RelativeLayout rlMoney;
    /**
     * Kept in a field so the click listener built in handleCall can dismiss this same instance.
     * Each call to handleCall replaces it with a new dialog.
     */
    private CustomAlertDialog dialog;
    /**
     * Set only when checkResp accepts a wallet response, so it stays null until the first
     * successful responseCallback.
     */
    private WalletResp walletResp;

    @Override
    protected void initView() {
        setHeaderTitle("我的钱包");
        // Must run before getWallet further down, so the presenter has a view to deliver the
        // wallet response to.
        mPresenter.attachView(this, this);
        tvWithdrawRecord.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            launch(WalletWithdrawRecordActivity.class);
        });
        // Two-colour gradient behind the balance area, running from top-left to bottom-right.
        rlMoney.setBackground(CommonUtilsKt.INSTANCE.getGradientDrawable(GradientDrawable.Orientation.TL_BR,
                new int[]{0xFFEDD9B7, 0xFFE0BE9D}, 0, 0, 0));
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // All three watchers call the same check on every edit, so the button state always
                // reflects the current contents of all three fields, whichever one changed.
                updateSubmitBtn();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        etAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                updateSubmitBtn();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        etMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                updateSubmitBtn();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Requested last, after the presenter is attached and the listeners are wired.
        mPresenter.getWallet();
    }

    /**
     * Toggles the submit button between an active look with the submit listener and a grey look
     * with no listener at all, rather than using setEnabled.
     */
    private void updateSubmitBtn() {
        // Rejects an amount made only of zeros. For example "0" or "00" leaves the button
        // inactive, while "05" activates it.
        if (etName.length() > 0 && etAccount.length() > 0 && etMoney.length() > 0 && !etMoney.getText().toString().matches("0+")) {
            btnWithdraw.setBackgroundColor(MyApp.getPrimaryColor());
            btnWithdraw.setTextColor(getResources().getColor(R.color.button_text_color));
            btnWithdraw.setOnClickListener(submit);

        } else {
            btnWithdraw.setBackgroundColor(0xFFAAAAAA);
            btnWithdraw.setTextColor(getResources().getColor(R.color.white));
            // Clearing the listener is what keeps taps on the grey button from submitting.
            btnWithdraw.setOnClickListener(null);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wallet_withdraw;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Sends account, name and amount in that order. The amount is parsed from the field text as an
     * int, so a value such as "50" becomes 50.
     */
    private View.OnClickListener submit = v -> {
        VdsAgent.lambdaOnClick(v);
        mPresenter.myWalletWithdraw(etAccount.getText().toString(), etName.getText().toString(), Integer.valueOf(etMoney.getText().toString()));
    };

    @Override
    public void responseCallback(BaseBean<WalletResp> resp) {
        // When checkResp rejects the response, nothing on screen changes and walletResp keeps its
        // previous value.
        if (CommonUtils.checkResp(resp)) {
            walletResp = resp.getResult();

            // The same commission appears twice. For example, 12.789 shows as "12.789" here, and
            // the int cast on the next line truncates it to 12 in the withdrawable text.
            tvCount.setText(String.format("%.3f", walletResp.getCommission()));
            tvAmount.setText((int) walletResp.getCommission() + "元可提现");
            // setText replaces whatever tvDesc1 held, so a repeated response rebuilds the text
            // instead of appending to it. The appends and click spans that follow build the
            // sentence in the order they are written.
            tvDesc1.setText(String.format("提现手续费为%d积分，", walletResp.getCost_credit()));
            // Untyped list reused for the highlighted phrases. It is cleared before each use so
            // one call's phrase never leaks into the next.
            List params = new ArrayList();

            tvDesc1.append("您可以通过");
            CommonUtilsKt.INSTANCE.createClickSpan("预测反馈", false, tvDesc1, new ClickableSpan() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    launch(ProphecyRecordListActivity.class);
                }
            });
            tvDesc1.append("或");
            CommonUtilsKt.INSTANCE.createClickSpan("日历签到", false, tvDesc1, new ClickableSpan() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    CommonUtils.gotoHome(pContext);
                }
            });
            tvDesc1.append("获取");
            params.clear();
            params.add("1~3小时");
            // Highlights the phrase held in params within the appended sentence and adds the
            // result to the end of tvDesc1.
            tvDesc1.append(CommonUtils.spannBoldHightlightString("提现申请将在1~3小时审批到账。", params, 0xFFF78181));
            params.clear();
            // The minimum amount is built once and used both inside the sentence and as the phrase
            // to highlight, so the two always match.
            String str = walletResp.getMin_limit() + "元";
            params.add(str);
            tvDesc2.setText(CommonUtils.spannBoldHightlightString("最低提现金额为" + str + "，若遇法定节假日或夜晚时段，到账可能延误。", params, 0xFFF78181));
            CommonUtilsKt.INSTANCE.createClickSpan("请联系24小时客服查询", false, tvDesc2, new ClickableSpan() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    handleCall();
                }
            });
        }

    }

    @Override
    public void myWalletWithdrawResp(BaseBean<List> resp) {
        if (CommonUtils.checkResp(resp)) {
            ToastShow.showCorrect(this, "提现成功");
            finish();
        }
    }

    @Override
    public void myWalletWithdrawRespError(Throwable e) {
        // Only HTTP errors produce a toast; any other throwable is ignored here.
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            try {
                String string = httpException.response().errorBody().string();
                JSONObject jsonObject = new JSONObject(string);
                // Reads the message from result.errmsg in the error body. A missing body, invalid
                // JSON or a missing key throws and lands in the catch below, which only prints the
                // stack trace.
                String message = jsonObject.getJSONObject("result").getString("errmsg");
                if (!TextUtils.isEmpty(message))
                    ToastShow.showError(this, message);

            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * Builds a fresh confirm dialog on every call and shows it.
     */
    private void handleCall() {
        dialog = new CustomAlertDialog(this, R.style.CustomDialog);
        dialog.setTitle("400-0000-000");
        dialog.setConfirm("呼叫");
        dialog.setCancel("取消");
        dialog.setClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                dialog.dismiss();
                // The dialog is dismissed on any click, but the phone call is placed only when the
                // confirm view was the one tapped.
                if (v.getId() == R.id.tv_confirm) {
                    // 当用户点击确定按钮时，就自动拨打给定的电话号码
                    CommonUtils.callPhone(WalletWithdrawActivity.this, "400-0000-000");
                }
            }
        });
        dialog.show();
        VdsAgent.showDialog((Dialog) dialog);
    }
}
