/*
 * Sends every network request the app makes through one repeated pattern. Each member gets the API
 * interface from RetrofitUtil, or from OaHttpApi for the three directory lookups, and calls the
 * matching endpoint with the caller's arguments plus any fixed literals. It then passes the
 * resulting rx Observable through BasePresenter.applyNetSchedulers() and returns it. The object
 * holds no state, so each call or property read builds a fresh Observable and nothing is cached
 * between callers. Results arrive wrapped in BaseBean, or in OaBaseBean for the directory calls,
 * and the caller subscribes to consume them.
 */
package com.ixronix.prophecy.http

import com.ixronix.common.bean.AppConfigBean
import com.ixronix.prophecy.base.BasePresenter
import com.ixronix.prophecy.http.bean.BabySaveInfoResp
import com.ixronix.prophecy.http.bean.BabyShareInfoResp
import com.ixronix.prophecy.http.bean.BaseBean
import com.ixronix.prophecy.http.bean.CheckOrderCanFreeResp
import com.ixronix.prophecy.http.bean.CreateRecommendOrderResp
import com.ixronix.prophecy.http.bean.DateObject
import com.ixronix.prophecy.http.bean.DateObjectProfileResp
import com.ixronix.prophecy.http.bean.DateShareResp
import com.ixronix.prophecy.http.bean.DateTestResp
import com.ixronix.prophecy.http.bean.DayEventGetDataResp
import com.ixronix.prophecy.http.bean.DayShipmentResp
import com.ixronix.prophecy.http.bean.DestinyContentList
import com.ixronix.prophecy.http.bean.DestinyFeedbackList
import com.ixronix.prophecy.http.bean.DirectionAddResp
import com.ixronix.prophecy.http.bean.DirectionGetInfoResp
import com.ixronix.prophecy.http.bean.DirectionGetQrcodeResp
import com.ixronix.prophecy.http.bean.DirectionListResp
import com.ixronix.prophecy.http.bean.DiyDailyGetIconListResp
import com.ixronix.prophecy.http.bean.DiyDailyGetListResp
import com.ixronix.prophecy.http.bean.DiyDailySignInResp
import com.ixronix.prophecy.http.bean.GetAdvertResp
import com.ixronix.prophecy.http.bean.GetBabyAnalyseResp
import com.ixronix.prophecy.http.bean.GetBabyCommissionsResp
import com.ixronix.prophecy.http.bean.GetCleverBagDraftResp
import com.ixronix.prophecy.http.bean.GetCreditRecordResp
import com.ixronix.prophecy.http.bean.GetDeliveryInfoResp
import com.ixronix.prophecy.http.bean.GetExampleListData
import com.ixronix.prophecy.http.bean.GetGDsetResp
import com.ixronix.prophecy.http.bean.GetHomeUrl
import com.ixronix.prophecy.http.bean.GetLetterListResp
import com.ixronix.prophecy.http.bean.GetLiteratureResp
import com.ixronix.prophecy.http.bean.GetNextActionResp
import com.ixronix.prophecy.http.bean.GetPopup2Resp
import com.ixronix.prophecy.http.bean.GetPopupResp
import com.ixronix.prophecy.http.bean.GetQuestionResp
import com.ixronix.prophecy.http.bean.GetQuotesResp
import com.ixronix.prophecy.http.bean.GetRecommendDailyListResp
import com.ixronix.prophecy.http.bean.GetSelfPortraitResp
import com.ixronix.prophecy.http.bean.GetTaskListResp
import com.ixronix.prophecy.http.bean.GetUploadTaskInfoResp
import com.ixronix.prophecy.http.bean.GetVisitorWechatQrCodeResp
import com.ixronix.prophecy.http.bean.GetZeriKitTimeListResp
import com.ixronix.prophecy.http.bean.HeartBeatGetShareInfoResp
import com.ixronix.prophecy.http.bean.InviteContactResp
import com.ixronix.prophecy.http.bean.LetterHasReadResp
import com.ixronix.prophecy.http.bean.LevelStatus
import com.ixronix.prophecy.http.bean.LogoutResp
import com.ixronix.prophecy.http.bean.MemberOrderAliPayResp
import com.ixronix.prophecy.http.bean.MemberOrderWeChatPayResp
import com.ixronix.prophecy.http.bean.MiniWxacodeResp
import com.ixronix.prophecy.http.bean.NewHomeConfigResp
import com.ixronix.prophecy.http.bean.OaBaseBean
import com.ixronix.prophecy.http.bean.OrderConfirmResp
import com.ixronix.prophecy.http.bean.OrderUpgradeResp
import com.ixronix.prophecy.http.bean.PhoneLoginResp
import com.ixronix.prophecy.http.bean.PortraitResp
import com.ixronix.prophecy.http.bean.QiniuUploadToken
import com.ixronix.prophecy.http.bean.RelationshipByIdResp
import com.ixronix.prophecy.http.bean.RelationshipResp
import com.ixronix.prophecy.http.bean.SetDefaultOrderTypeResp
import com.ixronix.prophecy.http.bean.ShareUrlResp
import com.ixronix.prophecy.http.bean.TimeManageGetGoalListResp
import com.ixronix.prophecy.http.bean.TimeManageGetListResp
import com.ixronix.prophecy.http.bean.TimeManagerQRCodeResp
import com.ixronix.prophecy.http.bean.UploadContactResp
import com.ixronix.prophecy.http.bean.UserProfileResp
import com.ixronix.prophecy.http.bean.WechatLoginResp
import com.ixronix.prophecy.ui.activity.DailyTodoEventActivity

import rx.Observable

