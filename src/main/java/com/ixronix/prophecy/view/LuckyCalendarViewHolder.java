/*
 * Drives a date picker whose prev/next buttons step a shared Calendar by one day, month or year,
 * depending on the mode chosen in the switch view (3 = day, 2 = month, 1 = year). Each change
 * rewrites the date label with the mode's format, recomputes which buttons are enabled, and passes
 * the mode and the same mutable Calendar to the registered listener. When isIs_vip is false,
 * stepping is blocked: the click opens an activation screen chosen by usedType, and both buttons
 * are drawn deactivated.
 */
package com.ixronix.prophecy.view;

import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.ixronix.prophecy.base.MyApp;
import com.ixronix.prophecy.ui.activity.VipGotoActivateActivity;
import com.ixronix.prophecy.ui.activity.VipGotoActivateV2Activity;
import com.ixronix.prophecy.utils.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

public class LuckyCalendarViewHolder {

    public static final int TYPE_LUCKY_CALENDAR = 1;//吉日日历
    public static final int TYPE_LUCKY_RELATION = 2;//吉日关系

    /**
     * Captured once at construction and used only for the initial day-format label.
     */
    private long currentTime = System.currentTimeMillis();

    private YearMonthDaySwitchView switchView;
    private TextView date;
    private ImageView prev, next;
    private Calendar selectDate = Calendar.getInstance();

    private SimpleDateFormat dayFormat = new SimpleDateFormat("MM月dd日", Locale.getDefault());
    private SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy年", Locale.getDefault());
    private SimpleDateFormat monthFormat = new SimpleDateFormat("今年MM月", Locale.getDefault());

    /**
     * Keyed by mode value, so a label can be formatted with dateFormatMap.get(currentType).
     */
    private HashMap<Integer, SimpleDateFormat> dateFormatMap = new HashMap<>();

    // 3 = day, 2 = month, 1 = year
    private int currentType = 3;

    /**
     * When false, the next switch callback keeps selectDate instead of resetting it to now. That
     * callback then sets the flag back to true, so the skip happens only once.
     */
    private boolean needReset = true;

    private SelectDateChangeListener selectDateChangeListener;

    /**
     * Stays 0 until setUsedType is called, which routes non-VIP clicks to the default activation
     * screen.
     */
    private int usedType;

