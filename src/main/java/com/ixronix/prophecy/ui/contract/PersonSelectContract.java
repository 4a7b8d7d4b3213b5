/*
 * Declares a person selection view that only binds BaseViewI to BaseBean<OtherUsersResp> and adds
 * no callbacks.
 */
package com.ixronix.prophecy.ui.contract;

import com.ixronix.prophecy.base.BaseViewI;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.OtherUsersResp;

public class PersonSelectContract {

    public interface View extends BaseViewI<BaseBean<OtherUsersResp>> {


    }

}
