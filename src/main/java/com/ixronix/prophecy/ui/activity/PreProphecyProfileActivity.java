/*
 * Collects a user's gender, birth date and time, and birthplace on one screen, pre-filling them
 * from the user held by MyApp, and submits them through the presenter. initView attaches the
 * presenter and requests the app config. responseCallback stores that config, which holds the
 * district list the birthplace picker reads. All clicks go through onViewClicked: the two gender
 * images set the gender field, and the two rows open wheel dialogs whose confirm callbacks write
 * birthPlace, formatDate, displayDate and isTimeUnknown. Submit checks those fields before sending
 * them. A successful update replaces the cached user, opens the portrait report screen and closes
 * this one.
 */
package com.ixronix.prophecy.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixronix.common.bean.AppConfigBean;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.base.BaseActivity;
import com.ixronix.prophecy.base.MyApp;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.UserProfileResp;
import com.ixronix.prophecy.ui.contract.PreProphecyProfileContract;
import com.ixronix.prophecy.ui.presenter.PreProphecyProfilePresenter;
import com.ixronix.prophecy.utils.CommonUtils;
import com.ixronix.prophecy.utils.TimeUtils;
import com.ixronix.prophecy.utils.ToastShow;
import com.ixronix.prophecy.view.StatueBarView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import jsc.kit.wheel.dialog.CityPickerWheelDialog;
import jsc.kit.wheel.dialog.DateTimeWheelDialog;
import jsc.kit.wheel.dialog.ZoneItem;

public class PreProphecyProfileActivity extends BaseActivity<PreProphecyProfilePresenter> implements PreProphecyProfileContract.View {

