// Stand-in for RxImagePicker (a Kotlin object, used from Java as RxImagePicker.INSTANCE; not served by any registry):
// the gallery is a device, so every picker method emits the image file named by system property stub.gallery.image,
// or completes empty when it is unset or missing.
package com.qingmei2.rximagepicker.core;

import android.net.Uri;

import com.qingmei2.rximagepicker.entity.Result;

import io.reactivex.Observable;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.concurrent.Callable;

public final class RxImagePicker {
    public static final RxImagePicker INSTANCE = new RxImagePicker();

    private RxImagePicker() {
    }

    @SuppressWarnings("unchecked")
    public <T> T create(final Class<T> pickerClass) {
        return (T) Proxy.newProxyInstance(pickerClass.getClassLoader(), new Class[]{pickerClass}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) {
                if (method.getDeclaringClass() == Object.class) {
                    return "equals".equals(method.getName()) ? proxy == args[0]
                            : "hashCode".equals(method.getName()) ? System.identityHashCode(proxy) : pickerClass.getName();
                }
                return Observable.defer(new Callable<Observable<Result>>() {
                    @Override
                    public Observable<Result> call() {
                        String path = System.getProperty("stub.gallery.image");
                        if (path == null || !new File(path).isFile()) {
                            return Observable.empty();
                        }
                        return Observable.just(new Result(Uri.fromFile(new File(path))));
                    }
                });
            }
        });
    }
}
