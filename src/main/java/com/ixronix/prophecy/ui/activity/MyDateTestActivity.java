/*
 * Drives a two-stage screen: first the user's profile summary and four editable attributes
 * (height, weight, education, trade), then a server-led series of questions. Each attribute row
 * opens a wheel dialog, and a pick writes the attribute's position in the app config list to the
 * shared map and posts it through updateProfile. The submit button checks that all four attributes
 * are set, then starts dateTestReq with an empty map. Each response replaces dateTestResp and
 * redraws the question. Button clicks send back the current step plus the chosen key, or open a
 * minimum-standard picker first when the key is 0. A failed request ends the flow by opening
 * MyDateShareActivity.
 */
package com.ixronix.prophecy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.flyco.roundview.RoundRelativeLayout;
import com.flyco.roundview.RoundTextView;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.base.BaseActivity;
import com.ixronix.prophecy.base.BasePresenter;
import com.ixronix.prophecy.base.MyApp;
import com.ixronix.prophecy.http.HttpConnect;
import com.ixronix.prophecy.http.HttpSubscriber;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.DateTestResp;
import com.ixronix.prophecy.http.bean.UserProfileResp;
import com.ixronix.prophecy.utils.CommonUtils;
import com.ixronix.prophecy.utils.CommonUtilsKt;
import com.ixronix.prophecy.utils.GlideUtil;
import com.ixronix.prophecy.utils.ToastShow;
import com.ixronix.prophecy.view.StatueBarView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jsc.kit.wheel.base.WheelItem;
import jsc.kit.wheel.dialog.ColumnWheelDialog;

public class MyDateTestActivity extends BaseActivity<BasePresenter> {

