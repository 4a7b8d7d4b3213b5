/*
 * Declares a public-account view. Its main response is the visitor mini-program code, and a
 * separate callback receives the visitor WeChat QR code response.
 */
package com.ixronix.prophecy.ui.contract;

import com.ixronix.prophecy.base.BaseViewI;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.GetVisitorMiniWxacodeResp;
import com.ixronix.prophecy.http.bean.GetVisitorWechatQrCodeResp;

public class WXPublicAccountContract {
    public interface View extends BaseViewI<BaseBean<GetVisitorMiniWxacodeResp>> {
        void getVisitorWechatQrCodeResp(BaseBean<GetVisitorWechatQrCodeResp> bean);
    }
}
