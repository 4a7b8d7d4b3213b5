/*
 * Registers an account with a phone number and password, then signs the user in. A tap on sign-up
 * checks the inputs in order and stops at the first problem with an error toast; if all checks
 * pass it asks the presenter to register. The presenter's reply reaches responseCallback, which
 * saves the access token and requests the profile. The profile reply reaches getUserProfile, which
 * stores the user and opens the next screen. checkPermissionRequestEach separately asks for
 * storage, location and phone-state permissions and logs the storage results.
 */
package com.ixronix.prophecy.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;

import butterknife.BindView;

import com.flyco.roundview.RoundTextView;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.base.BaseActivity;
import com.ixronix.prophecy.base.MyApp;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.UserProfile;
import com.ixronix.prophecy.http.bean.UserProfileResp;
import com.ixronix.prophecy.http.bean.WechatLoginResp;
import com.ixronix.prophecy.ui.contract.RegisterContract;
import com.ixronix.prophecy.ui.presenter.RegisterPresenter;
import com.ixronix.prophecy.utils.CommonUtils;
import com.ixronix.prophecy.utils.MyLogger;
import com.ixronix.prophecy.utils.SPUtils;
import com.ixronix.prophecy.utils.ToastShow;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

public class RegisterActivity extends BaseActivity<RegisterPresenter> implements RegisterContract.View {
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_password_repeat)
    EditText etPasswordRepeat;
    @BindView(R.id.tv_sign_up)
    RoundTextView tvSignUp;

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView() {
        mPresenter.attachView(this, this);
        tvSignUp.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            // Empty is checked before length so a blank field gets its own message. The length
            // check counts characters, so "1380013800" (10) is rejected and any 11 characters
            // pass.
            if (etAccount.getText().length() <= 0) {
                ToastShow.showError(this, "请输入注册手机号");
                return;
            }
            if (etAccount.getText().length() != 11) {
                ToastShow.showError(this, "注册手机号必须是11位");
                return;
            }
            if (etPassword.getText().length() <= 0) {
                ToastShow.showError(this, "请输入密码");
                return;
            }
            if (etPasswordRepeat.getText().length() <= 0) {
                ToastShow.showError(this, "请再次输入密码");
                return;
            }
            // Compared as strings because the fields hold Editables; for example, "abc1" against
            // "abc" fails here and no request is sent.
            if (!etPasswordRepeat.getText().toString().equals(etPassword.getText().toString())) {
                ToastShow.showError(this, "两次输入的密码不一致");
                return;
            }
            // Only the account and the first password are sent; the repeat field exists just for
            // the match check above.
            mPresenter.register(etAccount.getText().toString(), etPassword.getText().toString());
        });
    }

    @Override
    public void getUserProfile(BaseBean<UserProfileResp> bean) {
        if (CommonUtils.checkResp(bean)) {
            UserProfile data = bean.getResult().getData();
            // A passing response with null data leaves the user on this screen with no message.
            if (data != null) {
                MyApp.setUser(data);

                // A value of 0 sends the user to CastStartActivity, and any other value sends them
                // to MainActivity; both paths close this screen, so back does not return to
                // registration.
                if (data.getIs_blind_tests() == 0) {
                    launch(CastStartActivity.class);
                    finish();
                } else {
                    launch(MainActivity.class);
                    finish();
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @SuppressLint("CheckResult")
    public void checkPermissionRequestEach(FragmentActivity activity) {

        RxPermissions rxPermissions = new RxPermissions(activity);
        rxPermissions.setLogging(true);
        // requestEach emits one Permission per name, so accept runs once for each of the four.
        // Only the two storage names are logged, each as granted, denied but askable again, or
        // denied for good.
        rxPermissions.requestEach(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission
                .WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_PHONE_STATE
        ).subscribe(new Consumer<Permission>() {
            @Override
            public void accept(Permission permission) throws Exception {
                MyLogger.d(TAG, "checkPermissionRequestEach--:-permission-:" + permission.name + "---------------");
                if (permission.name.equalsIgnoreCase(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    if (permission.granted) {
                        // 用户已经同意该权限
                        MyLogger.d(TAG, "checkPermissionRequestEach--:-READ_EXTERNAL_STORAGE-:true");
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        // 用户拒绝了该权限，没有选中『不再询问』（Never ask again）,那么下次再次启动时，还会提示请求权限的对话框
                        MyLogger.d(TAG, "checkPermissionRequestEach--:-READ_EXTERNAL_STORAGE-shouldShowRequestPermissionRationale:false");
                    } else {
                        // 用户拒绝了该权限，并且选中『不再询问』
                        MyLogger.d(TAG, "checkPermissionRequestEach--:-READ_EXTERNAL_STORAGE-:false");
                    }
                }
                if (permission.name.equalsIgnoreCase(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    if (permission.granted) {
                        // 用户已经同意该权限
                        MyLogger.d(TAG, "checkPermissionRequestEach--:-WRITE_EXTERNAL_STORAGE-:true");
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        // 用户拒绝了该权限，没有选中『不再询问』（Never ask again）,那么下次再次启动时，还会提示请求权限的对话框
                        MyLogger.d(TAG, "checkPermissionRequestEach--:-READ_EXTERNAL_STORAGE-shouldShowRequestPermissionRationale:false");
                    } else {
                        // 用户拒绝了该权限，并且选中『不再询问』
                        MyLogger.d(TAG, "checkPermissionRequestEach--:-WRITE_EXTERNAL_STORAGE-:false");
                    }
                }
            }
        });
    }

    @Override
    public void responseCallback(BaseBean<WechatLoginResp> bean) {
        if (CommonUtils.checkResp(bean)) {
            // The token is saved before getProfile is called, so the profile request is made only
            // after the token is stored; a failing response does neither.
            SPUtils.setAccessToken(bean.getResult().getAccess_token());
            mPresenter.getProfile();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
