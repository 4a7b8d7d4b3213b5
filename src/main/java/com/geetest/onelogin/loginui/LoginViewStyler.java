/*
 * Restyles the login page shown by LoginAuthActivity for the "CM" operator, using the theme config
 * held by SdkManager. applyTheme registers one ActivityLifecycleCallbacks object on the
 * Application. Its callbacks set bar colors when the page starts, and on every resume they walk
 * the page's whole view tree, matching views by id, type or text and resizing, moving or restyling
 * each. hookClickListener wraps the login button's and privacy checkbox's click listeners so
 * clicks record a timestamp and report events. The matched views are cached in instance fields
 * during a pass and released when the activity is destroyed, at which point the callbacks
 * unregister themselves, so applyTheme must run again before the next login page.
 */
package com.geetest.onelogin.loginui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cmic.sso.sdk.activity.LoginAuthActivity;
import com.cmic.sso.sdk.widget.LoadingImageView;
import com.geetest.onelogin.config.OneLoginThemeConfig;
import com.geetest.onelogin.manager.SdkManager;
import com.geetest.onelogin.listener.LoginListenerHelper;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LoginViewStyler {

    /**
     * Holds the application context, not the caller's, so the singleton never keeps an activity
     * alive; stays null if getInstance was first called with null, and then applyTheme only logs
     * an error.
     */
    Context context = null;
    /**
     * volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile LoginViewStyler instance;
    /**
     * Refreshed from SdkManager on each applyTheme; the callbacks read this field when they run,
     * so they always use the most recently applied config.
     */
    OneLoginThemeConfig themeConfig;

    // 存放最后一次登录点击时间
    long clickTime = 0;

    private LoginViewStyler(Context context) {
        if (context != null) {
            this.context = context.getApplicationContext();
        }
    }

    /**
     * Only the first call's context is used; later calls return the existing instance and ignore
     * their argument.
     */
    public static LoginViewStyler getInstance(Context context) {
        if (instance == null) {
            synchronized (LoginViewStyler.class) {
                if (instance == null) {
                    instance = new LoginViewStyler(context);
                }
            }
        }
        return instance;
    }

    /**
     * Created once on the first applyTheme and reused afterwards; the same object is unregistered
     * and registered again on later calls.
     */
    Application.ActivityLifecycleCallbacks lifecycleCallbacks = null;

    /**
     * Does nothing unless the current operator code is "CM"; any exception while reading the
     * operator, such as a null operator info, is treated the same way and returns early.
     */
    public void applyTheme() {
        try {
            if (!SdkManager.getInstance().getOperatorInfo().getOperator().equals("CM")) {
                return;
            }
        } catch (Exception e) {
            return;
        }

        // Cleared before registration so getClickTime cannot report a click from an earlier login
        // page.
        clickTime = 0;

        themeConfig = SdkManager.getInstance().getThemeConfig();

        if (context == null) {
            Logger.error("The context is null");
            return;
        }
        if (themeConfig == null) {
            Logger.error("The OneLoginThemeConfig is null");
            return;
        }

        // On the first call the anonymous callbacks are built; on later calls the existing object
        // is unregistered first, so the registration below never adds it twice and each callback
        // fires once per event.
        if (lifecycleCallbacks == null) {
            lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {

                // Notifies LoginListenerHelper as soon as the login activity is created, before
                // any styling runs.
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    if (activity instanceof LoginAuthActivity) {
                        LoginListenerHelper.onAuthActivityCreated(activity);
                    }
                }

                // Colors the system bars when the login page starts; a config value of 0 means
                // "leave unchanged", so only nonzero colors are applied, each together with
                // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS and with the matching translucent flag
                // cleared, because a translucent bar would not show the color.
                @Override
                public void onActivityStarted(Activity activity) {
                    try {
                        if (activity instanceof LoginAuthActivity) {
                            if (Build.VERSION.SDK_INT >= 21) {
                                if (themeConfig.getStatusBarColor() != 0) {
                                    activity.getWindow().addFlags(
                                            WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                                    activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                                    activity.getWindow().setStatusBarColor(themeConfig.getStatusBarColor());
                                }
                                if (themeConfig.getNavigationBarColor() != 0) {
                                    activity.getWindow().addFlags(
                                            WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                                    activity.getWindow()
                                            .clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                                    activity.getWindow().setNavigationBarColor(themeConfig.getNavigationBarColor());
                                }
                            }
                            // setSystemUiVisibility replaces every UI flag, so the light-bar
                            // branch sets only SYSTEM_UI_FLAG_LIGHT_STATUS_BAR and the other
                            // branch resets to plain visible; for example isLightColor true on API
                            // 23 gives dark status icons.
                            if (Build.VERSION.SDK_INT >= 23) {
                                if (themeConfig.isLightColor()) {
                                    activity.getWindow().getDecorView().setSystemUiVisibility(
                                            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                                } else {
                                    activity.getWindow().getDecorView().setSystemUiVisibility(
                                            View.SYSTEM_UI_FLAG_VISIBLE);
                                }
                            }
                        }
                    } catch (Exception e) {
                    }
                }

                // Runs on every resume of the login page, so the full styling pass repeats each
                // time the page returns to the foreground; any exception ends the pass silently
                // and leaves the remaining views untouched.
                @Override
                public void onActivityResumed(Activity activity) {
                    try {
                        if (activity instanceof LoginAuthActivity) {
                            // Unless SdkManager asks to keep translucent bars, both translucent
                            // flags are cleared on API 19 and up so the content does not draw
                            // under the bars.
                            if ((!SdkManager.getInstance().isKeepTranslucentBars()) && Build.VERSION.SDK_INT >= 19) {
                                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                            }

                            // In dialog mode the window is resized and placed by
                            // DialogLayoutHelper from the configured width, height, x, y and
                            // bottom flag before the views inside are adjusted.
                            if (themeConfig.isDialogTheme()) {
                                DialogLayoutHelper.applyDialogTheme(activity, themeConfig.getDialogWidth(),
                                        themeConfig.getDialogHeight(), themeConfig.getDialogX(), themeConfig.getDialogY(),
                                        themeConfig.isDialogBottom());
                            }

                            // loading View
                            allViews = getAllChildViews(activity.getWindow().getDecorView());
                            // getAllChildViews returns every descendant of the decor view in
                            // depth-first order, so each view is tested against every case below;
                            // a view can match more than one case, for example the number TextView
                            // is also checked against the slogan text.
                            for (Iterator i = allViews.iterator(); i.hasNext();) {
                                currentView = (View) i.next();

                                if (currentView instanceof LoadingImageView) {
                                    // The loading image is looked up by drawable name through
                                    // getDrawableId, and its size and right margin come from the
                                    // config in dip converted by DensityUtil2.
                                    loadingView = (LoadingImageView) currentView;

                                    loadingView.setImageResource(
                                            getDrawableId(themeConfig.getLoadingView()));
                                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) loadingView
                                            .getLayoutParams();
                                    params.width = DensityUtil2.dip2px(context, themeConfig.getLoadingViewWidth());
                                    params.rightMargin = DensityUtil2
                                            .dip2px(context, themeConfig.getLoadingViewOffsetRight());
                                    params.height = DensityUtil2.dip2px(context, themeConfig.getLoadingViewHeight());
                                    loadingView.setLayoutParams(params);
                                }

                                // 导航返回
                                if (currentView.getId() == 26214) {
                                    // The view with this id is cast to ImageButton; when hidden it
                                    // becomes INVISIBLE, not GONE, so it still takes up its space
                                    // in the bar.
                                    navBackButton = (ImageButton) currentView;
                                    if (themeConfig.isNavReturnImgHidden()) {
                                        navBackButton.setVisibility(View.INVISIBLE);
                                    } else {
                                        // When shown, it gets the configured size and left offset
                                        // and is centered vertically in its RelativeLayout parent;
                                        // CENTER_CROP fills the new size without distorting the
                                        // image.
                                        RelativeLayout.LayoutParams navBackLP = (RelativeLayout.LayoutParams) navBackButton
                                                .getLayoutParams();
                                        navBackLP.width = DensityUtil2.dip2px(context, themeConfig.getReturnImgWidth());
                                        navBackLP.height = DensityUtil2.dip2px(context, themeConfig.getReturnImgHeight());
                                        navBackLP.leftMargin = DensityUtil2.dip2px(context, themeConfig.getReturnImgOffsetX());
                                        navBackLP.addRule(RelativeLayout.CENTER_VERTICAL);
                                        navBackButton.setLayoutParams(navBackLP);
                                        navBackButton.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                    }

                                    // 导航栏文字
                                    navParent = (View) navBackButton.getParent();
                                    navViews = getAllChildViews(navParent);
                                    for (Iterator j = navViews.iterator(); j.hasNext();) {
                                        childView = (View) j.next();
                                        if (childView instanceof TextView) {
                                            currentTextView = (TextView) childView;
                                            if (themeConfig.getNavText() != null
                                                    && themeConfig.getNavText().contentEquals(currentTextView.getText())) {
                                                currentTextView.setTextSize(themeConfig.getNavTextSize());
                                                currentTextView.setTypeface(themeConfig.getNavTextTypeface());
                                            }
                                        }
                                    }

                                }

                                // 导航栏
                                if (currentView.getId() == 4369) {
                                    // Hiding uses GONE so the bar frees its height; the same
                                    // change is also reported through
                                    // VdsAgent.onSetViewVisibility. Otherwise only the bar height
                                    // is replaced.
                                    navLayout = (RelativeLayout) currentView;
                                    if (themeConfig.isAuthNavGone()) {
                                        navLayout.setVisibility(View.GONE);
                                        VdsAgent.onSetViewVisibility((View) navLayout, View.GONE);
                                    } else {
                                        ViewGroup.LayoutParams navLP = navLayout
                                                .getLayoutParams();
                                        navLP.height = DensityUtil2.dip2px(context, themeConfig.getAuthNavHeight());
                                        navLayout.setLayoutParams(navLP);
                                    }
                                }

                                // logo view
                                if (currentView.getId() == 8738) {
                                    // FIT_XY is always set so the logo stretches to whatever size
                                    // it ends up with.
                                    logoView = (ImageView) currentView;
                                    logoView.setScaleType(ImageView.ScaleType.FIT_XY);

                                    // The logo is moved only when it is not hidden and offsetX is
                                    // nonzero; with offsetX 0 its original size and position stay.
                                    if (!themeConfig.isLogoHidden() && themeConfig.getLogoOffsetX() != 0) {
                                        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) logoView
                                                .getLayoutParams();
                                        lp.width = DensityUtil2.dip2px(context, themeConfig.getLogoWidthDip());
                                        lp.height = DensityUtil2.dip2px(context, themeConfig.getLogoHeightDip());
                                        lp.leftMargin = DensityUtil2.dip2px(context, themeConfig.getLogoOffsetX());

                                        // Vertical anchoring follows the same pattern as the other
                                        // blocks: offsetY_B 0 pins it to the parent's top with
                                        // topMargin from offsetY, while for example offsetY_B 40
                                        // pins it to the bottom with a bottomMargin of dip2px(40).
                                        // addRule changes the existing params object, so rules set
                                        // on earlier resumes remain.
                                        if (themeConfig.getLogoOffsetY_B() == 0) {
                                            lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                                            lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                                            lp.topMargin = DensityUtil2.dip2px(context, themeConfig.getLogoOffsetY());
                                        } else {
                                            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                                            lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                                            lp.bottomMargin = DensityUtil2.dip2px(context, themeConfig.getLogoOffsetY_B());
                                        }
                                        logoView.setLayoutParams(lp);
                                    }
                                }

                                // 号码
                                if (currentView.getId() == 30583) {
                                    // Only the typeface of the number text is changed here; its
                                    // size and position are left as they are.
                                    numberView = (TextView) currentView;
                                    numberView.setTypeface(themeConfig.getNumberViewTypeface());
                                }

                                // 号码栏
                                if (currentView.getId() == 13107) {
                                    // As with the logo, the number field moves only when offsetX
                                    // is nonzero, and then it also switches to WRAP_CONTENT in
                                    // both directions.
                                    numberLayout = (RelativeLayout) currentView;

                                    if (themeConfig.getNumFieldOffsetX() != 0) {
                                        RelativeLayout.LayoutParams numberLP = (RelativeLayout.LayoutParams) numberLayout
                                                .getLayoutParams();

                                        numberLP.leftMargin = DensityUtil2.dip2px(context, themeConfig.getNumFieldOffsetX());
                                        numberLP.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                                        numberLP.height = LinearLayout.LayoutParams.WRAP_CONTENT;

                                        if (themeConfig.getNumFieldOffsetY_B() == 0) {
                                            numberLP.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                                            numberLP.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                                            numberLP.topMargin = DensityUtil2.dip2px(context, themeConfig.getNumFieldOffsetY());
                                        } else {
                                            numberLP.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                                            numberLP.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                                            numberLP.bottomMargin = DensityUtil2.dip2px(context,
                                                    themeConfig.getNumFieldOffsetY_B());
                                        }
                                        numberLayout.setLayoutParams(numberLP);
                                    }
                                }

                                // 切换账号
                                if (currentView.getId() == 21845) {
                                    // Typeface, text and size are applied on every pass even when
                                    // the view is hidden; its position changes only when it is
                                    // shown and offsetX is nonzero.
                                    switchView = (TextView) currentView;
                                    switchView.setTypeface(themeConfig.getSwitchViewTypeface());
                                    switchView.setText(themeConfig.getSwitchText());
                                    switchView.setTextSize(themeConfig.getSwitchSize());

                                    if (!themeConfig.isSwitchAccHidden() && themeConfig.getSwitchOffsetX() != 0) {
                                        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) switchView
                                                .getLayoutParams();
                                        lp.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                                        lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                                        lp.leftMargin = DensityUtil2.dip2px(context, themeConfig.getSwitchOffsetX());

                                        // When offsetY_B is 0 the top margin is taken from
                                        // getSwitchAccOffsetY, otherwise the bottom margin from
                                        // getSwitchOffsetY_B.
                                        if (themeConfig.getSwitchOffsetY_B() == 0) {
                                            lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                                            lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                                            lp.topMargin = DensityUtil2.dip2px(context, themeConfig.getSwitchAccOffsetY());
                                        } else {
                                            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                                            lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                                            lp.bottomMargin = DensityUtil2.dip2px(context, themeConfig.getSwitchOffsetY_B());
                                        }
                                        switchView.setLayoutParams(lp);
                                    }
                                }

                                // 登录按钮
                                if (currentView.getId() == 17476) {
                                    // The click listener is wrapped before the layout is changed;
                                    // hookClickListener skips a listener already wrapped, so
                                    // repeated resumes do not nest wrappers.
                                    loginButtonLayout = (RelativeLayout) currentView;
                                    hookClickListener(loginButtonLayout);

                                    // Width and height always come from the config, and both side
                                    // margins are reset to 0 so earlier margins do not add to the
                                    // new size. For example with offsetX 0 the button keeps its
                                    // existing rules and gets only the new size; with offsetX 20
                                    // it gets leftMargin dip2px(20) and is pinned top or bottom by
                                    // offsetY_B.
                                    RelativeLayout.LayoutParams btnLP = (RelativeLayout.LayoutParams) loginButtonLayout
                                            .getLayoutParams();
                                    btnLP.width = DensityUtil2.dip2px(context, themeConfig.getLogBtnWidth());
                                    btnLP.height = DensityUtil2.dip2px(context, themeConfig.getLogBtnHeight());
                                    btnLP.leftMargin = 0;
                                    btnLP.rightMargin = 0;

                                    if (themeConfig.getLogBtnOffsetX() != 0) {
                                        btnLP.leftMargin = DensityUtil2.dip2px(context, themeConfig.getLogBtnOffsetX());

                                        if (themeConfig.getLogBtnOffsetY_B() == 0) {
                                            btnLP.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                                            btnLP.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                                            btnLP.topMargin = DensityUtil2.dip2px(context, themeConfig.getLogBtnOffsetY());
                                        } else {
                                            btnLP.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                                            btnLP.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                                            btnLP.bottomMargin = DensityUtil2.dip2px(context, themeConfig.getLogBtnOffsetY_B());
                                        }
                                    }

                                    loginButtonLayout.setLayoutParams(btnLP);
                                    loginButtonViews = getAllChildViews(loginButtonLayout);

                                    // 登录按钮文字
                                    for (Iterator j = loginButtonViews.iterator(); j.hasNext();) {
                                        // Every TextView inside the button layout, at any depth,
                                        // gets the button text typeface and size.
                                        loginButtonChild = (View) j.next();
                                        if (loginButtonChild instanceof TextView) {
                                            loginButtonText = (TextView) loginButtonChild;
                                            loginButtonText.setTypeface(themeConfig.getLogBtnTextViewTypeface());
                                            loginButtonText.setTextSize(themeConfig.getLogBtnTextSize());
                                        }
                                    }
                                }
                                // 设置标语
                                if (currentView instanceof TextView) {
                                    // The slogan has no id test and is found by comparing its text
                                    // with a fixed string, so a slogan with any other text is not
                                    // restyled. Its parent is assumed to be a RelativeLayout whose
                                    // own params are RelativeLayout params.
                                    sloganView = (TextView) currentView;
                                    if ("中国移动提供认证服务".contentEquals(sloganView.getText())) {
                                        sloganView.setTextSize(themeConfig.getSloganSize());
                                        sloganView.setTypeface(themeConfig.getSloganViewTypeface());

                                        sloganLayout = (RelativeLayout) sloganView.getParent();
                                        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) sloganLayout
                                                .getLayoutParams();
                                        lp.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                                        lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;

                                        // A zero offsetX centers the slogan block horizontally;
                                        // otherwise it is placed from the left and pinned top or
                                        // bottom by offsetY_B.
                                        if (themeConfig.getSloganOffsetX() != 0) {
                                            lp.leftMargin = DensityUtil2.dip2px(context, themeConfig.getSloganOffsetX());
                                            if (themeConfig.getSloganOffsetY_B() == 0) {
                                                lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                                                lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                                                lp.topMargin = DensityUtil2.dip2px(context, themeConfig.getSloganOffsetY());
                                            } else {
                                                lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                                                lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                                                lp.bottomMargin = DensityUtil2.dip2px(context, themeConfig.getSloganOffsetY_B());
                                            }
                                        } else {
                                            lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
                                        }
                                        sloganLayout.setLayoutParams(lp);
                                    }
                                }

                                // 隐私勾选框
                                if (currentView.getId() == 34952) {
                                    // The checkbox row is shrunk to wrap its content, then every
                                    // CheckBox found inside it has its click listener wrapped and
                                    // gets the configured size with no left margin.
                                    checkBoxLayout = (LinearLayout) currentView;

                                    LinearLayout.LayoutParams checkBoxLP = (LinearLayout.LayoutParams) checkBoxLayout
                                            .getLayoutParams();
                                    checkBoxLP.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                                    checkBoxLP.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                                    checkBoxLayout.setLayoutParams(checkBoxLP);

                                    checkBoxViews = getAllChildViews(checkBoxLayout);
                                    for (Iterator j = checkBoxViews.iterator(); j.hasNext();) {
                                        checkBoxChild = (View) j.next();
                                        if (checkBoxChild instanceof CheckBox) {
                                            privacyCheckBox = (CheckBox) checkBoxChild;
                                            hookClickListener(privacyCheckBox);

                                            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) privacyCheckBox
                                                    .getLayoutParams();
                                            lp.width = DensityUtil2.dip2px(context, themeConfig.getPrivacyCheckBoxWidth());
                                            lp.height = DensityUtil2.dip2px(context, themeConfig.getPrivacyCheckBoxHeight());
                                            lp.leftMargin = 0;
                                            privacyCheckBox.setLayoutParams(lp);
                                        }
                                    }

                                    // 协议内边距
                                    privacyLayout = (LinearLayout) currentView.getParent();
                                    // The row's parent is the privacy block. Its width comes from
                                    // the config while its height wraps the content, and both side
                                    // margins are reset before offsetX decides between horizontal
                                    // centering (offsetX 0) and a left offset.
                                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) privacyLayout
                                            .getLayoutParams();
                                    lp.width = DensityUtil2.dip2px(context, themeConfig.getPrivacyLayoutWidth());
                                    lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                                    lp.leftMargin = 0;
                                    lp.rightMargin = 0;

                                    if (themeConfig.getPrivacyOffsetX() == 0) {
                                        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
                                    } else {
                                        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                                        lp.leftMargin = DensityUtil2.dip2px(context, themeConfig.getPrivacyOffsetX());
                                    }

                                    // Vertical placement follows offsetY_B: 0 anchors to the top
                                    // with topMargin from getPrivacyOffsetY, any other value
                                    // anchors to the bottom with that value as bottomMargin.
                                    if (themeConfig.getPrivacyOffsetY_B() == 0) {
                                        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                                        lp.topMargin = DensityUtil2.dip2px(context, themeConfig.getPrivacyOffsetY());
                                    } else {
                                        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                                        lp.bottomMargin = DensityUtil2.dip2px(context, themeConfig.getPrivacyOffsetY_B());
                                    }

                                    privacyLayout.setLayoutParams(lp);

                                    // Every non-empty TextView in the privacy block is passed to
                                    // DialogLayoutHelper.applyPrivacyText with a fixed clause
                                    // title and link plus the theme config, then given the
                                    // configured clause text size; empty TextViews and non-text
                                    // views are skipped.
                                    privacyViews = getAllChildViews(privacyLayout);
                                    for (Iterator j = privacyViews.iterator(); j.hasNext();) {
                                        privacyChild = (View) j.next();
                                        if (!(privacyChild instanceof TextView)) {
                                            continue;
                                        }
                                        if (!TextUtils.isEmpty(((TextView) privacyChild).getText().toString())) {
                                            privacyTextView = (TextView) privacyChild;
                                            DialogLayoutHelper.applyPrivacyText(privacyTextView, "中国移动认证服务条款",
                                                    "http://wap.cmpassport.com/resources/html/contract.html",
                                                    themeConfig, context);
                                            privacyTextView.setTextSize(themeConfig.getPrivacyClausetextSize());
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                    }
                }

                // No work is needed when the page pauses, stops or saves state; styling runs again
                // on the next resume.
                @Override
                public void onActivityPaused(Activity activity) {
                }

                @Override
                public void onActivityStopped(Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                // Only the login activity's destruction counts. The callbacks unregister
                // themselves, so a later login page is not styled until applyTheme is called
                // again, and every cached view and list is dropped so the destroyed page's views
                // are not kept alive by the singleton.
                @Override
                public void onActivityDestroyed(Activity activity) {
                    try {
                        if (activity instanceof LoginAuthActivity) {
                            ((Application) context).unregisterActivityLifecycleCallbacks(lifecycleCallbacks);

                            // The view fields are released before the lists are cleared; an
                            // exception here is caught silently, and any fields not yet reached
                            // keep their references until the next pass overwrites them.
                            loadingView = null;
                            navBackButton = null;
                            navParent = null;
                            navLayout = null;
                            logoView = null;
                            numberLayout = null;
                            switchView = null;
                            loginButtonLayout = null;
                            sloganView = null;
                            sloganLayout = null;
                            privacyTextView = null;
                            privacyChild = null;
                            privacyLayout = null;
                            checkBoxLayout = null;
                            checkBoxChild = null;
                            privacyCheckBox = null;
                            loginButtonChild = null;
                            loginButtonText = null;
                            currentView = null;
                            childView = null;
                            currentTextView = null;

                            loginButtonViews.clear();
                            checkBoxViews.clear();
                            allViews.clear();
                            navViews.clear();
                            privacyViews.clear();

                            loginButtonViews = null;
                            checkBoxViews = null;
                            allViews = null;
                            navViews = null;
                            privacyViews = null;

                            numberView = null;
                        }
                    } catch (Exception e) {
                    }
                }

            };
        } else {
            ((Application) context).unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
        }
        ((Application) context).registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    /**
     * Resolves a drawable name in the app's own package to a resource id through
     * Resources.getIdentifier, which returns 0 when no drawable with that name exists.
     */
    private int getDrawableId(String drawableName) {
        ApplicationInfo appInfo = context.getApplicationInfo();
        Resources appResources = context.getResources();
        return appResources.getIdentifier(drawableName, "drawable", appInfo.packageName);
    }

    /**
     * Working fields written during each styling pass and reused across iterations; they hold
     * views only between a resume and the activity's destruction.
     */
    View currentView;
    View childView;
    TextView currentTextView;
    LoadingImageView loadingView;
    ImageButton navBackButton;
    View navParent;
    RelativeLayout navLayout;
    ImageView logoView;
    TextView numberView;
    RelativeLayout numberLayout;
    TextView switchView;
    View loginButtonChild;
    RelativeLayout loginButtonLayout;
    View privacyChild;
    CheckBox privacyCheckBox;
    LinearLayout checkBoxLayout;
    View checkBoxChild;
    TextView sloganView;
    RelativeLayout sloganLayout;
    LinearLayout privacyLayout;
    TextView privacyTextView;
    TextView loginButtonText;
    /**
     * Raw-typed lists filled by getAllChildViews, one for each subtree scanned during a pass.
     */
    List loginButtonViews;
    List checkBoxViews;
    List navViews;
    List allViews;
    List privacyViews;

    // 递归获取VIEW的所有子VIEW
    private List<View> getAllChildViews(View view) {
        // Collects descendants depth-first, each child followed by its own subtree, and leaves out
        // the starting view. For example a root with children A (holding A1 and A2) and B gives
        // [A, A1, A2, B]; a view that is not a ViewGroup gives an empty list.
        List<View> allchildren = new ArrayList<>();
        if (view instanceof ViewGroup) {
            ViewGroup vp = (ViewGroup) view;
            for (int i = 0; i < vp.getChildCount(); i++) {
                View viewchild = vp.getChildAt(i);
                allchildren.add(viewchild);
                allchildren.addAll(getAllChildViews(viewchild));
            }
        }
        return allchildren;
    }

    // 利用反射修改可点击组件的OnClickListener，更改点击事件，记录点击时间
    @SuppressLint("PrivateApi")
    final void hookClickListener(View mView) {
        // Reads the view's private listener info through View.getListenerInfo and the
        // mOnClickListener field of View$ListenerInfo by reflection, because the platform offers
        // no public getter for the current click listener.
        try {
            Method clickListenerInfoMethod = Class.forName("android.view.View").getDeclaredMethod(
                    "getListenerInfo");
            clickListenerInfoMethod.setAccessible(true);
            Object clickListenerInfoObj = clickListenerInfoMethod.invoke(mView);

            Class listenerInfoClz = Class.forName("android.view.View$ListenerInfo");
            Field clickListenerField = listenerInfoClz.getDeclaredField("mOnClickListener");
            clickListenerField.setAccessible(true);
            View.OnClickListener oriOnclickListener = (View.OnClickListener) clickListenerField
                    .get(clickListenerInfoObj);

            // A listener that is already a ClickWrapper is left alone, which keeps the repeated
            // resume passes from wrapping it again; otherwise the original listener, possibly
            // null, is passed to a new ClickWrapper with a callback.
            boolean isWrapped = (oriOnclickListener instanceof ClickWrapper);
            if (!isWrapped) {
                clickListenerField.set(clickListenerInfoObj, new ClickWrapper(oriOnclickListener,
                        new ClickWrapper.ClickCallback() {
                            @Override
                            public void onViewClick(View mView) {
                                // The callback tells the two hooked views apart by type: a
                                // RelativeLayout is the login button, so the click time is
                                // recorded and the login click reported; a CheckBox pushes its
                                // checked state to SdkManager and to the listener.
                                if (mView instanceof RelativeLayout) {
                                    Logger.info("移动进行取号");
                                    clickTime = System.currentTimeMillis();
                                    LoginListenerHelper.onLoginButtonClick();

                                } else if (mView instanceof CheckBox) {
                                    CheckBox checkBox = (CheckBox) mView;
                                    SdkManager.getInstance().setPrivacyChecked(checkBox.isChecked());
                                    LoginListenerHelper.onPrivacyCheckChanged(checkBox.isChecked());
                                }
                            }
                        }));
            }
        } catch (Exception e) {
            // If any reflective step fails, the stack trace is printed and the view keeps its
            // original listener, so clicks on it are neither timed nor reported.
            e.printStackTrace();
        }
    }

    /**
     * Returns 0 until the wrapped login button is clicked after the latest applyTheme, then the
     * time of the most recent click.
     */
    public long getClickTime() {
        return clickTime;
    }

}
