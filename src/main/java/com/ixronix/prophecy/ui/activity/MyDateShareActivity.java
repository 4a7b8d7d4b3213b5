/*
 * Shows the signed-in user's date-share card and shares it as an image. onCreate fills the name,
 * avatar and info line from MyApp.getUser_2(), then requests dateShare; a reply that passes
 * checkResp is kept in dateShareResp, its five image URLs are loaded into the card and its url is
 * drawn as a QR code. The submit button and the five platform icons all set selectMedia and then
 * call createShareView. That method renders a DateShareView once, caches its bitmap under
 * "dateShare" and shares it, and later shares reuse the cached bitmap.
 */
package com.ixronix.prophecy.ui.activity;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.base.BaseActivity;
import com.ixronix.prophecy.base.BasePresenter;
import com.ixronix.prophecy.base.MyApp;
import com.ixronix.prophecy.http.HttpConnect;
import com.ixronix.prophecy.http.HttpSubscriber;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.DateShareResp;
import com.ixronix.prophecy.utils.CommonUtils;
import com.ixronix.prophecy.utils.CommonUtilsKt;
import com.ixronix.prophecy.utils.DensityUtil;
import com.ixronix.prophecy.utils.GlideUtil;
import com.ixronix.prophecy.view.DateShareView;
import com.ixronix.prophecy.view.StatueBarView;
import com.umeng.socialize.bean.SHARE_MEDIA;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 我的约会
 */

