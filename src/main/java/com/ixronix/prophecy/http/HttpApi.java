/*
 * Declares the app's server endpoints as a Retrofit service interface. A Retrofit instance built
 * elsewhere turns each method into an HTTP request: the verb and path come from the annotations,
 * and the arguments become query parameters, form fields or a serialized JSON body. Every method
 * returns an RxJava Observable of BaseBean wrapping a typed payload, and no request goes out until
 * something subscribes. Many calls share keys that link them into flows: an order_sn runs through
 * confirm, pay, detail, result, guide and feedback, and baby_id or id values tie the baby, diary
 * and direction calls together.
 */
package com.ixronix.prophecy.http;

import com.ixronix.common.bean.AppConfigBean;
import com.ixronix.prophecy.http.bean.ActionInfoResp;
import com.ixronix.prophecy.http.bean.AliPayResp;
import com.ixronix.prophecy.http.bean.AppCheckResp;
import com.ixronix.prophecy.http.bean.BabySaveInfoResp;
import com.ixronix.prophecy.http.bean.BabyShareInfoResp;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.BlindQuestion;
import com.ixronix.prophecy.http.bean.BlindTestFeedbackResp;
import com.ixronix.prophecy.http.bean.ChatLogResp;
import com.ixronix.prophecy.http.bean.CheckOrderCanFreeResp;
import com.ixronix.prophecy.http.bean.CreateRecommendOrderResp;
import com.ixronix.prophecy.http.bean.DateObject;
import com.ixronix.prophecy.http.bean.DateObjectProfileResp;
import com.ixronix.prophecy.http.bean.DateShareResp;
import com.ixronix.prophecy.http.bean.DateTestResp;
import com.ixronix.prophecy.http.bean.DayEventGetDataResp;
import com.ixronix.prophecy.http.bean.DayShipmentDetailResp;
import com.ixronix.prophecy.http.bean.DayShipmentResp;
import com.ixronix.prophecy.http.bean.DestinyContentList;
import com.ixronix.prophecy.http.bean.DestinyFeedbackList;
import com.ixronix.prophecy.http.bean.DirectionAddResp;
import com.ixronix.prophecy.http.bean.DirectionGetInfoResp;
import com.ixronix.prophecy.http.bean.DirectionGetQrcodeResp;
import com.ixronix.prophecy.http.bean.DirectionListResp;
import com.ixronix.prophecy.http.bean.DiyDailyGetIconListResp;
import com.ixronix.prophecy.http.bean.DiyDailyGetListResp;
import com.ixronix.prophecy.http.bean.DiyDailySignInResp;
import com.ixronix.prophecy.http.bean.FriendRankResp;
import com.ixronix.prophecy.http.bean.GetAdvantageResp;
import com.ixronix.prophecy.http.bean.GetAdvertResp;
import com.ixronix.prophecy.http.bean.GetBabyAnalyseResp;
import com.ixronix.prophecy.http.bean.GetBabyCommissionsResp;
import com.ixronix.prophecy.http.bean.GetCleverBagDraftResp;
import com.ixronix.prophecy.http.bean.GetCreditRecordResp;
import com.ixronix.prophecy.http.bean.GetDeliveryInfoResp;
import com.ixronix.prophecy.http.bean.GetExampleListData;
import com.ixronix.prophecy.http.bean.GetGDsetResp;
import com.ixronix.prophecy.http.bean.GetHomeUrl;
import com.ixronix.prophecy.http.bean.GetLetterListResp;
import com.ixronix.prophecy.http.bean.GetLiteratureResp;
import com.ixronix.prophecy.http.bean.GetNextActionResp;
import com.ixronix.prophecy.http.bean.GetPopup2Resp;
import com.ixronix.prophecy.http.bean.GetPopupResp;
import com.ixronix.prophecy.http.bean.GetQuestionResp;
import com.ixronix.prophecy.http.bean.GetQuotesResp;
import com.ixronix.prophecy.http.bean.GetRecommendDailyListResp;
import com.ixronix.prophecy.http.bean.GetSelfPortraitResp;
import com.ixronix.prophecy.http.bean.GetTaskListResp;
import com.ixronix.prophecy.http.bean.GetTodaysAnswerResp;
import com.ixronix.prophecy.http.bean.GetUploadTaskInfoResp;
import com.ixronix.prophecy.http.bean.GetVisitorMiniWxacodeResp;
import com.ixronix.prophecy.http.bean.GetVisitorWechatQrCodeResp;
import com.ixronix.prophecy.http.bean.GetWordsResp;
import com.ixronix.prophecy.http.bean.GetZeriKitTimeListResp;
import com.ixronix.prophecy.http.bean.HeartBeatGetShareInfoResp;
import com.ixronix.prophecy.http.bean.HomeConfigResp;
import com.ixronix.prophecy.http.bean.HotRecommend;
import com.ixronix.prophecy.http.bean.InviteContactResp;
import com.ixronix.prophecy.http.bean.LetterHasReadResp;
import com.ixronix.prophecy.http.bean.LevelStatus;
import com.ixronix.prophecy.http.bean.LogoutResp;
import com.ixronix.prophecy.http.bean.MemberInfoAndPriceResp;
import com.ixronix.prophecy.http.bean.MemberOrderAliPayResp;
import com.ixronix.prophecy.http.bean.MemberOrderWeChatPayResp;
import com.ixronix.prophecy.http.bean.MiniWxShareImageResp;
import com.ixronix.prophecy.http.bean.MiniWxacodeResp;
import com.ixronix.prophecy.http.bean.ModelSelectResp;
import com.ixronix.prophecy.http.bean.NewHomeConfigResp;
import com.ixronix.prophecy.http.bean.NewVersionRewardResp;
import com.ixronix.prophecy.http.bean.OrderConfirmResp;
import com.ixronix.prophecy.http.bean.OrderCreateResp;
import com.ixronix.prophecy.http.bean.OrderDetailResp;
import com.ixronix.prophecy.http.bean.OrderGuideResp;
import com.ixronix.prophecy.http.bean.OrderListResp;
import com.ixronix.prophecy.http.bean.OrderUpgradeResp;
import com.ixronix.prophecy.http.bean.OtherUsersResp;
import com.ixronix.prophecy.http.bean.PenddingOrderResp;
import com.ixronix.prophecy.http.bean.PhoneLoginResp;
import com.ixronix.prophecy.http.bean.PortraitNumResp;
import com.ixronix.prophecy.http.bean.PortraitResp;
import com.ixronix.prophecy.http.bean.ProphecyQuestion;
import com.ixronix.prophecy.http.bean.ProphecyResultResp;
import com.ixronix.prophecy.http.bean.QiniuUploadToken;
import com.ixronix.prophecy.http.bean.RelationshipByIdResp;
import com.ixronix.prophecy.http.bean.RelationshipResp;
import com.ixronix.prophecy.http.bean.SelfPortraitHomePageResp;
import com.ixronix.prophecy.http.bean.SelfPortraitUnlockResp;
import com.ixronix.prophecy.http.bean.SetDefaultOrderTypeResp;
import com.ixronix.prophecy.http.bean.ShareUrlResp;
import com.ixronix.prophecy.http.bean.TagMiniOrderResp;
import com.ixronix.prophecy.http.bean.TimeManageGetGoalListResp;
import com.ixronix.prophecy.http.bean.TimeManageGetListResp;
import com.ixronix.prophecy.http.bean.TimeManagerQRCodeResp;
import com.ixronix.prophecy.http.bean.UploadContactResp;
import com.ixronix.prophecy.http.bean.UploadPromotionPicResp;
import com.ixronix.prophecy.http.bean.UserProfileResp;
import com.ixronix.prophecy.http.bean.WalletResp;
import com.ixronix.prophecy.http.bean.WechatLoginResp;
import com.ixronix.prophecy.http.bean.WechatPayResp;
import com.ixronix.prophecy.http.bean.WithdrawRecordResp;
import com.ixronix.prophecy.ui.activity.DailyTodoEventActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * The interface holds no state, and each method maps to one request on its own. Overloads with the
 * same name can hit different paths or send different parameter sets, so the overload a caller
 * picks decides what is sent. Every path starts with a slash, so Retrofit resolves it against the
 * host of the base URL and drops any path segment the base URL carries.
 */
