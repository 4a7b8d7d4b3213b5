/*
 * Drives the contacts screen. It lists relationships by status or by baby and commission flag,
 * deletes a relationship, loads app configuration, and runs two family actions that take a coupon
 * and a gift type. Every method follows the same path: a request from RetrofitUtil.getHttpApi(),
 * then applyNetSchedulers, then an anonymous Subscriber registered through addSubscription, then a
 * call into mView with the response. Only the connect and share actions report failures to the
 * view; the other requests just log them. Each call has its own subscription, so calls can
 * overlap.
 */
package com.ixronix.prophecy.ui.presenter;

import com.ixronix.common.bean.AppConfigBean;
import com.ixronix.prophecy.base.BasePresenter;
import com.ixronix.prophecy.http.RetrofitUtil;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.RelationshipResp;
import com.ixronix.prophecy.ui.contract.ContactContract;
import com.ixronix.prophecy.utils.MyLogger;

import java.util.List;

import rx.Subscriber;

public class ContactPresenter extends BasePresenter<ContactContract.View> {
    /**
     * Results land in responseCallback. getBabyCommissionsRelation uses the same callback with the
     * same RelationshipResp type, so the view cannot tell the two results apart by type. If both
     * requests are in flight, the view handles whichever response arrives last as the current one.
     */
    public void getRelationshipByType(int status) {
        addSubscription(RetrofitUtil.getHttpApi().getRelationshipByType(status)
                .compose(applyNetSchedulers())
                .subscribe(new Subscriber<BaseBean<RelationshipResp>>() {
                    @Override
                    public void onCompleted() {
        
                    }
        
                    @Override
                    public void onError(Throwable e) {
                        // The failure is logged only, and the view receives nothing.
                        MyLogger.e(e.getMessage());
                    }
        
                    @Override
                    public void onNext(BaseBean<RelationshipResp> baseBean) {
                        mView.responseCallback(baseBean);
                    }
                }));
    }
    
    /**
     * The reply is typed as a raw List and forwarded to the view's deleteRelationship callback.
     * This presenter keeps no list, so it removes nothing locally.
     */
    public void deleteRelationship(int id) {
        addSubscription(RetrofitUtil.getHttpApi().deleteRelationship(id)
                .compose(applyNetSchedulers())
                .subscribe(new Subscriber<BaseBean<List>>() {
                    @Override
                    public void onCompleted() {
        
                    }
        
                    @Override
                    public void onError(Throwable e) {
                        MyLogger.e(e.getMessage());
                    }
        
                    @Override
                    public void onNext(BaseBean<List> baseBean) {
                        mView.deleteRelationship(baseBean);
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
                    public void onNext(BaseBean<AppConfigBean> baseBean) {
                        // Here config has its own callback, getAppConfigResp, unlike
                        // ContactInfoEditPresenter, which routes config to responseCallback.
                        mView.getAppConfigResp(baseBean);
                    }
                }));
    }
    
    /**
     * Both ints are sent as given. isCommission is an int rather than a boolean, and no range
     * check is made here.
     */
    public void getBabyCommissionsRelation(int babyId, int isCommission) {
        addSubscription(RetrofitUtil.getHttpApi().getBabyCommissionsRelation(babyId, isCommission)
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
                    public void onNext(BaseBean<RelationshipResp> baseBean) {
                        mView.responseCallback(baseBean);
                    }
                }));
    }
    
    /**
     * Success goes to connectFamilyResp and failure to connectFamilyError. At most one of them
     * runs per call, because RxJava never calls onNext after onError. If the stream completes
     * without an item, neither runs.
     */
    public void connectFamily(int babyId,int coupon,int giftType) {
        addSubscription(RetrofitUtil.getHttpApi().connectFamily(babyId, coupon, giftType)
                .compose(applyNetSchedulers())
                .subscribe(new Subscriber<BaseBean<List>>() {
                    @Override
                    public void onCompleted() {
        
                    }
        
                    @Override
                    public void onError(Throwable e) {
                        MyLogger.e(e.getMessage());
                        // The failure is logged first, and then the throwable itself is passed on
                        // so the view can react to it.
                        mView.connectFamilyError(e);
                    }
        
                    @Override
                    public void onNext(BaseBean<List> baseBean) {
                        mView.connectFamilyResp(baseBean);
                    }
                }));
    }
    
    /**
     * Works like connectFamily but without a baby id, and has its own pair of success and error
     * callbacks.
     */
    public void shareFamily(int coupon,int giftType) {
        addSubscription(RetrofitUtil.getHttpApi().shareFamily(coupon, giftType)
                .compose(applyNetSchedulers())
                .subscribe(new Subscriber<BaseBean<List>>() {
                    @Override
                    public void onCompleted() {
        
                    }
        
                    @Override
                    public void onError(Throwable e) {
                        MyLogger.e(e.getMessage());
                        mView.shareFamilyError(e);
                    }
        
                    @Override
                    public void onNext(BaseBean<List> baseBean) {
                        mView.shareFamilyResp(baseBean);
                    }
                }));
    }
}