/**
 * As a Kotlin object with no backing fields, every val below is a computed getter. Reading one
 * calls RetrofitUtil.getHttpApi() again and composes a new Observable; it never hands back a
 * stored one.
 */
object HttpConnect {

    /** 分析报告，购买支付宝支付*/
    fun babyAnalysePayAliPay(id: Int, type: Int, in_low_price: Int): Observable<BaseBean<MemberOrderAliPayResp?>> {
        // The two trailing arguments are filled in here as 1 and "app". Every Alipay method in
        // this object passes 1 in that slot and every WeChat method passes 2, so keep that pairing
        // if you add a payment route. The trailing `!!` turns a null from compose into a
        // NullPointerException at this call site instead of later inside a subscriber.
        return RetrofitUtil.getHttpApi().babyAnalysePayAliPay(id, type, in_low_price, 1, "app")
            .compose(BasePresenter.applyNetSchedulers())!!
    }

    /** 分析报告，购买微信支付*/
    fun babyAnalysePayWeChat(id: Int, type: Int, in_low_price: Int): Observable<BaseBean<MemberOrderWeChatPayResp?>> {
        // Same argument shape as the Alipay variant. Only the literal 2 and the response type
        // differ, so callers must pick the method whose response matches the payment SDK they will
        // pass it to.
        return RetrofitUtil.getHttpApi().babyAnalysePayWeChat(id, type, in_low_price, 2, "app")
            .compose(BasePresenter.applyNetSchedulers())!!
    }

    /** 获取小程序码*/
    val miniWxacode: Observable<BaseBean<MiniWxacodeResp?>>
        get() = RetrofitUtil.getHttpApi().miniWxacode.compose(BasePresenter.applyNetSchedulers())!!

    /** 个人分析报告*/
    fun getBabyAnalyse(id: Int): Observable<BaseBean<GetBabyAnalyseResp?>> {
        // Callers get the Observable already composed with applyNetSchedulers, so the returned
        // value only needs a subscriber.
        return RetrofitUtil.getHttpApi().getBabyAnalyse(id).compose(BasePresenter.applyNetSchedulers())!!
    }

    /** 接受邀请成为家人*/
    fun invite(uid: String, from: Int): Observable<BaseBean<MutableList<Any?>?>> {
        // The payload is typed as a loose MutableList<Any?>?, so no result data is modelled here.
        // The same untyped list appears on every action-style call below.
        return RetrofitUtil.getHttpApi().invite(uid, from)
            .compose(BasePresenter.applyNetSchedulers())!!
    }

    /** 设置已读*/
    fun setHasRead(babyId: Int, title: String, key: String?): Observable<BaseBean<MutableList<Any?>?>> {
        // key is the only nullable argument. A null key is forwarded unchanged to the API layer,
        // which decides how it is encoded.
        return RetrofitUtil.getHttpApi().setHasRead(babyId, title, key)
            .compose(BasePresenter.applyNetSchedulers())!!
    }

    /** 更新个人信息*/
    fun updateProfile(map: HashMap<String, Any>): Observable<BaseBean<UserProfileResp?>> {
        // The map goes over as is, so its keys must match the field names the endpoint expects.
        // Nothing here validates it or adds defaults, and an empty map still issues the request.
        return RetrofitUtil.getHttpApi().updateProfile(map)
            .compose(BasePresenter.applyNetSchedulers())!!
    }

    /** 星座关系测试接口*/
    fun dateTest(map: HashMap<String, Any>): Observable<BaseBean<DateTestResp?>> {
        // Uses the same free-form map pattern as updateProfile. The entries alone decide what the
        // server tests.
        return RetrofitUtil.getHttpApi().dateTest(map)
            .compose(BasePresenter.applyNetSchedulers())!!
    }

    /** 星座关系测试分享信息*/
    fun dateShare(): Observable<BaseBean<DateShareResp?>> {
        // Takes no arguments. Each call builds a separate Observable, just as the surrounding
        // property getters do.
        return RetrofitUtil.getHttpApi().dateShare().compose(BasePresenter.applyNetSchedulers())!!
    }

    /** 星座列表*/
    val dateObject: Observable<BaseBean<MutableList<DateObject>?>>
        get() = RetrofitUtil.getHttpApi().dateObject.compose(BasePresenter.applyNetSchedulers())!!

    /** 星座介绍接口*/
    fun getDateObjectProfile(id: Int): Observable<BaseBean<DateObjectProfileResp?>> {
        // Needs an id and so is a function, while the list it pairs with is the dateObject
        // property just above. Both resolve through the same API object.
        return RetrofitUtil.getHttpApi().getDateObjectProfile(id)
            .compose(BasePresenter.applyNetSchedulers())!!
    }

    /** 命运书信内容列表接口*/
    val destinyContentList: Observable<BaseBean<DestinyContentList?>>
        get() = RetrofitUtil.getHttpApi().destinyContentList.compose(BasePresenter.applyNetSchedulers())!!

    /** 命运书反馈提交接口*/
    fun destinyFeedback(map: HashMap<String, Any>): Observable<BaseBean<Any?>> {
        // Sends one entry per request. destinyBatchFeedBack below takes a map of lists of such
        // maps to send several entries at once.
        return RetrofitUtil.getHttpApi().destinyFeedback(map)
            .compose(BasePresenter.applyNetSchedulers())!!
    }

    /** 反馈列表*/
    fun destinyFeedBackList(): Observable<BaseBean<DestinyFeedbackList?>> {
        // Kotlin exposes this as a function, but on the API object destinyFeedBackList is read as
        // a property. That getter is what creates the request Observable.
        return RetrofitUtil.getHttpApi().destinyFeedBackList.compose(BasePresenter.applyNetSchedulers())!!
    }