public interface HttpApi {


    /**
     * Phone and password go as form-encoded fields in the POST body, not in the URL. The reply is
     * decoded as WechatLoginResp, the same type register and wechatLogin use, so one handler can
     * read all three.
     */
    @FormUrlEncoded
    @POST("/api/auth/login")
    Observable<BaseBean<WechatLoginResp>> login(
            @Field("phone") String phone,
            @Field("password") String password

    );

    /**
     * Same field set and response type as login, posted to the registration path instead.
     */
    @FormUrlEncoded
    @POST("/api/reg/register")
    Observable<BaseBean<WechatLoginResp>> register(
            @Field("phone") String phone,
            @Field("password") String password

    );

    /**
     * The only method that returns AppConfigBean, a bean from the shared common package rather
     * than this package's bean set.
     */
    @GET("/api/app/getConfig")
    Observable<BaseBean<AppConfigBean>> getAppConfig();

    /**
     * 客户端登出
     *
     * @return
     */
    @POST("/api/auth/logout")
    Observable<BaseBean<LogoutResp>> logout();

    /**
     * 获取七牛云Upload Token
     *
     * @return
     */
    @GET("/api/qiniu/getUploadToken")
    Observable<BaseBean<QiniuUploadToken>> getUploadToken();

    //创建订单
    @POST("/api/order/create")
    Observable<BaseBean<OrderCreateResp>> orderCreate(@Body HashMap<String, Object> body);

    //订单准备，获取支付金额和折扣
    @GET("/api/order/confirm")
    Observable<BaseBean<OrderConfirmResp>> orderConfirm(
            @Query("order_sn") String order_sn,
            @Query("level") int level
    );

    //预铸造
    @GET("/api/order/pre-create")
    Observable<BaseBean<ProphecyQuestion>> preCreate(
            @Query("keywords") String keywords
    );

    //支付宝支付
    @GET("/api/pay/alipay")
    Observable<BaseBean<AliPayResp>> alipay(
            @Query("order_sn") String order_sn
    );

    //微信支付
    @GET("/api/pay/wechat")
    Observable<BaseBean<WechatPayResp>> wechatPay(
            @Query("order_sn") String order_sn
            ,@Query("pay_channel") String pay_channel
    );

    //免费订单支付
    @FormUrlEncoded
    @POST("/api/pay/free-order-pay")
    Observable<BaseBean<List>> freeOrderPay(
            @Field("order_sn") String order_sn
    );

    //订单列表
    @GET("/api/order/list")
    Observable<BaseBean<OrderListResp>> orderList(
            @Query("page") int page
    );

    //订单列表新
    @GET("/api/order/list-v2")
    Observable<BaseBean<OrderListResp>> orderListNew(
            @Query("page") int page
    );

    //订单详情
    @GET("/api/order/order-detail")
    Observable<BaseBean<OrderDetailResp>> orderDetails(
            @Query("order_sn") String order_sn
    );

    //预测结果
    @GET("/api/order/result")
    Observable<BaseBean<ProphecyResultResp>> prophecyResult(
            @Query("order_sn") String order_sn
    );

    //订单引导
    @GET("/api/order/guide")
    Observable<BaseBean<OrderGuideResp>> orderGuide(
            @Query("order_sn") String order_sn
    );

    //升级订单
    @FormUrlEncoded
    @POST("/api/order/upgrade")
    Observable<BaseBean<OrderUpgradeResp>> orderUpgrade(
            @Field("old_order_sn") String old_order_sn,
            @Field("new_level") int new_keywords
    );

    //订单提交反馈
    @FormUrlEncoded
    @POST("/api/order/feedback")
    Observable<BaseBean<List>> orderFeedback(
            @Field("order_sn") String old_order_sn
            , @Field("exact_percent") int exact_percent
            , @Field("feedback") String feedback
    );

    //隐藏订单
    @FormUrlEncoded
    @POST("/api/order/orderHidden")
    Observable<BaseBean<List>> orderHidden(
            @Field("order_sn") String order_sn
    );


    //通过其他人的八字
    @FormUrlEncoded
    @POST("/api/order/getOtherUsersByForcastPerson")
    Observable<BaseBean<OtherUsersResp>> getOtherUsersByForcastPerson(
            @Field("id") int order_sn
    );

    //话题记录
    @GET("/api/chat/logsv3")
    Observable<BaseBean<ChatLogResp>> getChatLogs(
            @Query("page") int page
    );

    //每日问答
    @GET("/api/chat/getTodaysAnswer")
    Observable<BaseBean<GetTodaysAnswerResp>> getTodaysAnswer();

    //聊天反馈
    @FormUrlEncoded
    @POST("/api/chat/feedbackV3")
    Observable<BaseBean<List>> chatFeedback(
            @Field("feedback") String feedback,
            @Field("current_action") int current_action,
            @Field("test_id") Integer test_id,
            @Field("order_sn") String order_sn,
            @Field("btn_id") Integer btn_id,
            @Field("btn_type") Integer btn_type
    );

    //重推actions
    @GET("/api/chat/getNextActionV3_1")
    Observable<BaseBean<GetNextActionResp>> getNextAction(
            @Query("current_action") int current_action,
            @Query("test_count") int test_count,
            @Query("right_rate") int right_rate
    );

    //创建推荐订单
    @FormUrlEncoded
    @POST("/api/chat/createRecommendOrder")
    Observable<BaseBean<CreateRecommendOrderResp>> createRecommendOrder(
            @Field("recommend_id") int recommend_id
    );

