/*
 * Shows the current user's invite QR code card, with avatar and nickname, and lets the user share
 * a snapshot of that card. initView fills the header from MyApp.getUser_2(), turns on the drawing
 * cache of rlMyQrcodeView and starts createMyQRCode. createMyQRCode encodes the link from
 * getMyQRCodeString into a bitmap for ivMyQrcode. Tapping the toolbar share icon registers a
 * callback that stores the chosen platform in shareMedia and calls shareResult. shareResult shares
 * the cached drawing of the card and reports only successful shares through CommonUtils.shareStat.
 */
package com.ixronix.prophecy.ui.activity;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.base.BaseActivity;
import com.ixronix.prophecy.base.BasePresenter;
import com.ixronix.prophecy.base.MyApp;
import com.ixronix.prophecy.utils.CommonUtils;
import com.ixronix.prophecy.utils.CommonUtilsKt;
import com.ixronix.prophecy.utils.GlideUtil;
import com.ixronix.prophecy.utils.SPUtils;
import com.ixronix.prophecy.view.CustomMessageDialog;
import com.ixronix.prophecy.view.ShareAllMenuPopupWindow;
import com.ixronix.prophecy.view.StatueBarView;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import de.hdodenhof.circleimageview.CircleImageView;

import rx.Observable;
import rx.functions.Action1;

/**
 * Uses the plain BasePresenter; here mPresenter is only handed to CommonUtils.shareStat.
 */
public class MyQRCodeActivity extends BaseActivity<BasePresenter> {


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
    @BindView(R.id.iv_my_qrcode)
    ImageView ivMyQrcode;
    @BindView(R.id.ll_header)
    LinearLayout llHeader;
    @BindView(R.id.rl_my_qrcode_view)
    RelativeLayout rlMyQrcodeView;
    private ShareAllMenuPopupWindow popupWindow;

    private SHARE_MEDIA[] platforms = {
            SHARE_MEDIA.WEIXIN,
            SHARE_MEDIA.WEIXIN_CIRCLE,
            SHARE_MEDIA.QQ,
            SHARE_MEDIA.QZONE,
            SHARE_MEDIA.SINA};
    /**
     * Platform chosen in the share menu; it stays null until the first pick and is always set by
     * the share callback just before shareResult reads it.
     */
    private SHARE_MEDIA shareMedia;
    private int sharePlatForm;

    @Override
    protected void initView() {
        // Title text means "My invite code".
        setHeaderTitle("我的邀请码");
        MyQRCodeActivity pContext = this;
        imgRight.setVisibility(View.VISIBLE);
        imgRight.setImageResource(R.drawable.icon_toolbar_share);
        // The share callback is registered again on every tap, before showSharePop, so each pick
        // updates shareMedia and then shares.
        imgRight.setOnClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            pContext.setShareCallback(share_media -> {
                pContext.shareMedia = share_media;
                shareResult();
            });
            pContext.showSharePop();
        });
        // Must be enabled before shareResult runs, otherwise getDrawingCache does not build a
        // snapshot of the card.
        rlMyQrcodeView.setDrawingCacheEnabled(true);
        // Avatar and nickname come from MyApp.getUser_2() and are read once, when initView runs.
        GlideUtil.load(this, MyApp.getUser_2().getAvatar(), ivHeader);
        tvName.setText(MyApp.getUser_2().getNick_name());
        createMyQRCode();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_my_qrcode;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * 获取该邀请码的链接地址
     */
    private String getMyQRCodeString() {
        // Example: for user id 42 the result is homeUrl followed by ?entry=qrcode&inviter_id=42,
        // so each user's code carries their own id.
        return MyApp.homeUrl + "?entry=qrcode&inviter_id=" + MyApp.getUser_2().getUser_id();
    }

    private void createMyQRCode() {
        MyQRCodeActivity pContext = this;
        // The empty string only starts the chain and is ignored; map encodes the link into a
        // square bitmap 120 dp wide in pixels (360 px at density 3), and applyNetSchedulers sets
        // the threads before the bitmap reaches ivMyQrcode.
        Observable.just("")
                .map(s -> QRCodeEncoder.syncEncodeQRCode(pContext.getMyQRCodeString(), BGAQRCodeUtil.dp2px(pContext, 120)))
                .compose(BasePresenter.applyNetSchedulers())
                .subscribe(new Action1<Bitmap>() {
                    @Override
                    public void call(Bitmap bitmap) {
                        ivMyQrcode.setImageBitmap(bitmap);
                    }
                });
    }

    private void shareResult() {
        // The snapshot is taken at share time, so the QR code appears in it only if encoding has
        // already finished.
        Bitmap bitmap = rlMyQrcodeView.getDrawingCache();
        CommonUtilsKt.INSTANCE.imageShare(this, bitmap, shareMedia, new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                // Only a completed share is counted, tagged from_qrcode_inviter with the channel
                // type of shareMedia; start, error and cancel do nothing.
                CommonUtils.shareStat(pContext, mPresenter, "from_qrcode_inviter", CommonUtilsKt.INSTANCE.getShareChannelType(shareMedia));

            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {

            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {

            }
        });
    }

    /**
     * 首次进入我的邀请码
     */
    private void showCustomMessageDialog() {
        // The flag defaults to true, so the tip shows on the first visit; it is stored as false
        // right after showing, so it does not appear again.
        boolean my_qrcode = SPUtils.getInstance().getBoolean("first_enter_myqrcode", true);

        if (my_qrcode) {
            CustomMessageDialog dialog = new CustomMessageDialog(this, R.style.CustomDialog);
            // The dialog tells the user that friends who activate can scan this code to extend the
            // user's membership; its single button only dismisses it.
            CustomMessageDialog dialog2 = dialog.setImage(R.drawable.icon_info)
                    .setTitle("让好友扫码激活延长会员")
                    .setMessage("好友激活为考生后，在APP“我的”页面左上角扫此码即可激活你的会员")
                    .setButton1("知道了")
                    .setClickListener(v -> {
                        VdsAgent.lambdaOnClick(v);
                        dialog.dismiss();
                    });
            dialog2.show();
            // Called after show so that VdsAgent is told the dialog was displayed.
            VdsAgent.showDialog((Dialog) dialog2);
            SPUtils.getInstance().put("first_enter_myqrcode", false);
        }
    }
}
