/*
 * Builds dialogs in the same way as the bottom dialog base, but the window fills the screen in
 * both directions and keeps its default gravity. The title is removed and the window background
 * made transparent before the layout from getLayoutId is inflated and bound, so the subclass
 * layout supplies everything visible. Subscriptions added through addSubscription are cleared on
 * every dismiss.
 */
package com.ixronix.prophecy.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;

import com.ixronix.prophecy.R;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public abstract class BaseFullScreenDialog extends Dialog {

    private CompositeSubscription mCompositeSubscription;

    public BaseFullScreenDialog(@NonNull Context context) {
        this(context, R.style.CustomDialog);
    }

    public BaseFullScreenDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getWindow() != null) {
            //一定要加上
            getWindow().setBackgroundDrawable(null);
            // Together with the cleared window drawable, the transparent decor view leaves only
            // the layout's own backgrounds visible.
            getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
            // MATCH_PARENT for both width and height makes the window as large as the theme
            // allows.
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        View view = View.inflate(context, getLayoutId(), null);
        getWindow().setContentView(view);
        ButterKnife.bind(this, view);

    }

    protected abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 无论何种情况都会走这个方法，所以在子类要禁止外部关闭，再setCancelable
        setCanceledOnTouchOutside(false);
    }


    @Override
    public void dismiss() {
        super.dismiss();
        unsubcrible();
    }

    /**
     * All subscriptions go into one lazily created composite that lasts as long as the dialog.
     */
    protected void addSubscription(Subscription subscription) {
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        mCompositeSubscription.add(subscription);
    }

    public void unsubcrible() {
        if (mCompositeSubscription != null) {
            mCompositeSubscription.clear();
        }
    }
}
