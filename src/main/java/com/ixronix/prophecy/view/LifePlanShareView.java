/*
 * Builds an off-screen share card for a life plan and renders it to a bitmap. initView inflates
 * the layout and adds five timeline rows (icon and point, plus a title and content on the first
 * four) to flContainer at fixed pixel offsets. setProfile fills the header and stores sampleId,
 * and setShareData then reads sampleId to pick the theme, restyles every row and starts an
 * asynchronous QR code request. createImage measures, lays out and draws the whole view into a
 * bitmap and hands it to the Listener. Call setProfile before setShareData, because the theme
 * choice depends on sampleId.
 */
package com.ixronix.prophecy.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.http.HttpConnect;
import com.ixronix.prophecy.http.HttpSubscriber;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.TimeManageGetListResp;
import com.ixronix.prophecy.http.bean.TimeManagerQRCodeResp;
import com.ixronix.prophecy.http.bean.UserProfile;
import com.ixronix.prophecy.ui.fragment.LifePlanFragment;
import com.ixronix.prophecy.utils.CommonUtils;
import com.ixronix.prophecy.utils.CommonUtilsKt;
import com.ixronix.prophecy.utils.GlideUtil;
import com.ixronix.prophecy.utils.TextUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class LifePlanShareView extends FrameLayout {

    /**
     * Indexed by theme - 1, like covers1, covers2 and lineColors; with four entries each, themes 1
     * to 4 are valid and any other value throws ArrayIndexOutOfBoundsException in setShareData.
     */
    private static int[] backgrounds = {
            R.drawable.life_plan_share_bg_theme_white,
            R.drawable.life_plan_share_bg_theme_yellow,
            R.drawable.life_plan_share_bg_theme_black,
            R.drawable.life_plan_share_bg_theme_brown,
    };
    private static int[] covers1 = {
            R.drawable.life_plan_share_cover_theme_white,
            R.drawable.life_plan_share_cover_theme_yellow,
            R.drawable.life_plan_share_cover_theme_black,
            R.drawable.life_plan_share_cover_theme_brown,
    };
    private static int[] covers2 = {
            R.drawable.life_plan_share_cover2_theme_white,
            R.drawable.life_plan_share_cover2_theme_yellow,
            R.drawable.life_plan_share_cover2_theme_black,
            R.drawable.life_plan_share_cover2_theme_brown,
    };
    /**
     * Applied to viewLine by setShareData, using the same theme index as the drawable arrays.
     */
    public static int[] lineColors = {
            0xffe4a300,
            0xff87736a,
            0xffffea00,
            0xffece3cc
    };
    @BindView(R.id.iv_background)
    ImageView ivBackground;
    @BindView(R.id.iv_line)
    ImageView ivLine;
    @BindView(R.id.iv_header)
    CircleImageView ivHeader;
    @BindView(R.id.fl_container)
    FrameLayout flContainer;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.iv_gender)
    ImageView ivGender;
    @BindView(R.id.tv_gender)
    TextView tvGender;
    @BindView(R.id.iv_cover1)
    ImageView ivCover1;
    @BindView(R.id.iv_cover2)
    ImageView ivCover2;

    /**
     * Filled once by initView in row order, so index i in each list is the same timeline row;
     * icons and points hold five views, titles and contents only four.
     */
    private List<ImageView> icons = new ArrayList<>();
    private List<ImageView> points = new ArrayList<>();
    private List<TextView> titles = new ArrayList<>();
    private List<TextView> contents = new ArrayList<>();

    /**
     * Top margins in raw pixels inside flContainer, one per row; titlesY and contentsY have four
     * entries, matching the i < 4 guard that gives the fifth row no text.
     */
    private int[] iconsY = {234, 390, 550, 710, 870};
    private int[] pointsY = {302, 464, 624, 784, 944};
    private int[] titlesY = {338, 500, 660, 820};
    private int[] contentsY = {390, 552, 712, 872};

    private Listener listener;
    private int sampleId;
    @BindView(R.id.iv_qrcode)
    ImageView ivQrcode;

    public LifePlanShareView(@NonNull Context context) {
        super(context);
        initView();
    }

    public LifePlanShareView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LifePlanShareView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Runs from every constructor and must finish before any setter, since setShareData indexes
     * the row lists built here.
     */
    private void initView() {
        View view = View.inflate(this.getContext(), R.layout.life_plan_share_view, this);
        ButterKnife.bind(this, view);

        for (int i = 0; i <= 4; i++) {
            ImageView ivIcon = new ImageView(getContext());
            ImageView ivPoint = new ImageView(getContext());

            LayoutParams iconParams = new LayoutParams(60, 60);
            iconParams.topMargin = iconsY[i];
            LayoutParams pointParams = new LayoutParams(32, 32);
            pointParams.topMargin = pointsY[i];
            // Even rows sit against the right edge and odd rows against the left; for i = 1 the
            // icon is 186px from the left at top 390 and its point 196px from the left at top 464.
            boolean left = i % 2 != 0;
            if (left) {
                iconParams.leftMargin = 186;
                iconParams.gravity = Gravity.LEFT;
                pointParams.gravity = Gravity.LEFT;
                pointParams.leftMargin = 196;
            } else {
                iconParams.rightMargin = 180;
                iconParams.gravity = Gravity.RIGHT;
                pointParams.gravity = Gravity.RIGHT;
                pointParams.rightMargin = 194;
            }
            ivIcon.setLayoutParams(iconParams);
            ivIcon.setImageResource(R.drawable.ic_clever_bag_cause);
            ivPoint.setLayoutParams(pointParams);
            ivPoint.setImageResource(R.drawable.life_plan_point_future_theme_black);
            flContainer.addView(ivIcon);
            flContainer.addView(ivPoint);
            icons.add(ivIcon);
            points.add(ivPoint);
            // The fifth row (i = 4) gets only an icon and a point.
            if (i < 4) {
                TextView tvTitle = new HYYaKuHeiTextView(getContext());
                TextView tvContent = new TextView(getContext());
                LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                titleParams.topMargin = titlesY[i];
                LayoutParams contentParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                contentParams.topMargin = contentsY[i];
                if (left) {
                    titleParams.leftMargin = 80;
                    titleParams.gravity = Gravity.LEFT;
                    contentParams.gravity = Gravity.LEFT;
                    // Each side gets a 124px inner margin and 282px on the other side, so row text
                    // stays in its own half of the card.
                    contentParams.leftMargin = 124;
                    contentParams.rightMargin = 282;
                } else {
                    titleParams.rightMargin = 76;
                    titleParams.gravity = Gravity.RIGHT;
                    contentParams.gravity = Gravity.RIGHT;
                    contentParams.rightMargin = 124;
                    contentParams.leftMargin = 282;
                }
                tvTitle.setLayoutParams(titleParams);
                tvTitle.setMinWidth(260);
                // These texts and colours are only initial values; setShareData overwrites them
                // for each row.
                tvTitle.setText("出生于");
                tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, 32);
                tvTitle.setTextColor(0xffffffff);
                tvTitle.setGravity(Gravity.CENTER);
                tvContent.setLayoutParams(contentParams);
                tvContent.setMinWidth(172);
                tvContent.setGravity(Gravity.CENTER);
                tvContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, 24);
                tvContent.setTextColor(0xffffffff);
                tvContent.setText("1990年 / 浙江 杭州");
                titles.add(tvTitle);
                contents.add(tvContent);
                flContainer.addView(tvTitle);
                flContainer.addView(tvContent);
            }
        }
    }

    /**
     * Needs at least five entries in data (indices 0 to 4 are read) and, once a positive sampleId
     * has been stored by setProfile, always uses theme 1.
     */
    public void setShareData(List<TimeManageGetListResp.Data> data, int theme, SHARE_MEDIA shareMedia) {
        if (sampleId > 0) {
            theme = 1;
        }
        // Themes are 1-based while the style arrays here and in LifePlanFragment are 0-based.
        int index = theme - 1;
        for (int i = 0; i <= 4; i++) {
            TimeManageGetListResp.Data itemData = data.get(i);
            GlideUtil.load(getContext(), CommonUtils.getTimeManageIconById(itemData.getIcon_id(), theme), icons.get(i));
            // is_future 0 picks the past point, 1 the current one, and any other value the future
            // one.
            points.get(i).setImageResource(itemData.is_future() == 0 ? LifePlanFragment.pastPoints[index] : itemData.is_future() == 1 ? LifePlanFragment.nowPoints[index] : LifePlanFragment.futurePoints[index]);
            if (i < 4) {
                titles.get(i).setText(itemData.getDiy_title());
                TextView tvContent = contents.get(i);
                tvContent.setText(itemData.getContent());
                // Content of up to 14 characters is centred; longer text is aligned to the card
                // edge of its row, so row 0 aligns right and row 1 aligns left.
                tvContent.setGravity(itemData.getContent().length() <= 14 ? Gravity.CENTER : i % 2 == 0 ? Gravity.RIGHT : Gravity.LEFT);
                titles.get(i).setTextColor(LifePlanFragment.titleColors[index]);
                tvContent.setTextColor(LifePlanFragment.contentColors[index]);
                // Only hidden titles change layout; a visible title leaves the content at its
                // contentsY offset.
                if (itemData.getTitle_hidden() == 1) {
                    titles.get(i).setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(titles.get(i), View.GONE);
                    // Move the content up into the hidden title's place
                    LayoutParams contentParams = (LayoutParams) contents.get(i).getLayoutParams();
                    contentParams.topMargin = ((LayoutParams) titles.get(i).getLayoutParams()).topMargin;
                    contents.get(i).setLayoutParams(contentParams);
                }
            }

        }
        tvName.setTextColor(LifePlanFragment.titleColors[index]);
        tvGender.setTextColor(LifePlanFragment.titleColors[index]);
        ivLine.setColorFilter(LifePlanFragment.circleColors[index]);
        ivBackground.setImageResource(backgrounds[index]);
        ivCover1.setImageResource(covers1[index]);
        ivCover2.setImageResource(covers2[index]);
        // The QR image arrives asynchronously, so a bitmap taken with createImage before
        // onResponse runs will not show it; sampleId is sent only when positive, otherwise null.
        HttpConnect.INSTANCE.getQrcodeByTheme(theme, sampleId > 0 ? sampleId : null,1)
                .subscribe(new HttpSubscriber<BaseBean<TimeManagerQRCodeResp>>(getContext()) {
                    @Override
                    public void onResponse(BaseBean<TimeManagerQRCodeResp> response) {
                        // Sharing to WeChat Moments uses a different QR payload from every other
                        // share target.
                        if (shareMedia == SHARE_MEDIA.WEIXIN_CIRCLE) {
                            ivQrcode.setImageBitmap(CommonUtilsKt.INSTANCE.getBitmapFromBase64(response.getResult().getQrcode_base64_pyq_godetail()));
                        } else {
                            ivQrcode.setImageBitmap(CommonUtilsKt.INSTANCE.getBitmapFromBase64(response.getResult().getQrcode_base64()));
                        }
                    }
                });
        viewLine.setBackgroundColor(lineColors[index]);
    }

    /**
     * Stores sampleId for the next setShareData call. The display name falls back to the nickname
     * when the name is empty, and gender 1 shows male while any other value shows female.
     */
    public void setProfile(UserProfile profile, int sampleId) {
        this.sampleId = sampleId;
        GlideUtil.load(getContext(), profile.getAvatar(), ivHeader, R.drawable.user_avatar);
        tvName.setText(TextUtils.isNotEmpty(profile.getName()) ? profile.getName() : profile.getNick_name());
        tvGender.setText(profile.getGender() == 1 ? "男性" : "女性");
        ivGender.setImageResource(profile.getGender() == 1 ? R.drawable.icon_life_plan_male : R.drawable.icon_life_plan_female);
    }

    /**
     * Renders the view without attaching it to a window and reports the bitmap on the new
     * background thread, not on the caller's thread.
     */
    public void createImage() {
        new Handler(Looper.getMainLooper()).post(() -> {
            //强制View重新进行绘制流程
            measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            // With both specs UNSPECIFIED the children decide the size, and that measured size is
            // reused for both layout and the bitmap.
            int viewWidth = getMeasuredWidth();
            int viewHeight = getMeasuredHeight();
            layout(0, 0, viewWidth, viewHeight);
            // RGB_565 has no alpha channel and uses two bytes per pixel.
            Bitmap bitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.RGB_565);
            Canvas cv = new Canvas(bitmap);
            draw(cv);
            new Thread(() -> {
                // With no listener set, the drawn bitmap is discarded.
                if (listener != null) {
                    listener.onSuccess(bitmap);
                }
            }).start();
        });
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onSuccess(Bitmap bitmap);
    }
}
