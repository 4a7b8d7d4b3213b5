/*
 * Lists the current user's relationships (contacts) and lets the user open a relationship report,
 * edit or delete a relationship, or invite others by sharing. In the baby modes it instead shares
 * or connects a baby with a listed user. The launching intent picks a mode and a relation type.
 * onRefresh asks the presenter for data, and responseCallback filters the result into datas, which
 * the Adapter and ContactItemDecoration both read before notifyDataSetChanged. onResume refreshes
 * every time the screen returns, and a successful delete refreshes again. Share buttons set
 * sharePlatForm and call createInviteImg, which renders a QR code bitmap and hands it to UMShare.
 */
package com.ixronix.prophecy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.roundview.RoundTextView;
import com.ixronix.common.bean.AppConfigBean;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.base.BaseActivity;
import com.ixronix.prophecy.base.MyApp;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.RelationshipResp;
import com.ixronix.prophecy.http.bean.RelationshipResp.RelationshipBean;
import com.ixronix.prophecy.ui.contract.ContactContract;
import com.ixronix.prophecy.ui.presenter.ContactPresenter;
import com.ixronix.prophecy.utils.CommonUtils;
import com.ixronix.prophecy.utils.CommonUtilsKt;
import com.ixronix.prophecy.utils.DensityUtil;
import com.ixronix.prophecy.utils.ListUtil;
import com.ixronix.prophecy.utils.MyLogger;
import com.ixronix.prophecy.utils.RVUtils;
import com.ixronix.prophecy.utils.ToastShow;
import com.ixronix.prophecy.utils.ViewUtils;
import com.ixronix.prophecy.view.BottomMenuPopupWindow;
import com.ixronix.prophecy.view.ContactItemDecoration;
import com.ixronix.prophecy.view.CustomMessageDialog;
import com.ixronix.prophecy.view.CustomProgressDialog;
import com.ixronix.prophecy.view.MyQrCodeView;
import com.ixronix.prophecy.view.ShareAllMenuPopupWindow;
import com.ixronix.prophecy.view.StatueBarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.adapter.rxjava.HttpException;

