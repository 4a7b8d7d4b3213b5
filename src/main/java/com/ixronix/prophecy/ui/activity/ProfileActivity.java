/*
 * Shows the signed-in user's profile and lets each field be edited from this screen. Startup takes
 * the cached user from MyApp or fetches it, and on both paths then requests the app config. Only
 * when the config arrives does setupProfile fill the labels, because most fields are stored as
 * indices into config lists. Each row click opens a picker or another screen. A confirmed choice
 * updates its label at once and sends just that field through the shared map to
 * presenter.updateProfile, whose reply replaces the cached user. A new avatar goes through gallery
 * pick, MD5 key, upload token, upload, and then an update carrying the image address.
 */
package com.ixronix.prophecy.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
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
import com.ixronix.prophecy.base.BasePresenter;
import com.ixronix.prophecy.base.MyApp;
import com.ixronix.prophecy.base.MyImagePicker;
import com.ixronix.prophecy.http.HttpConnect;
import com.ixronix.prophecy.http.HttpSubscriber;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.QiniuUploadToken;
import com.ixronix.prophecy.http.bean.UserProfile;
import com.ixronix.prophecy.http.bean.UserProfileResp;
import com.ixronix.prophecy.ui.contract.UserProfileContract;
import com.ixronix.prophecy.ui.presenter.UserProfilePresenter;
import com.ixronix.prophecy.utils.CommonUtils;
import com.ixronix.prophecy.utils.CommonUtilsKt;
import com.ixronix.prophecy.utils.GlideUtil;
import com.ixronix.prophecy.utils.ListUtil;
import com.ixronix.prophecy.utils.MyLogger;
import com.ixronix.prophecy.utils.SPUtils;
import com.ixronix.prophecy.utils.TimeUtils;
import com.ixronix.prophecy.utils.ToastShow;
import com.ixronix.prophecy.utils.UriUtil;
import com.ixronix.prophecy.view.BottomMenuPopupWindow;
import com.qingmei2.rximagepicker.core.RxImagePicker;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import jsc.kit.wheel.base.WheelItem;
import jsc.kit.wheel.dialog.CityPickerWheelDialog;
import jsc.kit.wheel.dialog.ColumnWheelDialog;
import jsc.kit.wheel.dialog.DateTimeWheelDialog;

import rx.Observable;

/**
 * Implements the contract's view callbacks (responseCallback, getAppConfigResp, updateProfileResp,
 * getUploadToken), which the presenter calls when each request finishes.
 */
