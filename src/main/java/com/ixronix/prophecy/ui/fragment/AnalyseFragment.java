/*
 * Builds a scrolling analysis screen from a list of integer row types, each drawn by its own setup
 * method through one multi-type adapter. A refresh (on resume, on becoming visible, or on a pull)
 * fetches the home page data, sorts the babies into updated and not updated, then fetches date
 * objects and rebuilds the row list. The lucky-calendar row asks for the scores for the selected
 * date and period. It shows the numbers, a badge split in proportion to each area, a summary
 * message and the read state, and posts RemindEvents over EventBus so the main screen's reminder
 * count follows along. Missing birthday or gender is collected through dialogs and sent through
 * the presenter, and invite or date images are drawn from newly built views and shared.
 */
package com.ixronix.prophecy.ui.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.flyco.roundview.RoundFrameLayout;
import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundRelativeLayout;
import com.flyco.roundview.RoundTextView;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.base.BaseFragmentLazy;
import com.ixronix.prophecy.base.MyApp;
import com.ixronix.prophecy.http.HttpConnect;
import com.ixronix.prophecy.http.HttpSubscriber;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.DateObject;
import com.ixronix.prophecy.http.bean.DateShareResp;
import com.ixronix.prophecy.http.bean.DayShipmentResp;
import com.ixronix.prophecy.http.bean.Friend;
import com.ixronix.prophecy.http.bean.MiniWxacodeResp;
import com.ixronix.prophecy.http.bean.SelfPortraitHomePageResp;
import com.ixronix.prophecy.http.bean.ShareUrlResp;
import com.ixronix.prophecy.http.bean.UserProfileResp;
import com.ixronix.prophecy.ui.activity.BabyProfileActivity;
import com.ixronix.prophecy.ui.activity.BabySkillReportActivity;
import com.ixronix.prophecy.ui.activity.LuckyDailySignActivity;
import com.ixronix.prophecy.ui.activity.MainActivity;
import com.ixronix.prophecy.ui.activity.MyAdvantageWeaknessActivity;
import com.ixronix.prophecy.ui.activity.MyDateObjectActivity;
import com.ixronix.prophecy.ui.activity.MyDateTestActivity;
import com.ixronix.prophecy.ui.activity.MyPortraitReportActivity;
import com.ixronix.prophecy.ui.activity.PreProphecyProfileActivity;
import com.ixronix.prophecy.ui.activity.RelationReportActivity;
import com.ixronix.prophecy.ui.contract.AnalyseContract;
import com.ixronix.prophecy.ui.presenter.AnalysePresenter;
import com.ixronix.prophecy.utils.CommonUtils;
import com.ixronix.prophecy.utils.CommonUtilsKt;
import com.ixronix.prophecy.utils.DensityUtil;
import com.ixronix.prophecy.utils.GlideUtil;
import com.ixronix.prophecy.utils.ListUtil;
import com.ixronix.prophecy.utils.MyLogger;
import com.ixronix.prophecy.utils.RVUtils;
import com.ixronix.prophecy.utils.TimeUtils;
import com.ixronix.prophecy.utils.ViewUtils;
import com.ixronix.prophecy.view.CustomMessageDialog;
import com.ixronix.prophecy.view.CustomProgressDialog;
import com.ixronix.prophecy.view.DateShareView;
import com.ixronix.prophecy.view.GenderSelectDialog;
import com.ixronix.prophecy.view.GridSpaceItemDecoration;
import com.ixronix.prophecy.view.LuckyCalendarViewHolder;
import com.ixronix.prophecy.view.ProphecyInviteView;
import com.ixronix.prophecy.view.ShareAllMenuPopupWindow;
import com.ixronix.prophecy.view.YearMonthDaySwitchView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import jsc.kit.wheel.dialog.DateTimeWheelDialog;

import org.greenrobot.eventbus.EventBus;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

/**
 * The base class is typed on the day-score response, so responseCallback receives the data the
 * lucky calendar renders; the other responses arrive through the AnalyseContract.View methods
 * below.
 */
public class AnalyseFragment extends BaseFragmentLazy<AnalysePresenter, BaseBean<DayShipmentResp>> implements AnalyseContract.View {
    private TextView tvDate;
    private TextView tvUnread;

    private TextView tvCause;
    private TextView tvMoney;
    private TextView tvLove;
    private TextView tvHealth;

    private FrameLayout badge;
    private RoundFrameLayout badge1;
    private RoundFrameLayout badge2;
    private RoundFrameLayout badge3;
    private RoundFrameLayout badge4;
    private RoundFrameLayout noInfo;

    private ImageView prev;
    private ImageView next;

    private YearMonthDaySwitchView switchView;

    /**
     * Drives the date switcher and the prev/next arrows; apart from row setup, its date-change
     * callback is the only place that changes mSelectDate and mCurrentType and asks for new
     * scores.
     */
    private LuckyCalendarViewHolder calendarViewHolder;
    /**
     * Created on tvUnread in setupLuckyCalendar; showBadgeUnread casts it to QBadgeView, so the
     * helper that creates it must return that type.
     */
    private Badge badgeUnread;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;

    Unbinder unbinder;

    /**
     * Last score response; null until the first one arrives, and the invite click in setupMyDate
     * does nothing while it is null. The lucky-calendar render methods read it without a null
     * check, so they run only after responseCallback has stored it.
     */
    private DayShipmentResp dayShipmentResp;

    /**
     * Period shown by the calendar: 1 year, 2 month, 3 day, matching the keys of timeType and the
     * cases in updateYearDayText; reset to 3 each time the calendar row is bound.
     */
    private int mCurrentType;
    /**
     * Selected date for the calendar; reset to the current moment when the row binds, and replaced
     * by the switcher's callback afterwards.
     */
    private Calendar mSelectDate;
    private RoundRelativeLayout luckyCalendar;
    private RoundTextView luckyMessage;

    private TextView textYear;
    private TextView textDay;

    /**
     * Click target put on the trailing link of the lucky message; it opens the relation picker for
     * the same date and period.
     */
    private ClickableSpan mClickableSpan;
    private boolean luckyCalendarInited;

    private RoundLinearLayout ll_my_date;
    // 日期数字转中文
    private static final String[] CN_NUMBER_NAME = new String[]{
            "〇", "一", "二", "三", "四", "五", "六", "七", "八", "九", "十", "十一", "十二"
    };
    // 是否输入生日的提示信息相关控件
    private TextView tvInputBirthday;
    private LinearLayout llInputBirthday;
    private View.OnClickListener inputBirthdayClickListener;
    private GenderSelectDialog genderSelectDialog;
    private DateTimeWheelDialog dateTimeWheelDialog;
    private LinearLayout llScore;

    private ImageView poraraitLevel1;
    private ImageView poraraitLevel2;
    private TextView tvMyPortraitDesc;
    private RelativeLayout rlMyPortrait;
    private TextView weaknessStatus;
    private LinearLayout llWeakness;
    private RelativeLayout rlWeakness;
    private TextView weaknessHint;
    private RecyclerView weaknessRecyclerview;
    private PeopleAdapter weaknessAdapter;
    private TextView tvUnlockHint;
    private LinearLayout llWeaknessLock;
    private RoundRelativeLayout rl_my_date_introduce;
    private RoundRelativeLayout rl_invite;
    private RecyclerView recyclerView;
    private GridSpaceItemDecoration gridSpaceItemDecoration;
    private Bitmap inviteImg;
    /**
     * Image URL of the invite QR code; empty until getMiniWxacodeResp stores it, and
     * createInviteImg requests it first while it is empty.
     */
    private String miniCode;
    private CustomProgressDialog progressDialog;

