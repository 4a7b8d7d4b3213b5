/*
 * Window and text adjustments of the login page: the dialog-style window size and place, and the
 * operator's service clause made a link inside the privacy text.
 */
package com.geetest.onelogin.loginui;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.geetest.onelogin.config.OneLoginThemeConfig;

public class DialogLayoutHelper {

    /**
     * Sizes the window to width x height dip, offset by x, y dip, at the bottom of the screen or
     * centred.
     */
    public static void applyDialogTheme(Activity activity, int width, int height, int x, int y, boolean isBottom) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = DensityUtil2.dip2px(activity, width);
        params.height = DensityUtil2.dip2px(activity, height);
        params.x = DensityUtil2.dip2px(activity, x);
        params.y = DensityUtil2.dip2px(activity, y);
        params.gravity = isBottom ? Gravity.BOTTOM : Gravity.CENTER;
        window.setAttributes(params);
    }

    /**
     * Makes each occurrence of the clause title in the text a link to the clause's page.
     */
    public static void applyPrivacyText(TextView textView, String clauseTitle, String clauseUrl, OneLoginThemeConfig themeConfig, Context context) {
        String text = textView.getText().toString();
        int start = text.indexOf(clauseTitle);
        if (start < 0) {
            return;
        }
        SpannableString spannable = new SpannableString(textView.getText());
        while (start >= 0) {
            spannable.setSpan(new URLSpan(clauseUrl), start, start + clauseTitle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            start = text.indexOf(clauseTitle, start + clauseTitle.length());
        }
        textView.setText(spannable);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
