/*
 * A TextView that always uses one typeface loaded from a bundled font asset. Every constructor
 * calls init after its super call.
 */
package com.ixronix.prophecy.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.widget.TextView;

@SuppressLint("AppCompatCustomView")
public class NeutraBoldTextView extends TextView {
    public NeutraBoldTextView(Context context) {
        super(context);
        init(context);
    }

    public NeutraBoldTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NeutraBoldTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * This four-argument super constructor exists only from API 21.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public NeutraBoldTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        // The font is loaded from assets again for each new instance. createFromAsset throws a
        // RuntimeException if the asset is missing.
        Typeface typeFace = Typeface.createFromAsset(context.getAssets(), "font/NeutraTextTFBoldSCItalAlt.otf");
        setTypeface(typeFace);
    }
}
