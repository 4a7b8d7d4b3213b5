/*
 * Declares an order list view bound to BaseBean<OrderListResp>, plus orderHidden, which receives
 * the hide result as a raw List.
 */
package com.ixronix.prophecy.ui.contract;

import com.ixronix.prophecy.base.BaseViewI;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.OrderListResp;

import java.util.List;

public class OrderListContract {


    public interface View extends BaseViewI<BaseBean<OrderListResp>> {

        void orderHidden(BaseBean<List> rm);

    }

}
