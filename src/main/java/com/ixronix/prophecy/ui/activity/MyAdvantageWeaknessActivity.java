/*
 * Shows a scrolling list of up to three sections for the signed-in user, in advantage mode or the
 * opposite mode, chosen by the "advantage" extra. initView seeds the section ids 1, 2 and 3,
 * builds the header and asks the presenter for data. responseCallback stores the reply in
 * advantageResp, drops sections whose description list is empty and rebinds, and Adapter.convert
 * then fills each row from the getYoushi() or getLieshi() part. Each row's friends appear in a
 * nested horizontal PeopleAdapter, and locked or empty rows offer a share menu. WeChat shares go
 * through a mini-program helper; other platforms first need the mini-program code URL, then render
 * an image with MyQrCodeView and share it through ShareAction.
 */
package com.ixronix.prophecy.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.roundview.RoundRelativeLayout;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.base.BaseActivity;
import com.ixronix.prophecy.base.MyApp;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.Friend;
import com.ixronix.prophecy.http.bean.GetAdvantageResp;
import com.ixronix.prophecy.http.bean.MiniWxacodeResp;
import com.ixronix.prophecy.http.bean.ShareUrlResp;
import com.ixronix.prophecy.ui.contract.MyAdvantageWeaknessContract;
import com.ixronix.prophecy.ui.presenter.MyAdvantageWeaknessPresenter;
import com.ixronix.prophecy.utils.CommonUtils;
import com.ixronix.prophecy.utils.CommonUtilsKt;
import com.ixronix.prophecy.utils.DensityUtil;
import com.ixronix.prophecy.utils.ListUtil;
import com.ixronix.prophecy.utils.MyLogger;
import com.ixronix.prophecy.utils.RVUtils;
import com.ixronix.prophecy.view.CustomProgressDialog;
import com.ixronix.prophecy.view.HorizontalSpaceItemDecoration;
import com.ixronix.prophecy.view.MyQrCodeView;
import com.ixronix.prophecy.view.ShareAllMenuPopupWindow;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.List;

public class MyAdvantageWeaknessActivity extends BaseActivity<MyAdvantageWeaknessPresenter> implements MyAdvantageWeaknessContract.View {

    /**
     * Assigned by the generated ViewBinder, which writes this field directly, so it cannot be
     * private.
     */
    @BindView(R.id.recyclerview)
    RecyclerView        recyclerview;
    /**
     * Selects the mode for every branch on this screen: true reads the getYoushi() part of the
     * reply and uses the advantage artwork, false reads getLieshi() and the other artwork.
     */
    private boolean     advantage;
    /**
     * Section ids shown as rows, in order; 1, 2 and 3 select the three parts handled in
     * Adapter.convert. Once the reply arrives, ids are only removed, never reordered.
     */
    private ArrayList<Integer> data = new ArrayList<>();
    private Adapter adapter;
    /**
     * Null until the first successful reply, so convert checks it and rows bound earlier get only
     * an icon and a title.
     */
    private GetAdvantageResp advantageResp;
    /**
     * Anchor for the share popup, taken on the first showShareAllMenu call.
     */
    private View parent;

