/*
 * Declares a scan view whose main response is a BaseBean of raw List, with a separate callback for
 * an action-info response.
 */
package com.ixronix.prophecy.ui.contract;

import com.ixronix.prophecy.base.BaseViewI;
import com.ixronix.prophecy.http.bean.ActionInfoResp;
import com.ixronix.prophecy.http.bean.BaseBean;

import java.util.List;

public class QRCodeScanContract {
    public interface View extends BaseViewI<BaseBean<List>> {
        void getActionInfo(BaseBean<ActionInfoResp> bean);
    }
}