    /**
     * View fields filled by the matching binder when the layout is bound; they are null again
     * after unbind, so listeners must not outlive the bound layout.
     */
    @BindView(R.id.statusbarView)
    StatueBarView statusbarView;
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
    @BindView(R.id.iv_header)
    CircleImageView ivHeader;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.tv_question)
    RoundTextView tvQuestion;
    @BindView(R.id.rl_selection)
    RoundRelativeLayout rlSelection;
    @BindView(R.id.ll_question)
    LinearLayout llQuestion;
    @BindView(R.id.iv_header2)
    CircleImageView ivHeader2;
    @BindView(R.id.rl_header)
    RelativeLayout rlHeader;
    @BindView(R.id.tv_height)
    TextView tvHeight;
    @BindView(R.id.iv_height_arrow)
    ImageView ivHeightArrow;
    @BindView(R.id.rl_height)
    RoundRelativeLayout rlHeight;
    @BindView(R.id.tv_weight)
    TextView tvWeight;
    @BindView(R.id.iv_weight_arrow)
    ImageView ivWeightArrow;
    @BindView(R.id.rl_weight)
    RoundRelativeLayout rlWeight;
    @BindView(R.id.tv_academic)
    TextView tvAcademic;
    @BindView(R.id.iv_academic_arrow)
    ImageView ivAcademicArrow;
    @BindView(R.id.rl_academic)
    RoundRelativeLayout rlAcademic;
    @BindView(R.id.tv_industry)
    TextView tvIndustry;
    @BindView(R.id.iv_industry_arrow)
    ImageView ivIndustryArrow;
    @BindView(R.id.rl_industry)
    RoundRelativeLayout rlIndustry;
    @BindView(R.id.rl_basic_info)
    RelativeLayout rlBasicInfo;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_button1)
    TextView tvButton1;
    @BindView(R.id.tv_button2)
    TextView tvButton2;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.ll_buttons)
    LinearLayout llButtons;
    @BindView(R.id.ll_basic_info)
    LinearLayout llBasicInfo;
    @BindView(R.id.tv_selection)
    TextView tvSelection;
    /**
     * Latest question returned by the date-test call; the select and optionSelect listeners read
     * its step, param, select and options, so they are only usable after a successful response.
     */
    private DateTestResp dateTestResp;
    /**
     * Single request body shared by updateProfile and dateTestReq; every sender clears it first so
     * keys from an earlier request are not posted again.
     */
    HashMap<String, Object> map = new HashMap<>();
    /**
     * Set on the first question response so the switch from the profile panel to the question
     * panel happens only once.
     */
    private boolean init;

    /**
     * Launches this screen with a plain intent and no extras; everything it shows comes from MyApp
     * state and the server.
     */
    public static void startSelf(Context context) {
        Intent intent = new Intent(context, MyDateTestActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_date_test;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Fills the profile panel from MyApp.getUser() and the config lists, then builds the click
     * listeners that carry the user through the question flow.
     */
    @Override
    protected void initView() {
        setHeaderTitle("今天我可以跟谁约会");
        GlideUtil.load(this, MyApp.getUser().getAvatar(), ivHeader, R.drawable.user_avatar);
        GlideUtil.load(this, MyApp.getUser().getAvatar(), ivHeader2, R.drawable.user_avatar);
        tvName.setText(MyApp.getUser().getNick_name());
        // Combines the gender text, the age with the 岁 suffix, and the constellation into one
        // line.
        tvInfo.setText(CommonUtilsKt.INSTANCE.getGenderText() + " " + MyApp.getUser().getAge() + "岁 " + MyApp.getUser()
                .getConstellation());
        // Each stored attribute is an index into the matching config list, and 0 counts as unset,
        // so the label keeps its layout text until a value above 0 exists.
        if (MyApp.getUser().getHeight() > 0) {
            String height = "你的身高 " + MyApp.getAppConfig().getConfig().getHeight().get(MyApp.getUser().getHeight());
            tvHeight.setText(height);
        }
        if (MyApp.getUser().getWeight() > 0) {
            String weight = "你的体重 " + MyApp.getAppConfig().getConfig().getWeight().get(MyApp.getUser().getWeight());
            tvWeight.setText(weight);
        }
        if (MyApp.getUser().getEducation() > 0) {
            String edu = "你的学历 " + MyApp.getAppConfig().getConfig().getEducation().get(MyApp.getUser().getEducation());
            tvAcademic.setText(edu);
        }
        if (MyApp.getUser().getTrade() > 0) {
            String trade = "你的行业 " + MyApp.getAppConfig().getConfig().getTrade().get(MyApp.getUser().getTrade());
            tvIndustry.setText(trade);
        }

        // Kept as a named reference because inside the anonymous OnClickCallBack classes, this
        // means the callback rather than the activity.
        MyDateTestActivity activity = this;

        // The dialog is seeded with the user's stored height index as its starting position.
        rlHeight.setOnClickListener(v -> {
            CommonUtilsKt.INSTANCE.createItemSelectDialog(activity,MyApp.getAppConfig().getConfig().getHeight(),"身高", "完成", new
                    ColumnWheelDialog.OnClickCallBack<WheelItem, WheelItem, WheelItem, WheelItem, WheelItem>() {
                @Override
                public boolean callBack(
                        View v,
                        @Nullable
                                WheelItem wheelItem1,
                        @Nullable
                                WheelItem wheelItem2,
                        @Nullable
                                WheelItem wheelItem3,
                        @Nullable
                                WheelItem wheelItem4,
                        @Nullable
                                WheelItem wheelItem5
                ) {
                    // Only the first wheel column is used because the dialog is built from a
                    // single list.
                    String str = wheelItem1.getShowText();
                    // The label changes at once, before the server confirms the update.
                    tvHeight.setText("你的身高 " + str);
                    // The picked text is mapped back to its position in the config list, and that
                    // position is what the server stores. For example, picking the fourth entry
                    // sends 3. Text not found in the list would send -1.
                    int id = MyApp.getAppConfig().getConfig().getHeight().indexOf(str);
                    map.clear();
                    map.put("height", id);
                    // Posting only this one key updates a single attribute per pick.
                    updateProfile();
                    return false;
                }
            }, MyApp.getUser().getHeight(), "");

        });

        // Same flow as the height row, using the weight list and the weight key.
        rlWeight.setOnClickListener(v -> {
            CommonUtilsKt.INSTANCE.createItemSelectDialog(activity,MyApp.getAppConfig().getConfig().getWeight(),"体重", "完成", new
                    ColumnWheelDialog.OnClickCallBack<WheelItem, WheelItem, WheelItem, WheelItem, WheelItem>() {
                @Override
                public boolean callBack(
                        View v,
                        @Nullable
                                WheelItem wheelItem1,
                        @Nullable
                                WheelItem wheelItem2,
                        @Nullable
                                WheelItem wheelItem3,
                        @Nullable
                                WheelItem wheelItem4,
                        @Nullable
                                WheelItem wheelItem5
                ) {
                    String str = wheelItem1.getShowText();
                    tvWeight.setText("你的体重 " + str);
                    int id = MyApp.getAppConfig().getConfig().getWeight().indexOf(str);
                    map.clear();
                    map.put("weight", id);
                    updateProfile();
                    return false;
                }
            }, MyApp.getUser().getWeight(), "");

        });

        // Same flow as the height row, using the education list and the education key.
        rlAcademic.setOnClickListener(v -> {
            CommonUtilsKt.INSTANCE.createItemSelectDialog(activity,MyApp.getAppConfig().getConfig().getEducation(),"学历", "完成", new
                    ColumnWheelDialog.OnClickCallBack<WheelItem, WheelItem, WheelItem, WheelItem, WheelItem>() {
                @Override
                public boolean callBack(
                        View v,
                        @Nullable
                                WheelItem wheelItem1,
                        @Nullable
                                WheelItem wheelItem2,
                        @Nullable
                                WheelItem wheelItem3,
                        @Nullable
                                WheelItem wheelItem4,
                        @Nullable
                                WheelItem wheelItem5
                ) {
                    String str = wheelItem1.getShowText();
                    tvAcademic.setText("你的学历 " + str);
                    int id = MyApp.getAppConfig().getConfig().getEducation().indexOf(str);
                    map.clear();
                    map.put("education", id);
                    updateProfile();
                    return false;
                }
            }, MyApp.getUser().getEducation(), "");

        });

        // Same flow as the height row, using the trade list and the trade key.
        rlIndustry.setOnClickListener(v -> {
            CommonUtilsKt.INSTANCE.createItemSelectDialog(activity,MyApp.getAppConfig().getConfig().getTrade(),"行业", "完成", new
                    ColumnWheelDialog.OnClickCallBack<WheelItem, WheelItem, WheelItem, WheelItem, WheelItem>() {
                @Override
                public boolean callBack(
                        View v,
                        @Nullable
                                WheelItem wheelItem1,
                        @Nullable
                                WheelItem wheelItem2,
                        @Nullable
                                WheelItem wheelItem3,
                        @Nullable
                                WheelItem wheelItem4,
                        @Nullable
                                WheelItem wheelItem5
                ) {
                    String str = wheelItem1.getShowText();
                    tvIndustry.setText("你的行业 " + str);
                    int id = MyApp.getAppConfig().getConfig().getTrade().indexOf(str);
                    map.clear();
                    map.put("trade", id);
                    updateProfile();
                    return false;
                }
            }, MyApp.getUser().getTrade(), "");

        });
        // Entry into the questions: the checks run in the order height, weight, education, trade
        // and stop at the first unset value. They read MyApp.getUser(), which updateProfile
        // refreshes after each successful pick.
        start = v -> {
            if (MyApp.getUser().getHeight() <= 0) {
                ToastShow.showError(activity,"身高信息未填写");
             return; }
            if (MyApp.getUser().getWeight() <= 0) {
                ToastShow.showError(activity,"体重信息未填写");
                return; }
            if (MyApp.getUser().getEducation() <= 0) {
                ToastShow.showError(activity,"学历信息未填写");
                return; }
            if (MyApp.getUser().getTrade() <= 0) {
                ToastShow.showError(activity,"行业信息未填写");
                return; }
            // The first date-test request is sent with no parameters.
            map.clear();
            dateTestReq();
        };
        tvSubmit.setOnClickListener(start);
        // Shared by both answer buttons; each button's tag holds the answer key that
        // updateQuestionView attached to it.
        select = v -> {
            // Unboxes the Integer tag; the cast needs the tag to have been set by
            // updateQuestionView.
            int key = (int) v.getTag();
            if (key == 0){//选择最低标准
                // Key 0 does not answer yet: the submit button returns as a next-question button
                // wired to optionSelect, and the two answer buttons are hidden until a standard is
                // picked.
                tvSubmit.setText("下一题");
                tvSubmit.setVisibility(View.VISIBLE);
                llButtons.setVisibility(View.GONE);
                tvSubmit.setOnClickListener(optionSelect);
                rlSelection.setVisibility(View.VISIBLE);
                tvSelection.setText("请选择你的最低标准");
                rlSelection.setOnClickListener(view -> {
                    // The options list is rebuilt on every tap, so it always reflects the latest
                    // dateTestResp.
                    List<String> data = new ArrayList<>();
                    for (DateTestResp.Select a: dateTestResp.getOptions()) {
                        data.add(a.getValue());
                    }
                    CommonUtilsKt.INSTANCE.createItemSelectDialog(activity,data,"请选择你的最低标准", "完成",
                            ((v1, wheelItem1, wheelItem2, wheelItem3, wheelItem4, wheelItem5) -> {
                                tvSelection.setText(wheelItem1.getShowText());
                                // Maps the displayed value back to its key by the first option
                                // with equal text; if two options share a value, the earlier key
                                // wins.
                                for (DateTestResp.Select a: dateTestResp.getOptions()) {
                                    if (a.getValue().equals(wheelItem1.getShowText())){
                                        selectedOption = a.getKey();
                                        break;
                                    }
                                }
                                return false;
                            }), 0, "");
                });
            }else{
                // A non-zero key answers directly: the server gets the current step plus the key
                // under the parameter name the response named.
                map.clear();
                map.put("step",dateTestResp.getStep());
                map.put(dateTestResp.getParam(), key);
                dateTestReq();
            }
        };
        // Sends the picked minimum standard the same way select sends a direct answer, then
        // restores the answer buttons for the next question.
        optionSelect = v -> {
            // 0 means nothing has been picked since the last response, because dateTestReq resets
            // it on every reply.
            if (selectedOption == 0) {
                ToastShow.showError(activity,"请先选择最低标准");
                return;
            }
            tvSubmit.setVisibility(View.GONE);
            llButtons.setVisibility(View.VISIBLE);
            rlSelection.setVisibility(View.GONE);
            map.clear();
            map.put("step", dateTestResp.getStep());
            map.put(dateTestResp.getParam(), selectedOption);
            dateTestReq();
        };
    }

    /**
     * Key of the option picked in the minimum-standard dialog; 0 means none picked.
     */
    private int selectedOption;
    /**
     * These listeners are assigned in initView; start is attached to the submit button there, and
     * optionSelect replaces it once a key-0 answer is chosen.
     */
    private View.OnClickListener start;
    private View.OnClickListener select;
    private View.OnClickListener optionSelect;

    /**
     * Posts the current map and keeps the subscription with the presenter so it is managed with
     * the presenter's other subscriptions.
     */
    private void dateTestReq() {
        mPresenter.addSubscription(HttpConnect.INSTANCE.dateTest(map)
                .subscribe(new HttpSubscriber<BaseBean<DateTestResp>>(this) {
                    @Override
                    public void onResponse(BaseBean<DateTestResp> dateTestResp) {
                        // Cleared on any response, even an unaccepted one, so a stale pick is
                        // never sent with the next question.
                        selectedOption = 0;
                        // Only an accepted response replaces the stored question; otherwise the
                        // screen keeps the previous question.
                        if (CommonUtils.checkResp(dateTestResp)) {
                            MyDateTestActivity.this.dateTestResp = dateTestResp.getResult();
                            updateQuestionView();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any request error ends the question flow: the share screen opens and
                        // this activity closes.
                        super.onError(e);
                        launch(MyDateShareActivity.class);
                        finish();
                    }
                }));
    }

    /**
     * Shows the current question. The two answer buttons are rebound only when the response has at
     * least two select entries; otherwise they keep the previous text, tags and listeners. Entries
     * past the second are ignored.
     */
    private void updateQuestionView() {
        if (!init){
            init = true;
            tvSubmit.setVisibility(View.GONE);
            llButtons.setVisibility(View.VISIBLE);
            rlBasicInfo.setVisibility(View.GONE);
            llQuestion.setVisibility(View.VISIBLE);
        }
        tvQuestion.setText(dateTestResp.getQuestion());
        if (dateTestResp.getSelect().size() >= 2) {
            tvButton1.setText(dateTestResp.getSelect().get(0).getValue());
            // The tag carries the key that select reads back; key 0 routes to the minimum-standard
            // picker.
            tvButton1.setTag(dateTestResp.getSelect().get(0).getKey());
            tvButton2.setText(dateTestResp.getSelect().get(1).getValue());
            tvButton2.setTag(dateTestResp.getSelect().get(1).getKey());
            tvButton1.setOnClickListener(select);
            tvButton2.setOnClickListener(select);
        }
    }


    /**
     * Posts the map as a profile change, and on an accepted response replaces the app-wide user
     * with the returned profile. No error handling is added here, so the label set before the call
     * stays as picked even if the update fails.
     */
    final void updateProfile() {
        mPresenter.addSubscription(HttpConnect.INSTANCE.updateProfile(map).subscribe(new HttpSubscriber<BaseBean<UserProfileResp>>(this) {
            @Override
            public void onResponse(BaseBean<UserProfileResp> resp) {
                if (CommonUtils.checkResp(resp)){
                    MyApp.setUser(resp.getResult().getData());
                }
            }
        }));
    }
}
