// Stand-in for the GY one-click login SDK's GYManager (operator sign-in, not served by any registry): shows no auth
// page; ePreLogin/eAccountLogin answer on the main thread with the token of system property stub.gy.token
// (default "stub-gy-token"; empty = no SIM, onFailed) and the id of stub.gy.gyuid (default "stub-gyuid").
package com.g.gysdk;

import android.os.Handler;
import android.os.Looper;

import com.cmic.sso.sdk.AuthRegisterViewConfig;
import com.g.gysdk.cta.ELoginThemeConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class GYManager {
    private static final GYManager INSTANCE = new GYManager();

    public static GYManager getInstance() {
        return INSTANCE;
    }

    public void initELogin() {
    }

    public void cancelELogin() {
    }

    public void finishAuthActivity() {
    }

    public void addRegisterViewConfig(String name, AuthRegisterViewConfig config) {
    }

    public void ePreLogin(int timeoutMs, GyCallBack callBack) {
        answer(callBack);
    }

    public void eAccountLogin(ELoginThemeConfig config, GyCallBack callBack) {
        answer(callBack);
    }

    private void answer(final GyCallBack callBack) {
        final String token = System.getProperty("stub.gy.token", "stub-gy-token");
        final String gyuid = System.getProperty("stub.gy.gyuid", "stub-gyuid");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (token.isEmpty()) {
                        callBack.onFailed(new GYResponse(new JSONObject().put("msg", "no SIM card").toString(), gyuid));
                    } else {
                        JSONObject data = new JSONObject().put("token", token);
                        callBack.onSuccess(new GYResponse(new JSONObject().put("data", data).toString(), gyuid));
                    }
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        });
    }
}
