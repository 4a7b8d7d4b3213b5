// Stand-in for Umeng Share's UMImage (share SDK, not served by any registry): an image to share, from a Bitmap,
// a drawable resource or a URL; ShareAction writes it to the share folder.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class UMImage {

    /**
     * Only QUALITY exists in this stub; Umeng's CompressStyle also has SCALE.
     */
    public enum CompressStyle {
        QUALITY
    }

    private final Context context;
    private Bitmap bitmap;
    private int resId;
    private String url;
    private UMImage thumb;
    private CompressStyle compressStyle;
    private Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;

    public UMImage(Context context, Bitmap bitmap) {
        this.context = context;
        this.bitmap = bitmap;
    }

    public UMImage(Context context, int resId) {
        this.context = context;
        this.resId = resId;
    }

    public UMImage(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    public UMImage getThumb() {
        return thumb;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    public CompressStyle getCompressStyle() {
        return compressStyle;
    }

    public void setCompressStyle(CompressStyle compressStyle) {
        this.compressStyle = compressStyle;
    }

    public Bitmap.CompressFormat getCompressFormat() {
        return compressFormat;
    }

    public void setCompressFormat(Bitmap.CompressFormat compressFormat) {
        this.compressFormat = compressFormat;
    }

    /** Writes the image to base + its extension (a URL is written as text to base.txt); returns the file. */
    public File writeTo(String base) throws IOException {
        if (url != null) {
            File file = new File(base + ".txt");
            try (OutputStream out = new FileOutputStream(file)) {
                out.write(url.getBytes("UTF-8"));
            }
            return file;
        }
        Bitmap image = bitmap;
        if (image == null) {
            Drawable drawable = ContextCompat.getDrawable(context, resId);
            int width = Math.max(1, drawable.getIntrinsicWidth());
            int height = Math.max(1, drawable.getIntrinsicHeight());
            image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            drawable.setBounds(0, 0, width, height);
            drawable.draw(new Canvas(image));
        }
        if (image.isRecycled()) {
            throw new IOException("the shared bitmap is recycled");
        }
        File file = new File(base + "." + compressFormat.name().toLowerCase());
        try (OutputStream out = new FileOutputStream(file)) {
            // This stub never reads compressStyle and always writes at quality 100, unlike Umeng,
            // which shrinks a shared image by its compress style.
            image.compress(compressFormat, 100, out);
        }
        return file;
    }
}
