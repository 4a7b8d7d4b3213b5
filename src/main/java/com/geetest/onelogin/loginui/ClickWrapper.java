/*
 * Wraps a view's click listener: a click is first reported to the callback, then handed to the
 * original listener (if there was one).
 */
package com.geetest.onelogin.loginui;

import android.view.View;

public class ClickWrapper implements View.OnClickListener {

    private final View.OnClickListener original;
    private final ClickCallback callback;

    public ClickWrapper(View.OnClickListener original, ClickCallback callback) {
        this.original = original;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.onViewClick(v);
        if (original != null) {
            original.onClick(v);
        }
    }

    public interface ClickCallback {
        void onViewClick(View view);
    }
}
