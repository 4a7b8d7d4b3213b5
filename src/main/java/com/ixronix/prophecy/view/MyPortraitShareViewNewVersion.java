/*
 * Builds an off-screen share card and renders it into one bitmap. The card shows the current
 * user's avatar, a title built from the nickname, an invite text chosen by gender, a QR code and a
 * stack of layered portrait images. setImages must run before createImage: it collects layer and
 * overlay URLs from the response bean and adds one ImageView per URL to two stacked containers.
 * createImage measures the view at its natural size and draws it into a bitmap on the main thread. It
 * then removes those added ImageViews and hands the bitmap to the Listener.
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

public class MyPortraitShareViewNewVersion extends FrameLayout {
    private Context context;
    private ImageView ivHeader;
    private TextView tvTitle;
    private TextView tvDesc;
    private TextView tvInvite;
    private ImageView inviteQRCode;
    private ImageView inviteAvatar;
    private FrameLayout rlContainer;
    private FrameLayout flContainer;
    private TextView name;
    /**
     * Set to 750 and 1460 pixels in initView, then overwritten by createImage with the measured
     * size. setImages uses IMAGE_WIDTH as the width of each layer, so layers added after
     * createImage take the measured width.
     */
    private int IMAGE_WIDTH;
    private int IMAGE_HEIGHT;
    private Listener listener;
    /**
     * imgUrls and imgViews grow in step, so the view at index i loads imgUrls at index i; fontUrls
     * and fontViews pair up the same way.
     */
    private List<String> imgUrls = new ArrayList<>();
    private List<String> fontUrls = new ArrayList<>();
    private List<ImageView> imgViews = new ArrayList<>();
    private List<ImageView> fontViews = new ArrayList<>();

    public MyPortraitShareViewNewVersion(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public MyPortraitShareViewNewVersion(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public MyPortraitShareViewNewVersion(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        IMAGE_WIDTH = 750;
        IMAGE_HEIGHT = 1460;
        // Inflating with this as the root attaches the layout to this FrameLayout, so the
        // findViewById calls below search the inflated children.
        View view = inflate(context, R.layout.my_portrait_view_share_v2, this);
        inviteQRCode = view.findViewById(R.id.iv_qrcode);
        name = view.findViewById(R.id.tv_name);
        rlContainer = view.findViewById(R.id.rl_container);
        flContainer = view.findViewById(R.id.fl_container);
        ivHeader = view.findViewById(R.id.iv_header);
        // getUser_2() is dereferenced with no null check here and below, so a user must be
        // available when the view is constructed.
        GlideUtil.load(MyApp.getAppContext(), MyApp.getUser_2().getAvatar(), ivHeader);
        tvDesc = view.findViewById(R.id.tv_desc);
        tvTitle = view.findViewById(R.id.tv_title);
        tvTitle.setText(MyApp.getUser_2().getNick_name() + "的内在人格形象");
        tvInvite = view.findViewById(R.id.tv_invite);
        // A gender of 1 selects the first of the two fixed texts; any other value selects the
        // second.
        tvInvite.setText((MyApp.getUser_2().getGender() == 1 ? "扫码查看你的内在人格\n还能分析跟他的契合度" : "扫码查看你的内在人格\n还能分析跟她的契合度"));
    }

    public ImageView getInviteQRCode() {
        return inviteQRCode;
    }

    public TextView getName() {
        return name;
    }

    public void setDesc(String desc) {
        tvDesc.setText(desc);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setQRCodeContent(String content) {
        // Null or empty content returns early and leaves the current QR image in place.
        if (TextUtils.isEmpty(content)) return;
        // The QR bitmap arrives through the subscribe callback, which puts it into inviteQRCode;
        // 120 is the size argument passed to createQRCode.
        CommonUtilsKt.INSTANCE.createQRCode(content, 120)
                .subscribe(bitmap -> {
                    inviteQRCode.setImageBitmap(bitmap);
                });
    }

    public void setQRCode(int resource) {
        inviteQRCode.setImageResource(resource);
    }

    public void setName(String name) {
        // String.format renders a null name as the text "null" followed by the fixed suffix.
        this.name.setText(String.format("%s的天生人格", name));
    }

    /**
     * Six layer URLs are always added, even if empty, while each overlay URL is added only when
     * non-empty. One call therefore grows imgUrls by 6 and fontUrls by 0 to 7, and the adjective
     * contributes only an overlay.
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
        // The loop covers the whole imgUrls list, so a second call before createImage also builds new views for the
        // URLs from the first call. In a FrameLayout, later children draw on top, so the layer
        // order above is the stacking order.
        for (int i = 0; i < imgUrls.size(); i++) {
            ImageView imgView = new ImageView(context);
            imgView.setLayoutParams(new ViewGroup.LayoutParams(IMAGE_WIDTH, 1300));
            rlContainer.addView(imgView);
            imgViews.add(imgView);
            GlideUtil.load(context, imgUrls.get(i), imgView);
        }
        // Overlays are 1240 pixels tall against 1300 for the layers, and they sit in a separate
        // container from the layers.
        for (int i = 0; i < fontUrls.size(); i++) {
            ImageView imgView = new ImageView(context);
            imgView.setLayoutParams(new ViewGroup.LayoutParams(IMAGE_WIDTH, 1240));
            flContainer.addView(imgView);
            fontViews.add(imgView);
            GlideUtil.load(context, fontUrls.get(i), imgView);
        }
    }

    // Measures the view at its natural size, draws it into a bitmap and removes the layered images.
    public void createImage() {
        // Everything below is posted to the main thread, so listener.onSuccess is also called on
        // the main thread, after this method returns.
        new Handler(Looper.getMainLooper()).post(() -> {
            // With UNSPECIFIED specs, children take their desired size, so the bitmap size follows
            // the content rather than the initial 750 by 1460.
            int widthSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            int heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            measure(widthSpec, heightSpec);
            IMAGE_WIDTH = getMeasuredWidth();
            IMAGE_HEIGHT = getMeasuredHeight();
            layout(0, 0, IMAGE_WIDTH, IMAGE_HEIGHT);
            // RGB_565 stores 2 bytes per pixel with no alpha. At 750 by 1460 pixels that is
            // 1,095,000 pixels, or 2,190,000 bytes.
            Bitmap bitmap = Bitmap.createBitmap(IMAGE_WIDTH, IMAGE_HEIGHT, Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            draw(canvas);
            // The views are removed only after drawing, so they appear in the bitmap. The URL
            // lists are cleared as well.
            for (ImageView imageView : imgViews
            ) {
                rlContainer.removeView(imageView);
            }
            imgViews.clear();
            imgUrls.clear();
            fontUrls.clear();
            for (ImageView imageView : fontViews
            ) {
                flContainer.removeView(imageView);
            }
            fontViews.clear();
            if (listener != null) {
                // The second argument is always null from this method.
                listener.onSuccess(bitmap, null);
            }
        });
    }

    /**
     * Writes the bitmap as PNG to a fixed file name in the cache directory, deleting any earlier
     * file first. Write errors are only printed, so the path is returned even when nothing was
     * written.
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

    public void setQRCode(String content) {
        GlideUtil.load(MyApp.getAppContext(), content, inviteQRCode);
    }

    /**
     * createImage always passes null for evaluateBitmap.
     */
    public interface Listener {
        void onSuccess(Bitmap bitmap, Bitmap evaluateBitmap);
    }

}
