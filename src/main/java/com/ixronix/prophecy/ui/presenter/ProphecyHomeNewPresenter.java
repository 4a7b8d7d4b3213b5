/*
 * Drives the new home screen: each public method starts one HTTP API request and forwards the
 * reply unchanged to its own ProphecyHomeNewContract.View callback. Every method shares one
 * pattern: it builds the observable from RetrofitUtil.getHttpApi(), applies applyNetSchedulers,
 * subscribes an anonymous Subscriber and passes the returned Subscription to addSubscription. The
 * presenter keeps no fields of its own, so calls may run in any order and overlap, and mView from
 * BasePresenter is the only shared piece. In every method a failure is only logged, so the view
 * hears nothing when a request fails.
 */
package com.ixronix.prophecy.ui.presenter;

import com.ixronix.prophecy.base.BasePresenter;
import com.ixronix.prophecy.http.RetrofitUtil;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.DayShipmentResp;
import com.ixronix.prophecy.http.bean.GetTodaysAnswerResp;
import com.ixronix.prophecy.http.bean.HomeConfigResp;
import com.ixronix.prophecy.http.bean.HotRecommend;
import com.ixronix.prophecy.http.bean.InviteContactResp;
import com.ixronix.prophecy.http.bean.NewHomeConfigResp;
import com.ixronix.prophecy.http.bean.RelationshipResp;
import com.ixronix.prophecy.http.bean.UploadContactResp;
import com.ixronix.prophecy.http.bean.UserProfileResp;
import com.ixronix.prophecy.ui.contract.ProphecyHomeNewContract;
import com.ixronix.prophecy.utils.MyLogger;

import java.util.HashMap;
import java.util.List;

import rx.Subscriber;

public class ProphecyHomeNewPresenter extends BasePresenter<ProphecyHomeNewContract.View> {


    /**
     * Fetches the home configuration through getHomeConfig and delivers it to the view's generic
     * responseCallback, whereas getNewHomeConfig reports through a callback of its own.
     */
    public void getHomeConfig() {
        addSubscription(
                RetrofitUtil.getHttpApi().getHomeConfig()
                        .compose(applyNetSchedulers())
                        .subscribe(new Subscriber<BaseBean<HomeConfigResp>>() {
                            // Left empty because the reply is fully handled in onNext, and
                            // completion carries no data.
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Only the message is logged and no view method is called, so any
                                // loading state the view set before this request stays as it was.
                                MyLogger.e(e.getMessage());
                            }

                            @Override
                            public void onNext(BaseBean<HomeConfigResp> response) {
                                mView.responseCallback(response);
                            }
                        })
        );
    }

    /**
     * Uses the getHomeConfigNew endpoint and returns a NewHomeConfigResp through the view's
     * getNewHomeConfig. This is a different type and callback from getHomeConfig, so both requests
     * can be in flight together without their results mixing.
     */
    public void getNewHomeConfig() {
        addSubscription(
                RetrofitUtil.getHttpApi().getHomeConfigNew()
                        .compose(applyNetSchedulers())
                        .subscribe(new Subscriber<BaseBean<NewHomeConfigResp>>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                MyLogger.e(e.getMessage());
                            }

                            @Override
                            public void onNext(BaseBean<NewHomeConfigResp> response) {
                                mView.getNewHomeConfig(response);
                            }
                        })
        );
    }

    /**
     * current and size are sent unchanged to getHotRecommends, and the presenter keeps no page
     * counter. The caller must supply and advance them itself.
     */
    public void getHotRecommends(int current, int size) {
        addSubscription(
                RetrofitUtil.getHttpApi().getHotRecommends(current, size)
                        .compose(applyNetSchedulers())
                        .subscribe(new Subscriber<BaseBean<List<HotRecommend>>>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                MyLogger.e(e.getMessage());
                            }

                            @Override
                            public void onNext(BaseBean<List<HotRecommend>> response) {
                                // The list stays inside its BaseBean wrapper, and unpacking it or
                                // handling an empty or absent list is left to the view.
                                mView.getHotRecommendResp(response);
                            }
                        })
        );
    }

    /**
     * Passes the caller's params map as given to updateProfile, with no key or value checks here.
     * The returned profile comes back through updateProfileResp.
     */
    public void updateProfile(HashMap<String,Object> params) {
        addSubscription(
                RetrofitUtil.getHttpApi().updateProfile(params)
                        .compose(applyNetSchedulers())
                        .subscribe(new Subscriber<BaseBean<UserProfileResp>>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                MyLogger.e(e.getMessage());
                            }

                            @Override
                            public void onNext(BaseBean<UserProfileResp> response) {
                                mView.updateProfileResp(response);
                            }
                        })
        );
    }

    /**
     * sex and birth go to getDayShipment as strings, with no format or null check in this method.
     * The reply is handed to getDayShipmentResp.
     */
    public void getDayShipment(String sex, String birth) {
        addSubscription(
                RetrofitUtil.getHttpApi().getDayShipment(sex, birth)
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
                            public void onNext(BaseBean<DayShipmentResp> response) {
                                mView.getDayShipmentResp(response);
                            }
                        })
        );
    }

    /**
     * Sends no arguments, and the GetTodaysAnswerResp reply is handed unchanged to
     * getTodaysAnswerResp.
     */
    public void getTodaysAnswer() {
        addSubscription(
                RetrofitUtil.getHttpApi().getTodaysAnswer()
                        .compose(applyNetSchedulers())
                        .subscribe(new Subscriber<BaseBean<GetTodaysAnswerResp>>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                MyLogger.e(e.getMessage());
                            }

                            @Override
                            public void onNext(BaseBean<GetTodaysAnswerResp> response) {
                                mView.getTodaysAnswerResp(response);
                            }
                        })
        );
    }

    /**
     * contacts is a single String passed unchanged to uploadContact, so any packing of several
     * contacts into that string must be done by the caller before this call.
     */
    public void uploadContact(String contacts) {
        addSubscription(
                RetrofitUtil.getHttpApi().uploadContact(contacts)
                        .compose(applyNetSchedulers())
                        .subscribe(new Subscriber<BaseBean<UploadContactResp>>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                MyLogger.e(e.getMessage());
                            }

                            @Override
                            public void onNext(BaseBean<UploadContactResp> response) {
                                mView.uploadContactResp(response);
                            }
                        })
        );
    }

    /**
     * userIdType is forwarded as is to getRelationshipByType, and the reply goes to
     * getRelationshipByTypeResp. This presenter does not pass userIdType back with the reply, so a
     * view that issues several types at once cannot match replies to requests from this method
     * alone.
     */
    public void getRelationshipByType(int userIdType) {
        addSubscription(
                RetrofitUtil.getHttpApi().getRelationshipByType(userIdType)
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
                            public void onNext(BaseBean<RelationshipResp> response) {
                                mView.getRelationshipByTypeResp(response);
                            }
                        })
        );
    }

    /**
     * Sends a request with no arguments and forwards the InviteContactResp to inviteContactResp.
     * As elsewhere in this class, a failure is only logged.
     */
    public void inviteContact() {
        addSubscription(
                RetrofitUtil.getHttpApi().inviteContact()
                        .compose(applyNetSchedulers())
                        .subscribe(new Subscriber<BaseBean<InviteContactResp>>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                MyLogger.e(e.getMessage());
                            }

                            @Override
                            public void onNext(BaseBean<InviteContactResp> response) {
                                mView.inviteContactResp(response);
                            }
                        })
        );
    }
}
