/*
 * Collects a user's name, work status, monthly income, industry, education and place of residence,
 * then sends them to the presenter as a profile update. On start the screen asks the presenter for
 * the app config, and responseCallback stores it in configBean. Every picker dialog reads its
 * options from configBean, so the pickers do nothing until that response has arrived. Each list
 * picker stores the position of the chosen option in an int field that starts at -1, and the city
 * picker stores joined text in residence. handleSubmit checks all six values, and
 * updateUserProfileResp saves the returned user and closes the screen with RESULT_OK.
 */
package com.ixronix.prophecy.ui.activity;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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
import com.ixronix.prophecy.utils.ListUtil;
import com.ixronix.prophecy.utils.ToastShow;

import java.util.HashMap;

import jsc.kit.wheel.base.WheelItem;
import jsc.kit.wheel.dialog.CityPickerWheelDialog;
import jsc.kit.wheel.dialog.ColumnWheelDialog;
import jsc.kit.wheel.dialog.ZoneItem;

public class UserInfoInputActivity extends BaseActivity<UserInfoInputPresenter> implements UserInfoInputContract.View {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.go_back)
    RelativeLayout goBack;
    @BindView(R.id.divider)
    View divider;
    @BindView(R.id.rl_toolbar)
    RelativeLayout rlToolbar;
    @BindView(R.id.ll_toolbar)
    LinearLayout llToolbar;
    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.ll_my_input)
    RoundLinearLayout llMyInput;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_work)
    TextView tvWork;
    @BindView(R.id.iv_work)
    ImageView ivWork;
    @BindView(R.id.rl_work)
    RoundRelativeLayout rlWork;
    @BindView(R.id.tv_income)
    TextView tvIncome;
    @BindView(R.id.iv_income)
    ImageView ivIncome;
    @BindView(R.id.rl_income)
    RoundRelativeLayout rlIncome;
    @BindView(R.id.tv_industry)
    TextView tvIndustry;
    @BindView(R.id.iv_industry)
    ImageView ivIndustry;
    @BindView(R.id.rl_industry)
    RoundRelativeLayout rlIndustry;
    @BindView(R.id.tv_education)
    TextView tvEducation;
    @BindView(R.id.iv_education)
    ImageView ivEducation;
    @BindView(R.id.rl_education)
    RoundRelativeLayout rlEducation;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.iv_location)
    ImageView ivLocation;
    @BindView(R.id.rl_location)
    RoundRelativeLayout rlLocation;
    /**
     * Only responseCallback sets this. If the config request never yields a result it stays null,
     * and every picker then returns without showing anything.
     */
    private AppConfigBean configBean;

    /**
     * Each field holds the position of the chosen text in its config list, so the value submitted
     * is an index and not the text. For example, picking the third income entry stores 2. A value
     * of -1 means nothing has been chosen yet, and handleSubmit tests for it.
     */
    private int has_work = -1;
    private int income = -1;
    private int industry = -1;
    private int education = -1;

    /**
     * The city picker callback builds this value. It stays null until a place is confirmed, and
     * while it is null or empty the form cannot be submitted.
     */
    private String residence;

    /**
     * The four list pickers share this field, and each setup call replaces it with a new dialog.
     */
    private ColumnWheelDialog<WheelItem, WheelItem, WheelItem, WheelItem, WheelItem> dialog;

    @Override
    protected void initView() {
        // A fully transparent colour hides the toolbar and divider backgrounds, and the back arrow
        // switches to its white drawable so it still stands out.
        rlToolbar.setBackgroundColor(Color.parseColor("#00000000"));
        divider.setBackgroundColor(Color.parseColor("#00000000"));
        tvTitle.setVisibility(View.GONE);
        // Reports the same visibility change to VdsAgent, alongside the real setVisibility call.
        VdsAgent.onSetViewVisibility((View) tvTitle, View.GONE);
        imgBack.setImageResource(R.drawable.icon_back_white);

        // The view must be attached before getAppConfig is called, because the config result comes
        // back to this view through responseCallback.
        mPresenter.attachView(this, this);
        mPresenter.getAppConfig();
    }

    @Override
    public void responseCallback(BaseBean<AppConfigBean> data) {
        // A null response or null result leaves any earlier configBean unchanged.
        if (data != null && data.getResult() != null) {
            configBean = data.getResult();
        }
    }

    /**
     * The dialog is shown before it is returned, so callers set the title, buttons and items on a
     * dialog that is already on screen. The cancel button gets a null callback.
     */
    private ColumnWheelDialog<WheelItem, WheelItem, WheelItem, WheelItem, WheelItem> createDialog() {
        final ColumnWheelDialog<WheelItem, WheelItem, WheelItem, WheelItem, WheelItem> myDialog
                = new ColumnWheelDialog<>(this);
        myDialog.show();
        myDialog.setCancelButton("取消", null);
        return myDialog;
    }

    private void setupWorkSelectDialog() {
        // Returns without any feedback when the config is missing or its work list is empty.
        if (configBean == null || configBean.getConfig() == null
                || ListUtil.isEmpty(configBean.getConfig().getHasWork())) {
            return;
        }
        dialog = createDialog();
        dialog.setTitle("是否有工作");
        dialog.setOKButton("确定", new ColumnWheelDialog.OnClickCallBack<WheelItem, WheelItem,
                WheelItem, WheelItem, WheelItem>() {
            @Override
            public boolean callBack(View v, @Nullable WheelItem item0, @Nullable WheelItem item1,
                                    @Nullable WheelItem item2, @Nullable WheelItem item3, @Nullable WheelItem item4) {
                // Only the first column is read, because setItems below fills only the first item
                // array. indexOf matches by text, so if two entries share the same text, the
                // position of the first one is stored.
                if (item0 != null) {
                    String result = item0.getShowText();
                    tvWork.setText(result);
                    ivWork.setVisibility(View.GONE);
                    has_work = configBean.getConfig().getHasWork().indexOf(result);
                }
                return false;
            }
        });

        // Copies the config strings into WheelItems in the same order, so wheel position i matches
        // list index i and the indexOf lookup in the callback.
        WheelItem[] workList = new WheelItem[configBean.getConfig().getHasWork().size()];
        int index = 0;
        for (String work : configBean.getConfig().getHasWork()) {
            workList[index] = new WheelItem(work);
            index++;
        }
        dialog.setItems(workList, null, null, null, null);
        // The wheel starts on the first entry, but has_work changes only when the user confirms.
        dialog.setSelected(0, 0, 0, 0, 0);
    }


    private void setupIncomeSelectDialog() {
        // Follows the same pattern as the work picker, using the income list. The confirmed
        // position goes into income.
        if (configBean == null || configBean.getConfig() == null
                || ListUtil.isEmpty(configBean.getConfig().getIncome())) {
            return;
        }
        dialog = createDialog();
        dialog.setTitle("月收入");
        dialog.setOKButton("确定", new ColumnWheelDialog.OnClickCallBack<WheelItem, WheelItem,
                WheelItem, WheelItem, WheelItem>() {
            @Override
            public boolean callBack(View v, @Nullable WheelItem item0, @Nullable WheelItem item1,
                                    @Nullable WheelItem item2, @Nullable WheelItem item3, @Nullable WheelItem item4) {
                if (item0 != null) {
                    String result = item0.getShowText();
                    tvIncome.setText(result);
                    ivIncome.setVisibility(View.GONE);
                    income = configBean.getConfig().getIncome().indexOf(result);
                }
                return false;
            }
        });

        WheelItem[] incomeList = new WheelItem[configBean.getConfig().getIncome().size()];
        int index = 0;
        for (String income : configBean.getConfig().getIncome()) {
            incomeList[index] = new WheelItem(income);
            index++;
        }
        dialog.setItems(incomeList, null, null, null, null);
        dialog.setSelected(0, 0, 0, 0, 0);
    }

    private void setupIndustrySelectDialog() {
        // The industry options come from the config's trade list, and handleSubmit sends the
        // stored position under the trade key.
        if (configBean == null || configBean.getConfig() == null
                || ListUtil.isEmpty(configBean.getConfig().getTrade())) {
            return;
        }
        dialog = createDialog();
        dialog.setTitle("所属行业");
        dialog.setOKButton("确定", new ColumnWheelDialog.OnClickCallBack<WheelItem, WheelItem,
                WheelItem, WheelItem, WheelItem>() {
            @Override
            public boolean callBack(View v, @Nullable WheelItem item0, @Nullable WheelItem item1,
                                    @Nullable WheelItem item2, @Nullable WheelItem item3, @Nullable WheelItem item4) {
                if (item0 != null) {
                    String result = item0.getShowText();
                    tvIndustry.setText(result);
                    ivIndustry.setVisibility(View.GONE);
                    industry = configBean.getConfig().getTrade().indexOf(result);
                }
                return false;
            }
        });

        WheelItem[] industryList = new WheelItem[configBean.getConfig().getTrade().size()];
        int index = 0;
        for (String industry : configBean.getConfig().getTrade()) {
            industryList[index] = new WheelItem(industry);
            index++;
        }
        dialog.setItems(industryList, null, null, null, null);
        dialog.setSelected(0, 0, 0, 0, 0);
    }

    /**
     * Follows the same pattern for education. The picker is skipped when the education list is
     * missing or empty.
     */
    private void setupEducationSelectDialog() {
        if (configBean == null || configBean.getConfig() == null
                || ListUtil.isEmpty(configBean.getConfig().getEducation())) {
            return;
        }
        dialog = createDialog();
        dialog.setTitle("受教育程度");
        dialog.setOKButton("确定", new ColumnWheelDialog.OnClickCallBack<WheelItem, WheelItem,
                WheelItem, WheelItem, WheelItem>() {
            @Override
            public boolean callBack(View v, @Nullable WheelItem item0, @Nullable WheelItem item1,
                                    @Nullable WheelItem item2, @Nullable WheelItem item3, @Nullable WheelItem item4) {
                if (item0 != null) {
                    String result = item0.getShowText();
                    tvEducation.setText(result);
                    ivEducation.setVisibility(View.GONE);
                    education = configBean.getConfig().getEducation().indexOf(result);
                }
                return false;
            }
        });

        WheelItem[] educationList = new WheelItem[configBean.getConfig().getEducation().size()];
        int index = 0;
        for (String trade : configBean.getConfig().getEducation()) {
            educationList[index] = new WheelItem(trade);
            index++;
        }
        dialog.setItems(educationList, null, null, null, null);
        dialog.setSelected(0, 0, 0, 0, 0);
    }

    private void setupResidenceDialog() {
        // The district list comes from the app config, which may not have loaded yet
        if (configBean == null || configBean.getConfig() == null) {
            return;
        }
        // This local dialog is separate from the dialog field that the list pickers use.
        CityPickerWheelDialog dialog = new CityPickerWheelDialog(this);
        dialog.show();
        dialog.setConfirmCallBack(new CityPickerWheelDialog.OnClickCallBack() {
            @Override
            public boolean callBack(View v, @Nullable ZoneItem province, @Nullable ZoneItem city,
                                    @Nullable ZoneItem county) {
                // Skip a level whose name is already part of the text
                residence = province != null ? province.getShowText() : "";
                // contains tests for a substring, so a name found anywhere in the text so far is
                // dropped. For example, province "A", city "A" and county "B" give "A B", while
                // three distinct names give "A C B" with single spaces.
                residence += city == null || residence.contains(city.getShowText()) ? "" : " " + city.getShowText();
                residence += county == null || residence.contains(county.getShowText()) ? "" : " " + county.getShowText();
                residence = residence.trim();
                tvLocation.setText(residence);
                ivLocation.setVisibility(View.GONE);
                return false;
            }
        });
        // Items are set after show, as with the list pickers. The selection then moves to the
        // user's saved address through CommonUtils, using the same district data.
        dialog.setCountryBeans(configBean.getConfig().getAllChinaDistrictInfoList().getData());
        CommonUtils.setCityPickerDialogSelectedIndex(configBean.getConfig().getAllChinaDistrictInfoList().getData(),
                MyApp.getUser_2().getAddress(), dialog);
        dialog.setTitle("现居地");
    }


    private void handleSubmit() {
        // The checks run in screen order and stop at the first gap, so only one error toast shows
        // per tap.
        if (etInput.length() == 0) {
            ToastShow.showError(this, "请填写姓名");
            return;
        }
        if (has_work == -1) {
            ToastShow.showError(this, "请选择是否有工作");
            return;
        }

        if (income == -1) {
            ToastShow.showError(this, "请选择月收入");
            return;
        }
        if (industry == -1) {
            ToastShow.showError(this, "请选择所属行业");
            return;
        }

        if (education == -1) {
            ToastShow.showError(this, "请选择受教育程度");
            return;
        }
        if (TextUtils.isEmpty(residence)) {
            ToastShow.showError(this, "请选择现居地");
            return;
        }
        // These keys are what the presenter receives. industry is sent under trade and residence
        // under address. The name is sent exactly as typed, with no trimming.
        HashMap<String, Object> map = new HashMap<>();
        map.put("has_work", has_work);
        map.put("income", income);
        map.put("trade", industry);
        map.put("education", education);
        map.put("address", residence);
        map.put("name", etInput.getText().toString());
        mPresenter.updateProfile(map);
    }

    @OnClick({R.id.rl_work, R.id.rl_income, R.id.rl_industry, R.id.rl_education, R.id.rl_location, R.id.tv_submit})
    public void onViewClicked(View view) {
        // Submit and all five picker rows share this handler, and it tells them apart by view id.
        switch (view.getId()) {
            case R.id.rl_work:
                setupWorkSelectDialog();
                break;
            case R.id.rl_income:
                setupIncomeSelectDialog();
                break;
            case R.id.rl_industry:
                setupIndustrySelectDialog();
                break;
            case R.id.rl_education:
                setupEducationSelectDialog();
                break;
            case R.id.rl_location:
                setupResidenceDialog();
                break;
            case R.id.tv_submit:
                handleSubmit();
                break;
            default:
                break;
        }
    }

    @Override
    public void updateUserProfileResp(BaseBean<UserProfileResp> data) {
        // A null response keeps the screen open. Only a response that CommonUtils.checkResp
        // accepts replaces the stored user and closes the screen with RESULT_OK.
        if (data != null) {
            if (CommonUtils.checkResp(data)) {
                MyApp.setUser(data.getResult().getData());
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_userinfo_input;
    }
}
