/*
 * A TextView that sets the DIN Condensed font from the app's assets in every constructor. Text
 * declared in XML and text created in code both get the font.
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
public class DinCondensedTextView extends TextView {

    public DinCondensedTextView(Context context) {
        super(context);
        init(context);
    }

    public DinCondensedTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DinCondensedTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * This four-argument super constructor exists only from API 21, hence the RequiresApi
     * annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public DinCondensedTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        // The path is relative to the assets folder, and a missing file makes createFromAsset
        // throw, which stops the view from being constructed. Each instance loads its own
        // Typeface.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "font/DIN-Condensed.ttf");
        setTypeface(typeface);
    }
}
