/*
 * Runs an online birthday-correction questionnaire. A header shows the stored birth date, time,
 * gender and birthplace. Once started, the activity fetches one question at a time from the
 * server, lists its options, and sends the chosen answers back with the current question id to get
 * the next question. The answers list, the data list behind the adapter and the id field are
 * shared between the request callback, the paging in getOptions and the item click handlers. When
 * the server reports no further question, the activity opens either the URL it was started with or
 * the adjusted-portrait screen, then finishes.
 */
package com.ixronix.prophecy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.roundview.RoundTextView;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.base.BaseActivity;
import com.ixronix.prophecy.base.BasePresenter;
import com.ixronix.prophecy.base.MyApp;
import com.ixronix.prophecy.http.HttpConnect;
import com.ixronix.prophecy.http.HttpSubscriber;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.GetQuestionResp;
import com.ixronix.prophecy.utils.CommonUtils;
import com.ixronix.prophecy.utils.RVUtils;
import com.ixronix.prophecy.utils.ScreenUtil;
import com.ixronix.prophecy.utils.TextUtils;
import com.ixronix.prophecy.utils.TimeUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * 在线矫正生日
 */

public class BirthdayAdjustActivity extends BaseActivity<BasePresenter> {
    private Adapter adapter;
    private GetQuestionResp getQuestionResp;
    /**
     * Opened after the last question in place of the portrait screen when non-empty; it is null
     * when the start intent carries no URL.
     */
    private String gotoUrl;
    /**
     * Id of the question now shown, taken from the last response and sent back with each answer
     * request; it is null before the first response.
     */
    private Integer id;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_body)
    ImageView ivBody;
    /**
     * When true, initView starts the questionnaire at once instead of waiting for a tap on the
     * start button.
     */
    private boolean justAdjust;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.ll_question)
    LinearLayout llQuestion;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * Sent as reset=true with the first request only; getQuestion clears it after use.
     */
    private boolean reset;
    @BindView(R.id.rl_birth_info)
    RelativeLayout rlBirthInfo;
    @BindView(R.id.rl_body)
    RelativeLayout rlBody;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.tv_birthplace)
    TextView tvBirthplace;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.tv_modify)
    TextView tvModify;
    @BindView(R.id.tv_select_mode)
    RoundTextView tvSelectMode;
    @BindView(R.id.tv_start)
    TextView tvStart;
    /**
     * The same list instance the adapter holds, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private List<GetQuestionResp.Question.Option> data = new ArrayList<>();
    /**
     * Options picked for the current question. They are sent with the next request and cleared
     * only when a valid response arrives, so a new question starts with nothing marked.
     */
    private List<GetQuestionResp.Question.Option> answers = new ArrayList<>();
    /**
     * Request body reused for every call.
     */
    private HashMap<String, Object> map = new HashMap<>();

    /**
     * The reset flag is passed through so that the first question request carries reset=true.
     */
    public static void startSelf(Context context, boolean reset) {
        Intent it = new Intent(context, BirthdayAdjustActivity.class);
        it.putExtra("reset", reset);
        context.startActivity(it);
    }

    /**
     * initView clicks the start button when justAdjust is set, so the question panel opens without
     * a tap.
     */
    public static void startJustAdjust(Context context) {
        Intent it = new Intent(context, BirthdayAdjustActivity.class);
        it.putExtra("justAdjust", true);
        context.startActivity(it);
    }

    /**
     * After the last question the given URL is opened instead of the portrait screen.
     */
    public static void startWithUrl(Context context, String url) {
        Intent it = new Intent(context, BirthdayAdjustActivity.class);
        it.putExtra("gotoUrl", url);
        context.startActivity(it);
    }


    @Override
    protected void initView() {
        // Both sections get a minimum height of one full screen inside the scroll view.
        rlBody.setMinimumHeight(ScreenUtil.getScreenHeight());
        llQuestion.setMinimumHeight(ScreenUtil.getScreenHeight());
        // Profile edits show up on return because updateView runs again in onResume.
        tvModify.setOnClickListener(v -> launch(ProfileActivity.class));
        tvStart.setOnClickListener(v -> startAdjust());
        adapter = new Adapter(R.layout.item_adjust_content, data);
        RVUtils.setLinearLayout(recyclerview, pContext);
        recyclerview.setAdapter(adapter);
        // Auto-starts when opened through startJustAdjust or when the user's is_check_bir value
        // equals 2; performClick goes through the same startAdjust path as a tap.
        if (justAdjust || MyApp.getUser_2().getIs_check_bir() == 2) {
            tvStart.performClick();
        }
    }

    private void updateView() {
        // Gender 2 picks the female body image and the first colour of each pair below; any other
        // value picks the male image and the second colours.
        boolean ismgr = MyApp.getUser_2().getGender() == 2;
        ivBack.setOnClickListener(v -> finish());
        ivBody.setImageResource(ismgr ? R.drawable.body_female : R.drawable.body_male);
        rlBirthInfo.setBackgroundColor(ismgr ? 0xFF4F4C78 : 0xFF3F4989);
        tvModify.setBackgroundColor(ismgr ? 0xFF252254 : 0xFF202256);
        tvStart.setBackgroundColor(ismgr ? 0xFF373465 : 0xFF283275);
        Calendar cal = TimeUtils.getTimeCalendar(MyApp.getUser_2().getBirthday());
        // Calendar months are zero-based, hence the +1; a March birthday gives MONTH 2 and prints
        // 3月.
        String content = String.format("%d年 \t%d月 \t%d日", cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH));
        // A time_is_unknown value of 1 swaps the hour and minute for placeholder text.
        if (MyApp.getUser_2().getTime_is_unknown() == 1) {
            content += " \t未知时 \t未知分";
        } else {
            content += String.format(" \t%d时 \t%d分", cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE));
        }
        tvBirthday.setText(content);
        // Gender 1 reads 男性; every other value reads 女性.
        String sex = MyApp.getUser_2().getGender() == 1 ? "男性" : "女性";
        content = sex + " \t/ \t出生地 \t" + MyApp.getUser_2().getBirthplace();
        tvBirthplace.setText(content);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume rather than once, so profile changes appear when the user comes
        // back.
        updateView();
    }

    private void startAdjust() {
        // The panel is switched over before the request goes out, so the question area is already
        // visible while the first question loads.
        llBottom.setVisibility(View.GONE);
        ivBody.setAlpha(0.1f);
        llQuestion.setVisibility(View.VISIBLE);
        getQuestion();
    }

    private void getQuestion() {
        // Cleared first so that keys from an earlier request, such as reset, do not linger.
        map.clear();
        // reset goes out only once: the flag is cleared here, so later requests in the same
        // session omit it.
        if (reset) {
            reset = false;
            map.put("reset", true);
        }
        // On the first request id is null, and HashMap accepts a null value.
        map.put("id", id);
        map.put("answer_arr", answers);
        mPresenter.addSubscription(HttpConnect.INSTANCE
                .birthCheckGetQuestion(map)
                .subscribe(new HttpSubscriber<BaseBean<GetQuestionResp>>(pContext) {
                    @Override
                    public void onResponse(BaseBean<GetQuestionResp> resp) {
                        // Responses that fail checkResp are ignored, so the current question and
                        // the answers list stay as they were and can be sent again.
                        if (CommonUtils.checkResp(resp)) {
                            answers.clear();
                            getQuestionResp = resp.getResult();
                            // getContinue true means another question follows: its id is stored
                            // for the next request and its options are shown.
                            if (getQuestionResp.getContinue()) {
                                id = getQuestionResp.getQuestion().getId();
                                setupOptions();
                            } else {
                                // With no more questions, a URL given to startWithUrl takes
                                // priority over the portrait screen, and this activity finishes
                                // either way.
                                if (TextUtils.isNotEmpty(gotoUrl)) {
                                    CustomWebviewActivity.startNeedKey(pContext, gotoUrl, "");
                                } else {
                                    launch(AdjustedPortraitActivity.class);
                                }
                                finish();
                            }
                        }
                    }
                }));
    }

    private void setupOptions() {
        // Progress label; num 3 and total 10 show as "3 / 10".
        tvCount.setText(String.format("%d / %d", getQuestionResp.getNum(), getQuestionResp.getTotal()));
        // Both branches may add a footer, so old footers are removed first; otherwise they would
        // pile up from question to question.
        adapter.removeAllFooterView();
        // multi-select shows every option at once, with a footer that submits whatever is in
        // answers; any other mode shows the options in pages of four.
        if ("multi-select".equals(getQuestionResp.getRadio_or_multi_select())) {
            tvSelectMode.setText("多选");
            tvSelectMode.getDelegate().setBackgroundColor(0xFFF8E71C);
            data.clear();
            data.addAll(getQuestionResp.getQuestion().getOption());
            adapter.notifyDataSetChanged();
            View footerView = LayoutInflater.from(pContext).inflate(R.layout.footer_birthday_adjust, null);

            TextView tvContent = footerView.findViewById(R.id.tv_content);
            tvContent.setText("选好了");
            tvContent.setOnClickListener((v) -> {
                // Submits the current answers list, which is empty if nothing was ticked.
                getQuestion();
            });

            adapter.addFooterView(footerView);
        } else {
            tvSelectMode.setText("单选");
            tvSelectMode.getDelegate().setBackgroundColor(0xFFACEDFF);
            getOptions();
            adapter.notifyDataSetChanged();
            // The "以上都不是" footer appears only when there are more options than fit on one page;
            // tapping it shows the next page without sending anything.
            if (getQuestionResp.getQuestion().getOption().size() > 4) {
                View footerView = LayoutInflater.from(pContext).inflate(R.layout.footer_birthday_adjust, null);
                TextView tvContent = footerView.findViewById(R.id.tv_content);
                tvContent.setText("以上都不是");
                tvContent.setOnClickListener((v) -> {
                    getOptions();
                    adapter.notifyDataSetChanged();
                });

                adapter.addFooterView(footerView);
            }
        }
    }

    // Shows all options, or the next 4 options after the last one shown, wrapping around
    private void getOptions() {
        // Four or fewer options are all shown at once.
        if (getQuestionResp.getQuestion().getOption().size() <= 4) {
            data.clear();
            data.addAll(getQuestionResp.getQuestion().getOption());
        } else {
            // The page continues after the option shown last. indexOf returns -1 when that option
            // is not found in this question's list, so the loop then starts at option 0.
            int index = -1;
            if (!data.isEmpty()) {
                GetQuestionResp.Question.Option prevOption = data.get(data.size() - 1);
                index = getQuestionResp.getQuestion().getOption().indexOf(prevOption);
                data.clear();
            }

            // Walks forward with wrap-around until four options are collected. With 6 options and
            // option 4 shown last, index runs 5, 6→0, 1, 2, giving options 5, 0, 1 and 2; because
            // there are more than four options, the four picked are distinct.
            do {
                index++;
                if (index >= getQuestionResp.getQuestion().getOption().size()) {
                    index -= getQuestionResp.getQuestion().getOption().size();
                }
                data.add(getQuestionResp.getQuestion().getOption().get(index));
            } while (data.size() < 4);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Extras are read before super.onCreate, so any setup the base class runs from onCreate
        // already sees reset, justAdjust and gotoUrl.
        if (getIntent() != null) {
            reset = getIntent().getBooleanExtra("reset", false);
            justAdjust = getIntent().getBooleanExtra("justAdjust", false);
            gotoUrl = getIntent().getStringExtra("gotoUrl");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_birthday_adjust;
    }

    /**
     * Draws each option with a check mark (fl_right) that is visible when the option is in
     * answers, and handles taps according to the question's selection mode.
     */
    private class Adapter extends BaseQuickAdapter<GetQuestionResp.Question.Option, BaseViewHolder> {

        public Adapter(@Nullable int layoutResId, List<GetQuestionResp.Question.Option> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, GetQuestionResp.Question.Option option) {
            // The second argument of setGone means visible, so the mark shows only for options
            // already picked.
            holder.setGone(R.id.fl_right, answers.contains(option));
            holder.setText(R.id.tv_content, option.getAnswer());
            holder.setOnClickListener(R.id.tv_content, (v) -> {
                if ("multi-select".equals(getQuestionResp.getRadio_or_multi_select())) {
                    // Multi-select flips the mark and toggles the option in answers; nothing is
                    // sent until the footer is tapped.
                    holder.setGone(R.id.fl_right, holder.getView(R.id.fl_right).getVisibility() == View.GONE);
                    if (answers.contains(option)) {
                        answers.remove(option);
                    } else {
                        answers.add(option);
                    }
                } else {
                    // Single-select makes answers hold just this option and posts the request
                    // after 500 ms, so the mark is on screen before the next question replaces the
                    // list.
                    holder.setGone(R.id.fl_right, true);
                    answers.clear();
                    answers.add(option);
                    recyclerview.postDelayed(() -> {
                        getQuestion();
                    }, 500);
                }
            });
        }
    }
}