public class ContactsActivity extends BaseActivity<ContactPresenter> implements
        ContactContract.View {


    /**
     * Backing list for the rows. The same instance is handed to the Adapter and to itemDecoration,
     * so it is changed in place and never replaced.
     */
    private List<RelationshipBean> datas = new ArrayList<>();
    private Adapter adapter;

    /**
     * Values carried in the "mode" extra. A null mode, as set by the relation-type launcher, means
     * the plain contact list.
     */
    public static final String MODE_DISCOUNT = "MODE_DISCOUNT";
    public static final String MODE_EARN = "MODE_EARN";
    public static final String MODE_BABY_SHARE = "MODE_BABY_SHARE";
    public static final String MODE_BABY_RELATE="MODE_BABY_RELATE";

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    private String relationTypeName;
    /**
     * Forced to 0 in onCreate when it arrives as 1 or when either baby mode is active. onRefresh
     * and the subtype filter in responseCallback both use it.
     */
    private int relationTypeId;
    /**
     * Set by onRefresh so the next responseCallback empties datas before adding rows; without it,
     * successive responses would pile up in the list.
     */
    private boolean needClear;
    private ContactItemDecoration itemDecoration;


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
    @BindView(R.id.iv_wechat)
    ImageView ivWechat;
    @BindView(R.id.iv_moment)
    ImageView ivMoment;
    @BindView(R.id.iv_qq)
    ImageView ivQq;
    @BindView(R.id.iv_qzone)
    ImageView ivQzone;
    @BindView(R.id.iv_weibo)
    ImageView ivWeibo;
    @BindView(R.id.ll_content)
    LinearLayout llContent;

    private ShareAllMenuPopupWindow popupWindow;
    private CustomProgressDialog progressDialog;
    private String mode;
    private String title;
    /**
     * Falls back to 0 when the extra is absent; onRefresh uses the commission request only when it
     * is positive.
     */
    private int babyId;
    private int relateType;

    /**
     * Launches the plain list for one relation type. The mode extra is left unset, so mode reads
     * as null.
     */
    public static void startSelf(Context context, String relationTypeName, int relationTypeId) {
        Intent intent = new Intent(context, ContactsActivity.class);
        intent.putExtra("relationTypeName", relationTypeName);
        intent.putExtra("relationTypeId", relationTypeId);
        context.startActivity(intent);
    }
    /**
     * Baby-mode launcher that passes an empty title and a relateType of 0.
     */
    public static void startSelf(Context context, int babyId,  String mode) {
        startSelf(context,babyId,mode,"",0);
    }
    /**
     * relatetype is stored as relateType and passed unchanged to the presenter's connectFamily in
     * MODE_BABY_RELATE rows.
     */
    public static void startSelf(Context context, int babyId,  String mode, String title,int relatetype) {

        Intent intent = new Intent(context, ContactsActivity.class);
        intent.putExtra("mode", mode);
        intent.putExtra("babyId", babyId);
        intent.putExtra("title", title);
        intent.putExtra("relateType", relatetype);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Missing extras fall back to null strings or 0 ints.
        if (getIntent()!=null){
            relationTypeName = getIntent().getStringExtra("relationTypeName");
            relationTypeId = getIntent().getIntExtra("relationTypeId", 0);
            mode = getIntent().getStringExtra("mode");
            this.title = getIntent().getStringExtra("title");
            this.babyId = getIntent().getIntExtra("babyId",0);
            this.relateType = getIntent().getIntExtra("relateType",0);
            // A relationTypeId of 1 is requested as 0, the same id that both baby modes force
            // below.
            if (relationTypeId == 1) {
                relationTypeId = 0;
            }
            // Baby share mode always lists the family-and-relatives group ("家人及亲戚"), which
            // responseCallback recognises by this exact string.
            if (MODE_BABY_SHARE.equals(mode)){
                relationTypeName="家人及亲戚";
                relationTypeId = 0;
            }else if (MODE_BABY_RELATE.equals(mode)){
                relationTypeId = 0;
            }

        }


        super.onCreate(savedInstanceState);
        // The app config is fetched here only when it is absent. responseCallback skips its
        // subtype filter until getAppConfigResp has stored the config.
        if (MyApp.getAppConfig() == null) {
            mPresenter.getAppConfig();
        }
    }

    @Override
    public void deleteRelationship(BaseBean<List> body) {
        if (CommonUtils.checkResp(body)) {
            onRefresh();
        }
    }

    @Override
    public void getAppConfigResp(BaseBean<AppConfigBean> body) {
        if (CommonUtils.checkResp(body)) {
            AppConfigBean appConfigBean = body.getResult();
            MyApp.setAppConfig(appConfigBean);
        }
    }


    /**
     * WeChat goes through the mini-program share helper instead of the QR image path, so
     * sharePlatForm plays no part in it.
     */
    private void wechatShare() {
        CommonUtilsKt.INSTANCE.wxMiniProgramLoginShare(this,tvRight);
    }

    /**
     * Root child view used as the anchor for the share popup; it is cached along with the popup on
     * first use.
     */
    private View parent;
    private void showShareWindow() {
        // Built once and then reused. The click listener maps each platform row to sharePlatForm 2
        // to 5, which createInviteImg turns into platforms[sharePlatForm - 1].
        if (popupWindow==null){
            popupWindow=new ShareAllMenuPopupWindow(this);
            popupWindow.setClickListener(v->{
                switch (v.getId()){
                    case R.id.tv_wechat:
                    {
                        sharePlatForm = 1;
                        popupWindow.dismiss();
                        wechatShare();
                    }
                    // WeChat returns here, so no QR image is generated for it.
                    return;
                    case R.id.tv_moment:
                        sharePlatForm = 2;
                        break;
                    case R.id.tv_qq:
                        sharePlatForm = 3;
                        break;
                    case R.id.tv_qzone:
                        sharePlatForm = 4;
                        break;
                    case R.id.tv_weibo:
                        sharePlatForm = 5;
                        break;
                }
                popupWindow.dismiss();
                createInviteImg();
            });

            parent = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        }
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }


    /**
     * Created on first use and reused for every later share.
     */
    private void showProgressDialog(){
        if (progressDialog == null) {
            progressDialog = new CustomProgressDialog(this, R.style.CustomDialog);
            progressDialog.setMsg("处理中...");
        }
        progressDialog.show();
    }

    private void hideProgressDialog(){
        if (progressDialog!=null){
            progressDialog.dismiss();
        }
    }

    /**
     * One-based platform choice. For example, 2 selects platforms[1] (WEIXIN_CIRCLE) and 5 selects
     * platforms[4] (SINA).
     */
    private int sharePlatForm;
    private SHARE_MEDIA[] platforms = {SHARE_MEDIA.WEIXIN,
            SHARE_MEDIA.WEIXIN_CIRCLE,SHARE_MEDIA.QQ,SHARE_MEDIA.QZONE,
            SHARE_MEDIA.SINA};

    /**
     * Shows the progress dialog and builds an offscreen MyQrCodeView holding the download share
     * URL. One second later it attaches the listener and starts createImage. The listener then
     * hides the dialog and shares the bitmap as both the image and its thumbnail.
     */
    private void createInviteImg() {
        showProgressDialog();
        MyQrCodeView qrCodeView=new MyQrCodeView(this);
        qrCodeView.setQRCodeContent(MyApp.getDownloadShareUrl());

        // The listener is attached only inside this delayed task, so no image is produced sooner
        // than 1000 ms after the tap.
        tvRight.postDelayed(()->{
            MyQrCodeView.Listener listener = (Bitmap b) -> {
                hideProgressDialog();

                UMImage image = new UMImage(ContactsActivity.this, b);//图片资源

                UMImage thumb =  new UMImage(ContactsActivity.this, b);
                image.setThumb(thumb);

                // With sharePlatForm 3 this picks platforms[2], which is QQ.
                new ShareAction(ContactsActivity.this).setPlatform(platforms[sharePlatForm-1])
                        .withMedia(image)
                        .setCallback(new UMShareListener() {
                            @Override
                            public void onStart(SHARE_MEDIA share_media) {

                            }

                            @Override
                            public void onResult(SHARE_MEDIA share_media) {
                                MyLogger.v("");
                                // The bitmap is recycled only after a successful share result;
                                // errors and cancels leave it untouched.
                                if (b!=null&&!b.isRecycled()){
                                    b.recycle();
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

            };
            qrCodeView.setListener(listener);
            qrCodeView.createImage();
        },1000);
    }

    @Override
    protected void initView() {
        // The header title comes from relationTypeName first, otherwise from the title extra.
        // Discount and earn modes then overwrite either one.
        if (!TextUtils.isEmpty(relationTypeName)) {
            setHeaderTitle(relationTypeName);
        }else if (!TextUtils.isEmpty(title)){
            setHeaderTitle(title);
        }
        if (MODE_DISCOUNT.equals(mode)) {
            setHeaderTitle("帮我砍价的好友");
        } else if (MODE_EARN.equals(mode)) {
            setHeaderTitle("让我赚现金的好友");
        }

        // The invite button opens the share popup. Baby modes hide it further down in favour of
        // the inline share bar.
        tvRight.setText("邀请");
        tvRight.setTextSize(14);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setOnClickListener(v->{
            showShareWindow();
        });

        mPresenter.attachView(this, this);
        // Only pull-to-refresh is used, and every refresh reloads the whole list.
        refreshlayout.setEnableLoadMore(false);
        refreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                ContactsActivity.this.onRefresh();
            }
        });
        RVUtils.setLinearLayout(recyclerview, this);
        adapter = new Adapter(R.layout.item_contact, datas);
        itemDecoration = new ContactItemDecoration(this);


        recyclerview.addItemDecoration(itemDecoration);
        adapter.bindToRecyclerView(recyclerview);

        // Baby modes get a custom empty view with an invite link and hide the invite button. They
        // also show llContent with the platform icons and add a bottom margin to the list so the
        // bar does not cover it.
        if (MODE_BABY_SHARE.equals(mode)||MODE_BABY_RELATE.equals(mode)){
            View emptyView = LayoutInflater.from(this).inflate(R.layout.baby_share_list_empty_view,recyclerview,false);
            emptyView.findViewById(R.id.tv_invite).setOnClickListener(v->{
                CommonUtils.gotoRelationship(this);
            });

            adapter.setEmptyView(emptyView);
            tvRight.setVisibility(View.GONE);
            llContent.setVisibility(View.VISIBLE);
            ViewUtils.setViewBottomMargin(recyclerview,80);

            // These icons set the same one-based sharePlatForm values as the popup does; WeChat
            // again bypasses the QR path.
            ivWechat.setOnClickListener(v->{
                wechatShare();
            });

            ivMoment.setOnClickListener(v->{
                sharePlatForm = 2;
                createInviteImg();
            });


            ivQq.setOnClickListener(v->{
                sharePlatForm = 3;
                createInviteImg();
            });

            ivQzone.setOnClickListener(view->{
                sharePlatForm = 4;
                createInviteImg();
            });

            ivWeibo.setOnClickListener(view->{
                sharePlatForm = 5;
                createInviteImg();
            });
        }
    }

    private CustomMessageDialog dialog;

    /**
     * Shown when a tapped row has no birthday; its message says the report needs the other party's
     * exact birthday. The dialog is created once and reused.
     */
    private void showNoRelationReportDialog(){
        if (dialog==null){
            dialog = new CustomMessageDialog(this, R.style.CustomDialog);
            dialog.setImage(R.drawable.icon_no_relation_info);
            dialog.setTitle("关系报告尚未生成");
            dialog.setMessage("关系报告通过分析双方的个人情况与未来走势，判断此人对您的人生影响方面、大小、好坏。生成关系报告需要对方输入确切的生日信息，请提醒对方输入。");
            dialog.setButton1("确 定");
            dialog.setClickListener(view -> {
                dialog.dismiss();
            });
        }
        dialog.show();
    }


    @Override
    protected void onResume() {
        // Reloading here refreshes the list whenever the screen comes back, for example after
        // editing a relationship in ContactInfoEditActivity.
        super.onResume();
        onRefresh();
    }

    private void onRefresh() {
        needClear = true;
        // Discount and earn modes with a positive babyId ask for commission relations, using
        // relation_type 1 for discount and 2 for earn. Every other case, including those two modes
        // with babyId 0, loads relationships by relationTypeId.
        if ((MODE_DISCOUNT.equals(mode) || MODE_EARN.equals(mode)) && babyId > 0) {
            int relation_type = MODE_DISCOUNT.equals(mode) ? 1 : 2;
            mPresenter.getBabyCommissionsRelation(babyId, relation_type);
        } else {
            mPresenter.getRelationshipByType(relationTypeId);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * other_user_id of the row whose edit icon was tapped last; both the modify and the delete
     * menu actions read it.
     */
    private int selectId=0;

    @Override
    public void babyCommissionsRelationResp(BaseBean<RelationshipResp> body) {
    }

    /**
     * A new menu is built on each call. Modify opens ContactInfoEditActivity for selectId. Delete
     * asks for confirmation and then calls deleteRelationship(selectId), whose success refreshes
     * the list. Every click, including cancel, dismisses the menu.
     */
    private void showRelationMenu(){

        View parent = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);

        BottomMenuPopupWindow popupWindow = new BottomMenuPopupWindow(this);

        popupWindow.addMenuItem(R.id.item_modify_relation, "修改信息", null, null);
        popupWindow.addMenuItem(R.id.item_delete_relation, "删除关系", "#CE4F4B", null);
        // The cancel item is 50 dp tall, with a 6 dp top gap separating it from the other two
        // items.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(this, 50));
        lp.topMargin = DensityUtil.dp2px(this, 6);
        popupWindow.addMenuItem(R.id.item_cancel, "取消", null, lp);
        popupWindow.setItemClickListener(v -> {
            int id = v.getId();
            if (id == R.id.item_modify_relation) {
                ContactInfoEditActivity.startSelf(ContactsActivity.this, selectId, 2);
            }else if (id == R.id.item_delete_relation) {
                CustomMessageDialog dialog = new CustomMessageDialog(this);
                dialog.setImage(R.drawable.icon_info);
                dialog.setTitle("删除好友");
                dialog.setMessage("删除关系后不可恢复，是否确认?");
                dialog.setButton1("是");
                dialog.setButton2("否");
                dialog.show();
                dialog.getButton2().setBackground(CommonUtilsKt.INSTANCE.getBlueStrokeBg());
                dialog.getButton2().setTextColor(MyApp.getPrimaryTextColor());
                dialog.getButton1().setOnClickListener(view -> {
                    dialog.dismiss();
                    mPresenter.deleteRelationship(selectId);
                });
                dialog.getButton2().setOnClickListener(view -> {
                    dialog.dismiss();
                });
            }
            popupWindow.dismiss();
        });

        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void responseCallback(BaseBean<RelationshipResp> body) {
        // The refresh spinner always stops, even when checkResp rejects the response and the list
        // stays as it was.
        refreshlayout.finishRefresh();
        if (CommonUtils.checkResp(body)) {
            if (needClear) {
                needClear = false;
                datas.clear();
            }

            // For the family group only relationship types 1, 2 and 3 are kept. For the report
            // group ("关系分析报告") only entries with a birthday are kept. Any other group keeps
            // everything.
            if ("家人及亲戚".equals(relationTypeName)) {
                for (RelationshipBean b : body.getResult().getData()) {
                    switch (b.getRelationship_type()) {
                        case 1:
                        case 2:
                        case 3:
                            datas.add(b);
                            break;
                    }
                }
            }else if ("关系分析报告".equals(relationTypeName)){
                for (RelationshipBean b : body.getResult().getData()) {
                    if (!TextUtils.isEmpty(b.getBirthday())){
                        datas.add(b);
                    }
                }
            }else {
                datas.addAll(body.getResult().getData());
            }

            //获取数据后，再过滤一次，有的界面显示只需要显示一部分数据
            if (MyApp.getAppConfig() != null) {
                // Subtype ids are gathered from the config. Earn, discount and relate modes take
                // every type; the family group takes types 1, 2 and 3; any other group takes only
                // the type matching relationTypeId and stops at the first match.
                List<AppConfigBean.Config.RelationshipType.SubTypeList> subTypeLists = new ArrayList<>();
                List<AppConfigBean.Config.RelationshipType> list = MyApp.getAppConfig().getConfig().getRelationshipType();
                for (AppConfigBean.Config.RelationshipType type : list) {
                    if (MODE_EARN.equals(mode)||MODE_DISCOUNT.equals(mode)||MODE_BABY_RELATE.equals(mode)) {
                        subTypeLists.addAll(type.getSub_type_list());
                    } else {
                        if ("家人及亲戚".equals(relationTypeName)) {
                            if (type.getId() == 1 || type.getId() == 2 || type.getId() == 3) {
                                subTypeLists.addAll(type.getSub_type_list());
                            }
                        } else if (!"家人及亲戚".equals(relationTypeName)) {
                            if (type.getId() == relationTypeId) {
                                subTypeLists.addAll(type.getSub_type_list());
                                break;
                            }
                        }
                    }
                }

                // A row is kept only if its relationship equals a collected sub_type_id, and the
                // rows come out in subtype order rather than server order. Example: subtypes [5,
                // 7] and rows with relationship 7, 5, 9 give rows 5, 7. If nothing matches, datas
                // is left unfiltered rather than emptied.
                if (ListUtil.isNotEmpty(subTypeLists)) {
                    List<RelationshipBean> tmpList = new ArrayList<>();
                    for (AppConfigBean.Config.RelationshipType.SubTypeList subTypeList : subTypeLists) {
                        for (RelationshipBean b : datas) {
                            if (b.getRelationship() == subTypeList.getSub_type_id()) {
                                tmpList.add(b);
                            }
                        }
                    }
                    if (ListUtil.isNotEmpty(tmpList)) {
                        datas.clear();
                        datas.addAll(tmpList);
                    }
                }
            }

            // In relate mode the current user is inserted at the top with relationship 10000, so
            // the list is never empty and the adapter's empty view cannot appear. When this entry
            // is the only row, the layout's own emptyview is shown instead.
            if (MODE_BABY_RELATE.equals(mode)){
                RelationshipBean myselfBean = new RelationshipBean();
                myselfBean.setOther_user_id(MyApp.getUser_2().getUser_id());
                myselfBean.setNick_name(MyApp.getUser_2().getNick_name());
                myselfBean.setAvatar(MyApp.getUser_2().getAvatar());
                myselfBean.setRelationship(10000);
                datas.add(0,myselfBean);
                if (datas.size()==1){
                    View emptyView = findViewById(R.id.emptyview);
                    emptyView.setVisibility(View.VISIBLE);
                    TextView title = emptyView.findViewById(R.id.tv_title);
                    title.setText("暂无关系");
                    emptyView.findViewById(R.id.tv_invite).setOnClickListener(v->{
                        CommonUtils.gotoRelationship(this);
                    });
                } else {
                    findViewById(R.id.emptyview).setVisibility(View.GONE);
                }
            }

            // The decoration is given the same list so that its drawing matches the rows before
            // they are redrawn.
            itemDecoration.setDatas(datas);
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * Binds one RelationshipBean per row and switches the row's controls according to the mode.
     */
    private class Adapter extends BaseQuickAdapter<RelationshipBean, BaseViewHolder> {


        public Adapter(int layoutResId, List<RelationshipBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, RelationshipBean item) {
            RequestOptions options = new RequestOptions();
            options.placeholder(R.color.colorEEE);
            // A gray placeholder color shows until Glide loads the avatar.
            Glide.with(ContactsActivity.this).load(item.getAvatar()).apply(options).into((ImageView) helper.getView(R.id.iv_header));
            setupIndicator((RoundTextView) helper.getView(R.id.tv_indicator), item.getRemind_type());
            helper.setText(R.id.tv_name, item.getNick_name());
            helper.setText(R.id.tv_comment, item.getRemark());
            // BaseViewHolder.setGone treats its flag as "visible", so the remark shows only when
            // it is non-empty and otherwise takes no space.
            helper.setGone(R.id.tv_comment, !TextUtils.isEmpty(item.getRemark()));

            // Without a birthday the row explains that no report exists yet. Otherwise it opens
            // RelationReportActivity, passing true when remind_type is positive.
            helper.itemView.setOnClickListener(v -> {
                if (TextUtils.isEmpty(item.getBirthday())){
                    showNoRelationReportDialog();
                }else{
                    if (item.getRemind_type()>0) {
                        RelationReportActivity.startSelf(ContactsActivity.this, item.getOther_user_id(),true);
                    }else{
                        RelationReportActivity.startSelf(ContactsActivity.this, item.getOther_user_id());
                    }
                }
            });
            // Discount and earn rows show only the amount, prefixed with 砍 or 赚, for example
            // "砍¥12". Tapping the amount opens WalletWithdrawActivity.
            if (MODE_DISCOUNT.equals(mode) || MODE_EARN.equals(mode)) {
                helper.setGone(R.id.tv_match_value, false);
                helper.setGone(R.id.iv_relation, false);
                helper.setGone(R.id.tv_share, false);
                helper.setVisible(R.id.tv_discount, true);
                String actionLabel = "MODE_DISCOUNT".equals(mode) ? "砍" : "赚";
                helper.setText(R.id.tv_discount, actionLabel + "¥" + item.getAmount());
                helper.setOnClickListener(R.id.tv_discount, v -> {
                    launch(WalletWithdrawActivity.class);
                });
            } else {

                // Baby rows hide the match, edit, relation and amount views and show a single
                // action button. The report area also gets a 20 dp right margin.
                if (MODE_BABY_SHARE.equals(mode)||MODE_BABY_RELATE.equals(mode)){
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) helper.getView(R.id.rl_report).getLayoutParams();
                    lp.rightMargin = DensityUtil.dp2px(20);
                    helper.setGone(R.id.tv_match_value, false);
                    helper.setGone(R.id.iv_edit,false);
                    helper.setGone(R.id.iv_relation,false);
                    helper.setVisible(R.id.tv_share,true);
                    helper.setGone(R.id.tv_discount,false);

                    if (MODE_BABY_RELATE.equals(mode)){
                        helper.setText(R.id.tv_share,"连接");
                        helper.setOnClickListener(R.id.tv_share, v -> {
                            // A successful connect or share response shows a toast and finishes
                            // the activity.
                            mPresenter.connectFamily(babyId,item.getOther_user_id(), relateType);
                        });
                    }else {
                        helper.setOnClickListener(R.id.tv_share, v -> {
                            mPresenter.shareFamily(babyId,item.getOther_user_id());
                        });
                    }
                }else {
                    // Plain rows record which user the edit menu applies to before opening it, and
                    // then show the match value.
                    helper.setOnClickListener(R.id.iv_edit, v -> {
                        selectId = item.getOther_user_id();
                        showRelationMenu();
                    });
                    setupMatchValue(helper, item);
                }
            }

        }


        /**
         * remind_type 1 or 2 shows an update badge and 3 shows an unlock badge. Any other value
         * hides the badge with INVISIBLE, so the row keeps its layout.
         */
        private void setupIndicator(RoundTextView tv, int remind_type) {
            switch (remind_type) {
                case 1:
                case 2:
                    tv.setText("更新");
                    tv.getDelegate().setBackgroundColor(Color.parseColor("#FF7D7D"));
                    tv.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    tv.setText("解锁");
                    tv.setVisibility(View.VISIBLE);
                    tv.getDelegate().setBackgroundColor(Color.parseColor("#21BE8E"));
                    break;
                default:
                    tv.setVisibility(View.INVISIBLE);
                    break;
            }
        }

        /**
         * With no birthday the disabled relationship icon shows, and a match value of 0 or less
         * shows the other icon. Otherwise the value is shown on a background chosen by range: up
         * to 100 is blue with white text, 101 to 400 is yellow, and above 400 is green. Example:
         * 250 shows "250" on yellow with black text.
         */
        private void setupMatchValue(BaseViewHolder helper, RelationshipBean item) {
            if (TextUtils.isEmpty(item.getBirthday())) {
                helper.setVisible(R.id.tv_match_value, false);
                helper.setVisible(R.id.iv_relation, true);
                helper.setImageResource(R.id.iv_relation, R.drawable.relationship_disable);
            } else {
                if (item.getMatch_value() <= 0) {
                    helper.setVisible(R.id.tv_match_value, false);
                    helper.setVisible(R.id.iv_relation, true);
                    helper.setImageResource(R.id.iv_relation, R.drawable.friend_hepan_icon);
                } else {
                    helper.setVisible(R.id.tv_match_value, true);
                    helper.setVisible(R.id.iv_relation, false);
                    TextView tv = helper.getView(R.id.tv_match_value);
                    if (item.getMatch_value() <= 100) {
                        tv.setBackgroundResource(R.drawable.bg_btn_report_blue);
                        tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_chart_white, 0, 0, 0);
                        tv.setTextColor(Color.parseColor("#ffffff"));
                        tv.setText("" + item.getMatch_value());
                    } else if (item.getMatch_value() <= 400) {
                        tv.setBackgroundResource(R.drawable.bg_btn_report_yellow);
                        tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_chart_black, 0, 0, 0);
                        tv.setTextColor(Color.parseColor("#000000"));
                        tv.setText("" + item.getMatch_value());
                    } else {
                        tv.setBackgroundResource(R.drawable.bg_btn_report_green);
                        tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_chart_black, 0, 0, 0);
                        tv.setTextColor(Color.parseColor("#000000"));
                        tv.setText("" + item.getMatch_value());
                    }
                }
            }
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_contacts;
    }

    @Override
    public void connectFamilyResp(BaseBean<List> body) {
        if (CommonUtils.checkResp(body)){
            ToastShow.showCorrect(this,"连接成功");
            finish();
        }
    }

    @Override
    public void shareFamilyResp(BaseBean<List> body) {
        if (CommonUtils.checkResp(body)){
            ToastShow.showCorrect(this,"共享成功");
            finish();
        }
    }


    /**
     * Only HttpException is handled: its error body is parsed as JSON, and result.errmsg is shown
     * as a toast when non-empty. Other throwables are dropped silently. Unreadable bodies and JSON
     * without that path are dropped after printing a stack trace.
     */
    private void errorProcess(Throwable throwable){
        if (throwable instanceof HttpException) {
            try {
                HttpException ex=(HttpException)throwable;
                // An OkHttp response body can be read only once, so this string is the only copy.
                String jsonData = ex.response().errorBody().string();
                jsonData=new JSONObject(jsonData).getJSONObject("result").getString("errmsg");

                if (!TextUtils.isEmpty(jsonData)){
                    ToastShow.showError(this,jsonData);
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void connectFamilyError(Throwable throwable) {
        errorProcess(throwable);
    }

    @Override
    public void shareFamilyError(Throwable throwable) {
        errorProcess(throwable);
    }
}
