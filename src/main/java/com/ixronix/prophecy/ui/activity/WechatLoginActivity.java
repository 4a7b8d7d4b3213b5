/*
 * Drives the login screen, which offers two routes to an access token. One is a WeChat
 * authorization whose profile map becomes a JSON payload for the presenter; the other is a one-tap
 * phone login through GYManager whose token is exchanged over HTTP. Both routes store the access
 * token and expiry in SPUtils and then call mPresenter.getProfile(), whose reply arrives in
 * getUserProfile and chooses the next screen. initView shows the first-launch privacy dialog
 * before the permission check. GYManager's login is initialised in onCreate and cancelled in
 * onDestroy.
 */
package com.ixronix.prophecy.ui.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.roundview.RoundTextView;
import com.g.gysdk.GYManager;
import com.g.gysdk.GYResponse;
import com.g.gysdk.GyCallBack;
import com.g.gysdk.cta.ELoginThemeConfig;
import com.google.gson.Gson;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.base.BaseActivity;
import com.ixronix.prophecy.base.MyApp;
import com.ixronix.prophecy.http.HttpConnect;
import com.ixronix.prophecy.http.HttpSubscriber;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.LoginEvent;
import com.ixronix.prophecy.http.bean.PhoneLoginResp;
import com.ixronix.prophecy.http.bean.UserProfile;
import com.ixronix.prophecy.http.bean.UserProfileResp;
import com.ixronix.prophecy.http.bean.WechatAuthInfo;
import com.ixronix.prophecy.http.bean.WechatLoginResp;
import com.ixronix.prophecy.ui.contract.WechatLoginContract;
import com.ixronix.prophecy.ui.presenter.WechatLoginPresenter;
import com.ixronix.prophecy.utils.CommonUtils;
import com.ixronix.prophecy.utils.CommonUtilsKt;
import com.ixronix.prophecy.utils.GsonUtil;
import com.ixronix.prophecy.utils.MyLogger;
import com.ixronix.prophecy.utils.PermissionCheckUtil;
import com.ixronix.prophecy.utils.SPUtils;
import com.ixronix.prophecy.utils.ViewUtils;
import com.ixronix.prophecy.view.CustomMessageDialog;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.functions.Consumer;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements WechatLoginContract.View so the presenter attached in initView can hand login and
 * profile results back here.
 */
public class WechatLoginActivity extends BaseActivity<WechatLoginPresenter> implements WechatLoginContract.View {
    @BindView(R.id.user_agreement)
    TextView userAgreement;
    @BindView(R.id.ll_wechat_login)
    LinearLayout llWechatLogin;
    @BindView(R.id.ll_user_agreement)
    LinearLayout llUserAgreement;
    @BindView(R.id.tv_phone_number_login)
    RoundTextView tvPhoneNumberLogin;
    private String url = "https://app.example/index/agreement";
    /**
     * Read from the clipboard once in initView and added to the WeChat payload only when
     * non-empty, so null leaves the payload field unset.
     */
    private String sceneCode;

    @Override
    public void onBackPressed() {
        // back navigation is disabled on the login screen
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wechat_login;
    }