    @BindView(R.id.iv_female)
    ImageView ivFemale;
    @BindView(R.id.iv_male)
    ImageView ivMale;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.iv_header)
    ImageView ivHeader;
    @BindView(R.id.ll_gender)
    LinearLayout llGender;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.iv_birthday_arrow)
    ImageView ivBirthdayArrow;
    @BindView(R.id.ll_birthday)
    RelativeLayout llBirthday;
    @BindView(R.id.tv_birthplace)
    TextView tvBirthplace;
    @BindView(R.id.iv_birthplace_arrow)
    ImageView ivBirthplaceArrow;
    @BindView(R.id.ll_birthplace)
    RelativeLayout llBirthplace;
    @BindView(R.id.statusbarView)
    StatueBarView statusbarView;
    /**
     * -1 means no choice yet, and submit refuses to send while it stays -1.
     */
    private int gender = -1;//1,男 2,女
    /**
     * Set only by a config response that passes checkResp; setupBirthPlace reads the district list
     * from it, so it stays null until that response arrives.
     */
    private AppConfigBean appConfigBean;
    /**
     * Space-joined province, city and district text, shown in tvBirthplace and sent as
     * "birthplace".
     */
    private String birthPlace;
    /**
     * Birth time without seconds, e.g. "1990-01-01 08:30"; on submit it serves only as the check
     * that a date was chosen.
     */
    private String displayDate;
    private boolean isTimeUnknown;
    /**
     * Full "yyyy-MM-dd HH:mm:ss" string, sent as "birthday" and used to preselect the date wheel.
     */
    private String formatDate;
    private Date selectedDate;


    @Override
    protected void initView() {
        if (mPresenter != null) {
            mPresenter.attachView(this,this);
            mPresenter.getAppConfig();
        }
        setHeaderTitle("我的天生人格");

        //设置宽高
        statusbarView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Delayed by 100 ms so that llGender has been measured. Example: a width of 1080
                // gives 1080*126/660 = 206 after integer division. All three rows get the same
                // height.
                ViewGroup.LayoutParams layoutParams = llGender.getLayoutParams();
                //图片宽高比 660：126
                int i = llGender.getMeasuredWidth() * 126 / 660;
                layoutParams.height = i;

                llBirthday.getLayoutParams().height = i;
                llBirthplace.getLayoutParams().height = i;

            }
        }, 100);

        statusbarView.setBackgroundColor(Color.WHITE);
        if (MyApp.getUser_2() != null) {
            int gender = MyApp.getUser_2().getGender();
            // performClick goes through onViewClicked, so the gender field and the selected states
            // of both images match the stored value.
            if (gender == 1) {
                ivMale.performClick();
            } else if (gender == 2) {
                ivFemale.performClick();
            }
            String birthday = MyApp.getUser_2().getBirthday();
            // Dropping the last three characters turns "1990-01-01 08:30:00" into "1990-01-01
            // 08:30". The length > 3 check keeps the substring end from going negative.
            if (!TextUtils.isEmpty(birthday) && birthday.length() > 3) {
                tvBirthday.setText(birthday.substring(0, birthday.length() - 3));
                // A hidden arrow marks the row as filled, as the pickers also do after a choice.
                ivBirthdayArrow.setVisibility(View.GONE);
                formatDate = birthday;
                displayDate = tvBirthday.getText().toString();
                // Any non-zero stored flag counts as unknown time.
                isTimeUnknown = MyApp.getUser_2().getTime_is_unknown() != 0;
            }
            String birthplace = MyApp.getUser_2().getBirthplace();
            if (!TextUtils.isEmpty(birthplace)) {
                tvBirthplace.setText(birthplace);
                ivBirthplaceArrow.setVisibility(View.GONE);
                birthPlace = birthplace;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_preprophecy_profile;
    }


    @OnClick({R.id.iv_female, R.id.iv_male, R.id.tv_submit, R.id.ll_birthday, R.id.ll_birthplace})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_female:
                gender = 2;
                ivFemale.setSelected(true);
                ivMale.setSelected(false);
                break;
            case R.id.iv_male:
                gender = 1;
                ivFemale.setSelected(false);
                ivMale.setSelected(true);
                break;
            case R.id.ll_birthday:
                setupBirthdaySelect();
                break;
            case R.id.ll_birthplace:
                setupBirthPlace();
                break;
            case R.id.tv_submit:
                // The checks run in the order gender, date, place; the first missing value shows
                // its toast and stops the submit.
                if (gender == -1) {
                    ToastShow.showError(this, "请选择性别");
                    return;
                }
                if (TextUtils.isEmpty(displayDate)) {
                    ToastShow.showError(this, "请输入出生时间");
                    return;
                }
                if (TextUtils.isEmpty(birthPlace)) {
                    ToastShow.showError(this, "请输入出生地");
                    return;
                }

                //update
                HashMap<String, Object> profileMap = new HashMap<>();
                // The server receives time_is_unknown as 1 or 0, not as a boolean.
                profileMap.put("birthday", formatDate);
                profileMap.put("time_is_unknown", isTimeUnknown ? 1 : 0);
                profileMap.put("birthplace", birthPlace);
                profileMap.put("gender", gender);
                mPresenter.updateProfile(profileMap);
                break;
        }
    }

    //城市选择
    private void setupBirthPlace() {
        if (appConfigBean == null) {
            if (mPresenter != null) {
                mPresenter.getAppConfig();
            }
            return;
        }
        CityPickerWheelDialog cityDialog = new CityPickerWheelDialog(this);
        cityDialog.show();
        cityDialog.setConfirmCallBack(new CityPickerWheelDialog.OnClickCallBack() {
            @Override
            public boolean callBack(View view, @Nullable ZoneItem province, @Nullable ZoneItem city, @Nullable ZoneItem district) {
                // A city or district is appended only if its text is not already part of the
                // string. For example, province "Shanghai", city "Shanghai" and district "Pudong"
                // give "Shanghai Pudong". The test is a substring match.
                birthPlace = province.getShowText();
                birthPlace += city == null || birthPlace.contains(city.getShowText()) ? "" : (" " + city.getShowText());
                birthPlace += district == null || birthPlace.contains(district.getShowText()) ? "" : (" " + district.getShowText());
                tvBirthplace.setText(birthPlace);
                ivBirthplaceArrow.setVisibility(View.GONE);
                return false;
            }
        });
        // The list comes from appConfigBean, so a successful config response must have arrived
        // before this row is tapped.
        cityDialog.setCountryBeans(appConfigBean.getConfig().getAllChinaDistrictInfoList().getData());

        // When a place already exists, CommonUtils moves the wheels to it, so reopening the dialog
        // shows the current choice.
        if(!TextUtils.isEmpty(birthPlace)){
            CommonUtils.setCityPickerDialogSelectedIndex(appConfigBean.getConfig().getAllChinaDistrictInfoList().getData(),birthPlace,cityDialog);
        }

    }

    //出生年月日时间选择
    private void setupBirthdaySelect() {
        //年份要大于1920
        Calendar startCalendar = Calendar.getInstance();
        // The range starts at 1920-01-01 00:00; seconds and milliseconds keep their current
        // values.
        startCalendar.set(Calendar.YEAR, 1920);
        startCalendar.set(Calendar.MONTH, Calendar.JANUARY);
        startCalendar.set(Calendar.DATE, 1);
        startCalendar.set(Calendar.HOUR_OF_DAY, 0);
        startCalendar.set(Calendar.MINUTE, 0);
        Date startDate = startCalendar.getTime();

        // The range ends on December 31 of the current year, at the current time of day.
        Calendar endCalendar = Calendar.getInstance();
        endCalendar.set(Calendar.MONTH, Calendar.DECEMBER);
        endCalendar.set(Calendar.DATE, 31);
        Date endDate = endCalendar.getTime();

        DateTimeWheelDialog wheelDialog = new DateTimeWheelDialog(this);
        wheelDialog.show();
        wheelDialog.configShowUI(4);
        wheelDialog.setDateArea(startDate, endDate, true);

        // Preselects the saved birthday, or 1990-01-01 00:00:00 when none is set yet.
        if (!TextUtils.isEmpty(formatDate)) {
            wheelDialog.updateSelectedDate(TimeUtils.getDateByString(formatDate));
        } else {
            wheelDialog.updateSelectedDate(TimeUtils.getDateByString("1990-01-01 00:00:00"));
        }
        wheelDialog.setConfirmCallback(new DateTimeWheelDialog.OnClickCallBack() {
            @Override
            public boolean callBack(View view, @NonNull Date selectedDate, boolean isUnknownTime) {
                PreProphecyProfileActivity.this.isTimeUnknown = isUnknownTime;
                PreProphecyProfileActivity.this.selectedDate = selectedDate;
                //format   to yyyy-MM-dd HH:mm:ss
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                formatDate = simpleDateFormat.format(selectedDate);
                //format   to yyyy-MM-dd HH:mm
                displayDate = formatDate.substring(0, formatDate.length() - 3);
                tvBirthday.setText(displayDate);
                ivBirthdayArrow.setVisibility(View.GONE);

                return false;
            }
        });
    }

    @Override
    public void responseCallback(BaseBean<AppConfigBean> result) {
        // A response that fails checkResp leaves appConfigBean as it was.
        if (CommonUtils.checkResp(result)) {
            //city data
            appConfigBean = result.getResult();
        }
    }

    @Override
    public void updateProfileResp(BaseBean<UserProfileResp> result) {
        if (CommonUtils.checkResp(result)) {
            // The cached user is replaced before navigating, so the report screen reads the new
            // profile. finish removes this screen from the back stack.
            MyApp.setUser(result.getResult().getData());
            MyPortraitReportActivity.startSelf(this);
            finish();
        }
    }
}
