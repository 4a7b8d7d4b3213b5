/*
 * A TextView that sets its typeface to font/Potra.ttf from the app assets in every constructor, so
 * instances inflated from XML and those created in code render alike.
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
public class PotraTextView extends TextView {
    public PotraTextView(Context context) {
        super(context);
        init(context);
    }

    public PotraTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PotraTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Usable only on API 21 and above, where TextView offers the four-argument constructor.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public PotraTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context){
        // A fresh Typeface is loaded from assets for each instance, and a missing asset makes
        // createFromAsset throw, failing construction.
        Typeface font = Typeface.createFromAsset(context.getAssets(), "font/Potra.ttf");
        this.setTypeface(font);
    }
}
