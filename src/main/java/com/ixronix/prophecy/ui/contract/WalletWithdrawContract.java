/*
 * Declares a wallet withdrawal view whose main response is BaseBean<WalletResp>.
 */
package com.ixronix.prophecy.ui.contract;

import com.ixronix.prophecy.base.BaseViewI;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.WalletResp;

import java.util.List;

public class WalletWithdrawContract {
    public interface View extends BaseViewI<BaseBean<WalletResp>> {
        void myWalletWithdrawResp(BaseBean<List> bean);

        /**
         * A withdrawal failure is reported here as a Throwable, apart from the raw-List success
         * callback above.
         */
        void myWalletWithdrawRespError(Throwable throwable);
    }
}
