/*
 * Presenter for sharing a baby's skill result: it loads commissions and share info, saves baby
 * info and fetches a Qiniu upload token. Each request is an RxJava Observable from
 * RetrofitUtil.getHttpApi(), composed with applyNetSchedulers and registered through
 * addSubscription. Its single BaseBean is forwarded to a view method without any checks. The
 * requests share no state and can run in any order. Failures are logged with MyLogger.e and leave
 * the view without a reply.
 */
package com.ixronix.prophecy.ui.presenter;

import com.ixronix.prophecy.base.BasePresenter;
import com.ixronix.prophecy.http.RetrofitUtil;
import com.ixronix.prophecy.http.bean.BabySaveInfoResp;
import com.ixronix.prophecy.http.bean.BabyShareInfoResp;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.GetBabyCommissionsResp;
import com.ixronix.prophecy.http.bean.QiniuUploadToken;
import com.ixronix.prophecy.ui.contract.BabySkillShareContract;
import com.ixronix.prophecy.utils.MyLogger;

import java.util.HashMap;

import rx.Subscriber;

public class BabySkillSharePresenter extends BasePresenter<BabySkillShareContract.View> {
    /**
     * The commissions reply here goes to the generic responseCallback, unlike
     * BabySkillReportPresenter, which uses getBabyCommissionsResp for the same request.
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
                        mView.responseCallback(bean);
                    }
                }));
    }

    /**
     * The map is passed through untouched, so the caller decides which baby fields are saved. The
     * result reaches babySaveInfoResp.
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
        // The view receives the token only in this callback, so anything that needs it has to wait
        // for getUploadToken on the view.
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
     * babyId is an int, so zero or negative ids are sent as they are. No local validation happens
     * before the request.
     */
    public void getBabyShareInfo(int babyId) {
        addSubscription(RetrofitUtil.getHttpApi()
                .getBabyShareInfo(babyId)
                .compose(this.<BaseBean<BabyShareInfoResp>>applyNetSchedulers())
                .subscribe(new Subscriber<BaseBean<BabyShareInfoResp>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        MyLogger.e(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseBean<BabyShareInfoResp> bean) {
                        // Share info gets its own callback, getBabyShareInfoResp, separate from
                        // the commissions reply in responseCallback.
                        mView.getBabyShareInfoResp(bean);
                    }
                }));
    }
}
