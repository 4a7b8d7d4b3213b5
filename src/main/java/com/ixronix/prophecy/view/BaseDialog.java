/*
 * Gives subclasses a dialog whose content is inflated from getLayoutId and bound with ButterKnife
 * during construction, changing the window only through the chosen theme. Subclasses can override
 * initBeforeInflate to set up the window first, and subscriptions added with addSubscription are
 * cleared on dismiss.
 */
package com.ixronix.prophecy.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.View;

import butterknife.ButterKnife;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public abstract class BaseDialog extends Dialog {

    private CompositeSubscription mCompositeSubscription;

    public BaseDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        // Runs before inflation and, like getLayoutId, before any subclass field is initialized.
        initBeforeInflate();
        View view = View.inflate(context, getLayoutId(), null);
        getWindow().setContentView(view);
        ButterKnife.bind(this, view);

    }

    /**
     * 某些属性应该先于inflate设置，比如滚动条dialog
     */
    protected void initBeforeInflate(){}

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
        // Clearing after super.dismiss leaves the composite reusable if the dialog is shown again.
        unsubcrible();
    }

    protected void addSubscription(Subscription subscription) {
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        mCompositeSubscription.add(subscription);
    }

    private void unsubcrible() {
        if (mCompositeSubscription != null) {
            mCompositeSubscription.clear();
        }
    }
}
