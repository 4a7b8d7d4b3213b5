/*
 * A bottom dialog for picking a date and time (e.g. a birth time) inside a date area, with a
 * "time unknown" switch that hides the hour and minute wheels. configShowUI picks the wheels:
 * 0 year, 1 + month, 2 + day, 3 + hour, 4 + minute. Its views are built in the constructor, so
 * every setter works before or after show().
 */
package jsc.kit.wheel.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import jsc.kit.wheel.base.IWheel;
import jsc.kit.wheel.base.WheelItem;
import jsc.kit.wheel.base.WheelItemView;

public class DateTimeWheelDialog extends BottomWheelDialog {

    private static final int YEAR = 0, MONTH = 1, DAY = 2, HOUR = 3, MINUTE = 4;
    private static final String[] UNITS = {"年", "月", "日", "时", "分"};

    private final CheckBox cbTimeUnknown;
    private final WheelItemView[] wheels = new WheelItemView[5];
    /** The first value each wheel's row 0 stands for (month 0-based). */
    private final int[] firstValues = new int[5];
    private final Calendar start = Calendar.getInstance();
    private final Calendar end = Calendar.getInstance();
    private final Calendar selected = Calendar.getInstance();
    private int showConfig = MINUTE;
    private boolean updating;
    private OnClickCallBack confirmCallback;

