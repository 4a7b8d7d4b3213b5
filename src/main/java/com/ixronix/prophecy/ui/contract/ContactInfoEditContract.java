/*
 * Declares the callbacks for editing one relationship. BaseViewI is bound to AppConfigBean, one
 * callback receives the relationship loaded by id, and another receives the update result as a raw
 * List.
 */
package com.ixronix.prophecy.ui.contract;

import com.ixronix.common.bean.AppConfigBean;
import com.ixronix.prophecy.base.BaseViewI;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.RelationshipByIdResp;

import java.util.List;

public class ContactInfoEditContract {


    public interface View extends BaseViewI<BaseBean<AppConfigBean>> {

        void getRelationshipByIdResp(BaseBean<RelationshipByIdResp> bean);

        void updateRelationshipResp(BaseBean<List> bean);
    }


}
