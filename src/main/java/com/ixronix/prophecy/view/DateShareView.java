/*
 * Builds a fixed-size share card and renders it to a bitmap. The card shows the current user's
 * avatar, nickname and a background chosen by gender, plus a QR code and child views that callers
 * fill in. Every constructor runs initView, which inflates the layout into this FrameLayout and
 * keeps references to the children. The expected order is: fill the exposed views, call
 * setQRCodeContent, then call createImage, which hands the bitmap to the Listener. The QR bitmap
 * is set only when its subscription emits, so it appears in the image only if createImage runs
 * after that.
 */
package com.ixronix.prophecy.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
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

import rx.Subscription;

public class DateShareView extends FrameLayout {

    private Context context;
    private ImageView inviteQRCode, height, weight, academic, industry, prefer;
    private TextView info;
    private Listener listener;
    /**
     * Output size in pixels, assigned in initView. Both the measure specs and the bitmap use these
     * values, so the layout and the pixels always match.
     */
    private int IMAGE_WIDTH;
    private int IMAGE_HEIGHT;
    /**
     * Kept so a later setQRCodeContent call can cancel the previous subscription; each
     * setQRCodeContent call overwrites it.
     */
    private Subscription subscription;

    public DateShareView(@NonNull Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public DateShareView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public DateShareView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        IMAGE_WIDTH = 750;
        IMAGE_HEIGHT = 1334;
        View rootView = View.inflate(context, R.layout.date_share_view, this);
        // Gender 1 switches to the male background; any other value keeps the background declared
        // in the layout.
        if (MyApp.getUser_2().getGender() == 1) {
            rootView.findViewById(R.id.root).setBackgroundResource(R.drawable.date_share_bg_male);
        }
        GlideUtil.load(context, MyApp.getUser_2().getAvatar(), (ImageView) rootView.findViewById(R.id.iv_avatar));
        ((TextView) rootView.findViewById(R.id.tv_name)).setText(MyApp.getUser_2().getNick_name());
        inviteQRCode = rootView.findViewById(R.id.iv_qrcode);
        info = rootView.findViewById(R.id.tv_info);
        height = rootView.findViewById(R.id.iv_height);
        weight = rootView.findViewById(R.id.iv_weight);
        academic = rootView.findViewById(R.id.iv_academic);
        industry = rootView.findViewById(R.id.iv_industry);
        prefer = rootView.findViewById(R.id.iv_prefer);
    }

    /**
     * The getters expose child views so the caller can set text and icons before createImage draws
     * them.
     */
    public TextView getInfo() {
        return info;
    }

    public ImageView getIvHeight() {
        return height;
    }

    public ImageView getWeight() {
        return weight;
    }

    public ImageView getAcademic() {
        return academic;
    }

    public ImageView getIndustry() {
        return industry;
    }

    public ImageView getPrefer() {
        return prefer;
    }

    public interface Listener {

        /**
         * This class always passes null for thumbBitmap, so receivers must build any thumbnail
         * themselves.
         */
        void onSuccess(Bitmap bitmap, Bitmap thumbBitmap);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setQRCodeContent(String content) {
        // Null or empty content is ignored, and any previous QR image stays in place.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        // Only the first emitted bitmap is shown; the subscription is then cancelled, so later
        // emissions are not handled.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        subscription = CommonUtilsKt.INSTANCE.createQRCode(content, 200)
                .take(1)
                .subscribe(bitmap -> {
                    inviteQRCode.setImageBitmap(bitmap);
                });
    }

    // Lays the view out off-screen at a fixed size and renders it into a bitmap
    public void createImage() {

        int widthSpec = MeasureSpec.makeMeasureSpec(IMAGE_WIDTH, MeasureSpec.EXACTLY);
        int heightSpec = MeasureSpec.makeMeasureSpec(IMAGE_HEIGHT, MeasureSpec.EXACTLY);
        measure(widthSpec, heightSpec);
        layout(0, 0, IMAGE_WIDTH, IMAGE_HEIGHT);
        // RGB_565 has no alpha and uses 2 bytes per pixel: 750 × 1334 × 2 = 2,001,000 bytes.
        Bitmap bitmap = Bitmap.createBitmap(IMAGE_WIDTH, IMAGE_HEIGHT, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        draw(canvas);
        if (listener != null) {
            listener.onSuccess(bitmap, null);
        }
    }
}
