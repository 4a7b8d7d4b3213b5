/*
 * Bottom tab bar with five tabs (home, hot, analyse, relation, user), each with an icon, a number
 * badge and a frame. Every constructed instance adds itself to a static list, so the static
 * setTabNumber and checkNeedHideAll reach all bars at once. The badge counts live in static fields
 * that all instances share. Tapping an icon switches the page of MainActivity.instance,
 * setCurrentTab chooses which frame is hidden, and showView and hideView toggle the whole bar,
 * sliding the content card in when it becomes visible.
 */
package com.ixronix.prophecy.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.ui.activity.MainActivity;
import com.ixronix.prophecy.utils.CommonUtilsKt;
import com.ixronix.prophecy.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import q.rorbin.badgeview.QBadgeView;

/**
 * 底部屏蔽导航封装
 */

public class ToolbarView extends FrameLayout {

    /**
     * Tab ids run from 1 to 5, one above the page index that the icon clicks pass to
     * MainActivity.instance.setCurrentPage (TAB_HOT 2 goes with page 1). setCurrentTab,
     * setTabNumber and the badge updates all use these ids.
     */
    public static final int TAB_HOME = 1;
    public static final int TAB_HOT = 2;
    public static final int TAB_ANALYSE = 3;
    public static final int TAB_RELATION = 4;
    public static final int TAB_USER = 5;
    /**
     * Every ToolbarView whose screen is not destroyed, added in initView and removed on detach
     * from a destroyed screen. The static methods loop over it to update or hide all bars together.
     */
    private static List<ToolbarView> collects = new ArrayList<>();
    /**
     * Badge counts per tab, shared by all instances and written only by the static setTabNumber. A
     * value stays until the next call for the same tab.
     */
    private static int homeNumber = 0;
    private static int hotNumber = 0;
    private static int analyseNumber = 0;
    private static int relationNumber = 0;
    private static int userNumber = 0;
    /**
     * Optional in the layout: it is bound with findOptionalView, so it can be null, and
     * removeShadow checks for that.
     */
    @Nullable
    @BindView(R.id.svc_content)
    ShadowViewCard svcContent;
    @BindView(R.id.iv_home)
    ImageView ivHome;
    @BindView(R.id.tv_home_number)
    TextView tvHomeNumber;
    @BindView(R.id.fl_home)
    RelativeLayout flHome;
    @BindView(R.id.iv_hot)
    ImageView ivHot;
    @BindView(R.id.tv_hot_number)
    TextView tvHotNumber;
    @BindView(R.id.fl_hot)
    FrameLayout flHot;
    @BindView(R.id.iv_analyse)
    ImageView ivAnalyse;
    @BindView(R.id.tv_analyse_number)
    TextView tvAnalyseNumber;
    @BindView(R.id.fl_analyse)
    FrameLayout flAnalyse;
    @BindView(R.id.iv_relation)
    ImageView ivRelation;
    @BindView(R.id.tv_relation_number)
    TextView tvRelationNumber;
    @BindView(R.id.fl_relation)
    FrameLayout flRelation;
    @BindView(R.id.iv_user)
    ImageView ivUser;
    @BindView(R.id.tv_user_number)
    TextView tvUserNumber;
    @BindView(R.id.fl_user)
    FrameLayout flUser;
    /**
     * Slide-in animation that showView plays on svcContent. Both animations are set to 300 ms
     * after loading, replacing whatever duration the anim resource declares.
     */
    private Animation inAnimation;
    private Animation outAnimation;
    //QBadgeView
    private QBadgeView homeQBadgeView;
    private QBadgeView hotQBadgeView;
    private QBadgeView analyseQBadgeView;
    private QBadgeView relationQBadgeView;
    private QBadgeView userQBadgeView;

    /**
     * All three constructors end in initView, so the bar is set up the same way whether it is
     * built in code or inflated from XML.
     */
    public ToolbarView(Context context) {
        super(context);
        initView();
    }