    /**
     * Has no parameters and no FormUrlEncoded, so Retrofit sends the POST with an empty body.
     */
    @POST("/api/destiny/getContentList")
    Observable<BaseBean<DestinyContentList>> getDestinyContentList();

    /**
     * Same bodiless POST shape as getDestinyContentList; only the path and the DestinyFeedbackList
     * result differ.
     */
    @POST("/api/destiny/getFeedBackList")
    Observable<BaseBean<DestinyFeedbackList>> getDestinyFeedBackList();

    /**
     * The body is a map whose values are lists of per-item maps. The converter registered on the
     * Retrofit instance serializes it, so each key becomes a JSON array of objects. This lets many
     * feedback entries go in one request instead of one destinyFeedback call each.
     */
    @POST("/api/destiny/batchFeedBack")
    Observable<BaseBean<List>> destinyBatchFeedBack(
            @Body HashMap<String, List<HashMap<String, Object>>> body
    );

    /**
     * Single-item counterpart of destinyBatchFeedBack: one flat map is sent as the JSON body. The
     * payload is typed Object, so callers get no typed result.
     */
    @POST("/api/destiny/feedback")
    Observable<BaseBean<Object>> destinyFeedback(
            @Body HashMap<String, Object> body
    );

    /**
     * Read side of the profile; updateProfile returns the same UserProfileResp type.
     */
    @GET("/api/profile/getProfile")
    Observable<BaseBean<UserProfileResp>> getProfile();

    /**
     * Payload is a bare String rather than a response bean, so the value comes straight out of the
     * wrapper.
     */
    @GET("/api/advert/getAccessKey")
    Observable<BaseBean<String>> getAccessKey();

    /**
     * Takes a JSON map rather than fixed fields, so callers send only the keys they change. The
     * reply uses the same type as getProfile.
     */
    @POST("/api/profile/updateProfile")
    Observable<BaseBean<UserProfileResp>> updateProfile(
            @Body HashMap<String, Object> body
    );

    /**
     * 微信授权登陆
     * @return
     */
    @FormUrlEncoded
    @POST("/api/wechat/login")
    Observable<BaseBean<WechatLoginResp>> wechatLogin(
            @Field("wx_user") String wx_user
    );

    /**
     * 一键登陆
     * @return
     */
    @FormUrlEncoded
    @POST("/api/auth/login-one")
    Observable<BaseBean<PhoneLoginResp>> phoneLoginOne(
            @Field("token") String token
            , @Field("gyuid") String gyuid
    );

    /**
     * 手机号登陆
     * @return
     */
    @FormUrlEncoded
    @POST("/api/auth/phone-login")
    Observable<BaseBean<PhoneLoginResp>> phoneLogin(
            @Field("phone") String phone
            , @Field("code") String code
            ,@Field("scene_code") String scene_code
    );

    /**
     * 微信绑定手机号
     * @return
     */
    @FormUrlEncoded
    @POST("/api/phone/bindWechat")
    Observable<BaseBean<List>> bindWechat(
            @Field("wx_user") String wx_user
    );

    /**
     * 手机号绑定微信号
     * @return
     */
    @FormUrlEncoded
    @POST("/api/phone/bindPhone")
    Observable<BaseBean<List>> bindPhone(
            @Field("phone") String phone
            , @Field("code") String code
    );

    /**
     * 获取验证码
     * @return
     */
    @GET("/api/phone/getPhoneCode")
    Observable<BaseBean<List>> getPhoneCode(
            @Query("phone") String phone
            , @Query("code_type") String code_type
    );

    /**
     * 请求扫码登陆
     * @return
     */
    @FormUrlEncoded
    @POST("/api/auth/scan-login")
    Observable<BaseBean<List>> scanLogin(
            @Field("code") String code
    );

    /**
     * 获取用户积分变更记录
     * @return
     */
    @FormUrlEncoded
    @POST("/api/creditChangeLog/getList")
    Observable<BaseBean<GetCreditRecordResp>> getCreditChangeLog(
            @Field("page") int page
    );

    /**
     * Uses a JSON body instead of form fields, so any set of keys can be sent without changing
     * this signature.
     */
    @POST("/api/birCheck/getQuestion")
    Observable<BaseBean<GetQuestionResp>> birthCheckGetQuestion(
            @Body HashMap<String, Object> body
    );

    /**
     * Records a visit under a numeric page_id. Because the parameter is a primitive int, the field
     * is always sent, even when it is 0.
     */
    @FormUrlEncoded
    @POST("/api/stat/point")
    Observable<BaseBean<List>> statPage(
            @Field("page_id") int page_id
    );

    /**
     * Parameterless GET; the literature payload is decoded as GetLiteratureResp.
     */
    @GET("/api/advert/getLiterature")
    Observable<BaseBean<GetLiteratureResp>> getLiterature();

    /**
     * Older home configuration; getHomeConfigNew reads a different path into NewHomeConfigResp,
     * and the two types are not interchangeable.
     */
    @GET("/api/home/config")
    Observable<BaseBean<HomeConfigResp>> getHomeConfig();

    /**
     * Bodiless POST with no parameters that returns a code image description as MiniWxacodeResp.
     */
    @POST("/api/wechat/getMiniWxacode")
    Observable<BaseBean<MiniWxacodeResp>> getMiniWxacode();

    /**
     * The scene string goes in the query string; the same key name is used as a form field by
     * shareStat.
     */
    @GET("/api/wechat/getShareUrl")
    Observable<BaseBean<ShareUrlResp>> getShareUrl(
            @Query("scene") String scene
    );

    /**
     * Bodiless POST; the visitor variants below take no arguments and return their own response
     * types.
     */
    @POST("/api/wechat/getVisitorWechatQrCode")
    Observable<BaseBean<GetVisitorWechatQrCodeResp>> getVisitorWechatQrCode();

    @POST("/api/wechat/getVisitorMiniWxacode")
    Observable<BaseBean<GetVisitorMiniWxacodeResp>> getVisitorMiniWxacode();

    /**
     * Both values go into the query string. from is a primitive int, so it is always present.
     */
    @GET("/api/invite")
    Observable<BaseBean<List>> invite(
            @Query("invite_uid") String invite_uid
            , @Query("from") int from
    );

    /**
     * Bodiless POST with an empty parameter list; the result is decoded as InviteContactResp.
     */
    @POST("/api/contact/invite")
    Observable<BaseBean<InviteContactResp>> inviteContact(
    );

    /**
     * The whole contact set travels as one string field, so the caller must serialize it before
     * the call. Form encoding only escapes the text; it adds no structure.
     */
    @FormUrlEncoded
    @POST("/api/contact/upload")
    Observable<BaseBean<UploadContactResp>> uploadContact(
            @Field("contact_data") String contact_data
    );

    /**
     * Paged listing filtered by order_status. Both values are primitive ints, so both are always
     * sent.
     */
    @GET("/api/order/pending-orders")
    Observable<BaseBean<PenddingOrderResp>> pendingOrders(
            @Query("order_status") int order_status
            , @Query("page") int page
    );

