/*
 * A SeekBar whose change listener also gets the thumb's x position in pixels (from the SeekBar's
 * parent's left edge), so a hint label can follow the thumb.
 */
package com.ixronix.prophecy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class IndicatorSeekBar extends SeekBar {

    private OnIndicatorSeekBarChangeListener listener;

    public IndicatorSeekBar(Context context) {
        super(context);
        init();
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The forwarder is set through super, because the overload that takes the indicator
        // listener only stores the field. A plain OnSeekBarChangeListener set through the
        // inherited method would replace this forwarder, and the indicator listener would get no
        // more events.
        super.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Events that arrive before a listener is set are dropped.
                if (listener != null) {
                    listener.onProgressChanged(seekBar, progress, getIndicatorX(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (listener != null) {
                    listener.onStartTrackingTouch(seekBar);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (listener != null) {
                    listener.onStopTrackingTouch(seekBar);
                }
            }
        });
    }

    public void setOnSeekBarChangeListener(OnIndicatorSeekBarChangeListener listener) {
        this.listener = listener;
    }

    private float getIndicatorX(int progress) {
        // Track is the width between the paddings, and getLeft adds the bar's offset in its
        // parent. Example: left 20, padding 16 per side, width 332 gives a track of 300; progress
        // 25 of max 100 gives 20 + 16 + 75 = 111.
        int track = getWidth() - getPaddingLeft() - getPaddingRight();
        // A max of 0 would divide by zero, so the ratio falls back to 0, the start of the track.
        float ratio = getMax() > 0 ? (float) progress / getMax() : 0f;
        return getLeft() + getPaddingLeft() + track * ratio;
    }

    public interface OnIndicatorSeekBarChangeListener {
        void onProgressChanged(SeekBar seekBar, int progress, float indicatorOffset);

        void onStartTrackingTouch(SeekBar seekBar);

        void onStopTrackingTouch(SeekBar seekBar);
    }
}
