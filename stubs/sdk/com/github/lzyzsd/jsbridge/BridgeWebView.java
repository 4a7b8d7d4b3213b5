// Stand-in for jsbridge's BridgeWebView (not served by any registry): a WebView keeping named Java handlers.
// The page calls one by loading jsbridge://NAME?data=DATA[&callback=JSFUNCTION] (the default handler takes
// unknown names), and the answer goes back as JSFUNCTION(answer). callHandler runs
// jsbridgeReceive(NAME, DATA, ID) in the page, which answers by loading jsbridge://_response?id=ID&data=ANSWER.
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class BridgeWebView extends WebView {
    static final String SCHEME = "jsbridge";

    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private final Map<String, CallBackFunction> responseCallbacks = new HashMap<>();
    private BridgeHandler defaultHandler;
    private int nextId;

    public BridgeWebView(Context context) {
        super(context);
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void registerHandler(String name, BridgeHandler handler) {
        handlers.put(name, handler);
    }

    public void setDefaultHandler(BridgeHandler handler) {
        defaultHandler = handler;
    }

    public void callHandler(String name, String data, CallBackFunction callBack) {
        String id = "java_" + (++nextId);
        if (callBack != null) {
            responseCallbacks.put(id, callBack);
        }
        loadUrl("javascript:jsbridgeReceive(" + JSONObject.quote(name) + "," + JSONObject.quote(data) + ","
                + JSONObject.quote(id) + ")");
    }

    /** Runs a bridge URL sent by the page; returns false for any other URL. */
    boolean handleUrl(String url) {
        if (url == null || !url.startsWith(SCHEME + "://")) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String name = uri.getHost();
        String data = uri.getQueryParameter("data");
        if ("_response".equals(name)) {
            CallBackFunction callBack = responseCallbacks.remove(uri.getQueryParameter("id"));
            if (callBack != null) {
                callBack.onCallBack(data);
            }
            return true;
        }
        final String jsCallback = uri.getQueryParameter("callback");
        BridgeHandler handler = handlers.containsKey(name) ? handlers.get(name) : defaultHandler;
        if (handler != null) {
            handler.handler(data, new CallBackFunction() {
                @Override
                public void onCallBack(String answer) {
                    if (jsCallback != null) {
                        loadUrl("javascript:" + jsCallback + "(" + JSONObject.quote(answer) + ")");
                    }
                }
            });
        }
        return true;
    }
}
