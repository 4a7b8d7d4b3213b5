/*
 * Shows a bottom sheet with three wheels for choosing how a life point is expressed and what its
 * value is, then writes the choice into an edit record and reports a display string. The first
 * wheel picks a mode code: 1 is year and month, 2 is year, 3 is age, and 4 is age plus education
 * stage. Its listener reloads the other two wheels with that mode's arrays. setEditData maps a
 * record's values to wheel indexes, and confirm reads indexes back from the same arrays, so both
 * must agree on which array each mode loads.
 */
package com.ixronix.prophecy.view;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.base.MyApp;
import com.ixronix.prophecy.http.bean.TimeManageGetListResp;
import com.ixronix.prophecy.utils.DensityUtil;
import com.ixronix.prophecy.utils.TimeUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import jsc.kit.wheel.base.IWheel;
import jsc.kit.wheel.base.WheelItemView;

public class LifePointPickerWheelDialog extends BaseBottomDialog {

    private List<PointType> pointTypes = new ArrayList<>();
    private List<Age> ages = new ArrayList<>();
    private List<Year> years = new ArrayList<>();
    private List<Month> months = new ArrayList<>();
    private List<Education> educations = new ArrayList<>();
    /**
     * These are array copies of the lists, because WheelItemView.setItems takes IWheel arrays.
     * Each list and its array hold the same objects in the same order, so one wheel index picks
     * the same item from either.
     */
    private IWheel[] pointTypesArray;
    private IWheel[] agesArray;
    private IWheel[] yearsArray;
    private IWheel[] monthsArray;
    private IWheel[] educationsArray;
    /**
     * A single blank item loaded into the third wheel for modes that use only two values, so that
     * wheel stops showing items from the previous mode.
     */
    private IWheel[] emptyArray = new IWheel[]{() -> ""};

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.wheel_id_picker_container)
    LinearLayout wheelIdPickerContainer;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    @BindView(R.id.switcher)
    Switch switcher;

    @BindView(R.id.ll_switch)
    LinearLayout llSwitch;

    @BindView(R.id.ll_switch2)
    LinearLayout llSwitch2;

    @BindView(R.id.switcher2)
    Switch switcher2;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.checkbox2)
    CheckBox checkbox2;

    /**
     * The record being edited. When it is null, confirming changes nothing and reports an empty
     * string.
     */
    private TimeManageGetListResp.Data editData;
    private SubmitListener submitListener;

    private WheelItemView wheelItemView1, wheelItemView2, wheelItemView3;
    private List<WheelItemView> wheelItemViews = new ArrayList<>();

    public LifePointPickerWheelDialog(@NonNull Context context) {
        this(context, R.style.WheelDialog);
    }

    public LifePointPickerWheelDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    private void initData() {
        // The modes are listed in the order 3, 1, 2, 4, so a wheel index is not a mode code;
        // getPointTypeSelectIdx and the listener translate between them through getType.
        pointTypes.add(new PointType(3, "节点以年龄显示"));
        pointTypes.add(new PointType(1, "节点以年月显示"));
        pointTypes.add(new PointType(2, "节点以年份显示"));
        pointTypes.add(new PointType(4, "节点为教育程度"));

        for (int i = 1; i <= 100; i++) {
            ages.add(new Age(i));
        }

        // Years start one before the birth year estimated from the current year and the user's
        // age. With current year Y and age 30, the list runs from Y-31 to Y+69, which is 101
        // entries.
        int year = Calendar.getInstance().get(Calendar.YEAR) - MyApp.getUser_2().getAge() - 1;
        for (int i = year; i <= year + 100; i++) {
            years.add(new Year(i));
        }

        for (int i = 1; i <= 12; i++) {
            months.add(new Month(i));
        }

        educations.add(new Education("学前班"));
        educations.add(new Education("幼儿园"));
        educations.add(new Education("小学"));
        educations.add(new Education("初中"));
        educations.add(new Education("高中"));
        educations.add(new Education("大学"));
        educations.add(new Education("硕士"));
        educations.add(new Education("博士"));
        educations.add(new Education("博士后"));

        pointTypesArray = new IWheel[pointTypes.size()];
        pointTypes.toArray(pointTypesArray);

        agesArray = new IWheel[ages.size()];
        ages.toArray(agesArray);

        yearsArray = new IWheel[years.size()];
        years.toArray(yearsArray);

        monthsArray = new IWheel[months.size()];
        months.toArray(monthsArray);

        educationsArray = new IWheel[educations.size()];
        educations.toArray(educationsArray);
    }

    public static class PointType implements IWheel {
        private int type;
        private String content;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public PointType(int type, String content) {
            this.type = type;
            this.content = content;
        }

        @Override
        public String getShowText() {
            return content;
        }
    }

    public static class Age implements IWheel {

        private int age;

        private int type;

        public Age(int age) {
            this.age = age;
        }

        public Age(int type, int age) {
            this.type = type;
            this.age = age;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }

        @Override
        public String getShowText() {
            // Type 1 gives the plain "岁" suffix. Any other value, including the default 0 left by
            // the one-argument constructor, gives "岁上".
            return age + (type == 1 ? "岁" : "岁上");
        }
    }

    public static class Year implements IWheel {

        private int year;

        public Year(int year) {
            this.year = year;
        }

        public int getYear() {
            return year;
        }

        @Override
        public String getShowText() {
            return year + "年";
        }
    }

    public static class Month implements IWheel {

        private int month;

        public Month(int month) {
            this.month = month;
        }

        public int getMonth() {
            return month;
        }

        @Override
        public String getShowText() {
            return month + "月";
        }
    }

    public static class Education implements IWheel {

        private String content;

        public String getContent() {
            return content;
        }

        public Education(String content) {
            this.content = content;
        }

        @Override
        public String getShowText() {
            return content;

        }
    }

    private void initView() {
        wheelItemView1 = new WheelItemView(getContext());
        wheelItemView1.setShowCount(3);
        // The first wheel has weight 1.5 and the others 1, so it takes 1.5/3.5, or 3/7, of the
        // container width.
        wheelIdPickerContainer.addView(wheelItemView1, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.5f));

        wheelItemView2 = new WheelItemView(wheelIdPickerContainer.getContext());
        wheelItemView2.setShowCount(3);
        wheelIdPickerContainer.addView(wheelItemView2, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        wheelItemView3 = new WheelItemView(wheelIdPickerContainer.getContext());
        wheelItemView3.setShowCount(3);
        wheelIdPickerContainer.addView(wheelItemView3, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        wheelItemViews.add(wheelItemView1);
        wheelItemViews.add(wheelItemView2);
        wheelItemViews.add(wheelItemView3);

        for (WheelItemView wheelItemView : wheelItemViews) {
            // Text size and spacing are given in dp and converted to pixels so they scale with
            // screen density.
            wheelItemView.setTextSize(DensityUtil.dp2px(16));
            wheelItemView.setItemVerticalSpace(DensityUtil.dp2px(26));
        }
        wheelItemView1.setItems(pointTypesArray);
        // Runs whenever the first wheel's selection changes, including when setEditData selects
        // it. Here index refers to pointTypes, not to a mode code.
        wheelItemView1.setOnSelectedListener((context, index) -> {
            int type = pointTypes.get(index).getType();
            // Only education mode shows llSwitch, and every other mode shows llSwitch2, so exactly
            // one of the two rows is visible.
            int switchVisibility = type == 4 ? View.VISIBLE : View.GONE;
            llSwitch.setVisibility(switchVisibility);
            VdsAgent.onSetViewVisibility((View) llSwitch, switchVisibility);
            int switch2Visibility = type == 4 ? View.GONE : View.VISIBLE;
            llSwitch2.setVisibility(switch2Visibility);
            VdsAgent.onSetViewVisibility((View) llSwitch2, switch2Visibility);
            switch (type) {
                case 3:
                    // Both age modes share the same Age objects, so their type is rewritten before
                    // the array is loaded in order to switch the displayed suffix.
                    for (IWheel iWheel : agesArray) {
                        ((Age) iWheel).setType(1);
                    }
                    wheelItemView2.setItems(agesArray);
                    wheelItemView3.setItems(emptyArray);
                    break;
                case 4:
                    for (IWheel iWheel : agesArray) {
                        ((Age) iWheel).setType(2);
                    }
                    wheelItemView2.setItems(agesArray);
                    wheelItemView3.setItems(educationsArray);
                    break;
                case 2:
                    wheelItemView2.setItems(yearsArray);
                    wheelItemView3.setItems(emptyArray);
                    break;

                case 1:
                    wheelItemView2.setItems(yearsArray);
                    wheelItemView3.setItems(monthsArray);
                    break;
            }
        });
        // Reads each wheel's current index into the arrays its mode loaded and fills editData from
        // them. It builds the display text from the mode label followed by each chosen item's
        // text.
        tvConfirm.setOnClickListener((view) -> {
            VdsAgent.lambdaOnClick(view);
            String str = "";
            if (editData != null) {
                int pointType = pointTypes.get(wheelItemView1.getSelectedIndex()).getType();
                str = pointTypesArray[wheelItemView1.getSelectedIndex()].getShowText();
                editData.setType(pointType);
                editData.setAge_hidden(checkbox.isChecked() ? 1 : 0);
                editData.setTitle_hidden(checkbox2.isChecked() ? 1 : 0);

                switch (pointType) {
                    case 1:
                        // The year is padded to four columns and the month to two digits with a
                        // leading zero; for example, month 3 becomes "03".
                        editData.setDate(String.format("%4d-%02d", years.get(wheelItemView2.getSelectedIndex()).getYear()
                                , months.get(wheelItemView3.getSelectedIndex()).getMonth()));
                        str += yearsArray[wheelItemView2.getSelectedIndex()].getShowText();
                        str += monthsArray[wheelItemView3.getSelectedIndex()].getShowText();
                        break;
                    case 2:
                        editData.setDate(String.format("%4d", years.get(wheelItemView2.getSelectedIndex()).getYear()));
                        str += yearsArray[wheelItemView2.getSelectedIndex()].getShowText();
                        break;
                    case 3:
                        editData.setAge(ages.get(wheelItemView2.getSelectedIndex()).getAge());
                        str += agesArray[wheelItemView2.getSelectedIndex()].getShowText();
                        break;
                    case 4:
                        editData.setAge(ages.get(wheelItemView2.getSelectedIndex()).getAge());
                        editData.setEducation_stage(educations.get(wheelItemView3.getSelectedIndex()).getContent());
                        // When checkbox is checked, the age text is replaced by the single suffix
                        // character.
                        str += checkbox.isChecked() ? "上" : agesArray[wheelItemView2.getSelectedIndex()].getShowText();
                        str += educationsArray[wheelItemView3.getSelectedIndex()].getShowText();
                        break;

                }
            }
            // The dialog is dismissed and the listener is called even without editData, in which
            // case str is still empty.
            dismiss();
            if (null != submitListener) {
                submitListener.onSubmit(str);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(true);
        // initView reads the arrays built here, so these two calls cannot be swapped.
        initData();
        initView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.life_point_picker_wheel_dialog;
    }

    /**
     * 获取节点类型的选中下标
     */
    private int getPointTypeSelectIdx(TimeManageGetListResp.Data editData) {
        // 0 is the fallback when the record's type is not in the list, which selects the first
        // mode.
        int selectedIdx = 0;
        for (int i = 0, l = pointTypes.size(); i < l; i++) {
            if (pointTypes.get(i).type == editData.getType()) {
                selectedIdx = i;
                break;
            }
        }
        return selectedIdx;
    }

    private int getYearSelectIdx(TimeManageGetListResp.Data editData) {
        int selectedIdx = 0;
        // Parses the date with DATE_FORMAT and looks up its year in years. A year outside the
        // 101-entry range falls back to index 0.
        int year = TimeUtils.getTimeCalendar(editData.getDate(), TimeUtils.DATE_FORMAT).get(Calendar.YEAR);
        for (int i = 0, l = years.size(); i < l; i++) {
            if (years.get(i).year == year) {
                selectedIdx = i;
                break;
            }
        }
        return selectedIdx;
    }

    private int getMonthSelectIdx(TimeManageGetListResp.Data editData) {
        int selectedIdx = 0;
        // Records of other modes have no month, so month 1 selects index 0. Only mode 1 parses the
        // date, and it uses DATE_FORMAT2.
        int month = 1;
        if (editData.getType() == 1) {
            month = 1 + TimeUtils.getTimeCalendar(editData.getDate(), TimeUtils.DATE_FORMAT2).get(Calendar.MONTH);
        }
        for (int i = 0, l = months.size(); i < l; i++) {
            if (months.get(i).getMonth() == month) {
                selectedIdx = i;
                break;
            }
        }
        return selectedIdx;
    }

    private int getAgeSelectIdx(TimeManageGetListResp.Data editData) {
        int selectedIdx = 0;
        // Ages outside 1 to 100 match nothing and fall back to index 0.
        int age = editData.getAge();
        for (int i = 0, l = ages.size(); i < l; i++) {
            if (ages.get(i).getAge() == age) {
                selectedIdx = i;
                break;
            }
        }
        return selectedIdx;
    }

    private int getEducationSelectIdx(TimeManageGetListResp.Data editData) {
        int selectedIdx = 0;
        String educationStage = editData.getEducation_stage();
        for (int i = 0, l = educations.size(); i < l; i++) {
            // equals is called on the list item, so a null stored stage never matches and selects
            // index 0.
            if (educations.get(i).getContent().equals(educationStage)) {
                selectedIdx = i;
                break;
            }
        }
        return selectedIdx;
    }

    /**
     * Stores the record and listener, then preselects all wheels. wheelItemView1 is created in
     * initView, so this must be called only after onCreate has run.
     */
    public void setEditData(TimeManageGetListResp.Data editData, SubmitListener submitListener) {
        this.editData = editData;
        this.submitListener = submitListener;
        int selectPointType = getPointTypeSelectIdx(editData);
        // Both indexes stay 0 when the record's type is none of the four modes.
        int selectIndex12 = 0, selectIndex13 = 0;
        switch (editData.getType()) {
            case 1:
                selectIndex12 = getYearSelectIdx(editData);
                selectIndex13 = getMonthSelectIdx(editData);
                break;
            case 2:
                selectIndex12 = getYearSelectIdx(editData);
                break;
            case 3:
                selectIndex12 = getAgeSelectIdx(editData);
                break;
            case 4:
                selectIndex12 = getAgeSelectIdx(editData);
                selectIndex13 = getEducationSelectIdx(editData);
                break;
        }
        // Selecting the first wheel triggers its listener, which loads the arrays that the later
        // two indexes refer to.
        wheelItemView1.setSelectedIndex(selectPointType, false);
        int finalSelectIndex13 = selectIndex13;
        int finalSelectIndex12 = selectIndex12;
        // 等第一列切换好数据后再选中后两列
        wheelItemView1.postDelayed(() -> {
            wheelItemView2.setSelectedIndex(finalSelectIndex12);
            wheelItemView3.setSelectedIndex(finalSelectIndex13);
        }, 100);
        // Each checkbox mirrors a flag stored as 1 for checked; any other value leaves it
        // unchecked.
        checkbox.setChecked(editData.getAge_hidden() == 1);
        checkbox2.setChecked(editData.getTitle_hidden() == 1);
    }

    /**
     * Receives the display text built on confirm, which is empty when no record was set.
     */
    public interface SubmitListener {
        void onSubmit(String str);
    }
}