    public DateTimeWheelDialog(@NonNull Context context) {
        super(context, "✕");
        start.set(1900, Calendar.JANUARY, 1, 0, 0, 0);
        end.set(2100, Calendar.DECEMBER, 31, 23, 59, 59);

        cbTimeUnknown = new CheckBox(context);
        cbTimeUnknown.setText("时间不详");
        cbTimeUnknown.setTextColor(0xFF666666);
        LinearLayout.LayoutParams cbParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        cbParams.gravity = Gravity.END;
        cbParams.rightMargin = padding;
        root.addView(cbTimeUnknown, cbParams);

        LinearLayout container = new LinearLayout(context);
        container.setPadding(0, padding / 2, 0, padding);
        for (int i = 0; i < wheels.length; i++) {
            final int column = i;
            wheels[i] = new WheelItemView(context);
            wheels[i].setShowCount(5);
            wheels[i].setOnSelectedListener((ctx, index) -> onWheelSelected(column, index));
            container.addView(wheels[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(container, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);

        cbTimeUnknown.setOnCheckedChangeListener((buttonView, isChecked) -> updateVisibility());
        leftButton.setOnClickListener(v -> dismiss());
        rightButton.setOnClickListener(v -> {
            for (WheelItemView wheel : wheels) {
                if (wheel.getVisibility() == View.VISIBLE && wheel.isScrolling()) {
                    return;
                }
            }
            if (confirmCallback == null || !confirmCallback.callBack(v, getSelectedDate(), isTimeUnknown())) {
                dismiss();
            }
        });
        refreshWheels();
        updateVisibility();
    }

    /**
     * Which wheels show: 0 year, 1 year-month, 2 date, 3 date and hour, 4 date and time.
     */
    public void configShowUI(int config) {
        showConfig = Math.max(YEAR, Math.min(config, MINUTE));
        updateVisibility();
    }

    /**
     * The dates that can be picked. moveToStart selects the start date; otherwise the current
     * selection is kept, moved into the area if needed.
     */
    public void setDateArea(Date startDate, Date endDate, boolean moveToStart) {
        start.setTime(startDate);
        end.setTime(endDate);
        if (moveToStart) {
            selected.setTime(startDate);
        }
        clampSelected();
        refreshWheels();
    }

    /**
     * Selects this date (moved into the date area); null leaves the selection as it is.
     */
    public void updateSelectedDate(Date date) {
        if (date == null) {
            return;
        }
        selected.setTime(date);
        clampSelected();
        refreshWheels();
    }

    public void setConfirmCallback(OnClickCallBack confirmCallback) {
        this.confirmCallback = confirmCallback;
    }

    public void hideClose() {
        leftButton.setVisibility(View.INVISIBLE);
    }

    private boolean isTimeUnknown() {
        return cbTimeUnknown.isChecked();
    }

    /**
     * The picked date; with the time unknown (or its wheels not shown) hours and minutes are 0.
     */
    private Date getSelectedDate() {
        Calendar result = (Calendar) selected.clone();
        if (isTimeUnknown() || showConfig < HOUR) {
            result.set(Calendar.HOUR_OF_DAY, 0);
        }
        if (isTimeUnknown() || showConfig < MINUTE) {
            result.set(Calendar.MINUTE, 0);
        }
        result.set(Calendar.SECOND, 0);
        result.set(Calendar.MILLISECOND, 0);
        return result.getTime();
    }

    private void updateVisibility() {
        cbTimeUnknown.setVisibility(showConfig >= HOUR ? View.VISIBLE : View.GONE);
        for (int i = 0; i < wheels.length; i++) {
            boolean shown = i <= showConfig && !(i >= HOUR && isTimeUnknown());
            wheels[i].setVisibility(shown ? View.VISIBLE : View.GONE);
        }
    }

    private void clampSelected() {
        if (selected.before(start)) {
            selected.setTime(start.getTime());
        } else if (selected.after(end)) {
            selected.setTime(end.getTime());
        }
    }

    private void onWheelSelected(int column, int index) {
        if (updating) {
            return;
        }
        int value = firstValues[column] + index;
        switch (column) {
            case YEAR:
                setKeepingDay(Calendar.YEAR, value);
                break;
            case MONTH:
                setKeepingDay(Calendar.MONTH, value);
                break;
            case DAY:
                selected.set(Calendar.DAY_OF_MONTH, value);
                break;
            case HOUR:
                selected.set(Calendar.HOUR_OF_DAY, value);
                break;
            default:
                selected.set(Calendar.MINUTE, value);
                break;
        }
        clampSelected();
        refreshWheels();
    }

    /**
     * Changes the year or month, keeping the day within the new month (31 Jan to Feb gives 28/29).
     */
    private void setKeepingDay(int field, int value) {
        int day = selected.get(Calendar.DAY_OF_MONTH);
        selected.set(Calendar.DAY_OF_MONTH, 1);
        selected.set(field, value);
        selected.set(Calendar.DAY_OF_MONTH, Math.min(day, selected.getActualMaximum(Calendar.DAY_OF_MONTH)));
    }

    /**
     * Rebuilds every wheel's rows for the selected date (months, days, hours and minutes are cut
     * at the ends of the date area) and selects the selected date's rows.
     */
    private void refreshWheels() {
        updating = true;
        int year = selected.get(Calendar.YEAR);
        int month = selected.get(Calendar.MONTH);
        int day = selected.get(Calendar.DAY_OF_MONTH);
        int hour = selected.get(Calendar.HOUR_OF_DAY);
        boolean startYear = year == start.get(Calendar.YEAR);
        boolean endYear = year == end.get(Calendar.YEAR);
        boolean startMonth = startYear && month == start.get(Calendar.MONTH);
        boolean endMonth = endYear && month == end.get(Calendar.MONTH);
        boolean startDay = startMonth && day == start.get(Calendar.DAY_OF_MONTH);
        boolean endDay = endMonth && day == end.get(Calendar.DAY_OF_MONTH);
        boolean startHour = startDay && hour == start.get(Calendar.HOUR_OF_DAY);
        boolean endHour = endDay && hour == end.get(Calendar.HOUR_OF_DAY);

        fill(YEAR, start.get(Calendar.YEAR), end.get(Calendar.YEAR), year, 0);
        fill(MONTH, startYear ? start.get(Calendar.MONTH) : 0, endYear ? end.get(Calendar.MONTH) : 11, month, 1);
        fill(DAY, startMonth ? start.get(Calendar.DAY_OF_MONTH) : 1,
                endMonth ? end.get(Calendar.DAY_OF_MONTH) : selected.getActualMaximum(Calendar.DAY_OF_MONTH), day, 0);
        fill(HOUR, startDay ? start.get(Calendar.HOUR_OF_DAY) : 0, endDay ? end.get(Calendar.HOUR_OF_DAY) : 23, hour, 0);
        fill(MINUTE, startHour ? start.get(Calendar.MINUTE) : 0, endHour ? end.get(Calendar.MINUTE) : 59,
                selected.get(Calendar.MINUTE), 0);
        updating = false;
    }

    /**
     * Gives a wheel the rows first..last (shown as value + shownOffset with its unit) and selects
     * the row of value.
     */
    private void fill(int column, int first, int last, int value, int shownOffset) {
        firstValues[column] = first;
        IWheel[] rows = new IWheel[Math.max(1, last - first + 1)];
        for (int i = 0; i < rows.length; i++) {
            int shown = first + i + shownOffset;
            rows[i] = new WheelItem(String.format(Locale.getDefault(), column == YEAR ? "%d%s" : "%02d%s", shown, UNITS[column]));
        }
        wheels[column].setItems(rows);
        wheels[column].setSelectedIndex(Math.max(0, Math.min(value - first, rows.length - 1)), false);
    }

    public interface OnClickCallBack {
        /**
         * @param timeUnknown true when the user marked the time as unknown
         * @return true keeps the dialog open, false lets it close
         */
        boolean callBack(View v, @NonNull Date selectedDate, boolean timeUnknown);
    }
}
