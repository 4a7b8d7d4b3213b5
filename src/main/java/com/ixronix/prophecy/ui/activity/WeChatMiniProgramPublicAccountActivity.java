/*
 * Shows two QR codes, one for a mini program and one for a public account, with buttons to copy
 * each name or save each code to the album. initView asks the presenter for the public-account
 * QR data and the mini-program code. getVisitorWechatQrCodeResp turns the returned URL into a bitmap, while
 * responseCallback decodes a Base64 image for the mini-program code. The save buttons pass the two
 * ImageViews along, so they depend on those callbacks having filled them.
 */
package com.ixronix.prophecy.ui.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.flyco.roundview.RoundTextView;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.base.BaseActivity;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.GetVisitorMiniWxacodeResp;
import com.ixronix.prophecy.http.bean.GetVisitorWechatQrCodeResp;
import com.ixronix.prophecy.ui.contract.WXPublicAccountContract;
import com.ixronix.prophecy.ui.presenter.WXPublicAccountPresenter;
import com.ixronix.prophecy.utils.CommonUtils;
import com.ixronix.prophecy.utils.CommonUtilsKt;
import com.ixronix.prophecy.utils.DensityUtil;
import com.ixronix.prophecy.utils.ToastShow;
import com.ixronix.prophecy.view.StatueBarView;

import rx.functions.Action1;

/**
 * 微信小程序和公众号
 */
public class WeChatMiniProgramPublicAccountActivity extends BaseActivity<WXPublicAccountPresenter> implements WXPublicAccountContract.View {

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
    @BindView(R.id.rl_toolbar)
    RelativeLayout rlToolbar;
    @BindView(R.id.ll_toolbar)
    LinearLayout llToolbar;
    @BindView(R.id.divider)
    View divider;
    @BindView(R.id.iv_mini_program_qrcode)
    ImageView ivMiniProgramQrcode;
    @BindView(R.id.tv_copy_mini_program_name)
    RoundTextView tvCopyMiniProgramName;
    @BindView(R.id.tv_save_mini_program_qrcode)
    RoundTextView tvSaveMiniProgramQrcode;
    @BindView(R.id.iv_wx_public_account_qrcode)
    ImageView ivWxPublicAccountQrcode;
    @BindView(R.id.tv_copy_wx_public_account_name)
    RoundTextView tvCopyWxPublicAccountName;
    @BindView(R.id.tv_save_wx_public_account_qrcode)
    RoundTextView tvSaveWxPublicAccountQrcode;

    /**
     * Last results that passed CommonUtils.checkResp; each callback overwrites only its own field.
     */
    private GetVisitorMiniWxacodeResp miniWxacodeResp;
    private GetVisitorWechatQrCodeResp wechatQrCodeResp;

    @Override
    protected void initView() {
        setHeaderTitle("微信公众号");
        mPresenter.attachView(this, this);
        mPresenter.getVisitorWechatQrCode();
        mPresenter.getVisitorMiniWxacode();
        // Local alias used as the Context argument inside the click lambdas.
        WeChatMiniProgramPublicAccountActivity activity = this;
        tvCopyMiniProgramName.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            // Copies a fixed name rather than anything from a response, so it works before either
            // request returns.
            CommonUtilsKt.INSTANCE.copyToClipboard("不南", activity);
            ToastShow.show(activity, "已复制到剪贴板");
        });
        tvCopyWxPublicAccountName.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            CommonUtilsKt.INSTANCE.copyToClipboard("不南App", activity);
            ToastShow.show(activity, "已复制到剪贴板");
        });
        tvSaveMiniProgramQrcode.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            // Passes the ImageView itself, whose bitmap is set earlier by responseCallback.
            if (!(ivMiniProgramQrcode.getDrawable() instanceof BitmapDrawable)) {
                return;
            }
            CommonUtilsKt.INSTANCE.saveBitmapToAlbum(ivMiniProgramQrcode, "不南小程序二维码", activity);
            ToastShow.show(activity, "已保存到相册");
        });
        tvSaveWxPublicAccountQrcode.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            if (!(ivWxPublicAccountQrcode.getDrawable() instanceof BitmapDrawable)) {
                return;
            }
            CommonUtilsKt.INSTANCE.saveBitmapToAlbum(ivWxPublicAccountQrcode, "不南公众号二维码", activity);
            ToastShow.show(activity, "已保存到相册");
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void getVisitorWechatQrCodeResp(BaseBean<GetVisitorWechatQrCodeResp> response) {
        // Only a response that passes CommonUtils.checkResp is stored and drawn; otherwise nothing
        // changes.
        if (CommonUtils.checkResp(response)) {
            wechatQrCodeResp = response.getResult();
            // TextUtils.isEmpty covers both null and empty, and in either case no QR bitmap is
            // drawn.
            if (!TextUtils.isEmpty(wechatQrCodeResp.getUrl())) {
                // createQRCode returns an Rx observable, and the bitmap, sized by
                // DensityUtil.dp2px(140), is set on the view only when it is emitted.
                CommonUtilsKt.INSTANCE.createQRCode(wechatQrCodeResp.getUrl(), DensityUtil.dp2px(140))
                        .subscribe(new Action1<Bitmap>() {
                            @Override
                            public void call(Bitmap bitmap) {
                                ivWxPublicAccountQrcode.setImageBitmap(bitmap);
                            }
                        });
            }

        }
    }

    @Override
    public void responseCallback(BaseBean<GetVisitorMiniWxacodeResp> response) {
        if (CommonUtils.checkResp(response)) {
            miniWxacodeResp = response.getResult();
            // getImage must be Base64 text; Base64.decode throws IllegalArgumentException on
            // malformed input.
            byte[] decodedString = Base64.decode(miniWxacodeResp.getImage(), Base64.DEFAULT);
            // decodeByteArray returns null when the bytes are not a known image format, and
            // setImageBitmap(null) leaves the view empty.
            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
            ivMiniProgramQrcode.setImageBitmap(decodedByte);
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wx_mini_program_public_account;
    }
}
