/*
 * Builds an offscreen share card for the current user and renders it into a Bitmap. initView
 * inflates the layout and fills the avatar, invite text and background from MyApp.getUser_2().
 * Callers then supply the QR code and content image, and createImage measures, lays out and draws
 * the whole frame on the main thread, passing the bitmap to the Listener. setListener must be called
 * before createImage for the result to be delivered.
 */
package com.ixronix.prophecy.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixronix.prophecy.R;
import com.ixronix.prophecy.base.MyApp;
import com.ixronix.prophecy.utils.CommonUtils;
import com.ixronix.prophecy.utils.CommonUtilsKt;
import com.ixronix.prophecy.utils.GlideUtil;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyFavoriteShareView extends FrameLayout {

    private CircleImageView ivAvatar;
    private ImageView ivContent;
    private ImageView inviteQRCode;
    private RelativeLayout rlShare;
    private TextView tvInvite;
    private TextView tvMessage;
    private Listener listener;

    public MyFavoriteShareView(Context context) {
        super(context);
        initView();
    }

    public MyFavoriteShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MyFavoriteShareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        View view = View.inflate(getContext(), R.layout.my_favorite_share_view, this);

        rlShare = view.findViewById(R.id.rl_share);
        inviteQRCode = view.findViewById(R.id.iv_qrcode);
        ivAvatar = view.findViewById(R.id.iv_avatar);
        ivContent = view.findViewById(R.id.iv_content);
        // MyApp.getUser_2() must already return a user here, since avatar, nickname and gender are
        // read during construction.
        GlideUtil.load(MyApp.getAppContext(), MyApp.getUser_2().getAvatar(), ivAvatar);
        tvInvite = view.findViewById(R.id.tv_invite);

        String nickName = MyApp.getUser_2().getNick_name();
        // Names longer than five characters are cut, e.g. "abcdefg" becomes "abcde...".
        if (nickName.length() > 5) {
            nickName = nickName.substring(0, 5) + "...";
        }
        tvInvite.setText("s邀请你来玩".replace("s", nickName));
        tvMessage = view.findViewById(R.id.tv_message);
        tvMessage.setText(CommonUtils.setTextSpanColor("扫码免费找到心动的人是谁", "心动", 0xffF06D85));

        // Gender 1 gets the first color pair, and any other value, including 0, gets the second.
        // Both gradients run bottom-left to top-right.
        if (MyApp.getUser_2().getGender() == 1) {
            int[] colors = new int[]{0xffFF9B6E, 0xffF8C11C};
            rlShare.setBackground(CommonUtilsKt.INSTANCE.getGradientDrawable(GradientDrawable.Orientation.BL_TR, colors, 0, 0, 0));
        } else {
            int[] colors = new int[]{0xffFF689C, 0xffFFAB92};
            rlShare.setBackground(CommonUtilsKt.INSTANCE.getGradientDrawable(GradientDrawable.Orientation.BL_TR, colors, 0, 0, 0));
        }

    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Empty or null input is ignored, leaving the previous image in place.
     */
    public void setQRCodeContent(String base64) {
        if (TextUtils.isEmpty(base64)) {
            return;
        }
        inviteQRCode.setImageBitmap(CommonUtilsKt.INSTANCE.getBitmapFromBase64(base64));
    }

    public void setContentImage(String url) {
        if (com.ixronix.prophecy.utils.TextUtils.isNotEmpty(url)) {
            GlideUtil.load(getContext(), url, ivContent);
        }
    }

    public void createImage() {
        new Handler(Looper.getMainLooper()).post(() -> {
            // UNSPECIFIED with size 0 lets the view take its natural size, so the bitmap matches
            // the content rather than any parent.
            int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            measure(width, height);
            int offsetLeft = getMeasuredWidth();
            int offsetTop = getMeasuredHeight();
            layout(0, 0, offsetLeft, offsetTop);
            // RGB_565 has no alpha channel, so areas the layout leaves unpainted come out black.
            Bitmap bitmap = Bitmap.createBitmap(offsetLeft, offsetTop, Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            draw(canvas);
            // onSuccess runs on a worker thread, so a listener that touches views must switch
            // to the main thread itself.
            if (listener != null) {
                Listener target = listener;
                new Thread(() -> target.onSuccess(bitmap)).start();
            }
        });
    }

    public interface Listener {
        void onSuccess(Bitmap bitmap);
    }
}
