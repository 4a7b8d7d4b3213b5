/*
 * Presenter for phone binding and SMS login: it requests a phone code, logs in or binds, and loads
 * the user profile. Unlike the other presenters it subscribes with HttpSubscriber, built from the
 * presenter's context, and overrides only onResponse. Failure handling is therefore whatever
 * HttpSubscriber does, and nothing in this class logs or reports errors itself. Each reply still
 * goes to its own mView method.
 */
package com.ixronix.prophecy.ui.presenter;

import com.ixronix.prophecy.base.BasePresenter;
import com.ixronix.prophecy.http.HttpSubscriber;
import com.ixronix.prophecy.http.RetrofitUtil;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.PhoneLoginResp;
import com.ixronix.prophecy.http.bean.UserProfileResp;
import com.ixronix.prophecy.ui.contract.BindPhoneContract;

import java.util.List;

public class BindPhonePresenter extends BasePresenter<BindPhoneContract.View> {
    /**
     * code and key are forwarded in this order. The reply is a raw BaseBean<List>, so its element
     * type is not checked.
     */
    public void bindPhone(String code, String key) {
        addSubscription(RetrofitUtil.getHttpApi()
                .bindPhone(code, key)
                .compose(this.<BaseBean<List>>applyNetSchedulers())
                .subscribe(new HttpSubscriber<BaseBean<List>>(context) {
                    @Override
                    public void onResponse(BaseBean<List> bean) {
                        mView.bindPhoneResp(bean);
                    }
                }));
    }

    /**
     * The coupon code is sent with the phone number here and again in phoneLogin. The reply goes
     * to the generic responseCallback.
     */
    public void getPhoneCode(String phone, String couponCode) {
        addSubscription(RetrofitUtil.getHttpApi()
                .getPhoneCode(phone, couponCode)
                .compose(this.<BaseBean<List>>applyNetSchedulers())
                .subscribe(new HttpSubscriber<BaseBean<List>>(context) {
                    @Override
                    public void onResponse(BaseBean<List> bean) {
                        mView.responseCallback(bean);
                    }
                }));
    }

    /**
     * The parameters keep their snake_case names and are passed in the same order to the API's
     * phoneLogin.
     */
    public void phoneLogin(String phone, String sms_code, String coupon_code) {
        addSubscription(RetrofitUtil.getHttpApi()
                .phoneLogin(phone, sms_code, coupon_code)
                .compose(this.<BaseBean<PhoneLoginResp>>applyNetSchedulers())
                .subscribe(new HttpSubscriber<BaseBean<PhoneLoginResp>>(context) {
                    @Override
                    public void onResponse(BaseBean<PhoneLoginResp> bean) {
                        mView.phoneLoginResp(bean);
                    }
                }));
    }

    public void getProfile() {
        addSubscription(RetrofitUtil.getHttpApi()
                .getProfile()
                .compose(this.<BaseBean<UserProfileResp>>applyNetSchedulers())
                .subscribe(new HttpSubscriber<BaseBean<UserProfileResp>>(context) {
                    // The profile reply is delivered through getUserProfile, apart from the login
                    // reply in phoneLoginResp.
                    @Override
                    public void onResponse(BaseBean<UserProfileResp> bean) {
                        mView.getUserProfile(bean);
                    }
                }));
    }
}
