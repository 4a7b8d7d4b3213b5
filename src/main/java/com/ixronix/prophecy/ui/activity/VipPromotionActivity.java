/*
 * Shows a promotion screen whose banner and two button labels come from the action info the
 * presenter loads once the view is attached. The first button opens VipPromotionTakePicActivity
 * with the example image and the action id, then closes this screen. The second button opens a
 * share menu. WeChat friends go to a separate share helper. The other four platforms first render
 * an invite image from the current user's avatar, nickname, download link and the invite banner,
 * then share it through ShareAction. Every share outcome closes the screen, and the back key is
 * ignored.
 */
package com.ixronix.prophecy.ui.activity;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.flyco.roundview.RoundTextView;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.base.BaseActivity;
import com.ixronix.prophecy.base.MyApp;
import com.ixronix.prophecy.http.bean.ActionInfoResp;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.UserProfileResp;
import com.ixronix.prophecy.ui.contract.VipPromotionContract;
import com.ixronix.prophecy.ui.presenter.VipPromotionPresenter;
import com.ixronix.prophecy.utils.CommonUtils;
import com.ixronix.prophecy.utils.CommonUtilsKt;
import com.ixronix.prophecy.utils.GlideUtil;
import com.ixronix.prophecy.utils.MyLogger;
import com.ixronix.prophecy.view.CustomProgressDialog;
import com.ixronix.prophecy.view.ProphecyPromotionInviteView;
import com.ixronix.prophecy.view.ShareAllMenuPopupWindow;
import com.makeramen.roundedimageview.RoundedImageView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * 活动信息
 */
