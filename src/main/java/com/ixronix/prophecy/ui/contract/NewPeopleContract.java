/*
 * Declares a view with no callbacks of its own; it only binds BaseViewI to
 * BaseBean<RelationshipResp>.
 */
package com.ixronix.prophecy.ui.contract;

import com.ixronix.prophecy.base.BaseViewI;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.RelationshipResp;

public class NewPeopleContract {

    public interface View extends BaseViewI<BaseBean<RelationshipResp>> {



    }

}
