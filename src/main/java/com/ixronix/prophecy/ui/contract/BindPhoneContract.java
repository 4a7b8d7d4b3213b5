/*
 * Declares the callbacks of a phone binding view. Binding success, binding failure, verification
 * code failure, profile loading and phone login each arrive through a separate method, and
 * failures come as a Throwable rather than a BaseBean.
 */
package com.ixronix.prophecy.ui.contract;

import com.ixronix.prophecy.base.BaseViewI;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.PhoneLoginResp;
import com.ixronix.prophecy.http.bean.UserProfileResp;

import java.util.List;

public class BindPhoneContract {


    /**
     * BaseViewI is bound to BaseBean with a raw List, the same payload bindPhoneResp takes, so
     * neither carries an element type.
     */
    public interface View extends BaseViewI<BaseBean<List>> {

        /**
         * 成功回调
         * @param bean
         */
        void bindPhoneResp(BaseBean<List> bean);


        /**
         * 失败回调
         * @param throwable
         */
        void bindPhoneError(Throwable throwable);

        /**
         * 失败回调
         * @param throwable
         */
        void getPhoneCodeError(Throwable throwable);

        /**
         * 获取资料成功后回调
         * @param bean
         */
        void getUserProfile(BaseBean<UserProfileResp> bean);


        /**
         * 成功回调
         *
         * @param bean
         */
        void phoneLoginResp(BaseBean<PhoneLoginResp> bean);

    }

}
