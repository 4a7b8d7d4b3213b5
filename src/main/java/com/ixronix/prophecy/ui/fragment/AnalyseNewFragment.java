/*
 * Builds the analysis tab as one vertical list whose rows are plain integer type codes, and each
 * code picks a section layout and a setup method. A refresh asks the presenter for home-page data.
 * The response is kept in selfPortraitHomePageResp, babies are split into updated and not-updated
 * lists, tab badges and a remind event are posted, and then an advert request runs whose outcome
 * calls setupView to rebuild the code list. Binding a row captures its views into fields and fills
 * them from the stored response. The plus entry in the friend rows and the unlock hint open a
 * share menu that builds and shares an invite image.
 */
package com.ixronix.prophecy.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.base.BaseFragmentLazy;
import com.ixronix.prophecy.base.MyApp;
import com.ixronix.prophecy.http.HttpConnect;
import com.ixronix.prophecy.http.HttpSubscriber;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.DayShipmentResp;
import com.ixronix.prophecy.http.bean.Friend;
import com.ixronix.prophecy.http.bean.GetAdvertResp;
import com.ixronix.prophecy.http.bean.MiniWxacodeResp;
import com.ixronix.prophecy.http.bean.SelfPortraitHomePageResp;
import com.ixronix.prophecy.http.bean.ShareUrlResp;
import com.ixronix.prophecy.http.bean.UserProfileResp;
import com.ixronix.prophecy.ui.activity.BabyProfileActivity;
import com.ixronix.prophecy.ui.activity.BabySkillReportActivity;
import com.ixronix.prophecy.ui.activity.BirthdayAdjustActivity;
import com.ixronix.prophecy.ui.activity.MainActivity;
import com.ixronix.prophecy.ui.activity.MyAdvantageWeaknessActivity;
import com.ixronix.prophecy.ui.activity.MyPortraitReportActivity;
import com.ixronix.prophecy.ui.activity.RelationReportActivity;
import com.ixronix.prophecy.ui.adapter.AdBannerAdapter;
import com.ixronix.prophecy.ui.contract.AnalyseContract;
import com.ixronix.prophecy.ui.presenter.AnalysePresenter;
import com.ixronix.prophecy.utils.CommonUtils;
import com.ixronix.prophecy.utils.CommonUtilsKt;
import com.ixronix.prophecy.utils.DensityUtil;
import com.ixronix.prophecy.utils.GlideUtil;
import com.ixronix.prophecy.utils.ListUtil;
import com.ixronix.prophecy.utils.MyLogger;
import com.ixronix.prophecy.utils.RVUtils;
import com.ixronix.prophecy.utils.ViewUtils;
import com.ixronix.prophecy.view.CustomMessageDialog;
import com.ixronix.prophecy.view.CustomProgressDialog;
import com.ixronix.prophecy.view.GotoTopView;
import com.ixronix.prophecy.view.MyQrCodeView;
import com.ixronix.prophecy.view.ShareAllMenuPopupWindow;
import com.ixronix.prophecy.view.SpaceItemDecoration;
import com.ixronix.prophecy.view.TabbarView;
import com.ixronix.prophecy.view.ToolbarView;
import com.ixronix.prophecy.view.aligntextview.AlignTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The type parameters tie the fragment to AnalysePresenter; responseCallback receives the
 * DayShipmentResp result only to run checkResp on it.
 */
