/*
 * Loads the withdrawal history page by page. The offset given to getWithdrawRecord is passed to
 * the API, the request is composed with applyNetSchedulers and registered via addSubscription, and
 * each page's BaseBean goes to responseCallback.
 */
package com.ixronix.prophecy.ui.presenter;

import com.ixronix.prophecy.base.BasePresenter;
import com.ixronix.prophecy.http.RetrofitUtil;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.WithdrawRecordResp;
import com.ixronix.prophecy.ui.contract.WalletWithdrawRecordContract;
import com.ixronix.prophecy.utils.MyLogger;

import rx.Subscriber;

public class WalletWithdrawRecordPresenter extends BasePresenter<WalletWithdrawRecordContract.View> {
    public WalletWithdrawRecordPresenter() {
    }

    /**
     * offset is sent as given. An error is only logged, so the view gets no callback for a failed
     * page.
     */
    public void getWithdrawRecord(int offset) {
        addSubscription(RetrofitUtil.getHttpApi().getWithdrawRecord(offset)
                .compose(this.applyNetSchedulers())
                .subscribe(new Subscriber<BaseBean<WithdrawRecordResp>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        MyLogger.e(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseBean<WithdrawRecordResp> withdrawRecordRespBaseBean) {
                        mView.responseCallback(withdrawRecordRespBaseBean);
                    }
                }));
    }
}
