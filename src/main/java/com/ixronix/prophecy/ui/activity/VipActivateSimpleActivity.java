/*
 * A smaller version of the membership activation pop-up. initView attaches the presenter and
 * requests both the action info and the profile. getActionInfo fills the promotion name, a
 * description with bold key text, the message and the single button, and keeps the action data for
 * the invite banner. The button opens a share menu that either hands off to wechatShare or records
 * a platform and renders an invite bitmap for ShareAction. All share outcomes finish the activity.
 */
package com.ixronix.prophecy.ui.activity;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundTextView;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.base.BaseActivity;
import com.ixronix.prophecy.base.MyApp;
import com.ixronix.prophecy.http.bean.ActionInfoResp;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.UserProfileResp;
import com.ixronix.prophecy.ui.contract.VipActivateContract;
import com.ixronix.prophecy.ui.presenter.VipActivatePresenter;
import com.ixronix.prophecy.utils.CommonUtils;
import com.ixronix.prophecy.utils.CommonUtilsKt;
import com.ixronix.prophecy.utils.MyLogger;
import com.ixronix.prophecy.view.CustomProgressDialog;
import com.ixronix.prophecy.view.ProphecyPromotionInviteView;
import com.ixronix.prophecy.view.ShareAllMenuPopupWindow;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.List;

public class VipActivateSimpleActivity extends BaseActivity<VipActivatePresenter> implements VipActivateContract.View {

    /**
     * Filled in by VipActivateSimpleActivity$$ViewBinder and set to null by its unbinder.
     */
    @BindView(R.id.iv_close)  ImageView        ivClose;
    @BindView(R.id.tv_title)  TextView         tvTitle;
    @BindView(R.id.tv_vip_promotion_name)  TextView         tvVipPromotionName;
    @BindView(R.id.tv_vip_promotion_desc)  TextView         tvVipPromotionDesc;
    @BindView(R.id.tv_message)  TextView         tvMessage;
    @BindView(R.id.tv_button)  RoundTextView         tvButton;
    @BindView(R.id.ll_content)  RoundLinearLayout llContent;

    /**
     * Assigned only when getActionInfo receives a response that checkResp accepts. createInviteImg
     * needs it to read the banner.
     */
    private ActionInfoResp actionResp;
    private CustomProgressDialog progressDialog;

    private ShareAllMenuPopupWindow popupWindow;
    private View parent;
    /**
     * A 1-based code chosen in the share menu. It indexes platforms as sharePlatForm - 1.
     */
    private int sharePlatForm;
    /**
     * The position of each entry must agree with the codes in showShareWindow. For example, code 5
     * selects SINA at index 4.
     */
    private SHARE_MEDIA[] platforms = { SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA };


