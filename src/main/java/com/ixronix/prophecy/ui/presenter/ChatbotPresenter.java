/*
 * Presenter for the chatbot screen: it loads chat history, asks for the next conversation action,
 * sends feedback on messages, updates the profile and loads app config and hot recommendations.
 * Every request is a Retrofit Observable from RetrofitUtil.getHttpApi(), composed with
 * applyNetSchedulers, subscribed with an anonymous Subscriber and registered through
 * addSubscription. Replies go to separate mView callbacks, so several requests can be in flight at
 * once without mixing up results. Error handling differs between methods: most log the message,
 * chatFeedback logs a fixed text, and getNextAction drops errors entirely.
 */
package com.ixronix.prophecy.ui.presenter;

import com.ixronix.common.bean.AppConfigBean;
import com.ixronix.prophecy.base.BasePresenter;
import com.ixronix.prophecy.http.RetrofitUtil;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.ChatLogResp;
import com.ixronix.prophecy.http.bean.GetNextActionResp;
import com.ixronix.prophecy.http.bean.HotRecommend;
import com.ixronix.prophecy.http.bean.UserProfileResp;
import com.ixronix.prophecy.ui.contract.ChatbotContract;
import com.ixronix.prophecy.utils.MyLogger;

import java.util.HashMap;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;

public class ChatbotPresenter extends BasePresenter<ChatbotContract.View> {
    public void getChatLogs(int page) {
        // Holding the Subscription in a local before addSubscription has the same effect as the
        // inline form the other methods use.
        Subscription subscription = RetrofitUtil.getHttpApi()
                .getChatLogs(page)
                .compose(this.<BaseBean<ChatLogResp>>applyNetSchedulers())
                .subscribe(new Subscriber<BaseBean<ChatLogResp>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        MyLogger.e(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseBean<ChatLogResp> bean) {
                        mView.responseCallback(bean);
                    }
                });
        addSubscription(subscription);
    }

    /**
     * 请求下一个action
     */
    public void getNextAction(Integer nodeId, String nodeText, Integer extendedSecondContent) {
        // nodeId, nodeText and extendedSecondContent are boxed types, so null can be passed for
        // any of them. The one-argument overload depends on this.
        addSubscription(RetrofitUtil.getHttpApi()
                .getNextAction(nodeId, nodeText, extendedSecondContent)
                .compose(this.<BaseBean<GetNextActionResp>>applyNetSchedulers())
                .subscribe(new Subscriber<BaseBean<GetNextActionResp>>() {
                    @Override
                    public void onCompleted() {
                    }

                    // This handler is empty, so a failed next-action request is neither logged nor
                    // reported, and getNextActionResp is never called.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(BaseBean<GetNextActionResp> bean) {
                        mView.getNextActionResp(bean);
                    }
                }));
    }

    /**
     * This is a shortcut for asking by node id alone: nodeText and extendedSecondContent are sent
     * as null.
     */
    public void getNextAction(Integer nodeId) {
        getNextAction(nodeId, null, null);
    }


    /**
     * Callers pass actionText fourth, but the API call below takes message, messageType and then
     * actionText, so the presenter reorders the arguments. Keep both lists in step when changing
     * either signature.
     */
    public void chatFeedback(String messageCode, int option, Integer actionDepth, Integer actionText, String message,
                             Integer messageType) {
        addSubscription(RetrofitUtil.getHttpApi()
                .chatFeedback(messageCode, option, actionDepth, message, messageType, actionText)
                .compose(this.<BaseBean<List>>applyNetSchedulers())
                .subscribe(new Subscriber<BaseBean<List>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only a fixed text is logged, not the exception or its message.
                        MyLogger.e("onError");
                    }

                    @Override
                    public void onNext(BaseBean<List> bean) {
                        mView.chatFeedbackResp(bean);
                    }
                }));
    }

    /**
     * 修改个人信息
     */
    public void updateProfile(HashMap<String, Object> map) {
        // The map is sent unchanged to updateProfile, and the reply reaches updateProfileResp, as
        // in AnalysePresenter.
        addSubscription(RetrofitUtil.getHttpApi()
                .updateProfile(map)
                .compose(this.<BaseBean<UserProfileResp>>applyNetSchedulers())
                .subscribe(new Subscriber<BaseBean<UserProfileResp>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        MyLogger.e(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseBean<UserProfileResp> bean) {
                        mView.updateProfileResp(bean);
                    }
                }));
    }

    /**
     * 获取应用配置
     */
    public void getAppConfig() {
        // The config reply is delivered through getAppConfigResp here, while BabyProfilePresenter
        // uses responseCallback for the same request.
        addSubscription(RetrofitUtil.getHttpApi().getAppConfig()
                .compose(this.<BaseBean<AppConfigBean>>applyNetSchedulers())
                .subscribe(new Subscriber<BaseBean<AppConfigBean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        MyLogger.e(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseBean<AppConfigBean> bean) {
                        mView.getAppConfigResp(bean);
                    }
                }));
    }

    /**
     * 获取热门推荐列表
     */
    public void getHotRecommends(int page, int pageSize) {
        // page and pageSize are forwarded unchecked. The reply is a typed list of HotRecommend
        // passed whole to getHotRecommendResp.
        addSubscription(RetrofitUtil.getHttpApi()
                .getHotRecommends(page, pageSize)
                .compose(this.<BaseBean<List<HotRecommend>>>applyNetSchedulers())
                .subscribe(new Subscriber<BaseBean<List<HotRecommend>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        MyLogger.e(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseBean<List<HotRecommend>> bean) {
                        mView.getHotRecommendResp(bean);
                    }
                }));
    }
}
