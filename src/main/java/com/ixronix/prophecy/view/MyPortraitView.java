/*
 * Renders a stacked portrait at a fixed size of 296 by 498 dp into a bitmap. initView creates
 * seven empty ImageViews in each of two containers. Either setImages overload fills them in order
 * from a bean: up to six layer URLs into the image slots and up to seven overlay URLs into the
 * font slots. createImage then measures and lays out at exactly the fixed size on the main thread,
 * draws into a bitmap, removes every slot view and reports through the Listener. Slots left
 * without a URL hold no drawable and draw nothing.
 */
package com.ixronix.prophecy.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.base.MyApp;
import com.ixronix.prophecy.http.bean.PortraitResp;
import com.ixronix.prophecy.utils.DensityUtil;
import com.ixronix.prophecy.utils.GlideUtil;
import com.ixronix.prophecy.utils.MyLogger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MyPortraitView extends FrameLayout {
    private Context context;
    private FrameLayout rlContainer;
    private FrameLayout flContainer;
    /**
     * Converted from dp to pixels once, at construction. These are both the size of every slot
     * view and the size of the output bitmap.
     */
    private int IMAGE_WIDTH;
    private int IMAGE_HEIGHT;
    private int loadCount;
    private Listener listener;
    /**
     * Index i of imgUrls is loaded into imgViews at index i, and fontUrls maps to fontViews the
     * same way.
     */
    private List<String> imgUrls = new ArrayList<>();
    private List<String> fontUrls = new ArrayList<>();
    private List<ImageView> imgViews = new ArrayList<>();
    private List<ImageView> fontViews = new ArrayList<>();

    public MyPortraitView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public MyPortraitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public MyPortraitView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        IMAGE_WIDTH = DensityUtil.dp2px(context, 296);
        IMAGE_HEIGHT = DensityUtil.dp2px(context, 498);
        View view = inflate(context, R.layout.my_portrait_view, this);
        rlContainer = view.findViewById(R.id.rl_container);
        flContainer = view.findViewById(R.id.fl_container);
        // Must follow the findViewById calls, because createView adds its slots to both
        // containers.
        createView();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Appends a fixed suffix in place to every URL in both lists, turning "a.png" into
     * "a.png-cmps30". A second call appends the suffix again.
     */
    private void processUrl() {
        for (int i = 0; i < imgUrls.size(); i++) {
            String imageUrl = imgUrls.get(i);
            imageUrl += "-cmps30";
            imgUrls.set(i, imageUrl);
        }
        for (int i = 0; i < fontUrls.size(); i++) {
            String imageUrl = fontUrls.get(i);
            imageUrl += "-cmps30";
            fontUrls.set(i, imageUrl);
        }
    }

    /**
     * Call once per instance and before createImage. The first call uses six of the seven image
     * slots. A second call makes imgUrls 12 long, so imgViews.get(7) throws
     * IndexOutOfBoundsException. After createImage both view lists are empty, so any call throws
     * at get(0).
     */
    public void setImages(PortraitResp.Self bean) {
        imgUrls.add(bean.getBackgroundcolor().getUrl());
        if (!TextUtils.isEmpty(bean.getBackgroundcolor().getFont_url())) {
            fontUrls.add(bean.getBackgroundcolor().getFont_url());
        }
        imgUrls.add(bean.getFiveelement().getUrl());
        if (!TextUtils.isEmpty(bean.getFiveelement().getFont_url())) {
            fontUrls.add(bean.getFiveelement().getFont_url());
        }
        imgUrls.add(bean.getMoonandsun().getUrl());
        if (!TextUtils.isEmpty(bean.getMoonandsun().getFont_url())) {
            fontUrls.add(bean.getMoonandsun().getFont_url());
        }
        imgUrls.add(bean.getPlant().getUrl());
        if (!TextUtils.isEmpty(bean.getPlant().getFont_url())) {
            fontUrls.add(bean.getPlant().getFont_url());
        }
        imgUrls.add(bean.getIncarnation().getUrl());
        if (!TextUtils.isEmpty(bean.getIncarnation().getFont_url())) {
            fontUrls.add(bean.getIncarnation().getFont_url());
        }
        imgUrls.add(bean.getPortrait().getUrl());
        if (!TextUtils.isEmpty(bean.getPortrait().getFont_url())) {
            fontUrls.add(bean.getPortrait().getFont_url());
        }
        if (!TextUtils.isEmpty(bean.getAdjective().getFont_url())) {
            fontUrls.add(bean.getAdjective().getFont_url());
        }
        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .skipMemoryCache(true);
        for (int i = 0; i < imgUrls.size(); i++) {
            // Returning false from both callbacks leaves Glide to finish normally, setting the
            // drawable on success and applying its default failure handling. Each successful load,
            // layer or overlay, calls handleLoadDone once.
            Glide.with(context).load(imgUrls.get(i)).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean b) {
                    MyLogger.e("self img onLoadFailed " + o);
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                    MyLogger.e("self img onResourceReady " + o);
                    handleLoadDone();
                    return false;
                }
            }).into(imgViews.get(i));
        }
        for (int i = 0; i < fontUrls.size(); i++) {
            Glide.with(context).load(fontUrls.get(i)).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean b) {
                    MyLogger.e("self font onLoadFailed " + o);
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                    MyLogger.e("self font onResourceReady " + o);
                    handleLoadDone();
                    return false;
                }
            }).into(fontViews.get(i));
        }
    }

    private void handleLoadDone() {
    }

    private void createView() {
        // Seven is the most overlay URLs setImages can add: six sections plus the adjective.
        // Layers use at most six slots, so one image slot always stays empty.
        for (int i = 0; i < 7; i++) {
            ImageView imgView = new ImageView(context);
            // Each slot is as large as the output, so every layer covers the whole frame.
            imgView.setLayoutParams(new ViewGroup.LayoutParams(IMAGE_WIDTH, IMAGE_HEIGHT));
            imgViews.add(imgView);
            rlContainer.addView(imgView);
        }
        for (int i = 0; i < 7; i++) {
            ImageView imgView = new ImageView(context);
            imgView.setLayoutParams(new ViewGroup.LayoutParams(IMAGE_WIDTH, IMAGE_HEIGHT));
            fontViews.add(imgView);
            flContainer.addView(imgView);
        }
    }

    /**
     * Collects URLs by the same rules as the other overload but loads them through
     * GlideUtil.loadWithoutAnimation. It adds no completion callbacks, so nothing here reports when the loads
     * finish.
     */
    public void setImages(PortraitResp.Another bean) {
        imgUrls.add(bean.getBackgroundcolor().getUrl());
        if (!TextUtils.isEmpty(bean.getBackgroundcolor().getFont_url())) {
            fontUrls.add(bean.getBackgroundcolor().getFont_url());
        }
        imgUrls.add(bean.getFiveelement().getUrl());
        if (!TextUtils.isEmpty(bean.getFiveelement().getFont_url())) {
            fontUrls.add(bean.getFiveelement().getFont_url());
        }
        imgUrls.add(bean.getMoonandsun().getUrl());
        if (!TextUtils.isEmpty(bean.getMoonandsun().getFont_url())) {
            fontUrls.add(bean.getMoonandsun().getFont_url());
        }
        imgUrls.add(bean.getPlant().getUrl());
        if (!TextUtils.isEmpty(bean.getPlant().getFont_url())) {
            fontUrls.add(bean.getPlant().getFont_url());
        }
        imgUrls.add(bean.getIncarnation().getUrl());
        if (!TextUtils.isEmpty(bean.getIncarnation().getFont_url())) {
            fontUrls.add(bean.getIncarnation().getFont_url());
        }
        imgUrls.add(bean.getPortrait().getUrl());
        if (!TextUtils.isEmpty(bean.getPortrait().getFont_url())) {
            fontUrls.add(bean.getPortrait().getFont_url());
        }
        if (!TextUtils.isEmpty(bean.getAdjective().getFont_url())) {
            fontUrls.add(bean.getAdjective().getFont_url());
        }
        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .skipMemoryCache(true);
        for (int i = 0; i < imgUrls.size(); i++) {
            GlideUtil.loadWithoutAnimation(context, imgUrls.get(i), imgViews.get(i));
        }
        for (int i = 0; i < fontUrls.size(); i++) {
            GlideUtil.loadWithoutAnimation(context, fontUrls.get(i), fontViews.get(i));
        }
    }

    // Draws the view at its fixed size into a bitmap and removes the layered images.
    public void createImage() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // EXACTLY specs force the fixed dp-derived size whatever the content wants, so the
                // bitmap size never varies between calls.
                int width = MeasureSpec.makeMeasureSpec(IMAGE_WIDTH, MeasureSpec.EXACTLY);
                int height = MeasureSpec.makeMeasureSpec(IMAGE_HEIGHT, MeasureSpec.EXACTLY);
                measure(width, height);
                // Layout must follow measure and come before draw, because the view is off-screen
                // and has no bounds until it is laid out here.
                layout(0, 0, IMAGE_WIDTH, IMAGE_HEIGHT);
                // RGB_565 has no alpha channel, 2 bytes per pixel.
                Bitmap bitmap = Bitmap.createBitmap(IMAGE_WIDTH, IMAGE_HEIGHT, Bitmap.Config.RGB_565);
                Canvas canvas = new Canvas(bitmap);
                draw(canvas);
                // The slots are removed after drawing, so the loaded images are in the bitmap.
                // Afterwards the lists are empty, and no slots remain for a later setImages.
                for (ImageView imageView : imgViews
                        ) {
                    rlContainer.removeView(imageView);
                }
                imgViews.clear();
                for (ImageView imageView : fontViews
                        ) {
                    flContainer.removeView(imageView);
                }
                fontViews.clear();
                // The callback runs on the main thread.
                if (listener != null) {
                    listener.onSuccess(bitmap);
                }
            }
        });
    }

    /**
     * Writes a PNG with a fixed name into the cache directory and returns its path. The path is
     * returned even when the write failed, because exceptions are only printed.
     */
    private String saveImage(Bitmap bitmap) {

        File dir = MyApp.getAppContext().getCacheDir();
        File file = new File(dir, "ProphecyInviteView.png");
        if (file.exists()) {
            file.delete();
        }

        try {
            FileOutputStream stream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            stream.flush();
            stream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file.getAbsolutePath();
    }

    public interface Listener {
        void onSuccess(Bitmap bitmap);
    }

}
