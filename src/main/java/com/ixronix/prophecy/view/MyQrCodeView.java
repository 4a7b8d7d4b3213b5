/*
 * Builds a fixed-size invite card showing the current user's avatar and nickname. It also shows a
 * QR code that encodes MyApp.homeUrl plus a query carrying the user id. createImage draws the card
 * into a bitmap synchronously on the calling thread and passes it to the Listener.
 */
package com.ixronix.prophecy.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixronix.prophecy.R;
import com.ixronix.prophecy.base.MyApp;
import com.ixronix.prophecy.utils.CommonUtilsKt;
import com.ixronix.prophecy.utils.DensityUtil;
import com.ixronix.prophecy.utils.GlideUtil;

import rx.Subscription;

public class MyQrCodeView extends FrameLayout {
    private Context context;
    private ImageView inviteQRCode;
    private int IMAGE_WIDTH;
    private int IMAGE_HEIGHT;
    private Listener listener;
    private Subscription subscription;

    public MyQrCodeView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public MyQrCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public MyQrCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        IMAGE_WIDTH = DensityUtil.dp2px(335);
        IMAGE_HEIGHT = DensityUtil.dp2px(596);
        View view = inflate(context, R.layout.my_qrcode_view, this);
        ImageView ivHeader = view.findViewById(R.id.iv_header);
        GlideUtil.load(context, MyApp.getUser_2().getAvatar(), ivHeader);
        TextView name = view.findViewById(R.id.tv_name);
        name.setText(MyApp.getUser_2().getNick_name());
        inviteQRCode = view.findViewById(R.id.iv_my_qrcode);
        // For a user id of 42, the encoded text is homeUrl followed by
        // "?entry=qrcode&inviter_id=42".
        setQRCodeContent(MyApp.homeUrl + "?entry=qrcode&inviter_id=" + MyApp.getUser_2().getUser_id());
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setQRCodeContent(String content) {
        if (TextUtils.isEmpty(content)) return;
        // The subscription is kept in the field so that the callback can unsubscribe after it sets
        // the first bitmap; later emissions are not delivered.
        subscription = CommonUtilsKt.INSTANCE.createQRCode(content, DensityUtil.dp2px(180))
                .subscribe(bitmap -> {
                    inviteQRCode.setImageBitmap(bitmap);
                    subscription.unsubscribe();
                });
    }

    /**
     * Runs on the caller's thread, so the listener receives the bitmap before this method returns.
     * The exact specs fix the output at 335 by 596 dp converted to pixels.
     */
    public void createImage() {
        int widthSpec = MeasureSpec.makeMeasureSpec(IMAGE_WIDTH, MeasureSpec.EXACTLY);
        int heightSpec = MeasureSpec.makeMeasureSpec(IMAGE_HEIGHT, MeasureSpec.EXACTLY);
        measure(widthSpec, heightSpec);
        layout(0, 0, IMAGE_WIDTH, IMAGE_HEIGHT);
        Bitmap bitmap = Bitmap.createBitmap(IMAGE_WIDTH, IMAGE_HEIGHT, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        draw(canvas);
        if (listener != null) {
            listener.onSuccess(bitmap);
        }
    }

    public interface Listener {
        void onSuccess(Bitmap bitmap);
    }

}
