/*
 * Builds a shareable lucky-calendar card and renders it to a bitmap. It inflates a layout and
 * fills the title, date, user name, avatar and QR code. It then fills four score, rank and
 * description rows from a DayShipmentDetailResp, and finally draws itself off-screen into a bitmap
 * handed to a Listener. Call setData, and optionally setQRCodeContent, before createImage, because
 * createImage only draws what the child views currently hold. The QR image and avatar arrive
 * asynchronously, so they appear in the output only once they have landed.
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
import android.widget.TextView;

import com.flyco.roundview.RoundTextView;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.base.MyApp;
import com.ixronix.prophecy.http.bean.DayShipmentDetailResp;
import com.ixronix.prophecy.utils.CommonUtils;
import com.ixronix.prophecy.utils.CommonUtilsKt;
import com.ixronix.prophecy.utils.DensityUtil;
import com.ixronix.prophecy.utils.GlideUtil;
import com.ixronix.prophecy.utils.ScreenUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Calendar;

public class LuckyDailyShareView extends FrameLayout {

    private Context context;

    /**
     * Output bitmap size in pixels; initView sets IMAGE_WIDTH to the screen width, and createImage
     * overwrites both fields with the measured size.
     */
    private int IMAGE_WIDTH, IMAGE_HEIGHT;

    ImageView ivTitle;
    TextView tvDate;
    DinMediumAlternateTextView tvCauseScore;
    RoundTextView tvCauseRank;
    TextView tvCauseDesc;
    DinMediumAlternateTextView tvMoneyScore;
    RoundTextView tvMoneyRank;
    TextView tvMoneyDesc;
    DinMediumAlternateTextView tvLoveScore;
    RoundTextView tvLoveRank;
    TextView tvLoveDesc;
    DinMediumAlternateTextView tvHealthScore;
    RoundTextView tvHealthRank;
    TextView tvHealthDesc;
    CircleImageView ivHeader;
    TextView tvName;
    ImageView ivInviteQrcode;

    public LuckyDailyShareView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public LuckyDailyShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public LuckyDailyShareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {

        // The width comes from the screen via the application context, so the shared card matches
        // the device width wherever the view is attached.
        IMAGE_WIDTH = ScreenUtil.getScreenWidth(MyApp.getAppContext());

        // Inflating with this as root attaches the layout as a child, so the findViewById calls
        // below search it; each cast throws ClassCastException if an id is bound to a different
        // view type.
        View view = View.inflate(context, R.layout.lucky_daily_share_view, this);

        ivTitle = view.findViewById(R.id.iv_title);
        tvDate = view.findViewById(R.id.tv_date);
        tvCauseScore = view.findViewById(R.id.tv_cause_score);
        tvCauseRank = view.findViewById(R.id.tv_cause_rank);
        tvCauseDesc = view.findViewById(R.id.tv_cause_desc);
        tvMoneyScore = view.findViewById(R.id.tv_money_score);
        tvMoneyRank = view.findViewById(R.id.tv_money_rank);
        tvMoneyDesc = view.findViewById(R.id.tv_money_desc);
        tvLoveScore = view.findViewById(R.id.tv_love_score);
        tvLoveRank = view.findViewById(R.id.tv_love_rank);
        tvLoveDesc = view.findViewById(R.id.tv_love_desc);
        tvHealthScore = view.findViewById(R.id.tv_health_score);
        tvHealthRank = view.findViewById(R.id.tv_health_rank);
        tvHealthDesc = view.findViewById(R.id.tv_health_desc);
        ivHeader = view.findViewById(R.id.iv_header);
        tvName = view.findViewById(R.id.tv_name);
        ivInviteQrcode = view.findViewById(R.id.iv_invite_qrcode);
    }

    /**
     * type picks the period: 1 for year, 2 for month, and anything else for day. It chooses both
     * the title drawable and the rank string with its arguments. date is shown verbatim and qrCode
     * is encoded into the invite image. resp must supply all four get事业/get金钱/get爱情/get健康 entries,
     * since each is dereferenced without a null check.
     */
    public void setData(int type, String date, String qrCode, DayShipmentDetailResp resp) {

        switch (type) {
            case 1:
                ivTitle.setImageResource(R.drawable.lucky_calendar_title_year);
                break;
            case 2:
                ivTitle.setImageResource(R.drawable.lucky_calendar_title_month);
                break;
            default:
                ivTitle.setImageResource(R.drawable.lucky_calendar_title_day);
                break;
        }

        tvDate.setText(date);

        // QR encoding returns an observable, and the bitmap is set only when it emits, at 56dp
        // converted to pixels, so the image can appear after setData returns.
        CommonUtilsKt.INSTANCE.createQRCode(qrCode, DensityUtil.dp2px(56))
                .subscribe(bitmap -> LuckyDailyShareView.this.ivInviteQrcode.setImageBitmap(bitmap));
        // The user's nick name from MyApp.getUser_2() is joined with a fixed literal suffix; the
        // avatar is loaded into ivHeader through GlideUtil.
        tvName.setText(MyApp.getUser_2().getNick_name() + "的好运日历");
        GlideUtil.load(getContext(), MyApp.getUser_2().getAvatar(), ivHeader);

        // Each score becomes text by concatenation with an empty string, and each description
        // array is joined through CommonUtils.stringArrayConcat.
        tvCauseScore.setText(resp.get事业().getNum() + "");
        tvCauseDesc.setText(CommonUtils.stringArrayConcat(resp.get事业().getDesc()));
        tvMoneyScore.setText(resp.get金钱().getNum() + "");
        tvMoneyDesc.setText(CommonUtils.stringArrayConcat(resp.get金钱().getDesc()));
        tvLoveScore.setText(resp.get爱情().getNum() + "");
        tvLoveDesc.setText(CommonUtils.stringArrayConcat(resp.get爱情().getDesc()));
        tvHealthScore.setText(resp.get健康().getNum() + "");
        tvHealthDesc.setText(CommonUtils.stringArrayConcat(resp.get健康().getDesc()));

        switch (type) {
            case 1:
                // Year view: each rank row formats lucky_calendar_rank_year with only that entry's
                // year rank.
                tvCauseRank.setText(getContext().getString(
                        R.string.lucky_calendar_rank_year, resp.get事业().getYear_rank()));
                tvMoneyRank.setText(getContext().getString(
                        R.string.lucky_calendar_rank_year, resp.get金钱().getYear_rank()));
                tvLoveRank.setText(getContext().getString(
                        R.string.lucky_calendar_rank_year, resp.get爱情().getYear_rank()));
                tvHealthRank.setText(getContext().getString(
                        R.string.lucky_calendar_rank_year, resp.get健康().getYear_rank()));
                break;
            case 2:
                // Month view: the current year from the device calendar is the first format
                // argument, followed by the entry's getYear_rank value.
                int year = Calendar.getInstance().get(Calendar.YEAR);

                tvCauseRank.setText(getContext().getString(
                        R.string.lucky_calendar_rank_month, year, resp.get事业().getYear_rank()));
                tvMoneyRank.setText(getContext().getString(
                        R.string.lucky_calendar_rank_month, year, resp.get金钱().getYear_rank()));
                tvLoveRank.setText(getContext().getString(
                        R.string.lucky_calendar_rank_month, year, resp.get爱情().getYear_rank()));
                tvHealthRank.setText(getContext().getString(
                        R.string.lucky_calendar_rank_month, year, resp.get健康().getYear_rank()));
                break;
            default:
                // Day view: two format arguments, month rank then year rank; for example
                // getMonth_rank 3 and getYear_rank 40 are passed in that order.
                tvCauseRank.setText(getContext().getString(
                        R.string.lucky_calendar_rank_day, resp.get事业().getMonth_rank(), resp.get事业().getYear_rank()));
                tvMoneyRank.setText(getContext().getString(
                        R.string.lucky_calendar_rank_day, resp.get金钱().getMonth_rank(), resp.get金钱().getYear_rank()));
                tvLoveRank.setText(getContext().getString(
                        R.string.lucky_calendar_rank_day, resp.get爱情().getMonth_rank(), resp.get爱情().getYear_rank()));
                tvHealthRank.setText(getContext().getString(
                        R.string.lucky_calendar_rank_day, resp.get健康().getMonth_rank(), resp.get健康().getYear_rank()));
                break;
        }

    }

    /**
     * Read when createImage renders on the main thread, so set it before calling createImage or the bitmap
     * is dropped.
     */
    private Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Re-encodes the QR image at a size of 120 passed as is, with no dp conversion as in setData;
     * null or empty content leaves the current image in place.
     */
    public void setQRCodeContent(String qrCodeContent) {
        if (TextUtils.isEmpty(qrCodeContent)) return;
        CommonUtilsKt.INSTANCE.createQRCode(qrCodeContent, 120)
                .subscribe(bitmap -> LuckyDailyShareView.this.ivInviteQrcode.setImageBitmap(bitmap));
    }

    /**
     * Measures, lays out and draws in a task posted to the main thread, and calls the listener on
     * that same thread.
     */
    public void createImage() {

        // Measure at the fixed width with free height, then render the whole view into a bitmap
        new Handler(Looper.getMainLooper()).post(() -> {

            // EXACTLY pins the width, while UNSPECIFIED with 0 lets the content choose the height,
            // so longer descriptions yield a taller bitmap.
            LuckyDailyShareView.this.measure(View.MeasureSpec.makeMeasureSpec(IMAGE_WIDTH, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

            // The measured sizes replace the fields so layout and the bitmap use exactly what
            // measure produced; layout must precede draw so children have positions.
            IMAGE_WIDTH = LuckyDailyShareView.this.getMeasuredWidth();
            IMAGE_HEIGHT = LuckyDailyShareView.this.getMeasuredHeight();
            LuckyDailyShareView.this.layout(0, 0, IMAGE_WIDTH, IMAGE_HEIGHT);

            // RGB_565 keeps no alpha and uses two bytes per pixel, so a 1080 by 3000 card takes
            // about 6.5 MB.
            Bitmap bitmap = Bitmap.createBitmap(IMAGE_WIDTH, IMAGE_HEIGHT, Bitmap.Config.RGB_565);
            LuckyDailyShareView.this.draw(new Canvas(bitmap));

            if (listener != null) listener.onSuccess(bitmap);
        });

    }

    /**
     * Callback for createImage; success is the only outcome it reports.
     */
    public interface Listener {
        void onSuccess(Bitmap bitmap);
    }

}
