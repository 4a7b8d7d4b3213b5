/*
 * Settings screen that shows the cached user's phone number and WeChat binding and lets the user
 * log out, bind a phone or bind WeChat. initView attaches the presenter and fills the views from
 * MyApp, and taps go through onViewClicked. Phone binding runs BindPhoneActivity for a result;
 * WeChat binding runs a UMeng WeChat authorisation whose user map is sent to the presenter as
 * JSON. The presenter answers through the SettingContract.View callbacks: a bind success fetches
 * the profile, which is cached and redrawn, and a logout response clears the session and opens
 * Login2Activity.
 */
package com.ixronix.prophecy.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.base.BaseActivity;
import com.ixronix.prophecy.base.MyApp;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.LogoutResp;
import com.ixronix.prophecy.http.bean.UserProfile;
import com.ixronix.prophecy.http.bean.UserProfileResp;
import com.ixronix.prophecy.http.bean.WechatAuthInfo;
import com.ixronix.prophecy.ui.contract.SettingContract;
import com.ixronix.prophecy.ui.presenter.SettingPresenter;
import com.ixronix.prophecy.utils.CommonUtils;
import com.ixronix.prophecy.utils.SPUtils;
import com.ixronix.prophecy.utils.ToastShow;
import com.ixronix.prophecy.view.CustomMessageDialog;
import com.ixronix.prophecy.view.StatueBarView;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.adapter.rxjava.HttpException;

public class SettingActivity extends BaseActivity<SettingPresenter> implements SettingContract.View {

