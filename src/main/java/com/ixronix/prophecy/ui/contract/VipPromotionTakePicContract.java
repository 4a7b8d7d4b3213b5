/*
 * Declares a promotion-picture view. Its main response is an upload-picture result, and a separate
 * callback delivers the upload token that is requested alongside it.
 */
package com.ixronix.prophecy.ui.contract;

import com.ixronix.prophecy.base.BaseViewI;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.QiniuUploadToken;
import com.ixronix.prophecy.http.bean.UploadPromotionPicResp;

public class VipPromotionTakePicContract {
    public interface View extends BaseViewI<BaseBean<UploadPromotionPicResp>> {
        void getUploadToken(BaseBean<QiniuUploadToken> bean);
    }
}
