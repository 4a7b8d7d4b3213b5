/*
 * Shows a pop-up page that activates a membership and lets the user share an invite. initView
 * attaches the presenter and starts two requests: getActionInfo fills the texts and keeps the
 * action data, and responseCallback stores the user and shows the membership name and remaining
 * time. The first button opens a share menu. The menu either hands off to wechatShare or records a
 * platform and renders an invite bitmap, which is then passed to ShareAction. The other two
 * buttons open a QR code page or a scanner, and every share outcome finishes the activity.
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
import com.ixronix.prophecy.utils.SPUtils;
import com.ixronix.prophecy.utils.TimeUtilsNew;
import com.ixronix.prophecy.view.CustomProgressDialog;
import com.ixronix.prophecy.view.ProphecyPromotionInviteView;
import com.ixronix.prophecy.view.ShareAllMenuPopupWindow;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class VipActivateActivity extends BaseActivity<VipActivatePresenter> implements VipActivateContract.View {

    /**
     * These views are filled in by the ViewBinder below and set back to null by its unbinder. They
     * are only usable between those two calls.
     */
    @BindView(R.id.iv_close)  ImageView        ivClose;
    @BindView(R.id.tv_title)  TextView         tvTitle;
    @BindView(R.id.tv_message)  TextView         tvMessage;
    @BindView(R.id.tv_button1)  RoundTextView         tvButton1;
    @BindView(R.id.tv_button2)  RoundTextView         tvButton2;
    @BindView(R.id.tv_button3)  RoundTextView         tvButton3;
    @BindView(R.id.ll_content)  RoundLinearLayout         llContent;
    @BindView(R.id.tv_vip_name)  TextView         tvVipName;
    @BindView(R.id.tv_vip_time)  TextView         tvVipTime;

    /**
     * Set only by getActionInfo. createInviteImg reads its banner, so that path depends on the
     * action-info response having arrived first.
     */
    private ActionInfoResp actionResp;
    private CustomProgressDialog progressDialog;

    private ShareAllMenuPopupWindow popupWindow;
    private View parent;
    /**
     * A 1-based platform code written by the share menu's click listener and read later in
     * onSuccess. It holds 0 until a menu item sets it.
     */
    private int sharePlatForm;
    /**
     * The order must match the codes set in showShareWindow, because the lookup is
     * platforms[sharePlatForm - 1]. For example, code 2 selects WEIXIN_CIRCLE.
     */
    private SHARE_MEDIA[] platforms = { SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA };


    @Override
    protected void initView() {
        // The view is attached before the requests start so that their results can reach
        // getActionInfo and responseCallback. The two requests run independently and may answer in
        // either order.
        mPresenter.attachView(this, this);
        mPresenter.getActionInfo();
        mPresenter.getProfile();
        setTitle("");

        // Closing is done here or through a button, because onBackPressed does nothing on this
        // page.
        ivClose.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            finish();
        });
        tvButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                showShareWindow();
            }
        });
        tvButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The QR code page opens and this pop-up closes, so it does not stay behind that
                // page.
                launch(MyQRCodeActivity.class);
                finish();
            }
        });
        tvButton3.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The scanner is started with the flag set to true, and this pop-up then closes.
                QRCodeScanActivity.startSelf(VipActivateActivity.this, true);
                finish();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_vip_activate;
    }



    @Override
    public void getActionInfo(BaseBean<ActionInfoResp> t) {
        if (CommonUtils.checkResp(t)) {
            actionResp = t.getResult();
            tvTitle.setText(actionResp.getData().getPop_title());
            tvMessage.setText(actionResp.getData().getPop_bottom());
            tvButton1.setText(actionResp.getData().getPop_button());


            // Saves the action id through SPUtils so it outlives this screen.
            SPUtils.setActionId(t.getResult().getData().getId());
        }
    }

    @Override
    public void responseCallback(BaseBean<UserProfileResp> t) {
        if (CommonUtils.checkResp(t)) {
            MyApp.setUser(t.getResult().getData());
            if (MyApp.getUser_2().isIs_vip()) {
                tvVipTime.setText("还剩" + TimeUtilsNew.getFitTimeSpanCustom(t.getResult().getData().getVip_time(), t.getResult().getData().getNow_time()) + "过期");
            } else {
                tvVipTime.setText("您的会员已过期");
            }
            tvVipName.setText(t.getResult().getData().getVip_name());
        }
    }

    @Override
    public void onBackPressed() {

    }


    private void showShareWindow() {
        // The popup, its listener and the anchor view are built on the first call only. Later
        // calls just show the cached popup again.
        if (popupWindow == null) {
            popupWindow = new ShareAllMenuPopupWindow(this);
            popupWindow.setClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    switch (v.getId()) {
                        // This branch dismisses the menu and returns early. That skips
                        // createInviteImg, so code 1 is never used to index platforms along this
                        // path.
                        case R.id.tv_wechat:
                            sharePlatForm = 1;
                            popupWindow.dismiss();
                            wechatShare();
                            return;
                        case R.id.tv_moment:
                            sharePlatForm = 2;
                            break;
                        case R.id.tv_qq:
                            // Example: tapping tv_qq sets code 3, and onSuccess then reads
                            // platforms[2], which is QQ.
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
            // The anchor is the first child of the window's content view, meaning the root of this
            // activity's layout.
            parent = ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0);
        }

        // The menu is shown at the bottom of the screen with no offset.
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    private void createInviteImg() {
        // The progress dialog stays up until the invite bitmap is ready. It is hidden only in
        // onSuccess.
        showProgressDialog();
        ProphecyPromotionInviteView invite = new ProphecyPromotionInviteView(this);
        invite.setAvatar(MyApp.getUser_2().getAvatar());
        invite.setName(MyApp.getUser_2().getNick_name());
        invite.setQRCodeContent(MyApp.getDownloadShareUrl());
        // Uses actionResp only when getActionInfo has already set it.
        if (actionResp != null) {
            invite.setBanner(actionResp.getData().getActivity_invite_banner());
        }

        // Waits 1000 ms on the main thread before attaching the listener and starting createImage
        // on the invite view.
        tvVipName.postDelayed(new Runnable() {
            @Override
            public void run() {
                invite.setListener(new ProphecyPromotionInviteView.Listener() {
                    @Override
                    public void onSuccess(Bitmap bitmap) {
                        hideProgressDialog();
                        UMImage image = new UMImage(VipActivateActivity.this, bitmap);
                        UMImage thumb = new UMImage(VipActivateActivity.this, bitmap);
                        // Both UMImage objects wrap the same bitmap. One is set as the thumbnail
                        // of the other, so the shared media carries its own image as its
                        // thumbnail.
                        thumb.setThumb(image);
                        new ShareAction(VipActivateActivity.this).setPlatform(platforms[sharePlatForm - 1]).withMedia(thumb).setCallback(new UMShareListener() {
                            @Override
                            public void onStart(SHARE_MEDIA share_media) {
                                // Each share callback, including onStart, finishes the activity.
                                finish();
                            }

                            @Override
                            public void onResult(SHARE_MEDIA share_media) {
                                MyLogger.v("");
                                // The bitmap is recycled only on a successful result. The guard
                                // avoids recycling it twice.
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
        // The WeChat route goes through CommonUtilsKt with tvVipName as the view argument, not
        // through the rendered invite image.
        CommonUtilsKt.INSTANCE.wxMiniProgramLoginShare(this, tvVipName);
    }


    private void showProgressDialog() {
        // The dialog is created once with its message and then reused on every later call.
        if (progressDialog == null) {
            progressDialog = new CustomProgressDialog(this, R.style.CustomDialog);
            progressDialog.setMsg("处理中...");
        }
        progressDialog.show();
        VdsAgent.showDialog((Dialog) progressDialog);
    }

    private void hideProgressDialog() {
        // Does nothing if the dialog was never shown.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

}
