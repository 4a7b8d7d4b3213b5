// Stand-in for Geetest OneLogin's SdkManager (operator sign-in, not served by any registry): the operator of system
// property stub.onelogin.operator (default "CM", China Mobile), a plain theme config and the privacy box state.
package com.geetest.onelogin.manager;

import com.geetest.onelogin.config.OneLoginThemeConfig;

public class SdkManager {
    private static final SdkManager INSTANCE = new SdkManager();

    private final OneLoginThemeConfig themeConfig = new OneLoginThemeConfig();
    private boolean privacyChecked;

    public static SdkManager getInstance() {
        return INSTANCE;
    }

    public OperatorInfo getOperatorInfo() {
        return new OperatorInfo(System.getProperty("stub.onelogin.operator", "CM"));
    }

    public OneLoginThemeConfig getThemeConfig() {
        return themeConfig;
    }

    public boolean isKeepTranslucentBars() {
        return false;
    }

    public void setPrivacyChecked(boolean privacyChecked) {
        this.privacyChecked = privacyChecked;
    }

    public static class OperatorInfo {
        private final String operator;

        OperatorInfo(String operator) {
            this.operator = operator;
        }

        public String getOperator() {
            return operator;
        }
    }
}
