/*
 * Declares the callbacks of the newer home view. It repeats every ProphecyHomeContract callback
 * with the same HomeConfigResp binding. It adds three contact callbacks: the invite result, the
 * relationship list by type, and the result of uploading the address book.
 */
package com.ixronix.prophecy.ui.contract;

import com.ixronix.prophecy.base.BaseViewI;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.DayShipmentResp;
import com.ixronix.prophecy.http.bean.GetTodaysAnswerResp;
import com.ixronix.prophecy.http.bean.HomeConfigResp;
import com.ixronix.prophecy.http.bean.HotRecommend;
import com.ixronix.prophecy.http.bean.InviteContactResp;
import com.ixronix.prophecy.http.bean.NewHomeConfigResp;
import com.ixronix.prophecy.http.bean.RelationshipResp;
import com.ixronix.prophecy.http.bean.UploadContactResp;
import com.ixronix.prophecy.http.bean.UserProfileResp;

import java.util.List;

public class ProphecyHomeNewContract {


    public interface View extends BaseViewI<BaseBean<HomeConfigResp>> {

        /**
         * 获取推荐回调
         * @param bean
         */
        void getHotRecommendResp(BaseBean<List<HotRecommend>> bean);

        void getDayShipmentResp(BaseBean<DayShipmentResp> bean);

        void getTodaysAnswerResp(BaseBean<GetTodaysAnswerResp> bean);

        /**
         * 更新简历
         * @param bean
         */
        void updateProfileResp(BaseBean<UserProfileResp> bean);


        /**
         * Same signature as in ProphecyHomeContract and ProphecyHotContract.
         */
        void getNewHomeConfig(BaseBean<NewHomeConfigResp> bean);




        /**
         * Receives an InviteContactResp. The parameter name paramFamilyBean is shared with
         * getRelationshipByTypeResp below.
         */
        void inviteContactResp(BaseBean<InviteContactResp> paramFamilyBean);

        /**
         * 获取关系列表
         * @param paramFamilyBean
         */
        void getRelationshipByTypeResp(BaseBean<RelationshipResp> paramFamilyBean);

        /**
         * 上传通讯录到服务器
         * @param bean
         */
        void uploadContactResp(BaseBean<UploadContactResp> bean);
    }

}
