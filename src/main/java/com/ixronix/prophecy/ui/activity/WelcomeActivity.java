/*
 * Runs the launch screen: after a one-second delay it shows a rename notice, plays a three-step
 * intro animation, or goes straight on to the next screen. The intro advances by taps on ivPlay,
 * whose click listener is replaced at each step, so the same button calls playAnimation2, then
 * playAnimation3, then gotoNext. The animator fields are shared scratch slots reused by every
 * step. Each animation is started before its field is overwritten, so reassigning the field does
 * not stop it. gotoNext ends the activity, either after loading the user profile or by opening
 * Login2Activity.
 */
package com.ixronix.prophecy.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.ixronix.prophecy.http.bean.UserProfileResp;
import com.ixronix.prophecy.utils.CommonUtils;
import com.ixronix.prophecy.utils.CommonUtilsKt;
import com.ixronix.prophecy.utils.DensityUtil;
import com.ixronix.prophecy.utils.SPUtils;
import com.ixronix.prophecy.utils.ScreenUtil;
import com.ixronix.prophecy.utils.TextUtils;

/**
 * 启动页
 */
public class WelcomeActivity extends BaseActivity<BasePresenter> {

    @BindView(R.id.iv_title)
    ImageView ivTitle;
    @BindView(R.id.iv_ball)
    ImageView ivBall;
    @BindView(R.id.iv_bar)
    ImageView ivBar;
    @BindView(R.id.iv_slogon)
    ImageView ivSlogon;
    @BindView(R.id.iv_play)
    ImageView ivPlay;
    @BindView(R.id.iv_title2)
    ImageView ivTitle2;
    @BindView(R.id.iv_title3)
    ImageView ivTitle3;
    @BindView(R.id.iv_content1)
    ImageView ivContent1;
    @BindView(R.id.iv_content2)
    ImageView ivContent2;