public class VipPromotionActivity extends BaseActivity<VipPromotionPresenter> implements VipPromotionContract.View {

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.iv_banner)
    RoundedImageView ivBanner;
    @BindView(R.id.tv_button1)
    RoundTextView tvButton1;
    @BindView(R.id.tv_button2)
    RoundTextView tvButton2;

    private ShareAllMenuPopupWindow popupWindow;
    private View parent;

    /**
     * Set only by a successful getActionInfo; the button listeners and createInviteImg read it,
     * and they are attached only after it is set.
     */
    private ActionInfoResp actionResp;
    private CustomProgressDialog progressDialog;
    private SHARE_MEDIA[] platforms = {SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA};
    /**
     * Holds 1 to 5 as chosen in the share menu; createInviteImg uses sharePlatForm - 1 as the
     * index into platforms, so 3 (QQ) selects platforms[2].
     */
    private int sharePlatForm;// 1:微信，2:朋友圈，3:QQ，4:空间，5:微博

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_vip_promotion;
    }

    @Override
    protected void initView() {
        // Must run before getActionInfo, since the presenter reports the result back through this
        // view.
        mPresenter.attachView(this, this);

        ivClose.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            finish();
        });


        // The response arrives in getActionInfo(BaseBean); until then neither button has a click
        // listener.
        mPresenter.getActionInfo();
        setTitle("");
    }

    @Override
    public void responseCallback(BaseBean<UserProfileResp> data) {

    }

    @Override
    public void getActionInfo(BaseBean<ActionInfoResp> data) {
        // If the response fails the check, nothing is bound, so the banner stays empty and both
        // buttons do nothing.
        if (CommonUtils.checkResp(data)) {
            actionResp = data.getResult();
            GlideUtil.load(this, actionResp.getData().getBanner_image(), ivBanner);
            tvButton1.setText(actionResp.getData().getEnter_content());
            tvButton2.setText(actionResp.getData().getShare_content());

            tvButton1.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // The numeric id is turned into a string by appending "", and this screen is
                    // finished so it is not left underneath.
                    VipPromotionTakePicActivity.startSelf(VipPromotionActivity.this, actionResp.getData().getExample_image(), actionResp.getData().getId() + "");
                    finish();
                }
            });

            tvButton2.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    showShareWindow();
                }
            });

        }
    }

    private void showShareWindow() {
        // The menu, its listener and the anchor view are created once and reused on every later
        // tap of the second button.
        if (popupWindow == null) {
            popupWindow = new ShareAllMenuPopupWindow(this);
            popupWindow.setClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    switch (v.getId()) {
                        // WeChat friends return early and take the helper path, so no invite image
                        // is built; platforms[0] is therefore never reached through
                        // createInviteImg.
                        case R.id.tv_wechat://微信好友
                            sharePlatForm = 1;
                            popupWindow.dismiss();
                            wechatShare();
                            return;
                        case R.id.tv_moment://微信朋友圈
                            sharePlatForm = 2;
                            break;
                        case R.id.tv_qq://QQ好友
                            sharePlatForm = 3;
                            break;
                        case R.id.tv_qzone://qq空间
                            sharePlatForm = 4;
                            break;
                        case R.id.tv_weibo://新浪微博
                            sharePlatForm = 5;
                            break;
                    }
                    // The four remaining platforms fall through to here, dismiss the menu and
                    // build the invite image for the sharePlatForm just set.
                    popupWindow.dismiss();
                    createInviteImg();
                }
            });

            // The first child of the content frame is the root of this activity's layout and
            // serves as the anchor for showing the menu at the bottom.
            parent = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        }
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 生成邀请图片并调用分享
     */
    private void createInviteImg() {
        // The dialog stays up until the invite image is ready; hideProgressDialog runs only in
        // onSuccess.
        showProgressDialog();
        ProphecyPromotionInviteView view = new ProphecyPromotionInviteView(VipPromotionActivity.this);
        view.setAvatar(MyApp.getUser_2().getAvatar());
        view.setName(MyApp.getUser_2().getNick_name());
        view.setQRCodeContent(MyApp.getDownloadShareUrl());
        view.setBanner(actionResp.getData().getActivity_invite_banner());

        // The listener is attached and createImage is called one second later, posted through
        // ivClose so it runs on the UI thread.
        ivClose.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setListener(new ProphecyPromotionInviteView.Listener() {
                    @Override
                    public void onSuccess(Bitmap bitmap) {
                        hideProgressDialog();
                        UMImage image = new UMImage(VipPromotionActivity.this, bitmap);
                        // Two UMImage objects wrap the same bitmap; the second carries the first
                        // as its thumbnail and is the one shared.
                        UMImage image1 = new UMImage(VipPromotionActivity.this, bitmap);
                        image1.setThumb(image);
                        new ShareAction(VipPromotionActivity.this).setPlatform(platforms[sharePlatForm - 1])
                                .withMedia(image1).setCallback(new UMShareListener() {
                            @Override
                            public void onStart(SHARE_MEDIA share_media) {
                                // The screen finishes as soon as the share starts, and again on
                                // every outcome, so no path leaves it open.
                                finish();
                            }

                            @Override
                            public void onResult(SHARE_MEDIA share_media) {
                                MyLogger.v("");
                                // The bitmap is recycled only after a successful result, and the
                                // isRecycled check keeps it from being recycled twice.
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
                view.createImage();
            }
        }, 1000);

    }

    /**
     * The dialog is created lazily on first use and reused after that.
     */
    private void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new CustomProgressDialog(VipPromotionActivity.this, R.style.CustomDialog);
            progressDialog.setMsg("处理中...");
        }
        progressDialog.show();
        VdsAgent.showDialog((Dialog) progressDialog);
    }

    private void hideProgressDialog() {
        // Does nothing if no dialog was ever created.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * 微信分享
     */
    private void wechatShare() {
        // ivClose is passed as the view that the WeChat helper receives.
        CommonUtilsKt.INSTANCE.wxMiniProgramLoginShare(this, ivClose);
    }

    // Back key is ignored on this screen
    @Override
    public void onBackPressed() {
    }
}