    public static void startSelf(Context context, boolean advantage) {
        Intent intent = new Intent(context, MyAdvantageWeaknessActivity.class);
        intent.putExtra("advantage", advantage);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The extra defaults to true, so an Intent without it opens advantage mode; the field is
        // assigned before super.onCreate runs.
        if (getIntent() != null) {
            advantage = getIntent().getBooleanExtra("advantage", true);
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * Fills the friend area of one row. With at least one friend it shows the count text and a
     * horizontal avatar list; with a null or empty list it shows the no-people text and an invite
     * button that opens the share menu. In setGone, a second argument of true shows the view and
     * false hides it.
     */
    private void setupMyFriends(List<Friend> friendList, BaseViewHolder helper) {
        if (friendList != null && friendList.size() > 0) {
            helper.setGone(R.id.tv_count, true);
            helper.setGone(R.id.recyclerview, true);
            helper.setGone(R.id.tv_no_people, false);
            helper.setGone(R.id.tv_invite, false);
            helper.setText(R.id.tv_count, friendList.size() + " 人");
            RecyclerView	recyclerview = helper.getView(R.id.recyclerview);
            setupPeople(recyclerview, friendList);
        }
        else {
            helper.setGone(R.id.tv_count, false);
            helper.setGone(R.id.recyclerview, false);
            helper.setGone(R.id.tv_no_people, true);
            helper.setGone(R.id.tv_invite, true);
            helper.setOnClickListener(R.id.tv_invite, v -> {
                VdsAgent.lambdaOnClick(v);
                showShareAllMenu();
            });
        }
    }

    /**
     * A new PeopleAdapter is created on every bind, because a reused row holder may now belong to
     * a section with a different friend list.
     */
    private void setupPeople(RecyclerView recyclerview, List<Friend> friendList) {
        RVUtils.setLinearLayoutHORIZONTAL(recyclerview, this);
        PeopleAdapter peopleAdapter = new PeopleAdapter(R.layout.item_people_horizontal, friendList);
        for (int i = 0; i < recyclerview.getItemDecorationCount(); i++) {
            recyclerview.removeItemDecorationAt(i);
        }
        // Adds horizontal spacing between avatars: 20dp converted to pixels for the screen
        // density.
        recyclerview.addItemDecoration(new HorizontalSpaceItemDecoration(DensityUtil.dp2px(20), 0));
        recyclerview.setAdapter(peopleAdapter);
    }

    /**
     * Binds one Friend per horizontal cell: Glide loads the avatar, the relation name is set as
     * text, and a click opens that friend's relation report.
     */
    private class PeopleAdapter extends BaseQuickAdapter<Friend, BaseViewHolder> {
        public PeopleAdapter(int layoutResId, List<Friend> data) {
            super(layoutResId, data);
        }

        @Override
        public int getItemCount() {
            return super.getItemCount();
        }

        @Override
        protected void convert(BaseViewHolder helper, final Friend item) {
            // The placeholder colour fills the avatar slot until Glide has loaded the image.
            RequestOptions    options   = new RequestOptions().placeholder(R.color.colorEEE);
            ImageView ivHeader = helper.getView(R.id.iv_header);
            Glide.with(MyAdvantageWeaknessActivity.this).load(item.getAvatar()).apply(options).into(ivHeader);
            helper.setText(R.id.tv_relation_name, item.getRelation_name());
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // Uses the other_user_id of the Friend captured for this cell.
                    RelationReportActivity.startSelf(MyAdvantageWeaknessActivity.this, item.getOther_user_id());
                }
            });
        }
    }

    @Override
    public void responseCallback(BaseBean<GetAdvantageResp> baseBean) {
        // A failed reply leaves data and advantageResp unchanged, so rows keep only their icon and
        // title.
        if(CommonUtils.checkResp(baseBean)){
            advantageResp = baseBean.getResult();

            if(advantage){
                // Sections whose description list is empty are dropped; for example, an empty
                // getNian() description turns [1, 2, 3] into [1, 3]. remove(Integer.valueOf(n))
                // removes the element equal to n, whereas remove(n) with an int would remove by
                // index.
                if(ListUtil.isEmpty(advantageResp.getYoushi().getYisheng().getDesc())){
                    data.remove(Integer.valueOf(1));
                }
                if(ListUtil.isEmpty(advantageResp.getYoushi().getNian().getDesc())){
                    data.remove(Integer.valueOf(2));
                }
                if(ListUtil.isEmpty(advantageResp.getYoushi().getYue().getDesc())){
                    data.remove(Integer.valueOf(3));
                }
            }else {
                if(ListUtil.isEmpty(advantageResp.getLieshi().getYisheng().getDesc())){
                    data.remove(Integer.valueOf(1));
                }
                if(ListUtil.isEmpty(advantageResp.getLieshi().getNian().getDesc())){
                    data.remove(Integer.valueOf(2));
                }
                if(ListUtil.isEmpty(advantageResp.getLieshi().getYue().getDesc())){
                    data.remove(Integer.valueOf(3));
                }
            }

            // Rebinds every row now that advantageResp is set, so convert fills in descriptions
            // and friends.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_advantage_weakness;
    }

    @Override
    protected void initView() {
        // The ids must be in data before the adapter wraps the list, because the adapter and
        // responseCallback share this same list instance.
        data.add(1);
        data.add(2);
        data.add(3);
        RVUtils.setLinearLayout(recyclerview, this);
        adapter = new Adapter(R.layout.item_advantage_weakness, data);
        recyclerview.setAdapter(adapter);
        // The view is attached before the request so that the presenter can deliver
        // responseCallback to it.
        mPresenter.attachView(this, this);
        // 0 requests advantages, 1 requests weaknesses
        mPresenter.getAdvantages(advantage ? 0 : 1);
        if (advantage) {
            setHeaderTitle("我的天生优势");
            // Both modes inflate the same header layout showing the user's nickname; the other
            // branch then swaps the title text, the image and the box background.
            View headerView = LayoutInflater.from(this).inflate(R.layout.my_advantage_weakness_header, null);
            TextView tvName = headerView.findViewById(R.id.tv_name);
            tvName.setText(MyApp.getUser_2().getNick_name());
            adapter.setHeaderView(headerView);
        }
        else {
            setHeaderTitle("我的天生劣势");
            View headerView = LayoutInflater.from(this).inflate(R.layout.my_advantage_weakness_header, null);
            TextView tvName = headerView.findViewById(R.id.tv_name);
            tvName.setText(MyApp.getUser_2().getNick_name());
            TextView tvTitle = headerView.findViewById(R.id.tv_title);
            tvTitle.setText("的天生劣势");
            ImageView ivAdvantageWeakness = headerView.findViewById(R.id.iv_advantage_weakness);
            ivAdvantageWeakness.setImageResource(R.drawable.img_weakness);
            RoundRelativeLayout rlAdvantageWeakness = headerView.findViewById(R.id.rl_advantage_weakness);
            rlAdvantageWeakness.getDelegate().setBackgroundColor(0xFFEEEEEE);
            adapter.setHeaderView(headerView);
        }
    }

    private CustomProgressDialog progressDialog;

    /**
     * The dialog is created once and reused; each call shows it again and reports the show to
     * VdsAgent.
     */
    private void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new CustomProgressDialog(this, R.style.CustomDialog);
            progressDialog.setMsg("处理中...");
        }
        progressDialog.show();
        VdsAgent.showDialog((Dialog) progressDialog);
    }

    /**
     * Does nothing if the dialog was never created.
     */
    private void hideProgressDialog() {
        if (progressDialog != null)
            progressDialog.dismiss();
    }

    private String	luckShareUrl;
    /**
     * Mini-program code URL, empty until getMiniWxacodeResp succeeds; once it is set,
     * createInviteImg skips the request.
     */
    private String	miniCode;

    @Override
    public void getShareUrlResp(BaseBean<ShareUrlResp> baseBean) {
        if (CommonUtils.checkResp(baseBean)) {
            luckShareUrl = baseBean.getResult().getUrl();

        }
    }

    /**
     * Platform picked in the share menu, kept here because the share image is built asynchronously
     * and shared later.
     */
    private SHARE_MEDIA selectShareMedia;

    /**
     * The popup and its listener are built once. Every pick first reports a share statistic tagged
     * with the current mode; WEIXIN is then shared as a mini program from the list view, and any
     * other platform goes through createInviteImg.
     */
    private void showShareAllMenu() {
        if (shareAllMenuPopupWindow == null) {
            shareAllMenuPopupWindow = new ShareAllMenuPopupWindow(MyAdvantageWeaknessActivity.this);
            shareAllMenuPopupWindow.setSelectListener(share_media -> {
                CommonUtils.shareStat(pContext, mPresenter,  advantage ? "from_advantage" : "from_inferiority", CommonUtilsKt.INSTANCE.getShareChannelType(share_media));
                if (share_media == SHARE_MEDIA.WEIXIN) {
                    CommonUtilsKt.INSTANCE.wxMiniProgramLoginShare(MyAdvantageWeaknessActivity.this, recyclerview);
                } else {
                    selectShareMedia = share_media;
                    createInviteImg();
                }
            });
            // The first child of the content frame is the activity's root layout, used to anchor
            // the popup at the bottom of the screen.
            parent = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        }
        shareAllMenuPopupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Stores the code URL and calls createInviteImg again, which now takes the image branch.
     */
    @Override
    public void getMiniWxacodeResp(BaseBean<MiniWxacodeResp> baseBean) {
        if (CommonUtils.checkResp(baseBean)) {
            miniCode = baseBean.getResult().getUrl();
            createInviteImg();
        } else {
            hideProgressDialog();
        }
    }

    /**
     * Two-step flow: without a code URL it only requests one, and getMiniWxacodeResp calls back
     * in. With a URL it waits 1000 ms on the list view, builds the share image and shares it to
     * selectShareMedia.
     */
    private void createInviteImg() {
        showProgressDialog();
        if (TextUtils.isEmpty(miniCode)) {
            mPresenter.getMiniWxacode();
        } else {
            MyQrCodeView view = new MyQrCodeView(this);
            recyclerview.postDelayed(new Runnable() {
                @Override
                public void run() {

                    view.setListener(new MyQrCodeView.Listener() {

                        @Override
                        public void onSuccess(Bitmap bitmap) {
                            hideProgressDialog();
                            UMImage image  = new UMImage(MyAdvantageWeaknessActivity.this, bitmap);
                            new ShareAction(MyAdvantageWeaknessActivity.this).setPlatform(selectShareMedia).withMedia(image).setCallback(new UMShareListener() {
                                @Override
                                public void onStart(SHARE_MEDIA share_media) {

                                }

                                @Override
                                public void onResult(SHARE_MEDIA share_media) {
                                    MyLogger.v("");
                                    // The bitmap is recycled only after a completed share, and the
                                    // check prevents recycling it twice.
                                    if (bitmap != null && !bitmap.isRecycled()) {
                                        bitmap.recycle();
                                    }
                                }

                                @Override
                                public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                    MyLogger.e(throwable.getMessage());
                                }

                                @Override
                                public void onCancel(SHARE_MEDIA share_media) {

                                }
                            }).share();
                        }
                    });
                    // Starts rendering; the bitmap arrives through the listener set just above.
                    view.createImage();
                }
            }, 1000);
        }
    }

    private ShareAllMenuPopupWindow shareAllMenuPopupWindow;

    /**
     * Binds one section row for each id in data. The id 1, 2 or 3 picks the icon, the title and
     * the getYisheng(), getNian() or getYue() part of the reply. In the non-advantage mode a
     * locked part hides the people area and shows an unlock hint that opens the share menu.
     */
    private class Adapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

        public Adapter(int layoutResId, List<Integer> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Integer item) {
            // Before the reply arrives, only the icon and title are set; the rest of the row is
            // filled when responseCallback triggers a rebind.
            if (item == 1) {
                helper.setImageResource(R.id.iv_icon, advantage ? R.drawable.ic_youshi_yisheng : R.drawable.ic_lieshi_yisheng);
                helper.setText(R.id.tv_title, advantage ? "伴随一生的优势" : "伴随一生的劣势");
                if (advantage) {
                    if (advantageResp != null) {
                        helper.setText(R.id.tv_content, CommonUtils.stringArrayAppend(advantageResp.getYoushi().getYisheng().getDesc()));
                        setupMyFriends(advantageResp.getYoushi().getYisheng().getFriends(), helper);
                    }

                }
                else {
                    if (advantageResp != null) {
                        helper.setText(R.id.tv_content, CommonUtils.stringArrayAppend(advantageResp.getLieshi().getYisheng().getDesc()));
                        helper.setText(R.id.tv_people_title, "能帮我扭转此项劣势的人");
                        // A locked part hides the friend list and shows the lock area, whose hint
                        // opens the share menu.
                        if (advantageResp.getLieshi().getYisheng().getLock()) {
                            helper.setGone(R.id.rl_people, false);
                            helper.setGone(R.id.ll_my_disadvantage_lock, true);
                            helper.setOnClickListener(R.id.tv_unlock_hint, v -> {
                                VdsAgent.lambdaOnClick(v);
                                getOuterActivity().showShareAllMenu();
                            });
                        }
                        else {
                            helper.setGone(R.id.rl_people, true);
                            helper.setGone(R.id.ll_my_disadvantage_lock, false);
                            setupMyFriends(advantageResp.getLieshi().getYisheng().getFriends(), helper);
                        }
                    }
                }
            }
            else if (item == 2) {
                helper.setImageResource(R.id.iv_icon, advantage ? R.drawable.ic_youshi_nian : R.drawable.ic_lieshi_nian);
                helper.setText(R.id.tv_title, advantage ? "今年显现的优势" : "今年显现的劣势");
                if (advantage) {
                    if (advantageResp != null) {
                        helper.setText(R.id.tv_content, CommonUtils.stringArrayAppend(advantageResp.getYoushi().getNian().getDesc()));
                        setupMyFriends(advantageResp.getYoushi().getNian().getFriends(), helper);
                    }
                }
                else {
                    if (advantageResp != null) {
                        helper.setText(R.id.tv_content, CommonUtils.stringArrayAppend(advantageResp.getLieshi().getNian().getDesc()));
                        helper.setText(R.id.tv_people_title, "能帮我扭转此项劣势的人");
                        if (advantageResp.getLieshi().getNian().getLock()) {
                            helper.setGone(R.id.rl_people, false);
                            helper.setGone(R.id.ll_my_disadvantage_lock, true);
                            helper.setOnClickListener(R.id.tv_unlock_hint, v -> {
                                VdsAgent.lambdaOnClick(v);
                                getOuterActivity().showShareAllMenu();
                            });
                        }
                        else {
                            helper.setGone(R.id.rl_people, true);
                            helper.setGone(R.id.ll_my_disadvantage_lock, false);
                            setupMyFriends(advantageResp.getLieshi().getNian().getFriends(), helper);
                        }
                    }
                }
            }
            else if (item == 3) {
                helper.setImageResource(R.id.iv_icon, advantage ? R.drawable.ic_youshi_yue : R.drawable.ic_lieshi_yue);
                helper.setText(R.id.tv_title, advantage ? "本月显现的优势" : "本月显现的劣势");
                if (advantage) {
                    if (advantageResp != null) {
                        helper.setText(R.id.tv_content, CommonUtils.stringArrayAppend(advantageResp.getYoushi().getYue().getDesc()));
                        setupMyFriends(advantageResp.getYoushi().getYue().getFriends(), helper);
                    }
                }
                else {
                    if (advantageResp != null) {
                        helper.setText(R.id.tv_content, CommonUtils.stringArrayAppend(advantageResp.getLieshi().getYue().getDesc()));
                        helper.setText(R.id.tv_people_title, "能帮我扭转此项劣势的人");
                        if (advantageResp.getLieshi().getYue().getLock()) {
                            helper.setGone(R.id.rl_people, false);
                            helper.setGone(R.id.ll_my_disadvantage_lock, true);
                            helper.setOnClickListener(R.id.tv_unlock_hint, v -> {
                                VdsAgent.lambdaOnClick(v);
                                getOuterActivity().showShareAllMenu();
                            });
                        }
                        else {
                            helper.setGone(R.id.rl_people, true);
                            helper.setGone(R.id.ll_my_disadvantage_lock, false);
                            setupMyFriends(advantageResp.getLieshi().getYue().getFriends(), helper);
                        }
                    }
                }
            }

            // Shows the footer only on the last row. With data [1, 3], item 3 has index 1, which
            // equals size − 1, so it gets the footer and item 1 does not.
            helper.setGone(R.id.fl_footer, data.indexOf(item) == data.size() - 1);
        }

        /**
         * Gives the lambdas inside the adapter access to the activity instance.
         */
        private MyAdvantageWeaknessActivity getOuterActivity() {
            return MyAdvantageWeaknessActivity.this;
        }
    }
}