    /** 删除宝贝*/
    fun babyDelete(id: Int): Observable<BaseBean<MutableList<Any?>?>> {
        // Only the id is sent. The result carries no typed payload.
        return RetrofitUtil.getHttpApi().babyDelete(id)
            .compose(BasePresenter.applyNetSchedulers())!!
    }

    /** 分享统计*/
    fun shareStat(scene: String, channel: Int): Observable<BaseBean<MutableList<Any?>?>> {
        // Both values are forwarded without checks. scene is a free string, so a typo still
        // reaches the server.
        return RetrofitUtil.getHttpApi().shareStat(scene, channel)
            .compose(BasePresenter.applyNetSchedulers())!!
    }

    /** 创建推荐付费项订单*/
    fun createRecommendOrder(hot_recommend_id: Int): Observable<BaseBean<CreateRecommendOrderResp?>> {
        // The single Int id is the whole request. The order details come back in
        // CreateRecommendOrderResp.
        return RetrofitUtil.getHttpApi().createRecommendOrder(hot_recommend_id)
            .compose(BasePresenter.applyNetSchedulers())!!
    }

    /** 聊天对话反馈*/
    fun chatFeedback(feedback: String, current_action: Int, test_id: Int?, order_sn: String?,
                     btn_id: Int?, btn_type: Int?): Observable<BaseBean<MutableList<Any?>?>> {
        // The four trailing parameters are nullable and passed through in the same order. Callers
        // can leave any of test_id, order_sn, btn_id or btn_type as null when a step lacks it.
        return RetrofitUtil.getHttpApi().chatFeedback(feedback, current_action, test_id, order_sn, btn_id, btn_type)
            .compose(BasePresenter.applyNetSchedulers())!!
    }

    /** 升级订单*/
    fun orderUpgrade(old_order_sn: String, new_level: Int): Observable<BaseBean<OrderUpgradeResp>> {
        // The type argument OrderUpgradeResp is declared non-null, unlike most neighbours. Generic
        // arguments are erased at runtime, though, so a missing payload is not caught here and
        // callers still need to guard.
        return RetrofitUtil.getHttpApi().orderUpgrade(old_order_sn, new_level)
            .compose(BasePresenter.applyNetSchedulers())!!
    }

    /** 检查订单是否免费*/
    fun checkOrderCanFree(order_sn: String, model_type: Int): Observable<BaseBean<CheckOrderCanFreeResp>> {
        // Like orderConfirm and freeOrderPay, this keys on an order_sn string. A caller can chain
        // these calls with flatMap on the returned Observables.
        return RetrofitUtil.getHttpApi().checkOrderCanFree(order_sn, model_type)
            .compose(BasePresenter.applyNetSchedulers())!!
    }

    /** 选择订单类型*/
    fun orderConfirm(order_sn: String, level: Int): Observable<BaseBean<OrderConfirmResp?>> {
        // level is forwarded alongside the order number. The answer comes back as a nullable
        // OrderConfirmResp.
        return RetrofitUtil.getHttpApi().orderConfirm(order_sn, level)
            .compose(BasePresenter.applyNetSchedulers())!!
    }

    /** 免费阅读*/
    fun freeOrderPay(order_sn: String, level: Int): Observable<BaseBean<MutableList<Any?>?>> {
        return RetrofitUtil.getHttpApi().freeOrderPay(order_sn)
            .compose(BasePresenter.applyNetSchedulers())!!
    }

    /** 设置默认项*/
    fun setDefaultOrderType(model_type: Int): Observable<BaseBean<SetDefaultOrderTypeResp>> {
        // Takes the same model_type Int as checkOrderCanFree and returns a non-null-typed
        // response, subject to the same erasure caveat.
        return RetrofitUtil.getHttpApi().setDefaultOrderType(model_type)
            .compose(BasePresenter.applyNetSchedulers())!!
    }

    /** 上次的类型和次数*/
    val destinyPopup: Observable<BaseBean<GetPopupResp?>>
        get() = RetrofitUtil.getHttpApi().destinyPopup.compose(BasePresenter.applyNetSchedulers())!!

    /** 下一步去哪*/
    fun getNextAction(current_action: Int, test_count: Int, right_rate: Int): Observable<BaseBean<GetNextActionResp?>> {
        // All three parameters are Int and passed by position. Swapping test_count and right_rate
        // compiles silently, so check argument order at call sites.
        return RetrofitUtil.getHttpApi().getNextAction(current_action, test_count, right_rate)
            .compose(BasePresenter.applyNetSchedulers())!!
    }

    /** 获取上次类型和次数*/
    val popup: Observable<BaseBean<GetPopup2Resp?>>
        get() = RetrofitUtil.getHttpApi().popup.compose(BasePresenter.applyNetSchedulers())!!

    /** 一键登录*/
    fun phoneLoginOne(token: String, gyuid: String): Observable<BaseBean<PhoneLoginResp?>> {
        // Both strings are handed to the API unchanged. No local session state is written by this
        // method.
        return RetrofitUtil.getHttpApi().phoneLoginOne(token, gyuid)
            .compose(BasePresenter.applyNetSchedulers())!!
    }

    /**中间人模式*/
    fun getAppMissingOutBabyId(): Observable<BaseBean<GetBabyAnalyseResp.BabyInfo>> {
        // This is a function here, but the API object provides it as the property
        // appMissingOutBabyId. Its payload is the nested type GetBabyAnalyseResp.BabyInfo rather
        // than a dedicated response class.
        return RetrofitUtil.getHttpApi().appMissingOutBabyId.compose(BasePresenter.applyNetSchedulers())!!
    }

