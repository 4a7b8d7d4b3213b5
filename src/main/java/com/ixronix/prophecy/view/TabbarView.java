/*
 * Bottom tab bar with five tab icons, a plus button and a user button, each click routed to
 * MainActivity.instance, plus a number badge per tab and two red-dot markers. Every instance adds
 * itself to a static list when built, and the badge counts live in static fields, so the static
 * methods update all tab bars at once. setTabNumber stores a count and then pushes it into each
 * instance's badge, while showUserIndicator and showRelationRedPoint toggle dots on every
 * instance. setCurrentTab works per instance, so it must be called on each bar whose selection
 * should move.
 */
package com.ixronix.prophecy.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.roundview.RoundFrameLayout;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.ui.activity.MainActivity;
import com.ixronix.prophecy.utils.CommonUtilsKt;
import com.ixronix.prophecy.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import q.rorbin.badgeview.QBadgeView;

public class TabbarView extends FrameLayout {

    /**
     * Tab ids accepted by setCurrentTab and both setTabNumber methods; any other value matches no
     * case and changes nothing beyond the resets done in setCurrentTab.
     */
    public final static int TAB_HOME = 1;
    public final static int TAB_CAST = 2;
    public final static int TAB_ANALYSE = 3;
    public final static int TAB_RELATION = 4;
    public final static int TAB_LIFETIME = 5;

    @BindView(R.id.iv_user)
    ImageView ivUser;
    @BindView(R.id.fl_point)
    RoundFrameLayout flPoint;
    @BindView(R.id.iv_plus)
    ImageView ivPlus;
    @BindView(R.id.iv_home)
    ImageView ivHome;
    @BindView(R.id.iv_indicator1)
    ImageView ivIndicator1;
    @BindView(R.id.iv_cast)
    ImageView ivCast;
    @BindView(R.id.iv_indicator2)
    ImageView ivIndicator2;
    @BindView(R.id.iv_lifetime)
    ImageView ivLifetime;
    @BindView(R.id.iv_indicator3)
    ImageView ivIndicator3;
    @BindView(R.id.iv_analyse)
    ImageView ivAnalyse;
    @BindView(R.id.iv_indicator4)
    ImageView ivIndicator4;
    @BindView(R.id.iv_relation)
    ImageView ivRelation;
    @BindView(R.id.iv_indicator5)
    ImageView ivIndicator5;
    @BindView(R.id.tv_home_number)
    TextView tvHomeNumber;
    @BindView(R.id.tv_cast_number)
    TextView tvCastNumber;
    @BindView(R.id.tv_analyse_number)
    TextView tvAnalyseNumber;
    @BindView(R.id.tv_relation_number)
    TextView tvRelationNumber;
    @BindView(R.id.tv_lifetime_number)
    TextView tvLifetimeNumber;
    @BindView(R.id.fl_relation_point)
    RoundFrameLayout flRelationPoint;
    /**
     * Indicator and icon views are collected in initView only so setCurrentTab can reset them all
     * in one pass; nothing relies on their order.
     */
    private ArrayList<ImageView> indicators = new ArrayList<>();
    private ArrayList<ImageView> tabImgs = new ArrayList<>();
    /**
     * One badge per tab, attached to the matching tv...Number view; setTabNumber(int) writes the
     * shared static count into the matching badge.
     */
    private QBadgeView homeQBadgeView;
    private QBadgeView castQBadgeView;
    private QBadgeView analyseQBadgeView;
    private QBadgeView relationQBadgeView;
    private QBadgeView lifetimeQBadgeView;
    // Every created tab bar whose screen is not destroyed, so static updates reach all of them
    private static List<TabbarView> collects = new ArrayList<>();
    /**
     * Last count set for each tab, shared by all instances; showRelationRedPoint also reads
     * relationNumber to decide whether the red point may appear.
     */
    private static int homeNumber = 0;
    private static int castNumber = 0;
    private static int analyseNumber = 0;
    private static int relationNumber = 0;
    private static int lifetimeNumber = 0;