    /**
     * The type query picks which advert set is returned; 0 is sent as-is, not left out.
     */
    @GET("/api/advert/getAdvert")
    Observable<BaseBean<GetAdvertResp>> getAdvert(
            @Query("type") int type
    );

    /**
     * getPopup and getPopupNew hit different paths but both decode into GetPopup2Resp.
     * GetPopupResp is used only by getDestinyPopup.
     */
    @GET("/api/popup")
    Observable<BaseBean<GetPopup2Resp>> getPopup(
    );

    /**
     * Same response type as getPopup; only the path differs.
     */
    @GET("/api/popup-v2")
    Observable<BaseBean<GetPopup2Resp>> getPopupNew(
    );

    /**
     * Asks, for one order_sn and model_type, whether the order can go free. Its result is separate
     * from freeOrderPay, which performs the free payment.
     */
    @FormUrlEncoded
    @POST("/api/order/checkOrderCanFree")
    Observable<BaseBean<CheckOrderCanFreeResp>> checkOrderCanFree(
            @Field("order_sn") String order_sn
            , @Field("model_type") int model_type
    );

    /**
     * The payload is typed Object, so the caller learns success only from the wrapper.
     */
    @FormUrlEncoded
    @POST("/api/order/setOrderRead")
    Observable<BaseBean<Object>> setOrderRead(
            @Field("order_sn") String order_sn
    );

    /**
     * The area string names which part is unlocked; the reply comes back as
     * SelfPortraitUnlockResp.
     */
    @FormUrlEncoded
    @POST("/api/selfPortrait/unlock")
    Observable<BaseBean<SelfPortraitUnlockResp>> selfPortraitUnlock(
            @Field("area") String area
    );
    /**
     * is_read_detail is a primitive int flag, always sent.
     */
    @FormUrlEncoded
    @POST("/api/selfPortrait/getSelfPortrait")
    Observable<BaseBean<GetSelfPortraitResp>> getSelfPortrait(
            @Field("is_read_detail") int is_read_detail
    );

    /**
     * The type field selects which advantage set the server returns.
     */
    @FormUrlEncoded
    @POST("/api/selfPortrait/getAdvantages")
    Observable<BaseBean<GetAdvantageResp>> getAdvantages(
            @Field("type") int type
    );

    /**
     * selfPortraitPayAliPay and selfPortraitPayWeChat post the same three fields to the same path.
     * They differ only in the bean the reply is decoded into. The caller must pick the method that
     * matches the pay_type and pay_channel it sends, or the body is read into the other response
     * type.
     */
    @FormUrlEncoded
    @POST("/api/selfPortraitPay/pay")
    Observable<BaseBean<MemberOrderAliPayResp>> selfPortraitPayAliPay(
            @Field("in_low_price") int in_low_price,
            @Field("pay_type") int pay_type,
            @Field("pay_channel") String pay_channel
    );

    /**
     * Twin of selfPortraitPayAliPay that decodes the same endpoint's reply as
     * MemberOrderWeChatPayResp.
     */
    @FormUrlEncoded
    @POST("/api/selfPortraitPay/pay")
    Observable<BaseBean<MemberOrderWeChatPayResp>> selfPortraitPayWeChat(
            @Field("in_low_price") int in_low_price,
            @Field("pay_type") int pay_type,
            @Field("pay_channel") String pay_channel
    );

    /**
     * time and time_type are passed as strings exactly as given; any formatting is the caller's
     * job.
     */
    @FormUrlEncoded
    @POST("/api/dayShipment/getDayShipment")
    Observable<BaseBean<DayShipmentResp>> getDayShipment(
            @Field("time") String time
            , @Field("time_type") String time_type
    );

    /**
     * Same two fields as getDayShipment, sent to the detail path and decoded into
     * DayShipmentDetailResp.
     */
    @FormUrlEncoded
    @POST("/api/dayShipment/getDayShipmentDetail")
    Observable<BaseBean<DayShipmentDetailResp>> getDayShipmentDetail(
            @Field("time") String time
            , @Field("time_type") String time_type
    );

    /**
     * The Java parameter is content, but it is sent under the form key forcast_content.
     */
    @FormUrlEncoded
    @POST("/api/jiebaParticiples/getwords")
    Observable<BaseBean<GetWordsResp>> getWords(
            @Field("forcast_content") String content
    );

    /**
     * This overload sends current_question_id as a GET query to the next-v3 path. The
     * parameterless getBlindTest below posts to a different path, yet both decode into
     * BlindQuestion.
     */
    @GET("/api/blind-test/next-v3")
    Observable<BaseBean<BlindQuestion>> getBlindTest(
            @Query("current_question_id") int current_question_id
    );

    /**
     * A bodiless POST to the v2 path; it carries no question id, unlike the overload above.
     */
    @POST("/api/blind-test-v2/next")
    Observable<BaseBean<BlindQuestion>> getBlindTest(
    );

    /**
     * Feedback for the GET-based blind test, carrying the question id. is_right is an int flag,
     * not a boolean, so the caller chooses its encoding.
     */
    @FormUrlEncoded
    @POST("/api/blind-test/feedback")
    Observable<BaseBean<List>> bindTestFeedback(
            @Field("current_question_id") int current_question_id
            , @Field("answer_id") int answer_id
            , @Field("is_right") int is_right
    );
    /**
     * The v2 overload drops current_question_id and returns BlindTestFeedbackResp instead of a raw
     * list. Pair it with the v2 getBlindTest.
     */
    @FormUrlEncoded
    @POST("/api/blind-test-v2/feedback")
    Observable<BaseBean<BlindTestFeedbackResp>> bindTestFeedback(
            @Field("answer_id") int answer_id
            , @Field("is_right") int is_right
    );

    /**
     * another_id names the other user whose portrait is requested. It is always sent, because it
     * is a primitive int.
     */
    @FormUrlEncoded
    @POST("/api/characterPortrait_v01/getPortrait")
    Observable<BaseBean<PortraitResp>> getPortrait(
            @Field("another_id") int another_id
    );

    /**
     * Same another_id form field as getPortrait, sent to the day-shipment rank path.
     */
    @FormUrlEncoded
    @POST("/api/dayShipment/getFriendRank")
    Observable<BaseBean<FriendRankResp>> getFriendRank(
            @Field("another_id") int another_id
    );

    /**
     * All three ints are always sent. remark is a String, and Retrofit leaves a null field value
     * out of the form.
     */
    @FormUrlEncoded
    @POST("/api/relationship/updateRelationship")
    Observable<BaseBean<List>>  updateRelationship(
            @Field("other_user_id") int other_user_id
            , @Field("relationship_type") int relationship_type
            , @Field("relationship") int relationship
            , @Field("remark") String remark
    );

    /**
     * Removes the relationship keyed only by other_user_id.
     */
    @FormUrlEncoded
    @POST("/api/relationship/deleteRelationship")
    Observable<BaseBean<List>>  deleteRelationship(
            @Field("other_user_id") int other_user_id
    );

