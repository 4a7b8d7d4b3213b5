/*
 * A ClickableSpan that hands clicks and drawing to the span it wraps.
 */
package com.ixronix.prophecy.utils;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class ForwardingClickSpan extends ClickableSpan {

    private final ClickableSpan span;

    public ForwardingClickSpan(ClickableSpan span) {
        this.span = span;
    }

    @Override
    public void onClick(View widget) {
        span.onClick(widget);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        span.updateDrawState(ds);
    }
}