    /**
     * Platform picked in the share menu; it is stored before createInviteImg runs, so the share
     * still targets it after the QR-code request comes back.
     */
    private SHARE_MEDIA selectShareMedia;
    private String luckShareUrl;
    private ShareAllMenuPopupWindow shareAllMenuPopupWindow;
    private CustomMessageDialog noPoraraitDialog;
    private SelfPortraitHomePageResp selfPortraitHomePageResp;
    private RecyclerView advantageRecyclerview;
    private PeopleAdapter advantageAdapter;
    private FrameLayout flCausePlus;
    private FrameLayout flMoneyPlus;
    private FrameLayout flLovePlus;
    private FrameLayout flHealthPlus;
    private TextView tvCausePlus;
    private TextView tvMoneyPlus;
    private TextView tvLovePlus;
    private TextView tvHealthPlus;
    private MultiDelegateAdapter multiDelegateAdapter;
    /**
     * Ordered row types shown by multiDelegateAdapter; each value is also its view type. setupView
     * clears and refills this same list and hands it back to the adapter.
     */
    private ArrayList<Integer> data = new ArrayList<>();
    private int married = 0;
    /**
     * Maps mCurrentType to the period name sent with the score request, e.g. 2 sends "month";
     * filled when the calendar row binds.
     */
    private HashMap<Integer, String> timeType = new HashMap<>();
    /**
     * Babies whose is_update flag is false; row 6 lists them.
     */
    private List<SelfPortraitHomePageResp.BabyInfo> babys = new ArrayList<>();
    /**
     * Babies flagged is_update; row 8 is added only when this list is non-empty, and its size
     * becomes babyUpdateCount.
     */
    private List<SelfPortraitHomePageResp.BabyInfo> babysUpdated = new ArrayList<>();
    /**
     * Date objects from the second home-page request; null until it succeeds and left unchanged
     * when it fails.
     */
    private List<DateObject> dateObjectsResp;
    /**
     * Content for the date invite image, fetched when the date row binds with objects; without it
     * the invite share does nothing unless a cached bitmap exists.
     */
    private DateShareResp dateShareResp;
    // 存储我的优势数据
    private ArrayList<Friend> advantageFriends = new ArrayList<>();
    // 存储我的劣势数据
    private ArrayList<Friend> weaknessFriends = new ArrayList<>();

    /**
     * 中间圆点的未读
     */
    private ImageView ivReadUnread;

    private TextView advantageStatus;
    private TextView advantageHint;

    /**
     * True while today's day view is unread; adds one to the reminder count posted after a
     * home-page refresh.
     */
    private boolean todayUnread;

    /**
     * Number of babies flagged is_update at the last refresh; every RemindEvent posted by the
     * calendar is based on it.
     */
    private int babyUpdateCount;

    /**
     * Visibility is applied to the badge's parent view, not to the badge itself; the number is
     * always 1, so the badge marks that something is unread rather than counting.
     */
    private void showBadgeUnread(boolean show) {
        QBadgeView badgeView = (QBadgeView) badgeUnread;
        if (badgeView.getParent() instanceof View) {
            ((View) badgeView.getParent()).setVisibility(show ? View.VISIBLE : View.GONE);
        }
        badgeView.setBadgeNumber(1);
    }