    /** 分享信息*/
    fun getBabyShareInfo(id: Int): Observable<BaseBean<BabyShareInfoResp>> {
        // Passes only the id. The response type argument is declared non-null.
        return RetrofitUtil.getHttpApi().getBabyShareInfo(id)
            .compose(BasePresenter.applyNetSchedulers())!!
    }

    /** 保存宝贝信息*/
    fun babySaveInfo(map: HashMap<String, Any>): Observable<BaseBean<BabySaveInfoResp?>> {
        // Unchecked map pass-through, as in updateProfile. Missing keys are left for the server to
        // reject.
        return RetrofitUtil.getHttpApi().babySaveInfo(map)
            .compose(BasePresenter.applyNetSchedulers())!!
    }

    /** 获取七牛上传Token*/
    val uploadToken: Observable<BaseBean<QiniuUploadToken?>>
        get() = RetrofitUtil.getHttpApi().uploadToken.compose(BasePresenter.applyNetSchedulers())!!

    /** 推广*/
    fun getBabyCommissions(id: Int): Observable<BaseBean<GetBabyCommissionsResp?>> {
        // The single id is forwarded. The result is nullable GetBabyCommissionsResp.
        return RetrofitUtil.getHttpApi().getBabyCommissions(id)
            .compose(BasePresenter.applyNetSchedulers())!!
    }

    /** 出生检测*/
    fun birthCheckGetQuestion(map: HashMap<String, Any>): Observable<BaseBean<GetQuestionResp>> {
        // The question set is chosen entirely by the map's entries, which are forwarded untouched.
        return RetrofitUtil.getHttpApi().birthCheckGetQuestion(map)
            .compose(BasePresenter.applyNetSchedulers())!!
    }

    /** 获取匹配的另一个人的画像*/
    fun getPortrait(another_id: Int): Observable<BaseBean<PortraitResp?>> {
        // another_id is sent as is. No local check ties it to a known record.
        return RetrofitUtil.getHttpApi().getPortrait(another_id).compose(BasePresenter.applyNetSchedulers())!!
    }

    /** 获取分享链接*/
    fun getShareUrl(scene: String): Observable<BaseBean<ShareUrlResp?>> {
        // scene is a free string forwarded raw. The link comes back inside ShareUrlResp.
        return RetrofitUtil.getHttpApi().getShareUrl(scene).compose(BasePresenter.applyNetSchedulers())!!
    }

    /** 获取自我画像*/
    fun getSelfPortrait(is_read_detail: Int): Observable<BaseBean<GetSelfPortraitResp?>> {
        // is_read_detail is an Int forwarded unchanged. Any value, not just 0 or 1, reaches the
        // endpoint.
        return RetrofitUtil.getHttpApi().getSelfPortrait(is_read_detail)
            .compose(BasePresenter.applyNetSchedulers())!!
    }

    /** 获取个人信息*/
    val profile: Observable<BaseBean<UserProfileResp>>
        get() = RetrofitUtil.getHttpApi().profile.compose(BasePresenter.applyNetSchedulers())!!

    /** 获取广告*/
    fun getAdvert(type: Int): Observable<BaseBean<GetAdvertResp>> {
        // type is forwarded without range checks.
        return RetrofitUtil.getHttpApi().getAdvert(type).compose(BasePresenter.applyNetSchedulers())!!
    }

    /** 点数使用记录详情*/
    fun getCreditChangeLog(page: Int): Observable<BaseBean<GetCreditRecordResp>> {
        // page is sent as given. Nothing here bounds it, so zero or negative values reach the
        // server.
        return RetrofitUtil.getHttpApi().getCreditChangeLog(page)
            .compose(BasePresenter.applyNetSchedulers())!!
    }

    /** 获取accessKey*/
    val accessKey: Observable<BaseBean<String>>
        get() = RetrofitUtil.getHttpApi().accessKey.compose(BasePresenter.applyNetSchedulers())!!

    /** 批量提交反馈*/
    fun destinyBatchFeedBack(map: HashMap<String, List<HashMap<String, Any>>>): Observable<BaseBean<MutableList<Any?>?>> {
        // The nested map of lists of maps is forwarded whole for the API layer to serialise. An
        // empty list still triggers a request.
        return RetrofitUtil.getHttpApi().destinyBatchFeedBack(map)
            .compose(BasePresenter.applyNetSchedulers())!!
    }

    /** 获取首页文案*/
    val literature: Observable<BaseBean<GetLiteratureResp?>>
        get() = RetrofitUtil.getHttpApi().literature.compose(BasePresenter.applyNetSchedulers())!!

    /** 扫码解锁*/
    fun restoreByCode(code: String): Observable<BaseBean<MutableList<Any?>?>> {
        // The scanned code string travels unchanged. Any trimming must happen before the call.
        return RetrofitUtil.getHttpApi().restoreByCode(code)
            .compose(BasePresenter.applyNetSchedulers())!!
    }

    /** 心跳获取分享信息*/
    fun heartBeatGetShareInfo(): Observable<BaseBean<HeartBeatGetShareInfoResp?>> {
        // Takes no parameters. The Observable is rebuilt on every call.
        return RetrofitUtil.getHttpApi().heartBeatGetShareInfo()
            .compose(BasePresenter.applyNetSchedulers())!!
    }

    /** 拿一天的数据*/
    fun dayEventGetData(): Observable<BaseBean<DayEventGetDataResp?>> {
        // This no-argument overload and the date overload below share one response type, so a
        // single handler can serve both.
        return RetrofitUtil.getHttpApi().dayEventGetData()
            .compose(BasePresenter.applyNetSchedulers())!!
    }

