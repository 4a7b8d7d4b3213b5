/*
 * Drives the relationship tab as one vertical RecyclerView whose rows are sections named by
 * integers in data, and each integer is also the row's view type. A refresh from resume, tab
 * visibility or pull-to-refresh asks the presenter for the app config. getAppConfigResp then
 * requests relationships, responseCallback sorts people into category lists, and a chained advert
 * and date-object fetch ends in updateView, which rebuilds the section order. Bind methods store
 * section views in fields that the later update methods read, so those updates return early or
 * depend on the section having been bound first. The lucky-relation section fetches per-period
 * data and spreads avatars into four quadrants per category for the circle views.
 */
package com.ixronix.prophecy.ui.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.flyco.roundview.RoundFrameLayout;
import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundRelativeLayout;
import com.flyco.roundview.RoundTextView;
import com.ixronix.common.bean.AppConfigBean;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.base.BaseFragmentLazy;
import com.ixronix.prophecy.base.MyApp;
import com.ixronix.prophecy.http.HttpConnect;
import com.ixronix.prophecy.http.HttpSubscriber;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.DateObject;
import com.ixronix.prophecy.http.bean.DateShareResp;
import com.ixronix.prophecy.http.bean.DayShipmentResp;
import com.ixronix.prophecy.http.bean.GetAdvertResp;
import com.ixronix.prophecy.http.bean.RelationshipResp;
import com.ixronix.prophecy.http.bean.ShareUrlResp;
import com.ixronix.prophecy.ui.activity.ContactInfoEditActivity;
import com.ixronix.prophecy.ui.activity.ContactsActivity;
import com.ixronix.prophecy.ui.activity.MainActivity;
import com.ixronix.prophecy.ui.activity.MyDateObjectActivity;
import com.ixronix.prophecy.ui.activity.MyDateTestActivity;
import com.ixronix.prophecy.ui.activity.NewPeopleActivity;
import com.ixronix.prophecy.ui.activity.RelationReportActivity;
import com.ixronix.prophecy.ui.adapter.AdBannerAdapter;
import com.ixronix.prophecy.ui.contract.RelationshipHomeNewContract;
import com.ixronix.prophecy.ui.presenter.RelationshipHomeNewPresenter;
import com.ixronix.prophecy.utils.CommonUtils;
import com.ixronix.prophecy.utils.DensityUtil;
import com.ixronix.prophecy.utils.GlideUtil;
import com.ixronix.prophecy.utils.ListUtil;
import com.ixronix.prophecy.utils.MyLogger;
import com.ixronix.prophecy.utils.RVUtils;
import com.ixronix.prophecy.utils.TimeUtils;
import com.ixronix.prophecy.utils.ViewUtils;
import com.ixronix.prophecy.view.DateShareView;
import com.ixronix.prophecy.view.GotoTopView;
import com.ixronix.prophecy.view.GridSpaceItemDecoration;
import com.ixronix.prophecy.view.HorizontalSpaceItemDecoration;
import com.ixronix.prophecy.view.LuckyCalendarViewHolder;
import com.ixronix.prophecy.view.LuckyCircleView;
import com.ixronix.prophecy.view.LuckyInviteShareView;
import com.ixronix.prophecy.view.MyQrCodeView;
import com.ixronix.prophecy.view.RelationTypeBadgeView;
import com.ixronix.prophecy.view.RelationshipItemDecoration;
import com.ixronix.prophecy.view.ShareAllMenuPopupWindow;
import com.ixronix.prophecy.view.SmallLuckyCircleView;
import com.ixronix.prophecy.view.SpaceItemDecoration;
import com.ixronix.prophecy.view.TabbarView;
import com.ixronix.prophecy.view.TodayRelationDialog;
import com.ixronix.prophecy.view.ToolbarView;
import com.ixronix.prophecy.view.YearMonthDaySwitchView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import q.rorbin.badgeview.QBadgeView;

import static com.ixronix.prophecy.utils.CommonUtilsKt.INSTANCE;

/**
 * Lazy-loading fragment typed on its presenter and relationship response; implementing the view
 * contract is what lets the presenter call responseCallback and getAppConfigResp.
 */
