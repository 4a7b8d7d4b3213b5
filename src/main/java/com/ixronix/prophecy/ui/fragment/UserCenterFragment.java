/*
 * Shows the user's profile center as a RecyclerView list with two rows: type 4 is the profile
 * summary with editable age, gender and marriage, and type 2 holds the banner, member info and
 * settings entries. onRefresh fires three presenter requests: profile, home config and action
 * info. Their callbacks store the results in the fragment, MyApp or MainActivity, then call
 * notifyDataSetChanged so convert rebinds the rows from that state. Edits made in the birthday,
 * gender and marriage pickers go through updateProfile, and each success triggers onRefresh again.
 * Pull-to-refresh, onResume and onUserVisible all start that same refresh.
 */
package com.ixronix.prophecy.ui.fragment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.ixronix.common.bean.AppConfigBean;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.base.BaseFragmentLazy;
import com.ixronix.prophecy.base.MyApp;
import com.ixronix.prophecy.http.HttpConnect;
import com.ixronix.prophecy.http.HttpSubscriber;
import com.ixronix.prophecy.http.bean.ActionInfoResp;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.HomeConfigResp;
import com.ixronix.prophecy.http.bean.MemberInfoAndPriceResp;
import com.ixronix.prophecy.http.bean.UserProfile;
import com.ixronix.prophecy.http.bean.UserProfileResp;
import com.ixronix.prophecy.ui.activity.AboutActivity;
import com.ixronix.prophecy.ui.activity.CreditRecordActivity;
import com.ixronix.prophecy.ui.activity.CustomWebviewActivity;
import com.ixronix.prophecy.ui.activity.MainActivity;
import com.ixronix.prophecy.ui.activity.MyPortraitReportActivity;
import com.ixronix.prophecy.ui.activity.MyQRCodeActivity;
import com.ixronix.prophecy.ui.activity.PreProphecyProfileActivity;
import com.ixronix.prophecy.ui.activity.ProfileActivity;
import com.ixronix.prophecy.ui.activity.ProphecyRecordListActivity;
import com.ixronix.prophecy.ui.activity.SettingActivity;
import com.ixronix.prophecy.ui.activity.VipActivateActivity;
import com.ixronix.prophecy.ui.activity.VipPromotionActivity;
import com.ixronix.prophecy.ui.activity.WalletWithdrawActivity;
import com.ixronix.prophecy.ui.contract.UserCenterContract;
import com.ixronix.prophecy.ui.presenter.UserCenterPresenter;
import com.ixronix.prophecy.utils.CommonUtils;
import com.ixronix.prophecy.utils.CommonUtilsKt;
import com.ixronix.prophecy.utils.GlideUtil;
import com.ixronix.prophecy.utils.RVUtils;
import com.ixronix.prophecy.utils.ScreenUtil;
import com.ixronix.prophecy.utils.TimeUtils;
import com.ixronix.prophecy.utils.ViewUtils;
import com.ixronix.prophecy.view.BottomMenuPopupWindow;
import com.ixronix.prophecy.view.CustomAlertDialog;
import com.ixronix.prophecy.view.MemberInfoView;
import com.ixronix.prophecy.view.ToolbarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import jsc.kit.wheel.dialog.DateTimeWheelDialog;

import org.greenrobot.eventbus.EventBus;

import q.rorbin.badgeview.QBadgeView;

/**
 * Serves as the UserCenterContract.View for UserCenterPresenter; BaseBean<UserProfileResp> is the
 * response type handed to responseCallback.
 */
