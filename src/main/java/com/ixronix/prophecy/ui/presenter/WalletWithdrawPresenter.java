/*
 * Reads the wallet and submits withdrawals for the withdraw screen. Both requests go through
 * applyNetSchedulers and addSubscription. The wallet result goes to responseCallback, while a
 * withdrawal has separate success and error callbacks on the view.
 */
package com.ixronix.prophecy.ui.presenter;

import com.ixronix.prophecy.base.BasePresenter;
import com.ixronix.prophecy.http.RetrofitUtil;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.WalletResp;
import com.ixronix.prophecy.ui.contract.WalletWithdrawContract;
import com.ixronix.prophecy.utils.MyLogger;

import java.util.List;

import rx.Subscriber;

public class WalletWithdrawPresenter extends BasePresenter<WalletWithdrawContract.View> {
    public WalletWithdrawPresenter() {
    }

    /**
     * A failed wallet load is only logged, and the view is not told.
     */
    public void getWallet() {
        addSubscription(RetrofitUtil.getHttpApi().getWallet()
                .compose(this.applyNetSchedulers())
                .subscribe(new Subscriber<BaseBean<WalletResp>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        MyLogger.e(e.getMessage());

                    }

                    @Override
                    public void onNext(BaseBean<WalletResp> walletRespBaseBean) {
                        mView.responseCallback(walletRespBaseBean);
                    }
                }));
    }

    /**
     * accountNo, accountName and amount are passed to the API unchanged with no checks here, so
     * any validation rests with the caller or the server. A failure reaches
     * myWalletWithdrawRespError with the Throwable, and success reaches myWalletWithdrawResp.
     */
    public void myWalletWithdraw(String accountNo, String accountName, int amount) {
        addSubscription(RetrofitUtil.getHttpApi().myWalletWithdraw(accountNo, accountName, amount)
                .compose(this.applyNetSchedulers())
                .subscribe(new Subscriber<BaseBean<List>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        MyLogger.e(e.getMessage());
                        mView.myWalletWithdrawRespError(e);
                    }

                    @Override
                    public void onNext(BaseBean<List> listBaseBean) {
                        mView.myWalletWithdrawResp(listBaseBean);
                    }
                }));
    }
}
