/*
 * The older relationship page (not hosted by MainActivity): the toolbar on the relation tab, the
 * user's people from getRelationshipByType(0) in a pull-to-refresh list, and an invite button
 * that shares a LuckyInviteShareView image; a successful share (InviteShareListener) is
 * counted through sendShareStat.
 */
package com.ixronix.prophecy.ui.fragment;

import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixronix.common.bean.AppConfigBean;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.base.BaseFragmentLazy;
import com.ixronix.prophecy.base.MyApp;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.DayShipmentResp;
import com.ixronix.prophecy.http.bean.InviteContactResp;
import com.ixronix.prophecy.http.bean.MiniWxacodeResp;
import com.ixronix.prophecy.http.bean.PortraitNumResp;
import com.ixronix.prophecy.http.bean.RelationshipResp;
import com.ixronix.prophecy.http.bean.ShareUrlResp;
import com.ixronix.prophecy.http.bean.UploadContactResp;
import com.ixronix.prophecy.http.bean.UserProfileResp;
import com.ixronix.prophecy.ui.activity.ContactInfoEditActivity;
import com.ixronix.prophecy.ui.activity.RelationReportActivity;
import com.ixronix.prophecy.ui.contract.RelationshipHomeContract;
import com.ixronix.prophecy.ui.presenter.RelationshipHomePresenter;
import com.ixronix.prophecy.utils.CommonUtils;
import com.ixronix.prophecy.utils.CommonUtilsKt;
import com.ixronix.prophecy.utils.GlideUtil;
import com.ixronix.prophecy.utils.MyLogger;
import com.ixronix.prophecy.utils.RVUtils;
import com.ixronix.prophecy.utils.TextUtils;
import com.ixronix.prophecy.view.LuckyInviteShareView;
import com.ixronix.prophecy.view.ToolbarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills a pull-to-refresh list of people and builds an invite image on demand. initView starts two
 * presenter requests at once: getShareUrl fills luckShareUrl through getShareUrlResp, and
 * getRelationshipByType(0) refills people through responseCallback. Tapping invite opens the share
 * menu; the picked platform is stored, a LuckyInviteShareView renders the image, and only a
 * successful share reaches sendShareStat through InviteShareListener. Of the other contract
 * callbacks, getAppConfigResp and updateProfileResp copy usable replies into MyApp, and the rest
 * do nothing.
 */
public class RelationshipFragment extends BaseFragmentLazy<RelationshipHomePresenter, BaseBean<RelationshipResp>> implements RelationshipHomeContract.View {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    @BindView(R.id.toolbarView)
    ToolbarView toolbarView;

