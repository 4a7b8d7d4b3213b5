/*
 * Backs the login screen: it checks that account and password are non-empty, asks the presenter to
 * log in, stores the returned token and user info, then asks for the profile and routes the user
 * on from it. Control runs from the login button to mPresenter.login, then into responseCallback,
 * which calls mPresenter.getProfile; getUserProfile handles a profile response. The view fields
 * are only valid while the generated LoginActivity$$ViewBinder binding is active, and the
 * presenter must have the view attached before any of this runs.
 */
package com.ixronix.prophecy.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.roundview.RoundTextView;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.base.BaseActivity;
import com.ixronix.prophecy.base.MyApp;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.UserProfile;
import com.ixronix.prophecy.http.bean.UserProfileResp;
import com.ixronix.prophecy.http.bean.WechatLoginResp;
import com.ixronix.prophecy.ui.contract.LoginContract;
import com.ixronix.prophecy.ui.presenter.LoginPresenter;
import com.ixronix.prophecy.utils.CommonUtils;
import com.ixronix.prophecy.utils.GsonUtil;
import com.ixronix.prophecy.utils.MyLogger;
import com.ixronix.prophecy.utils.PermissionCheckUtil;
import com.ixronix.prophecy.utils.SPUtils;
import com.ixronix.prophecy.utils.ToastShow;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginContract.View {

    /**
     * Assigned by LoginActivity$$ViewBinder.bind from R.layout.activity_login and set back to null
     * by its unbinder, so these fields are usable only between those two calls.
     */
    @BindView(R.id.tv_sign_up)
    RoundTextView tvSignUp;
    @BindView(R.id.tv_login)
    RoundTextView tvLogin;
    @BindView(R.id.user_agreement)
    TextView userAgreement;
    @BindView(R.id.ll_user_agreement)
    LinearLayout llUserAgreement;
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_password)
    EditText etPassword;
    private String url = "https://agreement.example/index/hundun-agreement";

    @Override
    protected void initView() {
        // Done first, so the presenter already has this view before any click can reach
        // mPresenter.login.
        mPresenter.attachView(this, this);
        userAgreement.setText(Html.fromHtml("<u>不南用户协议</u>"));
        tvSignUp.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            launch(RegisterActivity.class);
        });
        tvLogin.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            // The check is on length alone, so an account of only spaces, say "  " with length 2,
            // passes and is sent as typed.
            if (etAccount.getText().length() <= 0) {
                ToastShow.showError(LoginActivity.this, "请输入账号");
                return;
            }
            if (etPassword.getText().length() <= 0) {
                ToastShow.showError(LoginActivity.this, "请输入密码");
                return;
            }
            // Both values go to the presenter untrimmed; no result comes back from this call.
            mPresenter.login(etAccount.getText().toString(), etPassword.getText().toString());
        });
    }

    /**
     * This handler is wired by the generated binder through a debouncing listener, not by the
     * lambdas in initView; it opens MyApp.CUSTOMER_PRIVARCY_URL.
     */
    @OnClick({R.id.user_agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.user_agreement:
                CustomWebviewActivity.startSelf(this, MyApp.CUSTOMER_PRIVARCY_URL, "用户协议");
                break;
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void getUserProfile(BaseBean<UserProfileResp> userProfileBean) {
        // Nothing happens when the check fails or the data is null, so the user stays on this
        // screen.
        if (CommonUtils.checkResp(userProfileBean)) {
            UserProfile user = userProfileBean.getResult().getData();
            if (user != null) {
                MyApp.setUser(user);
                // An is_blind_tests value of 0 sends the user to CastStartActivity and closes this
                // screen. Any other value, for example 1, opens MainActivity and also closes
                // this screen.
                if((user.getIs_blind_tests() == 0)){
                    launch(CastStartActivity.class);
                    finish();
                }else {
                    launch(MainActivity.class);
                    finish();
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, so the check repeats each time the user comes back to the
        // screen.
        PermissionCheckUtil.checkPermission(this);
    }

    @SuppressLint("CheckResult")
    public void checkPermissionRequestEach(FragmentActivity activity) {
        RxPermissions rxPermissions = new RxPermissions(activity); // where this is an Activity or Fragment instance
        rxPermissions.setLogging(true);
        // requestEach emits one Permission per name in this order. The consumer logs all four, but
        // it only sorts the two storage permissions into granted, rationale and denied.
        rxPermissions.requestEach(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        MyLogger.d(TAG, "checkPermissionRequestEach--:-permission-:" + permission.name+"---------------");
                        if (permission.name.equalsIgnoreCase(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                            if (permission.granted) {
                                MyLogger.d(TAG, "checkPermissionRequestEach--:-READ_EXTERNAL_STORAGE-:true");
                            } else if (permission.shouldShowRequestPermissionRationale) {
                                MyLogger.d(TAG, "checkPermissionRequestEach--:-READ_EXTERNAL_STORAGE-shouldShowRequestPermissionRationale:false");
                            } else {
                                MyLogger.d(TAG, "checkPermissionRequestEach--:-READ_EXTERNAL_STORAGE-:false");
                            }
                        }
                        if (permission.name.equalsIgnoreCase(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            if (permission.granted) {
                                MyLogger.d(TAG, "checkPermissionRequestEach--:-WRITE_EXTERNAL_STORAGE-:true");
                            } else if (permission.shouldShowRequestPermissionRationale) {
                                MyLogger.d(TAG, "checkPermissionRequestEach--:-READ_EXTERNAL_STORAGE-shouldShowRequestPermissionRationale:false");
                            } else {
                                MyLogger.d(TAG, "checkPermissionRequestEach--:-WRITE_EXTERNAL_STORAGE-:false");
                            }
                        }
                    }
                });
    }

    /**
     * On a passing check, the user info is stored as JSON in the "wechat" preferences and the
     * token and expiry go to the default store. Only then is the profile asked for, so the saved
     * token exists before that request is made.
     */
    @Override
    public void responseCallback(BaseBean<WechatLoginResp> responseBean) {
        if (CommonUtils.checkResp(responseBean)) {
            SPUtils.getInstance("wechat").put("userInfo", GsonUtil.toJson(responseBean.getResult().getUser_info()));
            SPUtils.setAccessToken(responseBean.getResult().getAccess_token());
            SPUtils.getInstance().put("expires_in", responseBean.getResult().getExpires_in());
            mPresenter.getProfile();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

    }
}
