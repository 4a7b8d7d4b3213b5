/*
 * A TextView whose constructors all route through init, which replaces the default typeface with
 * the DIN Medium font bundled in the assets. Whether the view is inflated from XML or built in
 * code, it shows that font.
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
public class DinMediumAlternateTextView extends TextView {

    public DinMediumAlternateTextView(Context context) {
        super(context);
        init(context);
    }

    public DinMediumAlternateTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DinMediumAlternateTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * This overload takes a default style resource and relies on a super constructor that exists
     * only from Lollipop (API 21).
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public DinMediumAlternateTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        // This is an .otf file, unlike the .ttf files of the sibling views. If the asset is
        // missing, createFromAsset throws and construction fails. A new Typeface is created for
        // every instance.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "font/DIN-Medium.otf");
        setTypeface(typeface);
    }
}
