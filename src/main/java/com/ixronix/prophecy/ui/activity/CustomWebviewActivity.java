/*
 * Hosts a BridgeWebView page opened with a url and title, and can first fetch an access key and
 * append it to the url before loading. The page's JavaScript calls named handlers to open birthday
 * adjustment (which closes this screen), open a portrait report, or start an image share. For a
 * share, the handler stores the share type and target platform, and a subscriber fills a share
 * view from fetched share info. The view's rendered bitmap is then shared, and the share
 * listener's outcome is sent back to the page through its shareSuccess handler. The header title
 * follows the page's own title as it arrives.
 */
package com.ixronix.prophecy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.base.BaseActivity;
import com.ixronix.prophecy.base.BasePresenter;
import com.ixronix.prophecy.http.HttpConnect;
import com.ixronix.prophecy.http.HttpSubscriber;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.HeartBeatGetShareInfoResp;
import com.ixronix.prophecy.utils.CommonUtils;
import com.ixronix.prophecy.utils.CommonUtilsKt;
import com.ixronix.prophecy.view.MyFavoriteShareView;
import com.ixronix.prophecy.view.MyFavoriteShareView2;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomWebviewActivity extends BaseActivity<BasePresenter> {

    @BindView(R.id.webView)
    BridgeWebView webView;


    /**
     * Page address from the launch intent; when a key is needed it is rewritten with an access_key
     * parameter before loading.
     */
    private String url;
    /**
     * Header title from the intent, shown only when non-empty and later replaced by the page's own
     * title.
     */
    private String title;
    //是否需要附加key
    private boolean needKey;


    /**
     * Opens the url as given; needKey stays false because its extra is absent and defaults to
     * false.
     */
    public static void startSelf(Context context, String url, String title) {
        Intent intent = new Intent(context, CustomWebviewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    /**
     * Like startSelf but sets needKey, so initView fetches an access key and appends it unless the
     * url already contains access_key.
     */
    public static void startNeedKey(Context context, String url, String title) {
        Intent intent = new Intent(context, CustomWebviewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("needKey", true);
        context.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_custom_webview;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Fields are filled before super.onCreate runs, so they are in place for any setup that
        // call triggers; with no intent they stay null and false.
        if (getIntent() != null) {
            url = getIntent().getStringExtra("url");
            title = getIntent().getStringExtra("title");
            needKey = getIntent().getBooleanExtra("needKey", false);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {

        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches child views, then destroys the WebView to release it once the activity is gone.
        webView.removeAllViews();
        webView.destroy();
    }

    @Override
    protected void initView() {
        if (!TextUtils.isEmpty(title)) {
            setHeaderTitle(title);
        }

        // Each share outcome is reported to the page: a completed share sends state 1, while an
        // error or cancel sends state 0; onStart reports nothing.
        umShareListener = new UMShareListener() {
            @Override
            public void onResult(SHARE_MEDIA share_media) {
                shareState = 1;
                sendShareResult();
            }

            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                shareState = 0;
                sendShareResult();
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                shareState = 0;
                sendShareResult();
            }
        };

        webView.setWebViewClient(new BridgeWebViewClient(webView) {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {
                    // App-scheme links go to the system as an ACTION_VIEW intent instead of the
                    // WebView; if starting it throws, false lets the WebView handle the url
                    // itself.
                    if (url.startsWith("weixin://") || url.startsWith("alipays://")) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }
                } catch (Exception e) {
                    return false;
                }
                // Urls matching both markers are loaded again with an explicit Referer header, and
                // true stops the WebView from also loading them without it.
                if (url.contains("web-app.example") && url.contains("https://wx.tenpay.com")) {
                    Map<String, String> extraHeaders = new HashMap<>();
                    extraHeaders.put("Referer", "http://web-app.example/");
                    view.loadUrl(url, extraHeaders);
                    VdsAgent.loadUrl(view, url, extraHeaders);
                    return true;
                }
                // All other urls fall through to BridgeWebViewClient so the JS bridge keeps
                // working.
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                // When loading finishes, a non-empty document title overrides the header; an empty
                // one keeps the previous title.
                if (!TextUtils.isEmpty(webView.getTitle())) {
                    setHeaderTitle(webView.getTitle());
                }
            }

        });
        WebChromeClient chromeClient = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);
                if (!TextUtils.isEmpty(s)) {
                    setHeaderTitle(s);
                }
            }

            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                // The default progress handling is bracketed by VdsAgent start and end calls.
                VdsAgent.onProgressChangedStart(webView, newProgress);
                super.onProgressChanged(webView, newProgress);
                VdsAgent.onProgressChangedEnd(webView, newProgress);
            }
        };
        webView.setWebChromeClient(chromeClient);
        VdsAgent.setWebChromeClient(webView, chromeClient);

        webView.getSettings().setUserAgentString(webView.getSettings().getUserAgentString() + " chaos");
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);//自适应屏幕
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);//不缓存
        webView.getSettings().setJavaScriptEnabled(true);//允许js交换
        webView.getSettings().setDomStorageEnabled(true);//允许dom储存


        //修正出生时间
        webView.registerHandler("toCheckBirth", (data, function) -> {
            try {
                // Expects a JSON object with redirectPurl; bad JSON or a missing key is caught and
                // only logged, so nothing happens.
                JSONObject object = new JSONObject(data);
                String purl = object.getString("redirectPurl");
                if (com.ixronix.prophecy.utils.TextUtils.isNotEmpty(purl)) {
                    BirthdayAdjustActivity.startWithUrl(pContext, purl);
                    // This screen closes only after a non-empty redirect url was opened.
                    finish();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });

        webView.registerHandler("share", (data, function) -> {
            try {
                JSONObject object = new JSONObject(data);
                String channel = object.getString("channel");
                // Kept in a field because sendShareResult echoes it back after the asynchronous
                // share finishes.
                shareType = object.getString("shareType");
                setShareMediaFromType(channel);
                // Only touched and touched_1 build a share image; any other type just stores the
                // fields.
                if ("touched".equals(shareType)) {
                    createMyFavoriteShareView();
                } else if ("touched_1".equals(shareType)) {
                    createMyFavoriteShareView2();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });

        webView.registerHandler("toFigure", (data, function) -> {
            try {
                JSONObject object = new JSONObject(data);
                String type = object.getString("type");
                // Only type self opens the portrait report; other values are ignored.
                if ("self".equals(type)) {
                    MyPortraitReportActivity.startSelf(pContext);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });


        // Messages sent without a handler name reach this default handler and are dropped.
        webView.setDefaultHandler((data, function) -> {

        });


        //添加key
        if (needKey && !url.contains("access_key")) {
            // The key request is registered with the presenter's subscriptions; its response
            // appends the key and loads the page.
            mPresenter.addSubscription(HttpConnect.INSTANCE.getAccessKey().subscribe(new HttpSubscriber<BaseBean<String>>(pContext) {
                @Override
                public void onResponse(BaseBean<String> resp) {
                    if (com.ixronix.prophecy.utils.TextUtils.isNotEmpty(resp.getResult())) {
                        if (url.indexOf("?") > 0) {
                            url = url + "&access_key=" + resp.getResult();
                        } else {
                            url = url + "?access_key=" + resp.getResult();
                        }
                    }
                    // The page loads even when the key came back empty, just without access_key.
                    webView.loadUrl(url);
                    VdsAgent.loadUrl(webView, url);
                }
            }));
        } else {
            webView.loadUrl(url);
            VdsAgent.loadUrl(webView, url);

        }

    }

    /**
     * Outcome of the last share, 1 for success and 0 for error or cancel, read by sendShareResult.
     */
    private int shareState;
    private String shareType;

    //发送分享结果
    private void sendShareResult() {
        // Builds {state, message, result:{type}} and passes it to the page's shareSuccess handler;
        // the page's reply is ignored.
        JSONObject js = new JSONObject();
        JSONObject resultJs = new JSONObject();
        try {
            resultJs.put("type", shareType);
            js.put("state", shareState);
            js.put("message", "success");
            js.put("result", resultJs);
            webView.callHandler("shareSuccess", js.toString(), data -> {

            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Platform for the next image share, set from the share message's channel and read by both
     * subscribers.
     */
    SHARE_MEDIA shareMedia;
    UMShareListener umShareListener ;
    /**
     * Maps the page's channel names to share platforms; an empty or unknown name leaves shareMedia
     * at its previous value.
     */
    private void setShareMediaFromType(String type) {
        if (com.ixronix.prophecy.utils.TextUtils.isNotEmpty(type)) {
            switch (type) {
                case "wechat":
                    shareMedia = SHARE_MEDIA.WEIXIN;
                    break;
                case "pyq":
                    shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;
                    break;
                case "qq":
                    shareMedia = SHARE_MEDIA.QQ;
                    break;
                case "qqzone":
                    shareMedia = SHARE_MEDIA.QZONE;
                    break;
                case "weibo":
                    shareMedia = SHARE_MEDIA.SINA;
                    break;
            }
        }
    }


    /**
     * Shows progress, then requests share info; the subscriber fills this view and hides progress
     * once its image is ready.
     */
    private void createMyFavoriteShareView() {
        showProgress();
        MyFavoriteShareView favoriteShareView = new MyFavoriteShareView(pContext);
        mPresenter.addSubscription(HttpConnect.INSTANCE.heartBeatGetShareInfo().subscribe(new FavoriteShareInfoSubscriber(this, pContext, favoriteShareView)));

    }

    /**
     * Same flow as createMyFavoriteShareView, but the view is filled with the header picture
     * instead of a content image.
     */
    private void createMyFavoriteShareView2() {
        showProgress();

        MyFavoriteShareView2 favoriteShareView = new MyFavoriteShareView2(pContext);
        mPresenter.addSubscription(HttpConnect.INSTANCE.heartBeatGetShareInfo().subscribe(new FavoriteShareView2InfoSubscriber(this, pContext, favoriteShareView)));

    }

    /**
     * Fills the first share view from the share-info response, holding the activity and view
     * explicitly because the class is static.
     */
    static class FavoriteShareInfoSubscriber extends HttpSubscriber<BaseBean<HeartBeatGetShareInfoResp>> {
        final CustomWebviewActivity activity;

        final MyFavoriteShareView shareView;

        FavoriteShareInfoSubscriber(CustomWebviewActivity activity, Context context, MyFavoriteShareView shareView)
        {
            super(context);
            this.activity = activity;
            this.shareView = shareView;
        }

        @Override
        public void onResponse(BaseBean<HeartBeatGetShareInfoResp> baseBean)
        {
            // Only a response passing checkResp fills the view; progress is hidden only when the
            // image callback fires.
            if (CommonUtils.checkResp(baseBean))
            {
                shareView.setContentImage(baseBean.getResult().getImage());
                shareView.setQRCodeContent(baseBean.getResult().getUrl_qrcode_base64());
                // The listener receives the rendered bitmap and shares it to shareMedia, with
                // umShareListener reporting the outcome to the page.
                shareView.setListener(bitmap -> {
                    activity.hideProgress();
                    CommonUtilsKt.INSTANCE.imageShare(activity, bitmap, activity.shareMedia, activity.umShareListener);
                }  );
                // Rendering waits 1500 ms, posted through the WebView so it runs on the UI thread.
                activity.webView.postDelayed(() -> {
                    shareView.createImage();
                }, 1500L);
            }
        }
    }

    /**
     * Same flow as FavoriteShareInfoSubscriber for the second view type, filled with the head
     * picture and QR code.
     */
    static class FavoriteShareView2InfoSubscriber extends HttpSubscriber<BaseBean<HeartBeatGetShareInfoResp>> {
        final CustomWebviewActivity activity;

        final MyFavoriteShareView2 shareView;


        FavoriteShareView2InfoSubscriber(CustomWebviewActivity activity, Context context, final MyFavoriteShareView2 shareView2) {
            super(context);
            this.activity = activity;
            shareView = shareView2;
        }

        @Override
        public void onResponse(BaseBean<HeartBeatGetShareInfoResp> baseBean) {
            if (CommonUtils.checkResp(baseBean)) {
                shareView.setHeader(baseBean.getResult().getHead_pic());
                shareView.setQRCodeContent(baseBean.getResult().getUrl_qrcode_base64());
                shareView.setListener(bitmap -> {
                    activity.hideProgress();
                    CommonUtilsKt.INSTANCE.imageShare(activity, bitmap, activity.shareMedia, activity.umShareListener);

                });
                // Renders after the same 1500 ms delay; the listener set above then shares the
                // bitmap.
                activity.webView.postDelayed(() -> {
                    shareView.createImage();
                }, 1500L);
            }
        }
    }
}
