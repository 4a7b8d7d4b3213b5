/*
 * Logs in with a phone number and an SMS code, or binds a new phone number to the account,
 * depending on the phoneLogin extra. Both modes share the send-code button: it checks the number,
 * asks the presenter for a code with the purpose login or bind, and starts a 60-second countdown.
 * The right toolbar button sends the number and code to the presenter, and the results come back
 * through the BindPhoneContract.View callbacks. In login mode, success saves the token, then
 * fetches, caches and announces the profile before closing. In bind mode, success returns the new
 * number to the caller and closes.
 */
package com.ixronix.prophecy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.roundview.RoundTextView;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.base.BaseActivity;
import com.ixronix.prophecy.base.MyApp;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.LoginEvent;
import com.ixronix.prophecy.http.bean.PhoneLoginResp;
import com.ixronix.prophecy.http.bean.UserProfile;
import com.ixronix.prophecy.http.bean.UserProfileResp;
import com.ixronix.prophecy.ui.contract.BindPhoneContract;
import com.ixronix.prophecy.ui.presenter.BindPhonePresenter;
import com.ixronix.prophecy.utils.CommonUtils;
import com.ixronix.prophecy.utils.CommonUtilsKt;
import com.ixronix.prophecy.utils.SPUtils;
import com.ixronix.prophecy.utils.ToastShow;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.adapter.rxjava.HttpException;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

//绑定手机
public class BindPhoneActivity extends BaseActivity<BindPhonePresenter> implements BindPhoneContract.View {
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
    @BindView(R.id.et_phone_number)
    EditText etPhoneNumber;
    @BindView(R.id.et_verify_code)
    EditText etVerifyCode;
    @BindView(R.id.tv_send_code)
    RoundTextView tvSendCode;
    /**
     * oldPhone is set only in bind mode, from the phone extra. sceneCode is set only in login
     * mode, read from the clipboard.
     */
    private String oldPhone;
    private boolean phoneLogin;
    private String sceneCode;
    private Subscription countDownSubscription;

