/*
 * Builds a fixed-size invite poster offscreen. Callers fill the inflated avatar, name, banner and
 * QR code views through the setters, register a Listener, then call createImage. createImage
 * measures and lays the view out at 750 by 1334 pixels, draws it into a bitmap and hands that
 * bitmap to the Listener. The setters must run before createImage so the drawn bitmap shows their
 * content. saveImage writes a bitmap as PNG to one fixed cache file.
 */
package com.ixronix.prophecy.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixronix.prophecy.R;
import com.ixronix.prophecy.base.MyApp;
import com.ixronix.prophecy.utils.CommonUtilsKt;
import com.ixronix.prophecy.utils.GlideUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ProphecyPromotionInviteView extends FrameLayout {

    /**
     * Exported poster size in pixels. createImage uses each value both as an exact measure spec
     * and as the bitmap size, so changing one pair changes both.
     */
    private final int IMAGE_WIDTH = 750;//单位px
    private final int IMAGE_HEIGHT = 1334;//单位px

    private ImageView avatar;
    private ImageView inviteQRCode;
    private TextView name;
    private ImageView banner;

    public ProphecyPromotionInviteView(Context context) {
        super(context);
        initView();
    }

    public ProphecyPromotionInviteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ProphecyPromotionInviteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Inflates the layout with this view as parent, so the children found below are descendants of
     * this FrameLayout. Every constructor calls it before any setter can run.
     */
    private void initView() {
        View view = View.inflate(getContext(), R.layout.prophecy_promotion_invite_view, this);
        avatar = view.findViewById(R.id.iv_avatar);
        inviteQRCode = view.findViewById(R.id.iv_invite_qrcode);
        name = view.findViewById(R.id.tv_name);
        banner = view.findViewById(R.id.iv_banner);
    }

    public ImageView getAvatar() {
        return avatar;
    }

    public ImageView getInviteQRCode() {
        return inviteQRCode;
    }

    public TextView getName() {
        return name;
    }

    public interface Listener {
        void onSuccess(Bitmap bitmap);
    }

    /**
     * Receives the rendered bitmap. When it is null, createImage still renders but drops the
     * result.
     */
    private Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setAvatar(String url) {
        GlideUtil.load(MyApp.getAppContext(), url, avatar);
    }


    public void setQRCode(String url) {

        GlideUtil.load(MyApp.getAppContext(), url, inviteQRCode);
    }

    /**
     * Null or empty content returns early and leaves the current QR image unchanged. Otherwise a
     * QR bitmap is generated with size argument 140 and set when the returned stream emits.
     */
    public void setQRCodeContent(String content) {
        if (TextUtils.isEmpty(content)) return;
        CommonUtilsKt.INSTANCE.createQRCode(content, 140).subscribe(bitmap -> inviteQRCode.setImageBitmap(bitmap));

    }

    /**
     * Sets a drawable resource directly, replacing any image set by the URL or content overloads.
     */
    public void setQRCode(int res) {
        inviteQRCode.setImageResource(res);
    }


    public void setBanner(String url) {
        GlideUtil.load(MyApp.getAppContext(), url, banner);
    }

    public void setName(String name) {
        this.name.setText(name);
    }

    /**
     * Posts the rendering to the main thread on every call. The EXACTLY specs force the size
     * regardless of any parent, layout places the view at 0,0, and draw paints the whole tree into
     * an RGB_565 bitmap, which has no alpha channel. onSuccess is called on the main thread.
     */
    public void createImage() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                int widthSpec = View.MeasureSpec.makeMeasureSpec(IMAGE_WIDTH, View.MeasureSpec.EXACTLY);
                int heightSpec = View.MeasureSpec.makeMeasureSpec(IMAGE_HEIGHT, View.MeasureSpec.EXACTLY);
                measure(widthSpec, heightSpec);
                layout(0, 0, IMAGE_WIDTH, IMAGE_HEIGHT);
                Bitmap bitmap = Bitmap.createBitmap(IMAGE_WIDTH, IMAGE_HEIGHT, Bitmap.Config.RGB_565);
                Canvas canvas = new Canvas(bitmap);
                draw(canvas);
                if (listener != null) {
                    listener.onSuccess(bitmap);
                }
            }
        });
    }


    /**
     * Deletes any earlier file with the same fixed name in the cache directory, then writes the
     * bitmap as PNG. Write errors are only printed, and the path is returned whether or not the
     * write succeeded.
     */
    private String saveImage(Bitmap bmp) {
        File appDir = MyApp.getAppContext().getCacheDir();
        File file = new File(appDir, "ProphecyPromotionInviteView.png");
        if (file.exists()) {
            file.delete();
        }
        try {
            FileOutputStream out = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return file.getAbsolutePath();
    }

}
