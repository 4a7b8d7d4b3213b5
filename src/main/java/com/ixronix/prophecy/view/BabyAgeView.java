/*
 * Shows an eight-column age chart: a row of year labels, eight bars with five consecutive ones
 * coloured, and a marker with a caption placed at the exact current age. initView inflates the
 * layout into this frame and collects the labels and bars into two lists in column order. setData
 * picks which eight years to label, colours the bars starting from the given age's column, and
 * then, in a posted task, moves the marker and caption using the view's measured width.
 */
package com.ixronix.prophecy.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flyco.roundview.RoundFrameLayout;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class BabyAgeView extends FrameLayout {
    public BabyAgeView(@NonNull Context context) {
        super(context);
        initView(context, null);
    }

    public BabyAgeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public BabyAgeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    @TargetApi(21)
    public BabyAgeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs);
    }

    private TextView tvage1;
    private TextView tvage2;
    private TextView tvage3;
    private TextView tvage4;
    private TextView tvage5;
    private TextView tvage6;
    private TextView tvage7;
    private TextView tvage8;

    private TextView tvAge;
    private RoundFrameLayout point;

    private RoundFrameLayout flBar1, flBar2, flBar3, flBar4, flBar5, flBar6, flBar7, flBar8;
    /**
     * Both lists are indexed 0–7 by column. Field initializers run before initView is called from
     * the constructors, so the lists already exist there.
     */
    private List<TextView> tvList = new ArrayList<>();
    private List<RoundFrameLayout> flList = new ArrayList<>();

    private void initView(Context context, AttributeSet attrs) {
        // Passing this as the root attaches the inflated layout as children of this view.
        View view = View.inflate(context, R.layout.age_view, this);
        tvage1 = view.findViewById(R.id.tv_age1);
        tvList.add(tvage1);
        tvage2 = view.findViewById(R.id.tv_age2);
        tvList.add(tvage2);
        tvage3 = view.findViewById(R.id.tv_age3);
        tvList.add(tvage3);
        tvage4 = view.findViewById(R.id.tv_age4);
        tvList.add(tvage4);
        tvage5 = view.findViewById(R.id.tv_age5);
        tvList.add(tvage5);
        tvage6 = view.findViewById(R.id.tv_age6);
        tvList.add(tvage6);
        tvage7 = view.findViewById(R.id.tv_age7);
        tvList.add(tvage7);
        tvage8 = view.findViewById(R.id.tv_age8);
        tvList.add(tvage8);

        flBar1 = view.findViewById(R.id.fl_v1);
        flList.add(flBar1);
        flBar2 = view.findViewById(R.id.fl_v2);
        flList.add(flBar2);
        flBar3 = view.findViewById(R.id.fl_v3);
        flList.add(flBar3);
        flBar4 = view.findViewById(R.id.fl_v4);
        flList.add(flBar4);
        flBar5 = view.findViewById(R.id.fl_v5);
        flList.add(flBar5);
        flBar6 = view.findViewById(R.id.fl_v6);
        flList.add(flBar6);
        flBar7 = view.findViewById(R.id.fl_v7);
        flList.add(flBar7);
        flBar8 = view.findViewById(R.id.fl_v8);
        flList.add(flBar8);

        point = view.findViewById(R.id.fl_point);
        tvAge = view.findViewById(R.id.tv_age);
    }

    /**
     * age must be between 0 and 5. After the shift it becomes a column index from 0 to 3, so that
     * index + 4 stays within the eight bars; any other value makes flList.get throw
     * IndexOutOfBoundsException.
     */
    public void setData(int age, int currentYear, int currentMonth) {
        int startAge = 0;
        // Chooses the first labelled year: 0 for age up to 3, 1 for age 4, 2 for age 5 and above.
        // For example, age 4 labels 1岁 to 8岁 and becomes index 3, so bars 3 to 7 are coloured.
        if (age <= 3) {
            startAge = 0;
        } else if (age >= 5) {
            startAge = 2;
            age = age - 2;
        } else {
            startAge = 1;
            age = age - 1;
        }
        for (int i = 0; i < 8; i++) {
            tvList.get(i).setText((i + startAge) + "岁");
        }
        // The first and last of the five coloured bars also get an outline stroke.
        flList.get(age).getDelegate().setBackgroundColor(0xFF5AD8FF);
        flList.get(age).getDelegate().setStrokeWidth(3);
        flList.get(age).getDelegate().setStrokeColor(0xFFFFFA4F);
        flList.get(age + 1).getDelegate().setBackgroundColor(0xFF5AD8FF);
        flList.get(age + 2).getDelegate().setBackgroundColor(0xFF85EA46);
        flList.get(age + 3).getDelegate().setBackgroundColor(0xFFFFBE8D);
        flList.get(age + 4).getDelegate().setBackgroundColor(0xFFFF9D8E);
        flList.get(age + 4).getDelegate().setStrokeWidth(3);
        flList.get(age + 4).getDelegate().setStrokeColor(0xFFFFFA4F);
        // A month of 0 gives a caption with years only.
        if (currentMonth == 0) {
            tvAge.setText(String.format("目前%d岁", currentYear));
        } else {
            tvAge.setText(String.format("目前%d岁%d个月", currentYear, currentMonth));
        }
        // startAge is reassigned above, so it cannot be captured by the Runnable; this final copy
        // is captured instead.
        final int startAge_ = startAge;
        // Runs later on the view's message queue, so the widths are read then and not during
        // setData.
        tvAge.postDelayed(new Runnable() {
            @Override
            public void run() {
                int width = getWidth();
                // Each column is width/8 wide, and the marker is offset by the fractional years
                // since startAge plus 13dp. For example, width 800, currentYear 4, currentMonth 6
                // and startAge 1 give 100 * 3.5 = 350px plus 13dp.
                int leftmargin = (int) ((width / 8.0f) * ((currentYear + (currentMonth / 12.0f) - startAge_)) + DensityUtil.dp2px(13));
                // The cast requires point and tvAge to be direct children of a RelativeLayout in
                // age_view.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) point.getLayoutParams();
                layoutParams.leftMargin = leftmargin;
                point.setLayoutParams(layoutParams);

                layoutParams = (RelativeLayout.LayoutParams) tvAge.getLayoutParams();
                // Centres the caption on the marker and clamps its margin at 0 so it does not
                // start left of the view.
                leftmargin = leftmargin - (tvAge.getWidth() / 2);
                layoutParams.leftMargin = leftmargin < 0 ? 0 : leftmargin;
                tvAge.setLayoutParams(layoutParams);
            }
        }, 10);

    }
}
