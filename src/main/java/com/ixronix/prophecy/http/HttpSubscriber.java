/*
 * The subscriber most requests end in: a reply goes to onResponse. On failure, an HTTP error
 * status shows the server's result.errmsg as an error toast, and a failure to reach the server
 * posts NetWorkErrorEvent(true) on EventBus, which MainActivity answers with the home page's
 * network-error view. Subclasses that override onError call super first.
 */
package com.ixronix.prophecy.http;

import android.content.Context;

import com.ixronix.prophecy.base.MyApp;
import com.ixronix.prophecy.http.bean.NetWorkErrorEvent;
import com.ixronix.prophecy.utils.CommonUtilsKt;
import com.ixronix.prophecy.utils.MyLogger;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;

import retrofit2.adapter.rxjava.HttpException;
import rx.Subscriber;

public abstract class HttpSubscriber<T> extends Subscriber<T> {

    private final Context context;

    public HttpSubscriber(Context context) {
        this.context = context;
    }

    public abstract void onResponse(T t);

    @Override
    public void onNext(T t) {
        onResponse(t);
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        MyLogger.e(String.valueOf(e));
        if (e instanceof HttpException) {
            CommonUtilsKt.INSTANCE.processHttpError(e, context != null ? context : MyApp.getAppContext());
        } else if (e instanceof IOException) {
            EventBus.getDefault().post(new NetWorkErrorEvent(true));
        }
    }
}