    @Override
    protected void initView() {
        // Attached before anything else so that presenter callbacks have a view to reach.
        mPresenter.attachView(this, this);
        // Html.fromHtml turns the u tags into underlined text.
        userAgreement.setText(Html.fromHtml("<u>不南用户协议</u>"));
        tvPhoneNumberLogin.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            handlePhoneLogin();
        });
        // Captured at start-up so a later WeChat payload can carry it.
        sceneCode = CommonUtilsKt.INSTANCE.getSceneCodeFromClipboard(this);
        showPrivaryPolicyDialog();
    }

    @OnClick({R.id.user_agreement, R.id.ll_wechat_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.user_agreement:
                CustomWebviewActivity.startSelf(this, MyApp.CUSTOMER_PRIVARCY_URL, "用户协议");
                break;
            case R.id.ll_wechat_login:
                // Stays disabled until the WeChat listener reports complete, error or cancel, or
                // until onResume, so repeated taps do not start parallel authorizations.
                llWechatLogin.setEnabled(false);
                startWechatAuth();
                break;
        }
    }

    @Override
    public void loginCallback(BaseBean<WechatLoginResp> response) {
        // A null result stores nothing and sends no profile request.
        WechatLoginResp resp = response.getResult();
        if (resp != null) {
            // The WeChat user info goes to a separate "wechat" preferences store as JSON. The
            // token and expiry go to the default store, which the phone route also writes.
            SPUtils.getInstance("wechat").put("userInfo", GsonUtil.toJson(resp.getUser_info()));
            SPUtils.setAccessToken(resp.getAccess_token());
            SPUtils.getInstance().put("expires_in", resp.getExpires_in());
            // Issued only after the token and expiry are saved; the reply comes back through
            // getUserProfile.
            mPresenter.getProfile();
        }
    }

    @Override
    public void responseCallback(BaseBean<WechatLoginResp> bean) {

    }

    @Override
    public void getUserProfile(BaseBean<UserProfileResp> baseBean) {
        // A response that fails CommonUtils.checkResp, or carries no user, leaves the screen open.
        if (CommonUtils.checkResp(baseBean)) {
            UserProfile user = baseBean.getResult().getData();
            if (user != null) {
                MyApp.setUser(user);
                // Either blind flag equal to 0 sends the user to CastStartActivity; otherwise
                // is_checked equal to 0 sends them to ChatbotActivity; otherwise the screen just
                // closes. For example, is_blind_tests 1, is_blind 1 and is_checked 0 open
                // ChatbotActivity.
                if (user.getIs_blind_tests() == 0 || MyApp.getUser_2().getIs_blind() == 0) {
                    launch(CastStartActivity.class);
                    finish();
                } else if (user.getIs_checked() == 0) {
                    launch(ChatbotActivity.class);
                    finish();
                } else {
                    finish();
                }
            }
        }
    }

    /**
     * Delivered on the main thread, so finish() runs there whenever another screen posts a
     * successful LoginEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventHandle(LoginEvent event) {
        if (event.getLoginSuccess()) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Makes the WeChat button usable again whenever the screen returns, even if no auth
        // listener callback has arrived.
        llWechatLogin.setEnabled(true);
    }

    /**
     * requestEach emits one Permission per requested name; only the two storage results are
     * examined, and each is only logged.
     */
    @SuppressLint("CheckResult")
    public void checkPermissionRequestEach(FragmentActivity activity) {
        RxPermissions rxPermission = new RxPermissions(activity);
        rxPermission.setLogging(true);
        rxPermission.requestEach("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.ACCESS_COARSE_LOCATION", "android.permission.READ_PHONE_STATE")
                // 将进行一个处理，来自权限请求系统的回调
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        MyLogger.d(TAG, "checkPermissionRequestEach--:-permission-:" + permission.name + "---------------");
                        // Each storage result falls into one of three cases: granted, denied with
                        // the rationale flag set, or denied without it.
                        if (permission.name.equalsIgnoreCase("android.permission.READ_EXTERNAL_STORAGE")) {
                            if (permission.granted) {
                                MyLogger.d(TAG, "checkPermissionRequestEach--:-READ_EXTERNAL_STORAGE-:true");
                            } else if (permission.shouldShowRequestPermissionRationale) {
                                MyLogger.d(TAG, "checkPermissionRequestEach--:-READ_EXTERNAL_STORAGE-shouldShowRequestPermissionRationale:false");
                            } else {
                                MyLogger.d(TAG, "checkPermissionRequestEach--:-READ_EXTERNAL_STORAGE-:false");
                            }
                        }
                        if (permission.name.equalsIgnoreCase("android.permission.WRITE_EXTERNAL_STORAGE")) {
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

    private void showPrivaryPolicyDialog() {
        // The flag defaults to true and is set to false before the dialog shows, so the dialog
        // appears only on the first launch, even if the app exits while it is open.
        if (SPUtils.getInstance().getBoolean("showPrivaryPolicyDialog", true)) {
            SPUtils.getInstance().put("showPrivaryPolicyDialog", false);
            CustomMessageDialog dialog = new CustomMessageDialog(pContext);
            dialog.setImage(R.drawable.ic_private_policy_lock);
            dialog.setTitle("根据法律规定，请确认隐私协议");
            dialog.setButton1("同意并继续使用");
            dialog.show();
            VdsAgent.showDialog((Dialog) dialog);
            dialog.hideCloseIcon();
            // The whole bracketed title is one clickable span that opens the agreement page.
            SpannableString span = new SpannableString("《用户协议与隐私政策》");
            span.setSpan(new ClickableSpan() {
                @Override
                @Instrumented
                public void onClick(View widget) {
                    VdsAgent.onClick(this, widget);
                    CustomWebviewActivity.startSelf(pContext, MyApp.CUSTOMER_PRIVARCY_URL, "用户协议与隐私政策");
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(MyApp.getPrimaryTextColor());
                    ds.setUnderlineText(true);    //设置下划线可见
                    ds.clearShadowLayer();    //清除图层
                }
            }, 0, span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // setText followed by append keeps the span's styling; LinkMovementMethod is what lets
            // the span receive taps.
            dialog.getMessage().setText("请您认真阅读");
            dialog.getMessage().append(span);
            dialog.getMessage().append("\n同意后继续使用。不南承诺绝不\n将您的个人信息授权第三方使用。");
            dialog.getMessage().setMovementMethod(LinkMovementMethod.getInstance());
            dialog.getButton1().setOnClickListener(v -> {
                VdsAgent.lambdaOnClick(v);
                dialog.dismiss();
                // On first launch the permission check runs only after the user agrees; on later
                // launches the else branch runs it at once.
                PermissionCheckUtil.checkPermission(this);
            });
            ViewUtils.setViewMargin(dialog.getRootView(), 20, 20, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            PermissionCheckUtil.checkPermission(this);
        }
    }

    /**
     * Maps the WeChat profile keys from UMShareAPI onto WechatAuthInfo and sends the JSON to the
     * presenter. The gender value 男 becomes "1", 女 becomes "2", and anything else becomes "0".
     */
    private void processWechatAuth(Map<String, String> map) {
        WechatAuthInfo authInfo = new WechatAuthInfo();
        authInfo.setCity(map.get("city"));
        authInfo.setCountry(map.get("country"));
        authInfo.setHeadimgurl(map.get("profile_image_url"));
        authInfo.setLanguage(map.get("language"));
        authInfo.setNickname(map.get("name"));
        authInfo.setOpenid(map.get("openid"));
        authInfo.setProvince(map.get("province"));
        if (map.get("gender").equals("男")) {
            authInfo.setSex("1");
        } else if (map.get("gender").equals("女")) {
            authInfo.setSex("2");
        } else {
            authInfo.setSex("0");
        }
        authInfo.setUnionid(map.get("unionid"));
        authInfo.setPhone_model(CommonUtils.getPhoneModel());
        if (!TextUtils.isEmpty(sceneCode)) {
            authInfo.setScene_code(sceneCode);
        }
        // If the presenter is null, the payload is built but never sent.
        if (mPresenter != null) {
            mPresenter.wechatLogin(new Gson().toJson(authInfo));
        }
    }

    private void startWechatAuth() {
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI umShareAPI = UMShareAPI.get(this);
        // The config is set on the shared UMShareAPI instance before getPlatformInfo so that it
        // applies to this request.
        umShareAPI.setShareConfig(config);
        umShareAPI.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                System.out.println();
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> map) {
                // Only success forwards the map; every outcome re-enables the button that
                // onViewClicked disabled.
                processWechatAuth(map);
                System.out.println();
                llWechatLogin.setEnabled(true);
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                System.out.println();
                llWechatLogin.setEnabled(true);
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                System.out.println();
                llWechatLogin.setEnabled(true);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Initialised here so that handlePhoneLogin's ePreLogin can use it; onDestroy cancels it.
        GYManager.getInstance().initELogin();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //页面销毁时调用
        GYManager.getInstance().cancelELogin();
    }

    /**
     * Theme for the GYManager login page: logo, back icon, title text, a switch colour taken from
     * MyApp, and the login button image, with images referenced by resource name.
     */
    private ELoginThemeConfig getConfig() {
        ELoginThemeConfig.Builder builder = new ELoginThemeConfig.Builder();
        builder.setLogoImgView("icon_app", 71, 71, false, 125, 0, 0)
                .setAuthNavReturnImgView("toolbar_icon_back", 9, 16, false, 20)
                .setAuthNavTextView("手机号码一键登录", Color.BLACK, 16, false, "服务条款", Color.BLACK, 16)
                .setSwitchColor(MyApp.getPrimaryTextColor())
                .setLoginImgPath("bg_btn_normal_blue");
        return builder.build();
    }

    /**
     * Two steps: ePreLogin, given 5000, must succeed before eAccountLogin opens its page. A
     * failure in either step hides the loading view and falls back to BindPhoneActivity.
     */
    private void handlePhoneLogin() {
        showLoading();
        GYManager.getInstance().ePreLogin(5000, new GyCallBack() {
            @Override
            public void onSuccess(GYResponse gyResponse) {
                GYManager.getInstance().eAccountLogin(getConfig(), new GyCallBack() {
                    @Override
                    public void onSuccess(GYResponse gyResponse) {
                        hideLoading();
                        try {
                            // The token is read from data.token in the response message. A parse
                            // failure is only printed, and an empty token sends no request.
                            JSONObject object = new JSONObject(gyResponse.getMsg());
                            String oneToken = object.getJSONObject("data").getString("token");
                            if (!TextUtils.isEmpty(oneToken)) {
                                // A successful reply stores the token and expiry the same way
                                // loginCallback does, then requests the profile.
                                mPresenter.addSubscription(HttpConnect.INSTANCE.phoneLoginOne(oneToken, gyResponse.getGyuid()).subscribe(new HttpSubscriber<BaseBean<PhoneLoginResp>>(pContext) {
                                    @Override
                                    public void onResponse(BaseBean<PhoneLoginResp> bean) {
                                        if (CommonUtils.checkResp(bean)) {
                                            SPUtils.setAccessToken(bean.getResult().getAccess_token());
                                            SPUtils.getInstance().put("expires_in", bean.getResult().getExpires_in());
                                            mPresenter.getProfile();
                                        }
                                    }
                                }));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Runs after the try/catch, so the page closes whether or not a token was
                        // found.
                        GYManager.getInstance().finishAuthActivity();
                    }

                    @Override
                    public void onFailed(GYResponse errorMsg) {
                        // Unlike the outer failure path, this one also closes the page that
                        // eAccountLogin opened.
                        GYManager.getInstance().finishAuthActivity();
                        hideLoading();
                        BindPhoneActivity.startSelf(pContext, true);
                    }
                });
            }

            @Override
            public void onFailed(GYResponse errorMsg) {
                hideLoading();
                BindPhoneActivity.startSelf(pContext, true);
            }
        });
    }
}
