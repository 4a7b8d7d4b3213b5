/*
 * Declares a reduced relationship home view. Its main response is BaseBean<RelationshipResp>, and
 * it has one additional callback for an app-config response.
 */
package com.ixronix.prophecy.ui.contract;

import com.ixronix.common.bean.AppConfigBean;
import com.ixronix.prophecy.base.BaseViewI;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.RelationshipResp;

public class RelationshipHomeNewContract {
    public interface View extends BaseViewI<BaseBean<RelationshipResp>> {

        void getAppConfigResp(BaseBean<AppConfigBean> bean);
    }
}
