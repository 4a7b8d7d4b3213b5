/*
 * Handles the server side of QR-code scanning. invite reports a scanned invite id and type to the
 * server, and getActionInfo fetches action data. Both register their subscription with
 * addSubscription and report to the view. On failure both call mView.responseCallback(null), so a
 * null argument there means one of the two requests failed.
 */
package com.ixronix.prophecy.ui.presenter;

import com.ixronix.prophecy.base.BasePresenter;
import com.ixronix.prophecy.http.HttpSubscriber;
import com.ixronix.prophecy.http.RetrofitUtil;
import com.ixronix.prophecy.http.bean.ActionInfoResp;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.ui.contract.QRCodeScanContract;
import com.ixronix.prophecy.utils.MyLogger;

import java.util.List;

import rx.Subscriber;

public class QRCodeScanPresenter extends BasePresenter<QRCodeScanContract.View> {

    /**
     * 扫码成功的回调通知服务端
     */
    public void invite(String brocker_invite_id, int type) {
        addSubscription(RetrofitUtil.getHttpApi().invite(brocker_invite_id,type)
                .compose(applyNetSchedulers())
                .subscribe(new HttpSubscriber<BaseBean<List>>(context) {
                    @Override
                    public void onResponse(BaseBean<List> response) {
                        mView.responseCallback(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError runs first, so HttpSubscriber's own failure handling
                        // happens before the view receives null.
                        super.onError(e);
                        mView.responseCallback(null);
                    }
                }));
    }

    public void getActionInfo() {
        addSubscription(RetrofitUtil.getHttpApi().getActionInfo()
                .compose(applyNetSchedulers())
                .subscribe(new Subscriber<BaseBean<ActionInfoResp>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        MyLogger.e(e.getMessage());
                        mView.getActionInfo(null);
                    }

                    @Override
                    public void onNext(BaseBean<ActionInfoResp> actionInfoRespBaseBean) {
                        mView.getActionInfo(actionInfoRespBaseBean);
                    }
                }));
    }
}
