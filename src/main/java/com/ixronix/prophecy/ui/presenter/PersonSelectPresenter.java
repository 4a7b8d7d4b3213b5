/*
 * Fetches the other users for a forcastPerson value and passes the OtherUsersResp wrapper to the
 * PersonSelectContract.View through responseCallback. The request goes through
 * applyNetSchedulers() and addSubscription like the other presenters.
 */
package com.ixronix.prophecy.ui.presenter;

import com.ixronix.prophecy.base.BasePresenter;
import com.ixronix.prophecy.http.RetrofitUtil;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.OtherUsersResp;
import com.ixronix.prophecy.ui.contract.PersonSelectContract;
import com.ixronix.prophecy.utils.MyLogger;

import rx.Subscriber;

public class PersonSelectPresenter extends BasePresenter<PersonSelectContract.View>{

    public void getOtherUsersByForcastPerson(int forcastPerson) {
        addSubscription(RetrofitUtil.getHttpApi().getOtherUsersByForcastPerson(forcastPerson)
                .compose(applyNetSchedulers())
                .subscribe(new Subscriber<BaseBean<OtherUsersResp>>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Errors are only logged, so the view receives no callback when this request
                    // fails.
                    @Override
                    public void onError(Throwable e) {
                        MyLogger.e(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseBean<OtherUsersResp> otherUsersRespBaseBean) {
                        mView.responseCallback(otherUsersRespBaseBean);
                    }
                }));
    }
}
