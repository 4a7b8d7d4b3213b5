/*
 * Collects gender, birth date-time and birthplace through three reusable picker dialogs and
 * submits them as a profile update. initView attaches the activity to its presenter and requests
 * app config, and responseCallback stores the answer. The birthplace picker reads its district
 * list from that config, so it expects the config to have arrived first. Each picker's confirm
 * callback writes a field (mGender, mBirthDate with mIsTimeUnknown, or mBirthPlace) and hides that
 * row's placeholder icon. handleSubmit validates those fields and hands a map to the presenter,
 * whose reply arrives in updateUserProfileResp and closes the screen.
 */
package com.ixronix.prophecy.ui.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundRelativeLayout;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.ixronix.common.bean.AppConfigBean;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.base.BaseActivity;
import com.ixronix.prophecy.base.MyApp;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.UserProfileResp;
import com.ixronix.prophecy.ui.contract.UserInfoInputContract;
import com.ixronix.prophecy.ui.presenter.UserInfoInputPresenter;
import com.ixronix.prophecy.utils.CommonUtils;
import com.ixronix.prophecy.utils.CommonUtilsKt;
import com.ixronix.prophecy.utils.TimeUtils;
import com.ixronix.prophecy.utils.ToastShow;
import com.ixronix.prophecy.view.GenderSelectDialog;
import com.ixronix.prophecy.view.StatueBarView;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;

import jsc.kit.wheel.base.WheelItem;
import jsc.kit.wheel.dialog.CityPickerWheelDialog;
import jsc.kit.wheel.dialog.ColumnWheelDialog;
import jsc.kit.wheel.dialog.DateTimeWheelDialog;

public class UserBasicInfoInputActivity extends BaseActivity<UserInfoInputPresenter> implements UserInfoInputContract.View {