    /**
     * Scratch holders that are reassigned for each view animated. They keep only the most recently
     * built animator, and earlier ones keep running after being replaced.
     */
    ObjectAnimator scaleX;
    ObjectAnimator scaleY;
    ObjectAnimator translationX;
    ObjectAnimator translationY;
    ObjectAnimator alpha;
    @BindView(R.id.fl_frame1)
    FrameLayout flFrame1;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.fl_frame2)
    FrameLayout flFrame2;

    /**
     * Delay in milliseconds before the path chosen in initView runs. DURATION is used for the
     * first intro step and DURATION2 for the later tap-driven steps.
     */
    private static final int SPLASH_TIME = 1000;
    private static final int DURATION = 300;
    private static final int DURATION2 = 400;

    @Override
    public int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void initView() {
        // Three-way choice: with a stored access token and getShowAppRename true, the rename
        // notice comes first; otherwise getShowWelcome selects the intro animation; otherwise the
        // screen waits and moves on. Each path runs SPLASH_TIME (1000 ms) later through the view's
        // message queue.
        if (TextUtils.isNotEmpty(SPUtils.getAccessToken()) && CommonUtilsKt.INSTANCE.getShowAppRename()) {
            CommonUtilsKt.INSTANCE.setShowAppRename();
            ivTitle.postDelayed(this::showAppRename, SPLASH_TIME);
        } else {
            if (CommonUtilsKt.INSTANCE.getShowWelcome()) {
                ivTitle.postDelayed(this::playAnimation, SPLASH_TIME);
            } else {
                flFrame1.postDelayed(this::gotoNext, SPLASH_TIME);
            }
        }
        // Page statistic 1 is recorded on every launch, whatever path was chosen; playAnimation
        // and playAnimation2 record 2 and 3.
        CommonUtils.pageStat(pContext, mPresenter, 1);

    }

    /**
     * Picks the next screen by login state: a stored token starts a profile request, and no token
     * goes straight to Login2Activity.
     */
    private void gotoNext() {
        if (TextUtils.isNotEmpty(SPUtils.getAccessToken())) {
            // The request is registered through addSubscription so the base activity tracks it.
            // The activity finishes only when checkResp accepts the result, after the user is
            // stored and verifyProfile has been called.
            addSubscription(HttpConnect.INSTANCE.getProfile().subscribe(new HttpSubscriber<BaseBean<UserProfileResp>>(pContext) {
                @Override
                public void onResponse(BaseBean<UserProfileResp> result) {
                    if (CommonUtils.checkResp(result)) {
                        MyApp.setUser(result.getResult().getData());
                        CommonUtils.verifyProfile(pContext);
                        finish();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    launch(Login2Activity.class);
                    finish();
                }
            }));
        } else {
            launch(Login2Activity.class);
            finish();
        }
    }

    /**
     * Swaps the intro frame for the rename frame. Its submit button swaps them back and starts the
     * intro, so the rename path always continues into playAnimation.
     */
    private void showAppRename() {
        flFrame1.setVisibility(View.INVISIBLE);
        VdsAgent.onSetViewVisibility(flFrame1, View.INVISIBLE);
        flFrame2.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(flFrame2, View.VISIBLE);

        tvSubmit.setOnClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            flFrame1.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(flFrame1, View.VISIBLE);
            flFrame2.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(flFrame2, View.GONE);
            playAnimation();
        });
    }

    /**
     * First intro step, with every animation started together over DURATION (300 ms). The title
     * shrinks to 74% and rises 80 dp with a bounce, and the slogan grows and fades in from
     * nothing. The ball shrinks to 56% and drops 80 dp, and the bar drops 200 dp.
     */
    private void playAnimation() {
        CommonUtils.pageStat(pContext, mPresenter, 2);
        // Both flags are set when the intro starts, not when it ends, so they change even if the
        // intro is never finished.
        CommonUtilsKt.INSTANCE.setShowWelcome();
        CommonUtilsKt.INSTANCE.setShowAppRename();

        scaleX = CommonUtils.getScaleXAnimation(ivTitle, 1f, .74f);
        scaleY = CommonUtils.getScaleYAnimation(ivTitle, 1f, .74f);
        translationY = CommonUtils.getTranslationYAnimation(ivTitle, 0, DensityUtil.dp2px(80) * -1);
        translationY.setInterpolator(new BounceInterpolator());
        animationSet = new AnimatorSet();
        animationSet.setDuration(DURATION);
        animationSet.play(scaleX).with(scaleY).with(translationY);
        animationSet.start();

        scaleX = CommonUtils.getScaleXAnimation(ivSlogon, 0f, 1f);
        scaleY = CommonUtils.getScaleYAnimation(ivSlogon, 0f, 1f);
        alpha = CommonUtils.getAlphaAnimation(ivSlogon, 0f, 1f);
        animationSet = new AnimatorSet();
        animationSet.setDuration(DURATION);
        animationSet.play(scaleX).with(scaleY).with(alpha);
        animationSet.start();

        scaleX = CommonUtils.getScaleXAnimation(ivBall, 1f, .56f);
        scaleY = CommonUtils.getScaleYAnimation(ivBall, 1f, .56f);
        translationY = CommonUtils.getTranslationYAnimation(ivBall, 0, DensityUtil.dp2px(80));
        // Alpha runs from 1 to 1, so the ball stays fully visible until the end listener hides it.
        alpha = CommonUtils.getAlphaAnimation(ivBall, 1f, 1f);
        animationSet = new AnimatorSet();
        animationSet.setDuration(DURATION);
        animationSet.play(scaleX).with(scaleY).with(translationY).with(alpha);
        animationSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                ivBall.setAlpha(0f);
                ivPlay.setAlpha(1f);
            }
        });
        animationSet.start();
        translationY = CommonUtils.getTranslationYAnimation(ivBar, 0, DensityUtil.dp2px(200));
        translationY.setDuration(DURATION);
        translationY.start();

        // The next tap on ivPlay starts step two.
        ivPlay.setOnClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            playAnimation2();
        });
    }

    /**
     * Second step, over DURATION2 (400 ms). Each moving view starts where step one left it: the
     * title goes from -80 dp to -300 dp, and the bar goes from 200 dp to half the screen height.
     * The slogan exits left by a full screen width.
     */
    private void playAnimation2() {
        CommonUtils.pageStat(pContext, mPresenter, 3);
        translationY = CommonUtils.getTranslationYAnimation(ivTitle, DensityUtil.dp2px(80) * -1, DensityUtil.dp2px(300) * -1);
        translationY.setDuration(DURATION2);
        translationY.start();

        translationX = CommonUtils.getTranslationXAnimation(ivSlogon, 0, ScreenUtil.getScreenWidth() * -1);
        translationX.setDuration(DURATION2);
        translationX.start();

        translationY = CommonUtils.getTranslationYAnimation(ivBar, DensityUtil.dp2px(200), ScreenUtil.getScreenHeight() / 2f);
        translationY.setDuration(DURATION2);
        translationY.start();

        scaleX = CommonUtils.getScaleXAnimation(ivPlay, 1f, .65f);
        scaleY = CommonUtils.getScaleYAnimation(ivPlay, 1f, .65f);
        // ivPlay shrinks to 65% and moves 120 dp right and 130 dp down.
        translationX = CommonUtils.getTranslationXAnimation(ivPlay, 0, DensityUtil.dp2px(120));
        translationY = CommonUtils.getTranslationYAnimation(ivPlay, 0, DensityUtil.dp2px(130));
        animationSet = new AnimatorSet();
        animationSet.setDuration(DURATION2);
        animationSet.play(scaleX).with(scaleY).with(translationY).with(translationX);
        animationSet.start();

        // ivTitle2 and ivContent1 are made opaque first, then slide in from one screen width to
        // the right to their laid-out positions.
        ivTitle2.setAlpha(1f);
        translationX = CommonUtils.getTranslationXAnimation(ivTitle2, ScreenUtil.getScreenWidth(), 0);
        translationX.setDuration(DURATION2);
        translationX.start();
        ivContent1.setAlpha(1f);
        translationX = CommonUtils.getTranslationXAnimation(ivContent1, ScreenUtil.getScreenWidth(), 0);
        translationX.setDuration(DURATION2);
        translationX.start();

        // Replacing the listener means the next tap runs step three instead of repeating this
        // step.
        ivPlay.setOnClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            playAnimation3();
        });
    }

    /**
     * Third step: the step-two title and content slide out left by one screen width. At the same
     * time ivTitle3 and ivContent2 become opaque and slide in from the right, all over DURATION2.
     */
    private void playAnimation3() {
        translationX = CommonUtils.getTranslationXAnimation(ivTitle2, 0, ScreenUtil.getScreenWidth() * -1);
        translationX.setDuration(DURATION2);
        translationX.start();
        ivTitle3.setAlpha(1f);
        translationX = CommonUtils.getTranslationXAnimation(ivTitle3, ScreenUtil.getScreenWidth(), 0);
        translationX.setDuration(DURATION2);
        translationX.start();
        translationX = CommonUtils.getTranslationXAnimation(ivContent1, 0, ScreenUtil.getScreenWidth() * -1);
        translationX.setDuration(DURATION2);
        translationX.start();
        ivContent2.setAlpha(1f);
        translationX = CommonUtils.getTranslationXAnimation(ivContent2, ScreenUtil.getScreenWidth(), 0);
        translationX.setDuration(DURATION2);
        translationX.start();

        // The last tap leaves the intro through gotoNext.
        ivPlay.setOnClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            gotoNext();
        });
    }


    /**
     * Shared like the animator fields above, and holds only the last AnimatorSet built.
     */
    AnimatorSet animationSet;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
