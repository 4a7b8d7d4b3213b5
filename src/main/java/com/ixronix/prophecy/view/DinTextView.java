/*
 * A TextView fixed to the DIN Light font. Each of the four constructors passes control to init,
 * which loads the font from the assets folder and applies it.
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
public class DinTextView extends TextView {
    public DinTextView(Context context) {
        super(context);
        init(context);
    }

    public DinTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DinTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * This overload is guarded by RequiresApi because the matching TextView constructor was added
     * in API 21.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public DinTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        // The font is read from the assets folder each time a view is built. A wrong path makes
        // createFromAsset throw, so the view cannot be created.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "font/DIN-Light.ttf");
        setTypeface(typeface);
    }
}
