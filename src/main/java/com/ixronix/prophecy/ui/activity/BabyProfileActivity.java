/*
 * Drives a screen where a parent enters a baby's gender, birth date/time and birthplace, then
 * submits them for analysis. initView attaches the presenter, requests the app config (its result
 * arrives in responseCallback and feeds the birthplace picker), and loads any saved baby to
 * prefill the views. Each gender tap and each picker confirmation saves that one field through
 * mPresenter.babySaveInfo, using the shared map built by getSubmitMap. The submit button validates
 * all fields, then saves with gotoResult set. babySaveInfoResp either opens
 * BabyAnalyseLoadingActivity or stores the returned id so that later partial saves update the same
 * record.
 */
package com.ixronix.prophecy.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.ixronix.common.bean.AppConfigBean;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.base.BaseActivity;
import com.ixronix.prophecy.base.MyApp;
import com.ixronix.prophecy.http.HttpConnect;
import com.ixronix.prophecy.http.HttpSubscriber;
import com.ixronix.prophecy.http.bean.BabySaveInfoResp;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.GetBabyAnalyseResp;
import com.ixronix.prophecy.ui.contract.BabyProfileContract;
import com.ixronix.prophecy.ui.presenter.BabyProfilePresenter;
import com.ixronix.prophecy.utils.CommonUtils;
import com.ixronix.prophecy.utils.SPUtils;
import com.ixronix.prophecy.utils.TextUtils;
import com.ixronix.prophecy.utils.TimeUtils;
import com.ixronix.prophecy.utils.ToastShow;
import com.ixronix.prophecy.view.CustomMessageDialog;
import com.ixronix.prophecy.view.StatueBarView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import jsc.kit.wheel.dialog.CityPickerWheelDialog;
import jsc.kit.wheel.dialog.DateTimeWheelDialog;

public class BabyProfileActivity extends BaseActivity<BabyProfilePresenter> implements BabyProfileContract.View {


    @BindView(R.id.iv_female)
    ImageView      ivFemale;
    @BindView(R.id.iv_male)
    ImageView      ivMale;
    @BindView(R.id.tv_submit)
    TextView       tvSubmit;
    @BindView(R.id.iv_header)
    ImageView      ivHeader;
    @BindView(R.id.ll_gender)
    LinearLayout   llGender;
    @BindView(R.id.tv_birthday)
    TextView       tvBirthday;
    @BindView(R.id.iv_birthday_arrow)
    ImageView      ivBirthdayArrow;
    @BindView(R.id.ll_birthday)
    RelativeLayout llBirthday;
    @BindView(R.id.tv_birthplace)
    TextView       tvBirthplace;
    @BindView(R.id.iv_birthplace_arrow)
    ImageView      ivBirthplaceArrow;
    @BindView(R.id.ll_birthplace)
    RelativeLayout llBirthplace;
    @BindView(R.id.statusbarView)
    StatueBarView  statusbarView;

    /**
     * -1 means nothing picked yet and blocks submit; the click handlers set 1 for male and 2 for
     * female, the same codes read from the server in initView.
     */
    private int                      gender = -1;
    private boolean                  isTimeUnknown;
    /**
     * Full "yyyy-MM-dd HH:mm:ss" string sent to the server; displayDate is the same value without
     * its seconds, and it is the field that submit checks.
     */
    private String                   formatDate;
    private String                   displayDate;
    private String                   birthPlace;
    private Date                     selectedDate;
    /**
     * Stays 0 until a server response supplies an id; getSubmitMap adds "id" only when this is
     * positive, so before then saves carry no id.
     */
    private int                      babyId;
    private GetBabyAnalyseResp.BabyInfo babyInfo;
    private AppConfigBean            appConfigBean;
    /**
     * Set only by submit, so the next successful save response leaves the screen instead of just
     * recording the id.
     */
    private boolean                  gotoResult;
    private CustomMessageDialog overseaDialog;
    private CustomMessageDialog cannotAnalyseDialog;
    /**
     * A single map reused by every save; getSubmitMap clears it first, so each request carries
     * only the fields added after that call.
     */
    private HashMap<String, Object> map = new HashMap<>();