    /**
     * startSelf puts only phoneLogin. A bind screen opened this way therefore has no oldPhone, and
     * the same-number check in onViewClicked never fires.
     */
    public static void startSelf(Context context, boolean phoneLogin) {
        Intent intent = new Intent(context, BindPhoneActivity.class);
        intent.putExtra("phoneLogin", phoneLogin);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected void onDestroy() {
        if (countDownSubscription != null) {
            countDownSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // phoneLogin is read before super.onCreate, so it is already set if the base class runs
        // initView from there. A missing extra means bind mode.
        if (getIntent() != null) {
            phoneLogin = getIntent().getBooleanExtra("phoneLogin", false);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        if (phoneLogin) {
            setHeaderTitle("手机号登录");
            mPresenter.attachView(this, this);
            // The scene code is read once, at setup. Clipboard changes made later are not picked
            // up before login.
            sceneCode = CommonUtilsKt.INSTANCE.getSceneCodeFromClipboard(this);
            tvRight.setText("登录");
            tvRight.setOnClickListener(v -> {
                VdsAgent.lambdaOnClick(v);
                mPresenter.phoneLogin(etPhoneNumber.getText().toString(), etVerifyCode.getText().toString(), sceneCode);
            });
        } else {
            setHeaderTitle("绑定手机号");
            if (getIntent() != null) {
                oldPhone = getIntent().getStringExtra("phone");
            }
            tvRight.setText("绑定");
            tvRight.setOnClickListener(v -> {
                VdsAgent.lambdaOnClick(v);
                mPresenter.bindPhone(etPhoneNumber.getText().toString(), etVerifyCode.getText().toString());
            });
            mPresenter.attachView(this, this);
            etVerifyCode.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }
    }

    @Override
    public void getPhoneCodeError(Throwable e) {
        handleRespError(e);
    }

    /**
     * Only HttpException errors produce a message: the error body is parsed as JSON and
     * result.errmsg is shown, so {"result":{"errmsg":"code expired"}} shows "code expired". Errors
     * of other types are ignored. An unreadable body or JSON without that path is only logged, so
     * the user sees nothing.
     */
    private void handleRespError(Throwable e) {
        if (e instanceof HttpException) {
            HttpException exception = (HttpException) e;
            try {
                String error = exception.response().errorBody().string();
                JSONObject object = new JSONObject(error);
                String errorMsg = object.getJSONObject("result").getString("errmsg");
                if (!TextUtils.isEmpty(errorMsg)) {
                    ToastShow.showError(this, errorMsg);
                }
            } catch (IOException | JSONException e1) {
                e1.printStackTrace();
            }
        }
    }

    @Override
    public void bindPhoneError(Throwable e) {
        handleRespError(e);
    }

    @Override
    public void phoneLoginResp(BaseBean<PhoneLoginResp> resp) {
        // The token and expiry are stored as received. The profile request that follows arrives in
        // getUserProfile, which completes the login.
        if (CommonUtils.checkResp(resp)) {
            SPUtils.setAccessToken(resp.getResult().getAccess_token());
            SPUtils.getInstance().put("expires_in", resp.getResult().getExpires_in());
            mPresenter.getProfile();
        }
    }

    @Override
    public void bindPhoneResp(BaseBean<List> resp) {
        // The new number goes back under the same phone key that this screen reads into oldPhone,
        // so one key carries the number in both directions.
        if (CommonUtils.checkResp(resp)) {
            ToastShow.showCorrect(this, "手机号修改成功");
            Intent intent = new Intent();
            intent.putExtra("phone", etPhoneNumber.getText().toString());
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void responseCallback(BaseBean<List> listBaseBean) {
        if (CommonUtils.checkResp(listBaseBean)) {
            ToastShow.showCorrect(this, "验证码已发送至您的手机");
            etVerifyCode.requestFocus();
        }
    }

    @Override
    public void getUserProfile(BaseBean<UserProfileResp> resp) {
        // setLoginType runs only for a phone login. If the profile is null, nothing is cached and
        // the screen stays open, even though the token is already saved.
        if (CommonUtils.checkResp(resp)) {
            if (phoneLogin) {
                CommonUtilsKt.INSTANCE.setLoginType("phone");
            }
            UserProfile profile = resp.getResult().getData();
            if (profile != null) {
                MyApp.setUser(profile);
                EventBus.getDefault().post(new LoginEvent(true));
                CommonUtils.verifyProfile(pContext);
                finish();
            }
        }
    }

    @OnClick(R.id.tv_send_code)
    public void onViewClicked() {
        String phone = etPhoneNumber.getText().toString();
        // In login mode oldPhone is null, so equals returns false and this check applies only when
        // binding.
        if (phone.equals(oldPhone)) {
            ToastShow.showError(this, "该号码已绑定");
            return;
        }
        // The countdown starts as soon as the request is made, without waiting for the response. A
        // failed send also locks the button for the full period.
        if (isPhoneCorrect(phone)) {
            mPresenter.getPhoneCode(phone, phoneLogin ? "login" : "bind");
            showCountDownTime();
        } else {
            ToastShow.showError(this, "您输入的手机号有误");
        }
    }

    private boolean isPhoneCorrect(String phone) {
        // Accepts exactly 11 digits from 0 to 9 and nothing else. Eleven digits pass, while ten
        // digits, a leading + or a space fail.
        return !TextUtils.isEmpty(phone) && phone.matches("^\\d{11}$");
    }

    private void showCountDownTime() {
        int delay = 60;
        // interval emits 0, 1, 2 and so on, one per second, starting at once. take(61) and delay -
        // value turn that into 60 down to 0, and then the stream completes. The first tick shows
        // 60秒后重发 immediately and the last shows 0. observeOn moves the ticks to the main thread,
        // because interval emits on a background scheduler.
        countDownSubscription = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(delay + 1)
                .map(value -> delay - value)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {
                    // This runs on the subscribing thread, here the click handler's main thread,
                    // so the button is disabled before the first tick.
                    tvSendCode.setEnabled(false);
                    tvSendCode.setTextColor(Color.parseColor("#8890a1"));
                })
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {
                        // The button is restored only after the final 0 tick.
                        tvSendCode.setEnabled(true);
                        tvSendCode.setTextColor(MyApp.getPrimaryTextColor());
                        tvSendCode.setText("发送验证码");
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Long aLong) {
                        tvSendCode.setText(String.format("%d秒后重发", aLong));
                        tvSendCode.setTextColor(Color.parseColor("#999999"));
                    }
                });
    }
}