    /**
     * The adapter holds this same list object, so responseCallback clears and refills it in place
     * instead of assigning a new list.
     */
    private List<RelationshipResp.RelationshipBean> people = new ArrayList<>();
    private PeopleAdapter adapter;
    /** Invite link for the share image; null until getShareUrlResp. */
    private String luckShareUrl;
    /** Platform picked in the share menu; sendShareStat reports it. */
    private SHARE_MEDIA selectShareMedia;

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_relationship_home;
    }

    @Override
    protected void initView(View view) {
        toolbarView.setCurrentTab(ToolbarView.TAB_RELATION);
        // Only refresh is enabled; each request returns the whole list, so there is no paging.
        refreshlayout.setEnableLoadMore(false);
        // A pull reloads the same list, and responseCallback ends the refresh animation.
        refreshlayout.setOnRefreshListener(refreshLayout -> mPresenter.getRelationshipByType(0));
        RVUtils.setLinearLayout(recyclerview, getContext());
        adapter = new PeopleAdapter(people);
        recyclerview.setAdapter(adapter);
        view.findViewById(R.id.tv_invite).setOnClickListener(v -> invitePeople());
        // If this reply has not arrived when invite is tapped, luckShareUrl is still null when it
        // is passed to setInviteUrl.
        mPresenter.getShareUrl("luck");
        mPresenter.getRelationshipByType(0);
    }

    @Override
    protected void onFirstUserVisible() {
    }

    private void invitePeople() {
        // The callback is registered before showSharePop on the next line opens the menu, and it
        // runs once a platform is picked there.
        setShareCallback(media -> {
            // Kept in a field because sendShareStat reads it later, from InviteShareListener,
            // after the share finishes.
            selectShareMedia = media;
            LuckyInviteShareView shareView = new LuckyInviteShareView(getContext());
            shareView.setInviteUrl(luckShareUrl);
            // Of the two rendered images, only the preview is shared; it also goes to
            // InviteShareListener, which recycles it after a successful share.
            shareView.setListener((previewImg, scanImg) -> {
                hideProgress();
                CommonUtilsKt.INSTANCE.imageShare(getActivity(), previewImg, media, new InviteShareListener(this, previewImg));
            });
            // The progress indicator stays up until the view's listener hides it; createImage is
            // posted through the RecyclerView to run one second later.
            showProgress();
            recyclerview.postDelayed(shareView::createImage, 1000);
        });
        showSharePop();
    }

    /**
     * Package-private and final so InviteShareListener can call it; getShareChannelType turns
     * selectShareMedia into the channel number sent with the scene "from_relationship".
     */
    final void sendShareStat() {
        CommonUtils.shareStat(getContext(), mPresenter, "from_relationship", CommonUtilsKt.INSTANCE.getShareChannelType(selectShareMedia));
    }

    /**
     * People without a relation type or birthday open the edit screen; the others their report.
     */
    private class PeopleAdapter extends BaseQuickAdapter<RelationshipResp.RelationshipBean, BaseViewHolder> {
        PeopleAdapter(@Nullable List<RelationshipResp.RelationshipBean> data) {
            super(R.layout.item_relationship_home, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, RelationshipResp.RelationshipBean item) {
            GlideUtil.load(getContext(), item.getAvatar(), (ImageView) helper.getView(R.id.iv_header), R.drawable.user_avatar);
            // A non-empty remark is shown in place of the nick name.
            helper.setText(R.id.tv_name, TextUtils.isEmpty(item.getRemark()) ? item.getNick_name() : item.getRemark());
            // Only relationship_type 0 gets a label; every other type shows an empty text.
            helper.setText(R.id.tv_relation_name, item.getRelationship_type() == 0 ? "新朋友" : "");
            // The listener is set again on each bind, so after a view is recycled a click acts on
            // the item now bound to it.
            helper.itemView.setOnClickListener(v -> {
                // For example, a person with type 2 but an empty birthday still opens the edit
                // screen in mode 1; with type 2 and a birthday, the report opens, flagged true
                // only when remind_type is above 0.
                if (item.getRelationship_type() == 0 || TextUtils.isEmpty(item.getBirthday())) {
                    ContactInfoEditActivity.startSelf(getActivity(), item.getOther_user_id(), 1);
                } else {
                    RelationReportActivity.startSelf(getContext(), item.getOther_user_id(), item.getRemind_type() > 0);
                }
            });
        }
    }

    @Override
    public void responseCallback(BaseBean<RelationshipResp> bean) {
        // Called before the reply check, so an unusable reply still stops the refresh spinner.
        refreshlayout.finishRefresh();
        if (CommonUtils.checkResp(bean)) {
            // Reached only for a usable reply; otherwise the previous list stays on screen.
            people.clear();
            people.addAll(bean.getResult().getData());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getShareUrlResp(BaseBean<ShareUrlResp> bean) {
        if (CommonUtils.checkResp(bean)) {
            // Overwritten on each usable reply; a failed reply leaves the earlier value.
            luckShareUrl = bean.getResult().getUrl();
        }
    }

    @Override
    public void getAppConfigResp(BaseBean<AppConfigBean> bean) {
        if (CommonUtils.checkResp(bean)) {
            MyApp.setAppConfig(bean.getResult());
        }
    }

    @Override
    public void updateProfileResp(BaseBean<UserProfileResp> bean) {
        if (CommonUtils.checkResp(bean)) {
            MyApp.setUser(bean.getResult().getData());
        }
    }

    /**
     * This callback and the four after it are part of the contract but do nothing on this page.
     */
    @Override
    public void getPortraitNumResp(BaseBean<PortraitNumResp> bean) {
    }

    @Override
    public void getDayShipmentResp(BaseBean<DayShipmentResp> bean) {
    }

    @Override
    public void inviteContactResp(BaseBean<InviteContactResp> bean) {
    }

    @Override
    public void uploadContactResp(BaseBean<UploadContactResp> bean) {
    }

    @Override
    public void getMiniWxacodeResp(BaseBean<MiniWxacodeResp> bean) {
    }

    /**
     * Handles the share events of a RelationshipFragment share that carried a bitmap. Only a
     * successful result frees that bitmap and reports the share through fragment.sendShareStat,
     * while start, error and cancel only log.
     */
    static class InviteShareListener implements UMShareListener {
        final RelationshipFragment fragment;
        final Bitmap bitmap;

        InviteShareListener(RelationshipFragment fragment, Bitmap bitmap) {
            this.fragment = fragment;
            this.bitmap = bitmap;
        }

        public void onStart(SHARE_MEDIA media) {
            MyLogger.e("onStart");
        }

        public void onResult(SHARE_MEDIA share_media) {
            MyLogger.v("");

            // A null bitmap or one already recycled is left alone, and the stat is then sent in
            // every case.
            if ((bitmap != null) && (!bitmap.isRecycled())) {
                bitmap.recycle();
            }

            fragment.sendShareStat();
        }

        public void onError(SHARE_MEDIA media, Throwable throwable) {
            MyLogger.e(throwable.getMessage());
        }

        public void onCancel(SHARE_MEDIA media) {
            MyLogger.e("onCancel");
        }
    }
}
