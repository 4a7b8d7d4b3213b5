/*
 * Builds the same fixed 750 by 1460 layered portrait share image, but with no avatar and with a QR
 * code that can be generated from text. setImages turns a PortraitResp.Self into stacked layer and
 * text-overlay ImageViews loaded through GlideUtil. createImage then measures, lays out and draws
 * everything into a bitmap on the main thread, removes those views and reports the bitmap through
 * Listener. setImages must be called before createImage, and the QR image shows only if it is set
 * before drawing.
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
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixronix.prophecy.R;
import com.ixronix.prophecy.base.MyApp;
import com.ixronix.prophecy.http.bean.PortraitResp;
import com.ixronix.prophecy.utils.CommonUtilsKt;
import com.ixronix.prophecy.utils.GlideUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MyPortraitShareViewNew extends FrameLayout {

    /**
     * Assigned in each constructor before initView, because initView inflates the layout with it.
     */
    private Context context;

    // layer imgs
    private List<String> imgUrls = new ArrayList<>();
    // font imgs
    private List<String> fontUrls = new ArrayList<>();

    /**
     * Holds the layer views added to rlContainer by setImages. createImage removes them and
     * empties the list.
     */
    private List<ImageView> imgViews = new ArrayList<>();

    /**
     * Holds the overlay views in flContainer. These are removed and cleared by createImage after
     * drawing.
     */
    private List<ImageView> fontViews = new ArrayList<>();

    private ImageView inviteQRCode;
    private ImageView inviteAvatar;
    private FrameLayout rlContainer;
    private FrameLayout flContainer;

    private TextView name;

    /**
     * Fixed in initView at 750 by 1460. createImage uses exactly these values for measuring and
     * for the bitmap.
     */
    private int IMAGE_WIDTH;
    private int IMAGE_HEIGHT;

    private Listener listener;

    public interface Listener {
        /**
         * createImage always sends null as bitmap2.
         */
        void onSuccess(Bitmap bitmap1, Bitmap bitmap2);
    }

    public MyPortraitShareViewNew(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public MyPortraitShareViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public MyPortraitShareViewNew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        IMAGE_WIDTH = 750;
        IMAGE_HEIGHT = 1460;
        View view = View.inflate(context, R.layout.my_portrait_view_share_new, this);
        inviteQRCode = view.findViewById(R.id.iv_invite_qrcode);
        name = view.findViewById(R.id.tv_name);
        rlContainer = view.findViewById(R.id.rl_container);
        flContainer = view.findViewById(R.id.fl_container);
    }

    /**
     * Exposes the QR and name views so callers can change them directly.
     */
    public ImageView getInviteQRCode() {
        return inviteQRCode;
    }

    public TextView getName() {
        return name;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setQRCode(String img) {
        GlideUtil.load(MyApp.getAppContext(), img, inviteQRCode);
    }

    public void setQRCodeContent(String msg) {
        if (TextUtils.isEmpty(msg)) return;
        // Null or empty text returns early. Otherwise createQRCode is called with msg and 140, and
        // the emitted bitmap is set on the QR view when the subscription delivers it, which can be
        // after createImage has already drawn.
        CommonUtilsKt.INSTANCE.createQRCode(msg, 140).subscribe(bitmap -> {
            inviteQRCode.setImageBitmap(bitmap);
        });
    }

    /**
     * This overload shows a drawable resource in the QR view. An int argument resolves here rather
     * than to the String overload.
     */
    public void setQRCode(int bgColorRes) {
        inviteQRCode.setImageResource(bgColorRes);
    }

    public void setName(String name) {
        // The name is placed in front of the fixed suffix, so "Ann" becomes "Ann的天生人格".
        this.name.setText(String.format("%s的天生人格", name));
    }

    public void setImages(PortraitResp.Self self) {
        imgUrls.clear();
        fontUrls.clear();

        // Layer URLs are added for all six parts, even when empty. Font URLs are added only when
        // non-empty, and the adjective supplies a font only, giving zero to seven overlays per
        // call.
        imgUrls.add(self.getBackgroundcolor().getUrl());
        if (!TextUtils.isEmpty(self.getBackgroundcolor().getFont_url())) {
            fontUrls.add(self.getBackgroundcolor().getFont_url());
        }
        imgUrls.add(self.getFiveelement().getUrl());
        if (!TextUtils.isEmpty(self.getFiveelement().getFont_url())) {
            fontUrls.add(self.getFiveelement().getFont_url());
        }
        imgUrls.add(self.getMoonandsun().getUrl());
        if (!TextUtils.isEmpty(self.getMoonandsun().getFont_url())) {
            fontUrls.add(self.getMoonandsun().getFont_url());
        }
        imgUrls.add(self.getPlant().getUrl());
        if (!TextUtils.isEmpty(self.getPlant().getFont_url())) {
            fontUrls.add(self.getPlant().getFont_url());
        }
        imgUrls.add(self.getIncarnation().getUrl());
        if (!TextUtils.isEmpty(self.getIncarnation().getFont_url())) {
            fontUrls.add(self.getIncarnation().getFont_url());
        }
        imgUrls.add(self.getPortrait().getUrl());
        if (!TextUtils.isEmpty(self.getPortrait().getFont_url())) {
            fontUrls.add(self.getPortrait().getFont_url());
        }

        if (!TextUtils.isEmpty(self.getAdjective().getFont_url())) {
            fontUrls.add(self.getAdjective().getFont_url());
        }

        // The lists are emptied at the start of each call, so each call builds a view only for
        // its own URLs. Later children draw above earlier ones, leaving the portrait layer on top.
        for (int i = 0; i < imgUrls.size(); i++) {
            ImageView imageView = new ImageView(context);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                    IMAGE_WIDTH,
                    1300
            );
            imageView.setLayoutParams(layoutParams);
            rlContainer.addView(imageView);
            imgViews.add(imageView);
            GlideUtil.load(context, imgUrls.get(i), imageView);
        }

        for (int i = 0; i < fontUrls.size(); i++) {
            ImageView imageView = new ImageView(context);
            // Font overlays are 750 by 1240, slightly shorter than the 1300-high layers above.
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                    IMAGE_WIDTH,
                    1240
            );
            imageView.setLayoutParams(layoutParams);
            flContainer.addView(imageView);
            fontViews.add(imageView);
            // Glide fills each view asynchronously, and createImage draws whatever has loaded by
            // then.
            GlideUtil.load(context, fontUrls.get(i), imageView);
        }
    }

    public void createImage() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // EXACTLY specs pin the view to the bitmap size regardless of its content.
                int width = MeasureSpec.makeMeasureSpec(IMAGE_WIDTH, MeasureSpec.EXACTLY);
                int height = MeasureSpec.makeMeasureSpec(IMAGE_HEIGHT, MeasureSpec.EXACTLY);
                measure(width, height);
                layout(0, 0, IMAGE_WIDTH, IMAGE_HEIGHT);
                Bitmap b = Bitmap.createBitmap(IMAGE_WIDTH, IMAGE_HEIGHT, Bitmap.Config.RGB_565);
                Canvas c = new Canvas(b);
                draw(c);
                // Removal happens after draw, so the views are captured in the bitmap first. The
                // URL lists are kept.
                for (ImageView iv : imgViews){
                    rlContainer.removeView(iv);
                }
                imgViews.clear();
                for (ImageView iv : fontViews){
                    flContainer.removeView(iv);
                }
                fontViews.clear();
                if (listener != null) {
                    // Runs on the main thread with a null second bitmap.
                    listener.onSuccess(b, null);
                }
            }
        });

    }

    /**
     * Saves the bitmap as a PNG under one fixed cache file name, replacing any earlier file.
     * Errors are only printed, and the absolute path is returned even if writing failed.
     */
    private String saveImage(Bitmap bmImg) {
        Context ctx = MyApp.getAppContext();
        File cacheDir = ctx.getCacheDir();
        File imgFile = new File(cacheDir,"ProphecyInviteView.png");
        if(imgFile.exists()){
            imgFile.delete();
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(imgFile);
            bmImg.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return imgFile.getAbsolutePath();
    }
}
