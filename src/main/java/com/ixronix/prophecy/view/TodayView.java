/*
 * A frame layout that inflates today_view into itself and writes the current day and month into it
 * once, at construction. The text does not change if the date rolls over while the view exists.
 */
package com.ixronix.prophecy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixronix.prophecy.R;
import com.ixronix.prophecy.utils.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class TodayView extends FrameLayout {


    public TodayView(Context context) {
        super(context);
        initView(context);
    }

    public TodayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context){
        View view=View.inflate(context, R.layout.today_view,this);
        TextView tvDate=view.findViewById(R.id.tv_date);
        TextView tvMonth=view.findViewById(R.id.tv_month);
        // Month/day without padding in the default locale, for example March 7 as "3/7".
        tvDate.setText(TimeUtils.getCurrentTimeInString(new SimpleDateFormat("M/d", Locale.getDefault())));
        // An English month abbreviation in capitals, for example "MAR", whatever the device
        // language.
        tvMonth.setText(TimeUtils.getCurrentTimeInString(new SimpleDateFormat("MMM", Locale.ENGLISH)).toUpperCase());
    }

}
