/*
 * Declares a view with no added methods; its only response is BaseBean<WithdrawRecordResp>,
 * handled through BaseViewI.
 */
package com.ixronix.prophecy.ui.contract;

import com.ixronix.prophecy.base.BaseViewI;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.WithdrawRecordResp;

public class WalletWithdrawRecordContract {
    public interface View extends BaseViewI<BaseBean<WithdrawRecordResp>> {}
}