    /**
     * getRelationshipByType and getRelationshipById call the same path. The query key sent, type
     * or other_user_id, decides the request, and each overload decodes into its own response type.
     */
    @GET("/api/relationship/getRelationship")
    Observable<BaseBean<RelationshipResp>>  getRelationshipByType(
            @Query("type") int type
    );



    /**
     * Same path as getRelationshipByType, queried by other_user_id and decoded into
     * RelationshipByIdResp.
     */
    @GET("/api/relationship/getRelationship")
    Observable<BaseBean<RelationshipByIdResp>>  getRelationshipById(
            @Query("other_user_id") int other_user_id
    );

    /**
     * Bodiless POST that returns a count wrapped in PortraitNumResp.
     */
    @POST("/api/relationship/getHasPortraitNum")
    Observable<BaseBean<PortraitNumResp>>  getHasPortraitNum(
    );

    /**
     * Three getHotRecommends overloads share one path: this one sends no query, the next sends
     * refresh and rank, and the third sends cat_name. All decode into a list of HotRecommend.
     */
    @GET("/api/recommend/getHotRecommends")
    Observable<BaseBean<List<HotRecommend>>> getHotRecommends(
    );

    /**
     * refresh and rank are both primitive ints, so both keys are always present, even as 0.
     */
    @GET("/api/recommend/getHotRecommends")
    Observable<BaseBean<List<HotRecommend>>> getHotRecommends(
            @Query("refresh") int refresh
            ,@Query("rank") int rank
    );

    /**
     * A null cat_name is left out of the query string by Retrofit, which makes the request the
     * same as the parameterless overload.
     */
    @GET("/api/recommend/getHotRecommends")
    Observable<BaseBean<List<HotRecommend>>> getHotRecommends(
            @Query("cat_name") String cat_name
    );

    /**
     * A different path from getHotRecommends, with get_all always sent as an int; the payload is
     * the same HotRecommend list type.
     */
    @GET("/api/recommend/getHotRecommendsForH5")
    Observable<BaseBean<List<HotRecommend>>> getAllHotRecommends(
        @Query("get_all") int get_all
    );

    /**
     * Posts the chosen order_type; the reply is decoded as SetDefaultOrderTypeResp.
     */
    @FormUrlEncoded
    @POST("/api/chat/setDefaultOrderType")
    Observable<BaseBean<SetDefaultOrderTypeResp>>  setDefaultOrderType(
            @Field("order_type") int order_type
    );

    /**
     * GET with the order_sn in the query string, decoded into ModelSelectResp.
     */
    @GET("/api/order/model-select-v2")
    Observable<BaseBean<ModelSelectResp>>  modelSelect(
            @Query("order_sn") String order_sn
    );

    /**
     * Bodiless POST with no arguments.
     */
    @POST("/api/order/getTagMiniOrder")
    Observable<BaseBean<TagMiniOrderResp>>  getTagMiniOrder(
    );

    @POST("/api/member/getActionInfo")
    Observable<BaseBean<ActionInfoResp>>  getActionInfo(
    );

    @POST("/api/selfPortrait/getHomePageData")
    Observable<BaseBean<SelfPortraitHomePageResp>>  getAnalyseHomePageData(
    );

    @POST("/api/heart-beat/getShareInfo")
    Observable<BaseBean<HeartBeatGetShareInfoResp>>  heartBeatGetShareInfo(
    );

    /**
     * Without a date this overload posts an empty body. The overload below posts a form with a
     * date field to the same path.
     */
    @POST("/api/day-event/getData")
    Observable<BaseBean<DayEventGetDataResp>>  dayEventGetData(
    );

    /**
     * Retrofit leaves a null date out of the form, so passing null sends an empty form to the same
     * path as the parameterless overload.
     */
    @FormUrlEncoded
    @POST("/api/day-event/getData")
    Observable<BaseBean<DayEventGetDataResp>>  dayEventGetData(
        @Field("date") String date
    );

    /**
     * content and date are both strings; either one is omitted from the form when null.
     */
    @FormUrlEncoded
    @POST("/api/day-event/feedbackNewEvent")
    Observable<BaseBean<List>>  feedbackNewEvent(
            @Field("content") String content
            ,  @Field("date") String date
    );

    /**
     * Marks one event by its int id.
     */
    @FormUrlEncoded
    @POST("/api/day-event/tagEventHappen")
    Observable<BaseBean<List>>  dayEventTagEventHappen(
            @Field("id") int id
    );

    /**
     * Bodiless POSTs for the icon list and the item list; diyDailySave refers to an icon through
     * icon_id.
     */
    @POST("/api/diy-daily/getIconList")
    Observable<BaseBean<DiyDailyGetIconListResp>>  diyDailyGetIconList(
    );

    @POST("/api/diy-daily/getList")
    Observable<BaseBean<DiyDailyGetListResp>>  diyDailyGetList(
    );

    /**
     * id and type are both primitive ints, so both are always sent.
     */
    @FormUrlEncoded
    @POST("/api/diy-daily/signIn")
    Observable<BaseBean<DiyDailySignInResp>>  diyDailySignIn(
            @Field("id") int id
            ,@Field("type") int type
    );

    /**
     * The parameterless overload sends an empty POST. The level overload below sends a form to the
     * same path.
     */
    @POST("/api/task-center/getTaskList")
    Observable<BaseBean<GetTaskListResp>>  getTaskList(
    );

    /**
     * level is a primitive int, so this overload always sends the field; it never falls back to
     * the empty-body form.
     */
    @FormUrlEncoded
    @POST("/api/task-center/getTaskList")
    Observable<BaseBean<GetTaskListResp>>  getTaskList(
        @Field("level") int level
    );

    /**
     * Parameterless GET decoded into NewVersionRewardResp.
     */
    @GET("/api/appVersion/getNewVersionReward")
    Observable<BaseBean<NewVersionRewardResp>>  getNewVersionReward(
    );

    /**
     * Sends the client's version and channel strings as query parameters; either one is left out
     * when null.
     */
    @GET("/api/appVersion/checkApp")
    Observable<BaseBean<AppCheckResp>>  appCheck(
            @Query("version") String version
            , @Query("channel") String channel
    );

    /**
     * Unlike most calls, the payload is a typed list of LevelStatus, not a response bean.
     */
    @POST("/api/task-center/getNowLevel")
    Observable<BaseBean<List<LevelStatus>>>  getNowLevel(
    );

    /**
     * id is a boxed Integer, so passing null leaves the id field out of the form. title and
     * icon_id are sent as given.
     */
    @FormUrlEncoded
    @POST("/api/diy-daily/save")
    Observable<BaseBean<List>>  diyDailySave(
    @Field("id") Integer id,
    @Field("title") String title,
    @Field("icon_id") int icon_id
);

