/*
 * Collects the signed-in user's gender, birthday and birthplace one at a time, then opens
 * MainActivity. initView fills the header from the user cached in MyApp and wires both the gender
 * text and the birth-info text to processInput. processInput always opens the dialog for the first
 * missing field, in the fixed order gender, birthday, birthplace. Each dialog's confirm callback
 * sends only its own field to updateProfile; a successful response replaces the cached user and
 * calls processInput again, so the flow moves forward one field at a time until nothing is
 * missing. getAppConfig stores the app config in MyApp, and that config supplies the birthplace
 * district list.
 */
package com.ixronix.prophecy.ui.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.ixronix.common.bean.AppConfigBean;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.base.BaseActivity;
import com.ixronix.prophecy.base.BasePresenter;
import com.ixronix.prophecy.base.MyApp;
import com.ixronix.prophecy.http.HttpConnect;
import com.ixronix.prophecy.http.HttpSubscriber;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.UserProfileResp;
import com.ixronix.prophecy.utils.CommonUtils;
import com.ixronix.prophecy.utils.CommonUtilsKt;
import com.ixronix.prophecy.utils.DensityUtil;
import com.ixronix.prophecy.utils.GlideUtil;
import com.ixronix.prophecy.utils.TextUtils;
import com.ixronix.prophecy.utils.TimeUtils;
import com.ixronix.prophecy.view.GenderSelectDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;

import jsc.kit.wheel.dialog.CityPickerWheelDialog;
import jsc.kit.wheel.dialog.DateTimeWheelDialog;