public class MyDateShareActivity extends BaseActivity<BasePresenter> {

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
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.tv_height)
    TextView tvHeight;
    @BindView(R.id.tv_weight)
    TextView tvWeight;
    @BindView(R.id.ll_label1)
    LinearLayout llLabel1;
    @BindView(R.id.tv_academic)
    TextView tvAcademic;
    @BindView(R.id.tv_industry)
    TextView tvIndustry;
    @BindView(R.id.ll_label2)
    LinearLayout llLabel2;
    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.root)
    LinearLayout root;
    @BindView(R.id.iv_height)
    ImageView ivHeight;
    @BindView(R.id.iv_weight)
    ImageView ivWeight;
    @BindView(R.id.iv_academic)
    ImageView ivAcademic;
    @BindView(R.id.iv_industry)
    ImageView ivIndustry;
    @BindView(R.id.iv_prefer)
    ImageView ivPrefer;
    @BindView(R.id.tv_goto)
    TextView tvGoto;
    @BindView(R.id.iv_qrcode)
    ImageView ivQrcode;
    @BindView(R.id.iv_wx)
    ImageView ivWx;
    @BindView(R.id.iv_circle)
    ImageView ivCircle;
    @BindView(R.id.iv_qq)
    ImageView ivQq;
    @BindView(R.id.iv_qzone)
    ImageView ivQzone;
    @BindView(R.id.iv_weibo)
    ImageView ivWeibo;
    @BindView(R.id.ll_share_menu)
    LinearLayout llShareMenu;

    @Override
    protected void initView() {
        setHeaderTitle("今天我可以跟谁约会");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_date_share;
    }

    /**
     * Stays null until the dateShare request returns a reply that passes checkResp. While it is
     * null, a first share does nothing.
     */
    DateShareResp dateShareResp;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bound views are used only after super.onCreate returns, so they must be bound by
        // then.
        tvName.setText(MyApp.getUser_2().getNick_name());

        // setFlags replaces every paint flag with the underline flag, which also clears
        // anti-aliasing, so the next line turns it back on.
        tvGoto.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvGoto.getPaint().setAntiAlias(true);
        tvGoto.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            CommonUtils.gotoRelationship(MyDateShareActivity.this);
        });

        GlideUtil.load(this,MyApp.getUser_2().getAvatar(),ivAvatar,
                R.drawable.user_avatar);
        // Joins gender text, age and constellation with spaces. For example, gender text G, age 25
        // and constellation C give "G 25岁 C". The share card repeats the same format.
        tvInfo.setText(CommonUtilsKt.INSTANCE.getGenderText() + " "+MyApp.getUser_2().getAge()+"岁 "+MyApp.getUser_2().getConstellation());

        // Shows the share popup and registers a callback that stores the chosen platform in
        // selectMedia before building the image. The callback is registered again on every tap.
        tvSubmit.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            MyDateShareActivity.this.showSharePop();

            MyDateShareActivity.this.setShareCallback(selectMedia -> {
                MyDateShareActivity.this.selectMedia = selectMedia;

                MyDateShareActivity.this.createShareView();
            });
        });

        // This request and the nested QR-code stream are both added to the presenter's
        // subscriptions. If checkResp rejects the reply, none of the views here change.
        mPresenter.addSubscription(HttpConnect.INSTANCE.dateShare().subscribe(new HttpSubscriber<BaseBean<DateShareResp>>(this) {
            @Override
            public void onResponse(BaseBean<DateShareResp> baseBean) {
                if (CommonUtils.checkResp(baseBean)) {

                    dateShareResp = baseBean.getResult();
                    GlideUtil.load(MyApp.getAppContext(),dateShareResp.getHeight(),ivHeight);
                    GlideUtil.load(MyApp.getAppContext(),dateShareResp.getWeight(),ivWeight);
                    GlideUtil.load(MyApp.getAppContext(),dateShareResp.getEducation(),ivAcademic);
                    GlideUtil.load(MyApp.getAppContext(),dateShareResp.getTrade(),ivIndustry);
                    GlideUtil.load(MyApp.getAppContext(),dateShareResp.getType(),ivPrefer);

                    // Encodes the reply's url at 60 dp converted to pixels. ivQrcode changes only
                    // when the bitmap is emitted.
                    mPresenter.addSubscription(CommonUtilsKt.INSTANCE.createQRCode(dateShareResp.getUrl(),DensityUtil.dp2px(60f)).subscribe(bitmap -> {
                        ivQrcode.setImageBitmap(bitmap);
                    }));
                }
            }
        }));

        // The five icons map to WEIXIN, WEIXIN_CIRCLE, QQ, QZONE and SINA. Each sets selectMedia
        // first because createShareView reads it when sharing.
        ivWx.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            MyDateShareActivity.this.selectMedia = SHARE_MEDIA.WEIXIN;

            MyDateShareActivity.this.createShareView();
        });
        ivCircle.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            MyDateShareActivity.this.selectMedia = SHARE_MEDIA.WEIXIN_CIRCLE;

            MyDateShareActivity.this.createShareView();
        });
        ivQq.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            MyDateShareActivity.this.selectMedia = SHARE_MEDIA.QQ;

            MyDateShareActivity.this.createShareView();
        });
        ivQzone.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            MyDateShareActivity.this.selectMedia = SHARE_MEDIA.QZONE;

            MyDateShareActivity.this.createShareView();
        });
        ivWeibo.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            MyDateShareActivity.this.selectMedia = SHARE_MEDIA.SINA;

            MyDateShareActivity.this.createShareView();
        });
    }

    /**
     * Shares the card image to selectMedia, which must be set before the call. With no bitmap
     * cached under "dateShare", it builds a DateShareView from the same data as the screen and
     * shows progress; the view's listener then hides progress, caches the bitmap and shares it.
     * With a cached bitmap, it shares at once. Either way the share is recorded through shareStat.
     */
    private void createShareView() {
        Bitmap bitmap = getBitmap("dateShare");

        if (bitmap == null) {
            // share data has not been loaded yet
            if (dateShareResp == null) {
                return;
            }
            showProgress();
            DateShareView marriageReportView = new DateShareView(MyDateShareActivity.this);
            marriageReportView.getInfo().setText(CommonUtilsKt.INSTANCE.getGenderText() + " "+ MyApp.getUser_2().getAge()+"岁 "+MyApp.getUser_2().getConstellation());

            GlideUtil.load(MyApp.getAppContext(),dateShareResp.getHeight(), marriageReportView.getIvHeight());
            GlideUtil.loadWithoutAnimation(MyApp.getAppContext(),dateShareResp.getWeight(), marriageReportView.getWeight());
            GlideUtil.loadWithoutAnimation(MyApp.getAppContext(),dateShareResp.getEducation(), marriageReportView.getAcademic());
            GlideUtil.loadWithoutAnimation(MyApp.getAppContext(),dateShareResp.getTrade(), marriageReportView.getIndustry());
            GlideUtil.loadWithoutAnimation(MyApp.getAppContext(),dateShareResp.getType(), marriageReportView.getPrefer());


            marriageReportView.setQRCodeContent(dateShareResp.getUrl());
            marriageReportView.setListener((bitmap1, qrCodeBitmap) -> {
                hideProgress();
                setBitmap("dateShare",bitmap1);
                CommonUtilsKt.INSTANCE.imageShare(MyDateShareActivity.this,bitmap1, selectMedia,null);
                CommonUtils.shareStat(MyDateShareActivity.this,mPresenter,"from_appointment",CommonUtilsKt.INSTANCE.getShareChannelType(selectMedia));
            });
            // createImage is not called right away. It is posted through tvSubmit to run 1000 ms
            // after the loads above are started.
            tvSubmit.postDelayed(marriageReportView::createImage,1000);
        } else {
            CommonUtilsKt.INSTANCE.imageShare(MyDateShareActivity.this,bitmap, selectMedia,null);
            CommonUtils.shareStat(MyDateShareActivity.this,mPresenter,"from_appointment",CommonUtilsKt.INSTANCE.getShareChannelType(selectMedia));
        }
    }

    /**
     * Platform picked by the latest popup choice or icon tap, and null until one happens.
     */
    private SHARE_MEDIA selectMedia;

}
