/*
 * A TextView that applies the bundled HYYakuhei font on construction. Every constructor ends in
 * init, so views inflated from layouts and views built in code both carry it.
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
public class HYYaKuHeiTextView extends TextView {
    public HYYaKuHeiTextView(Context context) {
        super(context);
        init(context);
    }

    public HYYaKuHeiTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HYYaKuHeiTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * This constructor takes a default style resource and depends on a TextView overload added in
     * API 21.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public HYYaKuHeiTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        // The font is loaded from the assets folder for each new view; if the file is absent,
        // createFromAsset throws and the view cannot be built.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "font/HYYakuhei75w.ttf");
        setTypeface(typeface);
    }
}