public class ProfileActivity extends BaseActivity<UserProfilePresenter> implements UserProfileContract.View {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.tv_right)
    TextView tvRight;

    /**
     * Index last chosen in each picker on this screen, -1 until a dialog confirms. Each is set
     * with indexOf on the matching config list, so a label not found in the list also gives -1.
     */
    private int has_work = -1;
    private int income = -1;
    private int industry = -1;
    private int education = -1;
    private int height = -1;
    private int weight = -1;
    private int sexOrient = -1;
    private int marriage = -1;

    /**
     * gender is set either from a config index (setupGenderSelectDialog) or as 1/2
     * (showGenderSelectMenu). birthday, address and birthplace hold the last value sent for that
     * field.
     */
    private int gender;
    private String avatar;
    private String birthday;
    private String address;
    private String birthplace;
    /**
     * 1 when the birthday dialog reported the time of day as unknown, otherwise 0. It is always
     * sent in the same request as birthday.
     */
    private int time_is_unknown;
    /**
     * Current profile, taken from MyApp's cache or from a profile or update response.
     * setupProfile, the name row and the birthday dialog read it, so it must be set before any of
     * them run.
     */
    private UserProfile user;

    /**
     * Both are assigned only in getAppConfigResp. The select dialogs null-check configBean, and
     * setupProfile dereferences config, which is why setupProfile is called only from that
     * callback.
     */
    private AppConfigBean configBean;
    private AppConfigBean.Config config;
    /**
     * Request body shared by every edit. Each callback clears it before putting its key, so a
     * request carries only the field just changed (birthday also adds time_is_unknown).
     */
    private HashMap<String, Object> map = new HashMap<>();
    private String name;
    /**
     * Holds the most recent column dialog built by the work/income/industry/education/height
     * pickers. Each click replaces it.
     */
    private ColumnWheelDialog<WheelItem, WheelItem, WheelItem, WheelItem, WheelItem> dialog;

    @Override
    protected void initView() {
        setHeaderTitle("个人信息");
        // Attached before the first request, because the responses come back through this
        // activity's contract methods.
        mPresenter.attachView(this, this);

        // With no cached user, getProfile runs first and responseCallback then asks for the
        // config. With a cached user the config is requested directly. Either way user is set
        // before getAppConfigResp calls setupProfile.
        if (MyApp.getUser_2() == null) {
            mPresenter.getProfile();
        } else {
            user = MyApp.getUser_2();
            mPresenter.getAppConfig();
        }

        // The toolbar's right-hand text is reused as the logout button.
        tvRight.setTextColor(MyApp.getPrimaryTextColor());
        tvRight.setText("退出登录");
        tvRight.setTextSize(14);
        // On a successful logout response, ProfileLogoutSubscriber shows a toast and calls handleLogout.
        // Nothing is cleared locally until that response arrives.
        tvRight.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            addSubscription(HttpConnect.INSTANCE.logout()
                    .subscribe(new ProfileLogoutSubscriber(this, pContext)));
        });
    }

    /**
     * Clears the cached user and stored access token before opening the login screen and
     * finishing. This is package-private so that ProfileLogoutSubscriber can call it.
     */
    final void handleLogout() {
        MyApp.setUser(null);
        SPUtils.setAccessToken("");
        launch(Login2Activity.class);
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_profile;
    }

    /**
     * An empty platform open id means no WeChat link: the bind button is shown and the nickname
     * hidden. Otherwise the nickname is shown and the bind button hidden.
     */
    private void updateWeChatState(UserProfile userProfile) {
        if (TextUtils.isEmpty(userProfile.getPlatform_open_id())) {
            tvWechatName.setVisibility(View.GONE);
            // Every visibility change on this screen is paired with a VdsAgent.onSetViewVisibility
            // call carrying the same view and value.
            VdsAgent.onSetViewVisibility(tvWechatName, View.GONE);
            tvBindWechat.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tvBindWechat, View.VISIBLE);
        } else {
            tvWechatName.setText(userProfile.getNick_name());
            tvWechatName.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tvWechatName, View.VISIBLE);
            tvBindWechat.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tvBindWechat, View.GONE);
        }
    }

    /**
     * Requires both user and config to be non-null. A numeric profile value outside its config
     * list, such as a negative value that was never set, leaves that label empty.
     */
    private void setupProfile() {
        // An empty phone shows the bind-phone prompt text in place of a number. The phone row
        // later passes that label to BindPhoneActivity.
        if (!TextUtils.isEmpty(user.getPhone())) {
            tvPhoneNumber.setText(user.getPhone());
        } else {
            tvPhoneNumber.setText("绑定手机号");
        }
        updateWeChatState(user);
        GlideUtil.load(this, user.getAvatar(), ivUserHead);
        tvUserName.setText(user.getName());
        // The stored value is an index into the config list. For example, gender 1 with a list of
        // three labels shows the second label.
        tvGender.setText(labelAt(config.getGender(), user.getGender()));
        // Drops the last three characters, which turns "1990-05-20 08:30:00" into "1990-05-20
        // 08:30". Values of three characters or fewer leave the label untouched.
        if (!TextUtils.isEmpty(user.getBirthday()) && user.getBirthday().length() > 3) {
            tvBirthday.setText(user.getBirthday().substring(0, user.getBirthday().length() - 3));
        }
        // Stored addresses are passed through CommonUtils.getUserAddress before display. The city
        // pickers below use the same call when they update these labels.
        tvBirthplace.setText(CommonUtils.getUserAddress(user.getBirthplace()));
        tvPresentAddress.setText(CommonUtils.getUserAddress(user.getAddress()));
        tvHaveJob.setText(labelAt(config.getHasWork(), user.getHas_work()));
        tvSalary.setText(labelAt(config.getIncome(), user.getIncome()));
        tvIndustry.setText(labelAt(config.getTrade(), user.getTrade()));
        tvEducation.setText(labelAt(config.getEducation(), user.getEducation()));
        tvHeight.setText(labelAt(config.getHeight(), user.getHeight()));
        tvWeight.setText(labelAt(config.getWeight(), user.getWeight()));
        tvMarriage.setText(labelAt(config.getMarriage(), user.getMarriage()));
        tvSexOrient.setText(labelAt(config.getSexual_orientation(), user.getSexual_orientation()));
    }

    private CharSequence labelAt(List<? extends CharSequence> list, int index) {
        return index >= 0 && index < list.size() ? list.get(index) : "";
    }

    /**
     * Reply to updateProfile. A non-null result always shows the success toast, and only a
     * non-null data object replaces both the cached user and the local user. Labels are not
     * refreshed here, because the dialog callbacks have already set them.
     */
    @Override
    public void updateProfileResp(BaseBean<UserProfileResp> bean) {
        if (bean != null && bean.getResult() != null) {
            ToastShow.showCorrect(this, "更新成功");
            if (bean.getResult().getData() != null) {
                MyApp.setUser(bean.getResult().getData());
                user = bean.getResult().getData();
            }
        }
    }

    /**
     * Reply to getProfile from initView. When the response holds a profile, it becomes the local
     * and cached user, and only then is the config requested, which keeps the order user first,
     * config second.
     */
    @Override
    public void responseCallback(BaseBean<UserProfileResp> bean) {
        if (bean != null && bean.getResult() != null) {
            UserProfileResp profileResp = bean.getResult();
            if (profileResp.getData() != null) {
                user = profileResp.getData();
                MyApp.setUser(profileResp.getData());
                mPresenter.getAppConfig();
            }
        }
    }

    /**
     * configBean is kept for the select dialogs and config for setupProfile. A null result leaves
     * both unset, and the screen stays unfilled.
     */
    @Override
    public void getAppConfigResp(BaseBean<AppConfigBean> bean) {
        if (bean != null && bean.getResult() != null) {
            configBean = bean.getResult();
            config = bean.getResult().getConfig();
            setupProfile();
        }
    }

    @BindView(R.id.go_back)
    RelativeLayout goBack;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.divider)
    View divider;
    @BindView(R.id.rl_toolbar)
    RelativeLayout rlToolbar;
    @BindView(R.id.ll_toolbar)
    LinearLayout llToolbar;
    @BindView(R.id.iv_header_next)
    ImageView ivHeaderNext;
    @BindView(R.id.iv_user_head)
    CircleImageView ivUserHead;
    @BindView(R.id.rl_header)
    RelativeLayout rlHeader;
    @BindView(R.id.iv_name_next)
    ImageView ivNameNext;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.rl_name)
    RelativeLayout rlName;
    @BindView(R.id.tv_user_id)
    TextView tvUserId;
    @BindView(R.id.iv_gender_next)
    ImageView ivGenderNext;
    @BindView(R.id.tv_gender)
    TextView tvGender;
    @BindView(R.id.rl_gender)
    RelativeLayout rlGender;
    @BindView(R.id.iv_birthday_next)
    ImageView ivBirthdayNext;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.rl_birthday)
    RelativeLayout rlBirthday;
    @BindView(R.id.iv_birthplace_next)
    ImageView ivBirthplaceNext;
    @BindView(R.id.tv_birthplace)
    TextView tvBirthplace;
    @BindView(R.id.rl_birthplace)
    RelativeLayout rlBirthplace;
    @BindView(R.id.iv_address_next)
    ImageView ivAddressNext;
    @BindView(R.id.tv_present_address)
    TextView tvPresentAddress;
    @BindView(R.id.rl_present_address)
    RelativeLayout rlPresentAddress;
    @BindView(R.id.iv_job_next)
    ImageView ivJobNext;
    @BindView(R.id.tv_have_job)
    TextView tvHaveJob;
    @BindView(R.id.rl_have_job)
    RelativeLayout rlHaveJob;
    @BindView(R.id.iv_salary_next)
    ImageView ivSalaryNext;
    @BindView(R.id.tv_salary)
    TextView tvSalary;
    @BindView(R.id.rl_salary)
    RelativeLayout rlSalary;
    @BindView(R.id.iv_industry_next)
    ImageView ivIndustryNext;
    @BindView(R.id.tv_industry)
    TextView tvIndustry;
    @BindView(R.id.rl_industry)
    RelativeLayout rlIndustry;
    @BindView(R.id.iv_education_next)
    ImageView ivEducationNext;
    @BindView(R.id.tv_education)
    TextView tvEducation;
    @BindView(R.id.rl_education)
    RelativeLayout rlEducation;
    @BindView(R.id.iv_height_next)
    ImageView ivHeightNext;
    @BindView(R.id.tv_height)
    TextView tvHeight;
    @BindView(R.id.rl_height)
    RelativeLayout rlHeight;
    @BindView(R.id.iv_weight_next)
    ImageView ivWeightNext;
    @BindView(R.id.tv_weight)
    TextView tvWeight;
    @BindView(R.id.rl_weight)
    RelativeLayout rlWeight;
    @BindView(R.id.iv_marriage_next)
    ImageView ivMarriageNext;
    @BindView(R.id.tv_marriage)
    TextView tvMarriage;
    @BindView(R.id.rl_marriage)
    RelativeLayout rlMarriage;
    @BindView(R.id.iv_sex_next)
    ImageView ivSexNext;
    @BindView(R.id.tv_sex_orient)
    TextView tvSexOrient;
    @BindView(R.id.rl_sex_orient)
    RelativeLayout rlSexOrient;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    @BindView(R.id.tv_phone_number)
    TextView tvPhoneNumber;
    @BindView(R.id.rl_bind_phone)
    RelativeLayout rlBindPhone;
    @BindView(R.id.tv_wechat_name)
    TextView tvWechatName;
    @BindView(R.id.tv_bind_wechat)
    TextView tvBindWechat;

    /**
     * Shows the dialog first and then sets a cancel button with no listener. Callers add the
     * title, OK button, items and selection afterwards.
     */
    private ColumnWheelDialog<WheelItem, WheelItem, WheelItem, WheelItem, WheelItem> createDialog() {
        ColumnWheelDialog<WheelItem, WheelItem, WheelItem, WheelItem, WheelItem> dialog = new ColumnWheelDialog<>(ProfileActivity.this);
        dialog.show();
        dialog.setCancelButton("取消", null);
        return dialog;
    }

    /**
     * Returns without opening anything when the config or its has-work list is missing or empty.
     * The income, industry, education and height pickers follow this same shape with their own
     * list and request key.
     */
    private void setupWorkSelectDialog() {
        if (configBean == null || configBean.getConfig() == null || ListUtil.isEmpty(configBean.getConfig().getHasWork())) {
            return;
        }
        dialog = createDialog();
        dialog.setTitle("是否有工作");
        // The confirm callback works from the displayed text, not the wheel position, and maps it
        // back to an index in the config list.
        dialog.setOKButton("确定", (view, item1, item2, item3, item4, item5) -> {
            if (item1 != null) {
                String text = item1.getShowText();
                tvHaveJob.setText(text);
                // Example: with a list of "a", "b", "c", confirming "b" gives indexOf 1, and
                // has_work = 1 is sent. A duplicate label resolves to its first occurrence.
                has_work = configBean.getConfig().getHasWork().indexOf(text);
                map.clear();
                map.put("has_work", has_work);
                mPresenter.updateProfile(map);
            }
            return false;
        });

        // Items are built in list order, so wheel position i matches config index i. This is what
        // makes indexOf and setSelected agree.
        WheelItem[] wheelItems = new WheelItem[configBean.getConfig().getHasWork().size()];
        int index = 0;
        for (String s : configBean.getConfig().getHasWork()) {
            wheelItems[index] = new WheelItem(s);
            index++;
        }
        dialog.setItems(wheelItems, null, null, null, null);
        // A negative stored value, for example -1 for never set, is clamped to 0, which preselects
        // the first item.
        int hasWork = MyApp.getUser_2().getHas_work() >= 0 ? MyApp.getUser_2().getHas_work() : 0;
        dialog.setSelected(hasWork, 0, 0, 0, 0);
    }

    /**
     * Same flow as the has-work picker, except the stored income is passed to setSelected without
     * clamping.
     */
    private void setupIncomeSelectDialog() {
        if (configBean == null || configBean.getConfig() == null || ListUtil.isEmpty(configBean.getConfig().getIncome())) {
            return;
        }

        dialog = createDialog();
        dialog.setTitle("月收入");
        dialog.setOKButton("确定", (view, item1, item2, item3, item4, item5) -> {
            if (item1 != null) {
                String text = item1.getShowText();
                tvSalary.setText(text);
                income = configBean.getConfig().getIncome().indexOf(text);
                map.clear();
                map.put("income", income);
                mPresenter.updateProfile(map);
            }
            return false;
        });

        WheelItem[] wheelItems = new WheelItem[configBean.getConfig().getIncome().size()];
        int index = 0;
        for (String s : configBean.getConfig().getIncome()) {
            wheelItems[index] = new WheelItem(s);
            index++;
        }
        dialog.setItems(wheelItems, null, null, null, null);
        dialog.setSelected(MyApp.getUser_2().getIncome(), 0, 0, 0, 0);
    }

    /**
     * Uses the trade list, and the request key is "trade" even though the local field is called
     * industry.
     */
    private void setupIndustrySelectDialog() {
        if (configBean == null || configBean.getConfig() == null || ListUtil.isEmpty(configBean.getConfig().getTrade())) {
            return;
        }
        dialog = createDialog();
        dialog.setTitle("所属行业");
        dialog.setOKButton("确定", (view, item1, item2, item3, item4, item5) -> {
            if (item1 != null) {
                String text = item1.getShowText();
                tvIndustry.setText(text);
                industry = configBean.getConfig().getTrade().indexOf(text);
                map.clear();
                map.put("trade", industry);
                mPresenter.updateProfile(map);
            }
            return false;
        });

        WheelItem[] wheelItems = new WheelItem[configBean.getConfig().getTrade().size()];
        int index = 0;
        for (String s : configBean.getConfig().getTrade()) {
            wheelItems[index] = new WheelItem(s);
            index++;
        }
        dialog.setItems(wheelItems, null, null, null, null);
        dialog.setSelected(MyApp.getUser_2().getTrade(), 0, 0, 0, 0);
    }

    /**
     * Same flow over the education list, sending the index under "education".
     */
    private void setupEducationSelectDialog() {
        if (configBean == null || configBean.getConfig() == null || ListUtil.isEmpty(configBean.getConfig().getEducation())) {
            return;
        }
        dialog = createDialog();
        dialog.setTitle("受教育程度");
        dialog.setOKButton("确定", (view, item1, item2, item3, item4, item5) -> {
            if (item1 != null) {
                String text = item1.getShowText();
                tvEducation.setText(text);
                education = configBean.getConfig().getEducation().indexOf(text);
                map.clear();
                map.put("education", education);
                mPresenter.updateProfile(map);
            }
            return false;
        });

        WheelItem[] wheelItems = new WheelItem[configBean.getConfig().getEducation().size()];
        int index = 0;
        for (String s : configBean.getConfig().getEducation()) {
            wheelItems[index] = new WheelItem(s);
            index++;
        }
        dialog.setItems(wheelItems, null, null, null, null);
        dialog.setSelected(MyApp.getUser_2().getEducation(), 0, 0, 0, 0);
    }

    /**
     * Same flow over the height list, with a different confirm-button label.
     */
    private void setupHeightSelectDialog() {
        if (configBean == null || configBean.getConfig() == null || ListUtil.isEmpty(configBean.getConfig().getHeight())) {
            return;
        }
        dialog = createDialog();
        dialog.setTitle("身高");
        dialog.setOKButton("完成", (view, item1, item2, item3, item4, item5) -> {
            if (item1 != null) {
                String text = item1.getShowText();
                tvHeight.setText(text);
                height = configBean.getConfig().getHeight().indexOf(text);
                map.clear();
                map.put("height", height);
                mPresenter.updateProfile(map);
            }
            return false;
        });

        WheelItem[] wheelItems = new WheelItem[configBean.getConfig().getHeight().size()];
        int index = 0;
        for (String s : configBean.getConfig().getHeight()) {
            wheelItems[index] = new WheelItem(s);
            index++;
        }
        dialog.setItems(wheelItems, null, null, null, null);
        dialog.setSelected(MyApp.getUser_2().getHeight(), 0, 0, 0, 0);
    }

    /**
     * Builds the dialog through CommonUtilsKt.createItemSelectDialog with the list, title, confirm
     * label, callback, preselected index and cancel label in that order. Like the pickers above,
     * it returns without opening anything when the config is not loaded.
     */
    private void setupMarriageSelectDialog() {
        if (configBean == null || configBean.getConfig() == null) {
            return;
        }
        CommonUtilsKt.INSTANCE.createItemSelectDialog(this,
                configBean.getConfig().getMarriage(),
                "婚姻状况", "完成",
                new ColumnWheelDialog.OnClickCallBack<WheelItem, WheelItem, WheelItem, WheelItem, WheelItem>() {
                    @Override
                    public boolean callBack(View view, @Nullable WheelItem item1, @Nullable WheelItem item2, @Nullable WheelItem item3, @Nullable WheelItem item4, @Nullable WheelItem item5) {
                        if (item1 != null) {
                            String text = item1.getShowText();
                            tvMarriage.setText(text);
                            // The index comes from indexOf on the marriage list, and the
                            // preselection comes from getMarriage on the cached user.
                            marriage = configBean.getConfig().getMarriage().indexOf(text);
                            map.clear();
                            map.put("marriage", marriage);
                            mPresenter.updateProfile(map);
                        }
                        return false;
                    }
                },
                MyApp.getUser_2().getMarriage(),
                "取消"
        );
    }

    /**
     * Same helper-based flow over the weight list, preselecting the cached weight.
     */
    private void setupWeightSelectDialog() {
        if (configBean == null || configBean.getConfig() == null) {
            return;
        }
        CommonUtilsKt.INSTANCE.createItemSelectDialog(this,
                configBean.getConfig().getWeight(),
                "体重", "完成",
                new ColumnWheelDialog.OnClickCallBack<WheelItem, WheelItem, WheelItem, WheelItem, WheelItem>() {
                    @Override
                    public boolean callBack(View view, WheelItem item1, WheelItem item2, WheelItem item3, WheelItem item4,
                                            WheelItem item5) {
                        if (item1 != null) {
                            String text = item1.getShowText();
                            tvWeight.setText(text);
                            weight = configBean.getConfig().getWeight().indexOf(text);
                            map.clear();
                            map.put("weight", weight);
                            mPresenter.updateProfile(map);
                        }
                        return false;
                    }
                },
                MyApp.getUser_2().getWeight(),
                "取消"
        );
    }

    /**
     * Same helper-based flow over the sexual-orientation list, sent under "sexual_orientation".
     */
    private void setupSexualOrientationSelectDialog() {
        if (configBean == null || configBean.getConfig() == null) {
            return;
        }
        CommonUtilsKt.INSTANCE.createItemSelectDialog(this,
                configBean.getConfig().getSexual_orientation(), "性取向", "完成",
                (view, item1, item2, item3, item4, item5) -> {
                    if (item1 != null) {
                        String text = item1.getShowText();
                        tvSexOrient.setText(text);
                        sexOrient = configBean.getConfig().getSexual_orientation().indexOf(text);
                        map.clear();
                        map.put("sexual_orientation", sexOrient);
                        mPresenter.updateProfile(map);
                    }
                    return false;
                },
                MyApp.getUser_2().getSexual_orientation(),
                "取消"
        );
    }

    /**
     * Same helper-based flow over the gender list. The gender sent here is a config index, not the
     * 1/2 mapping used by showGenderSelectMenu.
     */
    private void setupGenderSelectDialog() {
        if (configBean == null || configBean.getConfig() == null) {
            return;
        }
        CommonUtilsKt.INSTANCE.createItemSelectDialog(this,
                configBean.getConfig().getGender(),
                "性别", "完成",
                (view, item1, item2, item3, item4, item5) -> {
                    if (item1 != null) {
                        String text = item1.getShowText();
                        tvGender.setText(text);
                        gender = configBean.getConfig().getGender().indexOf(text);
                        map.clear();
                        map.put("gender", gender);
                        mPresenter.updateProfile(map);
                    }
                    return false;
                },
                MyApp.getUser_2().getGender(),
                "取消"
        );
    }

    /**
     * The confirm callback is registered before the region data is set. CommonUtils then matches
     * the cached address against that data to preselect the wheels.
     */
    private void setupResidenceDialog() {
        if (configBean == null || configBean.getConfig() == null) {
            return;
        }
        final CityPickerWheelDialog cityPickerWheelDialog = new CityPickerWheelDialog(this);
        cityPickerWheelDialog.show();
        cityPickerWheelDialog.setConfirmCallBack((view, item1, item2, item3) -> {
            // Joins the three region names with spaces, skipping any name already contained in the
            // text so far. Example: "A", "A", "B" gives "A B", while "A", "C", "D" gives "A C D".
            address = item1.getShowText();
            address += item2 == null || address.contains(item2.getShowText()) ? "" : " " + item2.getShowText();
            address += item3 == null || address.contains(item3.getShowText()) ? "" : " " + item3.getShowText();
            map.clear();
            map.put("address", address);
            mPresenter.updateProfile(map);
            tvPresentAddress.setText(CommonUtils.getUserAddress(address));
            return false;
        });
        cityPickerWheelDialog.setCountryBeans(configBean.getConfig().getAllChinaDistrictInfoList().getData());
        CommonUtils.setCityPickerDialogSelectedIndex(configBean.getConfig().getAllChinaDistrictInfoList().getData(), MyApp.getUser_2().getAddress(), cityPickerWheelDialog);
        cityPickerWheelDialog.setTitle("现居地");
    }

    /**
     * Same as the residence picker, but it writes birthplace, sends it under "birthplace",
     * preselects from the cached birthplace and sets no title.
     */
    private void setupBirthPlaceDialog() {
        if (configBean == null || configBean.getConfig() == null) {
            return;
        }
        final CityPickerWheelDialog cityPickerWheelDialog = new CityPickerWheelDialog(this);
        cityPickerWheelDialog.show();
        cityPickerWheelDialog.setConfirmCallBack((view, item1, item2, item3) -> {
            birthplace = item1.getShowText();
            birthplace += (item2 == null || birthplace.contains(item2.getShowText()) ? "" : " " + item2.getShowText());
            birthplace += (item3 == null || birthplace.contains(item3.getShowText()) ? "" : " " + item3.getShowText());
            map.clear();
            map.put("birthplace", birthplace);
            mPresenter.updateProfile(map);
            tvBirthplace.setText(CommonUtils.getUserAddress(birthplace));
            return false;
        });
        cityPickerWheelDialog.setCountryBeans(configBean.getConfig().getAllChinaDistrictInfoList().getData());
        CommonUtils.setCityPickerDialogSelectedIndex(configBean.getConfig().getAllChinaDistrictInfoList().getData(), MyApp.getUser_2().getBirthplace(), cityPickerWheelDialog);
    }

    private void setupBirthdaySelectDialog() {
        // The lower bound is January 1, 1920 at 00:00. Seconds and milliseconds keep the current
        // values from getInstance.
        Calendar minCal = Calendar.getInstance();
        minCal.set(Calendar.YEAR, 1920);
        minCal.set(Calendar.MONTH, 0);
        minCal.set(Calendar.DATE, 1);
        minCal.set(Calendar.HOUR_OF_DAY, 0);
        minCal.set(Calendar.MINUTE, 0);
        final Date minDate = minCal.getTime();

        // The upper bound is December 31 of the current year, keeping the current time of day.
        Calendar maxCal = Calendar.getInstance();
        maxCal.set(Calendar.MONTH, 11);
        maxCal.set(Calendar.DATE, 31);
        final Date maxDate = maxCal.getTime();

        DateTimeWheelDialog dateTimeWheelDialog = new DateTimeWheelDialog(this);
        dateTimeWheelDialog.show();
        dateTimeWheelDialog.configShowUI(4);
        dateTimeWheelDialog.setDateArea(minDate, maxDate, true);
        // Preselects the user's stored birthday, parsed from its string form by TimeUtils.
        Date birthdayDate = TimeUtils.getDateByString(user.getBirthday());
        dateTimeWheelDialog.updateSelectedDate(birthdayDate);
        // Sends the full "yyyy-MM-dd HH:mm:ss" text together with the time-unknown flag in one
        // request. The label shows the same text without its seconds.
        dateTimeWheelDialog.setConfirmCallback((view, date, timeIsUnknown) -> {
            time_is_unknown = timeIsUnknown ? 1 : 0;
            birthday = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(date);
            tvBirthday.setText(birthday.substring(0, birthday.length() - 3));
            map.clear();
            map.put("birthday", birthday);
            map.put("time_is_unknown", time_is_unknown);
            mPresenter.updateProfile(map);
            return false;
        });
    }

    /**
     * Only onComplete acts: it passes the auth map to processWechatAuth. Start, error and cancel
     * are ignored, so a failed or cancelled auth leaves the screen unchanged.
     */
    private void startWechatAuth() {
        CommonUtilsKt.INSTANCE.getWeChatAuth(this, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                processWechatAuth(map);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {

            }
        });
    }

    /**
     * Sends the converted auth result to bindWechat. Once a response arrives, it refetches the
     * profile rather than reading the bind reply's content.
     */
    private void processWechatAuth(Map<String, String> result) {
        mPresenter.addSubscription(HttpConnect.INSTANCE.bindWechat(CommonUtilsKt.INSTANCE.getWeChatLoginInfo(result))
                .subscribe(new HttpSubscriber<BaseBean<List<Object>>>(pContext) {
                    @Override
                    public void onResponse(BaseBean<List<Object>> listBaseBean) {
                        mPresenter.addSubscription(HttpConnect.INSTANCE.getProfile()
                                .subscribe(new HttpSubscriber<BaseBean<UserProfileResp>>(pContext) {
                                    @Override
                                    public void onResponse(BaseBean<UserProfileResp> userProfileRespBaseBean) {
                                        // Only a response that passes checkResp and carries a
                                        // profile updates the cache, shows the toast and refreshes
                                        // the WeChat row.
                                        if (CommonUtils.checkResp(userProfileRespBaseBean)) {
                                            UserProfile userProfile = userProfileRespBaseBean.getResult().getData();
                                            if (userProfile != null) {
                                                MyApp.setUser(userProfile);
                                                ToastShow.showCorrect(pContext, "微信绑定成功");
                                                // Reads back the user just stored in MyApp, so the
                                                // row reflects the refreshed profile.
                                                updateWeChatState(MyApp.getUser_2());
                                            }
                                        }
                                    }
                                }));
                    }
                })
        );
    }

    /**
     * Single click handler for every editable row. Rows that open another screen use request codes
     * 1 (name) and 2 (phone), which onActivityResult matches.
     */
    @OnClick({
            R.id.rl_header,
            R.id.rl_name,
            R.id.rl_gender,
            R.id.rl_birthday, R.id.rl_birthplace,
            R.id.rl_present_address,
            R.id.rl_have_job,
            R.id.rl_salary,
            R.id.rl_industry,
            R.id.rl_education,
            R.id.rl_height,
            R.id.rl_weight,
            R.id.rl_marriage,
            R.id.rl_sex_orient,
            R.id.rl_bind_phone,
            R.id.tv_bind_wechat
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_header:
                userImageSelect();
                break;
            case R.id.rl_name:
                // Passes the current name for editing. The result comes back in onActivityResult
                // with request code 1.
                Intent modifyNameIntent = new Intent(ProfileActivity.this, ModifyNameActivity.class);
                modifyNameIntent.putExtra("name", user.getName());
                startActivityForResult(modifyNameIntent, 1);
                break;
            case R.id.rl_gender:
                setupGenderSelectDialog();
                break;
            case R.id.rl_birthday:
                setupBirthdaySelectDialog();
                break;
            case R.id.rl_birthplace:
                setupBirthPlaceDialog();
                break;
            case R.id.rl_present_address:
                setupResidenceDialog();
                break;
            case R.id.rl_have_job:
                setupWorkSelectDialog();
                break;
            case R.id.rl_salary:
                setupIncomeSelectDialog();
                break;
            case R.id.rl_industry:
                setupIndustrySelectDialog();
                break;
            case R.id.rl_education:
                setupEducationSelectDialog();
                break;
            case R.id.rl_height:
                setupHeightSelectDialog();
                break;
            case R.id.rl_weight:
                setupWeightSelectDialog();
                break;
            case R.id.rl_marriage:
                setupMarriageSelectDialog();
                break;
            case R.id.rl_sex_orient:
                setupSexualOrientationSelectDialog();
                break;
            case R.id.rl_bind_phone:
                Intent intent = new Intent(this, BindPhoneActivity.class);
                // Passes the label text, which is the bind prompt rather than a number when no
                // phone is set.
                intent.putExtra("phone", tvPhoneNumber.getText().toString());
                startActivityForResult(intent, 2);
                break;
            case R.id.tv_bind_wechat:
                startWechatAuth();
                break;
            default:
                break;
        }
    }

    /**
     * Builds a two-row bottom menu from the same item layout, shows a checkmark on the row whose
     * label equals gender, and anchors it at the bottom of the content root. gender must be
     * non-null because equals is called on it.
     */
    private void showGenderSelectMenu(String gender) {
        final ArrayList<View> views = new ArrayList<>();
        View rootView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        final BottomMenuPopupWindow bottomMenuPopupWindow = new BottomMenuPopupWindow(this);

        // 加入性别选项
        View maleView = LayoutInflater.from(this).inflate(R.layout.item_gender_select, null);
        TextView tv_gender_male = maleView.findViewById(R.id.tv_gender);
        tv_gender_male.setText("男");
        // Distinct ids keep the two inflated rows apart, since both contain the same child ids.
        maleView.setId(R.id.item_male);
        if (gender.equals("男")) {
            View ivSelect = maleView.findViewById(R.id.iv_select);
            ivSelect.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(ivSelect, View.VISIBLE);
        }

        // 加入性别选项
        View femaleView = LayoutInflater.from(this).inflate(R.layout.item_gender_select, null);
        TextView tv_gender_female = femaleView.findViewById(R.id.tv_gender);
        tv_gender_female.setText("女");
        View iv_select = femaleView.findViewById(R.id.iv_select);
        if (gender.equals("女")) {
            iv_select = femaleView.findViewById(R.id.iv_select);
            iv_select.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(iv_select, View.VISIBLE);
        }
        femaleView.setId(R.id.item_female);

        views.add(maleView);
        views.add(femaleView);

        bottomMenuPopupWindow.addCustomView(maleView);
        bottomMenuPopupWindow.addCustomView(femaleView);

        // 性别选项点击事件
        bottomMenuPopupWindow.setItemClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            for (View view : views) {
                View ivSelect = view.findViewById(R.id.iv_select);
                ivSelect.setVisibility(View.INVISIBLE);
                VdsAgent.onSetViewVisibility(ivSelect, View.INVISIBLE);
            }

            TextView tv_gender = v.findViewById(R.id.tv_gender);
            tvGender.setText(tv_gender.getText());

            // The male label maps to 1, and any other label maps to 2.
            this.gender = tv_gender.getText().equals("男") ? 1 : 2;
            View ivSelect = v.findViewById(R.id.iv_select);
            ivSelect.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(ivSelect, View.VISIBLE);

            // The menu is dismissed 200 ms later, so the new checkmark stays visible until then,
            // while the update request is sent right away.
            v.postDelayed(bottomMenuPopupWindow::dismiss, 200);

            map.clear();
            map.put("gender", this.gender);
            mPresenter.updateProfile(map);

        });

        bottomMenuPopupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        VdsAgent.showAtLocation(bottomMenuPopupWindow, rootView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * A name result updates the label and sends it to the server. A non-empty phone result only
     * updates the label, and no update request is made here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            // 修改名字
            name = data.getStringExtra("name");
            tvUserName.setText(name);
            map.clear();
            map.put("name", name);
            mPresenter.updateProfile(map);
        } else if (requestCode == 2 && resultCode == RESULT_OK && data != null && !TextUtils.isEmpty(data.getStringExtra("phone"))) {
            tvPhoneNumber.setText(data.getStringExtra("phone"));
        }
    }

    /**
     * Image picked for the avatar. It is set before getKey runs and is read by both getKey and
     * qiniuUpload.
     */
    private File uploadFile;

    /**
     * Previews the picked file in the avatar view straight away, before any upload, then starts
     * the key, token and upload chain.
     */
    @SuppressLint("CheckResult")
    private void userImageSelect() {
        RxImagePicker.INSTANCE.create(MyImagePicker.class)
                .openGallery(this)
                .subscribe(result -> {
                    String path = UriUtil.getPathFromUri(ProfileActivity.this, result.getUri());
                    uploadFile = new File(path);
                    GlideUtil.load(ProfileActivity.this, uploadFile, ivUserHead);
                    getKey();
                });
    }

    /**
     * uploadToken comes from getUploadToken. uploadFileKey is the MD5 of the file content set by
     * getKey, and it is overwritten with the key returned by a successful upload.
     */
    private String uploadToken;
    private String uploadFileKey;
    /**
     * On success, sends an avatar update whose value is a fixed image-host prefix followed by the
     * upload key. A failure only logs, and both cases log the key, info and response.
     */
    private final UpCompletionHandler upCompletionHandler = (key, info, response) -> {
        if (info.isOK()) {
            MyLogger.i("qiniu", "Upload Success");
            uploadFileKey = key;
            map.clear();
            map.put("avatar", "https://images.example/" + key);
            mPresenter.updateProfile(map);
        } else {
            MyLogger.i("qiniu", "Upload Fail");
        }
        MyLogger.i("qiniu", key + ",\r\n " + info + ",\r\n " + response);
    };

    /**
     * Needs uploadFile, uploadFileKey and uploadToken all set, which the order getKey,
     * getUploadToken, qiniuUpload guarantees.
     */
    private void qiniuUpload() {
        UploadManager uploadManager = new UploadManager();
        uploadManager.put(uploadFile, uploadFileKey, uploadToken, upCompletionHandler, null);
    }

    /**
     * Presenter callback for the token request started in getKey. A null result stops the chain,
     * and no upload happens.
     */
    @Override
    public void getUploadToken(BaseBean<QiniuUploadToken> baseBean) {
        if (baseBean != null && baseBean.getResult() != null) {
            uploadToken = baseBean.getResult().getUplode_token();
            qiniuUpload();
        }
    }

    /**
     * Computes the file's MD5 inside the stream with the presenter's network schedulers applied.
     * It then stores the digest as the upload key and asks for a token, whose reply triggers the
     * upload.
     */
    private void getKey() {
        Observable.just("")
                .map(s -> {
                    MyLogger.d("call");
                    return CommonUtils.getFileMD5(uploadFile);
                })
                .compose(BasePresenter.applyNetSchedulers())
                .subscribe(s -> {
                    this.uploadFileKey = s;
                    mPresenter.getUploadToken();
                });
    }

    /**
     * Only delegates to the base class; the screen setup happens in initView.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
