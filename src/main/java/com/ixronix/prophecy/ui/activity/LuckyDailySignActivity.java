/*
 * Shows a lucky-calendar reading for a year, month or day chosen by the caller, and lets the user
 * share it as an image. onCreate reads the type and date from the intent. initView then picks the
 * title and the timeType string, writes the date in Chinese numerals into both date views and asks
 * the presenter for a share URL. onResume requests the detail for the formatted date, and the
 * response fills the four fixed score cards and the list of other entries. The share buttons are
 * bound only when a detail response arrives; they render an image, cached after the first build,
 * and pass it to the share helper.
 */
package com.ixronix.prophecy.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.roundview.RoundTextView;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.base.BaseActivity;
import com.ixronix.prophecy.base.MyApp;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.DayShipmentDetail;
import com.ixronix.prophecy.http.bean.DayShipmentDetailResp;
import com.ixronix.prophecy.http.bean.DayShipmentResp;
import com.ixronix.prophecy.http.bean.ShareUrlResp;
import com.ixronix.prophecy.ui.contract.LuckyDailySignContract;
import com.ixronix.prophecy.ui.presenter.LuckyDailySignPresenter;
import com.ixronix.prophecy.utils.CommonUtils;
import com.ixronix.prophecy.utils.CommonUtilsKt;
import com.ixronix.prophecy.utils.DensityUtil;
import com.ixronix.prophecy.utils.GlideUtil;
import com.ixronix.prophecy.utils.ListUtil;
import com.ixronix.prophecy.utils.RVUtils;
import com.ixronix.prophecy.utils.TimeUtils;
import com.ixronix.prophecy.utils.ToastShow;
import com.ixronix.prophecy.view.CustomProgressDialog;
import com.ixronix.prophecy.view.DinMediumAlternateTextView;
import com.ixronix.prophecy.view.LuckyDailyShareView;
import com.umeng.socialize.bean.SHARE_MEDIA;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class LuckyDailySignActivity extends BaseActivity<LuckyDailySignPresenter> implements LuckyDailySignContract.View {
    /**
     * Index i holds the Chinese numeral for i, so a digit or a month number from 1 to 12 can be
     * used directly as the index. Index 0 is the zero sign, used for year digits and for padding
     * single-digit days.
     */
    private static final String[] CN_NUMBER_NAME = {"〇", "一", "二", "三", "四", "五", "六", "七", "八", "九", "十", "十一", "十二"};

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.iv_title)
    ImageView ivTitle;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_cause_score)
    DinMediumAlternateTextView tvCauseScore;
    @BindView(R.id.tv_cause_rank)
    RoundTextView tvCauseRank;
    @BindView(R.id.tv_cause_desc)
    TextView tvCauseDesc;
    @BindView(R.id.tv_money_score)
    DinMediumAlternateTextView tvMoneyScore;
    @BindView(R.id.tv_money_rank)
    RoundTextView tvMoneyRank;
    @BindView(R.id.tv_money_desc)
    TextView tvMoneyDesc;
    @BindView(R.id.tv_love_score)
    DinMediumAlternateTextView tvLoveScore;
    @BindView(R.id.tv_love_rank)
    RoundTextView tvLoveRank;
    @BindView(R.id.tv_love_desc)
    TextView tvLoveDesc;
    @BindView(R.id.tv_health_score)
    DinMediumAlternateTextView tvHealthScore;
    @BindView(R.id.tv_health_rank)
    RoundTextView tvHealthRank;
    @BindView(R.id.tv_health_desc)
    TextView tvHealthDesc;
    @BindView(R.id.iv_wx)
    ImageView ivWx;
    @BindView(R.id.iv_circle)
    ImageView ivCircle;
    @BindView(R.id.iv_qq)
    ImageView ivQq;
    @BindView(R.id.iv_qzone)
    ImageView ivQzone;
    @BindView(R.id.iv_weibo)
    ImageView ivWeibo;
    @BindView(R.id.iv_header)
    CircleImageView ivHeader;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_invite_qrcode)
    ImageView ivInviteQrcode;
    @BindView(R.id.ll_share_menu)
    LinearLayout llShareMenu;
    @BindView(R.id.ll_qrcode)
    LinearLayout llQrcode;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;

    @BindView(R.id.iv_title2)
    ImageView ivTitle2;
    @BindView(R.id.tv_date2)
    TextView tvDate2;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    @BindView(R.id.iv_wx2)
    ImageView ivWx2;
    @BindView(R.id.iv_circle2)
    ImageView ivCircle2;
    @BindView(R.id.iv_qq2)
    ImageView ivQq2;
    @BindView(R.id.iv_qzone2)
    ImageView ivQzone2;
    @BindView(R.id.iv_weibo2)
    ImageView ivWeibo2;
    @BindView(R.id.ll_share_menu2)
    LinearLayout llShareMenu2;
    @BindView(R.id.ll_content2)
    LinearLayout llContent2;
    @BindView(R.id.iv_close2)
    ImageView ivClose2;
    @BindView(R.id.rl_content2)
    RelativeLayout rlContent2;

    /**
     * QR code for the share URL, built at most once per activity instance; while it is null, each
     * share-URL response tries to build it.
     */
    private Bitmap qrcode;
    private int currentType; // 1:年 2:月 3:日
    /**
     * One of "year", "month" or "day", set in initView from currentType and sent with every detail
     * request.
     */
    private String timeType;
    /**
     * Last response that passed CommonUtils.checkResp; the score cards, the list and the share
     * image are all built from it.
     */
    private DayShipmentDetailResp detailResp;
    private ShareUrlResp shareUrlResp;
    /**
     * Entries shown below the header. It is refilled in place rather than replaced, because the
     * adapter was built over this list object.
     */
    private List<DayShipmentDetail> details = new ArrayList<>();
    private Adapter adapter;
    private CustomProgressDialog progressDialog;
    /**
     * Set by a share button just before processShare or processShare2 reads it.
     */
    private SHARE_MEDIA shareMedia;
    /**
     * Capture of rlContent made by processShare2.
     */
    private Bitmap bitmap;
    /**
     * Chosen date decoded from the intent; it drives both the date text and the request date.
     */
    private Calendar selectDate;

    @Override
    protected void initView() {
        // Attached first so that the getShareUrl call at the end of this method has a view to
        // report to.
        mPresenter.attachView(this, this);
        // The list header is inflated here, and ivTitle2 and tvDate2 are rebound to its copies.
        // The title and date set below therefore land in the header the adapter shows, not in the
        // views bound from the activity layout.
        View headerView = LayoutInflater.from(pContext).inflate(R.layout.lucky_daily_sign_header, null);
        ivTitle2 = headerView.findViewById(R.id.iv_title2);
        tvDate2 = headerView.findViewById(R.id.tv_date2);
        // Type 1 is year and 2 is month; any other value, including the default 3 from onCreate,
        // is treated as a day.
        switch (currentType) {
            case 1:
                timeType = "year";
                ivTitle.setImageResource(R.drawable.lucky_calendar_title_year);
                ivTitle2.setImageResource(R.drawable.lucky_calendar_title_year);
                break;
            case 2:
                timeType = "month";
                ivTitle.setImageResource(R.drawable.lucky_calendar_title_month);
                ivTitle2.setImageResource(R.drawable.lucky_calendar_title_month);
                break;
            default:
                timeType = "day";
                ivTitle.setImageResource(R.drawable.lucky_calendar_title_day);
                ivTitle2.setImageResource(R.drawable.lucky_calendar_title_day);
                break;
        }
        ivClose.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            finish();
        });
        ivClose2.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            finish();
        });
        GlideUtil.load(LuckyDailySignActivity.this, MyApp.getUser_2().getAvatar(), ivHeader);
        tvName.setText(MyApp.getUser_2().getNick_name() + "的好运日历");
        RVUtils.setLinearLayout(recyclerview, pContext);
        adapter = new Adapter(R.layout.item_daily_lucky, details);
        recyclerview.setAdapter(adapter);
        // The header is attached before updateYearDayText runs, so tvDate2 already points at the
        // header view when it is written.
        adapter.setHeaderView(headerView);
        updateYearDayText();
        // The answer arrives in getShareUrlResp, which stores the URL for sharing and builds the
        // QR code.
        mPresenter.getShareUrl("calendar");
    }

    /**
     * Spells selectDate in Chinese numerals. The year goes digit by digit, so 2019 gives 二〇一九年,
     * and the month comes from the table, so 7 gives 七月. Type 1 and type 2 stop there; the day
     * view goes on to the day. tvDate and tvDate2 always receive the same text.
     */
    private void updateYearDayText() {
        String yearStr = String.valueOf(selectDate.get(Calendar.YEAR));
        int monthInt = selectDate.get(Calendar.MONTH) + 1;
        String dayStr = String.valueOf(selectDate.get(Calendar.DAY_OF_MONTH));
        StringBuilder stringBuilder = new StringBuilder();
        // Each year digit is looked up separately, so 2008 becomes 二〇〇八 rather than a spoken
        // number.
        for (int i = 0; i < yearStr.length(); i++) {
            String valueStr = String.valueOf(yearStr.charAt(i));
            valueStr = CN_NUMBER_NAME[Integer.valueOf(valueStr)];
            stringBuilder.append(valueStr);
        }
        stringBuilder.append("年");
        // The year view stops after the year; the else branch adds the month for every other type.
        if (currentType == 1) {
            tvDate.setText(stringBuilder.toString());
            tvDate2.setText(stringBuilder.toString());
            return;
        } else {
            stringBuilder.append(CN_NUMBER_NAME[monthInt]);
            stringBuilder.append("月");
        }
        // The month view ends with 月份, e.g. 二〇一九年七月份.
        if (currentType == 2) {
            stringBuilder.append("份");
            tvDate.setText(stringBuilder.toString());
            tvDate2.setText(stringBuilder.toString());
            return;
        }
        // A two-digit day uses the tens word plus the units numeral, and a units digit of 0 writes
        // only the tens word. Traces: 10 gives 十, 15 gives 十五, 20 gives 二十, 25 gives 廿五, 30 gives
        // 三十, 31 gives 卅一.
        if (dayStr.length() == 2) {
            int rightInt = Integer.valueOf(String.valueOf(dayStr.charAt(1)));
            int leftInt = Integer.valueOf(String.valueOf(dayStr.charAt(0)));
            if (rightInt == 0) {
                switch (leftInt) {
                    case 1:
                        stringBuilder.append("十");
                        break;
                    case 2:
                        stringBuilder.append("二十");
                        break;
                    case 3:
                        stringBuilder.append("三十");
                        break;
                }
            } else {
                switch (leftInt) {
                    case 1:
                        stringBuilder.append("十");
                        break;
                    case 2:
                        stringBuilder.append("廿");
                        break;
                    case 3:
                        stringBuilder.append("卅");
                        break;
                }
                stringBuilder.append(CN_NUMBER_NAME[rightInt]);
            }
        } else {
            // A single-digit day is padded with 〇, so day 5 gives 〇五日.
            dayStr = String.valueOf(dayStr.charAt(0));
            stringBuilder.append("〇").append(CN_NUMBER_NAME[Integer.valueOf(dayStr)]);
        }
        stringBuilder.append("日");
        tvDate.setText(stringBuilder.toString());
        tvDate2.setText(stringBuilder.toString());
    }

    /**
     * Rebuilds the list part from detailResp.getOther(), dropping entries whose desc is empty
     * according to ListUtil.isNotEmpty. It then swaps the purchase footer in or out according to
     * the user's VIP flag.
     */
    private void updateDayShipmentDetail2() {
        details.clear();
        List<DayShipmentDetail> lists = detailResp.getOther();
        for (DayShipmentDetail detail : lists) {
            if (ListUtil.isNotEmpty(detail.getDesc())) {
                details.add(detail);
            }
        }

        // Checked on each response, so a user who became VIP while away loses the footer on the
        // next fetch in onResume.
        if (MyApp.getUser_2().isIs_vip()) {
            adapter.removeAllFooterView();
        } else {
            // A fresh footer is inflated for each response, so the prices shown follow the current
            // user data.
            adapter.setFooterView(getFooterView());
        }
        // Needed because details was changed in place; without it the list keeps showing the
        // previous rows.
        adapter.notifyDataSetChanged();
    }

    /**
     * Builds the non-VIP footer with a monthly and a yearly offer; each tap opens
     * OrderConfirmActivity for the chosen plan.
     */
    private View getFooterView() {
        // Inflated against recyclerview without attaching, so the layout params from the XML are
        // kept while the adapter places the view.
        View view = LayoutInflater.from(this).inflate(R.layout.daily_lucky_footer_view, recyclerview, false);
        FrameLayout flMonthVip = view.findViewById(R.id.fl_month_vip);
        FrameLayout flYearVip = view.findViewById(R.id.fl_year_vip);
        flMonthVip.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            OrderConfirmActivity.vipActivate(LuckyDailySignActivity.this);
        });
        flYearVip.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            OrderConfirmActivity.yearVipActivate(LuckyDailySignActivity.this);
        });
        TextView tvMonthPrice = view.findViewById(R.id.tv_month_price);
        TextView tvYearPrice = view.findViewById(R.id.tv_year_price);
        TextView tvDiscount = view.findViewById(R.id.tv_discount);
        tvMonthPrice.setText("¥" + MyApp.getUser_2().getVip_model().getPrice());
        tvYearPrice.setText("¥" + MyApp.getUser_2().getYear_vip_model().getPrice());
        // The saving is twelve monthly prices minus the yearly price. A price of 30 a month and
        // 298 a year gives 360 - 298 = 62, shown as 省¥62元.
        tvDiscount.setText(String.format("省¥%d元", MyApp.getUser_2().getVip_model().getPrice() * 12 - MyApp.getUser_2().getYear_vip_model().getPrice()));
        return view;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only on first start, so the data is fetched again after the
        // user returns from another screen. The date goes out as yyyy-MM-dd, e.g. 2019-07-05,
        // together with timeType.
        String timeStr = TimeUtils.getTime(selectDate.getTimeInMillis(), new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()));
        mPresenter.getDayShipmentDetail(timeStr, timeType);
    }

    @Override
    public void getDayShipmentDetailResp(BaseBean<DayShipmentDetailResp> resp) {
        // Failed responses are dropped and leave the screen as it was.
        if (CommonUtils.checkResp(resp)) {
            detailResp = resp.getResult();
            // Fills the fixed cards first and then the list, both from the same detailResp.
            updateDayShipmentDetail();
            updateDayShipmentDetail2();
        }
    }

    /**
     * Gives the four score views one common width, the widest of the four, so the columns line up:
     * widths 40, 52, 48 and 45 all become 52. It must run after layout, because getWidth is 0
     * before the views are measured; updateDayShipmentDetail posts it for that reason.
     */
    private void updateScoreTextWidth() {
        int max = tvCauseScore.getWidth();
        if (tvMoneyScore.getWidth() > max) {
            max = tvMoneyScore.getWidth();
        }
        if (tvLoveScore.getWidth() > max) {
            max = tvLoveScore.getWidth();
        }
        if (tvHealthScore.getWidth() > max) {
            max = tvHealthScore.getWidth();
        }
        ViewGroup.LayoutParams params = tvCauseScore.getLayoutParams();
        params.width = max;
        tvCauseScore.setLayoutParams(params);
        params = tvMoneyScore.getLayoutParams();
        params.width = max;
        tvMoneyScore.setLayoutParams(params);
        params = tvLoveScore.getLayoutParams();
        params.width = max;
        tvLoveScore.setLayoutParams(params);
        params = tvHealthScore.getLayoutParams();
        params.width = max;
        tvHealthScore.setLayoutParams(params);
    }

    /**
     * Shares the list-style image. The first call builds it off screen with LuckyDailyShareView
     * from detailResp, the share URL and the current date text, stores it under "share" through
     * setBitmap, then shares it. Later calls find it through getBitmap and share at once.
     */
    private void processShare() {
        Bitmap bitmap = getBitmap("share");
        if (bitmap == null) {
            if (shareUrlResp == null) {
                return;
            }
            showProgressDialog();
            LuckyDailyShareView shareView = new LuckyDailyShareView(this);
            shareView.setData(currentType, tvDate.getText().toString(), shareUrlResp.getUrl(), detailResp);
            // This callback runs once the image is drawn, and it closes the dialog before sharing
            // so the share sheet is not covered.
            shareView.setListener(bitmap1 -> {
                hideProgressDialog();
                setBitmap("share", bitmap1);
                CommonUtilsKt.INSTANCE.imageShare(this, bitmap1, shareMedia, null);
            });
            // createImage is started a second later on the list's handler, giving the share view
            // time before it is drawn.
            recyclerview.postDelayed(shareView::createImage, 1000);
        } else {
            CommonUtilsKt.INSTANCE.imageShare(this, bitmap, shareMedia, null);
        }

    }

    /**
     * Shares a screenshot of rlContent with the QR code row shown in place of the share menu and
     * close button. The UI is switched first, and the capture waits for the layout pass that
     * follows, using a one-shot layout listener on llQrcode.
     */
    private void processShare2() {
        showProgressDialog();
        llQrcode.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Removed at once, so the capture and share happen only on the first layout
                // change.
                llQrcode.removeOnLayoutChangeListener(this);
                // Captures only when the QR row has real height, since a zero-height row is not
                // yet part of the drawn content.
                if (llQrcode.getHeight() > 0) {
                    bitmap = getViewBitmap(rlContent);
                    // The normal UI is restored right after the capture, so the share controls are
                    // back before the share sheet opens.
                    llShareMenu.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llShareMenu, View.VISIBLE);
                    ivClose.setVisibility(View.VISIBLE);
                    llQrcode.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llQrcode, View.GONE);
                    CommonUtilsKt.INSTANCE.imageShare(LuckyDailySignActivity.this, bitmap, shareMedia, null);
                    // Reports the share with the source tag from_lucky_calendar and the channel
                    // type for shareMedia.
                    CommonUtils.shareStat(pContext, mPresenter, "from_lucky_calendar", CommonUtilsKt.INSTANCE.getShareChannelType(shareMedia));
                }
            }
        });

        // INVISIBLE keeps the close button's space, so the layout around it does not shift in the
        // capture.
        ivClose.setVisibility(View.INVISIBLE);
        llShareMenu.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(llShareMenu, View.GONE);
        llQrcode.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(llQrcode, View.VISIBLE);
        // The dialog is dismissed about 1.5 s after the next frame of ivWx, whenever the share
        // itself completes.
        ivWx.post(() -> {
            new Thread(() -> {
                // 延迟生效
                ivWx.postDelayed(() -> {
                    hideProgressDialog();
                }, 1500);
            }).start();
        });

    }

    /**
     * Draws the whole content of a scroll view, not only its visible part, because the bitmap
     * height is the sum of the children's heights. At ARGB_8888 each pixel takes 4 bytes, so 1080
     * by 3000 pixels needs about 13 MB. Bitmap.createBitmap throws if the width or the summed
     * height is 0.
     */
    public Bitmap getScrollViewBitmap(NestedScrollView scrollView) {
        int h = 0;
        Bitmap bitmap;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            h += scrollView.getChildAt(i).getHeight();
        }
        bitmap = Bitmap.createBitmap(scrollView.getWidth(), h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        scrollView.draw(canvas);

        return bitmap;
    }

    //获取RelativeLayout bitmap
    public Bitmap getViewBitmap(RelativeLayout view) {
        // Uses the view's current laid-out size; before layout that size is 0 and createBitmap
        // throws.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * One dialog is created lazily and reused for every later show.
     */
    private void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new CustomProgressDialog(this, R.style.CustomDialog);
            progressDialog.setMsg("处理中...");
        }
        progressDialog.show();
        VdsAgent.showDialog((Dialog) progressDialog);
    }

    private void hideProgressDialog() {
        // The null check covers hide calls made before any dialog was shown.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void getShareUrlResp(BaseBean<ShareUrlResp> resp) {
        if (CommonUtils.checkResp(resp)) {
            shareUrlResp = resp.getResult();
            // The QR code is built at most once, sized 56 dp converted to pixels; later URL
            // responses only update shareUrlResp.
            if (qrcode == null) {
                CommonUtilsKt.INSTANCE.createQRCode(shareUrlResp.getUrl(), DensityUtil.dp2px(56)).subscribe(bitmap -> {
                    qrcode = bitmap;
                    // Besides being shown in the QR row, the code is saved to the album under the
                    // name qrcode.
                    CommonUtilsKt.INSTANCE.saveBitmapToAlbum(bitmap, "qrcode", LuckyDailySignActivity.this.pContext);
                    ivInviteQrcode.setImageBitmap(bitmap);
                });
            }
        }
    }

    /**
     * Fills the four fixed cards from detailResp and sets their rank text by currentType. It also
     * shows the sign-in streak toast, binds the five share buttons of the list layout and finally
     * schedules the width alignment.
     */
    private void updateDayShipmentDetail() {
        // Prefixing "" turns the number into text; an int passed to setText would be looked up as
        // a string resource id.
        tvCauseScore.setText("" + detailResp.get事业().getNum());
        tvCauseDesc.setText(CommonUtils.stringArrayConcat(detailResp.get事业().getDesc()));
        tvMoneyScore.setText("" + detailResp.get金钱().getNum());
        tvMoneyDesc.setText(CommonUtils.stringArrayConcat(detailResp.get金钱().getDesc()));
        tvLoveScore.setText("" + detailResp.get爱情().getNum());
        tvLoveDesc.setText(CommonUtils.stringArrayConcat(detailResp.get爱情().getDesc()));
        tvHealthScore.setText("" + detailResp.get健康().getNum());
        tvHealthDesc.setText(CommonUtils.stringArrayConcat(detailResp.get健康().getDesc()));
        // Rank text by type: year uses the year rank only, month adds the selected date's year,
        // and day shows both the month and the year rank.
        switch (currentType) {
            case 1:
                tvCauseRank.setText(getString(R.string.lucky_calendar_rank_year, detailResp.get事业().getYear_rank()));
                tvMoneyRank.setText(getString(R.string.lucky_calendar_rank_year, detailResp.get金钱().getYear_rank()));
                tvLoveRank.setText(getString(R.string.lucky_calendar_rank_year, detailResp.get爱情().getYear_rank()));
                tvHealthRank.setText(getString(R.string.lucky_calendar_rank_year, detailResp.get健康().getYear_rank()));
                break;
            case 2:
                int currentYearInt = selectDate.get(Calendar.YEAR);
                tvCauseRank.setText(getString(R.string.lucky_calendar_rank_month, currentYearInt, detailResp.get事业().getYear_rank()));
                tvMoneyRank.setText(getString(R.string.lucky_calendar_rank_month, currentYearInt, detailResp.get金钱().getYear_rank()));
                tvLoveRank.setText(getString(R.string.lucky_calendar_rank_month, currentYearInt, detailResp.get爱情().getYear_rank()));
                tvHealthRank.setText(getString(R.string.lucky_calendar_rank_month, currentYearInt, detailResp.get健康().getYear_rank()));
                break;
            default:
                tvCauseRank.setText(getString(R.string.lucky_calendar_rank_day, detailResp.get事业().getMonth_rank(), detailResp.get事业().getYear_rank()));
                tvMoneyRank.setText(getString(R.string.lucky_calendar_rank_day, detailResp.get金钱().getMonth_rank(), detailResp.get金钱().getYear_rank()));
                tvLoveRank.setText(getString(R.string.lucky_calendar_rank_day, detailResp.get爱情().getMonth_rank(), detailResp.get爱情().getYear_rank()));
                tvHealthRank.setText(getString(R.string.lucky_calendar_rank_day, detailResp.get健康().getMonth_rank(), detailResp.get健康().getYear_rank()));
                break;
        }

        // The streak toast appears only when the count is positive.
        if (detailResp.getSign_day_num() > 0) {
            ToastShow.showCorrect(this, String.format("连续签到七日赠送10积分, 已连续签到%d日", detailResp.getSign_day_num()), MyApp.getPrimaryColor(), Toast.LENGTH_LONG);
        }


        // The share buttons are bound here, so they do nothing until the first detail response,
        // and detailResp is always set when processShare reads it. Each response sets the
        // listeners again, replacing the old ones.
        ivWx2.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            this.shareMedia = SHARE_MEDIA.WEIXIN;
            processShare();
        });
        ivCircle2.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            this.shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;
            processShare();
        });
        ivQq2.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            this.shareMedia = SHARE_MEDIA.QQ;
            processShare();
        });
        ivQzone2.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            this.shareMedia = SHARE_MEDIA.QZONE;
            processShare();
        });
        ivWeibo2.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            this.shareMedia = SHARE_MEDIA.SINA;
            processShare();
        });
        // The first share row, inside rlContent, shares the page's own screenshot.
        SHARE_MEDIA[] medias = {SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA};
        ImageView[] row = {ivWx, ivCircle, ivQq, ivQzone, ivWeibo};
        for (int i = 0; i < row.length; i++) {
            SHARE_MEDIA media = medias[i];
            row[i].setOnClickListener(v -> {
                VdsAgent.lambdaOnClick(v);
                this.shareMedia = media;
                processShare2();
            });
        }
        // Posted so that the widths are read after the new score texts have been laid out.
        ivWx.post(this::updateScoreTextWidth);
    }


    @Override
    public void responseCallback(BaseBean<DayShipmentResp> resp) {

    }

    /**
     * List adapter for the entries in details. It colors each row by its key, then fills the text
     * and rank the same way as the fixed cards.
     */
    private class Adapter extends BaseQuickAdapter<DayShipmentDetail, BaseViewHolder> {

        public Adapter(int layoutResId, List<DayShipmentDetail> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, DayShipmentDetail item) {
            RoundTextView tvKey = helper.getView(R.id.tv_key);
            TextView tvScore = helper.getView(R.id.tv_score);
            RoundTextView tvRank = helper.getView(R.id.tv_rank);
            TextView tvDesc = helper.getView(R.id.tv_desc);
            // Colors are chosen per key; a key outside these ten changes no colors.
            switch (item.getKey()) {
                // 事业
                case "事业":
                    tvKey.getDelegate().setBackgroundColor(0x33B2C4CF);
                    tvKey.setTextColor(0xFF2D4681);
                    tvScore.setTextColor(0xFF6B80B2);
                    tvRank.getDelegate().setBackgroundColor(0xFFF4F7F9);
                    tvRank.setTextColor(0xFF2D4681);
                    break;
                // 金钱
                case "金钱":
                    tvKey.getDelegate().setBackgroundColor(0x33E7C67E);
                    tvKey.setTextColor(0xFF666666);
                    tvScore.setTextColor(0xFF746C5F);
                    tvRank.getDelegate().setBackgroundColor(0xFFFAF7F2);
                    tvRank.setTextColor(0xFF666666);
                    break;
                // 爱情
                case "爱情":
                    tvKey.getDelegate().setBackgroundColor(0x33FCBBBB);
                    tvKey.setTextColor(0xFF7C474E);
                    tvScore.setTextColor(0xFFA16471);
                    tvRank.getDelegate().setBackgroundColor(0xFFF9F5F5);
                    tvRank.setTextColor(0xFF7C474E);
                    break;
                // 健康
                case "健康":
                    tvKey.getDelegate().setBackgroundColor(0x33A5DBC7);
                    tvKey.setTextColor(0xFF5C7B77);
                    tvScore.setTextColor(0xFF59958F);
                    tvRank.getDelegate().setBackgroundColor(0xFFEDF8F4);
                    tvRank.setTextColor(0xFF5C7B77);
                    break;
                // 情欲
                case "情欲":
                    tvKey.getDelegate().setBackgroundColor(0x33ECCAFF);
                    tvKey.setTextColor(0xFF594D64);
                    tvScore.setTextColor(0xFF594D64);
                    tvRank.getDelegate().setBackgroundColor(0x33ECCAFF);
                    tvRank.setTextColor(0xFF594D64);
                    break;
                // 心情
                case "心情":
                    tvKey.getDelegate().setBackgroundColor(0x33F8E71C);
                    tvKey.setTextColor(0xFF997800);
                    tvScore.setTextColor(0xFF997800);
                    tvRank.getDelegate().setBackgroundColor(0x33F8E71C);
                    tvRank.setTextColor(0xFF997800);
                    break;
                // 社交
                case "社交":
                    tvKey.getDelegate().setBackgroundColor(0x33ADE75C);
                    tvKey.setTextColor(0xFF6C9700);
                    tvScore.setTextColor(0xFF6C9700);
                    tvRank.getDelegate().setBackgroundColor(0x33ADE75C);
                    tvRank.setTextColor(0xFF6C9700);
                    break;
                // 职场
                case "职场":
                    tvKey.getDelegate().setBackgroundColor(0x3396DBFF);
                    tvKey.setTextColor(0xFF4A90E2);
                    tvScore.setTextColor(0xFF4A90E2);
                    tvRank.getDelegate().setBackgroundColor(0x3396DBFF);
                    tvRank.setTextColor(0xFF4A90E2);
                    break;
                // 家庭
                case "家庭":
                    tvKey.getDelegate().setBackgroundColor(0x33FFBE54);
                    tvKey.setTextColor(0xFFB75C36);
                    tvScore.setTextColor(0xFFB75C36);
                    tvRank.getDelegate().setBackgroundColor(0x33FFBE54);
                    tvRank.setTextColor(0xFFB75C36);
                    break;
                // 出行
                case "出行":
                    tvKey.getDelegate().setBackgroundColor(0x33C7C7C7);
                    tvKey.setTextColor(0xFF666666);
                    tvScore.setTextColor(0xFF666666);
                    tvRank.getDelegate().setBackgroundColor(0x33C7C7C7);
                    tvRank.setTextColor(0xFF666666);
                    break;
            }
            tvKey.setText(item.getKey());
            // The same text conversion as in the fixed cards, so the number is not taken as a
            // resource id.
            tvScore.setText("" + item.getNum());
            tvDesc.setText(CommonUtils.stringArrayConcat(item.getDesc()));

            // Rank text follows the same rules by currentType as in updateDayShipmentDetail.
            switch (currentType) {
                case 1:
                    tvRank.setText(getString(R.string.lucky_calendar_rank_year, item.getYear_rank()));
                    break;
                case 2:
                    int currentYearInt = selectDate.get(Calendar.YEAR);
                    tvRank.setText(getString(R.string.lucky_calendar_rank_month, currentYearInt, item.getYear_rank()));
                    break;
                default:
                    tvRank.setText(getString(R.string.lucky_calendar_rank_day, item.getMonth_rank(), item.getYear_rank()));
                    break;
            }
        }
    }

    /**
     * Starts the screen for type 1 (year), 2 (month) or any other value (day) and the chosen date.
     * The Calendar travels as a string made by TimeUtils.calendar2String and is read back in
     * onCreate with string2Calendar.
     */
    public static void startSelf(Context context, int type, Calendar calendar) {
        Intent intent = new Intent(context, LuckyDailySignActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("selectDate", TimeUtils.calendar2String(calendar));
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The type and date are read before super.onCreate, so any setup the base class starts
        // from onCreate already sees currentType and selectDate. A missing type extra gives 3, the
        // day view.
        if (getIntent() != null) {
            currentType = getIntent().getIntExtra("type", 3);
            selectDate = TimeUtils.string2Calendar(getIntent().getStringExtra("selectDate"));
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        // Layout the base class inflates for this screen.
        return R.layout.activity_lucky_daily_sign2;
    }
}