    public ToolbarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ToolbarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // The instance is registered before any view work and stays until its screen is
        // destroyed, so later static setTabNumber calls also reach this bar.
        collects.add(this);
        // inflate attaches toolbar_view to this and returns this, which ButterKnife then binds.
        // Every bound field is null before this line, so setCurrentTab and the listeners below
        // must come after it.
        ButterKnife.bind(inflate(getContext(), R.layout.toolbar_view, this));
        // Starts with TAB_HOME as the current tab, so the home frame begins hidden.
        setCurrentTab(TAB_HOME);
        inAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.push_bottom_in2);
        inAnimation.setDuration(300);
        outAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.push_bottom_out);
        outAnimation.setDuration(300);

        //初始化事件
        ivHome.setOnClickListener(v -> {
            // Each icon passes its page index, one less than its tab id, to MainActivity.instance,
            // which must already be set when a click arrives.
            VdsAgent.lambdaOnClick(v);
            MainActivity.instance.setCurrentPage(0);
        });
        ivHot.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            MainActivity.instance.setCurrentPage(1);
        });
        ivAnalyse.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            MainActivity.instance.setCurrentPage(2);
        });
        ivRelation.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            MainActivity.instance.setCurrentPage(3);
        });
        ivUser.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            MainActivity.instance.setCurrentPage(4);
        });

        // Each badge is attached to its tab's number TextView, anchored top-end with a white
        // stroke of 1. initView never reads the stored static counts, so a bar built after
        // setTabNumber shows a count only after the next setTabNumber call for that tab.
        homeQBadgeView = (QBadgeView) ViewUtils.badgeViewInject(getContext(), tvHomeNumber, 0);
        homeQBadgeView.setBadgeGravity(Gravity.END | Gravity.TOP).stroke(Color.WHITE, 1, true);

        hotQBadgeView = (QBadgeView) ViewUtils.badgeViewInject(getContext(), tvHotNumber, 0);
        hotQBadgeView.setBadgeGravity(Gravity.END | Gravity.TOP).stroke(Color.WHITE, 1, true);

        analyseQBadgeView = (QBadgeView) ViewUtils.badgeViewInject(getContext(), tvAnalyseNumber, 0);
        analyseQBadgeView.setBadgeGravity(Gravity.END | Gravity.TOP).stroke(Color.WHITE, 1, true);

        relationQBadgeView = (QBadgeView) ViewUtils.badgeViewInject(getContext(), tvRelationNumber, 0);
        relationQBadgeView.setBadgeGravity(Gravity.END | Gravity.TOP).stroke(Color.WHITE, 1, true);

        userQBadgeView = (QBadgeView) ViewUtils.badgeViewInject(getContext(), tvUserNumber, 0);
        userQBadgeView.setBadgeGravity(Gravity.END | Gravity.TOP).stroke(Color.WHITE, 1, true);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A bar detached from a live screen keeps its updates; a destroyed screen's bar goes.
        if (getContext() instanceof Activity && ((Activity) getContext()).isDestroyed()) {
            collects.remove(this);
        }
    }

    /**
     * 去除阴影
     */
    public void removeShadow() {
        // The toolbar_view layout may lack svc_content, so the call is skipped when binding left
        // the field null.
        if (svcContent != null) {
            svcContent.removeShadow();
        }
    }

    /**
     * 显示view
     */
    public void showView() {
        //判断是否需要直接屏蔽
        if (CommonUtilsKt.INSTANCE.showTabBar()) {
            // When CommonUtilsKt.showTabBar() returns true, the bar is never shown here.
            // checkNeedHideAll hides every bar under the same condition.
            return;
        }
        //判断显示隐藏
        if (ToolbarView.this.getVisibility() != View.VISIBLE) {
            setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(this, View.VISIBLE);
            svcContent.startAnimation(inAnimation);
        }
    }

    /**
     * 隐藏view
     */
    public void hideView() {
        // GONE hides the bar at once and frees its layout space.
        setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(this, View.GONE);
    }

    /**
     * @param tab 当前tab
     */
    public void setCurrentTab(int tab) {
        // All five frames are made visible first, and then the switch hides only the frame of the
        // given tab. For example, setCurrentTab(TAB_ANALYSE) leaves home, hot, relation and user
        // visible and flAnalyse gone. An id outside 1 to 5 leaves all five visible.
        flHome.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(flHome, View.VISIBLE);
        flHot.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(flHot, View.VISIBLE);
        flAnalyse.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(flAnalyse, View.VISIBLE);
        flRelation.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(flRelation, View.VISIBLE);
        flUser.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(flUser, View.VISIBLE);
        switch (tab) {
            case TAB_HOME:
                flHome.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(flHome, View.GONE);
                break;
            case TAB_HOT:
                flHot.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(flHot, View.GONE);
                break;
            case TAB_ANALYSE:
                flAnalyse.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(flAnalyse, View.GONE);
                break;
            case TAB_RELATION:
                flRelation.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(flRelation, View.GONE);
                break;
            case TAB_USER:
                flUser.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(flUser, View.GONE);
                break;
        }
    }

    /**
     * 设置tap number
     *
     * @param tab
     * @param number
     */
    public static void setTabNumber(int tab, int number) {
        // Stores the count for the tab and then pushes it to the badge of every registered bar.
        // For example, setTabNumber(TAB_HOT, 3) sets hotNumber to 3, and each bar calls
        // setQBadgeViewNumber(hotQBadgeView, 3). An unknown id changes no count and updates no
        // badge.
        switch (tab) {
            case TAB_HOME:
                homeNumber = number;
                break;
            case TAB_HOT:
                hotNumber = number;
                break;
            case TAB_ANALYSE:
                analyseNumber = number;
                break;
            case TAB_RELATION:
                relationNumber = number;
                break;
            case TAB_USER:
                userNumber = number;
                break;
        }
        for (ToolbarView collect : collects) {
            collect.setTabNumber(tab);
        }
    }

    /**
     * Hides every registered bar when showTabBar() is true and does nothing otherwise. It never
     * makes a bar visible again.
     */
    public static void checkNeedHideAll() {
        if (CommonUtilsKt.INSTANCE.showTabBar()) {
            for (ToolbarView collect : collects) {
                collect.hideView();
            }
        }
    }

    /**
     * Reads the shared static count for the tab, so it always shows the latest value stored by the
     * static setTabNumber. Unknown ids are ignored.
     */
    private void setTabNumber(int tab) {
        switch (tab) {
            case TAB_HOME:
                CommonUtilsKt.INSTANCE.setQBadgeViewNumber(homeQBadgeView, homeNumber);
                break;
            case TAB_HOT:
                CommonUtilsKt.INSTANCE.setQBadgeViewNumber(hotQBadgeView, hotNumber);
                break;
            case TAB_ANALYSE:
                CommonUtilsKt.INSTANCE.setQBadgeViewNumber(analyseQBadgeView, analyseNumber);
                break;
            case TAB_RELATION:
                CommonUtilsKt.INSTANCE.setQBadgeViewNumber(relationQBadgeView, relationNumber);
                break;
            case TAB_USER:
                CommonUtilsKt.INSTANCE.setQBadgeViewNumber(userQBadgeView, userNumber);
                break;
        }
    }
}