    /**
     * task_name selects which task's upload info is returned.
     */
    @FormUrlEncoded
    @POST("/api/task-center/getUploadTaskInfo")
    Observable<BaseBean<GetUploadTaskInfoResp>>  getUploadTaskInfo(
        @Field("task_name") String task_name
    );

    /**
     * image is sent as a string field, so any image data must be referenced or encoded as text
     * before the call.
     */
    @FormUrlEncoded
    @POST("/api/task-center/uploadTaskImage")
    Observable<BaseBean<List>>  uploadTaskImage(
        @Field("task_name") String task_name,
        @Field("image") String image
    );

    /**
     * image_url and activity_id are both strings, and Retrofit omits them when null.
     */
    @FormUrlEncoded
    @POST("/api/member/upload")
    Observable<BaseBean<UploadPromotionPicResp>>  uploadPromotionPic(
        @Field("image_url") String image_url,
        @Field("activity_id") String activity_id
    );

    /**
     * Deletes one item by id; the same int id key is used by addRecommendToList and
     * changePushOpenStatus.
     */
    @FormUrlEncoded
    @POST("/api/diy-daily/delDaily")
    Observable<BaseBean<List>> diyDailyDelete(
            @Field("id") int id
    );

    /**
     * The map is serialized as the JSON body, so each key becomes an array of SortData objects.
     * The server receives the full order in one request.
     */
    @POST("/api/diy-daily/sortSave")
    Observable<BaseBean<List>> diyDailySortSave(
            @Body Map<String, List<DailyTodoEventActivity.SortData>> map
    );

    /**
     * Copies a recommended item, picked by id, into the user's list.
     */
    @FormUrlEncoded
    @POST("/api/diy-daily/addRecommendToList")
    Observable<BaseBean<List>> addRecommendToList(
            @Field("id") int id
    );

    /**
     * Bodiless POST returning GetRecommendDailyListResp.
     */
    @POST("/api/diy-daily/getRecommendDailyList")
    Observable<BaseBean<GetRecommendDailyListResp>> getRecommendDailyList(
    );

    /**
     * Posts only the id; the server decides the new push status.
     */
    @FormUrlEncoded
    @POST("/api/diy-daily/changePushOpenStatus")
    Observable<BaseBean<List>> changePushOpenStatus(
        @Field("id") int id
    );

    /**
     * Reads the configv3 path into NewHomeConfigResp; the older getHomeConfig reads a different
     * path and type.
     */
    @GET("/api/home/configv3")
    Observable<BaseBean<NewHomeConfigResp>> getHomeConfigNew(
    );

    /**
     * Bodiless POST; the member info and prices come back in MemberInfoAndPriceResp.
     */
    @POST("/api/member/getMemberInfoAndPrice")
    Observable<BaseBean<MemberInfoAndPriceResp>> getMemberInfoAndPrice(
    );

    /**
     * The two member pay calls use separate paths. This one sends only buy_type, while the wechat
     * path also takes pay_channel.
     */
    @FormUrlEncoded
    @POST("/api/memberOrderPay/alipay")
    Observable<BaseBean<MemberOrderAliPayResp>> memberOrderPayAliPay(
           @Field("buy_type") String buy_type
    );

    /**
     * Parameter order is pay_channel then buy_type, the reverse of the field order in some other
     * pay calls.
     */
    @FormUrlEncoded
    @POST("/api/memberOrderPay/wechat")
    Observable<BaseBean<MemberOrderWeChatPayResp>> memberOrderPayWeChat(
            @Field("pay_channel") String pay_channel,
            @Field("buy_type")String buy_type
    );

    /**
     * channel is a primitive int, always sent; scene is omitted when null.
     */
    @FormUrlEncoded
    @POST("/api/share/share-stat")
    Observable<BaseBean<List>>  shareStat(
            @Field("scene") String scene
            ,@Field("channel") int channel
    );

    /**
     * Bodiless POST with no arguments.
     */
    @POST("/api/share/shareRecord")
    Observable<BaseBean<List>>  shareRecord(
    );

    /**
     * Bodiless POST whose reply is decoded as MiniWxShareImageResp.
     */
    @POST("/api/portrait/getShareImage")
    Observable<BaseBean<MiniWxShareImageResp>>  getShareImage(
    );

    /**
     * The answer travels as one string field tied to the order_sn.
     */
    @FormUrlEncoded
    @POST("/api/order/answer")
    Observable<BaseBean<List>>  orderAnswer(
            @Field("order_sn") String order_sn
            , @Field("answer") String answer
    );

    /**
     * Parameterless GET returning the wallet state in WalletResp.
     */
    @GET("/api/withdraw")
    Observable<BaseBean<WalletResp>>   getWallet(
    );

    /**
     * Paged listing; page is always sent as an int.
     */
    @GET("/api/withdraw/list")
    Observable<BaseBean<WithdrawRecordResp>>   getWithdrawRecord(
            @Query("page") int page
    );

    /**
     * amount is a primitive int, so it is always sent in whatever unit the caller uses, with no
     * conversion here.
     */
    @FormUrlEncoded
    @POST("/api/withdraw/create")
    Observable<BaseBean<List>>   myWalletWithdraw(
            @Field("account") String account
            , @Field("real_name") String real_name
            , @Field("amount") int amount
    );

    /**
     * Bodiless POST; the reply type is LetterHasReadResp.
     */
    @POST("/api/melancholy/hasNotRead")
    Observable<BaseBean<LetterHasReadResp>>   letterHasRead(
    );

    /**
     * The Java parameter is named page, but its value is sent under the form key root_id.
     */
    @FormUrlEncoded
    @POST("/api/melancholy/getContentList")
    Observable<BaseBean<GetLetterListResp>> getLetterList(
            @Field("root_id") int page
    );

    /**
     * id and root_id are boxed Integers, so either one can be passed as null and left out of the
     * form. sent is a primitive int, always present.
     */
    @FormUrlEncoded
    @POST("/api/melancholy/createOrUpdate")
    Observable<BaseBean<List>> createOrUpdateLetter(
            @Field("id") Integer id,
            @Field("root_id") Integer root_id,
            @Field("content") String content
        , @Field("sent") int sent
    );

    /**
     * cleverBagPayAliPay and cleverBagPayWeChat post identical fields to one path and differ only
     * in the reply bean. The caller must choose the one that matches the pay_type and pay_channel
     * it sends.
     */
    @FormUrlEncoded
    @POST("/api/melancholy/order/pay")
    Observable<BaseBean<MemberOrderAliPayResp>> cleverBagPayAliPay(
            @Field("pay_type") int pay_type,
            @Field("pay_channel") String pay_channel
    );

    /**
     * Twin of cleverBagPayAliPay that reads the reply as MemberOrderWeChatPayResp.
     */
    @FormUrlEncoded
    @POST("/api/melancholy/order/pay")
    Observable<BaseBean<MemberOrderWeChatPayResp>> cleverBagPayWeChat(
            @Field("pay_type") int pay_type,
            @Field("pay_channel") String pay_channel
    );

