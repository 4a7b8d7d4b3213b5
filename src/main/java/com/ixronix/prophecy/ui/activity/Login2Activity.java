/*
 * Runs the login screen, which offers one-tap phone login through GYManager and WeChat
 * authorization through UMShareAPI. Both routes store an access token and expiry in SPUtils, then
 * call getProfile, whose result decides which activity opens next. initView decides whether a
 * one-time privacy panel must be accepted before the login buttons slide in, and marks the button
 * of the last used login type. GYManager's e-login is set up in onCreate and cancelled in
 * onDestroy. A LoginEvent reporting success closes the screen from outside these flows.
 */
package com.ixronix.prophecy.ui.activity;

import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cmic.sso.sdk.AuthRegisterViewConfig;
import com.g.gysdk.GYManager;
import com.g.gysdk.GYResponse;
import com.g.gysdk.GyCallBack;
import com.g.gysdk.cta.ELoginThemeConfig;
import com.google.gson.Gson;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.base.BaseActivity;
import com.ixronix.prophecy.base.BasePresenter;
import com.ixronix.prophecy.base.MyApp;
import com.ixronix.prophecy.http.HttpConnect;
import com.ixronix.prophecy.http.HttpSubscriber;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.GetHomeUrl;
import com.ixronix.prophecy.http.bean.LoginEvent;
import com.ixronix.prophecy.http.bean.PhoneLoginResp;
import com.ixronix.prophecy.http.bean.UserProfile;
import com.ixronix.prophecy.http.bean.UserProfileResp;
import com.ixronix.prophecy.http.bean.WechatAuthInfo;
import com.ixronix.prophecy.http.bean.WechatLoginResp;
import com.ixronix.prophecy.utils.CommonUtils;
import com.ixronix.prophecy.utils.CommonUtilsKt;
import com.ixronix.prophecy.utils.DensityUtil;
import com.ixronix.prophecy.utils.GsonUtil;
import com.ixronix.prophecy.utils.PermissionCheckUtil;
import com.ixronix.prophecy.utils.SPUtils;
import com.ixronix.prophecy.utils.ScreenUtil;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class Login2Activity extends BaseActivity<BasePresenter> {

    @BindView(R.id.tv_privacy_desc)
    TextView tvPrivacyDesc;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.ll_privacy_agree)
    LinearLayout llPrivacyAgree;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.ll_phone_login)
    LinearLayout llPhoneLogin;
    @BindView(R.id.ll_wechat_login)
    LinearLayout llWechatLogin;
    @BindView(R.id.ll_login)
    LinearLayout llLogin;
    @BindView(R.id.tv_phone_login)
    TextView tvPhoneLogin;
    @BindView(R.id.tv_wechat_login)
    TextView tvWechatLogin;

    /**
     * Read from the clipboard in initView before any button works; sent with the WeChat login
     * request only when non-empty.
     */
    private String sceneCode;
    /**
     * Stored login type; empty means none is recorded, and it only picks which button gets a
     * badge.
     */
    private String lastLoginType;

    @Override
    protected void initView() {

        tvTips.setText(CommonUtils.spannBoldHightlightString("不南APP承诺 绝不向任何第三方泄露您的个人信息", "绝不向任何第三方泄露您的个人信息", 0xFFFFDF67));
        sceneCode = CommonUtilsKt.INSTANCE.getSceneCodeFromClipboard(this);
        llPhoneLogin.setOnClickListener(v -> handlePhoneLogin());
        llWechatLogin.setOnClickListener(v -> startWechatAuth());
        lastLoginType = CommonUtilsKt.INSTANCE.getLoginType();
        // Empty marks the WeChat button with ic_credit_send; "wechat" or "phone" puts
        // ic_last_login on that button; any other value leaves both buttons plain.
        if (TextUtils.isEmpty(lastLoginType)) {
            setDrawable(tvWechatLogin, R.drawable.ic_credit_send);
        } else if ("wechat".equals(lastLoginType)) {
            setDrawable(tvWechatLogin, R.drawable.ic_last_login);
        } else if ("phone".equals(lastLoginType)) {
            setDrawable(tvPhoneLogin, R.drawable.ic_last_login);
        }
        // The flag is cleared right away, before the user taps submit, so the panel's showing is
        // recorded even if the user leaves without agreeing.
        if (CommonUtilsKt.INSTANCE.getShowPrivaryPolicyDialog()) {
            CommonUtilsKt.INSTANCE.setShowPrivaryPolicyDialog();
            llPrivacyAgree.setVisibility(View.VISIBLE);
            tvTips.setVisibility(View.GONE);
            llLogin.setVisibility(View.GONE);
            // The login buttons stay hidden until submit is tapped, so neither login route can
            // start before the agreement is acknowledged.
            tvSubmit.setOnClickListener(v -> {
                tvTips.setVisibility(View.VISIBLE);
                loginBtnPlayAnimation();
                llPrivacyAgree.setVisibility(View.GONE);
            });
            SpannableString spannedUserAgreement = new SpannableString("《用户协议与隐私政策》");
            // The span covers the whole bracketed title. The URL is read at click time, so a host
            // swap made by the getHomeUrl response is used if that response came first.
            spannedUserAgreement.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    CustomWebviewActivity.startSelf(pContext, MyApp.CUSTOMER_PRIVARCY_URL, "用户协议与隐私政策");
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(0xFFFFE200);
                    ds.setUnderlineText(true);
                    // Clears any shadow from the default drawing, leaving the link as plain
                    // underlined yellow text.
                    ds.clearShadowLayer();
                }
            }, 0, spannedUserAgreement.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvPrivacyDesc.setText("请您认真阅读");
            tvPrivacyDesc.append(spannedUserAgreement);
            tvPrivacyDesc.append("\n同意后继续使用。不南APP承诺：绝不\n向任何第三方泄露您的个人信息。");
            // Without LinkMovementMethod the TextView never routes taps to the ClickableSpan.
            tvPrivacyDesc.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            llPrivacyAgree.setVisibility(View.GONE);
            tvTips.setVisibility(View.VISIBLE);
            loginBtnPlayAnimation();
        }
        // Sent in both branches and tied to this activity's subscriptions. It only rewrites the
        // shared privacy URL and never affects login.
        addSubscription(HttpConnect.INSTANCE.getHomeUrl().subscribe(new HttpSubscriber<BaseBean<GetHomeUrl>>(pContext) {
            @Override
            public void onResponse(BaseBean<GetHomeUrl> obj) {
                if (!CommonUtils.checkResp(obj)) {
                    return;
                }
                String string = obj.getResult().getHome_url();
                if (com.ixronix.prophecy.utils.TextUtils.isNotEmpty(string)) {
                    // An empty home URL leaves the link unchanged; otherwise the fixed host prefix
                    // is swapped for the returned one wherever it appears.
                    MyApp.CUSTOMER_PRIVARCY_URL = MyApp.CUSTOMER_PRIVARCY_URL.replace("http://host.example", string);
                }
            }
        }));
    }

    private void loginBtnPlayAnimation() {
        // Made visible first, because the privacy branch hides llLogin and the animation alone
        // would not show it.
        llLogin.setVisibility(View.VISIBLE);
        // Translation values are screen width, -40dp, then 0. With a 1080px screen at density 3,
        // that is 1080, -120 and 0, played over 800ms.
        ObjectAnimator animation = CommonUtils.getTranslationXAnimation(llLogin, ScreenUtil.getScreenWidth(), -DensityUtil.dp2px(40), 0);
        animation.setDuration(800);
        animation.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the auth page, the web view or
        // BindPhoneActivity.
        PermissionCheckUtil.checkPermission(this);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_login2;
    }

    /**
     * Empty body, so the back key does nothing; the screen closes only through the finish() calls
     * in this class.
     */
    @Override
    public void onBackPressed() {
        // 禁用返回键
    }

    /**
     * Keys come from the WeChat platform-info map. Gender "男" maps to "1", "女" to "2", and
     * anything else to "0".
     */
    private void processWechatAuth(Map<String, String> car) {
        WechatAuthInfo wechatAuthInfo = new WechatAuthInfo();
        wechatAuthInfo.setCity(car.get("city"));
        wechatAuthInfo.setCountry(car.get("country"));
        wechatAuthInfo.setHeadimgurl(car.get("profile_image_url"));
        wechatAuthInfo.setLanguage(car.get("language"));
        wechatAuthInfo.setNickname(car.get("name"));
        wechatAuthInfo.setOpenid(car.get("openid"));
        wechatAuthInfo.setProvince(car.get("province"));
        if (car.get("gender").equals("男")) {
            wechatAuthInfo.setSex("1");
        } else if (car.get("gender").equals("女")) {
            wechatAuthInfo.setSex("2");
        } else {
            wechatAuthInfo.setSex("0");
        }
        wechatAuthInfo.setUnionid(car.get("unionid"));
        wechatAuthInfo.setPhone_model(CommonUtils.getPhoneModel());
        // When no scene code was found, the setter is skipped and the field keeps whatever default
        // WechatAuthInfo has.
        if (!TextUtils.isEmpty(sceneCode)) {
            wechatAuthInfo.setScene_code(sceneCode);
        }
        if (mPresenter != null) {
            mPresenter.addSubscription(HttpConnect.INSTANCE.wechatLogin(new Gson().toJson(wechatAuthInfo)).subscribe(new HttpSubscriber<BaseBean<WechatLoginResp>>(pContext) {
                @Override
                public void onResponse(BaseBean<WechatLoginResp> obj) {
                    // 接口调用成功
                    loginCallback(obj);
                }
            }));
        }
    }

    /**
     * Shared final step of both login routes. It is called only after the access token has been
     * saved, and it hands the reply to getUserProfile.
     */
    private void getProfile() {
        mPresenter.addSubscription(HttpConnect.INSTANCE.getProfile().subscribe(new HttpSubscriber<BaseBean<UserProfileResp>>(pContext) {
            @Override
            public void onResponse(BaseBean<UserProfileResp> userProfileRespBaseBean) {
                getUserProfile(userProfileRespBaseBean);
            }
        }));
    }

    /**
     * A null result stores nothing and does not navigate. Otherwise it saves the user info JSON in
     * the "wechat" prefs, the token and the expiry, then fetches the profile.
     */
    private void loginCallback(BaseBean<WechatLoginResp> obj) {
        WechatLoginResp wechatLoginResp = obj.getResult();
        if (wechatLoginResp != null) {
            SPUtils.getInstance("wechat").put("userInfo", GsonUtil.toJson(wechatLoginResp.getUser_info()));
            SPUtils.setAccessToken(wechatLoginResp.getAccess_token());
            SPUtils.getInstance().put("expires_in", wechatLoginResp.getExpires_in());
            CommonUtilsKt.INSTANCE.setLoginType("wechat");
            getProfile();
        }
    }

    /**
     * isNeedAuthOnGetUserInfo(true) makes the user-info request go through authorization. Every
     * outcome re-enables the WeChat button.
     */
    private void startWechatAuth() {
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI umShareAPI = UMShareAPI.get(this);
        umShareAPI.setShareConfig(config);
        umShareAPI.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                System.out.println();
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                // The raw map goes straight to processWechatAuth, whose gender lookup calls equals
                // on the "gender" value.
                processWechatAuth(map);
                System.out.println();
                llWechatLogin.setEnabled(true);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                System.out.println();
                llWechatLogin.setEnabled(true);
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                System.out.println();
                llWechatLogin.setEnabled(true);
            }
        });
    }

    /**
     * Delivered on the main thread so finish() runs on the UI thread. An event with loginSuccess
     * false is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventHandle(LoginEvent loginEvent) {
        if (loginEvent.getLoginSuccess()) {
            finish();
        }
    }

    /**
     * 设置授权页面配置
     *
     * @return 配置信息
     */
    private ELoginThemeConfig getConfig() {
        // Builds the theme for the one-tap auth page. As a side effect it registers a centred
        // "本机号码" label under the key "custom" on every call.
        ELoginThemeConfig.Builder builder = new ELoginThemeConfig.Builder();

        // 设置自定义控件
        AuthRegisterViewConfig.Builder viewBuilder = new AuthRegisterViewConfig.Builder();
        TextView textView = new TextView(pContext);
        textView.setTextColor(0xff999999);
        textView.setText("本机号码");
        textView.setLetterSpacing(0.2f);
        textView.setTextSize(16);
        textView.setTextColor(0xff999999);
        textView.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        // The vertical offsets order the page top to bottom: label at 93dp, number field at 132,
        // login button at 195, account switch at 270.
        params.topMargin = DensityUtil.dp2px(93);
        textView.setLayoutParams(params);
        // A root view id of 0 is passed as is.
        viewBuilder.setView(textView).setRootViewId(0);
        GYManager.getInstance().addRegisterViewConfig("custom", viewBuilder.build());

        // 设置授权页logo、导航栏、协议和登录按钮等
        builder.setLogoImgView("icon_app_", 71, 71, false, 125, 0, 0)  // logo设置
                .setAuthNavReturnImgView("toolbar_icon_back", 9, 16, false, 20)  // 导航栏返回键
                .setAuthNavTextView("手机号一键登录", Color.BLACK, 16, false, "服务条款", Color.BLACK, 16)  // 导航栏文字设置
                .setSwitchColor(MyApp.getPrimaryTextColor())
                .setSwitchSize(16)
                .setSwitchAccOffsetY(270)  // 切换账号的顶部偏移量
                .setNumFieldOffsetY(132)  // 账号框（手机号）的顶部偏移量
                .setNumberColor(Color.BLACK)  // 账号框（手机号）的字体颜色
                .setBaseClauseColor(0xB4666666)  // 协议基础文字颜色
                .setClauseColor(0xCC666666)  // 协议文字颜色
                .setPrivacyClausetextSize(12)
                .setPrivacyOffsetY_B(40)  // 协议距离底部的偏移量
                .setPrivacyTextViewTv1("登录即视为同意")  // 协议前文字描述
                .setPrivacyTextViewTv4(("\n        并授权s获取本机号码        ".replace("s", getResources().getString(R.string.app_name))))  // 授权服务补充文案
                .setPrivacyCheckBoxWidth(0)
                .setPrivacyCheckBoxHeight(0)
                .setLoginImgPath("bg_btn_normal_blue")  // 登录按钮样式名称
                .setLoginButtonColor(getResources().getColor(R.color.button_text_color))  // 登录按钮颜色
                .setLogBtnWidth(237)  // 登录按钮宽度
                .setLogBtnHeight(42)  // 登录按钮高度
                .setLogBtnOffsetY(195)  // 登录按钮的纵向偏移量
                .setLogBtnTextSize(16);

        return builder.build();
    }

    /**
     * showLoading is balanced on every GYManager path. Both pre-login failure and auth failure
     * hide the loading view and open BindPhoneActivity as the fallback.
     */
    private void handlePhoneLogin() {
        showLoading();
        GYManager.getInstance().ePreLogin(5000, new GyCallBack() {
            @Override
            public void onSuccess(GYResponse preLoginResponse) {
            /*预拉取成功，弹起授权页*/
                GYManager.getInstance().eAccountLogin(getConfig(), new GyCallBack() {
                    @Override
                    public void onSuccess(GYResponse response) {
                        hideLoading();
                        try {
                            // The SDK message is parsed as JSON and data.token is read. A missing
                            // key throws JSONException, which is logged, and the auth page is
                            // still closed below.
                            JSONObject jsonObject = new JSONObject(response.getMsg());
                            JSONObject jsonObject_data = jsonObject.getJSONObject("data");
                            String token = jsonObject_data.getString("token");

                            // An empty token sends no request and leaves the user on this screen
                            // after the auth page closes.
                            if (!TextUtils.isEmpty(token)) {
                                mPresenter.addSubscription(HttpConnect.INSTANCE.phoneLoginOne(token, response.getGyuid()).subscribe(new HttpSubscriber<BaseBean<PhoneLoginResp>>(pContext) {
                                    @Override
                                    public void onResponse(BaseBean<PhoneLoginResp> obj) {
                                        // Only a reply that passes checkResp stores the token and
                                        // expiry and records "phone" before fetching the profile.
                                        if (CommonUtils.checkResp(obj)) {
                                            SPUtils.setAccessToken(obj.getResult().getAccess_token());
                                            SPUtils.getInstance().put("expires_in", obj.getResult().getExpires_in());
                                            CommonUtilsKt.INSTANCE.setLoginType("phone");
                                            getProfile();
                                        }
                                    }
                                }));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Runs as soon as the request is queued, not when it completes, so the
                        // auth page closes while the server call is still pending.
                        GYManager.getInstance().finishAuthActivity();
                    }

                    @Override
                    public void onFailed(GYResponse response) {
                        GYManager.getInstance().finishAuthActivity();
                        hideLoading();
                        BindPhoneActivity.startSelf(pContext, true);
                    }
                });
            }

            @Override
            public void onFailed(GYResponse gyResponse) {
                hideLoading();
                BindPhoneActivity.startSelf(pContext, true);
            }
        });

    }

    /**
     * If is_blind_tests or MyApp.getUser_2().getIs_blind() is 0, CastStartActivity opens.
     * Otherwise missing basic info opens BasicInfoInputActivity, or else MainActivity opens; either
     * way this screen finishes.
     */
    private void getUserProfile(BaseBean<UserProfileResp> obj) {
        if (CommonUtils.checkResp(obj)) {
            UserProfileResp userProfileResp = obj.getResult();
            UserProfile userProfile = userProfileResp.getData();
            if (userProfile != null) {
                // The user is stored before routing, because the next check reads
                // MyApp.getUser_2() rather than the local profile.
                MyApp.setUser(userProfile);
                if (userProfile.getIs_blind_tests() == 0 || MyApp.getUser_2().getIs_blind() == 0) {
                    launch(CastStartActivity.class);
                    finish();
                } else {
                    if (!CommonUtilsKt.INSTANCE.hasBasicInfo()) {
                        launch(BasicInfoInputActivity.class);
                        finish();
                    } else {
                        launch(MainActivity.class);
                        finish();
                    }
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set up after super.onCreate, so it runs after initView's setup path; it is paired with
        // cancelELogin in onDestroy.
        GYManager.getInstance().initELogin();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        GYManager.getInstance().cancelELogin();
    }

    /**
     * The parameter shadows the field of the same name and may be any TextView. The drawable goes
     * at the end side with a 5dp gap.
     */
    private void setDrawable(TextView tvPhoneLogin, int resId) {
        tvPhoneLogin.setCompoundDrawablesWithIntrinsicBounds(null, null, getDrawable(resId), null);
        tvPhoneLogin.setCompoundDrawablePadding(DensityUtil.dp2px(5));
    }

}
