// Stand-in for Geetest OneLogin's OneLoginThemeConfig (not served by any registry): the auth page theme that
// LoginViewStyler reads, as plain values (sizes and offsets in dp, as the app's own login theme in Login2Activity uses).
package com.geetest.onelogin.config;

import android.graphics.Typeface;

/**
 * Every getter returns a constant and there is no Builder here, unlike the library, whose config
 * returns the values its Builder was given.
 */
public class OneLoginThemeConfig {

    public int getStatusBarColor() {
        return 0;
    }

    public int getNavigationBarColor() {
        return 0;
    }

    public int getDialogWidth() {
        return 300;
    }

    public int getDialogHeight() {
        return 500;
    }

    public int getDialogX() {
        return 0;
    }

    public int getDialogY() {
        return 0;
    }

    public int getLoadingViewWidth() {
        return 20;
    }

    public int getLoadingViewHeight() {
        return 20;
    }

    public int getLoadingViewOffsetRight() {
        return 12;
    }

    public int getReturnImgWidth() {
        return 9;
    }

    public int getReturnImgHeight() {
        return 16;
    }

    public int getReturnImgOffsetX() {
        return 20;
    }

    public int getAuthNavHeight() {
        return 49;
    }

    public int getNavTextSize() {
        return 16;
    }

    public int getLogoWidthDip() {
        return 71;
    }

    public int getLogoHeightDip() {
        return 71;
    }

    public int getLogoOffsetX() {
        return 0;
    }

    public int getLogoOffsetY() {
        return 125;
    }

    public int getLogoOffsetY_B() {
        return 0;
    }

    public int getNumFieldOffsetX() {
        return 0;
    }

    public int getNumFieldOffsetY() {
        return 132;
    }

    public int getNumFieldOffsetY_B() {
        return 0;
    }

    public int getSwitchSize() {
        return 16;
    }

    public int getSwitchOffsetX() {
        return 0;
    }

    public int getSwitchAccOffsetY() {
        return 270;
    }

    public int getSwitchOffsetY_B() {
        return 0;
    }

    public int getLogBtnWidth() {
        return 237;
    }

    public int getLogBtnHeight() {
        return 42;
    }

    public int getLogBtnOffsetX() {
        return 0;
    }

    public int getLogBtnOffsetY() {
        return 195;
    }

    public int getLogBtnOffsetY_B() {
        return 0;
    }

    public int getLogBtnTextSize() {
        return 16;
    }

    public int getSloganSize() {
        return 10;
    }

    public int getSloganOffsetX() {
        return 0;
    }

    public int getSloganOffsetY() {
        return 0;
    }

    public int getSloganOffsetY_B() {
        return 20;
    }

    public int getPrivacyLayoutWidth() {
        return 256;
    }

    public int getPrivacyOffsetX() {
        return 0;
    }

    public int getPrivacyOffsetY() {
        return 0;
    }

    public int getPrivacyOffsetY_B() {
        return 40;
    }

    public int getPrivacyCheckBoxWidth() {
        return 0;
    }

    public int getPrivacyCheckBoxHeight() {
        return 0;
    }

    public int getPrivacyClausetextSize() {
        return 12;
    }

    public boolean isLightColor() {
        return false;
    }

    public boolean isDialogTheme() {
        return false;
    }

    public boolean isDialogBottom() {
        return false;
    }

    public boolean isNavReturnImgHidden() {
        return false;
    }

    public boolean isAuthNavGone() {
        return false;
    }

    public boolean isLogoHidden() {
        return false;
    }

    public boolean isSwitchAccHidden() {
        return false;
    }

    public String getNavText() {
        return "手机号一键登录";
    }

    public String getSwitchText() {
        return "切换账号";
    }

    public String getLoadingView() {
        return "";
    }

    public Typeface getNavTextTypeface() {
        return Typeface.DEFAULT;
    }

    public Typeface getNumberViewTypeface() {
        return Typeface.DEFAULT;
    }

    public Typeface getSwitchViewTypeface() {
        return Typeface.DEFAULT;
    }

    public Typeface getLogBtnTextViewTypeface() {
        return Typeface.DEFAULT;
    }

    public Typeface getSloganViewTypeface() {
        return Typeface.DEFAULT;
    }
}