public class BasicInfoInputActivity extends BaseActivity<BasePresenter> {
    @BindView(R.id.iv_header)
    CircleImageView ivHeader;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_gender)
    TextView tvGender;
    @BindView(R.id.ll_gender)
    RelativeLayout llGender;
    @BindView(R.id.tv_birth_info)
    TextView tvBirthInfo;
    /**
     * Each dialog is created on first use and then reused for later prompts, so its listener is
     * attached only once.
     */
    private DateTimeWheelDialog birthdayDialog;
    private CityPickerWheelDialog birthPlaceDialog;
    private GenderSelectDialog genderSelectDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_basic_info_input;
    }

    @Override
    protected void initView() {
        GlideUtil.load(pContext, MyApp.getUser_2().getAvatar(), ivHeader, R.drawable.user_avatar);
        tvName.setText(MyApp.getUser_2().getNick_name());
        showGender();
        // Neither text edits its own field: both start the same step-by-step flow. So tapping the
        // gender text when a gender is already set opens the birthday or birthplace dialog
        // instead.
        tvGender.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            processInput();
        });
        tvBirthInfo.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            processInput();
        });

        // This fetch runs early so the district list is usually already in MyApp when the
        // birthplace dialog first opens.
        getAppConfig();

        CommonUtils.pageStat(pContext, mPresenter, 7);
    }

    private void showGender() {
        // Gender 1 shows the male label and icon and gender 2 the female ones. Any other value,
        // including an unset one, shows a prompt to set the gender in a highlight colour.
        int gender = MyApp.getUser_2().getGender();
        if (gender == 1) {
            tvGender.setTextColor(Color.WHITE);
            tvGender.setText("男性");
            tvGender.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_gender_male),
                    null, null, null);
            tvGender.setCompoundDrawablePadding(DensityUtil.dp2px(5));
        } else if (gender == 2) {
            tvGender.setTextColor(Color.WHITE);
            tvGender.setText("女性");
            tvGender.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_gender_female),
                    null, null, null);
            tvGender.setCompoundDrawablePadding(DensityUtil.dp2px(5));
        } else {
            tvGender.setText("点此设置性别");
            tvGender.setTextColor(0xFFFFEA00);
        }
    }

    /**
     * 处理输入
     */
    private void processInput() {
        // Only 1 and 2 count as a set gender, and any other code reopens the gender dialog. For
        // example, a user with gender 2, a birthday and an empty birthplace gets the birthplace
        // dialog.
        if (MyApp.getUser_2().getGender() != 1 && MyApp.getUser_2().getGender() != 2) {
            showGenderSelectDialog();
        } else if (TextUtils.isEmpty(MyApp.getUser_2().getBirthday())) {
            showBirthdayDialog();
        } else if (TextUtils.isEmpty(MyApp.getUser_2().getBirthplace())) {
            showBirthPlaceDialog();
        } else {
            // This branch runs only when all three fields are filled. It is the only way forward
            // from this screen, because the back key is ignored.
            launch(MainActivity.class);
            finish();
        }
    }

    private void showBirthdayDialog() {
        if (birthdayDialog == null) {
            // The picked date is sent as a yyyy-MM-dd HH:mm:ss string in the default locale, and
            // the unknown-time flag is sent as 1 or 0. The profile update that follows drives
            // processInput to the next step.
            birthdayDialog =
                    CommonUtilsKt.INSTANCE.getDateTimePickerDialog(this, (view, date, timeIsUnknown) -> {
                        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(date);
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("birthday", time);
                        params.put("time_is_unknown", timeIsUnknown ? 1 : 0);
                        updateProfile(params);
                        return false;
                    });
        }
        // With no stored birthday the wheel starts at 1990-01-01 00:00:00. Otherwise it starts at
        // the stored value, parsed by TimeUtils.
        if (android.text.TextUtils.isEmpty(MyApp.getUser_2().getBirthday())) {
            birthdayDialog.updateSelectedDate(TimeUtils.getDateByString("1990-01-01 00:00:00"));
        } else {
            birthdayDialog.updateSelectedDate(TimeUtils.getDateByString(MyApp.getUser_2().getBirthday()));
        }
        birthdayDialog.show();
        birthdayDialog.hideClose();
    }

    private void showBirthPlaceDialog() {
        if (birthPlaceDialog == null) {
            birthPlaceDialog = new CityPickerWheelDialog(this);
            birthPlaceDialog.show();
            // The three wheel levels are joined with spaces, and a level is skipped when its text
            // is already contained in the text before it. The second level is checked against the
            // first; the third is checked against the joined string. For example, "Beijing",
            // "Beijing", "Chaoyang" gives "Beijing Chaoyang", while "Guangdong", "Shenzhen",
            // "Nanshan" gives "Guangdong Shenzhen Nanshan".
            birthPlaceDialog.setConfirmCallBack((view, value1, value2, value3) -> {
                String birthPlace = value1.getShowText();
                birthPlace = value2 == null || value1.getShowText().contains(value2.getShowText()) ? birthPlace :
                        birthPlace + " " + value2.getShowText();
                birthPlace = value3 == null || birthPlace.contains(value3.getShowText()) ? birthPlace :
                        birthPlace + " " + value3.getShowText();
                HashMap<String, Object> params = new HashMap<>();
                params.put("birthplace", birthPlace);
                updateProfile(params);
                return false;
            });

            // The district list is set only when the dialog is first created. If the config has
            // not arrived yet, it is requested again, and getAppConfig's response fills the list
            // in while this dialog is showing. Otherwise the cached list is used at once.
            if (MyApp.getAppConfig() == null) {
                getAppConfig();
            } else {
                birthPlaceDialog.setCountryBeans(MyApp.getAppConfig().getConfig().getAllChinaDistrictInfoList().getData());
            }
        }
        birthPlaceDialog.show();
        birthPlaceDialog.hideClose();
    }

    private void showGenderSelectDialog() {
        if (genderSelectDialog == null) {
            genderSelectDialog = new GenderSelectDialog(this);
            genderSelectDialog.hideClose();
            // The selected gender code is sent as it is. A successful update then moves
            // processInput on to the birthday.
            genderSelectDialog.setOnSelectListener((gender) -> {
                HashMap<String, Object> params = new HashMap<>();
                params.put("gender", gender);
                updateProfile(params);
            });
        }
        genderSelectDialog.show();
        VdsAgent.showDialog((Dialog) genderSelectDialog);
        // The current gender is preselected after show on every opening, so a reopened dialog
        // matches the latest cached user.
        genderSelectDialog.setSelectGender(MyApp.getUser_2().getGender());
    }

    private void getAppConfig() {
        addSubscription(HttpConnect.INSTANCE.getAppConfig().subscribe(new HttpSubscriber<BaseBean<AppConfigBean>>(pContext) {
            @Override
            public void onResponse(BaseBean<AppConfigBean> appConfigBeanBaseBean) {
                // The result is cached in MyApp even when no dialog is open, and
                // showBirthPlaceDialog reads it from there. The dialog itself is updated only if
                // it exists and is showing right now.
                MyApp.setAppConfig(appConfigBeanBaseBean.getResult());
                if (birthPlaceDialog != null && birthPlaceDialog.isShowing()) {
                    birthPlaceDialog.setCountryBeans(MyApp.getAppConfig().getConfig().getAllChinaDistrictInfoList().getData());
                }
            }
        }));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The empty body means the back key has no effect. The user stays on this screen until
     * processInput launches MainActivity.
     */
    @Override
    public void onBackPressed() {
        //禁用返回键
    }

    /**
     * Only the keys in params are sent. Only when CommonUtils.checkResp accepts the response is
     * the returned profile cached and processInput run again. On a rejected or failed request the
     * cached user is unchanged and no next dialog opens, so the user has to tap again.
     */
    private void updateProfile(HashMap<String, Object> params) {
        mPresenter.addSubscription(HttpConnect.INSTANCE.updateProfile(params)
                .subscribe(new HttpSubscriber<BaseBean<UserProfileResp>>(pContext) {
                    @Override
                    public void onResponse(BaseBean<UserProfileResp> userProfileRespBaseBean) {
                        if (CommonUtils.checkResp(userProfileRespBaseBean)) {
                            MyApp.setUser(userProfileRespBaseBean.getResult().getData());
                            showGender();
                            processInput();
                        }
                    }
                }));
    }
}