    @BindView(R.id.tv_phone_number)
    TextView tvPhoneNumber;
    @BindView(R.id.tv_wechat_name)
    TextView tvWechatName;
    @BindView(R.id.tv_logout)
    TextView tvLogout;
    @BindView(R.id.rl_bind_phone)
    RelativeLayout rlBindPhone;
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
    @BindView(R.id.iv_next)
    ImageView ivNext;
    @BindView(R.id.tv_bind_wechat)
    TextView tvBindWechat;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        setHeaderTitle("设置");
        // Attaches this activity to the presenter before anything can trigger logout, bindWechat
        // or getProfile, whose results come back through the callbacks below.
        mPresenter.attachView(this,this);
        UserProfile user = MyApp.getUser_2();
        if (!TextUtils.isEmpty(user.getPhone())) {
            tvPhoneNumber.setText(user.getPhone());
        } else {
            // Placeholder shown when no phone is stored; the bind-phone tap also passes this text
            // on.
            tvPhoneNumber.setText("绑定手机号");
        }
        updateWeChatState(user);
    }

    /**
     * An empty platform open id is treated as not bound, so the bind prompt is shown and the
     * nickname hidden; otherwise the nickname is shown and the prompt hidden. Each visibility
     * change is also reported to VdsAgent.
     */
    private void updateWeChatState(UserProfile user) {
        if (TextUtils.isEmpty(user.getPlatform_open_id())) {
            tvWechatName.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tvWechatName, View.GONE);
            tvBindWechat.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tvBindWechat, View.VISIBLE);
        } else {
            tvWechatName.setText(user.getNick_name());
            tvWechatName.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tvWechatName, View.VISIBLE);
            tvBindWechat.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tvBindWechat, View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick({R.id.tv_wechat_name, R.id.tv_logout, R.id.rl_bind_phone, R.id.tv_bind_wechat})
    public void onViewClicked(View view) {
        // tv_wechat_name is bound to this handler but falls into default, so tapping it does
        // nothing.
        switch (view.getId()) {
            case R.id.tv_logout:
                mPresenter.logout();
                break;
            case R.id.rl_bind_phone:
                Intent intent = new Intent(this, BindPhoneActivity.class);
                // Passes whatever the phone TextView shows, which is the placeholder text when no
                // phone is bound.
                intent.putExtra("phone", tvPhoneNumber.getText().toString());
                startActivityForResult(intent, 1);
                break;
            case R.id.tv_bind_wechat:
                startWechatAuth();
                break;
            default:
                break;
        }
    }

    /**
     * Copies the UMeng WeChat user map into a WechatAuthInfo, renaming keys such as
     * profile_image_url to headimgurl and name to nickname, and sends it to the presenter as Gson
     * JSON.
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
        // Gender text becomes a code: 男 gives "1", 女 gives "2" and any other value gives "0".
        if (map.get("gender").equals("男")) {
            authInfo.setSex("1");
        } else if (map.get("gender").equals("女")) {
            authInfo.setSex("2");
        } else {
            authInfo.setSex("0");
        }
        authInfo.setUnionid(map.get("unionid"));
        authInfo.setPhone_model(CommonUtils.getPhoneModel());
        if(mPresenter != null){
            // Attaches the view again right before the call; the result arrives in one of the
            // bindWeChatResp overloads.
            mPresenter.attachView(this,this);
            mPresenter.bindWechat(new Gson().toJson(authInfo));
        }
    }


    /**
     * Asks UMeng for the WeChat user info with authorisation forced first. Only onComplete acts,
     * by passing the user map to processWechatAuth; start, error and cancel only print.
     */
    private void startWechatAuth() {
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI shareAPI = UMShareAPI.get(this);
        shareAPI.setShareConfig(config);
        shareAPI.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {

            @Override
            public void onStart(SHARE_MEDIA share_media) {
                System.out.println("");
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                processWechatAuth(map);
                System.out.println("");
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                System.out.println("");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                System.out.println("");
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result for request code 1 with RESULT_OK and a non-empty phone extra replaces the
        // shown number; a cancelled or empty result leaves the number as it was.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK && data != null) {
                if (!TextUtils.isEmpty(data.getStringExtra("phone"))) {
                    tvPhoneNumber.setText(data.getStringExtra("phone"));
                }
            }
        }

    }

    /**
     * Builds a push-notification prompt with an image, title and message whose click listener only
     * dismisses it, then shows it and reports the showing to VdsAgent.
     */
    private void showCustomMessageDialog(){
        CustomMessageDialog dialog = new CustomMessageDialog(this, R.style.CustomDialog);
        final CustomMessageDialog dialog1 = dialog.setImage(R.drawable.pop_location).setTitle("开启推送通知")
                .setMessage("预测结果及关系动态第一时间掌握")
                .setClickListener(v -> {
                    VdsAgent.lambdaOnClick(v);
                    dialog.dismiss();
                });
        dialog1.show();
        VdsAgent.showDialog((Dialog) dialog1);
    }



    /**
     * Handles the logout response without inspecting it. The cached user and token are cleared
     * before Login2Activity is launched, and finish() removes this screen from the back stack.
     */
    @Override
    public void responseCallback(BaseBean<LogoutResp> response) {
        ToastShow.showCorrect(this,"已退出登录");
        handleLogout();
        launch(Login2Activity.class);
        finish();
    }

    /**
     * A successful bind does not update the views directly; it fetches the profile, and
     * getUserProfile then caches it and redraws the WeChat state.
     */
    @Override
    public void bindWeChatResp(BaseBean<List> response) {
        if (CommonUtils.checkResp(response)) {
            mPresenter.getProfile();
        }
    }

    /**
     * Only HTTP errors are shown: the error body is parsed as JSON, and result.errmsg is toasted
     * when it is non-empty. Any read or parse failure is caught and printed, and other exception
     * types are ignored.
     */
    @Override
    public void bindWeChatResp(Throwable e) {
        if(e instanceof HttpException){
            HttpException httpException = (HttpException) e;
            try {
                String s = httpException.response().errorBody().string();
                JSONObject jSONObject = new JSONObject(s);
                JSONObject result =  jSONObject.getJSONObject("result");
                String errmsg = result.getString("errmsg");
                if(!TextUtils.isEmpty(errmsg)){
                    ToastShow.showError(this,errmsg);
                }
            } catch (Exception es) {
                es.printStackTrace();
            }
        }
    }

    /**
     * Stores the fetched profile in MyApp, then redraws from MyApp.getUser_2() rather than from
     * the local object; a failed check or null data changes nothing.
     */
    @Override
    public void getUserProfile(BaseBean<UserProfileResp> response) {
        if (CommonUtils.checkResp(response)) {
            UserProfile profile = response.getResult().getData();
            if (profile != null) {
                MyApp.setUser(profile);
                ToastShow.showCorrect(this,"微信绑定成功");
                updateWeChatState(MyApp.getUser_2());
            }
        }
    }

    /**
     * Drops the cached user and overwrites the stored access token.
     */
    private void handleLogout() {
        MyApp.setUser(null);
        SPUtils.setAccessToken("");
    }
}
