/*
 * Shows a just-set goal as a shareable card and sends it to social platforms. The goal text and
 * its id arrive as intent extras: startSelf sets them and onCreate reads them before the base
 * class builds the view. initView then fills the card with that text, the current user's avatar,
 * nickname and today's date, and asks the server for a QR code for the id. Each platform icon
 * stores its SHARE_MEDIA in shareMedia and calls share, which snapshots the llGoal layout as a
 * bitmap and shares that image.
 */
package com.ixronix.prophecy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.ixronix.prophecy.http.bean.DirectionGetQrcodeResp;
import com.ixronix.prophecy.utils.CommonUtils;
import com.ixronix.prophecy.utils.CommonUtilsKt;
import com.ixronix.prophecy.utils.GlideUtil;
import com.ixronix.prophecy.utils.TimeUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

import de.hdodenhof.circleimageview.CircleImageView;

public class CurrentGoalShareActivity extends BaseActivity<BasePresenter> {
    @BindView(R.id.tv_skip)
    TextView tvSkip;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.iv_header)
    CircleImageView ivHeader;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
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

    @BindView(R.id.ll_goal)
    LinearLayout llGoal;
    @BindView(R.id.tv_scan)
    TextView tvScan;

    /**
     * Goal text from the "content" extra; it stays null if the intent carries no such extra.
     */
    private String content;

    /**
     * Goal id from the "id" extra, 0 when the extra is absent; it is used only to request the QR
     * code.
     */
    private int id;

    /**
     * Each platform click handler sets this just before calling share(), which reads it, so share
     * always sees the platform that was just tapped.
     */
    private SHARE_MEDIA shareMedia;

    @Override
    public int getLayoutId() {
        return R.layout.activity_current_goal_share;
    }

    @Override
    protected void initView() {
        // Skipping opens the goal list and finishes this screen, so pressing back does not return
        // to the share card.
        tvSkip.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            launch(CurrentGoalListActivity.class);
            finish();
        });
        tvContent.setText(content);
        GlideUtil.load(pContext, MyApp.getUser_2().getAvatar(), ivHeader, R.drawable.user_avatar);
        tvName.setText(MyApp.getUser_2().getNick_name());
        tvTime.setText(TimeUtils.getCurrentTimeInString(TimeUtils.DATE_FORMAT));

        ivWx.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            shareMedia = SHARE_MEDIA.WEIXIN;
            share();
        });
        ivCircle.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;
            share();
        });
        ivQq.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            shareMedia = SHARE_MEDIA.QQ;
            share();
        });
        ivQzone.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            shareMedia = SHARE_MEDIA.QZONE;
            share();
        });
        ivWeibo.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            shareMedia = SHARE_MEDIA.SINA;
            share();
        });

        // The QR request is registered through addSubscription; on success the Base64 string in
        // the result is decoded to a bitmap and shown in ivQrcode.
        addSubscription(HttpConnect.INSTANCE.directionGetQrcodeById(id).subscribe(new HttpSubscriber<BaseBean<DirectionGetQrcodeResp>>(pContext) {
            @Override
            public void onResponse(BaseBean<DirectionGetQrcodeResp> bean) {
                ivQrcode.setImageBitmap(CommonUtilsKt.INSTANCE.getBitmapFromBase64(bean.getResult().getQrcode_base64()));
            }
        }));

        // A gender value of 1 picks the first wording; any other value, including an unset one,
        // picks the second.
        tvScan.setText(MyApp.getUser_2().getGender() == 1 ? "不南APP\n扫码为他的目标点赞" : "不南APP\n扫码为她的目标点赞");
    }

    private void share() {

        showLoading();
        // The shared picture is a rendering of llGoal as it looks at this moment, so child views
        // that are still loading are captured as they currently appear.
        Bitmap bitmap = CommonUtilsKt.INSTANCE.getViewBitmap(llGoal);
        CommonUtilsKt.INSTANCE.imageShare(this, bitmap, shareMedia, null);
        // Reports the share with the source tag "from_direction" and a channel type derived from
        // the same shareMedia that was just shared to.
        CommonUtils.shareStat(pContext, mPresenter, "from_direction", CommonUtilsKt.INSTANCE.getShareChannelType(shareMedia));
        hideLoading();
    }

    /**
     * Extras are read before super.onCreate so that content and id are already set for any setup
     * the base class runs during creation.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (getIntent() != null) {
            content = getIntent().getStringExtra("content");
            id = getIntent().getIntExtra("id", 0);
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * Starts the share screen after a goal is created, putting the text and the server id under
     * the keys that onCreate reads back.
     */
    public static void startSelf(Context context, String content, int id) {
        Intent intent = new Intent(context, CurrentGoalShareActivity.class);
        intent.putExtra("content", content);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }
}
