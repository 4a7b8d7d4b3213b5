/*
 * The gallery picker the screens create through RxImagePicker.INSTANCE.create(MyImagePicker.class).
 */
package com.ixronix.prophecy.base;

import android.content.Context;

import com.qingmei2.rximagepicker.entity.Result;

import io.reactivex.Observable;

public interface MyImagePicker {

    Observable<Result> openGallery(Context context);
}
