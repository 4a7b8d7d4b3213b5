/*
 * Loads day-shipment data for a date range in two forms, a summary and a detail, plus a share URL
 * for a web page, and passes each response to the daily-sign view. Each method issues an
 * independent request through RetrofitUtil.getHttpApi(), applyNetSchedulers and addSubscription.
 * Errors are logged and not reported to the view, so the view hears only about successful
 * responses.
 */
package com.ixronix.prophecy.ui.presenter;

import com.ixronix.prophecy.base.BasePresenter;
import com.ixronix.prophecy.http.RetrofitUtil;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.DayShipmentDetailResp;
import com.ixronix.prophecy.http.bean.DayShipmentResp;
import com.ixronix.prophecy.http.bean.ShareUrlResp;
import com.ixronix.prophecy.ui.contract.LuckyDailySignContract;
import com.ixronix.prophecy.utils.MyLogger;

import rx.Subscriber;

public class LuckyDailySignPresenter extends BasePresenter<LuckyDailySignContract.View> {
    
    /**
     * The two date strings are passed through unparsed. No format check is made, and nothing
     * checks that the start comes before the end. The summary goes to the general
     * responseCallback.
     */
    public void getDayShipment(String start_date, String end_date) {
        addSubscription(RetrofitUtil.getHttpApi().getDayShipment(start_date, end_date)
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
                    public void onNext(BaseBean<DayShipmentResp> baseBean) {
                        mView.responseCallback(baseBean);
                    }
                }));
    }
    
    /**
     * Takes the same range parameters as getDayShipment but calls a separate endpoint with a
     * separate callback. The two can therefore be requested together, and their replies may arrive
     * in either order.
     */
    public void getDayShipmentDetail(String startDate, String endDate) {
        addSubscription(RetrofitUtil.getHttpApi().getDayShipmentDetail(startDate, endDate)
                .compose(applyNetSchedulers())
                .subscribe(new Subscriber<BaseBean<DayShipmentDetailResp>>() {
                    @Override
                    public void onCompleted() {
        
                    }
    
                    @Override
                    public void onError(Throwable e) {
                        MyLogger.e(e.getMessage());
                    }
    
                    @Override
                    public void onNext(BaseBean<DayShipmentDetailResp> baseBean) {
                        mView.getDayShipmentDetailResp(baseBean);
                    }
                }));
    }
    
    /**
     * webPage is forwarded unchanged, and the returned URL reaches getShareUrlResp.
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
}