    /** 根据日期取当天的数据*/
    fun dayEventGetData(date: String): Observable<BaseBean<DayEventGetDataResp?>> {
        // date is a String whose format is not checked here. It must already be in whatever form
        // the endpoint parses.
        return RetrofitUtil.getHttpApi().dayEventGetData(date)
            .compose(BasePresenter.applyNetSchedulers())!!
    }

    /** 记录今天事件*/
    fun dayEventTagEventHappen(id: Int): Observable<BaseBean<MutableList<Any?>?>> {
        // Only the id is sent. Repeated calls each issue a new request, with no local
        // de-duplication.
        return RetrofitUtil.getHttpApi().dayEventTagEventHappen(id)
            .compose(BasePresenter.applyNetSchedulers())!!
    }

    /** 获取APP的配置项*/
    val appConfig: Observable<BaseBean<AppConfigBean>>
        get() = RetrofitUtil.getHttpApi().appConfig.compose(BasePresenter.applyNetSchedulers())!!

    /** 微信登录*/
    fun wechatLogin(user: String): Observable<BaseBean<WechatLoginResp>> {
        // The user string is forwarded untouched. The login result comes back as non-null-typed
        // WechatLoginResp.
        return RetrofitUtil.getHttpApi().wechatLogin(user)
            .compose(BasePresenter.applyNetSchedulers())!!
    }

    /** 获取级别*/
    val nowLevel: Observable<BaseBean<MutableList<LevelStatus>>>
        get() = RetrofitUtil.getHttpApi().nowLevel.compose(BasePresenter.applyNetSchedulers())!!

    /** 获取任务描述*/
    val taskList: Observable<BaseBean<GetTaskListResp>>
        get() = RetrofitUtil.getHttpApi().taskList.compose(BasePresenter.applyNetSchedulers())!!

    /** 根据指定任务等级查询任务所需信息*/
    fun getTaskList(level: Int): Observable<BaseBean<GetTaskListResp>> {
        // This overload adds an explicit level. The taskList property above reads the API's
        // taskList getter with no level, and both yield GetTaskListResp.
        return RetrofitUtil.getHttpApi().getTaskList(level)
            .compose(BasePresenter.applyNetSchedulers())!!
    }

    /** 绑微信*/
    fun bindWechat(wx_user: String): Observable<BaseBean<MutableList<Any?>?>> {
        // wx_user is passed straight through. The result carries no typed payload.
        return RetrofitUtil.getHttpApi().bindWechat(wx_user).compose(BasePresenter.applyNetSchedulers())!!
    }

    /** 退出登录*/
    fun logout(): Observable<BaseBean<LogoutResp>> {
        // This method only issues the request. It clears no local state itself.
        return RetrofitUtil.getHttpApi().logout().compose(BasePresenter.applyNetSchedulers())!!
    }

    /** 周期转载*/
    fun getDayShipment(time: String, timeType: String): Observable<BaseBean<DayShipmentResp>> {
        // Both parameters are String. Swapping time and timeType compiles, and neither is
        // validated.
        return RetrofitUtil.getHttpApi().getDayShipment(time, timeType)
            .compose(BasePresenter.applyNetSchedulers())!!
    }

    /** 新增事件*/
    fun feedbackNewEvent(content: String, date: String): Observable<BaseBean<MutableList<Any?>?>> {
        // content and date are forwarded in that order without checks. Empty strings are sent as
        // they are.
        return RetrofitUtil.getHttpApi().feedbackNewEvent(content, date)
            .compose(BasePresenter.applyNetSchedulers())!!
    }

    /** 通讯录上传*/
    fun uploadContact(data: String): Observable<BaseBean<UploadContactResp>> {
        // The whole contact list travels as one pre-built String. The caller must serialise it
        // first, because this method does no encoding.
        return RetrofitUtil.getHttpApi().uploadContact(data)
            .compose(BasePresenter.applyNetSchedulers())!!
    }

    /** 获取邀请码*/
    fun inviteContact(): Observable<BaseBean<InviteContactResp>> {
        // Takes no arguments. The result is InviteContactResp.
        return RetrofitUtil.getHttpApi().inviteContact().compose(BasePresenter.applyNetSchedulers())!!
    }

    /** 获取强制弹窗的语录和种类*/
    val popupNew: Observable<BaseBean<GetPopup2Resp?>>
        get() = RetrofitUtil.getHttpApi().popupNew.compose(BasePresenter.applyNetSchedulers())!!

    /** 语录库*/
    fun getQuotesList(page: Int, type: String?): Observable<BaseBean<GetQuotesResp?>> {
        // type may be null and is forwarded as null. page is passed without bounds checks.
        return RetrofitUtil.getHttpApi().getQuotesList(page, type)
            .compose(BasePresenter.applyNetSchedulers())!!
    }

    /** 语录收藏*/
    fun quoteBookmark(id: Int): Observable<BaseBean<MutableList<Any?>?>> {
        // Only the id is sent. Calling twice issues two requests.
        return RetrofitUtil.getHttpApi().quoteBookmark(id)
            .compose(BasePresenter.applyNetSchedulers())!!
    }

    /** 获取新首页配置*/
    val homeConfigNew: Observable<BaseBean<NewHomeConfigResp?>>
        get() = RetrofitUtil.getHttpApi().homeConfigNew.compose(BasePresenter.applyNetSchedulers())!!

    /** 获取全部部门*/
    val departments: Observable<OaBaseBean<HashMap<String, String>>>
        get() = OaHttpApi.getOaApi().departments.compose(BasePresenter.applyNetSchedulers())!!

