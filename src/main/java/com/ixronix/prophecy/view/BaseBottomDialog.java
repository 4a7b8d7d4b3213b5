/*
 * Serves as a base for dialogs anchored to the bottom of the screen, full width and as tall as
 * their content, on a transparent window with no title. The constructor inflates the layout from
 * getLayoutId, installs it and binds ButterKnife fields, so bound views are ready when subclass
 * constructors run. Rx subscriptions registered through addSubscription are cleared whenever the
 * dialog is dismissed.
 */
package com.ixronix.prophecy.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;

import com.ixronix.prophecy.R;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public abstract class BaseBottomDialog extends Dialog {

    private CompositeSubscription mCompositeSubscription;

    public BaseBottomDialog(@NonNull Context context) {
        this(context, R.style.CustomDialog);
    }

    public BaseBottomDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        // Requested before setContentView below, because Android requires window features to be
        // set before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.BOTTOM);
            //一定要加上
            getWindow().setBackgroundDrawable(null);
            getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // getLayoutId runs from this constructor, before subclass field initializers, so it must
        // return a value that does not depend on subclass fields.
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
        // clear unsubscribes the pending work but leaves the composite usable, so a dialog shown
        // again can add new subscriptions.
        unsubcrible();
    }

    protected void addSubscription(Subscription subscription) {
        // Created lazily on the first subscription.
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
