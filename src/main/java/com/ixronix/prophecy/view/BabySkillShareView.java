/*
 * Builds a shareable picture by inflating baby_skill_share_view into this frame, letting callers
 * fill its QR code, name, avatar, talent image and description, and then rendering the whole view
 * into a bitmap. createImage measures and lays the view out at a fixed IMAGE_WIDTH by IMAGE_HEIGHT
 * instead of its on-screen size, so the picture's size does not depend on where the view sits.
 * saveImage can write such a bitmap to one fixed file in the cache directory.
 */
package com.ixronix.prophecy.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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

/**
 * 分享图片的View，需要先注入数据再调用createImage生成图片，最后通过监听返回Bitmap
 */
public class BabySkillShareView extends FrameLayout {
    private Context context;
    /**
     * Pixel sizes that createImage measures the view to and creates the bitmap at; both are
     * assigned in initView.
     */
    private int IMAGE_WIDTH;
    private int IMAGE_HEIGHT;
    private Listener listener;
    private ImageView inviteAvatar;
    private ImageView inviteQRCode;
    private ImageView ivTalent;
    private TextView name;
    private TextView desc;


    public BabySkillShareView(@NonNull Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public BabySkillShareView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public BabySkillShareView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        IMAGE_WIDTH = 750;
        IMAGE_HEIGHT = 1334;
        // Inflating with this as the root attaches the layout's views to this frame, so the
        // lookups below search inside it.
        View view = View.inflate(context, R.layout.baby_skill_share_view, this);
        inviteAvatar = view.findViewById(R.id.iv_header);
        inviteQRCode = view.findViewById(R.id.iv_invite_qrcode);
        ivTalent = view.findViewById(R.id.iv_talent);
        name = view.findViewById(R.id.tv_talent);
        desc = view.findViewById(R.id.tv_desc);

    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * 注入二维码
     *
     * @param content  二维码内容
     */
    public void setQRCodeContent(String content) {
        // Null or empty content leaves the QR image as it was.
        if(TextUtils.isEmpty(content)) return;
        CommonUtilsKt.INSTANCE.createQRCode(content, 120).subscribe(bitmap -> inviteQRCode.setImageBitmap(bitmap));
    }

    /**
     * 设置名字
     */
    public void setName(String value) {
        name.setText(value);
    }

    public void setHeader(String url) {
        // Glide fills the ImageView asynchronously, so an image set just before createImage may
        // not be drawn yet.
        GlideUtil.load(context, url, inviteAvatar);
    }

    public void setTalent(String url) {
        GlideUtil.load(context, url, ivTalent);
    }

    public void setDesc(String value) {
        desc.setText(value);
    }

    public void createImage() {
        // Rendering is posted to the UI thread, so the listener's onSuccess is called on the UI
        // thread after this method returns.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                //构建一个宽度为IMAGE_WIDTH，高度为IMAGE_HEIGHT的图片
                int specWidth = MeasureSpec.makeMeasureSpec(IMAGE_WIDTH, MeasureSpec.EXACTLY);
                int specHeight = MeasureSpec.makeMeasureSpec(IMAGE_HEIGHT, MeasureSpec.EXACTLY);
                // EXACTLY specs force the size to IMAGE_WIDTH by IMAGE_HEIGHT whatever the parent
                // would allow; measure and then layout must both run before draw, or the children
                // have no size or position.
                measure(specWidth, specHeight);
                layout(0, 0, IMAGE_WIDTH, IMAGE_HEIGHT);
                // RGB_565 stores no alpha channel, so transparent areas of the view cannot stay
                // transparent in the bitmap.
                Bitmap localBitmap = Bitmap.createBitmap(IMAGE_WIDTH, IMAGE_HEIGHT, Bitmap.Config.RGB_565);
                Canvas localCanvas = new Canvas(localBitmap);
                draw(localCanvas);

                // Without a listener the bitmap is rendered and dropped; previewBitmap is always
                // passed as null.
                if (listener != null) {
                    listener.onSuccess(localBitmap, null);
                }

            }
        });
    }


    /**
     * 保存Bitmap到本地缓存目录，返回文件路径
     */
    private String saveImage(Bitmap bitmap) {
        //保存Bitmap图片到本地
        File path = MyApp.getAppContext().getCacheDir();
        // The name is fixed and any existing file is deleted first, so each save replaces the
        // previous picture.
        File file = new File(path, "ProphecyInviteView.png");
        if (file.exists()) {
            file.delete();
        }
        FileOutputStream fileOutputStream;
        try {
            fileOutputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The path is returned even when writing failed, since the exceptions are only printed.
        return file.getAbsolutePath();
    }

    public interface Listener {
        void onSuccess(Bitmap shareBitmap, Bitmap previewBitmap);
    }
}