    @Override
    protected void initView() {
        // setupBirthPlace waits for this config (the picker does not open before it is back).
        if (mPresenter != null) {
            mPresenter.attachView(this, this);
            mPresenter.getAppConfig();
        }
        setHeaderTitle("宝贝潜能大作战");
        // Delayed so that llGender has been measured before its width is read. The three rows get
        // a height of width × 126 / 660, so a 660 px wide row becomes 126 px tall.
        statusbarView.postDelayed(() -> {
            ViewGroup.LayoutParams params = llGender.getLayoutParams();
            params.height = llGender.getMeasuredWidth() * 126 / 660;
            llBirthday.getLayoutParams().height = params.height;
            llBirthplace.getLayoutParams().height = params.height;
        }, 100);
        statusbarView.setBackgroundColor(0xffffffff);

        //获取宝贝信息
        mPresenter.addSubscription(HttpConnect.INSTANCE.getAppMissingOutBabyId()
                .subscribe(new HttpSubscriber<BaseBean<GetBabyAnalyseResp.BabyInfo>>(pContext) {
                    @Override
                    public void onResponse(BaseBean<GetBabyAnalyseResp.BabyInfo> baseBean) {
                        if (CommonUtils.checkResp(baseBean)) {
                            babyId = baseBean.getResult().getId();
                            babyInfo = baseBean.getResult();
                            if (babyInfo != null) {
                                if (babyInfo.getGender() == 1) {
                                    gender = 1;
                                    ivFemale.setSelected(false);
                                    ivMale.setSelected(true);
                                } else if (babyInfo.getGender() == 2) {
                                    gender = 2;
                                    ivFemale.setSelected(true);
                                    ivMale.setSelected(false);
                                }
                                if (TextUtils.isNotEmpty(babyInfo.getBirthday())) {
                                    // Drops the last three characters (":ss"), matching how
                                    // displayDate is derived from formatDate.
                                    formatDate = babyInfo.getBirthday();
                                    selectedDate = TimeUtils.getDateByString(formatDate);
                                    displayDate = formatDate.substring(0, formatDate.length() - 3);
                                    tvBirthday.setText(displayDate);
                                    ivBirthdayArrow.setVisibility(View.GONE);
                                }
                                if (TextUtils.isNotEmpty(babyInfo.getBirthplace())) {
                                    birthPlace = babyInfo.getBirthplace();
                                    tvBirthplace.setText(birthPlace);
                                    ivBirthplaceArrow.setVisibility(View.GONE);
                                }
                            }

                        }
                    }
                }));
    }


