// Stand-in for the GY one-click login SDK's ELoginThemeConfig (not served by any registry): the theme of the
// operator's auth page; the stand-in draws no page, so the Builder keeps no values.
package com.g.gysdk.cta;

/**
 * Every setter ignores its arguments and returns the same Builder, so calls can be chained, and
 * build returns a new ELoginThemeConfig that holds none of the settings.
 */
public class ELoginThemeConfig {

    public static class Builder {
        public Builder setLogoImgView(String image, int width, int height, boolean hidden, int offsetY, int offsetYB, int offsetX) {
            return this;
        }

        public Builder setAuthNavReturnImgView(String image, int width, int height, boolean hidden, int offsetX) {
            return this;
        }

        public Builder setAuthNavTextView(String text, int color, int size, boolean hidden, String clauseTitle, int clauseColor,
                                          int clauseSize) {
            return this;
        }

        public Builder setSwitchColor(int color) {
            return this;
        }

        public Builder setSwitchSize(int size) {
            return this;
        }

        public Builder setSwitchAccOffsetY(int offsetY) {
            return this;
        }

        public Builder setNumFieldOffsetY(int offsetY) {
            return this;
        }

        public Builder setNumberColor(int color) {
            return this;
        }

        public Builder setBaseClauseColor(int color) {
            return this;
        }

        public Builder setClauseColor(int color) {
            return this;
        }

        public Builder setPrivacyClausetextSize(int size) {
            return this;
        }

        public Builder setPrivacyOffsetY_B(int offsetY) {
            return this;
        }

        public Builder setPrivacyTextViewTv1(String text) {
            return this;
        }

        public Builder setPrivacyTextViewTv4(String text) {
            return this;
        }

        public Builder setPrivacyCheckBoxWidth(int width) {
            return this;
        }

        public Builder setPrivacyCheckBoxHeight(int height) {
            return this;
        }

        public Builder setLoginImgPath(String image) {
            return this;
        }

        public Builder setLoginButtonColor(int color) {
            return this;
        }

        public Builder setLogBtnWidth(int width) {
            return this;
        }

        public Builder setLogBtnHeight(int height) {
            return this;
        }

        public Builder setLogBtnOffsetY(int offsetY) {
            return this;
        }

        public Builder setLogBtnTextSize(int size) {
            return this;
        }

        public ELoginThemeConfig build() {
            return new ELoginThemeConfig();
        }
    }
}
