/*
 * Runs a server-driven chat in which each user answer is echoed as a right bubble, sent as
 * feedback, and answered with the next action to show. History pages from the presenter are
 * prepended to chatRecords, and on the first page the launch extras pick the opening move. Each
 * next-action reply drips its log messages into the list one per second and then builds option
 * footers from its buttons. Taps on footers or option records set currentBtn and nextActionResp,
 * open a picker, order step or other screen, and end in feedback that leads to the next request.
 * Model choices also arrive as EventBus events and rejoin the loop.
 */
package com.ixronix.prophecy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.flyco.roundview.RoundRelativeLayout;
import com.ixronix.common.bean.AppConfigBean;
import com.ixronix.common.bean.ModelBean;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.base.BaseActivity;
import com.ixronix.prophecy.base.MyApp;
import com.ixronix.prophecy.http.HttpConnect;
import com.ixronix.prophecy.http.HttpSubscriber;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.Button;
import com.ixronix.prophecy.http.bean.ChatKt;
import com.ixronix.prophecy.http.bean.ChatLogResp;
import com.ixronix.prophecy.http.bean.ChatRecord;
import com.ixronix.prophecy.http.bean.CheckOrderCanFreeResp;
import com.ixronix.prophecy.http.bean.CreateRecommendOrderResp;
import com.ixronix.prophecy.http.bean.GetNextActionResp;
import com.ixronix.prophecy.http.bean.GetTodayAnswer;
import com.ixronix.prophecy.http.bean.HotRecommend;
import com.ixronix.prophecy.http.bean.OrderConfirmResp;
import com.ixronix.prophecy.http.bean.OrderModelSelEvent;
import com.ixronix.prophecy.http.bean.OrderUpgradeResp;
import com.ixronix.prophecy.http.bean.ProphecyResult;
import com.ixronix.prophecy.http.bean.UpdateProfileEvent;
import com.ixronix.prophecy.http.bean.UserProfileResp;
import com.ixronix.prophecy.ui.contract.ChatbotContract;
import com.ixronix.prophecy.ui.presenter.ChatbotPresenter;
import com.ixronix.prophecy.utils.CommonUtils;
import com.ixronix.prophecy.utils.CommonUtilsKt;
import com.ixronix.prophecy.utils.DensityUtil;
import com.ixronix.prophecy.utils.GlideUtil;
import com.ixronix.prophecy.utils.ListUtil;
import com.ixronix.prophecy.utils.ProphecyModelUtil;
import com.ixronix.prophecy.utils.RVUtils;
import com.ixronix.prophecy.utils.ScreenUtil;
import com.ixronix.prophecy.utils.TimeUtils;
import com.ixronix.prophecy.utils.ToastShow;
import com.ixronix.prophecy.utils.ViewUtils;
import com.ixronix.prophecy.view.GenderSelectDialog;
import com.ixronix.prophecy.view.ResultShareView2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import jsc.kit.wheel.dialog.CityPickerWheelDialog;
import jsc.kit.wheel.dialog.DateTimeWheelDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shared mutable state drives every step: nextActionResp holds the action, test id and order
 * number that feedback calls reuse, and currentBtn holds the last option the user picked. Most
 * handlers read both when they fire rather than when they are created, so each path sets them
 * before opening a dialog.
 */
public class ChatbotActivity extends BaseActivity<ChatbotPresenter> implements ChatbotContract.View {
    /**
     * Duration in milliseconds passed to setDuration for the left-bubble entrance animation in the
     * adapter.
     */
    static int DURATION = 500;
    private static final int TIME = 500;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout   refreshlayout;
    @BindView(R.id.recyclerview)
    RecyclerView         recyclerview;
    @BindView(R.id.ll_input)
    LinearLayout         llInput;
    @BindView(R.id.iv_back)
    ImageView            ivBack;
    @BindView(R.id.rl_input)
    RoundRelativeLayout  rlInput;
    @BindView(R.id.iv_model_level)
    ImageView            ivModelLevel;
    @BindView(R.id.tv_model_level)
    TextView             tvModelLevel;
    @BindView(R.id.rl_model_level)
    RoundRelativeLayout  rlModelLevel;

    /**
     * Renders chatRecords. A header view sits at adapter position 0, so the last chat record is at
     * adapter position chatRecords.size(), which is why scroll calls use that value.
     */
    MultiDelegateAdapter adapter;

    String chatRecordBirthday;

    /**
     * Button type sent with the birthday answer; it is set before showBirthdayDialog because the
     * dialog's confirm callback reads it when the date is picked, not when the dialog is built.
     */
    int birthdayBtnType;
    /**
     * Last page of history received; its to and total values decide when pull-to-refresh is turned
     * off.
     */
    private ChatLogResp    chatLogResp;
    /**
     * Current server step. Its next action, test id and order number are reused by nearly every
     * feedback call, and option records rewrite its action and order number when they are bound or
     * tapped, so it stays null only until the first reply or binding.
     */
    GetNextActionResp nextActionResp;

    /**
     * Extras from startFromDailyQuestion; a testId above 0 makes the first page echo this answer
     * and rating, and nextAction is the action used for that echo and for the request that follows
     * it.
     */
    private String answer;
    private int testId;
    private int isRight;
    private int nextAction;
    /**
     * Set by startSelf(context, true) and startFromCardView; the first page then opens with a
     * recalibration message, and chatFeedbackResp runs a one-time follow-up guarded by
     * modifyInfoHasProcess.
     */
    private boolean modifyInfo;
    private boolean fromHome;
    /**
     * Optional bundle passed by the factories under the key data; its keys fromProphecyResult,
     * fromCardView, question and hotRecommend select the opening branch in responseCallback.
     */
    private Bundle extraData;

    //客户端是否发生用退出
    private boolean finish;
    /**
     * Makes the modifyInfo follow-up in chatFeedbackResp run once; after it is set, later feedback
     * replies take the normal next-action path. The finish flag declared above it is set by gender
     * records and by option types 25 and 26, and makes chatFeedbackResp close the screen.
     */
    private boolean modifyInfoHasProcess;

    /**
     * When true, the back arrow on the last bubble or option may be shown; computed once in
     * initView from fromHome, modifyInfo and extraData.
     */
    private boolean canExit;

    /**
     * Backing list of the chat adapter. Older pages are inserted at index 0, new messages are
     * appended, and handleButtonClick removes answered option groups; every change is followed by
     * an adapter notify call.
     */
    ArrayList<ChatRecord> chatRecords = new ArrayList<>();
    /**
     * Queue of log messages still to be dripped into chatRecords by the runnable posted in
     * getNextActionResp; cleared and refilled by each new next-action reply.
     */
    List<ChatRecord>      logs        = new ArrayList<>();
    private Runnable      dripRunnable;
    /**
     * History page number; starts at 1, and page 1 is the only one that runs the opening logic in
     * responseCallback.
     */
    private int                   page       = 1;
    /**
     * Built lazily and kept for the activity's lifetime, so later calls reuse one instance of each
     * picker.
     */
    private CityPickerWheelDialog birthPlaceDialog;
    private DateTimeWheelDialog   birthdayDialog;
    /**
     * Result of createRecommendOrder; its order number is sent with the recommendation question
     * and with the next-action request that follows.
     */
    private CreateRecommendOrderResp createRecommendOrderResp;

    /**
     * Option the user last chose. Its id, type and data record feed feedback calls and
     * handleButtonClick, so callers set it before processButtonClick or any picker that reads it.
     */
    private Button          currentBtn;
    private int             prevAction;
    /**
     * Config delivered by getAppConfigResp; showBirthPlaceDialog reads its district list, so that
     * dialog needs this reply to have arrived first.
     */
    private AppConfigBean          appConfigBean;
    private GenderSelectDialog     genderSelectDialog;
    private int                    mGender;
    /**
     * Text of every dripped bot message with literal backslash-n pairs turned into line breaks;
     * only appended to in this class.
     */
    private ArrayList<String>      replies    = new ArrayList<>();
    private ArrayList<HotRecommend>recomends  = new ArrayList<>();
    /**
     * Hot recommendations delivered by getHotRecommendResp and rendered by setupHotQuestionView.
     */
    private List<HotRecommend>     hotRecommend;
    /**
     * Share target chosen in the result card's share popup, read once the share image is ready.
     */
    private SHARE_MEDIA            selectedMedia;
    /**
     * Model label as type:desc from the last checkOrderCanFree reply; the action 10000 event
     * echoes it, while onResume and the OrderModelSelEvent handler clear it.
     */
    private String                 currentModelInfo;
    private HotRecommend           hot;

    /**
     * Launch after a daily question. onCreate reads these extras under the same keys, and a testId
     * above 0 also marks the screen as opened from home, which allows the back arrow.
     */
    public static void startFromDailyQuestion(Context context, String answer, int testId, int isRight, int nextAction) {
        Intent intent = new Intent(context, ChatbotActivity.class);
        intent.putExtra("answer", answer);
        intent.putExtra("testId", testId);
        intent.putExtra("isRight", isRight);
        intent.putExtra("nextAction", nextAction);
        context.startActivity(intent);
    }

