/*
 * Describes the span from now (or from a given time) to a target time in Chinese units, keeping
 * the first `precision` units of 天/小时/分钟/秒: 26 hours at precision 1 gives "1天", at
 * precision 2 "1天2小时". Times in text use the form yyyy-MM-dd HH:mm:ss.
 */
package com.ixronix.prophecy.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class TimeUtilsNew {

    private static final String[] UNITS = {"天", "小时", "分钟", "秒"};
    private static final long[] UNIT_MILLIS = {24 * 60 * 60 * 1000L, 60 * 60 * 1000L, 60 * 1000L, 1000L};

    public static String getFitTimeSpanByNow(String time, int precision) {
        long millis = string2Millis(time);
        return millis < 0 ? "" : millis2FitTimeSpan(millis - System.currentTimeMillis(), precision);
    }

    public static String getFitTimeSpanByNow(long millis, int precision) {
        return millis2FitTimeSpan(millis - System.currentTimeMillis(), precision);
    }

    /**
     * The span from nowTime to the target time, both given by the server.
     */
    public static String getFitTimeSpanCustom(String time, String nowTime) {
        long target = string2Millis(time);
        long now = string2Millis(nowTime);
        return target < 0 || now < 0 ? "" : millis2FitTimeSpan(target - now, 1);
    }

    private static long string2Millis(String time) {
        if (time == null) {
            return -1;
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(time).getTime();
        } catch (ParseException e) {
            return -1;
        }
    }

    /**
     * Counts the units from the largest that fits; a span under the smallest unit shown gives 0 of
     * that unit, a past time gives a leading "-".
     */
    private static String millis2FitTimeSpan(long millis, int precision) {
        precision = Math.max(1, Math.min(precision, UNITS.length));
        StringBuilder sb = new StringBuilder();
        if (millis < 0) {
            sb.append("-");
            millis = -millis;
        }
        int shown = 0;
        for (int i = 0; i < UNITS.length && shown < precision; i++) {
            if (millis >= UNIT_MILLIS[i]) {
                long count = millis / UNIT_MILLIS[i];
                millis -= count * UNIT_MILLIS[i];
                sb.append(count).append(UNITS[i]);
                shown++;
            } else if (shown > 0) {
                shown++;
            }
        }
        if (shown == 0) {
            sb.append(0).append(UNITS[Math.min(precision, UNITS.length) - 1]);
        }
        return sb.toString();
    }
}