public class AnalyseNewFragment extends BaseFragmentLazy<AnalysePresenter, BaseBean<DayShipmentResp>>
        implements AnalyseContract.View {
    @BindView(R.id.recyclerview) RecyclerView recyclerview;
    @BindView(R.id.refreshlayout) SmartRefreshLayout refreshlayout;
    @BindView(R.id.iv_gotoTop) GotoTopView ivGotoTop;
    private ShareAllMenuPopupWindow shareAllMenuPopupWindow;
    private CustomProgressDialog progressDialog;
    private MultiDelegateAdapter multiDelegateAdapter;
    private ImageView ivCharacter;
    private AlignTextView tvDesc;
    /**
     * Cached mini-program code URL; it stays empty until getMiniWxacodeResp sets it, and
     * createInviteImg requests it first while it is empty.
     */
    private String miniCode;
    private TextView tvSubmit;
    /**
     * False until the first onResume, so that first call refreshes even when the tab is not
     * visible.
     */
    private boolean inited;
    private ImageView title1, title2;
    private TextView tvStatus;
    private TextView advantageStatus;
    private RecyclerView advantageRecyclerview;
    private RecyclerView weaknessRecyclerview;
    private PeopleAdapter advantageAdapter;
    /**
     * Row type codes in display order, shared by reference with multiDelegateAdapter once
     * setupView runs; each value from 1 to 8 maps to a layout registered in MultiDelegateAdapter.
     */
    private ArrayList<Integer> data = new ArrayList<>();
    /**
     * Backing lists of the advantage and weakness row adapters; each is cleared and refilled in
     * place and then the adapter is notified, so the lists must never be replaced.
     */
    private ArrayList<Friend> advantageFriends = new ArrayList<>();
    private ArrayList<Friend> weaknessFriends = new ArrayList<>();
    private SelfPortraitHomePageResp selfPortraitHomePageResp;
    private TextView weaknessStatus;
    private TextView weaknessHint;
    /**
     * Babies from the last response split by is_update(): not-updated ones go to babys for row 6,
     * and updated ones go to babysUpdated for row 8.
     */
    private List<SelfPortraitHomePageResp.BabyInfo> babys = new ArrayList();
    private List<SelfPortraitHomePageResp.BabyInfo> babysUpdated = new ArrayList();
    /**
     * Null until an advert request succeeds; setupView adds ad rows 2 and 7 only when it is
     * non-null and holds a non-empty list.
     */
    private GetAdvertResp getAdvertResp;
    private PeopleAdapter weaknessAdapter;
    private TextView tvUnlockHint;
    private RelativeLayout rlWeakness;

    @Override protected void initView(View rootView) {
        refreshlayout.setEnableLoadMore(false);
        // Waits 1000 ms before reloading; the spinner is stopped by finishRefresh when the
        // home-page response arrives.
        refreshlayout.setOnRefreshListener(refreshLayout -> recyclerview.postDelayed(() -> onRefresh(), 1000));
        multiDelegateAdapter = new MultiDelegateAdapter();

        // data is still empty here, so the list stays blank until setupView fills it.
        multiDelegateAdapter.addData(data);
        RVUtils.setLinearLayout(recyclerview, getContext());
        recyclerview.setAdapter(multiDelegateAdapter);
        ivGotoTop.setRecyclerView(recyclerview);
    }

    private void onRefresh() {
        mPresenter.getAnalyseHomePageData();
    }

    @Override public void onResume() {
        super.onResume();
        // refresh when visible, or once on the first resume
        if (!getUserVisibleHint() && inited) {
            return;
        }
        // Set before refreshing so that later resumes while the tab is hidden return early and
        // leave reloading to onUserVisible.
        inited = true;
        onRefresh();
    }

    @Override public void onUserVisible() {
        super.onUserVisible();
        // MainActivity.instance is a static reference read at call time; each time the tab becomes
        // visible the status bar is shown and the data is reloaded.
        CommonUtilsKt.INSTANCE.showStatusbar(MainActivity.instance);
        onRefresh();
    }

    @Override protected void onFirstUserVisible() {
        CommonUtilsKt.INSTANCE.showStatusbar(MainActivity.instance);
    }

    @Override protected int getContentLayout() {
        return R.layout.fragment_analyse;
    }

    @Override public void responseCallback(BaseBean<DayShipmentResp> data) {
        CommonUtils.checkResp(data);
    }

    @Override public void updateProfileResp(BaseBean<UserProfileResp> resp) {
        // Stores the returned user data on MyApp only when checkResp passes.
        if (CommonUtils.checkResp(resp)) {
            MyApp.setUser(resp.getResult().getData());
            if (!TextUtils.isEmpty(MyApp.getUser_2().getBirthday())) {
                MyApp.getUser_2().getGender();
            }
        }
    }

    @Override public void getAnalyseHomePageDataResp(BaseBean<SelfPortraitHomePageResp> resp) {
        // The pull-to-refresh spinner stops whatever the result; the rest of the method runs only
        // when checkResp passes.
        refreshlayout.finishRefresh();
        if (CommonUtils.checkResp(resp)) {
            selfPortraitHomePageResp = resp.getResult();
            // Both lists are cleared first so that repeated refreshes don't append duplicates.
            babysUpdated.clear();
            babys.clear();
            int babyUpdated = 0;
            if (ListUtil.isNotEmpty(resp.getResult().getBabies())) {
                for (SelfPortraitHomePageResp.BabyInfo babyInfo : resp.getResult().getBabies()) {
                    if (babyInfo.is_update()) {
                        babyUpdated++;
                        babysUpdated.add(babyInfo);
                    } else {
                        babys.add(babyInfo);
                    }
                }
            }
            // Tab index 3 on both the toolbar and the tab bar gets the updated-baby count, which
            // may be 0. Example: babies with is_update true, false, true give babyUpdated 2, two
            // entries in babysUpdated and one in babys.
            ToolbarView.setTabNumber(ToolbarView.TAB_ANALYSE, babyUpdated);
            TabbarView.setTabNumber(TabbarView.TAB_ANALYSE, babyUpdated);
            // A positive count posts a RemindEvent with action 1, the count and position 1;
            // otherwise it posts action 2 at position 1 with no count.
            if (babyUpdated > 0) {
                EventBus.getDefault().post(new MainActivity.RemindEvent().setAction(1).setNumber(babyUpdated).setPosition(1));
            } else {
                EventBus.getDefault().post(new MainActivity.RemindEvent().setAction(2).setPosition(1));
            }
            // Adverts are fetched with argument 2 after every home-page response, and the
            // subscription is registered with the presenter. setupView runs after every advert
            // response or error; if checkResp fails in onResponse, the previous getAdvertResp is
            // kept.
            mPresenter.addSubscription(HttpConnect.INSTANCE.getAdvert(2).subscribe(new HttpSubscriber<BaseBean<GetAdvertResp>>(getContext()) {
                @Override public void onResponse(BaseBean<GetAdvertResp> resp) {
                    if (CommonUtils.checkResp(resp)) {
                        getAdvertResp = resp.getResult();
                    }
                    setupView();
                }

                @Override public void onError(Throwable e) {
                    super.onError(e);
                    // On error the list is still rebuilt, using the previous getAdvertResp, which
                    // is null on the first load, so no ad rows appear.
                    setupView();
                }
            }));
        }
    }

    private CustomMessageDialog noPoraraitDialog;

    /**
     * The dialog is built once and reused; its button only dismisses it.
     */
    private void showNoPoraraitDialog() {
        if (noPoraraitDialog == null) {
            noPoraraitDialog = new CustomMessageDialog(getContext());
            noPoraraitDialog.setImage(R.drawable.icon_info);
            noPoraraitDialog.setTitle("您的人格尚未形成");
            noPoraraitDialog.setMessage("人格形成前，无法查看此分析。请查看最下方的宝贝潜能大作战分析");
            noPoraraitDialog.setButton2("知道了");
            noPoraraitDialog.setClickListener(v -> noPoraraitDialog.dismiss());
        }
        noPoraraitDialog.show();
    }

    /**
     * Called on every bind of row 3. The views are kept in fields because updateMyPortraitView
     * reads them, and that method fills them only when a response is stored.
     */
    private void setupMyPortrait(BaseViewHolder helper) {
        title1 = helper.getView(R.id.iv_character_title1);
        title2 = helper.getView(R.id.iv_character_title2);
        tvDesc = helper.getView(R.id.tv_desc);
        tvSubmit = helper.getView(R.id.tv_submit);
        tvStatus = helper.getView(R.id.tv_status);
        ivCharacter = helper.getView(R.id.iv_character);
        updateMyPortraitView();
    }

    private TextView advantageHint;

    /**
     * Binds row 4. It captures the row's views, gives the horizontal list a new adapter over
     * advantageFriends flagged as advantage, makes the row open MyAdvantageWeaknessActivity with
     * true, and fills the row if data is already loaded.
     */
    private void setupMyAdvantage(BaseViewHolder helper) {
        advantageStatus = helper.getView(R.id.tv_advantage_status);
        advantageHint = helper.getView(R.id.tv_my_advantage_hint);
        advantageRecyclerview = helper.getView(R.id.recyclerview);
        RVUtils.setLinearLayoutHORIZONTAL(advantageRecyclerview, getContext());
        advantageAdapter = new PeopleAdapter(R.layout.item_advantage_person, advantageFriends);
        advantageAdapter.setAdvantage(true);
        advantageRecyclerview.setAdapter(advantageAdapter);
        advantageAdapter.setNewData(advantageFriends);

        helper.setOnClickListener(R.id.rl_advantage,
                v -> MyAdvantageWeaknessActivity.startSelf(getContext(), true));
        if (selfPortraitHomePageResp != null) {
            updateMyAdvantage();
        }
    }

    /**
     * Requires selfPortraitHomePageResp and the views captured by setupMyAdvantage. A status of
     * "未阅读" hides the hint and the list; any other status shows the hint with the friend count and
     * a list made of a plus entry followed by the friends.
     */
    private void updateMyAdvantage() {
        advantageStatus.setText(selfPortraitHomePageResp.getYoushi().getStatus());
        if (selfPortraitHomePageResp.getYoushi().getStatus().equals("未阅读")) {
            advantageHint.setVisibility(View.GONE);
            advantageRecyclerview.setVisibility(View.GONE);
        } else {
            advantageHint.setVisibility(View.VISIBLE);
            advantageRecyclerview.setVisibility(View.VISIBLE);
            // The count excludes the plus entry. Example: 3 friends give a hint count of 3 and 4
            // list entries, the first of them being the plus entry.
            advantageHint.setText(
                    getString(R.string.my_advantage_hint, selfPortraitHomePageResp.getYoushi().getFriends().size()));
            advantageFriends.clear();
            // leading "plus" entry opens the share menu
            advantageFriends.add(new Friend("", "plus", 0, "", 0));
            if (selfPortraitHomePageResp.getYoushi().getFriends().size() > 0) {
                advantageFriends.addAll(selfPortraitHomePageResp.getYoushi().getFriends());
            }
            // advantageFriends is the adapter's own list, so a notify is enough to redraw it.
            advantageAdapter.notifyDataSetChanged();
        }
    }

    private LinearLayout llWeakness;

    private LinearLayout llWeaknessLock;

    /**
     * Binds row 5 in the same way as setupMyAdvantage, but the adapter keeps advantage false so
     * blue rings are used; the unlock hint opens the share menu and rl_weakness opens
     * MyAdvantageWeaknessActivity with false.
     */
    private void setupMyWeakness(BaseViewHolder helper) {
        llWeakness = helper.getView(R.id.ll_my_disadvantage);
        llWeaknessLock = helper.getView(R.id.ll_my_disadvantage_lock);
        weaknessStatus = helper.getView(R.id.tv_disadvantage_status);
        tvUnlockHint = helper.getView(R.id.tv_unlock_hint);
        tvUnlockHint.setOnClickListener(v -> showShareAllMenu());
        weaknessHint = helper.getView(R.id.tv_my_disadvantage_hint);
        weaknessRecyclerview = helper.getView(R.id.recyclerview);
        RVUtils.setLinearLayoutHORIZONTAL(weaknessRecyclerview, getContext());
        weaknessAdapter = new PeopleAdapter(R.layout.item_advantage_person, weaknessFriends);
        weaknessRecyclerview.setAdapter(weaknessAdapter);
        weaknessAdapter.setNewData(weaknessFriends);
        rlWeakness = helper.getView(R.id.rl_weakness);
        rlWeakness.setOnClickListener(v -> MyAdvantageWeaknessActivity.startSelf(getContext(), false));
        if (selfPortraitHomePageResp != null) {
            updateMyWeakness();
        }
    }

    /**
     * Three states. A status of "未阅读" hides the hint, the list and the lock panel; a locked result
     * shows only the lock panel; otherwise the hint shows the friend count and the list shows a
     * plus entry followed by the friends.
     */
    private void updateMyWeakness() {
        weaknessStatus.setText(selfPortraitHomePageResp.getLieshi().getStatus());
        if (selfPortraitHomePageResp.getLieshi().getStatus().equals("未阅读")) {
            weaknessHint.setVisibility(View.GONE);
            weaknessRecyclerview.setVisibility(View.GONE);
            llWeaknessLock.setVisibility(View.GONE);
        } else {
            if (selfPortraitHomePageResp.getLieshi().getLock()) {
                weaknessHint.setVisibility(View.GONE);
                weaknessRecyclerview.setVisibility(View.GONE);
                llWeaknessLock.setVisibility(View.VISIBLE);
            } else {
                llWeaknessLock.setVisibility(View.GONE);
                weaknessHint.setVisibility(View.VISIBLE);
                weaknessRecyclerview.setVisibility(View.VISIBLE);
                weaknessHint.setText(
                        getString(R.string.my_disadvantage_hint, selfPortraitHomePageResp.getLieshi().getFriends().size()));
                weaknessFriends.clear();
                weaknessFriends.add(new Friend("", "plus", 0, "", 0));
                if (selfPortraitHomePageResp.getLieshi().getFriends().size() > 0) {
                    weaknessFriends.addAll(selfPortraitHomePageResp.getLieshi().getFriends());
                }
                weaknessAdapter.notifyDataSetChanged();
            }
        }
    }

    private void updateMyPortraitView() {
        // Does nothing until a response is stored. Each banner image or status is applied only
        // when its string is non-empty and its view has been captured, so a blank field leaves the
        // view as it was.
        if (selfPortraitHomePageResp == null) return;
        if (!TextUtils.isEmpty(selfPortraitHomePageResp.getBanner().getAdjective_pic()) && title1 != null) {
            GlideUtil.load(getContext(), selfPortraitHomePageResp.getBanner().getAdjective_pic(), title1);
        }
        if (!TextUtils.isEmpty(selfPortraitHomePageResp.getBanner().getPortrait_pic()) && title2 != null) {
            GlideUtil.load(getContext(), selfPortraitHomePageResp.getBanner().getPortrait_pic(), title2);
        }
        if (!TextUtils.isEmpty(selfPortraitHomePageResp.getBanner().getHead_pic()) && ivCharacter != null) {
            GlideUtil.load(getContext(), selfPortraitHomePageResp.getBanner().getHead_pic(), ivCharacter);
        }
        if (!TextUtils.isEmpty(selfPortraitHomePageResp.getBanner().getPortrait_status()) && tvStatus != null) {
            tvStatus.setText(selfPortraitHomePageResp.getBanner().getPortrait_status());
        }
        // The "未校准" status makes the button open BirthdayAdjustActivity and shows a centred
        // notice; any other status makes it open MyPortraitReportActivity and shows the banner
        // description left-aligned.
        if ("未校准".equals(selfPortraitHomePageResp.getBanner().getPortrait_status())) {
            tvSubmit.setText(">> 点此建立预测模型 <<");
            tvSubmit.setOnClickListener(v -> {
                // getIs_check_bir() equal to 2 picks startJustAdjust; any other value uses
                // startSelf with false.
                if (MyApp.getUser_2().getIs_check_bir() == 2) {
                    BirthdayAdjustActivity.startJustAdjust(getContext());
                } else {
                    BirthdayAdjustActivity.startSelf(getContext(), false);
                }
            });
            tvDesc.setText("您尚未建立预测模型，可能会存在解析偏差\n建议创建模型后再查看人格解析");
            tvDesc.setAlign(AlignTextView.Align.ALIGN_CENTER);
        } else {
            tvSubmit.setText(">> 查看全部解析 <<");
            tvSubmit.setOnClickListener(v -> MyPortraitReportActivity.startSelf(getContext()));
            tvDesc.setAlign(AlignTextView.Align.ALIGN_LEFT);
            // The describe value is joined by CommonUtils.stringArrayAppend before display.
            tvDesc.setText(CommonUtils.stringArrayAppend(selfPortraitHomePageResp.getBanner().getDescribe()));
        }
    }

    /**
     * Shows all babies from the response in a vertical list, or shows the baby-skill banner that
     * launches BabyProfileActivity when there are none; it does nothing before a response arrives.
     */
    private void setupMyBaby(BaseViewHolder helper) {
        if (selfPortraitHomePageResp != null) {
            if (ListUtil.isNotEmpty(selfPortraitHomePageResp.getBabies())) {
                RecyclerView recyclerView = helper.getView(R.id.recyclerview);
                helper.setGone(R.id.rl_my_portrait, false);
                helper.setVisible(R.id.recyclerview, true);
                BabyAdapter babyAdapter = new BabyAdapter(R.layout.item_tab_analyse_baby_skill, selfPortraitHomePageResp.getBabies());
                RVUtils.setLinearLayout(recyclerView, getContext());
                recyclerView.setAdapter(babyAdapter);
            } else {
                helper.setVisible(R.id.rl_my_portrait, true);
                helper.setGone(R.id.recyclerview, false);
                helper.getView(R.id.iv_banner_baby_skill).setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        MainActivity.instance.launch(BabyProfileActivity.class);
                    }
                });
            }
        }
    }

    /**
     * Binds row 6 with the not-updated babies. When there are none it shows the banner that opens
     * BabyProfileActivity and gives that banner a bottom margin of 20.
     */
    private void setupBabys(BaseViewHolder helper) {
        if (babys.size() > 0) {
            RecyclerView recyclerView = helper.getView(R.id.recyclerview);
            helper.setGone(R.id.rl_my_portrait, false);
            helper.setVisible(R.id.recyclerview, true);

            BabyAdapter babyAdapter = new BabyAdapter(R.layout.item_tab_analyse_baby_skill, babys);
            RVUtils.setLinearLayout(recyclerView, getContext());
            recyclerView.setAdapter(babyAdapter);
            // Row 6 is last only when no middle-ad row 7 follows, and then the list gets a bottom
            // margin of 20. Example: for data [1,3,4,5,6] the index of 6 is 4, which equals size -
            // 1.
            if (data.indexOf(6) == data.size() - 1) {
                ViewUtils.setViewBottomMargin(helper.getView(R.id.recyclerview), 20);
            }
        } else {
            helper.setVisible(R.id.rl_my_portrait, true);
            helper.setGone(R.id.recyclerview, false);
            helper.getView(R.id.iv_banner_baby_skill).setOnClickListener(v -> MainActivity.instance.launch(BabyProfileActivity.class));
            ViewUtils.setViewBottomMargin(helper.getView(R.id.rl_my_portrait), 20);
        }
    }

    /**
     * Binds row 8 with the updated babies. setupView adds row 8 only when babysUpdated is
     * non-empty, and the else branch hides both the banner and the list.
     */
    private void setupBabysUpdated(BaseViewHolder helper) {
        if (babysUpdated.size() > 0) {
            RecyclerView recyclerView = helper.getView(R.id.recyclerview);
            helper.setGone(R.id.rl_my_portrait, false);
            helper.setVisible(R.id.recyclerview, true);
            ViewUtils.setViewMargin(recyclerView, -1, -1, 20, -14);
            BabyAdapter babyAdapter = new BabyAdapter(R.layout.item_tab_analyse_baby_skill, babysUpdated);
            RVUtils.setLinearLayout(recyclerView, getContext());
            recyclerView.setAdapter(babyAdapter);
        } else {
            helper.setVisible(R.id.rl_my_portrait, false);
            helper.setGone(R.id.recyclerview, false);
        }
    }

    /**
     * Created lazily once and reused by createInviteImg; hideProgressDialog does nothing before
     * the dialog exists.
     */
    private void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new CustomProgressDialog(getContext(), R.style.CustomDialog);
            progressDialog.setMsg("处理中...");
        }
        progressDialog.show();
    }

    private void hideProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override public void getShareUrlResp(BaseBean<ShareUrlResp> resp) {
        CommonUtils.checkResp(resp);
    }

    @Override public void getMiniWxacodeResp(BaseBean<MiniWxacodeResp> resp) {
        if (CommonUtils.checkResp(resp)) {
            // Stores the code URL and re-enters createInviteImg, which now passes its empty check
            // and builds the image.
            miniCode = resp.getResult().getUrl();
            createInviteImg();
        } else {
            hideProgressDialog();
        }
    }

    /**
     * Works in two passes. With no miniCode it shows the progress dialog, requests the code and
     * returns, and getMiniWxacodeResp then calls back in. With a code, after 1000 ms MyQrCodeView
     * renders the image, the dialog is hidden and the bitmap is shared to selectShareMedia.
     */
    private void createInviteImg() {
        showProgressDialog();
        if (TextUtils.isEmpty(miniCode)) {
            mPresenter.getMiniWxacode();
            return;
        }
        MyQrCodeView codeView = new MyQrCodeView(getContext());
        recyclerview.postDelayed(() -> {
            codeView.setListener(result -> {
                hideProgressDialog();
                UMImage image = new UMImage(getContext(), result);
                new ShareAction(getActivity()).setPlatform(selectShareMedia).withMedia(image)
                        .setCallback(new UMShareListener() {
                            @Override public void onResult(SHARE_MEDIA share_media) {
                                MyLogger.v("");
                                // The bitmap is recycled only after a share completes, and only if
                                // it isn't already recycled.
                                if (result != null && !result.isRecycled()) {
                                    result.recycle();
                                }
                            }

                            @Override public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                MyLogger.e(throwable.getMessage());
                            }

                            @Override public void onCancel(SHARE_MEDIA share_media) {
                            }

                            @Override public void onStart(SHARE_MEDIA share_media) {
                            }
                        }).share();
            });
            codeView.createImage();
        }, 1000);
    }

    /**
     * Set by the share menu before createInviteImg runs, because the share target is read only
     * once the image is ready.
     */
    private SHARE_MEDIA selectShareMedia;

    /**
     * The menu is built once. WEIXIN goes to the mini-program share instead of the image path; any
     * other platform is stored and the invite image is built.
     */
    private void showShareAllMenu() {
        if (shareAllMenuPopupWindow == null) {
            shareAllMenuPopupWindow = new ShareAllMenuPopupWindow(getContext());
            shareAllMenuPopupWindow.setSelectListener(new ShareAllMenuPopupWindow.OnSelectListener() {
                @Override public void onSelect(SHARE_MEDIA shareMedia) {
                    if (shareMedia == SHARE_MEDIA.WEIXIN) {
                        CommonUtilsKt.INSTANCE.wxMiniProgramLoginShare(getActivity(), mRootView);
                    } else {
                        selectShareMedia = shareMedia;
                        createInviteImg();
                    }
                }
            });
        }
        shareAllMenuPopupWindow.showAtLocation(mRootView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Type 1 fills the banner from getDefult() for row 2, and type 2 fills it from getMiddle() for
     * row 7. getAdvertResp is non-null here because setupView adds rows 2 and 7 only when it holds
     * a non-empty list.
     */
    private void setAdBanner(BaseViewHolder helper, int type) {
        RecyclerView recyclerView = helper.getView(R.id.recyclerview);
        // When the middle-ad row is last and the tab bar is hidden, the last margin argument is
        // 100 instead of 0. Example: in [1,3,4,5,2,6,7] the code 7 sits at index 6, which equals
        // size - 1.
        if (type == 2 && data.indexOf(7) == data.size() - 1 && !CommonUtilsKt.INSTANCE.showTabBar()) {
            ViewUtils.setViewMargin(recyclerView, -1, -1, -20, 100);
        } else {
            ViewUtils.setViewMargin(recyclerView, -1, -1, -20, 0);
        }
        RVUtils.setLinearLayout(recyclerView, getContext());
        List<GetAdvertResp.Ad> list = new ArrayList<>();
        if (type == 1) {
            list.addAll(getAdvertResp.getDefult());
        } else if (type == 2) {
            list.addAll(getAdvertResp.getMiddle());
        }
        AdBannerAdapter adBannerAdapter = new AdBannerAdapter(getContext(), R.layout.item_ad_banner, list);
        // View holders are reused across binds, so the 20 dp spacing decoration is added only on
        // the first bind to keep spacings from stacking.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new SpaceItemDecoration(0, DensityUtil.dp2px(20)));
        }
        recyclerView.setAdapter(adBannerAdapter);
    }

    /**
     * Rebuilds the row codes in a fixed order: head 1, portrait 3, updated babies 8 if any,
     * advantage 4, weakness 5, default ads 2 if any, babies 6, middle ads 7 if any. Example: no
     * updated babies and only middle ads give [1,3,4,5,6,7].
     */
    private void setupView() {
        data.clear();
        data.add(1);
        data.add(3);
        if (babysUpdated.size() > 0) {
            data.add(8);
        }
        data.add(4);
        data.add(5);
        if (getAdvertResp != null && ListUtil.isNotEmpty(getAdvertResp.getDefult())) {
            data.add(2);
        }
        data.add(6);
        if (getAdvertResp != null && ListUtil.isNotEmpty(getAdvertResp.getMiddle())) {
            data.add(7);
        }

        // The same data list is passed every time, and the adapter rebinds every row from it.
        multiDelegateAdapter.setNewData(data);
    }

    /**
     * Each Integer item is its own view type, so a row's code picks both its layout and its branch
     * in convert; codes 6 and 8 share the baby layout, and 2 and 7 share the banner layout.
     */
    public class MultiDelegateAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

        public MultiDelegateAdapter() {
            // Starts with no items; initView and setupView supply the list.
            super(null);
            setMultiTypeDelegate(new MultiTypeDelegate<Integer>() {
                @Override protected int getItemType(Integer integer) {
                    return integer;
                }
            });
            getMultiTypeDelegate().registerItemType(1, R.layout.tab_analyse_head)
                    .registerItemType(3, R.layout.tab_analyse_my_portrait2) //我的画像
                    .registerItemType(4, R.layout.tab_analyse_my_advantage) //我的优势特长
                    .registerItemType(5, R.layout.tab_analyse_my_disadvantage)//我的劣势特长
                    .registerItemType(6, R.layout.tab_analyse_baby_skill) //宝贝潜能大作战
                    .registerItemType(8, R.layout.tab_analyse_baby_skill) //宝贝潜能大作战
                    .registerItemType(2, R.layout.tab_ad_banner) //广告
                    .registerItemType(7, R.layout.tab_ad_banner) //广告
            ;
        }

        @Override protected void convert(BaseViewHolder helper, Integer integer) {
            // Switches on the view type, which equals the item value; unknown codes bind nothing.
            switch (helper.getItemViewType()) {
                case 1:
                    TabbarView tabbarView = helper.getView(R.id.tabbarView);
                    // Marks tab 3 as current on the tab bar embedded in the head row.
                    tabbarView.setCurrentTab(TabbarView.TAB_ANALYSE);
                    break;
                case 2:
                    setAdBanner(helper, 1);
                    break;
                case 3:
                    setupMyPortrait(helper);
                    break;
                case 4:
                    setupMyAdvantage(helper);
                    break;
                case 5:
                    setupMyWeakness(helper);
                    break;
                case 6:
                    setupBabys(helper);
                    break;
                case 7:
                    setAdBanner(helper, 2);
                    break;
                case 8:
                    setupBabysUpdated(helper);
                    break;
            }
        }
    }

    /**
     * Horizontal row of friend avatars for the advantage or the weakness section; the advantage
     * flag picks the ring colours.
     */
    private class PeopleAdapter extends BaseQuickAdapter<Friend, BaseViewHolder> {
        private boolean advantage;

        public void setAdvantage(boolean advantage) {
            this.advantage = advantage;
        }

        public PeopleAdapter(int layoutResId, List<Friend> data) {
            super(layoutResId, data);
        }

        @Override protected void convert(BaseViewHolder helper, Friend item) {
            // Real friends have other_user_id above 0 and load their avatar with colorEEE as the
            // placeholder; the plus entry has id 0 and shows the plus icon.
            if (item.getOther_user_id() > 0) {
                GlideUtil.load(AnalyseNewFragment.this.getContext(), item.getAvatar(),
                        (ImageView) helper.getView(R.id.iv_header), R.color.colorEEE);
            } else {
                helper.setImageResource(R.id.iv_header, R.drawable.ic_header_plus);
            }
            if (advantage) {
                // The plus entry, recognised by the nick name "plus", gets a light ring. Other
                // entries get a ring by color 1, 2 or 3, and any other color value falls through
                // to the color 1 ring.
                if ("plus".equals(item.getNick_name())) {
                    helper.setBackgroundRes(R.id.rl_person, R.drawable.ic_header_circle_light);
                } else {
                    switch (item.getColor()) {
                        default:
                        case 1:
                            helper.setBackgroundRes(R.id.rl_person, R.drawable.ic_header_circle);
                            break;
                        case 2:
                            helper.setBackgroundRes(R.id.rl_person, R.drawable.ic_header_circle_half);
                            break;
                        case 3:
                            helper.setBackgroundRes(R.id.rl_person, R.drawable.ic_header_circle_gray);
                            break;
                    }
                }
            } else {
                // Same scheme in blue, with color 3 keeping the gray ring.
                if ("plus".equals(item.getNick_name())) {
                    helper.setBackgroundRes(R.id.rl_person, R.drawable.ic_header_circle_blue_light);
                } else {
                    switch (item.getColor()) {
                        default:
                        case 1:
                            helper.setBackgroundRes(R.id.rl_person, R.drawable.ic_header_circle_blue);
                            break;
                        case 2:
                            helper.setBackgroundRes(R.id.rl_person, R.drawable.ic_header_circle_blue_half);
                            break;
                        case 3:
                            helper.setBackgroundRes(R.id.rl_person, R.drawable.ic_header_circle_gray);
                            break;
                    }
                }
            }
            // The item is stored as a tag and read back on click, so a recycled holder acts on the
            // item it currently shows: the plus entry opens the share menu, and any other entry
            // opens RelationReportActivity for that user id.
            helper.itemView.setTag(item);
            helper.itemView.setOnClickListener(v -> {
                Friend item1 = (Friend) v.getTag();
                if ("plus".equals(item1.getNick_name())) {
                    showShareAllMenu();
                } else {
                    RelationReportActivity.startSelf(AnalyseNewFragment.this.getContext(), item1.getOther_user_id());
                }
            });
        }
    }

    /**
     * Vertical list of baby cards; tapping a card opens BabySkillReportActivity with the baby's
     * id.
     */
    private class BabyAdapter extends BaseQuickAdapter<SelfPortraitHomePageResp.BabyInfo, BaseViewHolder> {
        public BabyAdapter(int layoutResId, List<SelfPortraitHomePageResp.BabyInfo> data) {
            super(layoutResId, data);
        }

        @Override protected void convert(BaseViewHolder helper, SelfPortraitHomePageResp.BabyInfo item) {
            GlideUtil.load(AnalyseNewFragment.this.getContext(), item.getAvatar(), (ImageView) helper.getView(R.id.iv_header),
                    R.drawable.ic_baby_header);
            // A blank name falls back to the age string followed by "宝贝".
            if (TextUtils.isEmpty(item.getName())) {
                helper.setText(R.id.tv_name, item.getAge_str() + "宝贝");
            } else {
                helper.setText(R.id.tv_name, item.getName());
            }
            // The update marker shows only for babies whose is_update() is true.
            helper.setVisible(R.id.tv_update, item.is_update());
            // Gender 1 shows "男 " and any other value shows "女 ", followed by the zodiac and the
            // constellation.
            helper.setText(R.id.tv_info, (item.getGender() == 1 ? "男 " : "女 ") + "属" + item.getZodiac() + " " + item.getConstellation());
            helper.itemView.setOnClickListener(v -> BabySkillReportActivity.startSelf(AnalyseNewFragment.this.getContext(), item.getId()));
        }
    }
}
