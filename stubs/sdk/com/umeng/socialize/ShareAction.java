// Stand-in for Umeng Share's ShareAction (share SDK, not served by any registry): share() writes the image or the
// mini-program card to the folder named by system property stub.share.dir (default: cache dir/share), then reports
// onStart and onResult (onError when writing fails) on the main thread.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.atomic.AtomicInteger;

public class ShareAction {
    private static final AtomicInteger COUNT = new AtomicInteger();

    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMImage image;
    private UMMin min;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.image = image;
        return this;
    }

    public ShareAction withMedia(UMMin min) {
        this.min = min;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Unlike Umeng Share, where share() hands the content to the chosen platform's app and a user
     * who backs out reaches onCancel, no platform app is opened here and onCancel is never called.
     */
    public void share() {
        Throwable error = null;
        try {
            String dirName = System.getProperty("stub.share.dir");
            File dir = dirName != null ? new File(dirName) : new File(activity.getCacheDir(), "share");
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            String base = new File(dir, "share-" + System.currentTimeMillis() + "-" + COUNT.incrementAndGet() + "-"
                    + String.valueOf(platform).toLowerCase()).getPath();
            if (min != null) {
                if (min.getThumb() != null) {
                    min.getThumb().writeTo(base + "-thumb");
                }
                try (OutputStream out = new FileOutputStream(base + ".json")) {
                    out.write(min.toJson().put("platform", String.valueOf(platform)).toString().getBytes("UTF-8"));
                }
            } else if (image != null) {
                image.writeTo(base);
            } else {
                throw new IllegalStateException("nothing to share");
            }
        } catch (Exception e) {
            error = e;
        }
        final Throwable failure = error;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onStart(platform);
                    if (failure == null) {
                        listener.onResult(platform);
                    } else {
                        listener.onError(platform, failure);
                    }
                }
            });
        }
    }
}