    /**
     * event, value and channel are all primitive ints, so every click log carries all three.
     */
    @FormUrlEncoded
    @POST("/api/promotionStat/clickLog")
    Observable<BaseBean<List>>  clickLog(
            @Field("event") int event,
            @Field("value") int value,
            @Field("channel") int channel
    );

    /**
     * Parameterless GET for the saved draft.
     */
    @GET("/api/melancholy/draft")
    Observable<BaseBean<GetCleverBagDraftResp>>  getCleverBagDraft(
    );

    /**
     * postagePayAliPay and postagePayWeChat share this path and these four fields. The reply bean
     * is the only difference, and it must match the pay_type and pay_channel sent.
     */
    @FormUrlEncoded
    @POST("/api/marriage-project/pay")
    Observable<BaseBean<MemberOrderAliPayResp>> postagePayAliPay(
            @Field("order_type") int order_type,
            @Field("delivery_check_id") int delivery_check_id,
            @Field("pay_type") int pay_type,
            @Field("pay_channel") String pay_channel
    );

    /**
     * Same request as postagePayAliPay, decoded into MemberOrderWeChatPayResp.
     */
    @FormUrlEncoded
    @POST("/api/marriage-project/pay")
    Observable<BaseBean<MemberOrderWeChatPayResp>> postagePayWeChat(
            @Field("order_type") int order_type,
            @Field("delivery_check_id") int delivery_check_id,
            @Field("pay_type") int pay_type,
            @Field("pay_channel") String pay_channel
    );

    /**
     * Sends a single code string as a form field.
     */
    @FormUrlEncoded
    @POST("/api/identity-code/restoreByCode")
    Observable<BaseBean<List>>  restoreByCode(
            @Field("code") String code
    );

    //获取话题列表
    @FormUrlEncoded
    @POST("/api/quotes-center/getQuotesList")
    Observable<BaseBean<GetQuotesResp>> getQuotesList(
            @Field("page") int page
            , @Field("type") String type
    );

    /**
     * Sends only the quote id; the server applies the bookmark change for it.
     */
    @FormUrlEncoded
    @POST("/api/quotes-center/bookmarks")
    Observable<BaseBean<List>> quoteBookmark(
            @Field("id") int id
    );

    //按国家区号获取地区信息
    @FormUrlEncoded
    @POST("/api/app/getDistrictInfoByCountry")
    Observable<BaseBean<List>> getDistrictInfoByCountry(
            @Field("inter_code") String inter_code
    );

    //获取首页地址
    @GET("/api/app/getHomeUrl")
    Observable<BaseBean<GetHomeUrl>> getHomeUrl(
    );

    //方向列表
    @POST("/api/direction/getList")
    Observable<BaseBean<DirectionListResp>> directionGetList(
    );


    //添加一个方向
    @FormUrlEncoded
    @POST("/api/direction/add")
    Observable<BaseBean<DirectionAddResp>> directionAdd(
            @Field("content") String content
    );

    //详情
    @FormUrlEncoded
    @POST("/api/direction/getInfo")
    Observable<BaseBean<DirectionGetInfoResp>> directionGetInfo(
            @Field("id") int id
    );

    //标记一个方向已完成（已处理）
    @FormUrlEncoded
    @POST("/api/direction/complete")
    Observable<BaseBean<List>> directionComplete(
            @Field("id") int id
    );

    //获取方向二维码
    @FormUrlEncoded
    @POST("/api/direction/getQrcodeById")
    Observable<BaseBean<DirectionGetQrcodeResp>> directionGetQrcodeById(
            @Field("id") int id
    );

    /**
     * Bodiless POST with no arguments.
     */
    @POST("/api/direction/getGDset")
    Observable<BaseBean<GetGDsetResp>> getGDset(
    );

    //增删改合集
    @FormUrlEncoded
    @POST("/api/time-manage/save")
    Observable<BaseBean<List>> timeManageSave(
            @FieldMap Map<String, Object> map
    );

    //删除
    @FormUrlEncoded
    @POST("/api/time-manage/del")
    Observable<BaseBean<List>> timeManageDelete(
            @Field("id") int id
    );

    //获取列表
    @FormUrlEncoded
    @POST("/api/time-manage/getList")
    Observable<BaseBean<TimeManageGetListResp>> timeManageGetList(
            @Field("user_id") Integer user_id
    );

    //以下是详情
    @FormUrlEncoded
    @POST("/api/time-manage/getExampleTimeList")
    Observable<BaseBean<TimeManageGetListResp>> getExampleTimeList(
            @Field("sample_id") int sample_id
    );


    //以下是列表
    @FormUrlEncoded
    @POST("/api/time-manage/getExampleList")
    Observable<BaseBean<List<GetExampleListData>>> getExampleList(
            @Field("is_focus") int is_focus
    );

    //关注这个人
    @FormUrlEncoded
    @POST("/api/time-manage/focusPeople")
    Observable<BaseBean<List>> focusPeople(
            @Field("sample_id") int sample_id
    );

    //获取目标列表
    @POST("/api/time-manage/getGoalList")
    Observable<BaseBean<TimeManageGetGoalListResp>> getGoalList(
    );

    //主题查二维码
    @FormUrlEncoded
    @POST("/api/time-manage/getQrcodeByTheme")
    Observable<BaseBean<TimeManagerQRCodeResp>> getQrcodeByTheme(
            @Field("the_theme") int the_theme
            , @Field("sample_id") Integer sample_id
            , @Field("gowhere") int gowhere
    );

    //保存主题
    @FormUrlEncoded
    @POST("/api/time-manage/saveTheme")
    Observable<BaseBean<List>> saveTheme(
            @Field("the_theme") int the_theme
    );
    //保存目标
    @FormUrlEncoded
    @POST("/api/time-manage/saveGoal")
    Observable<BaseBean<List>> saveGoal(
            @Field("content") String content
            , @Field("image") String image
    );

    /**
     * type is always sent. other_id is a boxed Integer, so null drops it from the form.
     */
    @FormUrlEncoded
    @POST("/api/zeri-kits/getTimeList")
    Observable<BaseBean<GetZeriKitTimeListResp>> getTimeListZeri(
            @Field("type") int type, @Field("other_id") Integer other_id
    );

    /**
     * reward_key selects the delivery record; the same key goes to saveDeliveryInfo and
     * setDeliveryReceive.
     */
    @FormUrlEncoded
    @POST("/api/task-center/getDeliveryInfo")
    Observable<BaseBean<GetDeliveryInfoResp>> getDeliveryInfo(
            @Field("reward_key") String reward_key
    );

    /**
     * Sends the full delivery form; any null string field is left out by Retrofit.
     */
    @FormUrlEncoded
    @POST("/api/task-center/saveDeliveryInfo")
    Observable<BaseBean<List>> saveDeliveryInfo(
            @Field("reward_key") String reward_key
            ,@Field("name") String name
            ,@Field("phone") String phone
            ,@Field("city") String city
            ,@Field("address") String address
    );

