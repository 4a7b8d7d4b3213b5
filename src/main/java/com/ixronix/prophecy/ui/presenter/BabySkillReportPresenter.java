/*
 * Presenter for one baby's skill report, grouping six independent requests: analysis data,
 * commissions, saving baby info, the Qiniu upload token and getMiniWxacode. Every method builds
 * its Observable from RetrofitUtil.getHttpApi(), composes applyNetSchedulers, subscribes an
 * anonymous Subscriber and registers it with addSubscription, so the requests do not wait for each
 * other. Each reply goes to its own view method, except getBabyAnalyse2, which only logs its
 * result. Errors never reach the view and are written with MyLogger.e.
 */
package com.ixronix.prophecy.ui.presenter;

import com.ixronix.prophecy.base.BasePresenter;
import com.ixronix.prophecy.http.RetrofitUtil;
import com.ixronix.prophecy.http.bean.BabySaveInfoResp;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.GetBabyAnalyseResp;
import com.ixronix.prophecy.http.bean.GetBabyCommissionsResp;
import com.ixronix.prophecy.http.bean.MiniWxacodeResp;
import com.ixronix.prophecy.http.bean.QiniuUploadToken;
import com.ixronix.prophecy.ui.contract.BabySkillReportContract;
import com.ixronix.prophecy.utils.GsonUtil;
import com.ixronix.prophecy.utils.MyLogger;

import java.util.HashMap;

import rx.Subscriber;

public class BabySkillReportPresenter extends BasePresenter<BabySkillReportContract.View> {
    /**
     * babyId is a primitive int, so a missing id cannot be passed as null, and zero or negative
     * values are sent unchanged. The reply arrives through responseCallback.
     */
    public void getBabyAnalyse(int babyId) {
        addSubscription(RetrofitUtil.getHttpApi()
                .getBabyAnalyse(babyId)
                .compose(this.<BaseBean<GetBabyAnalyseResp>>applyNetSchedulers())
                .subscribe(new Subscriber<BaseBean<GetBabyAnalyseResp>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        MyLogger.e(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseBean<GetBabyAnalyseResp> bean) {
                        mView.responseCallback(bean);
                    }
                }));
    }

    /**
     * The reply is typed as a loose HashMap<String, Object> rather than a bean, and no view method
     * receives it.
     */
    public void getBabyAnalyse2(int babyId) {
        addSubscription(RetrofitUtil.getHttpApi()
                .getBabyAnalyse2(babyId)
                .compose(this.<BaseBean<HashMap<String, Object>>>applyNetSchedulers())
                .subscribe(new Subscriber<BaseBean<HashMap<String, Object>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        MyLogger.e(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseBean<HashMap<String, Object>> bean) {
                        // Only bean.getResult() is serialized by GsonUtil.toJson, so the
                        // BaseBean's other fields do not appear in this debug log.
                        MyLogger.d(GsonUtil.toJson(bean.getResult()));
                    }
                }));
    }

    /**
     * Here the commissions reply goes to getBabyCommissionsResp, while BabySkillSharePresenter
     * delivers the same request through responseCallback, so each view must implement the callback
     * its own presenter uses.
     */
    public void getBabyCommissions(int babyId) {
        addSubscription(RetrofitUtil.getHttpApi()
                .getBabyCommissions(babyId)
                .compose(this.<BaseBean<GetBabyCommissionsResp>>applyNetSchedulers())
                .subscribe(new Subscriber<BaseBean<GetBabyCommissionsResp>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        MyLogger.e(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseBean<GetBabyCommissionsResp> bean) {
                        mView.getBabyCommissionsResp(bean);
                    }
                }));
    }

    /**
     * This works the same as the save in BabyProfilePresenter: the map is sent as it is and the
     * reply comes back via babySaveInfoResp.
     */
    public void babySaveInfo(HashMap<String, Object> map) {
        addSubscription(RetrofitUtil.getHttpApi()
                .babySaveInfo(map)
                .compose(this.<BaseBean<BabySaveInfoResp>>applyNetSchedulers())
                .subscribe(new Subscriber<BaseBean<BabySaveInfoResp>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        MyLogger.e(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseBean<BabySaveInfoResp> bean) {
                        mView.babySaveInfoResp(bean);
                    }
                }));
    }

    /**
     * 获取七牛token
     */
    public void getUploadToken() {
        // The token only becomes available to the view when getUploadToken is called back. On
        // error it never arrives, because onError only logs.
        addSubscription(RetrofitUtil.getHttpApi()
                .getUploadToken()
                .compose(this.<BaseBean<QiniuUploadToken>>applyNetSchedulers())
                .subscribe(new Subscriber<BaseBean<QiniuUploadToken>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        MyLogger.e(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseBean<QiniuUploadToken> bean) {
                        mView.getUploadToken(bean);
                    }
                }));
    }

    /**
     * 获取小程序二维码
     */
    public void getMiniWxacode() {
        // This request matches the one in AnalysePresenter and is delivered through
        // getMiniWxacodeResp.
        addSubscription(RetrofitUtil.getHttpApi()
                .getMiniWxacode()
                .compose(this.<BaseBean<MiniWxacodeResp>>applyNetSchedulers())
                .subscribe(new Subscriber<BaseBean<MiniWxacodeResp>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        MyLogger.e(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseBean<MiniWxacodeResp> bean) {
                        mView.getMiniWxacodeResp(bean);
                    }
                }));
    }

}