    /** 获取全部用户*/
    val users: Observable<OaBaseBean<HashMap<String, String>>>
        get() = OaHttpApi.getOaApi().uers.compose(BasePresenter.applyNetSchedulers())!!

    /** 获取用户信息*/
    fun getUser(id: Int): Observable<OaBaseBean<HashMap<String, String>>> {
        // Unlike the rest of the object, this and the departments and users properties go through
        // OaHttpApi. They return OaBaseBean wrapping a String-to-String HashMap, so handlers
        // written for BaseBean cannot take them.
        return OaHttpApi.getOaApi().getUser(id).compose(BasePresenter.applyNetSchedulers())!!
    }

    /** 获取图标列表*/
    fun diyDailyGetIconList(): Observable<BaseBean<DiyDailyGetIconListResp?>> {
        // Takes no parameters. The payload is nullable.
        return RetrofitUtil.getHttpApi().diyDailyGetIconList()
            .compose(BasePresenter.applyNetSchedulers())!!
    }

    /** 获取列表*/
    fun diyDailyGetList(): Observable<BaseBean<DiyDailyGetListResp?>> {
        // Same shape as the icon list call. The payload type is DiyDailyGetListResp.
        return RetrofitUtil.getHttpApi().diyDailyGetList().compose(BasePresenter.applyNetSchedulers())!!
    }

    /** 点击签到*/
    fun diyDailySignIn(id: Int, type: Int): Observable<BaseBean<DiyDailySignInResp>> {
        // id and type are both Int and passed by position.
        return RetrofitUtil.getHttpApi().diyDailySignIn(id, type)
            .compose(BasePresenter.applyNetSchedulers())!!
    }

    /** 编辑*/
    fun diyDailySave(id: Int, title: String, iconId: Int): Observable<BaseBean<MutableList<Any?>>> {
        // Here the list type argument is declared non-null, unlike diyDailyDelete below. Erasure
        // means that is not enforced at runtime.
        return RetrofitUtil.getHttpApi().diyDailySave(id, title, iconId).compose(BasePresenter.applyNetSchedulers())!!
    }

    /** 删除*/
    fun diyDailyDelete(id: Int): Observable<BaseBean<MutableList<Any?>?>> {
        // The single id is forwarded. The result is an untyped list.
        return RetrofitUtil.getHttpApi().diyDailyDelete(id).compose(BasePresenter.applyNetSchedulers())!!
    }

    /** 排序*/
    fun diyDailySortSave(map: Map<String, List<DailyTodoEventActivity.SortData>>): Observable<BaseBean<MutableList<Any?>?>> {
        // The map of SortData lists is passed as a read-only Map. The API layer serialises it in
        // whatever order its lists hold.
        return RetrofitUtil.getHttpApi().diyDailySortSave(map).compose(BasePresenter.applyNetSchedulers())!!
    }

    /** 获取上传任务信息*/
    fun getUploadTaskInfo(taskName: String): Observable<BaseBean<GetUploadTaskInfoResp>> {
        // taskName is sent as is. The response is non-null-typed.
        return RetrofitUtil.getHttpApi().getUploadTaskInfo(taskName)
            .compose(BasePresenter.applyNetSchedulers())!!
    }

    /** 上传得奖的奖励凭证*/
    fun uploadTaskImage(taskName: String, image: String): Observable<BaseBean<MutableList<Any?>?>> {
        // image is a String, so this method uploads no file bytes itself.
        return RetrofitUtil.getHttpApi().uploadTaskImage(taskName, image)
            .compose(BasePresenter.applyNetSchedulers())!!
    }

    /** 保存实物奖励的收货信息*/
    fun saveDeliveryInfo(rewardKey: String, name: String, phone: String,
                         city: String, address: String): Observable<BaseBean<MutableList<Any?>?>> {
        // Five String parameters are forwarded in fixed order with no validation. Swapping phone
        // and city compiles silently.
        return RetrofitUtil.getHttpApi().saveDeliveryInfo(rewardKey, name, phone, city, address)
            .compose(BasePresenter.applyNetSchedulers())!!
    }

    /** 获取配送信息*/
    fun getDeliveryInfo(rewardKey: String): Observable<BaseBean<GetDeliveryInfoResp>> {
        // Uses the same rewardKey as saveDeliveryInfo and setDeliveryReceive.
        return RetrofitUtil.getHttpApi().getDeliveryInfo(rewardKey)
            .compose(BasePresenter.applyNetSchedulers())!!
    }

    /** 时光机列表*/
    fun timeManageGetList(): Observable<BaseBean<TimeManageGetListResp>> {
        // Passes a null id, so it behaves exactly like calling the overload below with null.
        return RetrofitUtil.getHttpApi().timeManageGetList(null)
            .compose(BasePresenter.applyNetSchedulers())!!
    }

    /** 时光机列表*/
    fun timeManageGetList(id: Int?): Observable<BaseBean<TimeManageGetListResp>> {
        // id may be null. The null is forwarded to the API call unchanged.
        return RetrofitUtil.getHttpApi().timeManageGetList(id)
            .compose(BasePresenter.applyNetSchedulers())!!
    }

    /** 时光机保存*/
    fun timeManageSave(data: Map<String, Any>): Observable<BaseBean<MutableList<Any?>?>> {
        // Takes a read-only Map<String, Any> rather than the HashMap used elsewhere, so any map
        // implementation is accepted.
        return RetrofitUtil.getHttpApi().timeManageSave(data).compose(BasePresenter.applyNetSchedulers())!!
    }

