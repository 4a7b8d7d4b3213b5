/*
 * Composes a fixed 750 by 1460 pixel portrait share image from stacked pictures. setImages turns a
 * PortraitResp.Self into layer and text-overlay ImageViews loaded through GlideUtil, while the
 * inflated layout adds the user's avatar, a QR code and a name line. createImage measures, lays
 * out and draws the whole view into a bitmap on the main thread, removes the added views again and
 * reports the result through Listener. So setImages must run before createImage, and the dynamic
 * views exist only between those two calls.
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
import com.ixronix.prophecy.utils.GlideUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MyPortraitShareView extends FrameLayout {

    /**
     * initView inflates with this context, so each constructor assigns it before calling initView.
     */
    private Context context;

    // layer imgs
    private List<String> imgUrls = new ArrayList<>();
    // font imgs
    private List<String> fontUrls = new ArrayList<>();

    /**
     * Holds the layer views that setImages adds to rlContainer. createImage removes them and
     * empties this list.
     */
    private List<ImageView> imgViews = new ArrayList<>();

    /**
     * Holds the text-overlay views added to flContainer. These are removed and cleared by
     * createImage, like imgViews.
     */
    private List<ImageView> fontViews = new ArrayList<>();

    private ImageView inviteQRCode;
    private ImageView inviteAvatar;
    private FrameLayout rlContainer;
    private FrameLayout flContainer;

    private TextView name;

    /**
     * Set in initView to 750 by 1460. createImage measures the view and allocates the bitmap with
     * exactly these values.
     */
    private int IMAGE_WIDTH;
    private int IMAGE_HEIGHT;

    private Listener listener;

    public interface Listener {
        /**
         * createImage always passes null as bitmap2, so only bitmap1 carries the rendered image.
         */
        void onSuccess(Bitmap bitmap1, Bitmap bitmap2);
    }

    public MyPortraitShareView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public MyPortraitShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public MyPortraitShareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        IMAGE_WIDTH = 750;
        IMAGE_HEIGHT = 1460;
        View view = View.inflate(context, R.layout.my_portrait_view_share, this);
        inviteQRCode = view.findViewById(R.id.iv_invite_qrcode);
        inviteAvatar = view.findViewById(R.id.iv_invite_avatar);
        name = view.findViewById(R.id.tv_name);
        rlContainer = view.findViewById(R.id.rl_container);
        flContainer = view.findViewById(R.id.fl_container);
        GlideUtil.load(MyApp.getAppContext(), MyApp.getUser_2().getAvatar(), inviteAvatar);
    }

    /**
     * Exposes the QR and name views so callers can set them directly instead of through setQRCode
     * and setName.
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

    public void setName(String name) {
        // The name goes in front of the fixed suffix, so "Ann" gives "Ann的天生人格".
        this.name.setText(String.format("%s的天生人格", name));
    }

    public void setImages(PortraitResp.Self self) {
        imgUrls.clear();
        fontUrls.clear();

        // Each part adds its layer URL unconditionally, even when empty, but adds its font URL
        // only when non-empty. One call therefore adds six layer URLs and zero to seven font URLs,
        // since the adjective contributes only a font.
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

        // The URL lists are cleared at the start of each call, so these loops build one view for
        // every URL of this portrait, in insertion order. In a FrameLayout later children draw on top, which
        // makes the portrait the topmost layer.
        for (int i = 0; i < imgUrls.size(); i++) {
            ImageView imageView = new ImageView(context);
            // Each layer is 750 by 1300 pixels, while the font overlays below are 1240 high.
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                    IMAGE_WIDTH,
                    1300
            );
            imageView.setLayoutParams(layoutParams);
            rlContainer.addView(imageView);
            imgViews.add(imageView);
            // Glide loads asynchronously, so createImage captures whatever each view holds at the
            // moment it draws.
            GlideUtil.load(context, imgUrls.get(i), imageView);
        }

        for (int i = 0; i < fontUrls.size(); i++) {
            ImageView imageView = new ImageView(context);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                    IMAGE_WIDTH,
                    1240
            );
            imageView.setLayoutParams(layoutParams);
            flContainer.addView(imageView);
            fontViews.add(imageView);
            GlideUtil.load(context, fontUrls.get(i), imageView);
        }
    }

    public void createImage() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // EXACTLY specs force the view to 750 by 1460 whatever its content, so the layout
                // always matches the bitmap.
                int width = MeasureSpec.makeMeasureSpec(IMAGE_WIDTH, MeasureSpec.EXACTLY);
                int height = MeasureSpec.makeMeasureSpec(IMAGE_HEIGHT, MeasureSpec.EXACTLY);
                measure(width, height);
                layout(0, 0, IMAGE_WIDTH, IMAGE_HEIGHT);
                Bitmap b = Bitmap.createBitmap(IMAGE_WIDTH, IMAGE_HEIGHT, Bitmap.Config.RGB_565);
                Canvas c = new Canvas(b);
                draw(c);
                // The views are removed only after drawing, so they still appear in the bitmap.
                // The URL lists are left untouched.
                for (ImageView iv : imgViews){
                    rlContainer.removeView(iv);
                }
                imgViews.clear();
                for (ImageView iv : fontViews){
                    flContainer.removeView(iv);
                }
                fontViews.clear();
                if (listener != null) {
                    listener.onSuccess(b, null);
                }
            }
        });

    }

    /**
     * Writes the bitmap as a PNG under a fixed name in the app cache directory, deleting any
     * earlier file first so each call replaces the last. Write errors are printed, and the path is
     * returned either way.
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
            // PNG is lossless, so the quality value 100 has no effect here.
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
