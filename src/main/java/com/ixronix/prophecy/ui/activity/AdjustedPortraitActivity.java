/*
 * Shown when the birthday-correction questionnaire ends: reloads the profile (the corrected birth
 * time, handed on to open screens as UpdateProfileEvent) and the self portrait, shows both, and
 * leads to the full portrait report.
 */
package com.ixronix.prophecy.ui.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ixronix.prophecy.R;
import com.ixronix.prophecy.base.BaseActivity;
import com.ixronix.prophecy.base.BasePresenter;
import com.ixronix.prophecy.base.MyApp;
import com.ixronix.prophecy.http.HttpConnect;
import com.ixronix.prophecy.http.HttpSubscriber;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.PortraitResp;
import com.ixronix.prophecy.http.bean.UpdateProfileEvent;
import com.ixronix.prophecy.http.bean.UserProfileResp;
import com.ixronix.prophecy.utils.CommonUtils;
import com.ixronix.prophecy.utils.GlideUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Uses the plain BasePresenter; both requests go directly through HttpConnect and are added with
 * addSubscription.
 */
public class AdjustedPortraitActivity extends BaseActivity<BasePresenter> {

    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.iv_portrait)
    ImageView ivPortrait;
    @BindView(R.id.tv_portrait)
    TextView tvPortrait;
    @BindView(R.id.tv_adjective)
    TextView tvAdjective;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    @Override
    public int getLayoutId() {
        return R.layout.activity_adjusted_portrait;
    }

    @Override
    protected void initView() {
        setHeaderTitle("校准结果");
        // The report opens and this screen finishes, so back from the report skips the calibration
        // result.
        tvSubmit.setOnClickListener(v -> {
            MyPortraitReportActivity.startSelf(pContext);
            finish();
        });
        // Two independent requests start here; each fills its own views, so their replies may
        // arrive in either order.
        addSubscription(HttpConnect.INSTANCE.getProfile().subscribe(new HttpSubscriber<BaseBean<UserProfileResp>>(pContext) {
            @Override
            public void onResponse(BaseBean<UserProfileResp> bean) {
                if (CommonUtils.checkResp(bean)) {
                    // The user is stored first because the birthday line below reads it back from
                    // MyApp rather than from the reply.
                    MyApp.setUser(bean.getResult().getData());
                    // Open screens subscribed to UpdateProfileEvent hear of the new profile right
                    // after it is stored.
                    EventBus.getDefault().post(new UpdateProfileEvent(true));
                    tvBirthday.setText("校准后生辰：" + MyApp.getUser_2().getBirthday());
                }
            }
        }));
        addSubscription(HttpConnect.INSTANCE.getPortrait(0).subscribe(new HttpSubscriber<BaseBean<PortraitResp>>(pContext) {
            @Override
            public void onResponse(BaseBean<PortraitResp> bean) {
                // Only the self part of the reply is read; a missing self leaves the avatar, name
                // and portrait views as laid out.
                if (CommonUtils.checkResp(bean) && bean.getResult().getSelf() != null) {
                    PortraitResp.Self self = bean.getResult().getSelf();
                    GlideUtil.load(pContext, self.getAvatar(), ivAvatar, R.drawable.user_avatar);
                    tvName.setText(self.getNick_name());
                    // Portrait and adjective are optional in the reply and checked separately, so
                    // either can show without the other.
                    if (self.getPortrait() != null) {
                        GlideUtil.load(pContext, self.getPortrait().getUrl(), ivPortrait);
                        tvPortrait.setText(self.getPortrait().getName());
                    }
                    if (self.getAdjective() != null) {
                        tvAdjective.setText(self.getAdjective().getName());
                    }
                }
            }
        }));
    }
}