    /** 时光机删除*/
    fun timeManageDelete(id: Int): Observable<BaseBean<MutableList<Any?>?>> {
        // Only the id is sent. The result carries no typed data.
        return RetrofitUtil.getHttpApi().timeManageDelete(id).compose(BasePresenter.applyNetSchedulers())!!
    }

    /** 获取二维码*/
    fun getQrcodeByTheme(id: Int, sampleId: Int?, goWhere: Int): Observable<BaseBean<TimeManagerQRCodeResp>> {
        // sampleId is nullable and forwarded as is. id and goWhere are plain Ints in positional
        // order.
        return RetrofitUtil.getHttpApi().getQrcodeByTheme(id, sampleId, goWhere).compose(BasePresenter.applyNetSchedulers())!!
    }

    /**获取奇妙推荐列表*/
    val recommendDailyList: Observable<BaseBean<GetRecommendDailyListResp>>
        get() = RetrofitUtil.getHttpApi().recommendDailyList.compose(BasePresenter.applyNetSchedulers())!!

    /** 确定添加到日程表中*/
    fun addRecommendToList(id: Int): Observable<BaseBean<MutableList<Any?>?>> {
        // Forwards just the id. The result is an untyped list.
        return RetrofitUtil.getHttpApi().addRecommendToList(id).compose(BasePresenter.applyNetSchedulers())!!
    }

    /** 开启关闭推送*/
    fun changePushOpenStatus(id: Int): Observable<BaseBean<MutableList<Any?>?>> {
        // Only the id is sent, with no target state, so any change is decided by the server.
        return RetrofitUtil.getHttpApi().changePushOpenStatus(id).compose(BasePresenter.applyNetSchedulers())!!
    }

    /** 人生目标列表获取*/
    fun getGoalList(): Observable<BaseBean<TimeManageGetGoalListResp>> {
        // This is a function here, but it reads the goalList property on the API object.
        return RetrofitUtil.getHttpApi().goalList.compose(BasePresenter.applyNetSchedulers())!!
    }

    /** 保存人生目标*/
    fun saveGoal(content: String, image: String): Observable<BaseBean<MutableList<Any?>?>> {
        // content and image are forwarded unchanged. image is a String, not file data.
        return RetrofitUtil.getHttpApi().saveGoal(content, image).compose(BasePresenter.applyNetSchedulers())!!
    }

    /** 保存主题*/
    fun saveTheme(theme: Int): Observable<BaseBean<MutableList<Any?>?>> {
        // theme is an Int sent without range checks.
        return RetrofitUtil.getHttpApi().saveTheme(theme).compose(BasePresenter.applyNetSchedulers())!!
    }

    /** 时光机支付宝支付*/
    fun cleverBagPayAliPay(): Observable<BaseBean<MemberOrderAliPayResp?>> {
        // Takes no id. Only the Alipay literal 1 and "app" are supplied.
        return RetrofitUtil.getHttpApi().cleverBagPayAliPay(1, "app").compose(BasePresenter.applyNetSchedulers())!!
    }

    /** 时光机微信支付*/
    fun cleverBagPayWeChat(): Observable<BaseBean<MemberOrderWeChatPayResp?>> {
        // This mirrors the Alipay call with the WeChat literal 2.
        return RetrofitUtil.getHttpApi().cleverBagPayWeChat(2, "app").compose(BasePresenter.applyNetSchedulers())!!
    }

    /** 邮费支付支付宝支付*/
    fun postagePayAliPay(id: Int): Observable<BaseBean<MemberOrderAliPayResp?>> {
        // The leading 2 is fixed for both postage methods, followed by the caller's id. The same
        // Alipay literal 1 and "app" follow, as in the other pay calls.
        return RetrofitUtil.getHttpApi().postagePayAliPay(2, id, 1, "app").compose(BasePresenter.applyNetSchedulers())!!
    }

    /** 邮费支付微信支付*/
    fun postagePayWeChat(id: Int): Observable<BaseBean<MemberOrderWeChatPayResp?>> {
        // Same fixed leading 2 and id as the Alipay postage call. Only the WeChat literal 2
        // differs.
        return RetrofitUtil.getHttpApi().postagePayWeChat(2, id, 2, "app").compose(BasePresenter.applyNetSchedulers())!!
    }

    /** 按周期获取时光机数据*/
    fun getTimeListZeri(type: Int, otherId: Int?): Observable<BaseBean<GetZeriKitTimeListResp?>> {
        // otherId is nullable and forwarded as is. type is a plain Int.
        return RetrofitUtil.getHttpApi().getTimeListZeri(type, otherId).compose(BasePresenter.applyNetSchedulers())!!
    }

    /** 获取关系表类型*/
    fun getRelationshipByType(type: Int): Observable<BaseBean<RelationshipResp?>> {
        // type is forwarded unchanged. The payload is nullable.
        return RetrofitUtil.getHttpApi().getRelationshipByType(type).compose(BasePresenter.applyNetSchedulers())!!
    }

    /** 获取关系表导航*/
    fun getRelationshipById(id: Int): Observable<BaseBean<RelationshipByIdResp?>> {
        // id is forwarded unchanged. The result is RelationshipByIdResp.
        return RetrofitUtil.getHttpApi().getRelationshipById(id).compose(BasePresenter.applyNetSchedulers())!!
    }

    /** 锦囊草稿*/
    fun getCleverBagDraft(): Observable<BaseBean<GetCleverBagDraftResp?>> {
        // This is a function here, but it reads the cleverBagDraft property on the API object.
        return RetrofitUtil.getHttpApi().cleverBagDraft.compose(BasePresenter.applyNetSchedulers())!!
    }

