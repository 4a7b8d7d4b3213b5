/*
 * Builds a fixed-size invite poster showing the current user's avatar and nick name, plus a QR
 * code that encodes an invite URL. It then renders the poster into a bitmap for sharing. initView
 * fills the avatar and name at construction. setInviteUrl stores the URL and starts QR encoding
 * through an RxJava chain. createImage measures, lays out and draws the view on a new thread and
 * passes the result to the Listener. The QR code shows in the output only after encoding has
 * delivered it, so setInviteUrl should run well before createImage.
 */
package com.ixronix.prophecy.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.ixronix.prophecy.R;
import com.ixronix.prophecy.base.BasePresenter;
import com.ixronix.prophecy.base.MyApp;
import com.ixronix.prophecy.utils.GlideUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class LuckyInviteShareView extends FrameLayout {

    private Context context;
    private ImageView inviteQRCode;
    private ImageView inviteAvatar;
    private TextView name;
    /**
     * Output size in pixels, fixed in initView rather than taken from the screen.
     */
    private int IMAGE_WIDTH, IMAGE_HEIGHT;

    public LuckyInviteShareView(Context context) {
        super(context);
        initView(context);
    }

    public LuckyInviteShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // Only the application context is stored; the inflate and Glide calls below still use the
        // constructor's context.
        this.context = context.getApplicationContext();

        IMAGE_WIDTH = 1125;
        IMAGE_HEIGHT = 2001;

        View view = View.inflate(context, R.layout.lucky_invite_share_view_3x, this);

        inviteQRCode = view.findViewById(R.id.iv_invite_qrcode);
        name = view.findViewById(R.id.tv_user_name);
        inviteAvatar = view.findViewById(R.id.iv_header);
        // Avatar and name are read once at construction, so later changes to the user are not
        // reflected in an existing view.
        GlideUtil.load(context, MyApp.getUser_2().getAvatar(), inviteAvatar, R.color.colorEEE);
        this.name.setText(MyApp.getUser_2().getNick_name());
    }

    private void createInviteQRCode() {
        // Observable.just emits one dummy value so the encoding in map runs on the schedulers from
        // BasePresenter.applyNetSchedulers; the subscriber puts the result into inviteQRCode.
        Observable.just("")
                .map(new Func1<String, Bitmap>() {
                    @Override
                    public Bitmap call(String s) {
                        // Reads the inviteUrl field at the moment map runs and encodes it at size
                        // 402.
                        return QRCodeEncoder.syncEncodeQRCode(inviteUrl, 402);
                    }
                })
                .compose(BasePresenter.applyNetSchedulers())
                .subscribe(new Action1<Bitmap>() {
                    @Override
                    public void call(Bitmap bitmap) {
                        inviteQRCode.setImageBitmap(bitmap);
                    }
                });
    }

    private String inviteUrl;

    public void setInviteUrl(String inviteUrl) {
        // The field is assigned before encoding starts so the encoder reads this URL; each call
        // starts a fresh encoding.
        this.inviteUrl = inviteUrl;
        createInviteQRCode();
    }

    private Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void createImage() {

        // Render the view at a fixed size into a bitmap on the main thread
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Both specs are EXACTLY, so the output is always 1125 by 2001 pixels whatever the
                // content needs; with ARGB_8888 at four bytes per pixel that is about 9 MB.
                int viewWidth = MeasureSpec.makeMeasureSpec(IMAGE_WIDTH, MeasureSpec.EXACTLY);
                int viewHight = MeasureSpec.makeMeasureSpec(IMAGE_HEIGHT, MeasureSpec.EXACTLY);
                LuckyInviteShareView.this.measure(viewWidth, viewHight);
                LuckyInviteShareView.this.layout(0, 0, IMAGE_WIDTH, IMAGE_HEIGHT);

                Bitmap bitmap = Bitmap.createBitmap(IMAGE_WIDTH, IMAGE_HEIGHT, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                LuckyInviteShareView.this.draw(canvas);

                if (listener != null) {
                    // The second callback argument is always null from this method.
                    listener.onSuccess(bitmap, null);
                }
            }
        });

    }

    /**
     * Writes the bitmap as PNG to a fixed cache file, deleting any earlier copy first. Exceptions
     * are only printed, so the absolute path is returned even when writing failed.
     */
    private String saveImage(Bitmap bitmap) {
        File appDir = MyApp.getAppContext().getCacheDir();
        File file = new File(appDir, "LuckyInviteShareView.png");
        if (file.exists()) file.delete();
        try {
            FileOutputStream fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file.getAbsolutePath();
    }

    public interface Listener {
        void onSuccess(Bitmap bitmap, Bitmap side7Bitmap);
    }

}
