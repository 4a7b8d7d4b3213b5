/*
 * Serves the relationship home screen with nine independent requests: relationships by type, app
 * configuration, portrait count, mini-program code, profile update, daily shipment over a time
 * range, share URL, contact upload and contact invitation. Each method builds its call with
 * RetrofitUtil.getHttpApi(), composes applyNetSchedulers(), subscribes with an rx Subscriber,
 * registers the subscription through addSubscription, and forwards the single response item to a
 * matching mView method. Nothing is cached between calls, so results reach the view in whatever
 * order the replies arrive. On error every method only logs the message, so the view must not
 * block waiting for any callback.
 */
package com.ixronix.prophecy.ui.presenter;

import com.ixronix.common.bean.AppConfigBean;
import com.ixronix.prophecy.base.BasePresenter;
import com.ixronix.prophecy.http.RetrofitUtil;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.DayShipmentResp;
import com.ixronix.prophecy.http.bean.InviteContactResp;
import com.ixronix.prophecy.http.bean.MiniWxacodeResp;
import com.ixronix.prophecy.http.bean.PortraitNumResp;
import com.ixronix.prophecy.http.bean.RelationshipResp;
import com.ixronix.prophecy.http.bean.ShareUrlResp;
import com.ixronix.prophecy.http.bean.UploadContactResp;
import com.ixronix.prophecy.http.bean.UserProfileResp;
import com.ixronix.prophecy.ui.contract.RelationshipHomeContract;
import com.ixronix.prophecy.utils.MyLogger;

import java.util.HashMap;

import rx.Subscriber;

public class RelationshipHomePresenter extends BasePresenter<RelationshipHomeContract.View> {

    /**
     * Same endpoint as RelationshipHomeNewPresenter.getRelationshipByType, but a failure here is
     * only logged, with no HttpSubscriber handling.
     */
    public void getRelationshipByType(int type) {
        addSubscription(RetrofitUtil.getHttpApi().getRelationshipByType(type)
                .compose(applyNetSchedulers())
                .subscribe(new Subscriber<BaseBean<RelationshipResp>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        MyLogger.e(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseBean<RelationshipResp> relationshipRespBaseBean) {
                        // Relationship data uses the generic responseCallback, so the view's
                        // responseCallback receives a BaseBean carrying a RelationshipResp.
                        mView.responseCallback(relationshipRespBaseBean);
                    }
                }));
    }

    public void getAppConfig() {
        addSubscription(RetrofitUtil.getHttpApi().getAppConfig()
                .compose(applyNetSchedulers())
                .subscribe(new Subscriber<BaseBean<AppConfigBean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        MyLogger.e(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseBean<AppConfigBean> appConfigBeanBaseBean) {
                        mView.getAppConfigResp(appConfigBeanBaseBean);
                    }
                }));
    }

    /**
     * The public name differs from the API method it calls, getHasPortraitNum. The count result
     * goes to getPortraitNumResp.
     */
    public void getPortraitNum() {
        addSubscription(RetrofitUtil.getHttpApi().getHasPortraitNum()
                .compose(applyNetSchedulers())
                .subscribe(new Subscriber<BaseBean<PortraitNumResp>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        MyLogger.e(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseBean<PortraitNumResp> portraitNumRespBaseBean) {
                        mView.getPortraitNumResp(portraitNumRespBaseBean);
                    }
                }));
    }

    public void getMiniWxacode() {
        addSubscription(RetrofitUtil.getHttpApi().getMiniWxacode()
                .compose(applyNetSchedulers())
                .subscribe(new Subscriber<BaseBean<MiniWxacodeResp>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        MyLogger.e(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseBean<MiniWxacodeResp> miniWxacodeResp) {
                        mView.getMiniWxacodeResp(miniWxacodeResp);
                    }
                }));
    }

    /**
     * Keys and values in the map are sent as given, with no checks here. The updated profile comes
     * back through updateProfileResp, and a failed update is only logged.
     */
    public void updateProfile(HashMap<String, Object> data) {
        addSubscription(RetrofitUtil.getHttpApi().updateProfile(data)
                .compose(applyNetSchedulers())
                .subscribe(new Subscriber<BaseBean<UserProfileResp>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        MyLogger.e(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseBean<UserProfileResp> response) {
                        mView.updateProfileResp(response);
                    }
                }));
    }

    /**
     * start_time and end_time are passed as strings with no parsing or ordering check, so their
     * format and start-before-end order are the caller's to keep.
     */
    public void getDayShipment(String start_time, String end_time) {
        addSubscription(RetrofitUtil.getHttpApi().getDayShipment(start_time, end_time)
                .compose(applyNetSchedulers())
                .subscribe(new Subscriber<BaseBean<DayShipmentResp>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        MyLogger.e(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseBean<DayShipmentResp> dayShipmentRespBaseBean) {
                        mView.getDayShipmentResp(dayShipmentRespBaseBean);
                    }
                }));

    }

    /**
     * Identical to RelationReportPresenter.getShareUrl, passing mIsOrdered unchanged to the same
     * endpoint.
     */
    public void getShareUrl(String mIsOrdered) {
        addSubscription(RetrofitUtil.getHttpApi().getShareUrl(mIsOrdered)
                .compose(applyNetSchedulers())
                .subscribe(new Subscriber<BaseBean<ShareUrlResp>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        MyLogger.e(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseBean<ShareUrlResp> urlRespBaseBean) {
                        mView.getShareUrlResp(urlRespBaseBean);
                    }
                }));
    }

    /**
     * The contact data arrives as a prebuilt string and is sent unchanged; this method neither
     * builds nor validates it.
     */
    public void uploadContact(String json) {
        addSubscription(RetrofitUtil.getHttpApi().uploadContact(json)
                .compose(applyNetSchedulers())
                .subscribe(new Subscriber<BaseBean<UploadContactResp>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        MyLogger.e(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseBean<UploadContactResp> response) {
                        mView.uploadContactResp(response);
                    }
                }));
    }

    /**
     * This presenter sets no order between uploadContact and inviteContact, because their
     * subscriptions run independently. If the invite depends on the upload, the caller must wait
     * for uploadContactResp before calling this.
     */
    public void inviteContact() {
        addSubscription(RetrofitUtil.getHttpApi().inviteContact()
                .compose(applyNetSchedulers())
                .subscribe(new Subscriber<BaseBean<InviteContactResp>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        MyLogger.e(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseBean<InviteContactResp> response) {
                        mView.inviteContactResp(response);
                    }
                }));
    }
}