    /**
     * Posts to the same saveDeliveryInfo path, but sends only tag_receive and reward_key instead
     * of the address fields.
     */
    @FormUrlEncoded
    @POST("/api/task-center/saveDeliveryInfo")
    Observable<BaseBean<List>> setDeliveryReceive(
            @Field("tag_receive") int tag_receive
            ,@Field("reward_key") String reward_key
    );

    /**
     * The payload is the nested BabyInfo type of GetBabyAnalyseResp, not a bean of its own.
     */
    @POST("/api/baby/getAppMissingOutBabyId")
    Observable<BaseBean<GetBabyAnalyseResp.BabyInfo>> getAppMissingOutBabyId(
    );

    /**
     * baby_id goes in the query string of a GET.
     */
    @GET("/api/baby-commissions/summary")
    Observable<BaseBean<GetBabyCommissionsResp>> getBabyCommissions(
            @Query("baby_id") int baby_id
    );

    /**
     * The reply is decoded into RelationshipResp, the same type getRelationshipByType uses.
     */
    @GET("/api/baby-commissions")
    Observable<BaseBean<RelationshipResp>> getBabyCommissionsRelation(
            @Query("id") int id
        , @Query("type") int type
    );

    /**
     * getBabyAnalyse and getBabyAnalyse2 send the same request. This one decodes the reply into
     * GetBabyAnalyseResp.
     */
    @FormUrlEncoded
    @POST("/api/babyAnalyse/getBabyAnalyse")
    Observable<BaseBean<GetBabyAnalyseResp>> getBabyAnalyse(
            @Field("baby_id") int baby_id
    );

    /**
     * Decodes the same response into a HashMap, so callers can read keys by name without the bean.
     */
    @FormUrlEncoded
    @POST("/api/babyAnalyse/getBabyAnalyse")
    Observable<BaseBean<HashMap<String,Object>>> getBabyAnalyse2(
            @Field("baby_id") int baby_id
    );

    /**
     * babyAnalysePayAliPay and babyAnalysePayWeChat post the same five fields to one path and
     * differ only in the reply bean. The caller must pick the method that matches the pay_type and
     * pay_channel it sends.
     */
    @FormUrlEncoded
    @POST("/api/babyAnalysePay/pay")
    Observable<BaseBean<MemberOrderAliPayResp>> babyAnalysePayAliPay(
            @Field("baby_id") int baby_id,
            @Field("type") int type,
            @Field("in_low_price") int in_low_price,
            @Field("pay_type") int pay_type,
            @Field("pay_channel") String pay_channel
    );

    /**
     * Twin of babyAnalysePayAliPay that decodes the reply as MemberOrderWeChatPayResp.
     */
    @FormUrlEncoded
    @POST("/api/babyAnalysePay/pay")
    Observable<BaseBean<MemberOrderWeChatPayResp>> babyAnalysePayWeChat(
            @Field("baby_id") int baby_id,
            @Field("type") int type,
            @Field("in_low_price") int in_low_price,
            @Field("pay_type") int pay_type,
            @Field("pay_channel") String pay_channel
    );

    /**
     * title and keykey are strings that Retrofit omits when null; baby_id is always sent.
     */
    @FormUrlEncoded
    @POST("/api/babyAnalyse/setHasRead")
    Observable<BaseBean<List>> setHasRead(
            @Field("baby_id") int baby_id,
            @Field("title") String title,
            @Field("keykey") String keykey
    );

    /**
     * Parameterless GET decoded into DateShareResp.
     */
    @GET("/api/appointments/share")
    Observable<BaseBean<DateShareResp>> dateShare(
    );

    /**
     * user_id is a query parameter of a GET.
     */
    @GET("/api/appointments/getInfo")
    Observable<BaseBean<DateObjectProfileResp>> getDateObjectProfile(
            @Query("user_id") int user_id
    );

    /**
     * The order of the POST and FormUrlEncoded annotations does not matter to Retrofit.
     */
    @POST("/api/baby/del-baby")
    @FormUrlEncoded
    Observable<BaseBean<List>> babyDelete(
            @Field("baby_id") int baby_id
    );

    /**
     * The baby is picked by the query key id, not baby_id.
     */
    @GET("/api/baby/share")
    Observable<BaseBean<BabyShareInfoResp>> getBabyShareInfo(
            @Query("id") int id
    );

    /**
     * All three ints are always sent.
     */
    @FormUrlEncoded
    @POST("/api/baby/connect-family")
    Observable<BaseBean<List>> connectFamily(
            @Field("baby_id") int baby_id
        , @Field("family_uid") int family_uid
        , @Field("type") int type
    );

    /**
     * Like connectFamily but without type; both identify the baby and the family member by int
     * ids.
     */
    @FormUrlEncoded
    @POST("/api/baby/share-to-family")
    Observable<BaseBean<List>> shareFamily(
            @Field("baby_id") int baby_id
        , @Field("family_uid") int family_uid
    );

    /**
     * dateTest and getDateObject share the appointments path. The POST sends a JSON map and
     * returns DateTestResp; the GET lists DateObject entries.
     */
    @POST("/api/appointments")
    Observable<BaseBean<DateTestResp>> dateTest(
            @Body HashMap<String, Object> body);

    /**
     * GET on the same path as dateTest; the payload is a typed list.
     */
    @GET("/api/appointments")
    Observable<BaseBean<List<DateObject>>> getDateObject(
    );

    /**
     * This overload sends form fields. The boxed id and gender, like the strings, are left out
     * when null, so only non-null values reach the server.
     */
    @FormUrlEncoded
    @POST("/api/baby/save-info")
    Observable<BaseBean<BabySaveInfoResp>> babySaveInfo(
            @Field("id") Integer id,
            @Field("birthday") String birthday,
            @Field("gender") Integer gender,
            @Field("avatar") String avatar,
            @Field("name") String name,
            @Field("birthplace") String birthplace
    );

    /**
     * Same path as the form overload, but the map is serialized as a JSON body, so the wire format
     * depends on which overload is called.
     */
    @POST("/api/baby/save-info")
    Observable<BaseBean<BabySaveInfoResp>> babySaveInfo(
            @Body HashMap<String, Object> body
    );

    /**
     * The only caller of GetPopupResp; the other popup endpoints use GetPopup2Resp.
     */
    @POST("/api/destiny/getPopup")
    Observable<BaseBean<GetPopupResp>> getDestinyPopup(
    );

    /**
     * Same path as the int-based getNextAction, but it sends order_sn and btn_type instead of
     * test_count and right_rate. Each boxed or string argument passed as null is dropped from the
     * query string.
     */
    @GET("/api/chat/getNextActionV3_1")
    Observable<BaseBean<GetNextActionResp>> getNextAction(
            @Query("current_action") Integer current_action,
            @Query("order_sn") String order_sn,
            @Query("btn_type") Integer btn_type
    );

}
