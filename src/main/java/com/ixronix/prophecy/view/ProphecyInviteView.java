/*
 * Renders an invite card holding the current user's avatar, nickname and a QR code into a fixed
 * 750 by 1334 bitmap. Construction inflates the layout, fills avatar and name from
 * MyApp.getUser_2() and requests a code URL. That URL's image goes into inviteQRCode if the
 * response passes CommonUtils.checkResp. Callers may replace the QR code from a resource or from
 * generated content, then call createImage, which draws the view on the main thread and hands the
 * bitmap to Listener.onSuccess.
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
import com.ixronix.prophecy.http.HttpConnect;
import com.ixronix.prophecy.http.HttpSubscriber;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.MiniWxacodeResp;
import com.ixronix.prophecy.utils.CommonUtils;
import com.ixronix.prophecy.utils.CommonUtilsKt;
import com.ixronix.prophecy.utils.GlideUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import rx.Subscription;

public class ProphecyInviteView extends FrameLayout {
    /**
     * Pixel size of the output bitmap; createImage forces the view to exactly this size regardless
     * of its on-screen layout.
     */
    private final int IMAGE_WIDTH = 750;
    private final int IMAGE_HEIGHT = 1334;

    private ImageView avatar;
    private ImageView inviteQRCode;
    private TextView name;

    private Listener listener;
     /**
      * Held so that onResponse can end the request's subscription once the response has been
      * handled.
      */
     Subscription subscription;

    public ProphecyInviteView(Context context) {
        super(context);
        initView(context);
    }

    public ProphecyInviteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ProphecyInviteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View view = View.inflate(getContext(), R.layout.prophecy_invite_view, this);
        avatar = view.findViewById(R.id.iv_avatar);
        inviteQRCode = view.findViewById(R.id.iv_invite_qrcode);
        name = view.findViewById(R.id.tv_name);
        // MyApp.getUser_2() is read twice here and must return a non-null user when the view is
        // built.
        setAvatar(MyApp.getUser_2().getAvatar());
        setName(MyApp.getUser_2().getNick_name());
        subscription = HttpConnect.INSTANCE
                .getMiniWxacode()
                .subscribe(new HttpSubscriber<BaseBean<MiniWxacodeResp>>(context) {

                    @Override
                    public void onResponse(BaseBean<MiniWxacodeResp> resp) {
                        // A failed check or an empty URL leaves the QR image as the layout set it;
                        // unsubscribe runs in either case.
                        if (CommonUtils.checkResp(resp)) {
                            String url = resp.getResult().getUrl();
                            if (!TextUtils.isEmpty(url)) {
                                setQRCode(url);
                            }
                        }
                        subscription.unsubscribe();
                    }
                });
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

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setAvatar(String string) {
        GlideUtil.load(MyApp.getAppContext(), string, avatar);
    }

    public void setQRCode(String url) {
        GlideUtil.load(MyApp.getAppContext(), url, inviteQRCode);
    }

    public void setQRCodeContent(String content){
        // Null or empty content returns early and keeps the current QR image.
        if (TextUtils.isEmpty(content)){
            return;
        }
        CommonUtilsKt.INSTANCE.createQRCode(content, 140)
                .subscribe(bitmap -> inviteQRCode.setImageBitmap(bitmap));
    }

    public void setQRCode(int resId) {
        inviteQRCode.setImageResource(resId);
    }

    public void setName(String nickname) {
        name.setText(nickname);
    }

    public void createImage() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(IMAGE_WIDTH, View.MeasureSpec.EXACTLY);
                int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(IMAGE_HEIGHT, View.MeasureSpec.EXACTLY);
                // EXACTLY specs plus a layout at the origin give the view a 750 by 1334 frame
                // before drawing, whether or not it is attached to a window.
                measure(widthMeasureSpec, heightMeasureSpec);
                layout(0, 0, IMAGE_WIDTH, IMAGE_HEIGHT);
                // RGB_565 stores two bytes per pixel and has no alpha channel, so the bitmap takes
                // 750 × 1334 × 2 = 2,001,000 bytes.
                Bitmap bitmap = Bitmap.createBitmap(IMAGE_WIDTH, IMAGE_HEIGHT, Bitmap.Config.RGB_565);
                Canvas canvas = new Canvas(bitmap);
                draw(canvas);
                // onSuccess is called on the main thread. With no listener set, the bitmap is
                // dropped.
                if (listener != null) {
                    listener.onSuccess(bitmap);
                }

            }
        });
    }

    private String saveImage(Bitmap bitmap) {
        File dir = MyApp.getAppContext().getCacheDir();
        File file = new File(dir, "ProphecyInviteView" + ".png");
        if (file.exists()) file.delete();
        try {
            OutputStream stream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            stream.flush();
            stream.close();
        } catch (FileNotFoundException notFound) {
            notFound.printStackTrace();
        } catch (IOException ioException) {
            ioException.printStackTrace();
        }
        return file.getAbsolutePath();
    }

    public interface Listener {
        /**
         * Receives the rendered invite bitmap from createImage on the main thread.
         */
        void onSuccess(Bitmap bitmap);
    }

}