public class UserCenterFragment extends BaseFragmentLazy<UserCenterPresenter, BaseBean<UserProfileResp>> implements UserCenterContract.View {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    @BindView(R.id.toolbarView)
    ToolbarView toolbarView;
    private CustomAlertDialog dialog;
    /**
     * Reassigned each time a row of type 1 or 4 binds with a non-null user, so it points at the
     * badge of the latest bound row; getHomeConfig writes the unread count into it.
     */
    private QBadgeView badgeView;
    private MemberInfoAndPriceResp memberInfoAndPriceResp;
    /**
     * Row type codes for the adapter; each Integer is both the item and its view type, so values
     * must match the types registered in MultiDelegateAdapter.
     */
    ArrayList<Integer> data = new ArrayList();
    MultiDelegateAdapter multiDelegateAdapter;
    /**
     * Local profile copy read by convert; seeded from MyApp in initView and replaced on every
     * successful profile response.
     */
    private UserProfile user;
    /**
     * Built lazily on the first showBirthdayDialog and reused afterwards, so its date callback is
     * created once.
     */
    private DateTimeWheelDialog birthdayDialog;
    /**
     * Captured when row 2 binds; a member-info reply that arrives before that bind is kept in
     * memberInfoAndPriceResp but not shown.
     */
    private MemberInfoView memberInfoView;

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_user;
    }

    @Override
    protected void initView(View view) {
        // Order sets the layout: profile summary row (type 4) on top, settings row (type 2) below;
        // types 1 and 3 are registered but not added here.
        data.add(4);
        data.add(2);
        // Tab index 5 marks this screen in the toolbar; getHomeConfig uses the same index for the
        // unread count.
        toolbarView.setCurrentTab(ToolbarView.TAB_USER);

        if (CommonUtilsKt.INSTANCE.showTabBar()){
            toolbarView.hideView();
        }
        refreshlayout.setEnableLoadMore(false);
        refreshlayout.setEnableRefresh(true);
        // Pull-to-refresh waits one second before refreshing; only responseCallback calls
        // finishRefresh, so the spinner stops when the profile reply arrives.
        refreshlayout.setOnRefreshListener(refreshLayout -> recyclerview.postDelayed(this::onRefresh, 1000));
        user = MyApp.getUser();
        multiDelegateAdapter = new MultiDelegateAdapter();
        // The row list is fixed after this; later updates only call notifyDataSetChanged, so
        // convert rereads user and the other state.
        multiDelegateAdapter.addData(data);
        RVUtils.setLinearLayout(recyclerview, getContext());
        recyclerview.setAdapter(multiDelegateAdapter);

        // recycleview滑动控制toolbarVIew的显隐
        CommonUtilsKt.INSTANCE.toolbarViewControl(recyclerview, toolbarView);

        // The delay lets the rows lay out first, because showToolbar measures child heights.
        recyclerview.postDelayed(this::showToolbar, 500);  //初始化500毫秒后再设置一次toolbar状态
    }


    /**
     * Sums the heights of the currently attached rows and hides the toolbar when they exceed the
     * screen height; e.g. rows of 900 and 1300 px on a 1920 px screen give 2200 > 1920, so it
     * hides. Before layout the sum is 0 and the toolbar is shown.
     */
    private void showToolbar() {
        int height = 0;
        int count = recyclerview.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = recyclerview.getChildAt(i);
            height += child.getHeight();
        }
        if (height > ScreenUtil.getScreenHeight()) {
            toolbarView.hideView();
        } else {
            toolbarView.showView();
        }
    }

    @Override
    public void getActionInfo(BaseBean<ActionInfoResp> response) {
        if (CommonUtils.checkResp(response)) {
            ((MainActivity) getActivity()).actionInfoResp = response.getResult();
            multiDelegateAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void responseCallback(BaseBean<UserProfileResp> t) {
        // Stops the spinner even for a failed reply; on success the new profile replaces both the
        // fragment copy and the one in MyApp, which the click handlers read.
        refreshlayout.finishRefresh();
        if (CommonUtils.checkResp(t)) {
            user = t.getResult().getData();
            MyApp.setUser(user);
            multiDelegateAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getHomeConfig(BaseBean<HomeConfigResp> response) {
        if (CommonUtils.checkResp(response)) {
            // badgeView is assigned only when row 1 or 4 binds with a non-null user, so this
            // relies on that bind having happened before the reply.
            badgeView.setBadgeNumber(response.getResult().getUnread_order_num());
            ToolbarView.setTabNumber(ToolbarView.TAB_USER, response.getResult().getUnread_order_num());
            // A positive count posts RemindEvent action 1 with the count for position 3; zero
            // posts action 2 for the same position without a number.
            if (response.getResult().getUnread_order_num() > 0) {
                EventBus.getDefault().post(new MainActivity.RemindEvent().setAction(1).setNumber(response.getResult().getUnread_order_num()).setPosition(3));
            } else {
                EventBus.getDefault().post(new MainActivity.RemindEvent().setAction(2).setPosition(3));
            }

            // Hides the badge's parent container when there are no unread orders.
            ViewParent parent = badgeView.getParent();
            if (parent instanceof View) {
                View frameLayout = (View) parent;
                if (response.getResult().getUnread_order_num() == 0) {
                    frameLayout.setVisibility(View.GONE);
                } else {
                    frameLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Three independent requests; replies may arrive in any order and each updates only its own
     * part of the state.
     */
    private void onRefresh() {
        mPresenter.getProfile();
        mPresenter.getHomeConfig();
        mPresenter.getActionInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        onRefresh();
    }


    @Override
    public void onUserVisible() {
        // Repeat visits show the status bar on MainActivity's static instance and refresh;
        // onFirstUserVisible shows it without refreshing.
        super.onUserVisible();
        CommonUtilsKt.INSTANCE.showStatusbar(MainActivity.instance);
        onRefresh();
    }

    @Override
    protected void onFirstUserVisible() {
        CommonUtilsKt.INSTANCE.showStatusbar(MainActivity.instance);
    }

    /**
     * Marriage code 0 shows the unknown label; any other code indexes the app config's marriage
     * list. If the config is not loaded yet, it is fetched and stored in MyApp, and the text is
     * set from the reply; a failed reply leaves the text unchanged.
     */
    private void setupMarriage(TextView tvMarriage) {
        if (MyApp.getAppConfig() != null) {
            tvMarriage.setText(user.getMarriage() == 0 ? "婚姻未知" : MyApp.getAppConfig().getConfig().getMarriage().get(user.getMarriage()));
        } else {
            mPresenter.addSubscription(
                    HttpConnect.INSTANCE.getAppConfig()
                            .subscribe(new HttpSubscriber<BaseBean<AppConfigBean>>(getContext()) {
                                @Override
                                public void onResponse(BaseBean<AppConfigBean> t) {
                                    if (CommonUtils.checkResp(t)) {
                                        MyApp.setAppConfig(t.getResult());
                                        tvMarriage.setText(user.getMarriage() == 0 ? "婚姻未知" : MyApp.getAppConfig().getConfig().getMarriage().get(user.getMarriage()));
                                    }
                                }
                            }));
        }
    }

    private void showMarriageSelectDialog() {
        // Needs the app config already loaded. The chosen text is mapped back to its position in
        // the marriage list, and that index is sent as the marriage code; e.g. picking the third
        // entry sends 2.
        CommonUtilsKt.INSTANCE.createItemSelectDialog(getContext(), MyApp.getAppConfig().getConfig().getMarriage(), "婚姻状况", "完成", (view, item, item1, item2, item3, item4) -> {
            if (item != null) {
                String marriage = item.getShowText();
                int index = MyApp.getAppConfig().getConfig().getMarriage().indexOf(marriage);
                HashMap<String, Object> map = new HashMap<>();
                map.clear();
                map.put("marriage", index);
                updateProfile(map);
            }
            return false;
        }, MyApp.getUser().getMarriage(), "取消");

    }

    /**
     * Marks the current gender (1 male, 2 female; any other value marks neither). A tap clears
     * every mark, marks the tapped row, dismisses after 200 ms and sends the new gender.
     */
    private void showGenderSelectMenu(int gender) {
        ArrayList<View> views = new ArrayList<>();
        // The popup is anchored at the bottom of the first child of the activity's content view.
        ViewGroup decorView = getActivity().findViewById(android.R.id.content);
        View decorChild = decorView.getChildAt(0);
        BottomMenuPopupWindow popupWindow = new BottomMenuPopupWindow(getContext());
        //添加到自定义多view
        View maleItem = LayoutInflater.from(getContext()).inflate(R.layout.item_gender_select, null);
        ((TextView) maleItem.findViewById(R.id.tv_gender)).setText("男");

        maleItem.setId(R.id.item_male);
        //设置默认值
        if (gender == 1) {
            View view = maleItem.findViewById(R.id.iv_select);
            view.setVisibility(View.VISIBLE);
        }
        View femaleItem = LayoutInflater.from(getContext()).inflate(R.layout.item_gender_select, null);
        ((TextView) femaleItem.findViewById(R.id.tv_gender)).setText("女");
        if (gender == 2) {
            View view = femaleItem.findViewById(R.id.iv_select);
            view.setVisibility(View.VISIBLE);
        }
        femaleItem.setId(R.id.item_female);
        views.add(maleItem);
        views.add(femaleItem);
        popupWindow.addCustomView(maleItem);
        popupWindow.addCustomView(femaleItem);
        popupWindow.setItemClickListener((v) -> {
            // Every row's check mark is cleared first, so only the tapped row ends up marked.
            for (View view : views) {
                view.findViewById(R.id.iv_select).setVisibility(View.INVISIBLE);
            }
            TextView tv_gender = v.findViewById(R.id.tv_gender);
            // The code is taken from the row's label: the male row gives 1, any other row gives 2.
            int genderID = tv_gender.getText().equals("男") ? 1 : 2;
            v.findViewById(R.id.iv_select).setVisibility(View.VISIBLE);
            // The short delay keeps the new check mark visible before the popup closes.
            v.postDelayed(popupWindow::dismiss, 200);
            HashMap<String, Object> params = new HashMap<>();

            params.put("gender", genderID);
            updateProfile(params);
        });
        popupWindow.showAtLocation(decorChild, Gravity.BOTTOM, 0, 0);
    }

    private void showBirthdayDialog() {
        if (birthdayDialog == null)
            birthdayDialog = CommonUtilsKt.INSTANCE.getDateTimePickerDialog(getContext(), (view, date, timeIsUnKnown1) -> {
                String dateString = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(date);
                HashMap<String, Object> params = new HashMap<>();

                params.put("birthday", dateString);
                params.put("time_is_unknown", timeIsUnKnown1 ? 1 : 0);
                updateProfile(params);

                return false;
            });
        // Runs on every show so the picker preselects the latest stored birthday, or 1990-01-01
        // 00:00:00 when none is set.
        if (TextUtils.isEmpty(MyApp.getUser().getBirthday()))
            birthdayDialog.updateSelectedDate(TimeUtils.getDateByString("1990-01-01 00:00:00"));
        else
            birthdayDialog.updateSelectedDate(TimeUtils.getDateByString(MyApp.getUser().getBirthday()));
        birthdayDialog.show();
    }


    /**
     * Sends only the changed fields; success calls onRefresh, which reloads the profile so the
     * rows show the server's value instead of patching user locally.
     */
    private void updateProfile(HashMap<String, Object> params) {
        mPresenter.addSubscription(HttpConnect.INSTANCE.updateProfile(params)
                .subscribe(new HttpSubscriber<BaseBean<UserProfileResp>>(getContext()) {
                    @Override
                    public void onResponse(BaseBean<UserProfileResp> t) {
                        onRefresh();
                    }
                }));

    }

    @Override
    public void getMemberInfoAndPrice(BaseBean<MemberInfoAndPriceResp> response) {
        // The reply is kept even when memberInfoView is not bound yet.
        if (CommonUtils.checkResp(response)) {
            memberInfoAndPriceResp = response.getResult();
            if (memberInfoView != null) {
                memberInfoView.setupMemberInfo(memberInfoAndPriceResp);
            }
        }
    }


    /**
     * True only when MainActivity holds action info whose data is non-null.
     */
    private boolean checkHasAction() {
        MainActivity mainActivity = (MainActivity) getActivity();
        return mainActivity.actionInfoResp != null && mainActivity.actionInfoResp.getData() != null;
    }

    /**
     * Empty when there is no action data, which makes row 2 hide the banner; otherwise the
     * attended banner once the user has attended, else the small banner.
     */
    private String getBanner() {
        MainActivity mainActivity = (MainActivity) getActivity();
        if (mainActivity.actionInfoResp == null || mainActivity.actionInfoResp.getData() == null) {
            return "";
        }
        return mainActivity.actionInfoResp.isAttended() ? mainActivity.actionInfoResp.getData().getAttended_banner() : mainActivity.actionInfoResp.getData().getSmall_banner();

    }

    /**
     * Its items are the row type codes themselves; convert binds from the fragment's fields, not
     * from the item value.
     */
    public class MultiDelegateAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

        public MultiDelegateAdapter() {
            // Starts empty; initView supplies the rows through addData.
            super(null);

            MultiTypeDelegate<Integer> multiTypeDelegate = new MultiTypeDelegate<Integer>() {
                @Override
                protected int getItemType(Integer o) {
                    // The Integer is returned unchanged as the view type, so item 4 selects
                    // tab_user_info2.
                    return o;
                }
            };
            this.setMultiTypeDelegate(multiTypeDelegate);
            getMultiTypeDelegate().registerItemType(1, R.layout.tab_user_info)
                    .registerItemType(2, R.layout.tab_user_setting)
                    .registerItemType(3, R.layout.tab_user_center_head)
                    .registerItemType(4, R.layout.tab_user_info2)
            ;
        }

        @Override
        protected void convert(BaseViewHolder holder, Integer data) {
            // Runs again on every notifyDataSetChanged, so listeners and the badge view are
            // reattached each time.
            switch (holder.getItemViewType()) {
                case 1:
                    // Without a user, the text and the badge are skipped, but the click targets
                    // below are still wired.
                    if (user != null) {
                        GlideUtil.load(getContext(), user.getAvatar(), holder.getView(R.id.iv_user_head));
                        holder.setText(R.id.tv_user_name, TextUtils.isEmpty(user.getName()) ? user.getNick_name() : user.getName());
                        // Age is computed from the birthday string and shown with an address built
                        // from the birthplace.
                        holder.setText(R.id.tv_user_location, String.format("%s岁 %s", TimeUtils.getAge(user.getBirthday()), CommonUtils.getUserAddress(user.getBirthplace())));
                        holder.setText(R.id.tv_score, "" + user.getCredit());
                        holder.setText(R.id.tv_record, "" + user.getForcast_count());
                        badgeView = (QBadgeView) ViewUtils.badgeViewInject(getContext(), holder.getView(R.id.tv_record_new), 0);
                    }
                    holder.setOnClickListener(R.id.iv_scan, v -> {
                        getFragment().startActivity(new Intent(getFragment().getContext(), WalletWithdrawActivity.class));
                    });
                    holder.setOnClickListener(R.id.iv_my_qrcode, v -> {
                        getFragment().startActivity(new Intent(getFragment().getContext(), MyQRCodeActivity.class));
                    });
                    holder.setOnClickListener(R.id.ll_record, v -> {
                        getFragment().startActivity(new Intent(getFragment().getContext(), ProphecyRecordListActivity.class));
                    });
                    break;
                case 2:
                    // An empty banner URL hides the image view through setGone(..., false) and
                    // leaves it without a click listener.
                    if (!TextUtils.isEmpty(getBanner())) {
                        holder.setGone(R.id.iv_banner, true);
                        GlideUtil.load(getContext(), getBanner(), holder.getView(R.id.iv_banner));
                        holder.setOnClickListener(R.id.iv_banner, UserCenterFragment.this::handleBannerClick);
                    } else
                        holder.setGone(R.id.iv_banner, false);


                    // The "new" marker follows isUpdate on the user held in MyApp, not the
                    // adapter's user field.
                    holder.setVisible(R.id.tv_new, MyApp.getUser().isUpdate());

                    holder.setOnClickListener(R.id.rl_my_model, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // A missing birthday, a missing birthplace or gender 0 opens the
                            // pre-profile screen first; otherwise the portrait report opens.
                            if (TextUtils.isEmpty(MyApp.getUser().getBirthday()) || TextUtils.isEmpty(MyApp.getUser().getBirthplace()) || MyApp.getUser().getGender() == 0) {
                                UserCenterFragment.this.startActivity(new Intent(UserCenterFragment.this.getContext(), PreProphecyProfileActivity.class));
                            } else {
                                UserCenterFragment.this.startActivity(new Intent(UserCenterFragment.this.getContext(), MyPortraitReportActivity.class));
                            }
                        }
                    });
                    holder.setOnClickListener(R.id.rl_profile, v -> getFragment().startActivity(new Intent(getFragment().getContext(), ProfileActivity.class)));
                    holder.setOnClickListener(R.id.rl_setting, v -> getFragment().startActivity(new Intent(getFragment().getContext(), SettingActivity.class)));
                    holder.setOnClickListener(R.id.rl_about, v -> getFragment().startActivity(new Intent(getFragment().getContext(), AboutActivity.class)));
                    holder.setOnClickListener(R.id.rl_customer_service, UserCenterFragment.this::handleCall);
                    holder.setOnClickListener(R.id.rl_feedback, v -> {
                        CommonUtilsKt.INSTANCE.gotoMarket(getFragment().getContext());
                    });
                    holder.setOnClickListener(R.id.rl_user_agreement, v -> {
                        CustomWebviewActivity.startSelf(getFragment().getContext(), MyApp.CUSTOMER_PRIVARCY_URL, "用户协议与隐私条款");
                    });
                    // Every bind of row 2 requests member info again; getMemberInfoAndPrice fills
                    // this view with the reply.
                    memberInfoView = holder.getView(R.id.memberInfoView);
                    mPresenter.getMemberInfoAndPrice();
                    ViewUtils.setViewBottomMargin(holder.getView(R.id.ll_setting), 10);
                    break;
                case 3:
                    break;
                case 4:
                    if (user != null) {
                        GlideUtil.load(getContext(), user.getAvatar(), holder.getView(R.id.iv_user_head));
                        holder.setText(R.id.tv_user_name, TextUtils.isEmpty(user.getName()) ? user.getNick_name() : user.getName());
                        // Unlike row 1, age here comes straight from the server field; gender 2
                        // shows female, 1 male, anything else unknown.
                        holder.setText(R.id.tv_age, user.getAge() + "岁");
                        holder.setText(R.id.tv_gender, user.getGender() == 2 ? "女性" : user.getGender() == 1 ? "男性" : "性别未知");
                        setupMarriage((TextView) holder.getView(R.id.tv_marriage));
                        holder.setText(R.id.tv_score, "" + user.getCredit());
                        holder.setText(R.id.tv_record, "" + user.getForcast_count());
                        holder.setText(R.id.tv_wallet, user.getWallet());
                        badgeView = (QBadgeView) ViewUtils.badgeViewInject(getContext(), holder.getView(R.id.tv_record_new), 0);
                    }
                    holder.setOnClickListener(R.id.tv_age, v -> getFragment().showBirthdayDialog());
                    // Passes the fragment's current gender so the popup marks it.
                    holder.setOnClickListener(R.id.tv_gender, v -> getFragment().showGenderSelectMenu(getFragment().user.getGender()));
                    holder.setOnClickListener(R.id.tv_marriage, v -> getFragment().showMarriageSelectDialog());
                    holder.setOnClickListener(R.id.ll_record, v -> {
                        getFragment().startActivity(new Intent(getFragment().getContext(), ProphecyRecordListActivity.class));
                    });
                    holder.setOnClickListener(R.id.ll_wallet, v -> {
                        getFragment().startActivity(new Intent(getFragment().getContext(), WalletWithdrawActivity.class));
                    });
                    holder.setOnClickListener(R.id.tv_other, v -> {
                        getFragment().startActivity(new Intent(getFragment().getContext(), ProfileActivity.class));
                    });
                    holder.setOnClickListener(R.id.ll_credit, v -> {
                        getFragment().startActivity(new Intent(getFragment().getContext(), CreditRecordActivity.class));
                    });
                    break;
            }


        }

        /**
         * Gives the lambdas a short way to reach the outer fragment.
         */
        private UserCenterFragment getFragment() {
            return UserCenterFragment.this;
        }


    }

    /**
     * Opens activation for users who attended the action and promotion otherwise; row 2 only
     * attaches this listener when a banner exists.
     */
    private void handleBannerClick(View v) {
        if (((MainActivity) getActivity()).actionInfoResp.isAttended()) {
            startActivity(new Intent(getContext(), VipActivateActivity.class));
        } else
            startActivity(new Intent(getContext(), VipPromotionActivity.class));
    }

    /**
     * Builds a new dialog on each tap; both buttons dismiss it, and only the confirm button dials
     * the number shown in the title.
     */
    private void handleCall(View v) {
        dialog = new CustomAlertDialog(getContext(), R.style.CustomDialog);
        dialog.setTitle("400-0123-456");
        dialog.setConfirm("呼叫");
        dialog.setCancel("取消");
        dialog.setClickListener((view) -> {
            dialog.dismiss();

            if (view.getId() == R.id.tv_confirm) {
                CommonUtils.callPhone(getContext(), "400-0123-456");
            }
        });
        dialog.show();

    }

}
