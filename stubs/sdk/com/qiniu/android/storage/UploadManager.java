// Stand-in for the Qiniu upload SDK (its default configuration asks Qiniu's own hosts for the upload host; they
// cannot be reached here and no setting points them at this machine): put() POSTs the file's bytes with its key and
// upload token to the app's server (RetrofitUtil's base URL, path /qiniu/upload) on a background thread and calls
// the handler on the main thread with the server's JSON answer ({"key":...,"hash":...}) on HTTP 200, else an error.
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;

import com.ixronix.prophecy.http.RetrofitUtil;
import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

import java.io.File;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class UploadManager {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public void put(final File file, final String key, final String token, final UpCompletionHandler handler,
                    UploadOptions options) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            ResponseInfo info;
            JSONObject json = null;
            try {
                HttpUrl url = HttpUrl.get(RetrofitUtil.getBaseUrl() + "/qiniu/upload").newBuilder()
                        .addQueryParameter("key", key).addQueryParameter("token", token).build();
                Request request = new Request.Builder().url(url)
                        .post(RequestBody.create(MediaType.get("application/octet-stream"), file)).build();
                try (Response response = CLIENT.newCall(request).execute()) {
                    String body = response.body().string();
                    if (response.code() == 200) {
                        json = new JSONObject(body);
                        info = new ResponseInfo(200, null);
                    } else {
                        info = new ResponseInfo(response.code(), body);
                    }
                }
            } catch (Exception e) {
                json = null;
                info = new ResponseInfo(-1, e.toString());
            }
            final ResponseInfo result = info;
            final JSONObject response = json;
            main.post(() -> handler.complete(key, result, response));
        }, "qiniu-upload").start();
    }
}