    @Override
    protected void initView() {
        // Attaching the view first lets both answers reach this activity's callbacks. The requests
        // are not ordered relative to each other.
        mPresenter.attachView(this, this);
        mPresenter.getActionInfo();
        mPresenter.getProfile();
        setTitle("");

        // The close icon and the share path are the only ways out, because onBackPressed is empty.
        ivClose.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            finish();
        });
        tvButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                showShareWindow();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_vip_simple_activate;
    }



    @Override
    public void getActionInfo(BaseBean<ActionInfoResp> t) {
        if (CommonUtils.checkResp(t)) {
            actionResp = t.getResult();
            tvTitle.setText(actionResp.getData().getPop_title());

            List<String> keys = new ArrayList<>();
            keys.add("无限测");
            tvVipPromotionName.setText(actionResp.getData().getName());
            // The description is passed to CommonUtils.spannBoldString with a one-item key list,
            // so that phrase is styled bold wherever it appears in pop_small_content.
            tvVipPromotionDesc.setText(CommonUtils.spannBoldString(actionResp.getData().getPop_small_content(), keys));
            tvMessage.setText(actionResp.getData().getPop_bottom());
            tvButton.setText(actionResp.getData().getPop_button());

        }
    }

    @Override
    public void responseCallback(BaseBean<UserProfileResp> t) {
        // Only refreshes the user held by MyApp, which createInviteImg later reads for the avatar
        // and nickname. This layout has no membership fields to fill.
        if (CommonUtils.checkResp(t)) {
            MyApp.setUser(t.getResult().getData());
        }
    }

    @Override
    public void onBackPressed() {

    }


    private void showShareWindow() {
        // The popup, its click listener and the anchor are built once, then reused on each later
        // tap.
        if (popupWindow == null) {
            popupWindow = new ShareAllMenuPopupWindow(this);
            popupWindow.setClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    switch (v.getId()) {
                        // This branch dismisses the menu and returns before createInviteImg, so no
                        // bitmap is rendered for it.
                        case R.id.tv_wechat:
                            sharePlatForm = 1;
                            popupWindow.dismiss();
                            wechatShare();
                            return;
                        case R.id.tv_moment:
                            sharePlatForm = 2;
                            break;
                        case R.id.tv_qq:
                            // Example: tv_qzone sets code 4, which onSuccess resolves to
                            // platforms[3], QZONE.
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
                }
            });
            // Uses the root of this activity's layout as the anchor for showAtLocation.
            parent = ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0);
        }

        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    private void createInviteImg() {
        // The progress dialog covers the delay and the rendering. It is dismissed only when
        // onSuccess runs.
        showProgressDialog();
        ProphecyPromotionInviteView invite = new ProphecyPromotionInviteView(this);
        invite.setAvatar(MyApp.getUser_2().getAvatar());
        invite.setName(MyApp.getUser_2().getNick_name());
        invite.setQRCodeContent(MyApp.getDownloadShareUrl());
        if (actionResp != null) {
            invite.setBanner(actionResp.getData().getActivity_invite_banner());
        }

        // The listener is attached and createImage is started only after a 1000 ms delay posted on
        // llContent.
        llContent.postDelayed(new Runnable() {
            @Override
            public void run() {
                invite.setListener(new ProphecyPromotionInviteView.Listener() {
                    @Override
                    public void onSuccess(Bitmap bitmap) {
                        hideProgressDialog();
                        UMImage image = new UMImage(VipActivateSimpleActivity.this, bitmap);
                        UMImage thumb = new UMImage(VipActivateSimpleActivity.this, bitmap);
                        // The same bitmap backs both the main image and its thumbnail.
                        thumb.setThumb(image);
                        new ShareAction(VipActivateSimpleActivity.this).setPlatform(platforms[sharePlatForm - 1]).withMedia(thumb).setCallback(new UMShareListener() {
                            @Override
                            public void onStart(SHARE_MEDIA share_media) {
                                // onStart, onResult, onError and onCancel all finish the activity.
                                finish();
                            }

                            @Override
                            public void onResult(SHARE_MEDIA share_media) {
                                MyLogger.v("");
                                // The bitmap is freed only after a successful share, and only if
                                // it has not already been recycled.
                                if (bitmap != null && !bitmap.isRecycled()) {
                                    bitmap.recycle();
                                }
                                finish();
                            }

                            @Override
                            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                MyLogger.e(throwable.getMessage());
                                finish();
                            }

                            @Override
                            public void onCancel(SHARE_MEDIA share_media) {
                                finish();
                            }
                        }).share();
                    }
                });
                invite.createImage();
            }
        }, 1000);
    }

    private void wechatShare() {
        // Passes llContent as the view argument to the CommonUtilsKt share helper.
        CommonUtilsKt.INSTANCE.wxMiniProgramLoginShare(this, llContent);
    }


    private void showProgressDialog() {
        // Created lazily once with its message, then shown again on later calls.
        if (progressDialog == null) {
            progressDialog = new CustomProgressDialog(this, R.style.CustomDialog);
            progressDialog.setMsg("处理中...");
        }
        progressDialog.show();
        VdsAgent.showDialog((Dialog) progressDialog);
    }

    private void hideProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

}
