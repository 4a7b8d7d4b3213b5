// Stand-in for XUpdate (app update checker, not served by any registry): update() GETs updateUrl on a background
// thread, runs the parser and, when the entity has an update, calls the prompter on the main thread; its download
// proxy saves the downloadUrl to the cache dir, reporting on the main thread (installing is the device's part).
package com.xuexiang.xupdate;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.proxy.IUpdateParser;
import com.xuexiang.xupdate.proxy.IUpdatePrompter;
import com.xuexiang.xupdate.proxy.IUpdateProxy;
import com.xuexiang.xupdate.service.OnFileDownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class XUpdate {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static Builder newBuild(Context context) {
        return new Builder(context);
    }

    public static class Builder implements IUpdateProxy {
        private final Context context;
        private String updateUrl;
        private IUpdateParser parser;
        private IUpdatePrompter prompter;

        Builder(Context context) {
            this.context = context;
        }

        public Builder updateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
            return this;
        }

        public Builder updateParser(IUpdateParser parser) {
            this.parser = parser;
            return this;
        }

        public Builder updatePrompter(IUpdatePrompter prompter) {
            this.prompter = prompter;
            return this;
        }

        /**
         * This stub has no default parser or prompter, unlike XUpdate, which falls back to its own
         * defaults when none is set.
         */
        public void update() {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try (Response response = CLIENT.newCall(new Request.Builder().url(updateUrl).build()).execute()) {
                        final UpdateEntity entity = parser.parseJson(response.body().string());
                        if (entity != null && entity.isHasUpdate()) {
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    prompter.showPrompt(entity, Builder.this);
                                }
                            });
                        }
                    } catch (Exception e) {
                        Log.e("XUpdate", "update check failed: " + updateUrl, e);
                    }
                }
            }).start();
        }

        @Override
        public void startDownload(final UpdateEntity updateEntity, final OnFileDownloadListener listener) {
            listener.onStart();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    String url = updateEntity.getDownloadUrl();
                    String name = url == null ? null : Uri.parse(url).getLastPathSegment();
                    final File file = new File(context.getCacheDir(), name == null ? "update.apk" : name);
                    try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
                        if (!response.isSuccessful()) {
                            throw new IOException("download failed: HTTP " + response.code());
                        }
                        ResponseBody body = response.body();
                        final long total = body.contentLength();
                        long done = 0;
                        int lastPercent = -1;
                        byte[] buffer = new byte[8192];
                        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                            for (int n; (n = in.read(buffer)) != -1; ) {
                                out.write(buffer, 0, n);
                                done += n;
                                final int percent = total > 0 ? (int) (done * 100 / total) : 0;
                                if (percent != lastPercent) {
                                    lastPercent = percent;
                                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                                        @Override
                                        public void run() {
                                            listener.onProgress(percent / 100f, total);
                                        }
                                    });
                                }
                            }
                        }
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                // This stub ignores the boolean that onCompleted returns; in
                                // XUpdate, true makes it go on to install the downloaded APK.
                                listener.onCompleted(file);
                            }
                        });
                    } catch (final Exception e) {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onError(e);
                            }
                        });
                    }
                }
            }).start();
        }
    }
}