    /**
     * Runs every time the adapter binds row 2: it takes all view references again from the holder,
     * wires listeners, resets the selection to today in day mode and ends with
     * updateLuckyCalendarState, which fetches scores if the profile is complete. Because the
     * fields are overwritten on each bind, later updates always go to the most recently bound row.
     */
    private void setupLuckyCalendar(BaseViewHolder holder) {
        timeType.put(3, "day");
        timeType.put(2, "month");
        timeType.put(1, "year");
        tvDate = holder.getView(R.id.tv_date);
        tvUnread = holder.getView(R.id.tv_unread);
        textYear = holder.getView(R.id.text_year);
        textDay = holder.getView(R.id.text_day);
        ivReadUnread = holder.getView(R.id.iv_read_unread);
        // Opening today's day view counts as reading it: the badge clears and the reminder is
        // recomputed without today's item before the sign activity starts; any other date or
        // period just opens the activity.
        ivReadUnread.setOnClickListener(v -> {
            if (TimeUtils.isToday(mSelectDate) && mCurrentType == 3) {
                todayUnread = false;
                showBadgeUnread(todayUnread);
                // With no updated babies, action 2 is posted with no number; otherwise action 1
                // carries the baby count alone.
                if (babyUpdateCount == 0) {
                    EventBus.getDefault().post(new MainActivity.RemindEvent().setAction(2).setPosition(1));
                } else {
                    EventBus.getDefault().post(new MainActivity.RemindEvent().setAction(1).setNumber(babyUpdateCount).setPosition(1));
                }
            }
            LuckyDailySignActivity.startSelf(getContext(), mCurrentType, mSelectDate);
        });

        badgeUnread = ViewUtils.badgeViewInject(getContext(), tvUnread, 1, Gravity.CENTER);
        calendarViewHolder = new LuckyCalendarViewHolder(holder.getView(R.id.date_switch_view), holder.getView(R.id.tv_date)
                , holder.getView(R.id.iv_prev), holder.getView(R.id.iv_next));
        // When the user moves through dates or periods, store the new selection and request
        // scores; the rendering happens later in responseCallback.
        calendarViewHolder.setSelectDateChangeListener(new LuckyCalendarViewHolder.SelectDateChangeListener() {
            @Override
            public void selectDateChange(int currentType, Calendar calendar) {
                mSelectDate = calendar;
                mCurrentType = currentType;
                getDayShipment();
            }
        });

        // Set after the listener is wired, so every bind starts at the current moment in day mode,
        // which is the case updateReadStatus treats as today.
        mSelectDate = Calendar.getInstance();
        mCurrentType = 3;
        switchView = holder.getView(R.id.date_switch_view);
        prev = holder.getView(R.id.iv_prev);
        next = holder.getView(R.id.iv_next);
        luckyCalendar = holder.getView(R.id.rl_lucky_calendar);
        tvInputBirthday = holder.getView(R.id.tv_input_birthday);
        luckyMessage = holder.getView(R.id.tv_lucky_message);
        llInputBirthday = holder.getView(R.id.ll_input_birthday);
        tvCausePlus = holder.getView(R.id.tv_cause_plus);
        tvMoneyPlus = holder.getView(R.id.tv_money_plus);
        tvLovePlus = holder.getView(R.id.tv_love_plus);
        tvHealthPlus = holder.getView(R.id.tv_health_plus);
        flCausePlus = holder.getView(R.id.fl_cause_plus);
        flMoneyPlus = holder.getView(R.id.fl_money_plus);
        flLovePlus = holder.getView(R.id.fl_love_plus);
        flHealthPlus = holder.getView(R.id.fl_health_plus);
        llScore = holder.getView(R.id.ll_score);
        tvCause = holder.getView(R.id.tv_cause_score);
        tvMoney = holder.getView(R.id.tv_money_score);
        tvLove = holder.getView(R.id.tv_love_score);
        tvHealth = holder.getView(R.id.tv_health_score);
        badge = holder.getView(R.id.fl_badge);
        badge1 = holder.getView(R.id.fl_badge1);
        badge2 = holder.getView(R.id.fl_badge2);
        badge3 = holder.getView(R.id.fl_badge3);
        badge4 = holder.getView(R.id.fl_badge4);
        noInfo = holder.getView(R.id.fl_no_info);

        // 点击关联信息
        mClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                FragmentActivity activity = getActivity();
                // The relation picker exists only on MainActivity; under any other host activity
                // the click does nothing.
                if (activity instanceof MainActivity) {
                    ((MainActivity) activity).showSelectLuckyRelation(mSelectDate, mCurrentType);
                }
            }
        };

        // Collects the missing profile fields in order, birthday first and then gender; with both
        // present the listener does nothing.
        inputBirthdayClickListener = v -> {
            if (TextUtils.isEmpty(MyApp.getUser_2().getBirthday())) {
                showDateTimeWheelDialog();
            } else if (MyApp.getUser_2().getGender() == 0) {
                showGenderSelectDialog();
            }
        };
        luckyCalendarInited = true;
        updateLuckyCalendarState();
    }

    /**
     * Writes the selected date in Chinese numerals: the year digit by digit on one line, then a
     * second line chosen by the period.
     */
    private void updateYearDayText() {
        String year = String.valueOf(mSelectDate.get(Calendar.YEAR));
        int month = mSelectDate.get(Calendar.MONTH) + 1;
        String day = String.valueOf(mSelectDate.get(Calendar.DATE));
        StringBuilder stringBuilder = new StringBuilder();
        // Each character of the year is read as one decimal digit and looked up, so a 0 digit
        // becomes 〇 and the year is spelled digit by digit, not as a spoken number.
        for (int j = 0; j < year.length(); j++) {
            stringBuilder.append(CN_NUMBER_NAME[Integer.valueOf(String.valueOf(year.charAt(j)))]);
        }
        stringBuilder.append("年");
        textYear.setText(stringBuilder.toString());
        switch (mCurrentType) {
            case 1: {
                textDay.setText("一至十二月");
                break;
            }
            case 2: {
                stringBuilder.delete(0, stringBuilder.length());
                // The month 1 to 12 indexes the table directly, which is why it holds thirteen
                // entries: month 11 reads 十一 and month 12 reads 十二.
                stringBuilder.append(CN_NUMBER_NAME[month]).append("月份");
                textDay.setText(stringBuilder.toString());
                break;
            }
            case 3: {
                stringBuilder.delete(0, stringBuilder.length());
                stringBuilder.append(CN_NUMBER_NAME[month]);
                stringBuilder.append("月");
                // Two-digit days use a tens prefix: a round day (second digit 0) becomes 十, 二十 or
                // 三十; otherwise 十, 廿 or 卅 comes before the unit digit, so day 15 gives 十五, day 25
                // gives 廿五 and day 31 gives 卅一.
                if (day.length() == 2) {
                    int bit1 = Integer.valueOf(String.valueOf(day.charAt(1)));
                    int bit0 = Integer.valueOf(String.valueOf(day.charAt(0)));
                    if (bit1 == 0) {
                        switch (bit0) {
                            case 1: {
                                stringBuilder.append("十");
                                break;
                            }
                            case 2: {
                                stringBuilder.append("二十");
                                break;
                            }
                            case 3: {
                                stringBuilder.append("三十");
                                break;
                            }
                        }
                    } else {
                        switch (bit0) {
                            case 1: {
                                stringBuilder.append("十");
                                break;
                            }
                            case 2: {
                                stringBuilder.append("廿");
                                break;
                            }
                            case 3: {
                                stringBuilder.append("卅");
                                break;
                            }
                        }
                        stringBuilder.append(CN_NUMBER_NAME[bit1]);
                    }
                } else {
                    stringBuilder.append("〇");
                    stringBuilder.append(CN_NUMBER_NAME[Integer.valueOf(String.valueOf(day.charAt(0)))]);
                }
                stringBuilder.append("日");
                textDay.setText(stringBuilder.toString());
                break;
            }
        }
        // Only the month view is shorter than five characters (three or four, e.g. 十二月份); the year
        // text 一至十二月 and every day text are five or more, so only the month view gets the wider
        // spacing.
        if (textDay.getText().length() < 5) {
            textDay.setLineSpacing(0, 1.3f);
        } else {
            textDay.setLineSpacing(0, 1f);
        }
    }

    /**
     * Only today's day view drives the badge and the main screen's reminder; for any other date or
     * period the icon just shows read or unread.
     */
    private void updateReadStatus() {
        if (TimeUtils.isToday(mSelectDate) && mCurrentType == 3) {
            // Read today: the icon shows whether today's sign-in is done, the badge clears and the
            // reminder counts only the updated babies.
            if (dayShipmentResp.isHas_read()) {
                ivReadUnread.setImageResource(dayShipmentResp.isHas_signed_in() ? R.drawable.ic_lucky_calendar_signed
                        : R.drawable.ic_lucky_calendar_unsign);
                todayUnread = false;
                showBadgeUnread(todayUnread);
                if (babyUpdateCount == 0) {
                    EventBus.getDefault().post(new MainActivity.RemindEvent().setAction(2).setPosition(1));
                } else {
                    EventBus.getDefault().post(new MainActivity.RemindEvent().setAction(1).setNumber(babyUpdateCount).setPosition(1));
                }
            } else {
                // Unread today: the reminder is babyUpdateCount plus one, e.g. two updated babies
                // give 3.
                ivReadUnread.setImageResource(R.drawable.ic_lucky_calendar_unread);
                todayUnread = true;
                showBadgeUnread(todayUnread);
                EventBus.getDefault().post(new MainActivity.RemindEvent().setAction(1).setNumber(babyUpdateCount+1).setPosition(1));
            }
        } else {
            ivReadUnread.setImageResource(dayShipmentResp.isHas_read() ? R.drawable.ic_lucky_calendar_read
                    : R.drawable.ic_lucky_calendar_unread);
        }
    }

    /**
     * Switches the row between two states. A missing birthday or a gender of 0 hides the switcher,
     * arrows, scores, badge and message and shows the input prompt. A complete profile shows them,
     * refreshes the arrow state and fetches scores for the current selection.
     */
    private void updateLuckyCalendarState() {
        if (TextUtils.isEmpty(MyApp.getUser_2().getBirthday()) || MyApp.getUser_2().getGender() == 0) {
            switchView.setVisibility(View.GONE);
            prev.setVisibility(View.GONE);
            next.setVisibility(View.GONE);
            badge.setVisibility(View.GONE);
            noInfo.setVisibility(View.VISIBLE);
            llInputBirthday.setVisibility(View.VISIBLE);
            llScore.setVisibility(View.GONE);
            luckyMessage.setVisibility(View.GONE);
            tvInputBirthday.setVisibility(View.VISIBLE);
            tvInputBirthday.setOnClickListener(inputBirthdayClickListener);
        } else {
            switchView.setVisibility(View.VISIBLE);
            prev.setVisibility(View.VISIBLE);
            next.setVisibility(View.VISIBLE);
            llInputBirthday.setVisibility(View.GONE);
            switchView.setCanClick(true);
            calendarViewHolder.processPrevNextBtn();
            badge.setVisibility(View.VISIBLE);
            noInfo.setVisibility(View.GONE);
            llScore.setVisibility(View.VISIBLE);
            luckyMessage.setVisibility(View.VISIBLE);
            tvInputBirthday.setVisibility(View.GONE);
            getDayShipment();
        }
    }

    /**
     * Built once and reused. The callback sends the chosen moment as yyyy-MM-dd HH:mm:ss plus
     * time_is_unknown (1 or 0). If the cached user still has gender 0 it opens the gender dialog
     * straight away, so both fields are asked for in one pass; the calendar changes state only
     * when updateProfileResp sees both set.
     */
    private void showDateTimeWheelDialog() {
        if (dateTimeWheelDialog == null) {
            dateTimeWheelDialog = CommonUtilsKt.INSTANCE.getDateTimePickerDialog(getContext(), new DateTimeWheelDialog.OnClickCallBack() {
                @Override
                public boolean callBack(View v, @NonNull Date date, boolean unknown) {
                    String s = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(date);
                    HashMap<String, Object> temp = new HashMap<>();
                    temp.put("birthday", s);
                    temp.put("time_is_unknown", unknown ? 1 : 0);
                    mPresenter.updateProfile(temp);
                    if (MyApp.getUser_2().getGender() == 0) {
                        showGenderSelectDialog();
                    }
                    return false;
                }
            });
        }
        dateTimeWheelDialog.show();
    }

    /**
     * Built once; each choice is sent as the gender field through the presenter, and the result
     * comes back in updateProfileResp.
     */
    private void showGenderSelectDialog() {
        if (genderSelectDialog == null) {
            genderSelectDialog = new GenderSelectDialog(getContext());
            genderSelectDialog.setOnSelectListener(new GenderSelectDialog.OnSelectListener() {
                @Override
                public void onSelect(int gender) {
                    HashMap<String, Object> temp = new HashMap<>();
                    temp.put("gender", gender);
                    mPresenter.updateProfile(temp);
                }
            });
        }
        genderSelectDialog.show();
    }

    /**
     * Requests scores for the selected date and period, e.g. a day view sends the date as
     * yyyy-MM-dd together with "day". It returns early when the profile is incomplete and sends
     * nothing when there is no network, with no message in either case.
     */
    private void getDayShipment() {
        if (TextUtils.isEmpty(MyApp.getUser_2().getBirthday()) || MyApp.getUser_2().getGender() == 0) {
            return;
        }
        if (CommonUtils.isNetworkAvailable(MyApp.getAppContext())) {
            mPresenter.getDayShipment(TimeUtils.getTime(mSelectDate.getTimeInMillis(), new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()))
                    , timeType.get(mCurrentType));
        }
    }

    /**
     * Renders one score response in order: the user's own scores per area, bonus scores from
     * related people, the summary message, the badge, the date text and the read state.
     */
    private void updateLuckyCalendar() {
        if (dayShipmentResp.getSelf_num() != null) {
            // Three-digit own scores (above 99) drop from size 30 to 22 so they fit the same box.
            if ((int) dayShipmentResp.getSelf_num().get("事业") > 99) {
                tvCause.setTextSize(22f);
            } else {
                tvCause.setTextSize(30f);
            }
            if ((int) dayShipmentResp.getSelf_num().get("金钱") > 99) {
                tvMoney.setTextSize(22f);
            } else {
                tvMoney.setTextSize(30f);
            }
            if ((int) dayShipmentResp.getSelf_num().get("爱情") > 99) {
                tvLove.setTextSize(22f);
            } else {
                tvLove.setTextSize(30f);
            }
            if ((int) dayShipmentResp.getSelf_num().get("健康") > 99) {
                tvHealth.setTextSize(22f);
            } else {
                tvHealth.setTextSize(30f);
            }
            tvCause.setText(dayShipmentResp.getSelf_num().get("事业") + "");
            tvMoney.setText(dayShipmentResp.getSelf_num().get("金钱") + "");
            tvLove.setText(dayShipmentResp.getSelf_num().get("爱情") + "");
            tvHealth.setText(dayShipmentResp.getSelf_num().get("健康") + "");
        }
        // A bonus label is shown only for a positive bonus, e.g. +5 next to the score; zero or a
        // negative value hides it.
        if (dayShipmentResp.getOther_num() != null) {
            if ((int) dayShipmentResp.getOther_num().get("事业") > 0) {
                flCausePlus.setVisibility(View.VISIBLE);
                tvCausePlus.setText("+" + dayShipmentResp.getOther_num().get("事业"));
            } else {
                flCausePlus.setVisibility(View.GONE);
            }

            if ((int) dayShipmentResp.getOther_num().get("金钱") > 0) {
                flMoneyPlus.setVisibility(View.VISIBLE);
                tvMoneyPlus.setText("+" + dayShipmentResp.getOther_num().get("金钱"));
            } else {
                flMoneyPlus.setVisibility(View.GONE);
            }

            if ((int) dayShipmentResp.getOther_num().get("爱情") > 0) {
                flLovePlus.setVisibility(View.VISIBLE);
                tvLovePlus.setText("+" + dayShipmentResp.getOther_num().get("爱情"));
            } else {
                flLovePlus.setVisibility(View.GONE);
            }

            if ((int) dayShipmentResp.getOther_num().get("健康") > 0) {
                flHealthPlus.setVisibility(View.VISIBLE);
                tvHealthPlus.setText("+" + dayShipmentResp.getOther_num().get("健康"));
            } else {
                flHealthPlus.setVisibility(View.GONE);
            }
        }
        luckyMessage.setText("");
        // The total number of related people and the sum of the four bonus scores decide which
        // message ending is used.
        int unknownLuckyPerson = (int) dayShipmentResp.getOther_people_num().get("total");
        int unknownLuckyNum = dayShipmentResp.getOther_num() == null ? 0 : (int) dayShipmentResp.getOther_num().get("事业")
                + (int) dayShipmentResp.getOther_num().get("金钱")
                + (int) dayShipmentResp.getOther_num().get("爱情")
                + (int) dayShipmentResp.getOther_num().get("健康");
        // Period word for the message: the day view uses 今天 for today and 当天 for any other day,
        // the month view reuses the switcher's label with 今年 removed, and the year view uses the
        // label unchanged.
        String today = tvDate.getText().toString();
        if (mCurrentType == 3) {
            if (TimeUtils.isToday(mSelectDate)) {
                today = "今天";
            } else {
                today = "当天";
            }
        } else if (mCurrentType == 2) {
            today = today.replace("今年", "");
        }
        String msg2 = getString(R.string.lucky_calendar_msg1, today, getBestLucky());
        String msg3;
        // When both counts are positive, the message cites them and ends with a short 查看 link;
        // otherwise a fixed sentence ends with 查看好运人脉. Either link triggers mClickableSpan.
        if (unknownLuckyPerson > 0 && unknownLuckyNum > 0) {
            msg3 = getString(R.string.lucky_calendar_msg2, unknownLuckyPerson, unknownLuckyNum);
            msg2 = msg2 + msg3;
            luckyMessage.setText(msg2);
            CommonUtilsKt.INSTANCE.createClickSpan(" 查看", false, luckyMessage, mClickableSpan);
        } else {
            msg3 = getString(R.string.lucky_calendar_msg3);
            msg2 = msg2 + msg3;
            luckyMessage.setText(msg2);
            CommonUtilsKt.INSTANCE.createClickSpan(" 查看好运人脉", false, luckyMessage, mClickableSpan);
        }
        updateBadgeView();
        updateYearDayText();
        updateReadStatus();
    }

    /**
     * Picks the area with the highest total (own plus bonus), checking 事业, 金钱, 爱情, 健康 in that
     * order with a strict comparison, so ties go to the earlier area: totals 50, 60, 60, 40 give
     * 金钱.
     */
    private String getBestLucky() {
        String bestLucky = "事业";
        int maxLuck = getLuckyValue("事业");
        if (getLuckyValue("金钱") > maxLuck) {
            bestLucky = "金钱";
            maxLuck = getLuckyValue("金钱");
        }
        if (getLuckyValue("爱情") > maxLuck) {
            bestLucky = "爱情";
            maxLuck = getLuckyValue("爱情");
        }
        if (getLuckyValue("健康") > maxLuck) {
            bestLucky = "健康";
            maxLuck = getLuckyValue("健康");
        }
        return bestLucky;
    }

    /**
     * Own plus bonus score for one area; a missing bonus map counts as 0, otherwise both maps must
     * hold the key, because each value is unboxed through an int cast.
     */
    private int getLuckyValue(String s) {
        int other = dayShipmentResp.getOther_num() == null ? 0 : (int) dayShipmentResp.getOther_num().get(s);
        return (int) dayShipmentResp.getSelf_num().get(s) + other;
    }

    /**
     * Load-more is off; a pull waits one second before fetching the home page again, and
     * getAnalyseHomePageDataResp stops the refresh indicator. The adapter starts with the shared
     * data list, which stays empty until setupView fills it.
     */
    @Override
    protected void initView(View view) {
        refreshlayout.setEnableLoadMore(false);
        refreshlayout.setOnRefreshListener(refreshLayout -> recyclerview.postDelayed(this::onRefresh, 1000));
        multiDelegateAdapter = new MultiDelegateAdapter();
        multiDelegateAdapter.addData(data);
        RVUtils.setLinearLayout(recyclerview, getContext());
        recyclerview.setAdapter(multiDelegateAdapter);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_analyse;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Draws a four-colour bar split in proportion to each area's total. The areas are sorted
     * highest first, and badge1 to badge4 get cumulative widths of a 40dp maximum. Example with a
     * 40px maximum and totals 10, 20, 30, 40: sorted 40, 30, 20, 10 give 16, 12, 8 and 4, so the
     * widths are 16, 28, 36 and 40, and the colour of the highest total goes on badge1. A zero
     * total makes every ratio NaN, which Math.round turns into 0 width.
     */
    private void updateBadgeView() {
        badge.setVisibility(View.VISIBLE);
        noInfo.setVisibility(View.GONE);
        BadgeData data1 = new BadgeData();
        data1.color = 0xff4dc2ff;
        data1.value = getLuckyValue("事业");
        BadgeData data2 = new BadgeData();
        data2.color = 0xffffca00;
        data2.value = getLuckyValue("金钱");
        BadgeData data3 = new BadgeData();
        data3.color = 0xffff7494;
        data3.value = getLuckyValue("爱情");
        BadgeData data4 = new BadgeData();
        data4.color = 0xff61e6c3;
        data4.value = getLuckyValue("健康");
        List<BadgeData> datas = new ArrayList<>();
        datas.add(data1);
        datas.add(data2);
        datas.add(data3);
        datas.add(data4);
        // Descending by value, so index 0 holds the largest area.
        Collections.sort(datas, new Comparator<BadgeData>() {
            @Override
            public int compare(BadgeData data1, BadgeData data2) {
                return data2.value - data1.value;
            }
        });
        // Sum of all four totals; the order does not matter, so the unsorted locals are used.
        int dotValue = data1.value + data2.value + data3.value + data4.value;
        int[] dots = new int[4];
        int maxWidth = DensityUtil.dp2px(getContext(), 40);
        dots[0] = Math.round(maxWidth * (datas.get(0).value / ((float) dotValue)));
        dots[1] = Math.round(maxWidth * (datas.get(1).value / ((float) dotValue)));
        dots[2] = Math.round(maxWidth * (datas.get(2).value / ((float) dotValue)));
        dots[3] = Math.round(maxWidth * (datas.get(3).value / ((float) dotValue)));

        CommonUtilsKt.INSTANCE.setViewWidth(badge1, dots[0]);
        CommonUtilsKt.INSTANCE.setViewWidth(badge2, dots[0] + dots[1]);
        CommonUtilsKt.INSTANCE.setViewWidth(badge3, dots[0] + dots[1] + dots[2]);
        CommonUtilsKt.INSTANCE.setViewWidth(badge4, dots[0] + dots[1] + dots[2] + dots[3]);

        badge1.getDelegate().setBackgroundColor(datas.get(0).color);
        badge2.getDelegate().setBackgroundColor(datas.get(1).color);
        badge3.getDelegate().setBackgroundColor(datas.get(2).color);
        badge4.getDelegate().setBackgroundColor(datas.get(3).color);
    }

    /**
     * Reloads the home page; the rows are rebuilt only after the second request in
     * getAnalyseHomePageDataResp finishes.
     */
    private void onRefresh() {
        mPresenter.getAnalyseHomePageData();
    }

    @Override
    public void onResume() {
        super.onResume();
        onRefresh();
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        CommonUtilsKt.INSTANCE.showStatusbar(MainActivity.instance);
        onRefresh();
    }

    @Override
    protected void onFirstUserVisible() {
        CommonUtilsKt.INSTANCE.showStatusbar(MainActivity.instance);
    }

    @Override
    public void responseCallback(BaseBean<DayShipmentResp> dataBaseBean) {
        if (CommonUtils.checkResp(dataBaseBean)) {
            dayShipmentResp = dataBaseBean.getResult();
            updateLuckyCalendar();
        }
    }

    @Override
    public void updateProfileResp(BaseBean<UserProfileResp> dataBaseBean) {
        if (CommonUtils.checkResp(dataBaseBean)) {
            MyApp.setUser(dataBaseBean.getResult().getData());
            if (TextUtils.isEmpty(MyApp.getUser_2().getBirthday()) || MyApp.getUser_2().getGender() == 0) {
                return;
            }
            updateLuckyCalendarState();
        }
    }

    @Override
    public void getAnalyseHomePageDataResp(BaseBean<SelfPortraitHomePageResp> dataBaseBean) {
        refreshlayout.finishRefresh();
        if (CommonUtils.checkResp(dataBaseBean)) {
            selfPortraitHomePageResp = dataBaseBean.getResult();
            babysUpdated.clear();
            babys.clear();
            int count = 0;
            if (ListUtil.isNotEmpty(dataBaseBean.getResult().getBabies())) {
                for (SelfPortraitHomePageResp.BabyInfo babyInfo : dataBaseBean.getResult().getBabies()) {
                    if (babyInfo.is_update()) {
                        count++;
                        babysUpdated.add(babyInfo);
                    } else {
                        babys.add(babyInfo);
                    }
                }
            }
            babyUpdateCount = count;
            if (todayUnread) {
                count++;
            }
            // A count of zero posts no event.
            if (count > 0) {
                EventBus.getDefault().post(new MainActivity.RemindEvent().setAction(1).setNumber(count).setPosition(1));
            }
            mPresenter.addSubscription(HttpConnect.INSTANCE.getDateObject().
                    subscribe(new HttpSubscriber<BaseBean<List<DateObject>>>(getContext()) {
                        @Override
                        public void onResponse(BaseBean<List<DateObject>> listBaseBean) {
                            if (CommonUtils.checkResp(listBaseBean)) {
                                dateObjectsResp = listBaseBean.getResult();
                                setupView();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            setupView();
                        }
                    }));
        }
    }

    /**
     * Rebuilds the row order from the current state. Head (1) and calendar (2) come first, then
     * updated babies (8) if any, then the date row (7) if the first date object is new. Married
     * users then get portrait, advantage, weakness, babies (6) and date; other users get the date
     * row before the babies. Example for an unmarried user with no updates and nothing new: 1, 2,
     * 3, 4, 5, 7, 6.
     */
    private void setupView() {
        data.clear();
        data.add(1);
        data.add(2);
        if (babysUpdated.size() > 0) {
            data.add(8);
        }
        if (ListUtil.isNotEmpty(dateObjectsResp) && dateObjectsResp.get(0).is_new()) {
            data.add(7);
        }
        if (MyApp.getUser_2().getMarried() == 1) { //已婚
            data.add(3);
            data.add(4);
            data.add(5);
            data.add(6);
            // Keeps row 7 from appearing twice when it was already moved up above.
            if (!data.contains(7)) {
                data.add(7);
            }
        } else {
            data.add(3);
            data.add(4);
            data.add(5);
            if (!data.contains(7)) {
                data.add(7);
            }
            data.add(6);
        }
        multiDelegateAdapter.setNewData(data);
    }

    /**
     * Built once with a fixed message; its button dismisses it.
     */
    private void showNoPoraraitDialog() {
        if (noPoraraitDialog == null) {
            noPoraraitDialog = new CustomMessageDialog(getContext());
            noPoraraitDialog.setImage(R.drawable.icon_info);
            noPoraraitDialog.setTitle("您的人格尚未形成");
            noPoraraitDialog.setMessage("人格形成前，无法查看此分析。请查看最下方的宝贝潜能大作战分析");
            noPoraraitDialog.setButton2("知道了");
            noPoraraitDialog.setClickListener(v -> {
                noPoraraitDialog.dismiss();
            });
            noPoraraitDialog.show();
        }
        noPoraraitDialog.show();
    }

    /**
     * The banner click checks in order: a banner flagged as not clickable shows the no-portrait
     * dialog; a missing birthday, birthplace or gender opens the profile form; only then does the
     * report open. Before the home page arrives, the first check is skipped.
     */
    private void setupMyPortrait(BaseViewHolder holder) {
        poraraitLevel1 = holder.getView(R.id.iv_my_portrait_1);
        poraraitLevel2 = holder.getView(R.id.iv_my_portrait_2);
        tvMyPortraitDesc = holder.getView(R.id.tv_desc);
        rlMyPortrait = holder.getView(R.id.rl_my_portrait);
        rlMyPortrait.setOnClickListener(v -> {
            if (selfPortraitHomePageResp != null && !selfPortraitHomePageResp.getBanner_can_click()) {
                showNoPoraraitDialog();
                return;
            }
            // 未填写生日、出生地或性别时先去完善资料
            if (TextUtils.isEmpty(MyApp.getUser_2().getBirthday())
                    || TextUtils.isEmpty(MyApp.getUser_2().getBirthplace())
                    || MyApp.getUser_2().getGender() == 0) {
                startActivity(new Intent(getContext(), PreProphecyProfileActivity.class));
                return;
            }
            MyPortraitReportActivity.startSelf(getContext());
        });

        updateMyPortraitView();
    }

    /**
     * Binds row 4 to the shared advantageFriends list, so later calls to updateMyAdvantage only
     * refill that list and notify. The data is filled at once when the home page has already
     * arrived.
     */
    private void setupMyAdvantage(BaseViewHolder holder) {
        advantageStatus = holder.getView(R.id.tv_advantage_status);
        advantageHint = holder.getView(R.id.tv_my_advantage_hint);
        advantageRecyclerview = holder.getView(R.id.recyclerview);
        RVUtils.setLinearLayoutHORIZONTAL(advantageRecyclerview, getContext());
        advantageAdapter = new PeopleAdapter(R.layout.item_advantage_person, advantageFriends);
        advantageAdapter.setAdvantage(true);
        advantageRecyclerview.setAdapter(advantageAdapter);
        advantageAdapter.setNewData(advantageFriends);
        holder.setOnClickListener(R.id.rl_advantage, v -> MyAdvantageWeaknessActivity.startSelf(getContext(), true));

        if (selfPortraitHomePageResp != null) {
            updateMyAdvantage();
        }
    }

    /**
     * Status 未阅读 hides the hint and the list. Otherwise the list is rebuilt as one plus
     * placeholder (id 0, nick plus) followed by the friends, while the hint counts only real
     * friends: 3 friends give 4 items and a hint of 3.
     */
    private void updateMyAdvantage() {
        advantageStatus.setText(selfPortraitHomePageResp.getYoushi().getStatus());
        if (selfPortraitHomePageResp.getYoushi().getStatus().equals("未阅读")) {
            advantageHint.setVisibility(View.GONE);
            advantageRecyclerview.setVisibility(View.GONE);
        } else {
            advantageHint.setVisibility(View.VISIBLE);
            advantageRecyclerview.setVisibility(View.VISIBLE);
            advantageHint.setText(getString(R.string.my_advantage_hint, selfPortraitHomePageResp.getYoushi().getFriends().size()));
            advantageFriends.clear();
            advantageFriends.add(new Friend("", "plus", 0, "", 0));
            if (selfPortraitHomePageResp.getYoushi().getFriends().size() > 0) {
                advantageFriends.addAll(selfPortraitHomePageResp.getYoushi().getFriends());
            }
            advantageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Same pattern as the advantage row on its own weaknessFriends list, plus a lock panel whose
     * hint text opens the share menu.
     */
    private void setupMyWeakness(BaseViewHolder holder) {
        llWeakness = holder.getView(R.id.ll_my_disadvantage);
        llWeaknessLock = holder.getView(R.id.ll_my_disadvantage_lock);
        weaknessStatus = holder.getView(R.id.tv_disadvantage_status);
        tvUnlockHint = holder.getView(R.id.tv_unlock_hint);
        tvUnlockHint.setOnClickListener(v -> showShareAllMenu());
        weaknessHint = holder.getView(R.id.tv_my_disadvantage_hint);
        weaknessRecyclerview = holder.getView(R.id.recyclerview);
        RVUtils.setLinearLayoutHORIZONTAL(weaknessRecyclerview, getContext());
        weaknessAdapter = new PeopleAdapter(R.layout.item_advantage_person, weaknessFriends);
        weaknessRecyclerview.setAdapter(weaknessAdapter);
        weaknessAdapter.setNewData(weaknessFriends);
        rlWeakness = holder.getView(R.id.rl_weakness);
        rlWeakness.setOnClickListener(v -> MyAdvantageWeaknessActivity.startSelf(getContext(), false));

        if (selfPortraitHomePageResp != null) {
            updateMyWeakness();
        }
    }

    /**
     * Three states: 未阅读 hides the hint, list and lock panel; locked shows only the lock panel;
     * otherwise the list is rebuilt with the plus placeholder first, as in updateMyAdvantage.
     */
    private void updateMyWeakness() {
        weaknessStatus.setText(selfPortraitHomePageResp.getLieshi().getStatus());
        if (selfPortraitHomePageResp.getLieshi().getStatus().equals("未阅读")) {
            weaknessHint.setVisibility(View.GONE);
            weaknessRecyclerview.setVisibility(View.GONE);
            llWeaknessLock.setVisibility(View.GONE);
        } else {
            if (selfPortraitHomePageResp.getLieshi().getLock()) {
                weaknessHint.setVisibility(View.GONE);
                weaknessRecyclerview.setVisibility(View.GONE);
                llWeaknessLock.setVisibility(View.VISIBLE);
            } else {
                llWeaknessLock.setVisibility(View.GONE);
                weaknessHint.setVisibility(View.VISIBLE);
                weaknessRecyclerview.setVisibility(View.VISIBLE);
                weaknessHint.setText(getString(R.string.my_disadvantage_hint, selfPortraitHomePageResp.getLieshi().getFriends().size()));
                weaknessFriends.clear();
                weaknessFriends.add(new Friend("", "plus", 0, "", 0));
                if (selfPortraitHomePageResp.getLieshi().getFriends().size() > 0) {
                    weaknessFriends.addAll(selfPortraitHomePageResp.getLieshi().getFriends());
                }
                weaknessAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Each banner field is applied only when it is non-empty and its view has been bound, so an
     * empty background, image or title keeps what the layout already shows.
     */
    private void updateMyPortraitView() {
        if (selfPortraitHomePageResp == null) {
            return;
        }
        if (!TextUtils.isEmpty(selfPortraitHomePageResp.getBanner().getBackground()) && poraraitLevel1 != null) {
            GlideUtil.load(getContext(), selfPortraitHomePageResp.getBanner().getBackground(), poraraitLevel1);
        }
        if (!TextUtils.isEmpty(selfPortraitHomePageResp.getBanner().getMoonandsun()) && poraraitLevel2 != null) {
            GlideUtil.load(getContext(), selfPortraitHomePageResp.getBanner().getMoonandsun(), poraraitLevel2);
        }
        if (!TextUtils.isEmpty(selfPortraitHomePageResp.getBanner().getTitle()) && tvMyPortraitDesc != null) {
            tvMyPortraitDesc.setText(selfPortraitHomePageResp.getBanner().getTitle());
        }
    }

    /**
     * Lists all babies, or shows the banner that opens the baby profile form when there are none;
     * rl_my_portrait is the banner container inside the baby layout. Does nothing before the home
     * page arrives.
     */
    private void setupMyBaby(BaseViewHolder holder) {
        if (selfPortraitHomePageResp != null) {
            if (ListUtil.isNotEmpty(selfPortraitHomePageResp.getBabies())) {
                RecyclerView recyclerView = holder.getView(R.id.recyclerview);
                holder.setGone(R.id.rl_my_portrait, false);
                holder.setVisible(R.id.recyclerview, true);
                BabyAdapter adapter = new BabyAdapter(R.layout.item_tab_analyse_baby_skill, selfPortraitHomePageResp.getBabies());
                RVUtils.setLinearLayout(recyclerView, getContext());
                recyclerView.setAdapter(adapter);
            } else {
                holder.setVisible(R.id.rl_my_portrait, true);
                holder.setGone(R.id.recyclerview, false);
                holder.getView(R.id.iv_banner_baby_skill).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MainActivity.instance.launch(BabyProfileActivity.class);
                    }
                });
            }
        }
    }

    /**
     * Row 6 lists the babies without updates; with none it shows the banner that opens the baby
     * profile form. A new adapter and layout manager are set on every bind.
     */
    private void setupBabys(BaseViewHolder holder) {
        if (babys.size() > 0) {
            RecyclerView recyclerView1 = holder.getView(R.id.recyclerview);
            holder.setGone(R.id.rl_my_portrait, false);
            holder.setVisible(R.id.recyclerview, true);
            BabyAdapter adapter1 = new BabyAdapter(R.layout.item_tab_analyse_baby_skill, babys);
            RVUtils.setLinearLayout(recyclerView1, getContext());
            recyclerView1.setAdapter(adapter1);
        } else {
            holder.setVisible(R.id.rl_my_portrait, true);
            holder.setGone(R.id.recyclerview, false);
            holder.getView(R.id.iv_banner_baby_skill).setOnClickListener(v -> MainActivity.instance.launch(BabyProfileActivity.class));
        }
    }

    /**
     * Row 8 uses the same layout as row 6 but lists only the updated babies. With none, both
     * banner and list are hidden, although setupView adds this row only when the list is
     * non-empty.
     */
    private void setupBabysUpdated(BaseViewHolder holder) {
        if (babysUpdated.size() > 0) {
            RecyclerView recyclerView = holder.getView(R.id.recyclerview);
            holder.setGone(R.id.rl_my_portrait, false);
            holder.setVisible(R.id.recyclerview, true);
            BabyAdapter adapter = new BabyAdapter(R.layout.item_tab_analyse_baby_skill, babysUpdated);
            RVUtils.setLinearLayout(recyclerView, getContext());
            recyclerView.setAdapter(adapter);
        } else {
            holder.setVisible(R.id.rl_my_portrait, false);
            holder.setGone(R.id.recyclerview, false);
        }
    }

    /**
     * Built once with a fixed message and shown again on later calls.
     */
    private void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new CustomProgressDialog(getContext(), R.style.CustomDialog);
            progressDialog.setMsg("处理中...");
        }
        progressDialog.show();
    }

    private void hideProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Keeps the URL only on success, so luckShareUrl holds the last good value.
     */
    @Override
    public void getShareUrlResp(BaseBean<ShareUrlResp> dataBaseBean) {
        if (CommonUtils.checkResp(dataBaseBean)) {
            luckShareUrl = dataBaseBean.getResult().getUrl();
        }
    }

    /**
     * Stores the QR code image URL and calls createInviteImg again, which now passes its empty
     * check and builds the image.
     */
    @Override
    public void getMiniWxacodeResp(BaseBean<MiniWxacodeResp> dataBaseBean) {
        if (CommonUtils.checkResp(dataBaseBean)) {
            miniCode = dataBaseBean.getResult().getUrl();
            createInviteImg();
        } else {
            hideProgressDialog();
        }
    }

    /**
     * Two-step flow: without a QR code it asks the presenter and returns with the progress dialog
     * still showing, and getMiniWxacodeResp calls back in. With the code it fills a new invite
     * view, waits one second before asking it for a bitmap, then hides the progress and shares the
     * image to selectShareMedia.
     */
    private void createInviteImg() {
        showProgressDialog();
        if (TextUtils.isEmpty(miniCode)) {
            mPresenter.getMiniWxacode();
            return;
        }
        final ProphecyInviteView view = new ProphecyInviteView(getContext());
        view.setAvatar(MyApp.getUser_2().getAvatar());
        view.setName(MyApp.getUser_2().getNick_name());
        view.setQRCode(miniCode);
        recyclerview.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setListener(new ProphecyInviteView.Listener() {
                    @Override
                    public void onSuccess(final Bitmap bitmap) {
                        hideProgressDialog();
                        UMImage image = new UMImage(getContext(), bitmap);
                        new ShareAction(getActivity()).setPlatform(selectShareMedia)
                                .withMedia(image)
                                .setCallback(new UMShareListener() {
                                    @Override
                                    public void onStart(SHARE_MEDIA share_media) {

                                    }

                                    @Override
                                    public void onResult(SHARE_MEDIA share_media) {
                                        MyLogger.v("");
                                        // Recycled once the share reports a result, which frees
                                        // its pixel memory; the guard avoids recycling it a second
                                        // time.
                                        if (bitmap != null && !bitmap.isRecycled()) {
                                            bitmap.recycle();
                                        }
                                    }

                                    @Override
                                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                        MyLogger.e(throwable.getMessage());
                                    }

                                    @Override
                                    public void onCancel(SHARE_MEDIA share_media) {
                                    }
                                }).share();
                    }
                });
                view.createImage();
            }
        }, 1000);
    }

    /**
     * Built once. The WEIXIN choice goes through the mini program share helper with the root view;
     * every other platform is remembered and gets a newly drawn invite image.
     */
    private void showShareAllMenu() {
        if (shareAllMenuPopupWindow == null) {
            shareAllMenuPopupWindow = new ShareAllMenuPopupWindow(getContext());
            shareAllMenuPopupWindow.setSelectListener(new ShareAllMenuPopupWindow.OnSelectListener() {
                @Override
                public void onSelect(SHARE_MEDIA media) {
                    if (media == SHARE_MEDIA.WEIXIN) {
                        CommonUtilsKt.INSTANCE.wxMiniProgramLoginShare(getActivity(), mRootView);
                    } else {
                        selectShareMedia = media;
                        createInviteImg();
                    }
                }
            });
        }
        shareAllMenuPopupWindow.showAtLocation(mRootView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Row 7: shows an intro card that opens the date test when there are no date objects, or a
     * grid of them otherwise. The invite button shares a date image, either a cached one or one
     * drawn from dateShareResp.
     */
    private void setupMyDate(BaseViewHolder holder) {
        rl_my_date_introduce = holder.getView(R.id.rl_my_date_introduce);
        ll_my_date = holder.getView(R.id.ll_my_date);
        rl_invite = holder.getView(R.id.rl_invite);
        recyclerView = holder.getView(R.id.recyclerview);
        rl_my_date_introduce.setOnClickListener(v -> {
            MainActivity.instance.launch(MyDateTestActivity.class);
        });

        rl_invite.setOnClickListener(v -> {
            // 缓存如果有的话直接分享，没有的话，就去生成出来再分享
            if (dayShipmentResp != null) {
                // showSharePop and setShareCallback come from the base class; the callback
                // receives the platform the user picks.
                showSharePop();

                setShareCallback(selectedPlatForm -> {
                    // A bitmap cached under "dateShare" is shared directly; otherwise the image is
                    // built from dateShareResp, and without that the callback returns without
                    // sharing.
                    Bitmap bitmap = getBitmap("dateShare");
                    if (bitmap == null) {
                        if (dateShareResp == null) {
                            return;
                        }
                        // 获取图片，获取内容，再把内容装到图片上，然后分享
                        showProgress();
                        final DateShareView view = new DateShareView(getContext());
                        // Info line: gender text, age followed by 岁, and constellation, separated
                        // by spaces.
                        view.getInfo().setText(CommonUtilsKt.INSTANCE.getGenderText() + " " + MyApp.getUser_2().getAge() + "岁 " + MyApp.getUser_2().getConstellation());
                        GlideUtil.load(MyApp.getAppContext(), dateShareResp.getHeight(), view.getIvHeight());
                        GlideUtil.load(MyApp.getAppContext(), dateShareResp.getWeight(), view.getWeight());
                        GlideUtil.load(MyApp.getAppContext(), dateShareResp.getEducation(), view.getAcademic());
                        GlideUtil.load(MyApp.getAppContext(), dateShareResp.getTrade(), view.getIndustry());
                        GlideUtil.load(MyApp.getAppContext(), dateShareResp.getType(), view.getPrefer());
                        view.setQRCodeContent(dateShareResp.getUrl());
                        view.setListener((bitmap1, text) -> {
                            hideProgress();
                            CommonUtilsKt.INSTANCE.imageShare(MainActivity.instance, bitmap1, selectedPlatForm, null);
                        });
                        // createImage runs one second after the image loads begin; its listener
                        // then hides the progress and shares the result.
                        rl_invite.postDelayed(view::createImage, 1000);
                    } else {
                        CommonUtilsKt.INSTANCE.imageShare(MainActivity.instance, bitmap, selectedPlatForm, null);
                    }
                });
            }
        });

        // 有约会对象时展示列表并获取分享数据
        if (ListUtil.isNotEmpty(dateObjectsResp)) {
            rl_my_date_introduce.setVisibility(View.GONE);
            ll_my_date.setVisibility(View.VISIBLE);
            // Five avatars per row.
            RVUtils.setGridLayout(recyclerView, getContext(), 5);

            ObjectAdapter adapter = new ObjectAdapter(R.layout.item_advantage_person, dateObjectsResp);
            // The count check keeps repeated binds from stacking decorations, which would add the
            // spacing again on each bind.
            if (recyclerView.getItemDecorationCount() <= 0) {
                gridSpaceItemDecoration = new GridSpaceItemDecoration(DensityUtil.dp2px(5), DensityUtil.dp2px(7));
                recyclerView.addItemDecoration(gridSpaceItemDecoration);
            }
            recyclerView.setAdapter(adapter);
            // Share content is fetched on every bind that has date objects; a failed check keeps
            // the previous dateShareResp.
            mPresenter.addSubscription(HttpConnect.INSTANCE.dateShare().
                    subscribe(new HttpSubscriber<BaseBean<DateShareResp>>(getContext()) {
                        @Override
                        public void onResponse(BaseBean<DateShareResp> dateShareRespBaseBean) {
                            if (CommonUtils.checkResp(dateShareRespBaseBean)) {
                                dateShareResp = dateShareRespBaseBean.getResult();
                            }
                        }
                    }));
        } else {
            rl_my_date_introduce.setVisibility(View.VISIBLE);
            ll_my_date.setVisibility(View.GONE);
        }

    }

    // 宝贝列表
    private class BabyAdapter extends BaseQuickAdapter<SelfPortraitHomePageResp.BabyInfo, BaseViewHolder> {

        public BabyAdapter(int layoutResId, List<SelfPortraitHomePageResp.BabyInfo> data) {
            super(layoutResId, data);
        }

        /**
         * Babies without a name show their age string followed by 宝贝; gender 1 reads 男 and any
         * other value 女. The update marker follows is_update, and a tap opens the skill report for
         * that baby's id.
         */
        @Override
        protected void convert(BaseViewHolder helper, SelfPortraitHomePageResp.BabyInfo item) {
            GlideUtil.load(AnalyseFragment.this.getContext(), item.getAvatar(), helper.getView(R.id.iv_header),
                    R.drawable.ic_baby_header);
            if (TextUtils.isEmpty(item.getName())) {
                helper.setText(R.id.tv_name, item.getAge_str() + "宝贝");
            } else {
                helper.setText(R.id.tv_name, item.getName());
            }
            helper.setVisible(R.id.tv_update, item.is_update());
            helper.setText(R.id.tv_info, (item.getGender() == 1 ? "男 " : "女 ") + "属" + item.getZodiac() + " " + item.getConstellation());
            helper.itemView.setOnClickListener(v -> {
                BabySkillReportActivity.startSelf(AnalyseFragment.this.getContext(), item.getId());
            });
        }
    }

    /**
     * Avatar row for advantage or weakness friends; the advantage flag picks the plain circle set,
     * otherwise the blue set is used.
     */
    private class PeopleAdapter extends BaseQuickAdapter<Friend, BaseViewHolder> {

        private boolean advantage;

        public void setAdvantage(boolean advantage) {
            this.advantage = advantage;
        }

        public PeopleAdapter(int layoutResId, List<Friend> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Friend item) {
            // Real friends have a positive other_user_id and load their avatar; the placeholder,
            // with id 0, shows the plus icon.
            if (item.getOther_user_id() > 0) {
                GlideUtil.load(AnalyseFragment.this.getContext(), item.getAvatar(), helper.getView(R.id.iv_header), R.color.colorEEE);
            } else {
                helper.setImageResource(R.id.iv_header, R.drawable.ic_header_plus);
            }
            if (advantage) {
                if ("plus".equals(item.getNick_name())) {
                    helper.setBackgroundRes(R.id.rl_person, R.drawable.ic_header_circle_light);
                } else {
                    // Colour code 2 uses the half circle, 3 the gray circle, and any other value
                    // the full circle.
                    switch (item.getColor()) {
                        case 2:
                            helper.setBackgroundRes(R.id.rl_person, R.drawable.ic_header_circle_half);
                            break;
                        case 3:
                            helper.setBackgroundRes(R.id.rl_person, R.drawable.ic_header_circle_gray);
                            break;
                        default:
                            helper.setBackgroundRes(R.id.rl_person, R.drawable.ic_header_circle);
                            break;
                    }
                }
            } else {
                if ("plus".equals(item.getNick_name())) {
                    helper.setBackgroundRes(R.id.rl_person, R.drawable.ic_header_circle_blue_light);
                } else {
                    switch (item.getColor()) {
                        case 2:
                            helper.setBackgroundRes(R.id.rl_person, R.drawable.ic_header_circle_blue_half);
                            break;
                        case 3:
                            helper.setBackgroundRes(R.id.rl_person, R.drawable.ic_header_circle_gray);
                            break;
                        default:
                            helper.setBackgroundRes(R.id.rl_person, R.drawable.ic_header_circle_blue);
                            break;
                    }
                }
            }
            // The click reads the bound Friend from the tag: the plus placeholder opens the share
            // menu, and anyone else opens the relation report for their user id.
            helper.itemView.setTag(item);
            helper.itemView.setOnClickListener(v -> {
                Friend f = (Friend) v.getTag();
                if ("plus".equals(f.getNick_name())) {
                    showShareAllMenu();
                } else {
                    RelationReportActivity.startSelf(AnalyseFragment.this.getContext(), f.getOther_user_id());
                }
            });
        }
    }

    /**
     * Date-object avatars with pink circles (2 half, 3 gray, otherwise full); a tap opens that
     * object's page by user_id.
     */
    private class ObjectAdapter extends BaseQuickAdapter<DateObject, BaseViewHolder> {

        public ObjectAdapter(int layoutResId, List<DateObject> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, DateObject item) {
            switch (item.getColor()) {
                case 2:
                    helper.setBackgroundRes(R.id.rl_person, R.drawable.ic_header_circle_pink_half);
                    break;
                case 3:
                    helper.setBackgroundRes(R.id.rl_person, R.drawable.ic_header_circle_gray);
                    break;
                default:
                    helper.setBackgroundRes(R.id.rl_person, R.drawable.ic_header_circle_pink);
                    break;
            }
            GlideUtil.load(AnalyseFragment.this.getContext(), item.getAvatar(), helper.getView(R.id.iv_header), R.color.colorEEE);
            helper.itemView.setOnClickListener(v -> MyDateObjectActivity.startSelf(AnalyseFragment.this.getContext(), item.getUser_id()));
        }
    }

    /**
     * Each Integer in data is its own view type. Types 6 and 8 share a layout but bind different
     * baby lists, and type 1, the head, gets no binding in convert.
     */
    public class MultiDelegateAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

        public MultiDelegateAdapter() {
            super(null);
            setMultiTypeDelegate(new MultiTypeDelegate<Integer>() {
                @Override
                protected int getItemType(Integer integer) {
                    return integer;
                }
            });
            getMultiTypeDelegate()
                    .registerItemType(1, R.layout.tab_analyse_head)
                    .registerItemType(2, R.layout.tab_analyse_lucky_calendar)
                    .registerItemType(3, R.layout.tab_analyse_my_portrait)
                    .registerItemType(4, R.layout.tab_analyse_my_advantage)
                    .registerItemType(5, R.layout.tab_analyse_my_disadvantage)
                    .registerItemType(6, R.layout.tab_analyse_baby_skill)
                    .registerItemType(7, R.layout.tab_analyse_date)
                    .registerItemType(8, R.layout.tab_analyse_baby_skill);
        }

        @Override
        protected void convert(BaseViewHolder helper, Integer item) {
            // Runs on every bind, so the setup methods rebuild their listeners and child adapters
            // each time.
            switch (helper.getItemViewType()) {
                case 2: {
                    setupLuckyCalendar(helper);
                    break;
                }
                case 3: {
                    setupMyPortrait(helper);
                    break;
                }
                case 4: {
                    setupMyAdvantage(helper);
                    break;
                }
                case 5: {
                    setupMyWeakness(helper);
                    break;
                }
                case 6: {
                    setupBabys(helper);
                    break;
                }
                case 7: {
                    setupMyDate(helper);
                    break;
                }
                case 8: {
                    setupBabysUpdated(helper);
                    break;
                }
            }
        }
    }

    /**
     * One area's colour as an ARGB int and its total score, sorted by value in updateBadgeView.
     */
    private class BadgeData {
        public int color;
        public int value;
    }
}
