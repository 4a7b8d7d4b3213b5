/*
 * Declares the callbacks of a contact relationship view. The connect, share and delete results
 * come as BaseBean with a raw List, and connect and share failures each have their own Throwable
 * callback.
 */
package com.ixronix.prophecy.ui.contract;

import com.ixronix.common.bean.AppConfigBean;
import com.ixronix.prophecy.base.BaseViewI;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.RelationshipResp;

import java.util.List;

public class ContactContract {


    /**
     * BaseViewI and babyCommissionsRelationResp both use BaseBean<RelationshipResp>.
     */
    public interface View extends BaseViewI<BaseBean<RelationshipResp>> {







        /**
         * 获取关系列表
         * @param paramFamilyBean
         */
        void babyCommissionsRelationResp(BaseBean<RelationshipResp> paramFamilyBean);

        /**
         * 关联家人失败回调
         * @param throwable
         */
        void connectFamilyError(Throwable throwable);



        /**
         * Success counterpart of connectFamilyError. The raw List payload carries no element type.
         */
        void connectFamilyResp(BaseBean<List> bean);

        /**
         * 分享关系回调
         * @param throwable
         */
        void shareFamilyError(Throwable throwable);

        /**
         * 分享关系回调
         * @param bean
         */
        void shareFamilyResp(BaseBean<List> bean);

        /**
         * 解除关联
         * @param rm
         */
        void deleteRelationship(BaseBean<List> rm);

        /**
         * Receives an AppConfigBean, which comes from the common bean package, not from the http
         * beans.
         */
        void getAppConfigResp(BaseBean<AppConfigBean> bean);
    }

}
