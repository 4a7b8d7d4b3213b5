/*
 * Loads advantage data for a time span, a share URL for a web page, and a MiniWxacodeResp for the
 * advantage/weakness view. Each method sends one request through RetrofitUtil.getHttpApi(),
 * applies applyNetSchedulers, registers the subscription with addSubscription, and forwards a
 * successful response to its own view callback. No failure reaches the view. The advantages,
 * share URL and MiniWxacodeResp requests log their errors.
 */
package com.ixronix.prophecy.ui.presenter;

import com.ixronix.prophecy.base.BasePresenter;
import com.ixronix.prophecy.http.RetrofitUtil;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.GetAdvantageResp;
import com.ixronix.prophecy.http.bean.MiniWxacodeResp;
import com.ixronix.prophecy.http.bean.ShareUrlResp;
import com.ixronix.prophecy.ui.contract.MyAdvantageWeaknessContract;
import com.ixronix.prophecy.utils.MyLogger;

import rx.Subscriber;

public class MyAdvantageWeaknessPresenter extends BasePresenter<MyAdvantageWeaknessContract.View> {
    
    /**
     * timeSpan is sent as given with no range check. The response goes to the general
     * responseCallback.
     */
    public void getAdvantages(int timeSpan) {
        addSubscription(RetrofitUtil.getHttpApi().getAdvantages(timeSpan)
                .compose(applyNetSchedulers())
                .subscribe(new Subscriber<BaseBean<GetAdvantageResp>>() {
                    @Override
                    public void onCompleted() {
        
                    }
        
                    @Override
                    public void onError(Throwable e) {
                        MyLogger.e(e.getMessage());
                    }
        
                    @Override
                    public void onNext(BaseBean<GetAdvantageResp> baseBean) {
                        mView.responseCallback(baseBean);
                    }
                }));
    }
    
    /**
     * webPage is forwarded unchanged, and the result is delivered to getShareUrlResp.
     */
    public void getShareUrl(String webPage) {
        addSubscription(RetrofitUtil.getHttpApi().getShareUrl(webPage)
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
                    public void onNext(BaseBean<ShareUrlResp> baseBean) {
                        mView.getShareUrlResp(baseBean);
                    }
                }));
    }
    
    /**
     * Takes no arguments. The result is delivered to getMiniWxacodeResp, which receives null on
     * failure.
     */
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
                        mView.getMiniWxacodeResp(null);
                    }
        
                    @Override
                    public void onNext(BaseBean<MiniWxacodeResp> baseBean) {
                        mView.getMiniWxacodeResp(baseBean);
                    }
                }));
    }
}