    public TabbarView(@NonNull Context context) {
        super(context);
        initView();
    }

    public TabbarView(@NonNull final Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public TabbarView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @Override
    protected void onDetachedFromWindow() {
        // A header scrolled out of its list keeps its updates; a destroyed screen's bar goes.
        if (getContext() instanceof Activity && ((Activity) getContext()).isDestroyed()) {
            collects.remove(this);
        }
        super.onDetachedFromWindow();
    }

    /**
     * Shared by all three constructors. Registration in collects comes first, so static updates
     * reach this bar even if a later step throws. Inflating with this as root attaches the layout
     * to this view, and binding must follow it because every later line uses the bound fields.
     */
    private void initView() {
        collects.add(this);
        Context context = getContext();
        View view = View.inflate(context, R.layout.tabbar_view, this);
        ButterKnife.bind(view);
        // These listeners read MainActivity.instance at click time, not now, so that static must
        // be set by the time the user taps.
        ivPlus.setOnClickListener(v -> CommonUtilsKt.INSTANCE.showMenuPopup(getContext(), v));
        ivUser.setOnClickListener(v -> MainActivity.instance.openDrawer());
        // Each badge starts from the 0 passed here; a count already stored in the static fields
        // reaches a newly built bar only on the next setTabNumber call for that tab.
        homeQBadgeView = (QBadgeView) ViewUtils.badgeViewInject(getContext(), tvHomeNumber, 0);
        homeQBadgeView.setBadgeGravity(Gravity.TOP| Gravity.END);
        castQBadgeView = (QBadgeView) ViewUtils.badgeViewInject(getContext(), tvCastNumber, 0);
        castQBadgeView.setBadgeGravity(Gravity.TOP| Gravity.END);
        analyseQBadgeView = (QBadgeView) ViewUtils.badgeViewInject(getContext(), tvAnalyseNumber, 0);
        analyseQBadgeView.setBadgeGravity(Gravity.TOP| Gravity.END);
        relationQBadgeView = (QBadgeView) ViewUtils.badgeViewInject(getContext(), tvRelationNumber, 0);
        relationQBadgeView.setBadgeGravity(Gravity.TOP| Gravity.END);
        lifetimeQBadgeView = (QBadgeView) ViewUtils.badgeViewInject(getContext(), tvLifetimeNumber, 0);
        lifetimeQBadgeView.setBadgeGravity(Gravity.TOP| Gravity.END);
        indicators.add(ivIndicator1);
        indicators.add(ivIndicator2);
        indicators.add(ivIndicator3);
        indicators.add(ivIndicator4);
        indicators.add(ivIndicator5);
        tabImgs.add(ivHome);
        tabImgs.add(ivCast);
        tabImgs.add(ivAnalyse);
        tabImgs.add(ivRelation);
        tabImgs.add(ivLifetime);
        ivHome.setOnClickListener(v -> MainActivity.instance.gotoHome());
        ivCast.setOnClickListener(v -> MainActivity.instance.gotoHot());
        ivAnalyse.setOnClickListener(v -> MainActivity.instance.gotoAnalyse());
        ivRelation.setOnClickListener(v -> MainActivity.instance.gotoRelation());
        ivLifetime.setOnClickListener(v -> MainActivity.instance.gotoLifePlan());
    }

    /**
     * Static so callers can show it without a tab bar instance; the dialog's single button only
     * dismisses it.
     */
    public static void showLifeTimeDialog(Context context) {
        CustomMessageDialog dialog = new CustomMessageDialog(context);
        dialog.setImage(R.drawable.icon_lifetime_dialog);
        dialog.setTitle("功能即将上线");
        dialog.setMessage("此功能将在下个版本上线");
        dialog.setButton1("知道了");
        dialog.setClickListener((v) -> dialog.dismiss());
        dialog.show();
    }

    /**
     * Applies the user dot to every registered bar; hiding uses INVISIBLE, so the dot keeps its
     * space in the layout.
     */
    public static void showUserIndicator(boolean isShow) {
        for (TabbarView view : collects) {
            view.showUserPoint(isShow);
        }
    }

    private void showUserPoint(boolean isShow) {
        flPoint.setVisibility(isShow ? VISIBLE : INVISIBLE);
    }

    /**
     * Clears every indicator and selected state first, then marks only the given tab, so at most
     * one tab is highlighted. Example: setCurrentTab(TAB_RELATION) hides all five indicators, then
     * shows ivIndicator4 and selects ivRelation. An unknown index leaves no tab highlighted.
     */
    public void setCurrentTab(int index) {
        for (ImageView view : indicators) {
            view.setVisibility(INVISIBLE);
        }
        for (ImageView view: tabImgs) {
            view.setSelected(false);
        }
        switch (index) {
            case TAB_HOME:
                ivIndicator1.setVisibility(VISIBLE);
                ivHome.setSelected(true);
                break;
            case TAB_CAST:
                ivIndicator2.setVisibility(VISIBLE);
                ivCast.setSelected(true);
                break;
            case TAB_ANALYSE:
                ivIndicator3.setVisibility(VISIBLE);
                ivAnalyse.setSelected(true);
                break;
            case TAB_RELATION:
                ivIndicator4.setVisibility(VISIBLE);
                ivRelation.setSelected(true);
                break;
            case TAB_LIFETIME:
                ivIndicator5.setVisibility(VISIBLE);
                ivLifetime.setSelected(true);
                break;
        }
    }

    /**
     * Stores the count before refreshing the matching badge on every registered bar, so each bar
     * reads the same value. Example: setTabNumber(TAB_RELATION, 3) sets relationNumber to 3, gives
     * each bar's relation badge 3 and hides its relation red point. An unknown tab stores nothing;
     * the loop still runs, but each instance call matches no case.
     */
    public static void setTabNumber(int tab, int number) {
        switch (tab) {
            case TAB_HOME:
                homeNumber = number;
                break;
            case TAB_CAST:
                castNumber = number;
                break;
            case TAB_ANALYSE:
                analyseNumber = number;
                break;
            case TAB_RELATION:
                relationNumber = number;
                break;
            case TAB_LIFETIME:
                lifetimeNumber = number;
                break;
            default:
                break;
        }
        for (TabbarView view : collects) {
            view.setTabNumber(tab);
        }
    }

    /**
     * Example: with relationNumber 2, showRelationRedPoint(true) returns at once and no dot
     * appears, while showRelationRedPoint(false) still hides the dot on every bar.
     */
    public static void showRelationRedPoint(boolean show) {
        // A visible relation badge number takes precedence over the red point
        if (relationNumber > 0 && show) return;
        for (TabbarView view : collects) {
            view.flRelationPoint.setVisibility(show ? VISIBLE : INVISIBLE);
        }
    }

    /**
     * Per-instance half of the static setTabNumber: reads the shared count for one tab and passes
     * it to CommonUtilsKt for this bar's badge.
     */
    private void setTabNumber(int tab) {
        switch (tab) {
            case TAB_HOME:
                CommonUtilsKt.INSTANCE.setQBadgeViewNumber(homeQBadgeView, homeNumber);
                break;
            case TAB_CAST:
                CommonUtilsKt.INSTANCE.setQBadgeViewNumber(castQBadgeView, castNumber);
                break;
            case TAB_ANALYSE:
                CommonUtilsKt.INSTANCE.setQBadgeViewNumber(analyseQBadgeView, analyseNumber);
                break;
            case TAB_RELATION:
                CommonUtilsKt.INSTANCE.setQBadgeViewNumber(relationQBadgeView, relationNumber);
                // A positive relation count hides the red point so the number and the dot are not
                // shown together; a count of 0 leaves the dot as it is and does not show it again.
                if (relationNumber > 0) {
                    flRelationPoint.setVisibility(INVISIBLE);
                }
                break;
            case TAB_LIFETIME:
                CommonUtilsKt.INSTANCE.setQBadgeViewNumber(lifetimeQBadgeView, lifetimeNumber);
                break;
        }
    }

}