    /**
     * Launch after a prophecy result; the level chooses both the echoed model text and the button
     * type in responseCallback, for example level 3 sends button type 41.
     */
    public static void startFromProphecyResult(Context context, String orderSn, int level) {
        Intent intent = new Intent(context, ChatbotActivity.class);
        Bundle data = new Bundle();
        data.putBoolean("fromProphecyResult", true);
        data.putString("orderSn", orderSn);
        data.putInt("level", level);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    /**
     * modifyInfo true opens the chat with the recalibration prompt instead of a plain next-action
     * request.
     */
    public static void startSelf(Context context, boolean modifyInfo) {
        Intent intent = new Intent(context, ChatbotActivity.class);
        intent.putExtra("modifyInfo", modifyInfo);
        context.startActivity(intent);
    }

    /**
     * Combines modifyInfo with a card-view bundle: the first echo becomes the recalibration text,
     * and the later follow-up asks for action 400 with count and rate.
     */
    public static void startFromCardView(Context context, int count, int rate) {
        Intent intent = new Intent(context, ChatbotActivity.class);
        intent.putExtra("modifyInfo", true);
        Bundle extras = new Bundle();
        extras.putBoolean("fromCardView", true);
        extras.putInt("count", count);
        extras.putInt("rate", rate);
        intent.putExtra("data", extras);
        context.startActivity(intent);
    }

    public static void startSelf(Context context) {
        context.startActivity(new Intent(context, ChatbotActivity.class));
    }

    /**
     * fromHome only affects canExit, which lets the final bubble or option show a back arrow.
     */
    public static void startSelfFromHome(Context context) {
        Intent intent = new Intent(context, ChatbotActivity.class);
        intent.putExtra("fromHome", true);
        context.startActivity(intent);
    }

    /**
     * The question is stored under the key question, which responseCallback echoes and sends as
     * action 100 with the recommendation's order number.
     */
    public static void startFromQuestionInput(Context context, HotRecommend hotRecommend) {
        Intent intent = new Intent(context, ChatbotActivity.class);
        Bundle data = new Bundle();
        data.putSerializable("question", hotRecommend);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    /**
     * Passes any bundle through as data; this is the only factory here that can supply the
     * hotRecommend key responseCallback checks.
     */
    public static void startSelf(Context context, Bundle data) {
        Intent intent = new Intent(context, ChatbotActivity.class);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    /**
     * Copies the launch extras into fields before super.onCreate, so they are already set whenever
     * initView and the history callbacks read them. Missing extras fall back to null, 0 or false,
     * and a testId above 0 forces fromHome to true.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (getIntent() != null) {
            answer = getIntent().getStringExtra("answer");
            testId = getIntent().getIntExtra("testId", 0);
            isRight = getIntent().getIntExtra("isRight", 0);
            nextAction = getIntent().getIntExtra("nextAction", 0);

            modifyInfo = getIntent().getBooleanExtra("modifyInfo", false);

            fromHome = getIntent().getBooleanExtra("fromHome", false);
            extraData = getIntent().getBundleExtra("data");
        }
        if (testId > 0) {
            fromHome = true;
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_chatbot;
    }

    // The back key is ignored on this screen
    @Override
    public void onBackPressed() {}

    /**
     * Pull-to-refresh loads the next older page; responseCallback inserts it ahead of the current
     * records. page is incremented before the request is made.
     */
    private void refresh() {
        page++;
        mPresenter.getChatLogs(page);
    }

    /**
     * Sets up the list, starts the history and config requests, and binds the model-level badge.
     * The adapter is handed chatRecords itself, and the class mutates that list and then calls
     * notify. canExit is true when the screen came from home, from a modify-info request, or with
     * any data bundle.
     */
    @Override
    protected void initView() {
        showLoading();
        mPresenter.attachView(this, this);
        RVUtils.setLinearLayout(recyclerview, this);
        adapter = new MultiDelegateAdapter();
        refreshlayout.setEnableLoadMore(false);
        refreshlayout.setOnRefreshListener(refreshLayout -> refresh());

        adapter.setNewData(chatRecords);
        View headView = LayoutInflater.from(this).inflate(R.layout.chat_list_header, recyclerview, false);
        adapter.setHeaderView(headView);
        recyclerview.setAdapter(adapter);

        mPresenter.getChatLogs(page);
        mPresenter.getAppConfig();

        if (fromHome || modifyInfo || extraData != null) {
            canExit = true;
        } else {
            canExit = false;
        }

        updateQuestionInputView(false);
        updateModelInfo();

        // Tapping the badge asks the server to switch to the next level, and updates the local
        // user and badge only once the request succeeds. getNextModelLevel is called again in the
        // response and returns the same value, because its argument is computed before the local
        // default is changed.
        rlModelLevel.setOnClickListener(v -> {
            mPresenter.addSubscription(HttpConnect.INSTANCE.setDefaultOrderType(getNextModelLevel())
                    .subscribe(new ModelLevelSubscriber(this, pContext)));
        });
    }

    /**
     * Toggles the bottom question bar. When shown, the list gets an 86dp bottom margin to clear
     * it, tapping the bar opens the question input screen and closes this one, and the list
     * scrolls to its last record; when hidden, the margin drops to 30dp.
     */
    private void updateQuestionInputView(boolean showInputText) {
        if (showInputText) {
            llInput.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) refreshlayout.getLayoutParams();
            layoutParams.bottomMargin = DensityUtil.dp2px(86);
            refreshlayout.setLayoutParams(layoutParams);
            rlInput.setOnClickListener(v -> {
                ProphecyQuestionInputActivity.startSelf(this, 2, -1, "", -1, "", false);
                finish();
            });
            ivBack.setOnClickListener(v -> finish());
            recyclerview.scrollToPosition(chatRecords.size());
            adapter.notifyItemChanged(chatRecords.size());
        } else {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) refreshlayout.getLayoutParams();
            layoutParams.bottomMargin = DensityUtil.dp2px(30);
            refreshlayout.setLayoutParams(layoutParams);
            llInput.setVisibility(View.GONE);
        }
    }

    /**
     * Cycles the default order type 1, 2, 3 and back to 1; for example a stored 3 gives 4, which
     * wraps to 1, and a stored 0 gives 1.
     */
    final int getNextModelLevel() {
        int type = MyApp.getUser_2().getDefault_order_type() + 1;
        if (type > 3) {
            type = 1;
        }
        return type;
    }

    /**
     * Shows the badge for the stored default order type; values outside 1 to 3 leave the badge as
     * it was.
     */
    final void updateModelInfo() {
        int type = MyApp.getUser_2().getDefault_order_type();
        // 1:基础, 2:中级, 3:高级
        if (type == 1) {
            rlModelLevel.getDelegate()
                    .setStrokeColor(0xFFA4BAE6);
            ivModelLevel.setImageResource(R.drawable.ic_model_level1);
            tvModelLevel.setText("基础");
        } else if (type == 2) {
            rlModelLevel.getDelegate()
                    .setStrokeColor(0xFFC0D5EC);
            ivModelLevel.setImageResource(R.drawable.ic_model_level2);
            tvModelLevel.setText("中级");
        } else if (type == 3) {
            rlModelLevel.getDelegate()
                    .setStrokeColor(0xFFBF9CBF);
            ivModelLevel.setImageResource(R.drawable.ic_model_level3);
            tvModelLevel.setText("高级");
        }
    }

    /**
     * Fills a result card's nested list with one row per result line.
     */
    private void setupResult(RecyclerView recyclerView, List<String> value) {
        RVUtils.setLinearLayout(recyclerView, pContext);
        recyclerView.setAdapter(new Adapter(R.layout.item_chatbot_prophecy_result_text, value));
    }

    /**
     * Builds an off-screen share image for a prophecy result and shares it once drawn. The
     * progress indicator stays up until the bitmap listener fires; image creation is posted one
     * second later on the list, and the share runs on the UI thread with the medium picked in the
     * popup.
     */
    private void createResultView(ProphecyResult result) {
        showProgress();
        ResultShareView2 view = new ResultShareView2(this);
        view.setQuestion(result.getContent());
        view.setAnswer(result.getResult());
        view.setTips(result.getChicken_soup());
        view.setQRCodeContent(MyApp.getDownloadShareUrl());
        view.setListener(bitmap -> {
            hideProgress();
            runOnUiThread(() -> CommonUtilsKt.INSTANCE.imageShare(ChatbotActivity.this, bitmap, selectedMedia, null));
        });
        recyclerview.postDelayed(view::createImage, 1000);
    }

    /**
     * Joins the lines with a newline after each and then drops the final newline; for example a
     * and b give a\nb\n and then a\nb. An empty list gives an empty string, since lastIndexOf
     * returns -1 and nothing is cut.
     */
    private String flatString(List<String> result) {
        String text = "";
        for (String s : result) {
            text += s;
            text += "\n";
        }

        if (text.lastIndexOf('\n') > 0) {
            text = text.substring(0, text.length() - 1);
        }

        return text;
    }

    /**
     * Removes the tapped option record and the option records grouped with it, so an answered
     * group disappears. Starting from currentBtn's data record, found with indexOf and so by
     * equals, it walks forward and then backward while records have chat type 2, collecting them.
     * Records of button type 40 are skipped and stay, and the tapped record itself stays when its
     * type is 40. Example: bot, A, B of type 40, C, bot, with C tapped, removes A and C and keeps
     * B.
     */
    private void handleButtonClick() {
        List<ChatRecord> list = new ArrayList<>();
        if (currentBtn == null) {
            return;
        }
        ChatRecord data = currentBtn.getData();
        if (data == null) {
            return;
        }
        int indexChild = chatRecords.indexOf(data);
        if (indexChild < 0) {
            return;
        }
        if (data != null) {
            if (data.getBtn_type() != 40) {
                list.add(data);
            }

            int index = chatRecords.indexOf(data);
            if (index < 0) {
                return;
            }
            if (index < (chatRecords.size() - 1)) {

                for (int i = index + 1; i < chatRecords.size(); i++) {
                    ChatRecord record = chatRecords.get(i);
                    // A record whose button id and type are both 0, or any record not of chat type
                    // 2, ends the group on this side.
                    if ((record.getBtn_id() == 0 && record.getBtn_type() == 0) || record.getChat_type() != 2) {
                        break;
                    }
                    if (record.getBtn_type() == 40) {
                        continue;
                    }
                    list.add(record);
                }
            }

            if (index > 0) {
                for (int i = index - 1; i >= 0; i--) {
                    ChatRecord record = chatRecords.get(i);
                    if ((record.getBtn_id() == 0 && record.getBtn_type() == 0) || record.getChat_type() != 2) {
                        break;
                    }
                    if (record.getBtn_type() == 40) {
                        continue;
                    }
                    list.add(record);
                }
            }
        }

        // removeAll matches by equals, so any equal record elsewhere in the list goes too.
        chatRecords.removeAll(list);

        adapter.notifyDataSetChanged();

    }

    private void setAnimation(View view) {
        AnimationUtils.loadAnimation(this, R.anim.push_bottom_in);
    }

    /**
     * Handles one page of history. Records are inserted at index 0 because each page is older than
     * what is already shown, and refresh is disabled once the page end reaches the total. Only
     * page 1 then decides how the conversation opens, checking launch modes in order:
     * daily-question answer, modify-info, hotRecommend, question, prophecy result, and otherwise a
     * plain next-action request for action 0.
     */
    @Override
    public void responseCallback(BaseBean<ChatLogResp> bean) {
        if (CommonUtils.checkResp(bean)) {
            hideLoading();
            refreshlayout.finishRefresh();
            chatLogResp = bean.getResult();

            if (chatLogResp.getData().size() > 0) {
                // Example: to 40 and total 40 means no older page remains, so pulling is disabled.
                if (chatLogResp.getTo() >= chatLogResp.getTotal()) {
                    refreshlayout.setEnableRefresh(false);
                }
                chatRecords.addAll(0, chatLogResp.getData());
                adapter.notifyDataSetChanged();
            }
            if (page == 1) {
                recyclerview.scrollToPosition(chatRecords.size());
                if (testId > 0) {
                    // Echoes the daily answer as a bot bubble, then the user's rating: isRight 0
                    // becomes 不准 and any other value 准.
                    chatRecords.add(createChatRecord(answer));
                    updateChatState(isRight == 0 ? "不准" : "准", testId, 0, nextAction);
                } else if (modifyInfo) {
                    // Action 16 is sent in both cases; only the echoed text depends on whether the
                    // launch came from the card view.
                    updateChatState((extraData != null && extraData.getBoolean("fromCardView", false)) ? "需要重新校准" : "人格解析不太像我", 0, 0, 16);
                } else if (extraData != null && extraData.getSerializable("hotRecommend") != null) {
                    hot = (HotRecommend) extraData.getSerializable("hotRecommend");
                    createHotRecommendOrder(hot);
                } else if (extraData != null && extraData.getSerializable("question") != null) {
                    HotRecommend hotRecommend = (HotRecommend) extraData.getSerializable("question");
                    if (hotRecommend != null) {
                        // Footers are cleared before the echo so old options do not stay under the
                        // new message; the other direct echo paths keep the same order.
                        adapter.removeAllFooterView();
                        // The echoed text and the feedback text are the same string: the question
                        // plus its forecast target on a new line.
                        String content = hotRecommend.getContent() + "\n预测对象：" + hotRecommend.getForcast_object();
                        chatRecords.add(createUserChatRecord(content));
                        adapter.notifyDataSetChanged();
                        // Feedback is sent directly with action 100, and the next action is
                        // requested with the same order number only after it succeeds, so the
                        // server has the question before it answers.
                        mPresenter.addSubscription(HttpConnect.INSTANCE.chatFeedback(content, 100, null, hotRecommend.getOrder_sn(), null, 0)
                                .subscribe(new HttpSubscriber<BaseBean<List<Object>>>(pContext) {
                                    @Override
                                    public void onResponse(BaseBean<List<Object>> response) {
                                        mPresenter.getNextAction(100, hotRecommend.getOrder_sn(), 0);
                                    }
                                }));
                    }
                } else if (extraData != null && extraData.getBoolean("fromProphecyResult", false)) {
                    String orderSn = extraData.getString("orderSn");
                    int level = extraData.getInt("level");
                    String content = "";
                    // Takes the first model in the app config whose level matches; if none
                    // matches, the echoed content stays empty.
                    for (ModelBean modelBean : MyApp.getAppConfig()
                            .getConfig()
                            .getModel_list()) {
                        if (modelBean.getLevel() == level) {
                            content = modelBean.getModel_type() + ":" + modelBean.getDesc();
                            break;
                        }
                    }
                    adapter.removeAllFooterView();
                    chatRecords.add(createUserChatRecord(content));
                    adapter.notifyDataSetChanged();
                    // Level 2 maps to button type 43, 3 to 41 and 1 to 44, the same types
                    // processButtonClick sends to upgradeModel and selectModel and the
                    // OrderModelSelEvent handler derives from model names; any other level sends
                    // 0.
                    int sBtnType = 0;
                    if (level == 2) {
                        sBtnType = 43;
                    } else if (level == 3) {
                        sBtnType = 41;
                    } else if (level == 1) {
                        sBtnType = 44;
                    }
                    int finalSBtnType = sBtnType;
                    mPresenter.addSubscription(HttpConnect.INSTANCE.chatFeedback(content, 103, null, orderSn, 0, sBtnType)
                            .subscribe(new HttpSubscriber<BaseBean<List<Object>>>(pContext) {
                                @Override
                                public void onResponse(BaseBean<List<Object>> response) {
                                    mPresenter.getNextAction(103, orderSn, finalSBtnType);
                                }
                            }));
                } else {
                    mPresenter.getNextAction(0);
                }
            }
        }
    }

    /**
     * Creates an order for a hot recommendation, then echoes its content, with the forecast target
     * on a new line when present, and sends it as action 100 feedback for the new order. The next
     * action is requested only after that feedback succeeds. A null recommendation does nothing.
     */
    private void createHotRecommendOrder(HotRecommend hotRecommend) {
        if (hotRecommend == null) {
            return;
        }
        mPresenter.addSubscription(HttpConnect.INSTANCE.createRecommendOrder(hotRecommend.getRecommend_id())
                .subscribe(new HttpSubscriber<BaseBean<CreateRecommendOrderResp>>(pContext) {
                    @Override
                    public void onResponse(BaseBean<CreateRecommendOrderResp> response) {
                        if (CommonUtils.checkResp(response)) {
                            createRecommendOrderResp = response.getResult();
                            adapter.removeAllFooterView();
                            String content = hotRecommend.getContent();
                            if (!TextUtils.isEmpty(hotRecommend.getForcast_object())) {
                                content += "\n预测对象：" + hotRecommend.getForcast_object();
                            }
                            chatRecords.add(createUserChatRecord(content));
                            adapter.notifyDataSetChanged();
                            mPresenter.addSubscription(HttpConnect.INSTANCE.chatFeedback(content, 100, null, createRecommendOrderResp.getOrder_sn(), null, 0)
                                    .subscribe(new HttpSubscriber<BaseBean<List<Object>>>(pContext) {
                                        @Override
                                        public void onResponse(BaseBean<List<Object>> response) {
                                            mPresenter.getNextAction(100, createRecommendOrderResp.getOrder_sn(), 0);
                                        }
                                    }));
                        }
                    }
                }));
    }

    /**
     * Bot-side record, chat type 1, with the animation flag off.
     */
    private ChatRecord createChatRecord(String answer) {
        return createChatRecord(answer, false);
    }

    /**
     * anim marks the record for the adapter's left-bubble binding, which clears the flag on the
     * first bind.
     */
    private ChatRecord createChatRecord(String answer, boolean anim) {
        ChatRecord chatRecord = ChatKt.getNewChatRecord();
        chatRecord.setChat_type(1);
        chatRecord.setContent(answer);
        chatRecord.setAnimation(anim);
        return chatRecord;
    }

    /**
     * User-side record of chat type 2; the adapter binds it as a right bubble as long as it has no
     * positive button id.
     */
    private ChatRecord createUserChatRecord(String content) {
        ChatRecord chatRecord = ChatKt.getNewChatRecord();
        chatRecord.setContent(content);
        chatRecord.setChat_type(2);
        return chatRecord;
    }

    /**
     * Stores the next step and, when it carries logs, drips them in: the first after 100 ms and
     * each next one a second later, each appended to chatRecords, copied to replies and scrolled
     * into view. The runnable reposts itself until the queue is empty and then builds the option
     * footers, so options appear only after every message. The input bar is updated at once, not
     * after the drip, and a reply without logs builds no footers here.
     */
    @Override
    public void getNextActionResp(BaseBean<GetNextActionResp> bean) {
        if (CommonUtils.checkResp(bean)) {
            nextActionResp = bean.getResult();
            if (ListUtil.isNotEmpty(nextActionResp.getLogs())) {
                recyclerview.removeCallbacks(dripRunnable);
                logs.clear();
                logs.addAll(nextActionResp.getLogs());

                dripRunnable = new Runnable() {
                    @Override
                    public void run() {
                        if (logs.isEmpty()) {
                            updateNextActionView();
                            return;
                        }
                        ChatRecord chatRecord = logs.get(0);
                        logs.remove(0);
                        chatRecords.add(chatRecord);
                        // Server text may hold the two characters backslash and n; they become
                        // real line breaks here and in the bubble bindings.
                        replies.add(chatRecord.getContent().replace("\\n", "\n"));
                        adapter.notifyDataSetChanged();
                        recyclerview.scrollToPosition(chatRecords.size());
                        recyclerview.postDelayed(this, 1000);
                    }

                };
                recyclerview.postDelayed(dripRunnable, 100);
            }
            updateQuestionInputView(nextActionResp.getShow_input_text());
        }
    }

    /**
     * Builds the footer for the next action: 1 shows a birthday button, 2 a birthplace button, 3 a
     * gender picker with the first button as currentBtn, and anything else one option view per
     * button. Each special case reads button 0, so those replies need at least one button.
     * Scrolling half a screen after 100 ms brings the new footer into view.
     */
    private void updateNextActionView() {
        switch (nextActionResp.getNext_action()) {
            case 1:
                // 设置生日
                createSetBirthdayView();
                break;
            case 2:
                createSetBirthPlaceView();
                break;
            case 3:
                // 设置性别
                currentBtn = nextActionResp.getButtons().get(0);
                createSetGenderView();
                break;
            default:
                createCommonOptions();
                break;
        }

        if (nextActionResp.getNext_action() == 8) {
            prevAction = 8;
        } else {
            prevAction = 0;
        }

        recyclerview.postDelayed(() -> recyclerview.smoothScrollBy(0, ScreenUtil.getScreenHeight(ChatbotActivity.this) / 2), 100);
    }

    /**
     * Fresh option view inflated with no parent; callers fill its tv_content themselves.
     */
    private View getItemOptionView() {
        return LayoutInflater.from(this).inflate(R.layout.item_chatbot_option, null);
    }

    /**
     * Builds a footer option for a button. A theme of exactly white gives the white gradient with
     * dark text; any other theme gives the getBlueTheme gradient with white text. Tapping stores
     * the button as currentBtn before processing, which every branch of processButtonClick relies
     * on.
     */
    private View setItemOptionView(Button button) {
        View itemOptionView = LayoutInflater.from(this).inflate(R.layout.item_chatbot_option, null);
        TextView tvContent = itemOptionView.findViewById(R.id.tv_content);
        tvContent.setText(button.getText());
        tvContent.setBackground(button.getTheme()
                .equals("white") ? getWhiteTheme() : getBlueTheme());
        tvContent.setTextColor(button.getTheme()
                .equals("white") ? 0xFF23275B : Color.WHITE);
        tvContent.setOnClickListener(v -> {
            currentBtn = button;
            processButtonClick(button);
        });

        return itemOptionView;
    }

    /**
     * Dispatches on button type; the first matching branch wins. Some types open a picker whose
     * callback later echoes the choice, some send feedback and then open another screen, some run
     * an order step, and anything unmatched is echoed and sent as feedback through
     * updateChatState. Feedback here uses currentBtn's id, so currentBtn must be set before the
     * call.
     */
    private void processButtonClick(Button button) {
        // Types 5, 12 and 22 also post GetTodayAnswer and remember the type so the birthday echo
        // carries it.
        if (button.getBtn_type() == 5 || button.getBtn_type() == 12 || button.getBtn_type() == 22) {
            sendGetTodayAnswerEvent();
            birthdayBtnType = button.getBtn_type();
            showBirthdayDialog();
        } else if (button.getBtn_type() == 8) {
            // Feedback goes out first; MainActivity opens on the home tab only after it succeeds,
            // and this activity is not finished here.
            mPresenter.addSubscription(HttpConnect.INSTANCE.chatFeedback(button.getText(), nextActionResp.getNext_action(), nextActionResp.getTest_id(),
                    nextActionResp.getOrder_sn(), currentBtn.getBtn_id(), button.getBtn_type()).subscribe(new HttpSubscriber<BaseBean<List<Object>>>(pContext) {
                @Override
                public void onResponse(BaseBean<List<Object>> response) {
                    sendGetTodayAnswerEvent();
                    Intent intent = new Intent(ChatbotActivity.this, MainActivity.class);
                    intent.putExtra("gotoTab", "home");
                    startActivity(intent);
                }
            }));
        } else if (button.getBtn_type() == 9 || button.getBtn_type() == 10) {
            mPresenter.addSubscription(HttpConnect.INSTANCE.chatFeedback(button.getText(), nextActionResp.getNext_action(), nextActionResp.getTest_id(),
                    nextActionResp.getOrder_sn(), currentBtn.getBtn_id(), button.getBtn_type()).subscribe(new HttpSubscriber<BaseBean<List<Object>>>(pContext) {
                @Override
                public void onResponse(BaseBean<List<Object>> response) {
                    sendGetTodayAnswerEvent();
                    Intent intent = new Intent(ChatbotActivity.this, MainActivity.class);
                    intent.putExtra("gotoTab", "analyse");
                    startActivity(intent);
                }
            }));
        } else if (button.getBtn_type() == 11) {
            mPresenter.addSubscription(HttpConnect.INSTANCE.chatFeedback(button.getText(), nextActionResp.getNext_action(), nextActionResp.getTest_id(),
                    nextActionResp.getOrder_sn(), currentBtn.getBtn_id(), button.getBtn_type()).subscribe(new HttpSubscriber<BaseBean<List<Object>>>(pContext) {
                @Override
                public void onResponse(BaseBean<List<Object>> response) {
                    sendGetTodayAnswerEvent();
                    Intent intent = new Intent(ChatbotActivity.this, MainActivity.class);
                    intent.putExtra("gotoTab", "relationship");
                    startActivity(intent);
                }
            }));

        } else if (button.getBtn_type() == 12) {
            // 修改生日
            showBirthdayDialog();
        } else if (button.getBtn_type() == 15) {
            // 热门问题
            mPresenter.addSubscription(HttpConnect.INSTANCE.chatFeedback(button.getText(), nextActionResp.getNext_action(), nextActionResp.getTest_id(),
                    nextActionResp.getOrder_sn(), currentBtn.getBtn_id(), button.getBtn_type()).subscribe(new HttpSubscriber<BaseBean<List<Object>>>(pContext) {
                @Override
                public void onResponse(BaseBean<List<Object>> response) {
                    CommonUtils.gotoHot(pContext);
                }
            }));
        } else if (button.getBtn_type() == 18 || button.getBtn_type() == 23) {
            // 修改出生地
            showBirthPlaceDialog();
        } else if (button.getBtn_type() == 21) {
            // 修改生日
            modifyBirthday(button);
        } else if (button.getBtn_type() == 30) {
            // Type 30 needs the button's data record, whose order number opens model selection;
            // the OrderModelSelEvent handler later clears this button group when currentBtn has
            // type 30, 47 or 50.
            String orderSn = button.getData()
                    .getOrder_sn();
            ProphecyModelSelectActivity.startFromChat(pContext, orderSn);
        } else if (button.getBtn_type() == 31) {
            // 选择婚姻状态
            setupMarriageSelectDialog();
        } else if (button.getBtn_type() == 32) {
            // 选择工作
            setupWorkSelectDialog();
        } else if (button.getBtn_type() == 33) {
            // 选择现居地
            setupResidenceDialog();
        } else if (button.getBtn_type() == 34) {
            // 选择收入
            setupIncomeSelectDialog();
        } else if (button.getBtn_type() == 35) {
            // 选择行业
            setupIndustrySelectDialog();
        } else if (button.getBtn_type() == 36) {
            // 选择教育
            setupEducationSelectDialog();
        } else if (button.getBtn_type() == 43) {
            // 升级中级
            upgradeModel(2);
        } else if (button.getBtn_type() == 41) {
            // 升级高级
            upgradeModel(3);
        } else if (button.getBtn_type() == 47) {
            ProphecyModelSelectActivity.startFromChat(pContext, nextActionResp.getOrder_sn());
        } else if (button.getBtn_type() == 44) {
            // 选择基础版
            selectModel(nextActionResp.getOrder_sn(), 1);
        } else if (button.getBtn_type() == 45) {
            // 选择 中级报告
            selectModel(nextActionResp.getOrder_sn(), 2);
        } else if (button.getBtn_type() == 46) {
            // 选择 高级报告
            selectModel(nextActionResp.getOrder_sn(), 3);
        } else if (button.getBtn_type() == 40) {
            // 给出反馈
            ProphecyFeedbackActivity.startSelf(pContext, nextActionResp.getOrder_sn(), 0L);
        } else if (button.getBtn_type() == 50) {
            // Type 50 first upgrades the record's order to level 1, then opens model selection for
            // the upgraded order number from the reply.
            mPresenter.addSubscription(HttpConnect.INSTANCE.orderUpgrade(button.getData()
                    .getOrder_sn(), 1)
                    .subscribe(new HttpSubscriber<BaseBean<OrderUpgradeResp>>(pContext) {
                        @Override
                        public void onResponse(BaseBean<OrderUpgradeResp> response) {
                            ProphecyModelSelectActivity.startFromChat(pContext, response.getResult()
                                    .getUpgrade_order_sn());
                        }
                    }));
        } else if (button.getBtn_type() == 24) {
            // 选择性别
            setupGenderSelectDialog();
        } else {
            updateChatState(button.getText(), nextActionResp.getTest_id(), button.getBtn_type(), nextActionResp.getNext_action(), nextActionResp.getOrder_sn(),
                    currentBtn.getBtn_id());
        }
    }

    /**
     * Chooses a model level for an order. checkOrderCanFree first records the model label in
     * currentModelInfo; when the order can be free, it is confirmed, paid at no cost and the label
     * sent as feedback through the presenter, each step starting only after the previous one
     * succeeds. Otherwise OrderConfirmActivity opens with the model background, and the label
     * stays in currentModelInfo for the action 10000 event.
     */
    private void selectModel(String orderSn, final int level) {
        mPresenter.addSubscription(HttpConnect.INSTANCE.checkOrderCanFree(orderSn, level)
                .subscribe(new HttpSubscriber<BaseBean<CheckOrderCanFreeResp>>(pContext) {
                    @Override
                    public void onResponse(BaseBean<CheckOrderCanFreeResp> response) {
                        CheckOrderCanFreeResp data = response.getResult();
                        currentModelInfo = data.getModel_info()
                                .getModel_type() + ":" + data.getModel_info()
                                .getDesc();
                        if (data.getCan_free()) {
                            mPresenter.addSubscription(HttpConnect.INSTANCE.orderConfirm(orderSn, level)
                                    .subscribe(new HttpSubscriber<BaseBean<OrderConfirmResp>>(pContext) {
                                        @Override
                                        public void onResponse(BaseBean<OrderConfirmResp> response) {
                                            OrderConfirmResp data = response.getResult();
                                            mPresenter.addSubscription(HttpConnect.INSTANCE.freeOrderPay(data.getOrder_sn(), level)
                                                    .subscribe(new HttpSubscriber<BaseBean<List<Object>>>(pContext) {
                                                        @Override
                                                        public void onResponse(BaseBean<List<Object>> response) {
                                                            mPresenter.chatFeedback(
                                                                    data.getModel_info()
                                                                            .getModel_type() + ":" + data.getModel_info()
                                                                            .getDesc(),
                                                                    nextActionResp.getNext_action(), nextActionResp.getTest_id(), currentBtn.getBtn_type(),
                                                                    orderSn, currentBtn.getBtn_id());
                                                        }
                                                    }));
                                        }
                                    }));
                        } else {
                            OrderConfirmActivity.startSelf(pContext, orderSn, level, data.getModel_info()
                                    .getBackground());
                        }
                    }
                }));
    }

    /**
     * Upgrades the current order to toLevel. The reply's new order number replaces the one in
     * nextActionResp at once, so later feedback refers to the upgraded order; then the same free
     * check, confirm, free pay and feedback chain as selectModel runs on that order, or
     * OrderConfirmActivity opens for it.
     */
    private void upgradeModel(int toLevel) {
        mPresenter.addSubscription(HttpConnect.INSTANCE.orderUpgrade(nextActionResp.getOrder_sn(), toLevel)
                .subscribe(new HttpSubscriber<BaseBean<OrderUpgradeResp>>(pContext) {
                    @Override
                    public void onResponse(BaseBean<OrderUpgradeResp> response) {
                        OrderUpgradeResp data = response.getResult();
                        if (nextActionResp != null) {
                            nextActionResp.setOrder_sn(data.getUpgrade_order_sn());
                        }
                        mPresenter.addSubscription(HttpConnect.INSTANCE.checkOrderCanFree(data.getUpgrade_order_sn(), toLevel)
                                .subscribe(new HttpSubscriber<BaseBean<CheckOrderCanFreeResp>>(pContext) {
                                    @Override
                                    public void onResponse(BaseBean<CheckOrderCanFreeResp> response) {
                                        CheckOrderCanFreeResp data1 = response.getResult();
                                        currentModelInfo = data1.getModel_info()
                                                .getModel_type() + ":" + data1.getModel_info()
                                                .getDesc();
                                        if (data1.getCan_free()) {
                                            mPresenter.addSubscription(
                                                    HttpConnect.INSTANCE.orderConfirm(data.getUpgrade_order_sn(), toLevel)
                                                            .subscribe(new HttpSubscriber<BaseBean<OrderConfirmResp>>(pContext) {
                                                                @Override
                                                                public void onResponse(BaseBean<OrderConfirmResp> response) {
                                                                    OrderConfirmResp data2 = response.getResult();
                                                                    mPresenter.addSubscription(
                                                                            HttpConnect.INSTANCE.freeOrderPay(data2.getOrder_sn(), toLevel)
                                                                                    .subscribe(new HttpSubscriber<BaseBean<List<Object>>>(pContext) {
                                                                                        @Override
                                                                                        public void onResponse(BaseBean<List<Object>> response) {
                                                                                            nextActionResp.setOrder_sn(data.getUpgrade_order_sn());
                                                                                            mPresenter.chatFeedback(
                                                                                                    data2.getModel_info()
                                                                                                            .getModel_type()
                                                                                                            + ":" + data2.getModel_info()
                                                                                                            .getDesc(),
                                                                                                    nextActionResp.getNext_action(), nextActionResp.getTest_id(),
                                                                                                    currentBtn.getBtn_type(), data.getUpgrade_order_sn(),
                                                                                                    currentBtn.getBtn_id());
                                                                                        }
                                                                                    }));
                                                                }
                                                            }));
                                        } else {
                                            OrderConfirmActivity.startSelf(pContext, data.getUpgrade_order_sn(), toLevel, data1.getModel_info()
                                                    .getBackground());
                                        }
                                    }
                                }));

                    }
                }));
    }

    /**
     * Picks the current residence. The text joins province, city and district with spaces,
     * skipping a part already contained in the text, so A, A, B gives A B. The full text is saved
     * as address, while the chat echo uses CommonUtils.getUserAddress of it and is posted 500 ms
     * after the profile update starts.
     */
    private void setupResidenceDialog() {
        CityPickerWheelDialog dialog = new CityPickerWheelDialog(this);
        dialog.show();
        dialog.setConfirmCallBack((dialog1, province, city, district) -> {
            String address = province.getShowText();
            address += city == null || address.contains(city.getShowText()) ? "" : " " + city.getShowText();
            address += district == null || address.contains(district.getShowText()) ? "" : " " + district.getShowText();
            HashMap<String, Object> map = new HashMap<>();
            map.put("address", address);
            mPresenter.updateProfile(map);
            String address1 = CommonUtils.getUserAddress(address);
            recyclerview.postDelayed(() -> updateChatState(address1, nextActionResp.getTest_id(), currentBtn.getBtn_type(), nextActionResp.getNext_action(),
                    nextActionResp.getOrder_sn(), currentBtn.getBtn_id()), 500);
            return false;
        });
        // The picker is filled from the app config and its selection is set from the user's stored
        // address, so it starts on the saved place.
        dialog.setCountryBeans(MyApp.getAppConfig()
                .getConfig()
                .getAllChinaDistrictInfoList()
                .getData());
        CommonUtils.setCityPickerDialogSelectedIndex(MyApp.getAppConfig()
                .getConfig()
                .getAllChinaDistrictInfoList()
                .getData(), MyApp.getUser_2()
                .getAddress(), dialog);
        dialog.setTitle("现居地");
    }

    /**
     * Saves education as the index of the chosen text in the config list, where indexOf gives -1
     * for text not in it, then echoes the text 500 ms later. An empty choice shows an error and
     * saves nothing; a null item does nothing.
     */
    private void setupEducationSelectDialog() {
        CommonUtilsKt.INSTANCE.createItemSelectDialog(this, MyApp.getAppConfig()
                                                              .getConfig()
                                                              .getEducation(), "受教育程度", "完成", (dialog, provinceItem, cityItem, divisionItem, hasNext, pos) -> {
            if (provinceItem != null) {
                String address = provinceItem.getShowText();
                if (TextUtils.isEmpty(address)) {
                    ToastShow.showError(pContext, "请选择受教育程度");
                    return false;
                }
                HashMap<String, Object> map = new HashMap<>();
                map.put("education", MyApp.getAppConfig()
                        .getConfig()
                        .getEducation()
                        .indexOf(address));
                mPresenter.updateProfile(map);

                recyclerview.postDelayed(
                        () -> updateChatState(address, nextActionResp.getTest_id(), currentBtn.getBtn_type(), nextActionResp.getNext_action(),
                                nextActionResp.getOrder_sn(), currentBtn.getBtn_id()), 500);
            }
            return false;
        }, MyApp.getUser_2()
                .getEducation(), "取消");
    }

    /**
     * Same flow for industry, saved under trade, with the same empty-text check.
     */
    private void setupIndustrySelectDialog() {
        CommonUtilsKt.INSTANCE.createItemSelectDialog(this, MyApp.getAppConfig()
                                                              .getConfig()
                                                              .getTrade(), "所属行业", "完成", (dialog, provinceItem, cityItem, divisionItem, hasNext, pos) -> {
            if (provinceItem != null) {
                String address = provinceItem.getShowText();
                if (TextUtils.isEmpty(address)) {
                    ToastShow.showError(pContext, "请选择所属行业");
                    return false;
                }

                HashMap<String, Object> map = new HashMap<>();
                map.put("trade", MyApp.getAppConfig()
                        .getConfig()
                        .getTrade()
                        .indexOf(address));
                mPresenter.updateProfile(map);

                recyclerview.postDelayed(
                        () -> updateChatState(address, nextActionResp.getTest_id(), currentBtn.getBtn_type(), nextActionResp.getNext_action(),
                                nextActionResp.getOrder_sn(), currentBtn.getBtn_id()), 500);
            }
            return false;
        }, MyApp.getUser_2()
                .getTrade(), "取消");
    }

    /**
     * Same flow for income, but without the empty-text check, so an empty choice is still saved
     * and echoed.
     */
    private void setupIncomeSelectDialog() {
        CommonUtilsKt.INSTANCE.createItemSelectDialog(this, MyApp.getAppConfig()
                                                              .getConfig()
                                                              .getIncome(), "月收入", "完成", (dialog, provinceItem, cityItem, divisionItem, hasNext, pos) -> {
            if (provinceItem != null) {
                String address = provinceItem.getShowText();

                HashMap<String, Object> map = new HashMap<>();
                map.put("income", MyApp.getAppConfig()
                        .getConfig()
                        .getIncome()
                        .indexOf(address));
                mPresenter.updateProfile(map);

                recyclerview.postDelayed(
                        () -> updateChatState(address, nextActionResp.getTest_id(), currentBtn.getBtn_type(), nextActionResp.getNext_action(),
                                nextActionResp.getOrder_sn(), currentBtn.getBtn_id()), 500);
            }
            return false;
        }, MyApp.getUser_2()
                .getIncome(), "取消");
    }

    /**
     * Same as income for whether the user has work, saved under has_work, also without the
     * empty-text check.
     */
    private void setupWorkSelectDialog() {
        CommonUtilsKt.INSTANCE.createItemSelectDialog(this, MyApp.getAppConfig()
                                                              .getConfig()
                                                              .getHasWork(), "是否有工作", "完成", (dialog, provinceItem, cityItem, divisionItem, hasNext, pos) -> {
            if (provinceItem != null) {
                String address = provinceItem.getShowText();

                HashMap<String, Object> map = new HashMap<>();
                map.put("has_work", MyApp.getAppConfig()
                        .getConfig()
                        .getHasWork()
                        .indexOf(address));
                mPresenter.updateProfile(map);

                recyclerview.postDelayed(
                        () -> updateChatState(address, nextActionResp.getTest_id(), currentBtn.getBtn_type(), nextActionResp.getNext_action(),
                                nextActionResp.getOrder_sn(), currentBtn.getBtn_id()), 500);
            }
            return false;
        }, MyApp.getUser_2()
                .getHas_work(), "取消");
    }

    /**
     * Same flow for marital status, saved under marriage, with the empty-text check.
     */
    private void setupMarriageSelectDialog() {
        CommonUtilsKt.INSTANCE.createItemSelectDialog(this, MyApp.getAppConfig()
                                                              .getConfig()
                                                              .getMarriage(), "婚姻状况", "完成", (dialog, provinceItem, cityItem, divisionItem, hasNext, pos) -> {
            if (provinceItem != null) {
                String address = provinceItem.getShowText();
                if (TextUtils.isEmpty(address)) {
                    ToastShow.showError(pContext, "请选择婚姻状况");
                    return false;
                }
                HashMap<String, Object> map = new HashMap<>();
                map.put("marriage", MyApp.getAppConfig()
                        .getConfig()
                        .getMarriage()
                        .indexOf(address));
                mPresenter.updateProfile(map);

                recyclerview.postDelayed(
                        () -> updateChatState(address, nextActionResp.getTest_id(), currentBtn.getBtn_type(), nextActionResp.getNext_action(),
                                nextActionResp.getOrder_sn(), currentBtn.getBtn_id()), 500);
            }
            return false;
        }, MyApp.getUser_2()
                .getMarriage(), "取消");
    }

    /**
     * Handles action 10000 by echoing the pending model label: footers are cleared, the answered
     * button group removed, the label appended and sent as feedback directly, and the next action
     * requested once that succeeds. Any other value, or an empty label, is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventHandle(Integer action) {
        if (action == 10000 && !TextUtils.isEmpty(currentModelInfo)) {
            adapter.removeAllFooterView();
            handleButtonClick();
            chatRecords.add(createUserChatRecord(currentModelInfo));
            adapter.notifyDataSetChanged();
            mPresenter.addSubscription(HttpConnect.INSTANCE.chatFeedback(currentModelInfo, nextActionResp.getNext_action(), null, nextActionResp.getOrder_sn(),
                    currentBtn.getBtn_id(), currentBtn.getBtn_type())
                    .subscribe(new HttpSubscriber<BaseBean<List<Object>>>(pContext) {
                        @Override
                        public void onResponse(BaseBean<List<Object>> response) {
                            mPresenter.getNextAction(nextActionResp.getNext_action(), nextActionResp.getOrder_sn(), currentBtn.getBtn_type());
                        }
                    }));
        }
    }

    /**
     * Handles a model chosen elsewhere. Each order number is handled once, with repeats dropped
     * through handledOrder, which keeps growing for the activity's lifetime. The button group is
     * removed only when currentBtn has type 30, 47 or 50, the types that open model selection, and
     * currentModelInfo is cleared so the action 10000 path cannot echo the same choice again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventHandle(OrderModelSelEvent event) {
        if (handledOrder.contains(event.getOrderSn())) {
            return;
        }
        handledOrder.add(event.getOrderSn());
        if (currentBtn != null && (currentBtn.getBtn_type() == 50 || currentBtn.getBtn_type() == 30 || currentBtn.getBtn_type() == 47)) {
            handleButtonClick();
        }
        currentModelInfo = null;
        adapter.removeAllFooterView();
        chatRecords.add(createUserChatRecord(event.getModelName()));
        adapter.notifyDataSetChanged();
        int sBtnType = 0;
        // 中级 is checked before 高级 before 基础, and the first match wins; a name with none of them
        // sends type 0.
        if (event.getModelName()
                .contains("中级")) {
            sBtnType = 43;
        } else if (event.getModelName()
                .contains("高级")) {
            sBtnType = 41;
        } else if (event.getModelName()
                .contains("基础")) {
            sBtnType = 44;
        }

        int finalSBtnType = sBtnType;
        // Action 103 is used as in the prophecy-result start; with no currentBtn the button id
        // sent is 0.
        mPresenter.addSubscription(HttpConnect.INSTANCE.chatFeedback(event.getModelName(), 103, null, event.getOrderSn(),
                currentBtn != null ? currentBtn.getBtn_id() : 0, sBtnType)
                .subscribe(new HttpSubscriber<BaseBean<List<Object>>>(pContext) {
                    @Override
                    public void onResponse(BaseBean<List<Object>> response) {
                        mPresenter.getNextAction(103, event.getOrderSn(), finalSBtnType);
                    }
                }));
    }

    /**
     * Moves the stored birthday back one hour, saves it, and echoes the button's text 500 ms
     * later. Calendar rolls the date, so 1990-01-01 00:30:00 becomes 1989-12-31 23:30:00. The
     * stored birthday must parse, since getTime is called on the result.
     */
    private void modifyBirthday(Button button) {
        // 修改生日
        long time = TimeUtils.getDateByString(MyApp.getUser_2()
                .getBirthday())
                .getTime();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(time));
        calendar.add(Calendar.HOUR_OF_DAY, -1);
        HashMap<String, Object> map = new HashMap<>();
        map.put("birthday", TimeUtils.getTime(calendar.getTimeInMillis(), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())));
        mPresenter.updateProfile(map);
        recyclerview.postDelayed(() -> updateChatState(button.getText(), nextActionResp.getTest_id(), button.getBtn_type()), 500);
    }

    /**
     * Opens the app's notification settings with package and uid extras, falling back to the app
     * details screen when the first start throws.
     */
    private void openNotification() {
        NotificationManagerCompat.from(this)
                .areNotificationsEnabled();
        try {
            Intent intent = new Intent();
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("android.provider.extra.APP_PACKAGE", getPackageName());
            intent.putExtra("android.intent.extra.CHANNEL_ID", getApplicationInfo().uid);
            intent.putExtra("app_package", getPackageName());
            intent.putExtra("app_uid", getApplicationInfo().uid);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Intent intent = new Intent();
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", getPackageName(), null));
            startActivity(intent);
        }
    }

    /**
     * Shows the hot recommendations as a vertical block: full width, wrap content, 15dp above and
     * 10dp below. Each row keeps its recommendation in the view tag; tapping opens question input
     * with its fields and closes this screen. A null or empty list adds nothing.
     */
    private void setupHotQuestionView() {
        if (ListUtil.isNotEmpty(hotRecommend)) {
            LinearLayout linearLayout = new LinearLayout(this);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
            layoutParams.topMargin = DensityUtil.dp2px(15);
            layoutParams.bottomMargin = DensityUtil.dp2px(10);
            linearLayout.setLayoutParams(layoutParams);
            for (HotRecommend hotRecommend : hotRecommend) {
                View view = LayoutInflater.from(this).inflate(R.layout.item_chatbot_hot_question, null);
                TextView tvContent = view.findViewById(R.id.tv_content);
                tvContent.setText(hotRecommend.getContent());
                tvContent.setTag(hotRecommend);
                tvContent.setOnClickListener(v -> {
                    HotRecommend question = (HotRecommend) v.getTag();
                    ProphecyQuestionInputActivity.startSelf(this, question.getText_type(), question.getCat_id(), question.getKeywords(), question.getRecommend_id(),
                            question.getContent(), question.getForcast_object(), false);
                    finish();
                });
                linearLayout.addView(view);
            }
            // Index 0 puts the block above any option footers already present.
            adapter.addFooterView(linearLayout, 0);
        }
    }

    /**
     * Posts GetTodayAnswer(true) on the default EventBus for its subscribers.
     */
    private void sendGetTodayAnswerEvent() {
        EventBus.getDefault()
                .post(new GetTodayAnswer(true));
    }

    /**
     * White to grey top-to-bottom gradient for white-themed options.
     */
    private GradientDrawable getWhiteTheme() {
        return CommonUtilsKt.INSTANCE.getGradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{0xffffffff, 0xFFE9EBEC}, 100, 0, 0);
    }

    /**
     * The other gradient, used for every non-white theme.
     */
    private GradientDrawable getBlueTheme() {
        return CommonUtilsKt.INSTANCE.getGradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{0xFF16C5A8, 0xFF00B2A1}, 100, 0, 0);
    }

    /**
     * Adds one footer per button in order. The last one gets a 20dp bottom margin and, when the
     * input bar is hidden, shows a back arrow that closes the screen.
     */
    private void createCommonOptions() {
        for (Button button : nextActionResp.getButtons()) {
            View itemOptionView = setItemOptionView(button);
            setAnimation(itemOptionView);
            if (nextActionResp.getButtons()
                    .indexOf(button) == nextActionResp.getButtons()
                    .size() - 1) {
                TextView tvContent = itemOptionView.findViewById(R.id.tv_content);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvContent.getLayoutParams();
                layoutParams.bottomMargin = DensityUtil.dp2px(20);
                tvContent.setLayoutParams(layoutParams);
                if (!nextActionResp.getShow_input_text()) {
                    ImageView imageView = itemOptionView.findViewById(R.id.iv_back);
                    imageView.setVisibility(View.VISIBLE);
                    imageView.setOnClickListener(v -> finish());
                }
            }
            adapter.addFooterView(itemOptionView);
        }
    }

    /**
     * Stores the config without checking the response; showBirthPlaceDialog depends on it.
     */
    @Override
    public void getAppConfigResp(BaseBean<AppConfigBean> bean) {
        appConfigBean = bean.getResult();
    }

    /**
     * On success replaces the app's user with the returned profile and posts UpdateProfileEvent,
     * so later reads of MyApp.getUser_2 see the saved values.
     */
    @Override
    public void updateProfileResp(BaseBean<UserProfileResp> bean) {
        if (CommonUtils.checkResp(bean)) {
            UserProfileResp result = bean.getResult();
            MyApp.setUser(result.getData());

            EventBus.getDefault()
                    .post(new UpdateProfileEvent(true));
        }
    }

    /**
     * Routes a successful feedback reply delivered through the view contract; the direct
     * HttpConnect.chatFeedback calls in this class use their own subscribers instead. In order: a
     * pending finish scrolls and closes after 500 ms; a daily-question start asks for its
     * nextAction and clears testId; a first modify-info reply asks for action 400 with count and
     * rate from the card view, or else action 16; otherwise the answered group is removed and the
     * next action is requested with the current order and button type.
     */
    @Override
    public void chatFeedbackResp(BaseBean<List> bean) {
        if (CommonUtils.checkResp(bean)) {
            if (finish) {
                recyclerview.scrollToPosition(chatRecords.size());
                recyclerview.postDelayed(this::finish, 500);
            } else if (testId > 0) {
                mPresenter.getNextAction(nextAction);
                // Clearing testId sends later replies down the other branches.
                testId = 0;
            } else if (modifyInfo && !modifyInfoHasProcess) {
                modifyInfoHasProcess = true;
                if (extraData != null && extraData.getBoolean("fromCardView", false)) {
                    int modifyType = extraData.getInt("rate");
                    int count = extraData.getInt("count");
                    // Called directly rather than through the presenter, with the reply handed to
                    // getNextActionResp as if it came from there.
                    mPresenter.addSubscription(HttpConnect.INSTANCE.getNextAction(400, count, modifyType)
                            .subscribe(new HttpSubscriber<BaseBean<GetNextActionResp>>(pContext) {
                                @Override
                                public void onResponse(BaseBean<GetNextActionResp> response) {
                                    getNextActionResp(response);
                                }
                            }));
                } else {
                    mPresenter.getNextAction(16);
                }
            } else {
                handleButtonClick();
                mPresenter.getNextAction(nextActionResp.getNext_action(), nextActionResp.getOrder_sn(), currentBtn.getBtn_type());
            }
        }
    }

    /**
     * Opens the gender dialog preselected with the stored gender. The dialog and its listener are
     * created once; the listener reads currentBtn when a gender is chosen, saves it, removes the
     * answered group and echoes 男 for 1 or 女 otherwise, using the action and order from
     * currentBtn's data record, which must not be null.
     */
    private void setupGenderSelectDialog() {
        mGender = MyApp.getUser_2()
                .getGender();
        if (genderSelectDialog == null) {
            genderSelectDialog = new GenderSelectDialog(this);
            genderSelectDialog.setOnSelectListener(gender -> {
                mGender = gender;
                HashMap<String, Object> map = new HashMap<>();
                map.put("gender", mGender);
                mPresenter.updateProfile(map);
                handleButtonClick();
                String sex = gender == 1 ? "男" : "女";
                recyclerview.postDelayed(() -> updateChatState(sex, 0, currentBtn.getBtn_type(), currentBtn.getData()
                        .getAction_id(), currentBtn.getData()
                        .getOrder_sn(), currentBtn.getBtn_id()), 500);
            });
        }
        genderSelectDialog.show();
        genderSelectDialog.setSelectGender(mGender);
    }

    @Override
    public void getHotRecommendResp(BaseBean<List<HotRecommend>> bean) {
        if (CommonUtils.checkResp(bean)) {
            hotRecommend = bean.getResult();
        }
    }

    /**
     * Clears the pending model label each time the screen resumes, so an action 10000 event
     * handled after a resume finds nothing to echo.
     */
    @Override
    protected void onResume() {
        super.onResume();
        currentModelInfo = null;
    }

    /**
     * Shortest form: takes the action from nextActionResp, which must not be null, and sends no
     * order number or button id.
     */
    final void updateChatState(final String content, final Integer testId, final Integer btnType) {

        updateChatState(content, testId, btnType, nextActionResp.getNext_action());
    }

    private void updateChatState(final String content, final Integer testId, final Integer btnType, final int nextAction) {
        updateChatState(content, testId, btnType, nextAction, null);
    }

    /**
     * Order numbers already handled by the OrderModelSelEvent handler.
     */
    private List<String> handledOrder = new ArrayList<>();
    private void updateChatState(final String content, final Integer testId, final Integer btnType, final int nextAction, final String orderSn) {
        updateChatState(content, testId, btnType, nextAction, orderSn, null);
    }

    /**
     * Common end of every echo: clears the option footers, appends the user bubble, and sends the
     * same text as feedback through the presenter.
     */
    private void updateChatState(final String content, final Integer testId, final Integer btnType, final int nextAction, final String orderSn,
            final Integer btnId) {
        adapter.removeAllFooterView();
        chatRecords.add(createUserChatRecord(content));
        adapter.notifyDataSetChanged();
        mPresenter.chatFeedback(content, nextAction, testId, btnType, orderSn, btnId);
    }

    /**
     * Shows the birthplace picker, building it on first use from appConfigBean. The confirm
     * callback joins province, city and district like the residence picker, saves birthplace, and
     * echoes the text 500 ms later with currentBtn's type as it is at confirm time.
     */
    private void showBirthPlaceDialog() {
        if (birthPlaceDialog == null) {
            if (appConfigBean == null || appConfigBean.getConfig() == null) {
                mPresenter.getAppConfig();
                return;
            }
            birthPlaceDialog = new CityPickerWheelDialog(this);
            birthPlaceDialog.show();
            birthPlaceDialog.setConfirmCallBack((dialog, province, city, district) -> {
                String address = province.getShowText();
                address += city == null || address.contains(city.getShowText()) ? "" : " " + city.getShowText();
                address += district == null || address.contains(district.getShowText()) ? "" : " " + district.getShowText();
                HashMap<String, Object> map = new HashMap<>();
                map.put("birthplace", address);
                mPresenter.updateProfile(map);
                String finalAddress = address;
                recyclerview.postDelayed(() -> updateChatState(finalAddress, nextActionResp.getTest_id(), currentBtn.getBtn_type()), 500);
                return false;
            });

            birthPlaceDialog.setCountryBeans(appConfigBean.getConfig()
                    .getAllChinaDistrictInfoList()
                    .getData());
        }
        birthPlaceDialog.show();
    }

    /**
     * Footer with male and female images; each saves gender 1 or 2 and echoes 男 or 女 500 ms later
     * with no button type. setFooterView puts it in the first footer slot.
     */
    private void createSetGenderView() {
        View view = LayoutInflater.from(this).inflate(R.layout.item_chatbot_gender_select2, null);
        ImageView ivMale = view.findViewById(R.id.iv_male);
        ivMale.setOnClickListener(v -> {
            ivMale.setSelected(true);
            HashMap<String, Object> map = new HashMap<>();
            map.put("gender", 1);
            mPresenter.updateProfile(map);
            recyclerview.postDelayed(() -> updateChatState("男", nextActionResp.getTest_id(), null), 500);
        });

        ImageView ivFemale = view.findViewById(R.id.iv_female);
        ivFemale.setOnClickListener(v -> {
            ivFemale.setSelected(true);
            HashMap<String, Object> map = new HashMap<>();
            map.put("gender", 2);
            mPresenter.updateProfile(map);
            recyclerview.postDelayed(() -> updateChatState("女", nextActionResp.getTest_id(), null), 500);
        });

        adapter.setFooterView(view);
    }

    /**
     * Footer button built from the first next-action button with a 45dp bottom margin; tapping
     * makes that button currentBtn and opens the birthplace picker.
     */
    private void createSetBirthPlaceView() {
        View itemOptionView = getItemOptionView();
        TextView tvContent = itemOptionView.findViewById(R.id.tv_content);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvContent.getLayoutParams();
        layoutParams.bottomMargin = DensityUtil.dp2px(45);
        tvContent.setLayoutParams(layoutParams);
        tvContent.setText(nextActionResp.getButtons()
                .get(0)
                .getText());
        tvContent.setBackground(nextActionResp.getButtons()
                .get(0)
                .getTheme()
                .equals("white") ? getWhiteTheme() : getBlueTheme());
        tvContent.setTextColor(nextActionResp.getButtons()
                .get(0)
                .getTheme()
                .equals("white") ? 0xFF23275B : Color.WHITE);
        tvContent.setOnClickListener(v -> {
            currentBtn = nextActionResp.getButtons()
                    .get(0);
            showBirthPlaceDialog();
        });
        adapter.setFooterView(itemOptionView);
    }

    /**
     * Birthday version of the single-button footer: tapping stores the first button's type for the
     * echo and makes it currentBtn before opening the picker.
     */
    private void createSetBirthdayView() {

        View itemOptionView = getItemOptionView();
        TextView tvContent = itemOptionView.findViewById(R.id.tv_content);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvContent.getLayoutParams();
        layoutParams.bottomMargin = DensityUtil.dp2px(45);
        tvContent.setText(nextActionResp.getButtons()
                .get(0)
                .getText());
        tvContent.setBackground(nextActionResp.getButtons()
                .get(0)
                .getTheme()
                .equals("white") ? getWhiteTheme() : getBlueTheme());
        tvContent.setTextColor(nextActionResp.getButtons()
                .get(0)
                .getTheme()
                .equals("white") ? 0xFF23275B : Color.WHITE);
        tvContent.setOnClickListener(v -> {
            birthdayBtnType = nextActionResp.getButtons()
                    .get(0)
                    .getBtn_type();
            currentBtn = nextActionResp.getButtons()
                    .get(0);
            showBirthdayDialog();
        });
        adapter.setFooterView(itemOptionView);
    }

    /**
     * Shows the date picker, creating it once; BirthdayPickCallback handles the confirm. The
     * picker opens on the stored birthday, or on 1990-01-01 00:00:00 when none is stored.
     */
    private void showBirthdayDialog() {
        if (birthdayDialog == null) {
            birthdayDialog = CommonUtilsKt.INSTANCE.getDateTimePickerDialog(this, new BirthdayPickCallback(this));
        }

        if (TextUtils.isEmpty(MyApp.getUser_2()
                .getBirthday())) {
            birthdayDialog.updateSelectedDate(TimeUtils.getDateByString("1990-01-01 00:00:00"));
        } else {
            birthdayDialog.updateSelectedDate(TimeUtils.getDateByString(MyApp.getUser_2()
                    .getBirthday()));
        }
        birthdayDialog.show();
    }

    /**
     * Plain list of result lines; the divider is hidden on the last row.
     */
    private class Adapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public Adapter(@Nullable int layoutResId, List<String> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final String item) {
            helper.setText(R.id.tv_content, item);
            helper.setVisible(R.id.divider, helper.getLayoutPosition() - getHeaderLayoutCount() != getData()
                    .size() - 1);
        }
    }

    /**
     * Chat list adapter that picks a layout per record and binds clicks for options, gender picks,
     * result cards and recommendations.
     */
    class MultiDelegateAdapter extends BaseQuickAdapter<ChatRecord, BaseViewHolder> {

        public MultiDelegateAdapter() {
            super(null);
            setMultiTypeDelegate(new MultiTypeDelegate<ChatRecord>() {
                // Maps a record to a view type: chat type 2 with a positive button id is an option
                // (4), or a gender picker (5) when its button type is 3; other chat type 2 records
                // are right bubbles (2); chat type 4 is a result card (6); anything else keeps its
                // chat type, so 1 is a left bubble and 3 a recommendation. Example: chat type 2,
                // button id 7, button type 3 gives 5.
                @Override
                protected int getItemType(ChatRecord entity) {
                    if (entity.getChat_type() == 2) {
                        if (entity.getBtn_id() > 0) {
                            if (entity.getBtn_type() == 3) {
                                return 5;
                            }
                            return 4;
                        } else {
                            return 2;
                        }
                    } else if (entity.getChat_type() == 4) {
                        return 6;
                    }
                    return entity.getChat_type();
                }
            });
            getMultiTypeDelegate().registerItemType(1, R.layout.chat_item_left)
                    .registerItemType(2, R.layout.chat_item_right)
                    .registerItemType(3, R.layout.item_chatbot_recommend)
                    .registerItemType(4, R.layout.item_chatbot_option)
                    .registerItemType(5, R.layout.item_chatbot_gender_select2)
                    .registerItemType(6, R.layout.item_chatbot_prophecy_result);
        }

        /**
         * Binds each record by view type. In types 4 and 2 the back arrow shows only on the last
         * record, when no footer is present, the input bar is hidden and canExit is true.
         */
        @Override
        protected void convert(final BaseViewHolder helper, final ChatRecord item) {
            switch (helper.getItemViewType()) {
                case 6:
                    ProphecyResult orderInfo = item.getOrder_info();
                    if (orderInfo != null) {
                        helper.setText(R.id.tv_question_content, orderInfo.getContent());
                        helper.setText(R.id.tv_answer_content, flatString(orderInfo.getResult()));
                        helper.setText(R.id.tv_answer_title, ProphecyModelUtil.getModelName(orderInfo.getLevel()) + ProphecyModelUtil.getProphecyResultStatus(
                                orderInfo.getOrder_status()));
                        // Tips are filled only for order status 2 or 3 and cleared otherwise.
                        if (orderInfo.getOrder_status() == 2 || orderInfo.getOrder_status() == 3) {
                            helper.setText(R.id.tv_answer_tips, orderInfo.getChicken_soup());
                        } else {
                            helper.setText(R.id.tv_answer_tips, "");
                        }
                        // Sharing first stores the chosen medium, then builds the share image from
                        // this record's result.
                        helper.setOnClickListener(R.id.iv_share, v -> {
                            setShareCallback(media -> {
                                selectedMedia = media;
                                createResultView(item.getOrder_info());
                            });
                            showSharePop();
                        });
                        // setGone shows the view for true and hides it for false, so status 5
                        // shows the cannot-prophecy block and hides the answer.
                        if (orderInfo.getOrder_status() == 5) {
                            helper.setGone(R.id.ll_cannot_prophecy, true);
                            helper.setGone(R.id.ll_my_answer, false);
                        } else {
                            helper.setGone(R.id.ll_cannot_prophecy, false);
                            helper.setVisible(R.id.ll_my_answer, true);
                        }
                        setupResult(helper.getView(R.id.recyclerview), orderInfo.getResult());
                    }
                    break;
                case 5:

                    // Tapping a gender also makes this record currentBtn and copies its action and
                    // order into nextActionResp before the answered group is removed.
                    Button button = new Button(item.getBtn_type(), item.getContent(), item.getBtn_theme(), item.getBtn_id(), item);
                    Runnable selectRecord = () -> {
                        if (nextActionResp == null) {
                            nextActionResp = new GetNextActionResp(null, item.getAction_id(), null, 0, null, item.getOrder_sn(), false, false, null);
                        } else {
                            nextActionResp.setNext_action(item.getAction_id());
                            nextActionResp.setOrder_sn(item.getOrder_sn());
                        }
                        currentBtn = button;
                    };
                    button.setData(item);

                    {
                        View maleImageView = helper.getView(R.id.iv_male);
                        maleImageView.setOnClickListener(v -> {
                            maleImageView.setSelected(true);
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("gender", 1);
                            mPresenter.updateProfile(map);
                            selectRecord.run();
                            handleButtonClick();
                            // finish is set before the echo, so the feedback reply closes the
                            // screen.
                            finish = true;
                            recyclerview.postDelayed(
                                    () -> updateChatState("男", 0, item.getBtn_type(), item.getAction_id(), item.getOrder_sn(), item.getBtn_id()), 500);
                        });

                        View femaleImageView = helper.getView(R.id.iv_female);
                        femaleImageView.setOnClickListener(v -> {
                            femaleImageView.setSelected(true);
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("gender", 2);
                            mPresenter.updateProfile(map);
                            selectRecord.run();
                            handleButtonClick();
                            finish = true;
                            recyclerview.postDelayed(
                                    () -> updateChatState("女", 0, item.getBtn_type(), item.getAction_id(), item.getOrder_sn(), item.getBtn_id()), 500);
                        });
                    }
                    break;
                case 4:
                    TextView textView = helper.getView(R.id.tv_content);
                    textView.setText(item.getContent());
                    textView.setBackground(item.getBtn_theme()
                            .equals("white") ? getWhiteTheme() : getBlueTheme());
                    textView.setTextColor(item.getBtn_theme()
                            .equals("white") ? 0xFF23275B : Color.WHITE);

                    // Tapping rebuilds the button from the record, syncs nextActionResp, and
                    // dispatches: type 1 opens the birthday picker, 2 the birthplace picker,
                    // anything else goes to processButtonClick. Types 25 and 26 also set finish so
                    // the screen closes after their feedback.
                    helper.itemView.setOnClickListener(v -> {
                        Button button2 = new Button(item.getBtn_type(), item.getContent(), item.getBtn_theme(), item.getBtn_id(), item);
                        if (nextActionResp == null) {
                            nextActionResp = new GetNextActionResp(null, item.getAction_id(), null, 0, null, item.getOrder_sn(), false, false, null);
                        } else {
                            nextActionResp.setNext_action(item.getAction_id());
                            nextActionResp.setOrder_sn(item.getOrder_sn());
                        }
                        currentBtn = button2;
                        if (item.getBtn_type() == 25 || item.getBtn_type() == 26) {
                            finish = true;
                        }
                        if (item.getBtn_type() == 1) {
                            showBirthdayDialog();
                        } else if (item.getBtn_type() == 2) {
                            showBirthPlaceDialog();
                        } else {
                            processButtonClick(button2);
                        }
                    });
                    if (nextActionResp != null && nextActionResp.getShow_input_text() || adapter.getFooterViewsCount() != 0 || getData().indexOf(item) != getData()
                            .size() - 1 || !canExit) {
                        helper.setVisible(R.id.iv_back, false);
                    } else {
                        helper.setVisible(R.id.iv_back, true);
                        helper.setOnClickListener(R.id.iv_back, v -> finish());
                    }
                    break;
                case 1:
                    helper.setText(R.id.tv_content, item.getContent()
                            .replace("\\n", "\n"));
                    // The flag is cleared on the first bind, so rebinding the record does not
                    // repeat the entrance handling.
                    if (item.getAnimation()) {
                        item.setAnimation(false);
                        Animation animation = AnimationUtils.loadAnimation(ChatbotActivity.this, R.anim.push_bottom_in);
                        animation.setDuration(DURATION);
                        helper.itemView.startAnimation(animation);

                    }
                    break;
                case 2:
                    // User bubbles show the current user's avatar, with a grey placeholder colour
                    // while it loads.
                    GlideUtil.load(ChatbotActivity.this, MyApp.getUser_2()
                                    .getAvatar(), helper.getView(R.id.iv_user_head),
                            R.color.colorEEE);
                    helper.setText(R.id.tv_content, item.getContent()
                            .replace("\\n", "\n"));
                    if ((nextActionResp != null && nextActionResp.getShow_input_text()) || adapter.getFooterViewsCount() != 0 || getData().indexOf(item) != getData()
                            .size() - 1 || !canExit) {
                        helper.setVisible(R.id.iv_back, false);
                    } else {
                        helper.setVisible(R.id.iv_back, true);
                        helper.setOnClickListener(R.id.iv_back, v -> getChatbotActivity().finish());
                    }
                    break;
                case 3:
                    // Recommendation rows: with an attached recommendation, type 48 plus an order
                    // number opens the result screen and anything else creates a recommendation
                    // order; without one, type 48 opens the result from chat and other types build
                    // a recommendation from the record's id and content.
                    if (item.getRecommendEx() != null) {
                        HotRecommend hotRecommend = item.getRecommendEx();
                        helper.setText(R.id.tv_content, hotRecommend.getContent());
                        helper.itemView.setOnClickListener(v -> {
                            if (hotRecommend.getBtn_type() == 48 && !TextUtils.isEmpty(hotRecommend.getOrder_sn())) {
                                ProphecyResultActivity.startSelf(getChatbotActivity().pContext, hotRecommend.getOrder_sn());
                            } else {
                                getChatbotActivity().createHotRecommendOrder(hotRecommend);
                            }
                        });
                    } else {
                        helper.setText(R.id.tv_content, item.getContent());
                        helper.itemView.setOnClickListener(v -> {
                            if (item.getBtn_type() == 48) {
                                ProphecyResultActivity.startFromChat(getChatbotActivity().pContext, item.getOrder_sn());
                            } else {
                                HotRecommend hotRecommend = new HotRecommend();
                                hotRecommend.setId(item.getRecommend_id());
                                hotRecommend.setRecommend_id(item.getRecommend_id());
                                hotRecommend.setContent(item.getContent());
                                getChatbotActivity().createHotRecommendOrder(hotRecommend);
                            }
                        });
                        // Spacing depends on neighbours: type 48 rows get fixed margins, other
                        // rows pick margins by whether the previous and next records have a
                        // positive recommend id, and a row at index 0 gets the same margin as one
                        // following a recommendation.
                        if (item.getBtn_type() == 48) {
                            ViewUtils.setViewMargin(helper.getView(R.id.tv_content), -1, -1, 10, 10);
                        } else {
                            int index = getData().indexOf(item);
                            if (index >= 1) {
                                if (getData().get(index - 1)
                                        .getRecommend_id() > 0) {
                                    ViewUtils.setViewMargin(helper.getView(R.id.tv_content), -1, -1, 15, 0);
                                } else {
                                    ViewUtils.setViewMargin(helper.getView(R.id.tv_content), -1, -1, 5, 0);
                                }
                                if (index + 1 <= getData().size() - 1) {
                                    if (getData().get(index + 1)
                                            .getRecommend_id() <= 0) {
                                        ViewUtils.setViewMargin(helper.getView(R.id.tv_content), true, -1, -1, 15, 10);
                                    }
                                }
                            } else {
                                ViewUtils.setViewMargin(helper.getView(R.id.tv_content), -1, -1, 15, 0);
                            }
                        }
                    }
                    break;
            }
        }

        private ChatbotActivity getChatbotActivity() {
            return ChatbotActivity.this;
        }

        @Override
        public void onBindViewHolder(BaseViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);
        }
    }
}
