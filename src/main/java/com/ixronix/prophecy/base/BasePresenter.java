/*
 * Base of every presenter: holds the attached view and its context, and collects the presenter's
 * rx subscriptions so the owning screen can drop them all at once when it goes away.
 */
package com.ixronix.prophecy.base;

import android.content.Context;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class BasePresenter<V> {

    protected V mView;
    protected Context context;
    private CompositeSubscription mCompositeSubscription;

    public void attachView(V view, Context context) {
        this.mView = view;
        this.context = context;
    }

    public void detachView() {
        unSubscribe();
        mView = null;
    }

    public void addSubscription(Subscription subscription) {
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        mCompositeSubscription.add(subscription);
    }

    public void unSubscribe() {
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
            mCompositeSubscription = null;
        }
    }

    /**
     * Requests run on the io scheduler and deliver their results on the main thread.
     */
    public static <T> Observable.Transformer<T, T> applyNetSchedulers() {
        return observable -> observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