    @BindView(R.id.go_back)
    RelativeLayout goBack;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.divider)
    View divider;
    @BindView(R.id.rl_toolbar)
    RelativeLayout rlToolbar;
    @BindView(R.id.ll_toolbar)
    LinearLayout llToolbar;
    @BindView(R.id.statusbarView)
    StatueBarView statusbarView;
    @BindView(R.id.tv_gender)
    TextView tvGender;
    @BindView(R.id.iv_gender)
    ImageView ivGender;
    @BindView(R.id.rl_gender)
    RoundRelativeLayout rlGender;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.iv_birthday)
    ImageView ivBirthday;
    @BindView(R.id.rl_birthday)
    RoundRelativeLayout rlBirthday;
    @BindView(R.id.tv_birthplace)
    TextView tvBirthplace;
    @BindView(R.id.iv_birthplace)
    ImageView ivBirthplace;
    @BindView(R.id.rl_birthplace)
    RoundRelativeLayout rlBirthplace;
    @BindView(R.id.ll_my_input)
    RoundLinearLayout llMyInput;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    /**
     * App config from the presenter; it stays null until responseCallback receives a non-null
     * result.
     */
    private AppConfigBean configBean;
    private int income = -1;
    private int has_work = -1;
    private int education = -1;
    private int industry = -1;
    private String residence;
    private ColumnWheelDialog<WheelItem, WheelItem, WheelItem, WheelItem, WheelItem> dialog;
    /**
     * Selected gender code, where 0 means nothing has been chosen yet and handleSubmit rejects it;
     * 1 is shown as 男 and any other value as 女.
     */
    private int mGender;
    /**
     * Birth date-time formatted as yyyy-MM-dd HH:mm:ss; it is null until the date picker is
     * confirmed.
     */
    private String mBirthDate;
    private boolean mIsTimeUnknown;
    /**
     * Space-joined province, city and county names from the city picker; it is also used to
     * preselect the wheels when the picker is reopened.
     */
    private String mBirthPlace;
    private CityPickerWheelDialog birthplaceDialog;
    private DateTimeWheelDialog birthdayDialog;
    private GenderSelectDialog genderSelectDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        // The toolbar and divider are made fully transparent, the title is hidden and the back
        // icon is white.
        rlToolbar.setBackgroundColor(Color.parseColor("#00000000"));
        divider.setBackgroundColor(Color.parseColor("#00000000"));
        tvTitle.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(tvTitle, View.GONE);
        imgBack.setImageResource(R.drawable.icon_back_white);
        ((UserInfoInputPresenter) mPresenter).attachView(this, this);
        mPresenter.getAppConfig();

    }

    @Override
    public void responseCallback(BaseBean<AppConfigBean> appConfigBean) {
        // A missing response or result keeps whatever config was stored before.
        if (appConfigBean == null || appConfigBean.getResult() == null) {
            return;
        }
        this.configBean = appConfigBean.getResult();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_user_basic_info_input;
    }


    /**
     * Creates the city picker only once and reuses it; later opens only reselect the stored
     * birthplace and show the dialog again.
     */
    private void setupBirthPlace() {
        if (configBean == null) {
            mPresenter.getAppConfig();
            return;
        }
        if (birthplaceDialog == null) {
            birthplaceDialog = new CityPickerWheelDialog(UserBasicInfoInputActivity.this);
            // The new dialog is shown before its callback and district data are set, and it is
            // shown again at the end of the method.
            birthplaceDialog.show();
            birthplaceDialog.setConfirmCallBack((view, province, city, county) -> {
                mBirthPlace = province.getShowText();
                // A city or county name already contained in the text so far is skipped, so
                // province A, city A and county B give "A B".
                mBirthPlace = mBirthPlace + (city == null || mBirthPlace.contains(city.getShowText()) ? "" : " " + city.getShowText());
                mBirthPlace = mBirthPlace + (county == null || mBirthPlace.contains(county.getShowText()) ? "" : " " + county.getShowText());
                tvBirthplace.setText(mBirthPlace);
                ivBirthplace.setVisibility(View.GONE);
                return false;
            });
            // Reads the district list from configBean, which responseCallback must already have
            // filled.
            birthplaceDialog.setCountryBeans(
                    configBean.getConfig().getAllChinaDistrictInfoList().getData());
        }
        if (!TextUtils.isEmpty(mBirthPlace)) {
            // Positions the wheels on the previous choice by matching mBirthPlace against the same
            // district list.
            CommonUtils.setCityPickerDialogSelectedIndex(configBean.getConfig().getAllChinaDistrictInfoList().getData(), mBirthPlace, birthplaceDialog);
        }

        birthplaceDialog.show();
    }

    private void setupBirthdaySelect() {
        if (birthdayDialog == null) {
            birthdayDialog = new DateTimeWheelDialog(this);
            birthdayDialog.show();
            birthdayDialog.configShowUI(4);
            birthdayDialog.setDateArea(CommonUtilsKt.INSTANCE.getBirthdayStartDate(),
                    CommonUtilsKt.INSTANCE.getBirthdayEndDate(), true);
            birthdayDialog.setConfirmCallback((view, currentDate, timeUnknown) -> {
                mIsTimeUnknown = timeUnknown;
                // The full value, including seconds, is kept for submission.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                mBirthDate = simpleDateFormat.format(currentDate);
                // Dropping the last three characters hides the seconds, so 1990-01-01 08:30:00 is
                // shown as 1990-01-01 08:30.
                tvBirthday.setText(mBirthDate.substring(0, mBirthDate.length() - 3));
                ivBirthday.setVisibility(View.GONE);
                return false;
            });
        }
        if (!TextUtils.isEmpty(mBirthDate)) {
            // Reopening starts at the last confirmed date; if there is none, the wheels start at
            // 1990-01-01 00:00:00.
            birthdayDialog.updateSelectedDate(TimeUtils.getDateByString(mBirthDate));
        } else {
            //默认时间90年
            birthdayDialog.updateSelectedDate(TimeUtils.getDateByString("1990-01-01 00:00:00"));
        }
        birthdayDialog.show();

    }

    private void setupGenderSelectDialog() {
        if (genderSelectDialog == null) {
            genderSelectDialog = new GenderSelectDialog(UserBasicInfoInputActivity.this);
            genderSelectDialog.setOnSelectListener((gender) -> {
                mGender = gender;
                tvGender.setText(mGender == 1 ? "男" : "女");
                ivGender.setVisibility(View.GONE);

            });
        }
        genderSelectDialog.show();
        VdsAgent.showDialog((Dialog) genderSelectDialog);
        // Called after show so the dialog reflects the current mGender, including 0 when nothing
        // has been picked yet.
        genderSelectDialog.setSelectGender(mGender);
    }

    /**
     * Checks gender, birth date and birthplace in that order and stops at the first missing one
     * with an error toast. Only when all three are set does it build the request map.
     */
    private void handleSubmit() {
        //check
        if (mGender == 0) {
            ToastShow.showError(this, "请填写性别");
            return;
        }
        if (TextUtils.isEmpty(mBirthDate)) {
            ToastShow.showError(this, "请填写出生时间");
            return;
        }
        if (TextUtils.isEmpty(mBirthPlace)) {
            ToastShow.showError(this, "请填写出生地");
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("gender", mGender);
        map.put("birthday", mBirthDate);
        // The unknown-time flag is sent as 1 or 0 rather than as a boolean.
        map.put("time_is_unknown", mIsTimeUnknown ? 1 : 0);
        map.put("birthplace", mBirthPlace);

        ((UserInfoInputPresenter) mPresenter).updateProfile(map);
    }

    @Override
    public void updateUserProfileResp(BaseBean<UserProfileResp> resp) {
        // A null response leaves the screen open. Only a response that checkResp accepts replaces
        // the stored user and finishes the screen with RESULT_OK.
        if (resp != null) {
            if (CommonUtils.checkResp(resp)) {
                MyApp.setUser(resp.getResult().getData());
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    @OnClick({R.id.rl_gender, R.id.rl_birthday, R.id.rl_birthplace, R.id.tv_submit})
    public void onViewClicked(View view) {
        // Dispatches the four clickable views registered by the view binder; any other id falls
        // through with no action.
        switch (view.getId()) {
            case R.id.rl_gender:
                setupGenderSelectDialog();
                break;
            case R.id.rl_birthday:
                setupBirthdaySelect();
                break;
            case R.id.rl_birthplace:
                setupBirthPlace();
                break;
            case R.id.tv_submit:
                handleSubmit();
                break;
        }
    }

}
