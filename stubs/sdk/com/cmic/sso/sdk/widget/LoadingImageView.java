// Stand-in for the China Mobile SDK's LoadingImageView (the auth page's loading image, not served by any registry): a plain ImageView.
package com.cmic.sso.sdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class LoadingImageView extends ImageView {
    public LoadingImageView(Context context) {
        super(context);
    }

    public LoadingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
