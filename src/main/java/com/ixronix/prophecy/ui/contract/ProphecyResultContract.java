/*
 * Declares the callbacks for a prophecy result view. Its main response is
 * BaseBean<ProphecyResultResp>, and four further methods each receive one order-related response.
 */
package com.ixronix.prophecy.ui.contract;

import com.ixronix.prophecy.base.BaseViewI;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.OrderConfirmResp;
import com.ixronix.prophecy.http.bean.OrderUpgradeResp;
import com.ixronix.prophecy.http.bean.ProphecyResultResp;

import java.util.List;

public class ProphecyResultContract {
    public interface View extends BaseViewI<BaseBean<ProphecyResultResp>> {
        void orderConfirm(BaseBean<OrderConfirmResp> bean);

        /**
         * This is the raw List type, so the elements come back untyped and the implementer has to
         * cast them.
         */
        void freePayResp(BaseBean<List> bean);

        void orderReadResp(BaseBean<Object> bean);

        void orderUpgradeResp(BaseBean<OrderUpgradeResp> baseBean);
    }
}