    @OnClick({R.id.iv_female, R.id.iv_male, R.id.tv_submit, R.id.ll_birthday, R.id.ll_birthplace})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_female:
                gender = 2;
                ivFemale.setSelected(true);
                ivMale.setSelected(false);
                // This local map is declared in the switch block, so the later cases assign to it
                // rather than to the field; getSubmitMap returns the field's map either way.
                HashMap<String, Object> map = getSubmitMap();
                map.put("gender", gender);
                mPresenter.babySaveInfo(map);
                break;
            case R.id.iv_male:
                gender = 1;
                ivFemale.setSelected(false);
                ivMale.setSelected(true);
                map = getSubmitMap();
                map.put("gender", gender);
                mPresenter.babySaveInfo(map);
                break;
            case R.id.tv_submit:
                // Checks run in this order, and the first missing value shows its error toast and
                // stops: gender, then birth time, then birthplace.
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
                //超过9岁
                if (System.currentTimeMillis() - selectedDate.getTime() > 283824000000L) {
                    showCannotAnalyseDialog();
                    return;
                }
                map = getSubmitMap();
                map.put("birthday", formatDate);
                map.put("birthplace", birthPlace);
                map.put("gender", gender);
                // Must be set before the save, because babySaveInfoResp reads it when the response
                // arrives.
                gotoResult = true;
                mPresenter.babySaveInfo(map);
                break;
            case R.id.ll_birthday:
                setupBirthdaySelect();
                break;
            case R.id.ll_birthplace:
                setupBirthPlace();
                break;
        }
    }

    /**
     * Clears the shared map and seeds it with the known id, so callers only add the fields they
     * change.
     */
    private HashMap<String, Object> getSubmitMap() {
        map.clear();
        if (babyId > 0) {
            map.put("id", babyId);
        }
        return map;
    }

    private void setupBirthPlace() {
        if (appConfigBean == null) {
            return;
        }
        CityPickerWheelDialog cityPickerDialog = new CityPickerWheelDialog(this);
        cityPickerDialog.show();

        //设置确认按钮回调回调
        cityPickerDialog.setConfirmCallBack((dialog1, provinceZoneItem, cityZoneItem,
                                             districtZoneItem) -> {
            // Each lower level is appended with a space only when its text is not already in the
            // string. For example, province "A", city "A" and district "B" give "A B".
            birthPlace = provinceZoneItem.getShowText();
            birthPlace += (cityZoneItem == null || birthPlace.contains(cityZoneItem.getShowText()) ? "" : (" " + cityZoneItem.getShowText()));
            birthPlace += (districtZoneItem == null || birthPlace.contains(districtZoneItem.getShowText()) ? "" : (" " + districtZoneItem.getShowText()));
            tvBirthplace.setText(birthPlace);
            ivBirthplaceArrow.setVisibility(View.GONE);
            HashMap<String, Object> map1 = getSubmitMap();
            map1.put("birthplace", birthPlace);
            mPresenter.babySaveInfo(map1);

            // Any place that contains neither "中国" nor "保密" counts as overseas.
            if (!(birthPlace.contains("中国") || birthPlace.contains("保密"))) {
                promptOverseaDialog();
            }

            return false;
        });

        //设置地点列表
        cityPickerDialog.setCountryBeans(appConfigBean.getConfig().getAllChinaDistrictInfoList().getData());
        // Reopening the picker positions its wheels on the birthplace chosen earlier.
        if (!TextUtils.isEmpty(birthPlace)) {
            CommonUtils.setCityPickerDialogSelectedIndex(
                    appConfigBean.getConfig().getAllChinaDistrictInfoList().getData(), birthPlace, cityPickerDialog);
        }

    }

    private void setupBirthdaySelect() {
        //设置日期最大最小范围
        Calendar minCalendar = Calendar.getInstance();
        // The lower bound is 1 January 1920 at 00:00; seconds and milliseconds keep their current
        // values.
        minCalendar.set(Calendar.YEAR, 1920);
        minCalendar.set(Calendar.MONTH, 0);
        //月从0开始
        minCalendar.set(Calendar.DAY_OF_MONTH, 1);
        minCalendar.set(Calendar.HOUR_OF_DAY, 0);
        minCalendar.set(Calendar.MINUTE, 0);
        Date minDate = minCalendar.getTime();

        Calendar maxCalendar = Calendar.getInstance();
        // The upper bound is 31 December of the current year at the current time of day, so dates
        // later this year can be picked.
        maxCalendar.set(Calendar.MONTH, 11);
        maxCalendar.set(Calendar.DAY_OF_MONTH, 31);
        Date maxDate = maxCalendar.getTime();
        DateTimeWheelDialog dateTimeDialog = new DateTimeWheelDialog(this);
        dateTimeDialog.show();
        dateTimeDialog.configShowUI(4);
        dateTimeDialog.setDateArea(minDate, maxDate, true);

        // Opens on the previous choice, otherwise on 1 January 2015.
        if (!TextUtils.isEmpty(formatDate)) {
            dateTimeDialog.updateSelectedDate(TimeUtils.getDateByString(formatDate));
        } else {
            dateTimeDialog.updateSelectedDate(TimeUtils.getDateByString("2015-01-01 00:00:00"));
        }

        //设置确认回调
        dateTimeDialog.setConfirmCallback((dialog, selectedDate, isTimeUnknown) -> {
            this.isTimeUnknown = isTimeUnknown;
            this.selectedDate = selectedDate;
            // Uses the default locale, so the digits and separators follow the device settings.
            formatDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                    .format(selectedDate);
            // "2015-01-01 08:30:00" becomes "2015-01-01 08:30".
            displayDate = formatDate.substring(0, formatDate.length() - 3);
            tvBirthday.setText(displayDate);
            ivBirthdayArrow.setVisibility(View.GONE);
            HashMap<String, Object> map2 = getSubmitMap();
            map2.put("birthday", formatDate);
            mPresenter.babySaveInfo(map2);

            //超过9岁
            if (System.currentTimeMillis() - selectedDate.getTime() > 283824000000L) {
                showCannotAnalyseDialog();
            }
            return false;
        });
    }

    private void showCannotAnalyseDialog() {

        // Built once and reused on later calls.
        if (cannotAnalyseDialog == null) {
            cannotAnalyseDialog = new CustomMessageDialog(this);
            cannotAnalyseDialog.setImage(R.drawable.icon_info);
            cannotAnalyseDialog.setTitle("此宝贝已超过9岁");
            cannotAnalyseDialog.setMessage("我们暂时无法提供9岁以上的性格潜能分析，但后续会推出9~30岁各阶段的人生指南，敬请期待!");
            cannotAnalyseDialog.setButton2("知道了");
            cannotAnalyseDialog.setClickListener(view -> {
                VdsAgent.lambdaOnClick(view);
                cannotAnalyseDialog.dismiss();
            });
            cannotAnalyseDialog.show();
            VdsAgent.showDialog((Dialog) cannotAnalyseDialog);
        }

        cannotAnalyseDialog.show();
        VdsAgent.showDialog((Dialog) cannotAnalyseDialog);
    }

    private void promptOverseaDialog() {
        // The flag key includes the user id and is written before the dialog shows, so each user
        // sees the overseas notice at most once on this device.
        if (!SPUtils.getInstance().getBoolean("showOverseaDialog"+MyApp.getUser_2().getUser_id(), false)) {
            SPUtils.getInstance().put("showOverseaDialog"+MyApp.getUser_2().getUser_id(), true);
            showOverseaDialog();
        }
    }

    private void showOverseaDialog() {
        if (overseaDialog == null) {
            overseaDialog = new CustomMessageDialog(this);
            overseaDialog.setImage(R.drawable.icon_info);
            overseaDialog.setTitle("此宝贝出生在海外");
            overseaDialog.setMessage("请注意，如果宝贝出生在海外，请输入海外的当地出生时间。请不要输入换算的北京时间");
            overseaDialog.setButton2("知道了");
            overseaDialog.setClickListener(view -> {
                VdsAgent.lambdaOnClick(view);
                overseaDialog.dismiss();
            });
            overseaDialog.show();
            VdsAgent.showDialog((Dialog) overseaDialog);
        }

        overseaDialog.show();
        VdsAgent.showDialog((Dialog) overseaDialog);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_baby_profile;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void responseCallback(BaseBean<AppConfigBean> appConfigBeanBaseBean) {
        // On a failed check appConfigBean keeps its previous value, which can still be null.
        if (CommonUtils.checkResp(appConfigBeanBaseBean)) {
            appConfigBean = appConfigBeanBaseBean.getResult();
        }
    }

    @Override
    public void babySaveInfoResp(BaseBean<BabySaveInfoResp> babySaveInfoRespBaseBean) {
        if (CommonUtils.checkResp(babySaveInfoRespBaseBean)) {
            // After a submit, the id in the response is handed to the loading screen and this
            // activity finishes. Otherwise the id is kept for later partial saves.
            if (gotoResult) {
                BabyAnalyseLoadingActivity.startSelf(this, babySaveInfoRespBaseBean.getResult().getId());
                finish();
            } else {
                babyId = babySaveInfoRespBaseBean.getResult().getId();
            }
        }
    }
}
