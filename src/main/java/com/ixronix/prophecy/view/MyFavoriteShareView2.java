/*
 * Builds an off-screen share card from the signed-in user held by MyApp. The constructors inflate
 * the layout and fill in the background, the header border colour, the avatar, a shortened
 * nickname and a highlighted message, so each instance reflects the user as they were at
 * construction. Callers may then set a QR image and a header URL, register a Listener, and call
 * createImage.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixronix.prophecy.R;
import com.ixronix.prophecy.base.MyApp;
import com.ixronix.prophecy.utils.CommonUtils;
import com.ixronix.prophecy.utils.CommonUtilsKt;
import com.ixronix.prophecy.utils.GlideUtil;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyFavoriteShareView2 extends FrameLayout {
    private CircleImageView ivHeader;
    private ImageView inviteQRCode;
    private CircleImageView ivAvatar;
    private TextView tvInvite;
    private TextView tvMessage;
    private RelativeLayout rlShare;
    private Listener listener;

    private LinearLayout rootView;

    /**
     * onSuccess is called on the UI thread, where createImage draws.
     */
    public interface Listener {
        void onSuccess(Bitmap bitmap);
    }

    public MyFavoriteShareView2(Context context) {
        super(context);
        initView();
    }

    public MyFavoriteShareView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MyFavoriteShareView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        View view = View.inflate(getContext(), R.layout.my_favorite_share_view2, this);

        rootView = view.findViewById(R.id.rootview);
        // Gender 1 selects the first background and any other value selects the second.
        rootView.setBackgroundResource(MyApp.getUser_2().getGender() == 1 ?
                R.drawable.bg_my_favorite_male :
                R.drawable.bg_my_favorite_female
        );

        ivHeader = view.findViewById(R.id.iv_header);
        int so = MyApp.getUser_2().getSexual_orientation();
        // no orientation set: assume the opposite gender
        if (so == 0) {
            if (MyApp.getUser_2().getGender() == 1) {
                so = 2;
            } else {
                so = 1;
            }
        }
        // Orientation 1 picks the first border colour and any other value picks the second. With
        // the fallback above, a gender-1 user with no orientation ends up with so = 2 and
        // therefore the second colour.
        ivHeader.setBorderColor(so == 1 ? 0xFF8B9BFF : 0xFFFFA593);
        inviteQRCode = view.findViewById(R.id.iv_qrcode);
        ivAvatar = view.findViewById(R.id.iv_avatar);
        GlideUtil.load(MyApp.getAppContext(), MyApp.getUser_2().getAvatar(), ivAvatar);
        tvInvite = view.findViewById(R.id.tv_invite);
        String name = MyApp.getUser_2().getNick_name();
        // Nicknames longer than four characters are cut to the first four plus an ellipsis, so
        // "abcdefg" becomes "abcd...". Shorter names are used whole.
        if (name.length() > 4) {
            name = name.substring(0, 4) + "...";
        }
        // replace swaps the placeholder s in the template for the name. The name is inserted as it
        // is, so an s inside it is kept.
        tvInvite.setText("这是s心动的人".replace("s", name));
        tvMessage = view.findViewById(R.id.tv_message);
        tvMessage.setText(CommonUtils.setTextSpanColor("免费看你心动的人长什么样", "心动", 0xFFF06D85));
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setQRCodeContent(String msg) {
        // Null or empty input returns early and keeps whatever QR image was shown before.
        if (TextUtils.isEmpty(msg)) return;
        inviteQRCode.setImageBitmap(CommonUtilsKt.INSTANCE.getBitmapFromBase64(msg));
    }

    public void setHeader(String url) {
        if (com.ixronix.prophecy.utils.TextUtils.isNotEmpty(url)) {
            GlideUtil.load(getContext(), url, ivHeader);
        }
    }

    public void createImage() {
        new Handler(Looper.getMainLooper()).post(() -> {
            // Size-0 UNSPECIFIED specs let the card measure to its content's natural size, so the
            // bitmap matches the layout rather than any parent.
            int width = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            int height = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            this.measure(width, height);
            int w = this.getMeasuredWidth();
            int h = this.getMeasuredHeight();
            this.layout(0, 0, w, h);
            // RGB_565 keeps no alpha channel, so the card is drawn fully opaque.
            Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
            Canvas c = new Canvas(b);
            this.draw(c);
            // With no listener registered, the drawn bitmap is dropped.
            if (listener != null) listener.onSuccess(b);
        });
    }
}
