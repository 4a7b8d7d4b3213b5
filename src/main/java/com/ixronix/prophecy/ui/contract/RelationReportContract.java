/*
 * Declares the relation report view. BaseViewI receives the main BaseBean<PortraitResp>. Four
 * further methods each take a single wrapped response type, covering the self portrait, share URL,
 * mini-program code and share image. An implementer therefore handles each result in its own
 * method.
 */
package com.ixronix.prophecy.ui.contract;

import com.ixronix.prophecy.base.BaseViewI;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.GetSelfPortraitResp;
import com.ixronix.prophecy.http.bean.MiniWxShareImageResp;
import com.ixronix.prophecy.http.bean.MiniWxacodeResp;
import com.ixronix.prophecy.http.bean.PortraitResp;
import com.ixronix.prophecy.http.bean.ShareUrlResp;

public class RelationReportContract {
    public interface View extends BaseViewI<BaseBean<PortraitResp>> {
        void getSelfPortraitResp(BaseBean<GetSelfPortraitResp> bean);

        void getShareUrlResp(BaseBean<ShareUrlResp> bean);

        void getMiniWxacodeResp(BaseBean<MiniWxacodeResp> hisBean);

        void getMiniWxShareImageResp(BaseBean<MiniWxShareImageResp> bean);
    }
}