    /** 保存锦囊*/
    fun createOrUpdateLetter(id: Int?, root_id: Int?, content: String, sent: Int): Observable<BaseBean<MutableList<Any?>?>> {
        // id and root_id may be null and are passed through as null. content and sent are always
        // supplied.
        return RetrofitUtil.getHttpApi().createOrUpdateLetter(id, root_id, content, sent).compose(BasePresenter.applyNetSchedulers())!!
    }

    /** 获取锦囊列表*/
    fun getLetterList(root_id: Int): Observable<BaseBean<GetLetterListResp?>> {
        // root_id is required here, unlike createOrUpdateLetter where it may be null.
        return RetrofitUtil.getHttpApi().getLetterList(root_id).compose(BasePresenter.applyNetSchedulers())!!
    }

    /** 获取范例的人生节点*/
    fun getExampleTimeList(id: Int): Observable<BaseBean<TimeManageGetListResp>> {
        // Returns the same TimeManageGetListResp as timeManageGetList, so one renderer can show
        // both.
        return RetrofitUtil.getHttpApi().getExampleTimeList(id).compose(BasePresenter.applyNetSchedulers())!!
    }

    /** 范例集市列表*/
    fun getExampleList(isFocus: Int): Observable<BaseBean<MutableList<GetExampleListData>>> {
        // isFocus is an Int forwarded raw. The list type argument is declared non-null.
        return RetrofitUtil.getHttpApi().getExampleList(isFocus).compose(BasePresenter.applyNetSchedulers())!!
    }

    /** 关注该范例*/
    fun focusPeople(id: Int): Observable<BaseBean<MutableList<Any?>?>> {
        // Only the id is sent. The payload is untyped.
        return RetrofitUtil.getHttpApi().focusPeople(id).compose(BasePresenter.applyNetSchedulers())!!
    }

    /** 扫码登录*/
    fun scanLogin(code: String): Observable<BaseBean<MutableList<Any?>?>> {
        // The scanned code string travels unchanged. Nothing here checks that it is non-empty.
        return RetrofitUtil.getHttpApi().scanLogin(code).compose(BasePresenter.applyNetSchedulers())!!
    }

    /** 获取GDSet值*/
    val gDset: Observable<BaseBean<GetGDsetResp?>>
        get() = RetrofitUtil.getHttpApi().gDset.compose(BasePresenter.applyNetSchedulers())!!

    /** 指明方向添加*/
    fun directionAdd(content: String): Observable<BaseBean<DirectionAddResp?>> {
        // content is sent raw. The response may be null.
        return RetrofitUtil.getHttpApi().directionAdd(content).compose(BasePresenter.applyNetSchedulers())!!
    }

    /** 获取完成、未完成列表*/
    fun directionGetList(): Observable<BaseBean<DirectionListResp?>> {
        // Takes no parameters. The result holds both lists in one DirectionListResp.
        return RetrofitUtil.getHttpApi().directionGetList().compose(BasePresenter.applyNetSchedulers())!!
    }

    /** 标记已完成*/
    fun directionComplete(id: Int): Observable<BaseBean<MutableList<Any?>?>> {
        // Only the id is sent. Repeat calls each issue a request.
        return RetrofitUtil.getHttpApi().directionComplete(id).compose(BasePresenter.applyNetSchedulers())!!
    }

    /** 通过ID获取当前指明方向的二维码*/
    fun directionGetQrcodeById(id: Int): Observable<BaseBean<DirectionGetQrcodeResp?>> {
        // The id picks the entry. The QR data comes back nullable.
        return RetrofitUtil.getHttpApi().directionGetQrcodeById(id).compose(BasePresenter.applyNetSchedulers())!!
    }

    /** 获取指明方向信息*/
    fun directionGetInfo(id: Int): Observable<BaseBean<DirectionGetInfoResp?>> {
        // Same id pattern as directionGetQrcodeById, returning DirectionGetInfoResp.
        return RetrofitUtil.getHttpApi().directionGetInfo(id).compose(BasePresenter.applyNetSchedulers())!!
    }

    /** 领取实物奖励*/
    fun setDeliveryReceive(rewardKey: String): Observable<BaseBean<MutableList<Any?>?>> {
        // A fixed 1 is prepended before rewardKey, so callers supply only the key.
        return RetrofitUtil.getHttpApi().setDeliveryReceive(1, rewardKey).compose(BasePresenter.applyNetSchedulers())!!
    }

    /** 获取用户是否有未读信*/
    fun letterHasRead(): Observable<BaseBean<LetterHasReadResp?>> {
        // Takes no parameters. The result is nullable LetterHasReadResp.
        return RetrofitUtil.getHttpApi().letterHasRead().compose(BasePresenter.applyNetSchedulers())!!
    }

    /** 游客客服二维码*/
    val visitorWechatQrCode: Observable<BaseBean<GetVisitorWechatQrCodeResp?>>
        get() = RetrofitUtil.getHttpApi().visitorWechatQrCode.compose(BasePresenter.applyNetSchedulers())!!

    /** 命运主页跳转链接*/
    val homeUrl: Observable<BaseBean<GetHomeUrl?>>
        get() = RetrofitUtil.getHttpApi().homeUrl.compose(BasePresenter.applyNetSchedulers())!!

    /** 页面统计上报*/
    fun statPage(id: Int): Observable<BaseBean<MutableList<Any?>?>> {
        // The page id is forwarded as is. Each call sends one report, with no local batching.
        return RetrofitUtil.getHttpApi().statPage(id).compose(BasePresenter.applyNetSchedulers())!!
    }
}
