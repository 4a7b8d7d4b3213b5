/*
 * Fetches and updates a single relationship record for the contact-edit view, and loads app
 * configuration for it. Each public method builds one request from RetrofitUtil.getHttpApi(),
 * passes it through applyNetSchedulers, subscribes with an anonymous Subscriber and hands that
 * subscription to addSubscription, which this class inherits from BasePresenter. Results reach the
 * view only through mView. The class declares no fields of its own, so its methods can be called
 * in any order.
 */
package com.ixronix.prophecy.ui.presenter;

import com.ixronix.common.bean.AppConfigBean;
import com.ixronix.prophecy.base.BasePresenter;
import com.ixronix.prophecy.http.RetrofitUtil;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.RelationshipByIdResp;
import com.ixronix.prophecy.ui.contract.ContactInfoEditContract;
import com.ixronix.prophecy.utils.MyLogger;

import java.util.List;

import rx.Subscriber;

public class ContactInfoEditPresenter extends BasePresenter<ContactInfoEditContract.View> {
    /**
     * Returns at once. The record for id arrives later through getRelationshipByIdResp, once for
     * each response the request emits.
     */
    public void getRelationshipById(int id) {
        addSubscription(RetrofitUtil.getHttpApi().getRelationshipById(id)
                .compose(applyNetSchedulers())
                .subscribe(new Subscriber<BaseBean<RelationshipByIdResp>>() {
                    @Override
                    public void onCompleted() {
        
                    }
        
                    @Override
                    public void onError(Throwable e) {
                        // A failed request is only logged, and the view gets no callback for it.
                        MyLogger.e(e.getMessage());
                    }
        
                    @Override
                    public void onNext(BaseBean<RelationshipByIdResp> baseBean) {
                        mView.getRelationshipByIdResp(baseBean);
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
                        // The config result goes to responseCallback, the view's general callback,
                        // not to a method named for config.
                        mView.responseCallback(baseBean);
                    }
                }));
    }
    
    /**
     * Sends the four values unchanged, with no range or null check on remark. The reply body is
     * typed as a raw List and passed to updateRelationshipResp without being inspected.
     */
    public void updateRelationship(int id, int status, int relation, String remark) {
        addSubscription(RetrofitUtil.getHttpApi().updateRelationship(id, status, relation, remark)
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
                        mView.updateRelationshipResp(baseBean);
                    }
                }));
    }
    
}
