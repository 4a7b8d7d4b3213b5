// Stand-in for Umeng Share's UMShareAPI (WeChat sign-in, not served by any registry): answers getPlatformInfo
// with the identity the stub.wechat.* system properties give, so the app's WeChat login runs against its server.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    /** Keys the app reads from the profile map, with their defaults; each is overridden by stub.wechat.KEY. */
    private static final String[][] PROFILE = {
            {"openid", "stub-openid"}, {"unionid", "stub-unionid"}, {"name", "微信用户"}, {"gender", "男"},
            {"profile_image_url", ""}, {"city", ""}, {"province", ""}, {"country", ""}, {"language", "zh_CN"}};

    private UMShareConfig config;

    public static UMShareAPI get(Activity activity) {
        return new UMShareAPI();
    }

    public void setShareConfig(UMShareConfig config) {
        this.config = config;
    }

    /** stub.wechat.result: "ok" (default) answers onComplete, "cancel" onCancel, "error" onError. */
    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        final String result = System.getProperty("stub.wechat.result", "ok");
        final Map<String, String> profile = new HashMap<>();
        for (String[] key : PROFILE) {
            profile.put(key[0], System.getProperty("stub.wechat." + key[0], key[1]));
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                if ("cancel".equals(result)) {
                    listener.onCancel(platform, 0);
                } else if ("error".equals(result)) {
                    listener.onError(platform, 0, new IllegalStateException("sign-in refused (stub.wechat.result=error)"));
                } else {
                    listener.onComplete(platform, 0, profile);
                }
            }
        });
    }
}