    public LuckyCalendarViewHolder(YearMonthDaySwitchView switchView, TextView date, ImageView prev, ImageView next){
        this.switchView = switchView;
        this.date = date;
        this.prev = prev;
        this.next = next;

        dateFormatMap.put(3, dayFormat);
        dateFormatMap.put(2, monthFormat);
        dateFormatMap.put(1, yearFormat);

        prev.setOnClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            LuckyCalendarViewHolder.this.processDaySwitch(false);
        });
        next.setOnClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            LuckyCalendarViewHolder.this.processDaySwitch(true);
        });
        prev.setActivated(true);
        next.setActivated(true);

        selectDate.setTimeInMillis(System.currentTimeMillis());

        switchView.setSelectedType(currentType);
        switchView.setSwitchListener(currentType -> {
            LuckyCalendarViewHolder.this.currentType = currentType;

            // A normal mode switch restarts from the current time. After setSelectDateAndType it
            // keeps the supplied date.
            if (needReset){
                selectDate.setTimeInMillis(System.currentTimeMillis());
            }else {
                needReset = true;
            }
            date.setText(TimeUtils.getTime(selectDate.getTimeInMillis(), dateFormatMap.get(LuckyCalendarViewHolder.this.currentType)));
            processPrevNextBtn();
            if (null != selectDateChangeListener) {
                selectDateChangeListener.selectDateChange(LuckyCalendarViewHolder.this.currentType, selectDate);
            }
        });
        date.setText(TimeUtils.getTime(currentTime, dayFormat));
        processPrevNextBtn();
    }

    /**
     * Replaces the Calendar reference itself, so later steps mutate the caller's Calendar object.
     */
    public void setSelectDateAndType(Calendar selectDate, int currentType){
        this.selectDate = selectDate;
        this.currentType = currentType;

        needReset = false;
        switchView.setSelectedType(currentType);
    }

    public void setSelectDateChangeListener(SelectDateChangeListener selectDateChangeListener){
        this.selectDateChangeListener = selectDateChangeListener;
    }

    /**
     * Resets both buttons, then disables at most one of them, because each mode uses an else-if
     * chain. In day mode, Jan 1 disables prev and Dec 31 disables next, which keeps stepping
     * inside the selected year. Month mode does the same with January and December.
     */
    public void processPrevNextBtn(){
        prev.setEnabled(true);
        prev.setActivated(true);
        next.setEnabled(true);
        next.setActivated(true);
        // Non-VIP users keep the buttons enabled but deactivated, so a click still reaches
        // processDaySwitch and opens the activation screen.
        if (!MyApp.getUser_2().isIs_vip()){
            prev.setActivated(false);
            next.setActivated(false);
        }
        if (currentType == 3){
            if (selectDate.get(Calendar.MONTH) == Calendar.JANUARY && selectDate.get(Calendar.DATE) == 1){
                prev.setEnabled(false);
            }else if (selectDate.get(Calendar.MONTH) == Calendar.DECEMBER && selectDate.get(Calendar.DATE) == 31){
                next.setEnabled(false);
            }
        }else if (currentType == 2){
            if (selectDate.get(Calendar.MONTH) == Calendar.DECEMBER){
                next.setEnabled(false);
            }else if (selectDate.get(Calendar.MONTH) == Calendar.JANUARY){
                prev.setEnabled(false);
            }
        }else if (currentType == 1){
            // Year mode stops at the birthday's year and at three years past the current year. For
            // example, if the current year is Y, selecting Y+3 disables next.
            if (selectDate.get(Calendar.YEAR) <= TimeUtils.getCalendar(MyApp.getUser_2().getBirthday()).get(Calendar.YEAR)){
                prev.setEnabled(false);
            }else if (selectDate.get(Calendar.YEAR) - Calendar.getInstance().get(Calendar.YEAR) >= 3){
                next.setEnabled(false);
            }
        }
    }

    public void setUsedType(int usedType) {
        this.usedType = usedType;
    }

    private void processDaySwitch(boolean isNext){
        if (MyApp.getUser_2().isIs_vip()){
            // Calendar.add carries over into larger fields. The enable rules are what keep this
            // from crossing a year boundary in day or month mode.
            int step = -1;
            if (isNext){
                step = 1;
            }
            if (currentType == 3){
                selectDate.add(Calendar.DATE, step);
            }else if (currentType == 2){
                selectDate.add(Calendar.MONTH, step);
            }else if (currentType == 1){
                selectDate.add(Calendar.YEAR, step);
            }
            date.setText(TimeUtils.getTime(selectDate.getTimeInMillis(), dateFormatMap.get(currentType)));
            processPrevNextBtn();
            if (null != selectDateChangeListener) {
                selectDateChangeListener.selectDateChange(currentType, selectDate);
            }
        }else {
            // TYPE_LUCKY_CALENDAR and TYPE_LUCKY_RELATION pass a mode string to the V2 screen. Any
            // other value opens the older activation screen.
            switch (usedType){

                case TYPE_LUCKY_CALENDAR:
                    VipGotoActivateV2Activity.startSelf(MyApp.getAppContext(), "MODE_CALENDAR");
                    break;
                case TYPE_LUCKY_RELATION:
                    VipGotoActivateV2Activity.startSelf(MyApp.getAppContext(), "MODE_RELATION");
                    break;
                default:
                    VipGotoActivateActivity.startSelf(MyApp.getAppContext());
                    break;
            }
        }
    }

    /**
     * Receives the mode value and the live selectDate instance, not a copy.
     */
    public interface SelectDateChangeListener{
        void selectDateChange(int type, Calendar selectDate);
    }

}
