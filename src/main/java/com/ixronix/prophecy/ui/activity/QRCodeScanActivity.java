/*
 * Runs a QR scan screen where a camera scanner and an album picker both feed decoded text into one
 * handler. That handler picks by content between merging a visitor account, inviting another user
 * by id, opening an appointment screen and confirming a login on another device. The camera starts
 * only after the camera permission is granted, and the cameraStart flag then lets onStart, onStop
 * and onDestroy restart, stop and release it. A presenter attached in initView loads an optional
 * banner and sends invites, replying through getActionInfo and responseCallback, while the merge
 * and login calls go to the network directly.
 */
package com.ixronix.prophecy.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.base.BaseActivity;
import com.ixronix.prophecy.base.MyApp;
import com.ixronix.prophecy.base.MyImagePicker;
import com.ixronix.prophecy.http.HttpConnect;
import com.ixronix.prophecy.http.HttpSubscriber;
import com.ixronix.prophecy.http.RetrofitUtil;
import com.ixronix.prophecy.http.bean.ActionInfoResp;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.ui.contract.QRCodeScanContract;
import com.ixronix.prophecy.ui.presenter.QRCodeScanPresenter;
import com.ixronix.prophecy.utils.CommonUtils;
import com.ixronix.prophecy.utils.CommonUtilsKt;
import com.ixronix.prophecy.utils.GlideUtil;
import com.ixronix.prophecy.utils.TextUtils;
import com.ixronix.prophecy.utils.ToastShow;
import com.ixronix.prophecy.utils.UriUtil;
import com.ixronix.prophecy.view.CustomAlertDialog;
import com.ixronix.prophecy.view.StatueBarView;
import com.qingmei2.rximagepicker.core.RxImagePicker;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.IOException;
import java.util.List;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class QRCodeScanActivity extends BaseActivity<QRCodeScanPresenter> implements
        QRCodeScanContract.View {

    @BindView(R.id.statusbarView)
    StatueBarView   statusbarView;
    @BindView(R.id.tv_title)
    TextView        tvTitle;
    @BindView(R.id.img_right)
    ImageView       imgRight;
    @BindView(R.id.tv_right)
    TextView        tvRight;
    @BindView(R.id.img_back)
    ImageView       imgBack;
    @BindView(R.id.go_back)
    RelativeLayout  goBack;
    @BindView(R.id.divider)
    View            divider;
    @BindView(R.id.rl_toolbar)
    RelativeLayout  rlToolbar;
    @BindView(R.id.ll_toolbar)
    LinearLayout    llToolbar;
    @BindView(R.id.iv_banner)
    ImageView       ivBanner;
    @BindView(R.id.zxingview)
    ZXingView       zxingview;
    @BindView(R.id.tv_album)
    TextView        tvAlbum;

    private boolean needBanner;
    private boolean cameraStart;

    /**
     * Passes needBanner as an intent extra, which onCreate reads back under the same key; when the
     * extra is absent it defaults to false and no banner request is made.
     */
    public static void startSelf(Context context, boolean needBanner) {
        Intent intent = new Intent(context, QRCodeScanActivity.class);
        intent.putExtra("needBanner", needBanner);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_qrcode_scan;
    }

    @Override
    protected void initView() {
        setHeaderTitle("扫码激活关系");
        // Attachment comes before the banner request so that the reply has a view to reach.
        mPresenter.attachView(this, this);
        if (needBanner) {
            mPresenter.getActionInfo();
        }

        // Each successful decode, from the camera or from a picked image, ends in handleScanText;
        // the brightness and camera-error callbacks do nothing.
        zxingview.setDelegate(new QRCodeView.Delegate() {
            @Override
            public void onScanQRCodeSuccess(String result) {
                handleScanText(result);
            }

            @Override
            public void onCameraAmbientBrightnessChanged(boolean isDark) {

            }

            @Override
            public void onScanQRCodeOpenCameraError() {

            }
        });
        QRCodeScanActivity activity = this;
        // Opens the gallery through the image picker, turns the chosen image's URI into a file
        // path and has the scanner view decode that file, which reports through the delegate set
        // above.
        tvAlbum.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            RxImagePicker.INSTANCE.create(MyImagePicker.class)
                    .openGallery(activity)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> {
                        String path = UriUtil.getPathFromUri(activity, result.getUri());
                        zxingview.decodeQRCode(path);
                    });
        });

    }

    @Override
    public void getActionInfo(BaseBean<ActionInfoResp> bean) {
        // The banner loads only when the response passes checkResp; otherwise ivBanner keeps what
        // the layout gave it.
        if (CommonUtils.checkResp(bean)) {
            GlideUtil.load(this, bean.getResult().getData().getScan_describe(), ivBanner);
        }
    }

    @Override
    public void responseCallback(BaseBean<List> bean) {
        // This is the reply to the invite sent from handleScanText. Success closes the screen;
        // failure shows an error toast and leaves the scanner as it is.
        if (CommonUtils.checkResp(bean)) {
            ToastShow.showCorrect(this, "添加关系成功");
            finish();
        } else {
            ToastShow.showError(QRCodeScanActivity.this, "添加邀请失败");
        }
    }

    /**
     * 合并用户
     */
    private void handleMerge(String url) {
        // Both values come from the scanned text's query. visitor_id is always added to the merge
        // URL, while url_type is added only when non-empty. For example, a scan with visitor_id=7
        // and no url_type gives the base URL plus /api/app/mergeVisitor with just visitor_id=7.
        String url_type = CommonUtilsKt.INSTANCE.getParamFromUrl(url, "url_type");
        String visitor_id = CommonUtilsKt.INSTANCE.getParamFromUrl(url, "visitor_id");
        String targetPath = RetrofitUtil.getBaseUrl() + "/api/app/mergeVisitor";
        String realUrl = CommonUtilsKt.INSTANCE.addParamToUrl(targetPath, "visitor_id", visitor_id);
        if (TextUtils.isNotEmpty(url_type)) {
            realUrl = CommonUtilsKt.INSTANCE.addParamToUrl(realUrl, "url_type", url_type);
        }
        Request request = new Request.Builder()
                .url(realUrl)
                .build();
        // The request is enqueued on the shared client, so the answer arrives later in the
        // callback rather than here.
        RetrofitUtil.getInstance()
                .getClient()
                .newCall(request)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // Only a successful HTTP status is handled. If result.jump_url is
                        // non-empty, that page opens in the web view and this screen closes. Any
                        // other case, including an empty value or JSON without those keys, falls
                        // through to the home screen.
                        if (response.isSuccessful()) {
                            String resultJson = response.body().string();
                            try {
                                JSONObject jsonObject = new JSONObject(resultJson);
                                JSONObject dataObject = jsonObject.getJSONObject("result");
                                String jumpUrl = dataObject.getString("jump_url");
                                if (TextUtils.isNotEmpty(jumpUrl)) {
                                    CustomWebviewActivity.startSelf(pContext, jumpUrl, "");
                                    finish();
                                    return;
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            CommonUtils.gotoHome(pContext);
                        }
                    }
                });
    }

    /**
     * Empty text shows a failure toast. Text containing visitor_id goes only to handleMerge. Other
     * text is checked for an invite and then, either way, is also parsed as a URI, and each of its
     * query keys is examined.
     */
    private void handleScanText(String result) {
        if (!android.text.TextUtils.isEmpty(result)) {
            if (result.contains("visitor_id")) {
                handleMerge(result);
            } else {
                // The invite id is everything after the last "id=". For "chaos?id=42",
                // indexOf("id=") is 6, so the check passes and id is "42". Because the index must
                // be above zero, text that starts with "id=" is not treated as an invite.
                if (result.contains("chaos") && result.indexOf("id=") > 0) {
                    String id = result.substring(result.lastIndexOf("id=") + 3);
                    // Scanning your own id shows an error and restarts spotting instead of calling
                    // the presenter, so scanning can go on.
                    if (id.equals(String.valueOf(MyApp.getUser_2().getUser_id()))) {
                        ToastShow.showError(QRCodeScanActivity.this, "您不能邀请自己");
                        zxingview.stopSpot();
                        zxingview.startSpotAndShowRect();
                    } else {
                        mPresenter.invite(id, 1);
                    }
                }

                Uri uri = Uri.parse(result);
                Set<String> params = uri.getQueryParameterNames();
                // Each query key is checked, so a code carrying both hd_scene=appointment and
                // loginCode acts on both. An hd_scene value other than appointment does nothing.
                for (String key : params) {
                    String value = uri.getQueryParameter(key);
                    if ("hd_scene".equals(key) && "appointment".equals(value)) {
                        MyDateTestActivity.startSelf(this);
                        finish();
                    } else if ("loginCode".equals(key)) {
                        confirmQrcodeLogin(value);
                    }
                }
            }
        } else {
            ToastShow.showError(QRCodeScanActivity.this, "扫码失败");
        }
    }

    /**
     * A scanned login code signs in another device, so the user confirms it first; cancelling
     * goes back to scanning.
     */
    private void confirmQrcodeLogin(String code) {
        CustomAlertDialog dialog = new CustomAlertDialog(this, R.style.CustomDialog);
        dialog.setTitle("确认登录");
        dialog.setMessage("确定要在其他设备上登录当前账号吗");
        dialog.setConfirm("确认登录");
        dialog.setCancel("取消");
        dialog.setClickListener(v -> {
            dialog.dismiss();
            // Only the confirm button logs in; any other click reaching this listener, such as
            // cancel, restarts spotting.
            if (v.getId() == R.id.tv_confirm) {
                qrcodeLogin(code);
            } else {
                zxingview.startSpotAndShowRect();
            }
        });
        dialog.show();
    }

    private void qrcodeLogin(String code) {
        // The subscription is handed to addSubscription. Only the success path is overridden here,
        // and it shows a toast and closes the screen.
        addSubscription(HttpConnect.INSTANCE.scanLogin(code)
                .subscribe(new HttpSubscriber<BaseBean<List<Object>>>(pContext) {
                    @Override
                    public void onResponse(BaseBean<List<Object>> object) {
                        ToastShow.showCorrect(pContext, "扫码登录成功");
                        finish();
                    }
                }));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // needBanner is read before super.onCreate so it already holds the intent value during
        // that call; the camera permission is requested only after super.onCreate returns.
        if (getIntent() != null) {
            needBanner = getIntent().getBooleanExtra("needBanner", false);
        }
        super.onCreate(savedInstanceState);
        checkCameraPermission();
    }

    @SuppressLint("CheckResult")
    private void checkCameraPermission() {
        QRCodeScanActivity activity = this;
        new RxPermissions(this)
                .request(Manifest.permission.CAMERA)
                .subscribe(aBoolean -> {
                    // A refusal leaves cameraStart false, so the scanner stays off and the
                    // lifecycle methods below leave the camera alone.
                    if (aBoolean) {
                        activity.startCamera();
                    }
                });

    }

    private void startCamera() {
        // The flag is set first; from then on onStart restarts the camera, and onStop and
        // onDestroy stop and release it.
        cameraStart = true;
        zxingview.startCamera();
        zxingview.startSpotAndShowRect();
    }

    private void stopCamera() {
        if (cameraStart) {
            zxingview.stopCamera();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Restarts only if a grant has already started the camera once, such as when the screen
        // comes back into view after onStop.
        if (cameraStart) {
            startCamera();
        }
    }

    @Override
    protected void onStop() {
        stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The scanner view's onDestroy runs only if the camera was ever started.
        if (cameraStart) {
            zxingview.onDestroy();
        }
        super.onDestroy();
    }
}