public class RelationshipNewFragment extends BaseFragmentLazy<RelationshipHomeNewPresenter, BaseBean<RelationshipResp>> implements RelationshipHomeNewContract.View {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.iv_gotoTop)
    GotoTopView ivGotoTop;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    Unbinder unbinder;
    private ShareAllMenuPopupWindow shareAllMenuPopupWindow;
    /**
     * Platform from the last non-WeChat pick in an invite menu; createInviteImg shares to it and
     * the share statistics read it.
     */
    private SHARE_MEDIA selectShareMedia;
    /**
     * Preview bitmap from LuckyInviteShareView, rendered on the first invite share and reused for
     * every later one.
     */
    private Bitmap inviteImg;
    /**
     * Filled asynchronously in initView and null until that response arrives; handed to the invite
     * image as its link.
     */
    private String luckShareUrl;
    /**
     * Set only in getAppConfigResp; getRelationTypeName walks its relationship-type tree.
     */
    private AppConfigBean appConfigBean;
    /**
     * Decides whether banner sections 4 and 5 are added in updateView and supplies their ad lists.
     */
    private GetAdvertResp getAdvertResp;
    /**
     * Loaded only while date objects exist; the date-share button does nothing until it is set.
     */
    private DateShareResp dateShareResp;
    private List<DateObject> dateObjectsResp;

    /**
     * Section ids of the outer list in display order; MultiDelegateAdapter returns each value as
     * its view type, so 1 header, 2 category list, 3 date objects, 4 and 5 banners, 6 lucky
     * relation.
     */
    ArrayList<Integer> data = new ArrayList<>();
    MultiDelegateAdapter multiDelegateAdapter;
    /**
     * Inner category-card adapter, recreated each time section 2 binds; responseCallback notifies
     * it after regrouping people.
     */
    RelationMultiDelegateAdapter relationMultiDelegateAdapter;
    private GridSpaceItemDecoration gridSpaceItemDecoration;

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_relationship;
    }

    @Override
    protected void initView(View view) {
        // Start with only the header and category list; updateView replaces this list once adverts
        // and date objects have come back.
        data.add(1);
        data.add(2);

        multiDelegateAdapter = new MultiDelegateAdapter();
        multiDelegateAdapter.setNewData(data);

        RVUtils.setLinearLayout(recyclerview, getContext());
        refreshlayout.setEnableRefresh(true);
        // The reload starts one second after the pull and the indicator is finished right away,
        // without waiting for the network responses.
        refreshlayout.setOnRefreshListener(refreshLayout -> {
            recyclerview.postDelayed(() -> {
                onRefresh();
                refreshLayout.finishRefresh();
            }, 1000);
        });
        refreshlayout.setEnableLoadMore(false);
        recyclerview.setAdapter(multiDelegateAdapter);
        ivGotoTop.setRecyclerView(recyclerview);
        // Fetched once per view creation with the key "luck"; the result is only stored for the
        // invite share image.
        addSubscription(HttpConnect.INSTANCE.getShareUrl("luck").subscribe(new HttpSubscriber<BaseBean<ShareUrlResp>>(getContext()) {
            @Override
            public void onResponse(BaseBean<ShareUrlResp> shareUrlRespBaseBean) {
                luckShareUrl = shareUrlRespBaseBean.getResult().getUrl();
            }
        }));
    }

    /**
     * Horizontal avatar strip; the label, the remind dot and the tap target all depend on the
     * person's relationship fields.
     */
    private class PeopleAdapter extends BaseQuickAdapter<RelationshipResp.RelationshipBean, BaseViewHolder> {
        public PeopleAdapter(int layoutResId, @Nullable List<RelationshipResp.RelationshipBean> data) {
            super(layoutResId, data);
        }

        @Override
        public int getItemCount() {
            return super.getItemCount();
        }

        @Override
        protected void convert(BaseViewHolder helper, RelationshipResp.RelationshipBean item) {
            RequestOptions options = new RequestOptions();
            options.placeholder(R.color.colorEEE);
            Glide.with(getContext()).load(item.getAvatar()).apply(options).into((ImageView) helper.getView(R.id.iv_header));
            // Raw relationship id as text first; both branches below overwrite it.
            helper.setText(R.id.tv_relation_name, item.getRelationship() + "");
            // A relationship of zero or less shows where the contact came from: 1, 2 and 3 each
            // have their own label and any other code gets the generic one, so from=2 shows the
            // contacts label.
            if (item.getRelationship() <= 0) {
                // 未完善资料 显示来源
                String sourceName = "";
                switch (item.getFrom()) {
                    case 1:
                        sourceName = "扫一扫";
                        break;
                    case 2:
                        sourceName = "通讯录";
                        break;
                    case 3:
                        sourceName = "微信";
                        break;
                    default:
                        sourceName = "其他来源";
                        break;

                }

                helper.setText(R.id.tv_relation_name, sourceName);
            } else {
                helper.setVisible(R.id.tv_relation_name, true);
                // Name looked up from the app config by sub-type id, and empty when no sub-type
                // matches.
                helper.setText(R.id.tv_relation_name, getRelationTypeName(item));
            }

            // Dot shows only for a categorised person (relationship_type not 0) with a positive
            // remind_type; remind_type 3 colours it green, any other value such as 1 colours it
            // red.
            helper.setVisible(R.id.indicator, item.getRemind_type() > 0 && item.getRelationship_type() != 0);
            RoundTextView indicator = helper.getView(R.id.indicator);
            indicator.getDelegate().setBackgroundColor(item.getRemind_type() == 3 ? 0xFF21BE8E : 0xFFFF7D7D);
            helper.itemView.setOnClickListener(v -> {
                // Uncategorised people or those without a birthday open the edit screen with mode
                // 1; everyone else opens the report, with the extra true flag when a remind is
                // pending.
                if (item.getRelationship_type() == 0 || TextUtils.isEmpty(item.getBirthday())) {
                    ContactInfoEditActivity.startSelf(getActivity(), item.getOther_user_id(), 1);
                } else {
                    if (item.getRemind_type() > 0) {
                        // 可以直接进入查看的情况下 检测是否有报告更新
                        RelationReportActivity.startSelf(getContext(), item.getOther_user_id(), true);
                    } else {
                        RelationReportActivity.startSelf(getContext(), item.getOther_user_id());
                    }
                }

            });
        }
    }

    /**
     * Title and description shown on an empty category's invite card.
     */
    private class InviteBean {
        private String relationName;
        private String relationDescription;

        public InviteBean(String relationName, String relationDescription) {
            this.relationName = relationName;
            this.relationDescription = relationDescription;
        }

        public String getRelationName() {
            return relationName;
        }

        public String getRelationDescription() {
            return relationDescription;
        }
    }

    /**
     * Inner list of category cards; items 2 to 6 stand for family, friends, schoolmates, workmates
     * and acquaintances, and the delegate turns each into view type 1 (invite card, category
     * empty) or 2 (contacts card).
     */
    private class RelationMultiDelegateAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

        public RelationMultiDelegateAdapter() {
            super(null);
            setMultiTypeDelegate(new MultiTypeDelegate<Integer>() {
                @Override
                protected int getItemType(Integer item) {
                    // Item 1 maps to type 3; for items 2 to 6 an empty bucket gives the invite
                    // card, e.g. item 5 with no workmates yields type 1. Any other value falls
                    // through as its own type.
                    if (item == 1) return 3;
                    if (item == 2) {
                        return family.isEmpty() ? 1 : 2;
                    } else if (item == 3) {
                        return friends.isEmpty() ? 1 : 2;
                    } else if (item == 5) {
                        return workmate.isEmpty() ? 1 : 2;
                    } else if (item == 6) {
                        return know.isEmpty() ? 1 : 2;
                    } else if (item == 4) {
                        return schoolmate.isEmpty() ? 1 : 2;
                    }
                    return item;
                }
            });
            // Only types 1 and 2 get layouts here.
            getMultiTypeDelegate().registerItemType(1, R.layout.item_relationship_invite)
                    .registerItemType(2, R.layout.item_relationship_contacts);
        }

        @Override
        protected void convert(BaseViewHolder helper, Integer item) {
            switch (helper.getItemViewType()) {
                case 1:
                    ArrayList<InviteBean> inviteData = new ArrayList<>();
                    inviteData.add(new InviteBean("家人及亲戚", "此关系将影响所有预测结果。父母数据完善后可提升高达40%的准确率。若已结婚，完善夫妻数据可提升高达30%准确率。"));
                    inviteData.add(new InviteBean("恋人及亲密好友", "此关系将影响您的姻缘、财运、事业等预测结果。若有亲密关系变动请及时更新。"));
                    inviteData.add(new InviteBean("学业人脉", "此关系将影响您的学业、事业、财运等预测结果。若还在上学，完善同学数据可提升高达30%准确率。"));
                    inviteData.add(new InviteBean("工作人脉", "此关系将影响您的事业、财运预测结果。若有工作关系变动请及时更新。"));
                    inviteData.add(new InviteBean("认识的人", "此关系将影响您的随机运气，如机会、倒霉的契机等。"));
                    // Cards are indexed by item minus 2, in the same order getItemType uses: item
                    // 2 family (index 0), 3 friends, 4 schoolmates, 5 workmates, 6 acquaintances
                    // (index 4).
                    helper.setText(R.id.tv_relation_name, inviteData.get(item - 2).getRelationName());
                    helper.setText(R.id.tv_relation_desc, inviteData.get(item - 2).getRelationDescription());
                    helper.setOnClickListener(R.id.tv_invite, v -> {
                        ShareAllMenuPopupWindow shareMenuPopupWindow = new ShareAllMenuPopupWindow(getContext());
                        // Statistic keys follow the same item-minus-2 order, so the friends card
                        // (item 3) reports from_relationship_2.
                        String[] relationTypes = new String[]{
                                "from_relationship_1",
                                "from_relationship_2",
                                "from_relationship_3",
                                "from_relationship_4",
                                "from_relationship_5"

                        };
                        shareMenuPopupWindow.setSelectListener(type -> {
                            CommonUtils.shareStat(getContext(), mPresenter, relationTypes[item - 2], INSTANCE.getShareChannelType(type));
                            // WeChat goes through the mini-program share; any other platform is
                            // stored before createInviteImg, which reads it when the image is
                            // ready.
                            if (type == SHARE_MEDIA.WEIXIN) {
                                wechatShare();
                            } else {
                                selectShareMedia = type;
                                createInviteImg();
                            }
                        });
                        shareMenuPopupWindow.showAtLocation(mRootView, Gravity.BOTTOM, 0, 0);
                    });
                    break;
                case 2:
                    // Here item is the category id rather than a view type.
                    switch (item) {
                        case 1:
                            if (newPeople.isEmpty()) {
                                // Zeroing the size as well as hiding keeps a recycled row from
                                // leaving a gap; break leaves only the inner switch.
                                hideItem(helper.itemView);
                                break;
                            } else {
                                showItem(helper.itemView);
                            }
                            setupPeople(helper.getView(R.id.recyclerview), newPeople,null);
                            helper.setText(R.id.tv_contact_count, newPeople.size() + "人");
                            helper.itemView.setOnClickListener(v -> {
                                startActivity(new Intent(getContext(), NewPeopleActivity.class));
                            });
                            break;
                        case 2:
                            // Scrolling the strip to its end and tapping the card both open the
                            // full contact list with this title and type code; the codes 1, 4, 7,
                            // 5, 6 match the relationship_type values responseCallback groups by.
                            setupPeople(helper.getView(R.id.recyclerview), family, () -> ContactsActivity.startSelf(getContext(), "家人及亲戚", 1));
                            helper.itemView.setOnClickListener(v -> {
                                ContactsActivity.startSelf(getContext(), "家人及亲戚", 1);
                            });
                            // Count of people in this category with a pending remind; zero leaves
                            // the badge invisible.
                            setBadgeView(helper.getView(R.id.tv_number), getRemindCount(family));
                            helper.setText(R.id.tv_contact_category, "家人及亲戚");
                            helper.setText(R.id.tv_contact_count, family.size() + "人");
                            break;
                        case 3:
                            setupPeople(helper.getView(R.id.recyclerview), friends, () -> ContactsActivity.startSelf(getContext(), "恋人及亲密好友", 4));
                            helper.itemView.setOnClickListener(v -> {
                                ContactsActivity.startSelf(getContext(), "恋人及亲密好友", 4);
                            });
                            setBadgeView(helper.getView(R.id.tv_number), getRemindCount(friends));
                            helper.setText(R.id.tv_contact_category, "恋人及亲密好友");
                            helper.setText(R.id.tv_contact_count, friends.size() + "人");
                            break;
                        case 4:
                            setupPeople(helper.getView(R.id.recyclerview), schoolmate, () -> ContactsActivity.startSelf(getContext(), "学业人脉", 7));
                            helper.itemView.setOnClickListener(v -> {
                                ContactsActivity.startSelf(getContext(), "学业人脉", 7);
                            });
                            setBadgeView(helper.getView(R.id.tv_number), getRemindCount(schoolmate));
                            helper.setText(R.id.tv_contact_category, "学业人脉");
                            helper.setText(R.id.tv_contact_count, schoolmate.size() + "人");
                            break;
                        case 5:
                            setupPeople(helper.getView(R.id.recyclerview), workmate, () -> ContactsActivity.startSelf(getContext(), "工作人脉", 5));
                            helper.itemView.setOnClickListener(v -> {
                                ContactsActivity.startSelf(getContext(), "工作人脉", 5);
                            });
                            setBadgeView(helper.getView(R.id.tv_number), getRemindCount(workmate));
                            helper.setText(R.id.tv_contact_category, "工作人脉");
                            helper.setText(R.id.tv_contact_count, workmate.size() + "人");
                            break;
                        case 6:
                            setupPeople(helper.getView(R.id.recyclerview), know, () -> ContactsActivity.startSelf(getContext(), "认识的人", 6));
                            helper.itemView.setOnClickListener(v -> {
                                ContactsActivity.startSelf(getContext(), "认识的人", 6);
                            });
                            setBadgeView(helper.getView(R.id.tv_number), getRemindCount(know));
                            helper.setText(R.id.tv_contact_category, "认识的人");
                            helper.setText(R.id.tv_contact_count, know.size() + "人");
                            break;
                    }
                    break;
                // Type 3 repeats the new-people card with the same collapse-when-empty rule.
                case 3:
                    if (newPeople.isEmpty()) {
                        hideItem(helper.itemView);
                        break;
                    } else {
                        showItem(helper.itemView);
                    }
                    setupPeople(helper.getView(R.id.recyclerview), newPeople,null);
                    helper.setText(R.id.tv_contact_count, newPeople.size() + "人");
                    helper.itemView.setOnClickListener(v -> {
                        startActivity(new Intent(getContext(), NewPeopleActivity.class));
                    });
                    break;

            }

        }
    }

    /**
     * Shows progress and waits one second before rendering the QR image; the listener hides
     * progress and shares the bitmap to selectShareMedia, which must already be set. Only a
     * successful share sends the statistic.
     */
    private void createInviteImg() {
        showProgress();
        MyQrCodeView myQrCodeView = new MyQrCodeView(getContext());
        recyclerview.postDelayed(() -> {
            myQrCodeView.setListener(bitmap -> {
                hideProgress();
                UMImage umImage = new UMImage(getContext(), bitmap);
                new ShareAction(getActivity()).setPlatform(selectShareMedia)
                        .withMedia(umImage)
                        .setCallback(new UMShareListener() {
                            @Override
                            public void onStart(SHARE_MEDIA share_media) {

                            }

                            @Override
                            public void onResult(SHARE_MEDIA share_media) {
                                sendShareStat();
                            }

                            @Override
                            public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                            }

                            @Override
                            public void onCancel(SHARE_MEDIA share_media) {

                            }
                        })
                        .share();
            });
            // Rendering starts after the listener is attached, so the bitmap callback is in place
            // before the image exists.
            myQrCodeView.createImage();
        }, 1000);
    }

    /**
     * Share statistic under the "from_relationship" key for the platform stored in
     * selectShareMedia.
     */
    final void sendShareStat() {
        CommonUtils.shareStat(getContext(), mPresenter, "from_relationship", INSTANCE.getShareChannelType(selectShareMedia));
    }


    /**
     * Forwards to the calendar holder, which exists only after setupLuckyRelation has bound
     * section 6.
     */
    public void showSelectLuckyRelation(Calendar selectDate, int type) {
        calendarViewHolder.setSelectDateAndType(selectDate, type);
    }

    /**
     * Views of the date section, taken again on every bind of section 3.
     */
    private RecyclerView recyclerView;
    private RoundRelativeLayout rl_my_date_introduce;
    private RoundLinearLayout ll_my_date;
    private RoundRelativeLayout rl_invite;

    /**
     * Binds the date section: with no date objects only the intro card shows; otherwise a
     * five-column grid of objects shows and the share data is fetched, and the share button works
     * only once that data has arrived.
     */
    private void setupMyDate(BaseViewHolder helper) {
        rl_my_date_introduce = helper.getView(R.id.rl_my_date_introduce);
        ll_my_date = helper.getView(R.id.ll_my_date);
        rl_invite = helper.getView(R.id.rl_invite);
        recyclerView = helper.getView(R.id.recyclerview);
        rl_my_date_introduce.setOnClickListener(v -> MainActivity.instance.launch(MyDateTestActivity.class));
        rl_invite.setOnClickListener(v -> {  // 分享
            if (dateShareResp != null) {
                RelationshipNewFragment.this.showSharePop();
                RelationshipNewFragment.this.setShareCallback(share_media -> {
                    // A bitmap cached under "dateShare" is shared at once; otherwise a
                    // DateShareView is filled and rendered.
                    Bitmap bitmap = getBitmap("dateShare");
                    if (bitmap == null) {
                        showProgress();
                        DateShareView dateShareView = new DateShareView(getContext());

                        // Info line is gender text, age with its unit and constellation, separated
                        // by spaces.
                        dateShareView.getInfo().setText(INSTANCE.getGenderText() + " " + MyApp.getUser_2().getAge() + "岁" +
                                " " + MyApp.getUser_2().getConstellation());
                        GlideUtil.load(MyApp.getAppContext(), dateShareResp.getHeight(), dateShareView.getIvHeight());
                        GlideUtil.load(MyApp.getAppContext(), dateShareResp.getWeight(), dateShareView.getWeight());
                        GlideUtil.load(MyApp.getAppContext(), dateShareResp.getEducation(), dateShareView.getAcademic());
                        GlideUtil.load(MyApp.getAppContext(), dateShareResp.getTrade(), dateShareView.getIndustry());
                        GlideUtil.load(MyApp.getAppContext(), dateShareResp.getType(), dateShareView.getPrefer());

                        dateShareView.setQRCodeContent(dateShareResp.getUrl());
                        // The listener gets two renderings but only the black one is shared; the
                        // "from_appointment" statistic is sent only on this render path, not when
                        // the cached bitmap is used.
                        dateShareView.setListener((blackBitmap, whiteBitmap) -> {
                            hideProgress();
                            INSTANCE.imageShare(MainActivity.instance, blackBitmap, share_media, null);
                            CommonUtils.shareStat(getContext(), mPresenter, "from_appointment", INSTANCE.getShareChannelType(share_media));
                        });
                        // Rendering waits one second after the image loads are queued.
                        rl_invite.postDelayed(dateShareView::createImage, 1000);
                    } else {
                        INSTANCE.imageShare(MainActivity.instance, bitmap, share_media, null);
                    }
                });
            }
        });
        if (ListUtil.isNotEmpty(dateObjectsResp)) {
            rl_my_date_introduce.setVisibility(View.GONE);
            ll_my_date.setVisibility(View.VISIBLE);
            RVUtils.setGridLayout(recyclerView, getContext(), 5);
            ObjectAdapter objectAdapter = new ObjectAdapter(R.layout.item_advantage_person, dateObjectsResp);
            // Spacing is added only to a list with no decorations, so rebinding the row does not
            // stack it.
            if (recyclerView.getItemDecorationCount() <= 0) {
                gridSpaceItemDecoration = new GridSpaceItemDecoration(DensityUtil.dp2px(5F), DensityUtil.dp2px(7F));
                recyclerView.addItemDecoration(gridSpaceItemDecoration);
            }
            recyclerView.setAdapter(objectAdapter);
            // Refetched on every bind that has date objects, through the presenter's
            // subscriptions; a failed check keeps the previous value.
            mPresenter.addSubscription(HttpConnect.INSTANCE.dateShare().subscribe(new HttpSubscriber<BaseBean<DateShareResp>>(getContext()) {
                @Override
                public void onResponse(BaseBean<DateShareResp> objectBaseBean) {
                    if (CommonUtils.checkResp(objectBaseBean)) {
                        dateShareResp = objectBaseBean.getResult();
                    }
                }
            }));
        } else {
            rl_my_date_introduce.setVisibility(View.VISIBLE);
            ll_my_date.setVisibility(View.GONE);
        }


    }

    /**
     * Grid cell for a date object: colour code 2 gives a half pink ring, 3 a grey one, anything
     * else a full pink ring; a tap opens that object by user id.
     */
    private class ObjectAdapter extends BaseQuickAdapter<DateObject, BaseViewHolder> {
        public ObjectAdapter(int layoutResId, @Nullable List<DateObject> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, DateObject item) {
            switch (item.getColor()) {
                case 2:
                    helper.setBackgroundRes(R.id.rl_person, R.drawable.ic_header_circle_pink_half);
                    break;
                case 3:
                    helper.setBackgroundRes(R.id.rl_person, R.drawable.ic_header_circle_gray);
                    break;
                default:
                    helper.setBackgroundRes(R.id.rl_person, R.drawable.ic_header_circle_pink);
                    break;
            }
            GlideUtil.load(getContext(), item.getAvatar(), (ImageView) helper.getView(R.id.iv_header), R.color.colorEEE);
            helper.itemView.setOnClickListener(v -> {
                MyDateObjectActivity.startSelf(getContext(), item.getUser_id());
            });
        }
    }

    /**
     * Opens the invite share flow; created in setupLuckyRelation and attached to both invite
     * buttons.
     */
    private View.OnClickListener inviteClickListener;
    private RecyclerView newAddRecyclerview;
    private LuckyCircleView luckyCircleView;
    private LuckyCircleView.RelationHeader mHeaders;
    private LuckyCircleView.ClickListener lcvClickListener;
    /**
     * Five category badges of the lucky section; currentSelected is the highlighted one, cleared
     * before another is selected.
     */
    private RelationTypeBadgeView bvFamily, bvFriends, bvClassmate, bvWorkmate, bvKnow, currentSelected;
    private View.OnClickListener bvClickListener;
    private LinearLayout llLucky, llNoLucky, llRelationBadges, llTopList,llLuckyNoRelationship,llNewAddPeople;
    private RoundFrameLayout noInfo;
    private ImageView ivHeader, ivHeader2, prev, next,ivAddRelation;
    private RelativeLayout rlLuckyCalendar;
    private TextView tvNoRelationLucky, tvDate, tvTopCount, newAddCount,tvTopTitle;

    /**
     * Position 1 uses the default ad list and 2 the middle list; updateView adds sections 4 and 5
     * only when getAdvertResp is set and the list is non-empty, which this method relies on.
     */
    private void setAdBanner(BaseViewHolder helper, int position) {
        RecyclerView testRecyclerview = helper.getView(R.id.recyclerview);
        RVUtils.setLinearLayout(testRecyclerview, getContext());
        ViewUtils.setViewMargin(testRecyclerview, -1, -1, -1, -20);
        List<GetAdvertResp.Ad> adData = new ArrayList<>();
        if (position == 1) {
            adData.addAll(getAdvertResp.getDefult());
        } else if (position == 2) {
            adData.addAll(getAdvertResp.getMiddle());
        }
        AdBannerAdapter adBannerAdapter = new AdBannerAdapter(getContext(), R.layout.item_ad_banner, adData);
        // Spacing is added once per RecyclerView so rebinding does not stack decorations.
        if (testRecyclerview.getItemDecorationCount() == 0) {
            testRecyclerview.addItemDecoration(new SpaceItemDecoration(0, DensityUtil.dp2px(20F)));
        }
        testRecyclerview.setAdapter(adBannerAdapter);
    }

    private FrameLayout badge;
    private RoundFrameLayout flFamily, flFriend, flClassmate, flWorkmate, flKnow;
    private TodayRelationDialog todayRelationDialog;
    private TextView tvInviteFriends, tvInviteFriends2;
    private DayShipmentResp dayShipmentResp;
    /**
     * Makes the first onResume refresh even when the tab is not user-visible.
     */
    private boolean inited;

    /**
     * Number of categorised people excluding new ones; zero swaps the header's top list for the
     * add-relation image.
     */
    private int relationCountExcludeNew;
    private RecyclerView topRecyclerview;
    private PeopleAdapter topListAdapter;
    /**
     * Selected date and period type for the lucky query; the type is 3 for day, 2 for month and 1
     * for year, matching timeType.
     */
    private Calendar mSelectDate, mSelectDateRelation;
    private int mCurrentType, mCurrentTypeRelation;
    private SmallLuckyCircleView smallLuckyCircleView;
    private QBadgeView badgeViewNewAdd;

    /**
     * Outer section adapter; sections 4 and 5 share the banner layout but keep separate view types
     * so convert knows which ad list to show.
     */
    private class MultiDelegateAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
        public MultiDelegateAdapter() {
            super(null);
            setMultiTypeDelegate(new MultiTypeDelegate<Integer>() {
                @Override
                protected int getItemType(Integer item) {
                    return item;
                }
            });


            getMultiTypeDelegate().registerItemType(1, R.layout.tab_relationship_head_new)
                    .registerItemType(2, R.layout.tab_relationship_body)
                    .registerItemType(3, R.layout.tab_analyse_date)
                    .registerItemType(4, R.layout.tab_ad_banner)
                    .registerItemType(5, R.layout.tab_ad_banner)
                    .registerItemType(6, R.layout.tab_analyse_lucky_relation);
        }

        @Override
        protected void convert(BaseViewHolder helper, Integer item) {
            switch (helper.getItemViewType()) {
                case 1:
                    setupHeader(helper);
                    break;
                case 2:
                    setupRelationList(helper.getView(R.id.recyclerview));
                    break;
                case 3:
                    setupMyDate(helper);
                    break;
                case 4:
                    setAdBanner(helper, 1);
                    break;
                case 5:
                    setAdBanner(helper, 2);
                    break;
                case 6:
                    setupLuckyRelation(helper);
                    break;
            }
        }
    }

    /**
     * Binds the header: a fresh PeopleAdapter over the shared topListData, the new-people strip
     * and its badge, then fills the top list. New people use R.id.recyclerview and the top list
     * uses recyclerview2.
     */
    private void setupHeader(BaseViewHolder helper) {
        llTopList = helper.getView(R.id.ll_top_list);

        tvTopTitle = helper.getView(R.id.tv_title);
        tvTopCount = helper.getView(R.id.tv_count);
        ivAddRelation = helper.getView(R.id.iv_add_relation);
        topRecyclerview = helper.getView(R.id.recyclerview2);
        RVUtils.setLinearLayoutHORIZONTAL(topRecyclerview, getContext());
        topListAdapter = new PeopleAdapter(R.layout.item_people_horizontal, topListData);
        topRecyclerview.setAdapter(topListAdapter);
        if (topRecyclerview.getItemDecorationCount() <= 0) {
            topRecyclerview.addItemDecoration(new HorizontalSpaceItemDecoration(14, 20, true));
        }

        tabbarView = helper.getView(R.id.tabbarView);
        tabbarView.setCurrentTab(TabbarView.TAB_RELATION);
        llNewAddPeople = helper.getView(R.id.ll_new_add);
        newAddRecyclerview = helper.getView(R.id.recyclerview);
        newAddCount = helper.getView(R.id.tv_contact_count);

        // Badge is attached to the new-people count text; updateNewAddPeopleView sets its number
        // later.
        badgeViewNewAdd = (QBadgeView) ViewUtils.badgeViewInject(getContext(), helper.getView(R.id.tv_contact_count), 0, Gravity.END | Gravity.CENTER_VERTICAL);

        if (newPeople.size() > 0) {
            llNewAddPeople.setVisibility(View.VISIBLE);
            setupPeople(newAddRecyclerview, newPeople,null);
            TabbarView.showRelationRedPoint(true);
        } else {
            llNewAddPeople.setVisibility(View.GONE);
            TabbarView.showRelationRedPoint(false);
        }

        // Covers data that arrived before the header was bound.
        updateTopList();
    }

    /**
     * Called from both responseCallback and setupHeader, so it returns until data and header views
     * both exist. It lists categorised people with a pending remind, or, when there are none, the
     * ten newest categorised people.
     */
    private void updateTopList() {
        if (relationshipData == null || llTopList == null) return;
        ivAddRelation.setVisibility(relationCountExcludeNew == 0 ? View.VISIBLE : View.GONE);
        llTopList.setVisibility(relationCountExcludeNew == 0 ? View.GONE : View.VISIBLE);
        // The add-relation image opens the sample report.
        ivAddRelation.setOnClickListener(v -> {
            INSTANCE.gotoSampleReport(getContext());
        });
        if (relationCountExcludeNew > 0) {
            // topListData is the list the adapter holds, so it is cleared and refilled in place
            // instead of replaced.
            topListData.clear();
            for (RelationshipResp.RelationshipBean item : relationshipData) {
                if (item.getRelationship() != 0 && item.getRemind_type() > 0) {
                    topListData.add(item);
                }
            }

            if (ListUtil.isNotEmpty(topListData)) {
                tvTopTitle.setText("关系报告更新");
                tvTopCount.setVisibility(View.VISIBLE);
                tvTopCount.setText(topListData.size() + "人");
                topListAdapter.notifyDataSetChanged();
            } else {
                tvTopTitle.setText("最新添加的人脉");
                tvTopCount.setVisibility(View.GONE);
                topListData.clear();
                for (RelationshipResp.RelationshipBean item : relationshipData) {
                    if (item.getRelationship() != 0) {
                        topListData.add(item);
                    }
                }
                // Newest first by descending id, e.g. ids 5, 12, 8 become 12, 8, 5.
                Collections.sort(topListData, (o1, o2) -> o2.getId() - o1.getId());
                if (topListData.size() > 10) {
                    // trim in place so the adapter, which holds this list, sees the limit
                    topListData.subList(10, topListData.size()).clear();
                }
                topListAdapter.notifyDataSetChanged();
            }
        }


    }


    /**
     * Uses header views captured in setupHeader. It shows the new-people strip and pushes its
     * count to the badge, tab bar, toolbar and an EventBus RemindEvent (action 1 with the number,
     * position 2), or clears them with action 2 when nobody is new.
     */
    private void updateNewAddPeopleView() {


        if (newPeople.size() > 0) {
            llNewAddPeople.setVisibility(View.VISIBLE);
            setupPeople(newAddRecyclerview, newPeople,null);
            badgeViewNewAdd.setBadgeNumber(newPeople.size());
            TabbarView.setTabNumber(TabbarView.TAB_RELATION, newPeople.size());
            ToolbarView.setTabNumber(ToolbarView.TAB_RELATION, newPeople.size());
            EventBus.getDefault().post(new MainActivity.RemindEvent().setAction(1).setNumber(newPeople.size()).setPosition(2));

            llNewAddPeople.setOnClickListener(v -> {
                startActivity(new Intent(getContext(), NewPeopleActivity.class));
            });

        } else {
            llNewAddPeople.setVisibility(View.GONE);
            TabbarView.setTabNumber(TabbarView.TAB_RELATION, 0);
            ToolbarView.setTabNumber(ToolbarView.TAB_RELATION, 0);
            EventBus.getDefault().post(new MainActivity.RemindEvent().setAction(2).setPosition(2));
        }

    }

    /**
     * Fills the inner list with categories 2 to 6 and keeps the new adapter in a field so
     * responseCallback can refresh it when people are regrouped.
     */
    private void setupRelationList(RecyclerView recyclerView) {
        ViewUtils.setViewBottomMargin(recyclerView, 10);
        RVUtils.setLinearLayout(recyclerView, getContext());
        ArrayList<Integer> items = new ArrayList<>();
        items.add(2);
        items.add(3);
        items.add(4);
        items.add(5);
        items.add(6);
        relationMultiDelegateAdapter = new RelationMultiDelegateAdapter();
        relationMultiDelegateAdapter.addData(items);
        if (recyclerView.getItemDecorationCount() <= 0) {
            recyclerView.addItemDecoration(new RelationshipItemDecoration(DensityUtil.dp2px(getContext(), 20F)));
        }
        recyclerView.setAdapter(relationMultiDelegateAdapter);
    }


    /**
     * Views in RecyclerView rows are reused, so the zero size here and the restored size in
     * showItem must stay paired, or a reused row keeps the wrong height.
     */
    private void hideItem(View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        view.setVisibility(View.GONE);
        lp.width = 0;
        lp.height = 0;
        view.setLayoutParams(lp);
    }

    private void showItem(View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        view.setLayoutParams(lp);
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Rounded grey outline; INVISIBLE instead of GONE keeps the badge's space in the card when the
     * count is zero.
     */
    private void setBadgeView(TextView textView, int remainCount) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setStroke(DensityUtil.dp2px(MyApp.getAppContext(), 1F), 0xFFCCCCCC);
        drawable.setCornerRadius(DensityUtil.dp2px(MyApp.getAppContext(), 9F));
        textView.setBackground(drawable);


        textView.setText(remainCount + "人有更新");
        textView.setVisibility(remainCount > 0 ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Counts entries with a positive remind_type, e.g. remind types 0, 2, 3 give 2.
     */
    private int getRemindCount(ArrayList<RelationshipResp.RelationshipBean> relationshipBeans) {
        int i = 0;
        for (RelationshipResp.RelationshipBean item : relationshipBeans) {
            if (item.getRemind_type() > 0) {
                i++;
            }
        }
        return i;
    }

    private void wechatShare() {
        INSTANCE.wxMiniProgramLoginShare(getActivity(), recyclerview);
    }

    /**
     * Buckets rebuilt in place by responseCallback; adapters and the lucky section read these same
     * list objects.
     */
    private ArrayList<RelationshipResp.RelationshipBean> newPeople = new ArrayList<>();
    private ArrayList<RelationshipResp.RelationshipBean> family = new ArrayList<>();
    private ArrayList<RelationshipResp.RelationshipBean> friends = new ArrayList<>();
    private ArrayList<RelationshipResp.RelationshipBean> workmate = new ArrayList<>();
    private ArrayList<RelationshipResp.RelationshipBean> know = new ArrayList<>();
    private ArrayList<RelationshipResp.RelationshipBean> schoolmate = new ArrayList<>();
    /**
     * Raw list from the last successful response, null until the first one.
     */
    private List<RelationshipResp.RelationshipBean> relationshipData;
    /**
     * Backing list owned by topListAdapter, only ever mutated in place.
     */
    private List<RelationshipResp.RelationshipBean> topListData = new ArrayList<>();

    /**
     * Scans every type's sub-types for an id equal to the person's relationship; break leaves only
     * the inner loop, so a later match would overwrite, and no match returns "". Needs
     * appConfigBean, which is set before relationships are requested.
     */
    private String getRelationTypeName(RelationshipResp.RelationshipBean item) {
        String result = "";
        for (AppConfigBean.Config.RelationshipType type : appConfigBean.getConfig().getRelationshipType()) {
            for (AppConfigBean.Config.RelationshipType.SubTypeList sub : type.getSub_type_list()) {
                if (item.getRelationship() == sub.getSub_type_id()) {
                    result = sub.getSub_type_name();
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Last strip adapter built by setupPeople, replaced on each call.
     */
    private PeopleAdapter peopleAdapter;

    /**
     * Each call builds a new adapter over the given bucket, resets the spacing to 20dp, and
     * installs a scroll listener that calls listener when the user scrolls right to the end; a
     * null listener does nothing.
     */
    private void setupPeople(RecyclerView recyclerView, List<RelationshipResp.RelationshipBean> data, LoadMoreListener listener) {
        RVUtils.setLinearLayoutHORIZONTAL(recyclerView, getContext());
        peopleAdapter = new PeopleAdapter(R.layout.item_people_horizontal, data);
        for (int i = 0; i < recyclerView.getItemDecorationCount(); i++) {
            recyclerView.removeItemDecorationAt(i);
        }
        recyclerView.addItemDecoration(new HorizontalSpaceItemDecoration(DensityUtil.dp2px(getContext(), 20F)));
        recyclerView.setAdapter(peopleAdapter);
        CustomScrollListener customScrollListener = new CustomScrollListener();
        customScrollListener.setLoadMoreListener(listener);
        // This setter holds a single listener, so rebinding replaces rather than accumulates
        // listeners.
        recyclerView.setOnScrollListener(customScrollListener);
    }

    /**
     * Groups people by relationship_type: 0 new, 1 to 3 family, 4 friends, 5 workmates, 6
     * acquaintances, 7 schoolmates; other types appear in no bucket. Adverts are requested whether
     * or not the check passed.
     */
    @Override
    public void responseCallback(BaseBean<RelationshipResp> data) {
        if (CommonUtils.checkResp(data)) {
            newPeople.clear();
            family.clear();
            friends.clear();
            workmate.clear();
            know.clear();
            schoolmate.clear();
            relationshipData = data.getResult().getData();
            for (RelationshipResp.RelationshipBean item : relationshipData) {
                if (item.getRelationship_type() == 0) {
                    newPeople.add(item);
                } else if (item.getRelationship_type() == 1 || item.getRelationship_type() == 2 || item.getRelationship_type() == 3) {
                    family.add(item);
                } else if (item.getRelationship_type() == 4) {
                    friends.add(item);
                } else if (item.getRelationship_type() == 5) {
                    workmate.add(item);
                } else if (item.getRelationship_type() == 6) {
                    know.add(item);
                } else if (item.getRelationship_type() == 7) {
                    schoolmate.add(item);
                }
            }

            // Moves people with pending reminds to the front of each category; new people keep
            // server order.
            remindTypeSort(family);
            remindTypeSort(friends);
            remindTypeSort(workmate);
            remindTypeSort(know);
            remindTypeSort(schoolmate);

            // E.g. 3 family, 2 friends and no others give 5.
            relationCountExcludeNew = family.size() + friends.size() + workmate.size() + know.size() + schoolmate.size();

            // Null until section 2 has been bound once.
            if (relationMultiDelegateAdapter != null)
                relationMultiDelegateAdapter.notifyDataSetChanged();

            updateNewAddPeopleView();

            updateTopList();

        }
        // Date objects are requested only after a valid advert response, so updateView sees both;
        // if the advert check fails, the section list stays as it was.
        mPresenter.addSubscription(HttpConnect.INSTANCE.getAdvert(3)
                .subscribe(new HttpSubscriber<BaseBean<GetAdvertResp>>(getContext()) {
                    @Override
                    public void onResponse(BaseBean<GetAdvertResp> getAdvertRespBaseBean) {
                        if (CommonUtils.checkResp(getAdvertRespBaseBean)) {
                            getAdvertResp = getAdvertRespBaseBean.getResult();
                            mPresenter.addSubscription(HttpConnect.INSTANCE.getDateObject().subscribe(new HttpSubscriber<BaseBean<List<DateObject>>>(getContext()) {
                                @Override
                                public void onResponse(BaseBean<List<DateObject>> dateObject) {
                                    if (CommonUtils.checkResp(dateObject)) {
                                        dateObjectsResp = dateObject.getResult();
                                        updateView();
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    // A failed date-object request still rebuilds the sections,
                                    // using whatever dateObjectsResp held before.
                                    updateView();
                                }
                            }));
                        }
                    }
                }));

    }

    /**
     * Fixed order: header, default banner if any, lucky relation, date, middle banner if any,
     * category list; e.g. with only middle ads the list becomes 1, 6, 3, 5, 2. The same list
     * instance is cleared and handed back to the adapter.
     */
    private void updateView() {
        data.clear();
        data.add(1);
        if (getAdvertResp != null && ListUtil.isNotEmpty(getAdvertResp.getDefult()))
            data.add(4);
        data.add(6);
        data.add(3);
        if (getAdvertResp != null && ListUtil.isNotEmpty(getAdvertResp.getMiddle()))
            data.add(5);
        data.add(2);

        multiDelegateAdapter.setNewData(data);
    }

    /**
     * Stable partition in place: entries with remind_type above 0 first, each group keeping its
     * order, e.g. A0, B2, C0, D1 becomes B2, D1, A0, C0. The adapters keep the same list objects.
     */
    private void remindTypeSort(ArrayList<RelationshipResp.RelationshipBean> relationshipBeans) {
        if (ListUtil.isNotEmpty(relationshipBeans)) {
            ArrayList<RelationshipResp.RelationshipBean> remindBeans = new ArrayList<>();
            for (RelationshipResp.RelationshipBean item : relationshipBeans) {
                if (item.getRemind_type() > 0) {
                    remindBeans.add(item);
                }
            }
            relationshipBeans.removeAll(remindBeans);
            remindBeans.addAll(relationshipBeans);
            relationshipBeans.clear();
            relationshipBeans.addAll(remindBeans);
        }
    }

    @Override
    protected void onFirstUserVisible() {
        MyLogger.d("onFirstUserVisible");
        INSTANCE.showStatusbar(MainActivity.instance);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!getUserVisibleHint() && inited) return;
        inited = true;
        onRefresh();
    }

    /**
     * Starts the config, then relationships, then adverts, then date objects chain.
     */
    private void onRefresh() {
        mPresenter.getAppConfig();

    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        INSTANCE.showStatusbar(MainActivity.instance);
        onRefresh();
    }

    @Override
    public void getAppConfigResp(BaseBean<AppConfigBean> data) {
        if (CommonUtils.checkResp(data)) {
            appConfigBean = data.getResult();
            MyApp.setAppConfig(appConfigBean);
            mPresenter.getRelationshipByType(0);
        }
    }

    // Lucky Relation

    private void getDayShipmentForRelation() {
        // Date is formatted with TimeUtils.DATE_FORMAT and the period word comes from timeType,
        // which only setupLuckyRelation fills. The result drives updateLuckyCircle.
        addSubscription(HttpConnect.INSTANCE.getDayShipment(TimeUtils.getTime(mSelectDateRelation.getTimeInMillis(), TimeUtils.DATE_FORMAT), timeType.get(mCurrentTypeRelation)).subscribe(new HttpSubscriber<BaseBean<DayShipmentResp>>(getContext()) {
            @Override
            public void onResponse(BaseBean<DayShipmentResp> result) {
                if (CommonUtils.checkResp(result)) {
                    dayShipmentResp = result.getResult();
                    updateLuckyCircle();
                }

            }
        }));
    }

    /**
     * True only when all five groups (family, friend, work, common, education) report a total of
     * zero or less.
     */
    private boolean isLuckyRelationEmpty() {
        return dayShipmentResp.getFriend_list().get("family").getAll_total() <= 0 &&
                dayShipmentResp.getFriend_list().get("friend").getAll_total() <= 0 &&
                dayShipmentResp.getFriend_list().get("work").getAll_total() <= 0 &&
                dayShipmentResp.getFriend_list().get("common").getAll_total() <= 0 &&
                dayShipmentResp.getFriend_list().get("education").getAll_total() <= 0;
    }

    /**
     * Semi-transparent greys for badges of groups without people.
     */
    private static final int TEXT_GRAY = 0x80666666;
    private static final int BAR_GRAY = 0x80999999;

    /**
     * Checks four keys in fixed order and keeps a new one only on a strictly higher score, so ties
     * go to the earlier key, e.g. scores 3, 5, 5, 1 choose the second key. No positive score
     * returns "".
     */
    private String getBestLucky(HashMap<String, Integer> result) {
        String targetMsg = "";
        int targetScore = 0;
        if (result.get("事业") > targetScore) {
            targetMsg = "事业";
            targetScore = result.get("事业");
        }
        if (result.get("金钱") > targetScore) {
            targetMsg = "金钱";
            targetScore = result.get("金钱");
        }
        if (result.get("爱情") > targetScore) {
            targetMsg = "爱情";
            targetScore = result.get("爱情");
        }
        if (result.get("健康") > targetScore) {
            targetMsg = "健康";
            targetScore = result.get("健康");
        }
        if (targetScore <= 0) {
            return "";
        }
        return targetMsg;
    }

    /**
     * Clears all twenty quadrant lists, then puts each person's avatar in a quadrant by best key:
     * first key top-right, second bottom-right, third top-left, fourth bottom-left, none skipped.
     * Server groups map as family, friend, education→classmate, work→workmate, common→know.
     */
    private void setLucyCircleViewData() {
        mHeaders.family.topLeft.clear();
        mHeaders.family.topRight.clear();
        mHeaders.family.bottomLeft.clear();
        mHeaders.family.bottomRight.clear();
        mHeaders.friends.topLeft.clear();
        mHeaders.friends.topRight.clear();
        mHeaders.friends.bottomLeft.clear();
        mHeaders.friends.bottomRight.clear();
        mHeaders.classmate.topLeft.clear();
        mHeaders.classmate.topRight.clear();
        mHeaders.classmate.bottomLeft.clear();
        mHeaders.classmate.bottomRight.clear();
        mHeaders.workmate.topLeft.clear();
        mHeaders.workmate.topRight.clear();
        mHeaders.workmate.bottomLeft.clear();
        mHeaders.workmate.bottomRight.clear();
        mHeaders.know.topLeft.clear();
        mHeaders.know.topRight.clear();
        mHeaders.know.bottomLeft.clear();
        mHeaders.know.bottomRight.clear();

        DayShipmentResp.RelationInfluence familyRelation = dayShipmentResp.getFriend_list().get("family");
        if (ListUtil.isNotEmpty(familyRelation.getList())) {
            for (DayShipmentResp.People people : familyRelation.getList()) {
                String bestLucky = getBestLucky(people.getInfluence_num());
                if (bestLucky.equals("事业")) {
                    mHeaders.family.topRight.add(people.getAvatar());
                } else if (bestLucky.equals("金钱")) {
                    mHeaders.family.bottomRight.add(people.getAvatar());
                } else if (bestLucky.equals("爱情")) {
                    mHeaders.family.topLeft.add(people.getAvatar());
                } else if (bestLucky.equals("健康")) {
                    mHeaders.family.bottomLeft.add(people.getAvatar());
                }
            }
        }

        DayShipmentResp.RelationInfluence friendRelation = dayShipmentResp.getFriend_list().get("friend");
        if (ListUtil.isNotEmpty(friendRelation.getList())) {
            for (DayShipmentResp.People people : friendRelation.getList()) {
                String bestLucky = getBestLucky(people.getInfluence_num());
                if (bestLucky.equals("事业")) {
                    mHeaders.friends.topRight.add(people.getAvatar());
                } else if (bestLucky.equals("金钱")) {
                    mHeaders.friends.bottomRight.add(people.getAvatar());
                } else if (bestLucky.equals("爱情")) {
                    mHeaders.friends.topLeft.add(people.getAvatar());
                } else if (bestLucky.equals("健康")) {
                    mHeaders.friends.bottomLeft.add(people.getAvatar());
                }
            }
        }

        DayShipmentResp.RelationInfluence educationRelation = dayShipmentResp.getFriend_list().get("education");
        if (ListUtil.isNotEmpty(educationRelation.getList())) {
            for (DayShipmentResp.People people : educationRelation.getList()) {
                String bestLucky = getBestLucky(people.getInfluence_num());
                if (bestLucky.equals("事业")) {
                    mHeaders.classmate.topRight.add(people.getAvatar());
                } else if (bestLucky.equals("金钱")) {
                    mHeaders.classmate.bottomRight.add(people.getAvatar());
                } else if (bestLucky.equals("爱情")) {
                    mHeaders.classmate.topLeft.add(people.getAvatar());
                } else if (bestLucky.equals("健康")) {
                    mHeaders.classmate.bottomLeft.add(people.getAvatar());
                }
            }
        }

        DayShipmentResp.RelationInfluence workRelation = dayShipmentResp.getFriend_list().get("work");
        if (ListUtil.isNotEmpty(workRelation.getList())) {
            for (DayShipmentResp.People people : workRelation.getList()) {
                String bestLucky = getBestLucky(people.getInfluence_num());
                if (bestLucky.equals("事业")) {
                    mHeaders.workmate.topRight.add(people.getAvatar());
                } else if (bestLucky.equals("金钱")) {
                    mHeaders.workmate.bottomRight.add(people.getAvatar());
                } else if (bestLucky.equals("爱情")) {
                    mHeaders.workmate.topLeft.add(people.getAvatar());
                } else if (bestLucky.equals("健康")) {
                    mHeaders.workmate.bottomLeft.add(people.getAvatar());
                }
            }
        }

        DayShipmentResp.RelationInfluence knowRelation = dayShipmentResp.getFriend_list().get("common");
        if (ListUtil.isNotEmpty(knowRelation.getList())) {
            for (DayShipmentResp.People people : knowRelation.getList()) {
                String bestLucky = getBestLucky(people.getInfluence_num());
                if (bestLucky.equals("事业")) {
                    mHeaders.know.topRight.add(people.getAvatar());
                } else if (bestLucky.equals("金钱")) {
                    mHeaders.know.bottomRight.add(people.getAvatar());
                } else if (bestLucky.equals("爱情")) {
                    mHeaders.know.topLeft.add(people.getAvatar());
                } else if (bestLucky.equals("健康")) {
                    mHeaders.know.bottomLeft.add(people.getAvatar());
                }
            }
        }

        // The view update goes through the activity's UI thread, which runs it at once when
        // already called there.
        MainActivity.instance.runOnUiThread(() -> {
            luckyCircleView.setHeadData(mHeaders);
            smallLuckyCircleView.setHeadData(mHeaders);
        });
    }

    /**
     * Builds the empty message from the date label: day mode uses a today or that-day word, month
     * mode removes the this-year prefix from tvDate, and year mode keeps tvDate as shown. A null
     * view uses the general contacts word; otherwise the badge's display name.
     */
    private void updateNoLuckyMsg(View view) {
        String formatDate = tvDate.getText().toString();
        if (mCurrentTypeRelation == 3) {
            if (TimeUtils.isToday(mSelectDateRelation)) {
                formatDate = "今日";
            } else {
                formatDate = "当日";
            }
        } else if (mCurrentTypeRelation == 2) {
            formatDate = formatDate.replace("今年", "");
        }

        if (view == null) {
            tvNoRelationLucky.setText(getString(R.string.no_relation_lucky_msg, formatDate, "人脉"));
        } else {
            tvNoRelationLucky.setText(getString(R.string.no_relation_lucky_msg, formatDate, badgeViewTypeMap2.get(view)));
        }

    }

    /**
     * Returns until section 6 is bound, and when nobody is categorised, because
     * updataLuckyRelationState owns that layout.
     */
    private void updateLuckyCircle() {
        if(llLuckyNoRelationship==null) return;

        if (family.size() + friends.size() + schoolmate.size() + workmate.size() + know.size() == 0) return;

        // With no totals in any group the badges become unclickable, the selection is cleared and
        // the no-lucky panel shows. Both branches set the same calendar height, which differs from
        // the no-relationship layout.
        if (isLuckyRelationEmpty()) {
            llLuckyNoRelationship.setVisibility(View.GONE);
            INSTANCE.setViewHeight(rlLuckyCalendar,411);
            badge.setVisibility(View.GONE);
            noInfo.setVisibility(View.VISIBLE);
            calendarViewHolder.processPrevNextBtn();
            switchView.setCanClick(true);

            llLucky.setVisibility(View.GONE);
            llNoLucky.setVisibility(View.VISIBLE);
            llRelationBadges.setVisibility(View.VISIBLE);
            if (currentSelected != null)
                currentSelected.setSelect(false);
            updateNoLuckyMsg(null);
            // Quadrants are rebuilt even here so the circles drop the previous period's heads.
            setLucyCircleViewData();
            // -1 clears the small circle's selection.
            smallLuckyCircleView.setSelectedType(-1);

            bvFamily.setOnClickListener(null);
            bvFriends.setOnClickListener(null);
            bvClassmate.setOnClickListener(null);
            bvWorkmate.setOnClickListener(null);
            bvKnow.setOnClickListener(null);
            GlideUtil.load(getContext(), MyApp.getUser_2().getAvatar(), ivHeader, R.color.colorEEE);

            tvInviteFriends.setOnClickListener(inviteClickListener);

        } else {
            llLuckyNoRelationship.setVisibility(View.GONE);
            INSTANCE.setViewHeight(rlLuckyCalendar,411);
            badge.setVisibility(View.VISIBLE);
            noInfo.setVisibility(View.GONE);
            calendarViewHolder.processPrevNextBtn();
            switchView.setCanClick(true);
            llLucky.setVisibility(View.VISIBLE);
            llNoLucky.setVisibility(View.GONE);
            llRelationBadges.setVisibility(View.VISIBLE);
            tvInviteFriends.setOnClickListener(inviteClickListener);
            setLucyCircleViewData();



            bvFamily.setOnClickListener(bvClickListener);
            bvFriends.setOnClickListener(bvClickListener);
            bvClassmate.setOnClickListener(bvClickListener);
            bvWorkmate.setOnClickListener(bvClickListener);
            bvKnow.setOnClickListener(bvClickListener);
            int position = -1;
            // Maps the server's biggest group to a badge position; an unknown key leaves -1, which
            // the default branch treats as family.
            switch (dayShipmentResp.getMax_list_key()) {
                case "family":
                    position = 0;
                    break;
                case "friend":
                    position = 2;
                    break;
                case "work":
                    position = 4;
                    break;
                case "common":
                    position = 5;
                    break;
                case "education":
                    position = 3;
                    break;
            }
            switch (position) {
                default:
                    // performClick runs bvClickListener, which highlights the badge, selects its
                    // circle segment, switches the panels and redraws the proportion bar.
                    bvFamily.performClick();
                    break;
                case 2:
                    bvFriends.performClick();
                    break;
                case 3:
                    bvClassmate.performClick();
                    break;
                case 4:
                    bvWorkmate.performClick();
                    break;
                case 5:
                    bvKnow.performClick();
                    break;
            }
            luckyCircleView.setClickListener(lcvClickListener);
        }
        // Runs after either branch so badge colours match the new data.
        updateBadgeViewState();
    }

    /**
     * Greys a group's badge when its list is empty while other groups have totals; when every
     * group is empty all badges keep their own colours. The acquaintance badge also gets a
     * selected text colour, white when greyed.
     */
    private void updateBadgeViewState() {
        if (dayShipmentResp.getFriend_list().get("family").getList().size() <= 0 && !isLuckyRelationEmpty()) {
            bvFamily.setTextColor(TEXT_GRAY);
            bvFamily.setBarColor(BAR_GRAY);
        } else {
            bvFamily.setTextColor(badgeViewColorMap.get(bvFamily).textColor);
            bvFamily.setBarColor(badgeViewColorMap.get(bvFamily).barColor);
        }

        if (dayShipmentResp.getFriend_list().get("friend").getList().size() <= 0 && !isLuckyRelationEmpty()) {
            bvFriends.setTextColor(TEXT_GRAY);
            bvFriends.setBarColor(BAR_GRAY);
        } else {
            bvFriends.setTextColor(badgeViewColorMap.get(bvFriends).textColor);
            bvFriends.setBarColor(badgeViewColorMap.get(bvFriends).barColor);
        }

        if (dayShipmentResp.getFriend_list().get("work").getList().size() <= 0 && !isLuckyRelationEmpty()) {
            bvWorkmate.setTextColor(TEXT_GRAY);
            bvWorkmate.setBarColor(BAR_GRAY);
        } else {
            bvWorkmate.setTextColor(badgeViewColorMap.get(bvWorkmate).textColor);
            bvWorkmate.setBarColor(badgeViewColorMap.get(bvWorkmate).barColor);
        }

        if (dayShipmentResp.getFriend_list().get("common").getList().size() <= 0 && !isLuckyRelationEmpty()) {
            bvKnow.setTextColor(TEXT_GRAY);
            bvKnow.setBarColor(BAR_GRAY);
            bvKnow.setSelectTextColor(Color.WHITE);
        } else {
            bvKnow.setTextColor(badgeViewColorMap.get(bvKnow).textColor);
            bvKnow.setSelectTextColor(badgeViewColorMap.get(bvKnow).textColor);
            bvKnow.setBarColor(badgeViewColorMap.get(bvKnow).barColor);
        }

        if (dayShipmentResp.getFriend_list().get("education").getList().size() <= 0 && !isLuckyRelationEmpty()) {
            bvClassmate.setTextColor(TEXT_GRAY);
            bvClassmate.setBarColor(BAR_GRAY);
        } else {
            bvClassmate.setTextColor(badgeViewColorMap.get(bvClassmate).textColor);
            bvClassmate.setBarColor(badgeViewColorMap.get(bvClassmate).barColor);
        }

    }

    /**
     * Text and bar colour pair restored when a badge is not greyed.
     */
    private class BadgeViewColor {
        public int textColor;
        public int barColor;

        public BadgeViewColor(int textColor, int barColor) {
            this.textColor = textColor;
            this.barColor = barColor;
        }
    }

    /**
     * Must run before setLucyCircleViewData, which clears every group's quadrant lists.
     */
    private void initCircleData() {
        mHeaders = new LuckyCircleView.RelationHeader();
        mHeaders.know = new LuckyCircleView.HeaderURL();
        mHeaders.workmate = new LuckyCircleView.HeaderURL();
        mHeaders.classmate = new LuckyCircleView.HeaderURL();
        mHeaders.friends = new LuckyCircleView.HeaderURL();
        mHeaders.family = new LuckyCircleView.HeaderURL();
    }

    /**
     * Registers the share callback before showing the menu. WeChat with the user's mini switch at
     * 1 uses the mini-program share; otherwise the invite image is rendered once, cached in
     * inviteImg and reused.
     */
    private void invitePeople() {
        setShareCallback(media -> {
            CommonUtils.shareStat(getContext(), mPresenter, "from_relationship_0", INSTANCE.getShareChannelType(media));
            if (media == SHARE_MEDIA.WEIXIN && MyApp.getUser_2().getMini_switch() == 1) {
                INSTANCE.wxMiniProgramShare(getActivity(), null, R.drawable.wx_miniprogram_lucky_invite, "我能给你带来什么好运？", INSTANCE.getRelationPath(), null);
            } else {
                if (inviteImg == null) {
                    LuckyInviteShareView shareView = new LuckyInviteShareView(getContext());
                    String url = luckShareUrl;
                    shareView.setInviteUrl(url);
                    shareView.setListener((previewImg, scanImg) -> {
                        hideProgress();
                        if (url != null) inviteImg = previewImg;
                        INSTANCE.imageShare(getActivity(), previewImg, media, null);
                    });
                    // Rendering is delayed one second; progress shows now and the listener hides
                    // it.
                    llLucky.postDelayed(() -> {
                        shareView.createImage();
                    }, 1000);
                    showProgress();
                } else {
                    INSTANCE.imageShare(getActivity(), inviteImg, media, null);
                }
            }
        });

        showSharePop();
    }

    /**
     * Group key comes from badgeViewTypeMap; the lucky panel shows only when that group has people
     * and a positive total, otherwise the no-lucky panel with a group-specific message.
     */
    private void updateLuckyViewAndSmallLuckyView(View view) {
        if (dayShipmentResp.getFriend_list().get(badgeViewTypeMap.get(view)).getList().size() > 0 && dayShipmentResp.getFriend_list().get(badgeViewTypeMap.get(view)).getAll_total() > 0) {
            llLucky.setVisibility(View.VISIBLE);
            llNoLucky.setVisibility(View.GONE);
        } else {
            llLucky.setVisibility(View.GONE);
            llNoLucky.setVisibility(View.VISIBLE);
            updateNoLuckyMsg(view);
        }
    }

    /**
     * Searches family, friend, work, common and education in that order and returns the first
     * person whose avatar URL equals imgUrl, so a URL present in two groups yields the earlier
     * one; null when none match.
     */
    private DayShipmentResp.People getPeople(String imgUrl) {
        if (dayShipmentResp.getFriend_list().get("family").getList().size() > 0) {
            for (DayShipmentResp.People people : dayShipmentResp.getFriend_list().get("family").getList()) {
                if (people.getAvatar().equals(imgUrl)) {
                    return people;
                }
            }
        }

        if (dayShipmentResp.getFriend_list().get("friend").getList().size() > 0) {
            for (DayShipmentResp.People people : dayShipmentResp.getFriend_list().get("friend").getList()) {
                if (people.getAvatar().equals(imgUrl)) {
                    return people;
                }
            }
        }

        if (dayShipmentResp.getFriend_list().get("work").getList().size() > 0) {
            for (DayShipmentResp.People people : dayShipmentResp.getFriend_list().get("work").getList()) {
                if (people.getAvatar().equals(imgUrl)) {
                    return people;
                }
            }
        }

        if (dayShipmentResp.getFriend_list().get("common").getList().size() > 0) {
            for (DayShipmentResp.People people : dayShipmentResp.getFriend_list().get("common").getList()) {
                if (people.getAvatar().equals(imgUrl)) {
                    return people;
                }
            }
        }

        if (dayShipmentResp.getFriend_list().get("education").getList().size() > 0) {
            for (DayShipmentResp.People people : dayShipmentResp.getFriend_list().get("education").getList()) {
                if (people.getAvatar().equals(imgUrl)) {
                    return people;
                }
            }
        }
        return null;
    }

    private TabbarView tabbarView;


    /**
     * Binds section 6: fills timeType, captures views, and builds the calendar holder whose change
     * listener stores the date and type and refetches. It then fills the badge maps, starts at
     * today in day mode and decides between the no-relationship layout and a fetch.
     */
    private void setupLuckyRelation(BaseViewHolder helper) {
        // Keys are the type codes the calendar holder passes, so 3 requests "day".
        timeType.put(3, "day");
        timeType.put(2, "month");
        timeType.put(1, "year");
        llLuckyNoRelationship = helper.getView(R.id.ll_lucky_no_relationship);
        llNoLucky = helper.getView(R.id.ll_no_lucky);
        llLucky = helper.getView(R.id.ll_lucky);
        llRelationBadges = helper.getView(R.id.ll_relation_badges);
        luckyCircleView = helper.getView(R.id.luckyCircleView);
        smallLuckyCircleView = helper.getView(R.id.smallluckyCircleView);
        rlLuckyCalendar = helper.getView(R.id.rl_lucky_calendar);
        tvNoRelationLucky = helper.getView(R.id.tv_no_relation_lucky);
        switchView = helper.getView(R.id.date_switch_view);
        switchView.setUsedType(2);
        next = helper.getView(R.id.iv_next);
        prev = helper.getView(R.id.iv_prev);
        badge = helper.getView(R.id.fl_badge);
        flFamily = helper.getView(R.id.fl_family);
        flFriend = helper.getView(R.id.fl_friend);
        flClassmate = helper.getView(R.id.fl_classmate);
        flWorkmate = helper.getView(R.id.fl_workmate);
        flKnow = helper.getView(R.id.fl_know);
        noInfo = helper.getView(R.id.fl_no_info);

        ivHeader = helper.getView(R.id.iv_header);
        ivHeader2 = helper.getView(R.id.iv_header2);

        tvInviteFriends = helper.getView(R.id.tv_invite_friends);
        tvInviteFriends2 = helper.getView(R.id.tv_invite_friends2);

        tvDate = helper.getView(R.id.tv_date);

        calendarViewHolder = new LuckyCalendarViewHolder(
                helper.getView(R.id.date_switch_view),
                helper.getView(R.id.tv_date),
                helper.getView(R.id.iv_prev),
                helper.getView(R.id.iv_next)
        );

        calendarViewHolder.setUsedType(2);

        calendarViewHolder.setSelectDateChangeListener((type, selectDate) -> {
            mSelectDateRelation = selectDate;
            mCurrentTypeRelation = type;
            getDayShipmentForRelation();
        });


        bvFamily = helper.getView(R.id.bv_family);
        bvFriends = helper.getView(R.id.bv_friend);
        bvClassmate = helper.getView(R.id.bv_classmate);
        bvWorkmate = helper.getView(R.id.bv_workmate);
        bvKnow = helper.getView(R.id.bv_know);

        // Segment index passed to both circle views: family 4, friends 3, classmates 2, workmates
        // 1, acquaintances 0.
        badgeViewMap.put(bvFamily, 4);
        badgeViewMap.put(bvFriends, 3);
        badgeViewMap.put(bvClassmate, 2);
        badgeViewMap.put(bvWorkmate, 1);
        badgeViewMap.put(bvKnow, 0);
        badgeViewColorMap.put(bvFamily, new BadgeViewColor(0xff00a274, 0xff43ca99));
        badgeViewColorMap.put(bvFriends, new BadgeViewColor(0xff9c6100, 0xffff9763));
        badgeViewColorMap.put(bvClassmate, new BadgeViewColor(0xff5295e3, 0xff29c7ff));
        badgeViewColorMap.put(bvWorkmate, new BadgeViewColor(0xff2f61d3, 0xff5485ff));
        badgeViewColorMap.put(bvKnow, new BadgeViewColor(0xff877854, 0xfff8e71c));
        // Keys into the server's friend_list for each badge.
        badgeViewTypeMap.put(bvFamily, "family");
        badgeViewTypeMap.put(bvFriends, "friend");
        badgeViewTypeMap.put(bvClassmate, "education");
        badgeViewTypeMap.put(bvWorkmate, "work");
        badgeViewTypeMap.put(bvKnow, "common");

        // Group names inserted into the no-lucky message.
        badgeViewTypeMap2.put(bvFamily, "家人亲戚");
        badgeViewTypeMap2.put(bvFriends, "恋人挚友");
        badgeViewTypeMap2.put(bvClassmate, "学业人脉");
        badgeViewTypeMap2.put(bvWorkmate, "事业人脉");
        badgeViewTypeMap2.put(bvKnow, "认识的人");

        // Header holder must exist before any fetch can reach setLucyCircleViewData.
        initCircleData();
        mSelectDateRelation = Calendar.getInstance();
        mCurrentTypeRelation = 3;
        inviteClickListener = v -> invitePeople();
        bvClickListener = v -> {
            if (currentSelected != null)
                currentSelected.setSelect(false);
            currentSelected = (RelationTypeBadgeView) v;
            currentSelected.setSelect(true);

            luckyCircleView.setSelectedType(badgeViewMap.get(v));
            smallLuckyCircleView.setSelectedType(badgeViewMap.get(v));

            updateLuckyViewAndSmallLuckyView(v);
            updateBadgeView(v);
        };
        // Tapping an avatar looks the person up by URL; the dialog is created and shown only on
        // the first hit, and later taps update the existing dialog's date text and person without
        // calling show again.
        lcvClickListener = imgUrl -> {
            DayShipmentResp.People people = getPeople(imgUrl);
            if (people != null) {

                if (todayRelationDialog == null) {
                    todayRelationDialog = new TodayRelationDialog(getContext());
                    todayRelationDialog.show();
                }
                todayRelationDialog.setHintDateText(getHintDateText());
                todayRelationDialog.setPeople(people);
            }


        };
        updataLuckyRelationState();

    }

    /**
     * Word for the period, e.g. month mode with a date in the current month gives the this-month
     * word; an unknown type gives "".
     */
    private String getHintDateText() {
        String result = "";
        if (mCurrentTypeRelation == 3) {
            result = TimeUtils.isToday(mSelectDateRelation) ? "今日" : "此日";
        } else if (mCurrentTypeRelation == 2) {
            result = TimeUtils.isThisMonth(mSelectDateRelation) ? "本月" : "此月";
        } else if (mCurrentTypeRelation == 1) {
            result = TimeUtils.isThisYear(mSelectDateRelation) ? "今年" : "此年";
        }
        return result;
    }

    private LuckyCalendarViewHolder calendarViewHolder;
    private YearMonthDaySwitchView switchView;

    /**
     * With nobody categorised it shows the no-relationship layout: taller calendar, disabled prev
     * and next, a switch that cannot be clicked, the user's own avatar and an invite button.
     * Otherwise it fetches the period's data.
     */
    private void updataLuckyRelationState() {
        if (family.size() + friends.size() + schoolmate.size() + workmate.size() + know.size() == 0) {
            INSTANCE.setViewHeight(rlLuckyCalendar,437);
            llLuckyNoRelationship.setVisibility(View.VISIBLE);
            badge.setVisibility(View.GONE);
            noInfo.setVisibility(View.VISIBLE);
            prev.setEnabled(false);
            next.setEnabled(false);
            switchView.setCanClick(false);

            llLucky.setVisibility(View.GONE);
            llNoLucky.setVisibility(View.GONE);
            llRelationBadges.setVisibility(View.GONE);

            GlideUtil.load(getContext(), MyApp.getUser_2().getAvatar(), ivHeader2, R.color.colorEEE);
            tvInviteFriends2.setOnClickListener(inviteClickListener);
        } else {
            getDayShipmentForRelation();

        }


    }

    /**
     * Sums each quadrant's counts across all groups into topRight, bottomRight, topLeft and
     * bottomLeft. All zero hides the bar and shows the no-info view.
     */
    private void updateBadgeView(View v) {

        BadgeData topRight = new BadgeData();
        topRight.color = 0xFF4DC2FF;
        topRight.value = mHeaders.family.topRight.size() + mHeaders.friends.topRight.size() +
                mHeaders.classmate.topRight.size() + mHeaders.workmate.topRight.size() +
                mHeaders.know.topRight.size();

        BadgeData bottomRight = new BadgeData();
        bottomRight.color = 0xFFFFCA00;
        bottomRight.value = mHeaders.family.bottomRight.size() + mHeaders.friends.bottomRight.size() +
                mHeaders.classmate.bottomRight.size() + mHeaders.workmate.bottomRight.size() +
                mHeaders.know.bottomRight.size();

        BadgeData topLeft = new BadgeData();
        topLeft.color = 0xFFFF7494;
        topLeft.value = mHeaders.family.topLeft.size() + mHeaders.friends.topLeft.size() +
                mHeaders.classmate.topLeft.size() + mHeaders.workmate.topLeft.size() +
                mHeaders.know.topLeft.size();

        BadgeData bottomLeft = new BadgeData();
        bottomLeft.color = 0xFF61E6C3;
        bottomLeft.value = mHeaders.family.bottomLeft.size() + mHeaders.friends.bottomLeft.size() +
                mHeaders.classmate.bottomLeft.size() + mHeaders.workmate.bottomLeft.size() +
                mHeaders.know.bottomLeft.size();

        if (topRight.value == 0 && bottomLeft.value == 0 && topLeft.value == 0 && bottomRight.value == 0) {
            badge.setVisibility(View.GONE);
            noInfo.setVisibility(View.VISIBLE);

            return;
        }

        List<BadgeData> bds = new ArrayList<>();
        bds.add(topRight);
        bds.add(bottomRight);
        bds.add(topLeft);
        bds.add(bottomLeft);

        // Largest first; the comparator subtracts the counts.
        Collections.sort(bds, (o1, o2) -> o2.value - o1.value);

        int total_width = DensityUtil.dp2px(getContext(), 40F);
        int total_value = topRight.value + bottomLeft.value + topLeft.value + bottomRight.value;
        // Each segment is its share of 40dp, rounded, e.g. counts 6, 3, 1, 0 on 120px give 72, 36,
        // 12, 0; rounding can leave the sum a pixel off the total.
        int p1_width = Math.round((float) bds.get(0).value / total_value * total_width);
        int p2_width = Math.round((float) bds.get(1).value / total_value * total_width);
        int p3_width = Math.round((float) bds.get(2).value / total_value * total_width);
        int p4_width = Math.round((float) bds.get(3).value / total_value * total_width);

        // Widths are cumulative (72, 108, 120, 120 in that example), so each frame is one segment
        // wider than the last; colours follow the sorted order.
        INSTANCE.setViewWidth(flFamily, p1_width);
        INSTANCE.setViewWidth(flFriend, p1_width + p2_width);
        INSTANCE.setViewWidth(flClassmate, p1_width + p2_width + p3_width);
        INSTANCE.setViewWidth(flWorkmate, p1_width + p2_width + p3_width + p4_width);

        flFamily.getDelegate().setBackgroundColor(bds.get(0).color);
        flFriend.getDelegate().setBackgroundColor(bds.get(1).color);
        flClassmate.getDelegate().setBackgroundColor(bds.get(2).color);
        flWorkmate.getDelegate().setBackgroundColor(bds.get(3).color);

        badge.setVisibility(View.GONE);
        badge.setVisibility(View.VISIBLE);
        noInfo.setVisibility(View.GONE);

    }

    /**
     * Colour and avatar count of one quadrant for the proportion bar.
     */
    private class BadgeData {

        public int color;
        public int value;

    }

    /**
     * Remembers whether the last scroll moved right; when scrolling stops with the last item fully
     * visible after a rightward move, it counts the hit and calls the load-more listener.
     */
    public class CustomScrollListener extends RecyclerView.OnScrollListener {

        LoadMoreListener loadMoreListener;

        boolean isSlidingToLast = false;

        int toLastCount = 0;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            MyLogger.e("tomas", "onScrollStateChanged " + newState);
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            // 当不滚动时
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // Both conditions are needed: reaching the end without a rightward scroll triggers
                // nothing.
                if (layoutManager != null && layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1 && isSlidingToLast) {
                    //加载更多
                    toLastCount++;
                    if (null != loadMoreListener) {
                        loadMoreListener.onLoadMore();
                    }

                }
            }

        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            MyLogger.e("tomas", "onScrolled " + dx);

            // 大于0表示正在向右滚动
            if (dx > 0) {
                isSlidingToLast = true;
            } else {
                isSlidingToLast = false;
                toLastCount = 0;
            }
        }

        public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
            this.loadMoreListener = loadMoreListener;
        }

    }

    /**
     * Period word for each calendar type code, filled in setupLuckyRelation.
     */
    private HashMap<Integer, String> timeType = new HashMap<>();

    /**
     * Lookup tables keyed by badge view, filled in setupLuckyRelation: circle segment index,
     * colours, server group key and display name.
     */
    private HashMap<RelationTypeBadgeView, Integer> badgeViewMap = new HashMap<>();
    private HashMap<RelationTypeBadgeView, BadgeViewColor> badgeViewColorMap = new HashMap<>();
    private HashMap<RelationTypeBadgeView, String> badgeViewTypeMap = new HashMap<>();
    private HashMap<RelationTypeBadgeView, String> badgeViewTypeMap2 = new HashMap<>();

    /**
     * Called when a person strip is scrolled to its end; the category cards pass one that opens
     * the full list.
     */
    public interface LoadMoreListener {
        void onLoadMore();
    }

}
