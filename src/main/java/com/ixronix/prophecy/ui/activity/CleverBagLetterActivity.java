/*
 * Shows the letter screen, whose banner, bag image and action buttons depend on the user's latest
 * letter draft and paper count. Each onResume calls getDraft. getDraft fetches the draft from
 * HttpConnect and stores it in getCleverBagDraftResp, then derives type from the first entry and
 * the counts. It fills the counters and calls setupView to render that type. setupView's click
 * handlers and sendLetter read the stored response, so they rely on getDraft having run first.
 * Sending a letter re-fetches the draft so the screen moves to its next state.
 */
package com.ixronix.prophecy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.flyco.roundview.RoundFrameLayout;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.base.BaseActivity;
import com.ixronix.prophecy.base.BasePresenter;
import com.ixronix.prophecy.base.MyApp;
import com.ixronix.prophecy.http.HttpConnect;
import com.ixronix.prophecy.http.HttpSubscriber;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.GetCleverBagDraftResp;
import com.ixronix.prophecy.utils.DensityUtil;
import com.ixronix.prophecy.utils.ListUtil;
import com.ixronix.prophecy.view.DinMediumAlternateTextView;

import java.util.List;

public class CleverBagLetterActivity extends BaseActivity<BasePresenter> {

    /**
     * The five banner states that setupView can render; type holds one of them, and its field
     * default of 0 equals TYPE_BUY_PAPER.
     */
    public final static int TYPE_BUY_PAPER = 0;
    public final static int TYPE_PAPER_TIPS = 1;
    public final static int TYPE_EDIT_SEND = 2;
    public final static int TYPE_REPLY_TIPS = 3;
    public final static int TYPE_RECEIVED_PAPER = 4;
    @BindView(R.id.tv_paper)
    DinMediumAlternateTextView tvPaper;
    @BindView(R.id.tv_letter)
    DinMediumAlternateTextView tvLetter;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.iv_banner)
    ImageView ivBanner;
    @BindView(R.id.iv_clever_bag)
    ImageView ivCleverBag;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.view_edit)
    View viewEdit;
    @BindView(R.id.view_send)
    View viewSend;
    @BindView(R.id.fl_paper)
    RoundFrameLayout flPaper;
    /**
     * Latest response from getDraft, null until the first one arrives; click handlers and
     * sendLetter read it when they fire, so they act on the most recent fetch.
     */
    private GetCleverBagDraftResp getCleverBagDraftResp;
    /**
     * Current banner state, set in getDraft or onActivityResult and rendered by setupView.
     */
    private int type;

    /**
     * Starts the screen with no extras; all state comes from the draft request made in onResume.
     */
    public static void startSelf(Context pContext) {
        pContext.startActivity(new Intent(pContext, CleverBagLetterActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_letter_paper;
    }

    @Override
    protected void initView() {
        ivClose.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            finish();
        });
    }

    /**
     * Renders the current type. It first hides the count, edit and send views and removes the
     * banner listener. setupView runs again after every fetch, so without this reset a state that
     * doesn't use those views would keep them from the previous render.
     */
    private void setupView() {
        tvNumber.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(tvNumber, View.GONE);
        viewEdit.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(viewEdit, View.GONE);
        viewSend.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(viewSend, View.GONE);
        ivBanner.setOnClickListener(null);
        switch (type) {
            case TYPE_BUY_PAPER:
                ivBanner.setImageResource(R.drawable.buy_paper);
                ivCleverBag.setImageResource(R.drawable.faq_clever_bag_big);
                // Pulls the bag image up by 25dp with a negative top margin; the small-bag states
                // use 12dp, and reply tips pushes it down 20dp instead. The cast requires the
                // image's parent to be a LinearLayout.
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) ivCleverBag.getLayoutParams();
                lp.topMargin = -DensityUtil.dp2px(25);
                ivCleverBag.setLayoutParams(lp);
                ivBanner.setOnClickListener(v -> {
                    VdsAgent.lambdaOnClick(v);
                    PayActivity.startSelf(this, PayActivity.PAY_FOR_CLEVER_BAG, 15, null);
                });
                break;
            case TYPE_PAPER_TIPS:
                ivBanner.setImageResource(R.drawable.paper_tips);
                ivCleverBag.setImageResource(R.drawable.faq_clever_bag_small);
                LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) ivCleverBag.getLayoutParams();
                lp1.topMargin = -DensityUtil.dp2px(12);
                ivCleverBag.setLayoutParams(lp1);
                ivBanner.setOnClickListener(v -> {
                    VdsAgent.lambdaOnClick(v);
                    WritePaperActivity.startSelf(pContext, WritePaperActivity.TYPE_WRITE, 0);
                });
                break;
            case TYPE_EDIT_SEND:
                ivBanner.setImageResource(R.drawable.paper_edit_or_send);
                ivCleverBag.setImageResource(R.drawable.faq_clever_bag_small);
                LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) ivCleverBag.getLayoutParams();
                lp2.topMargin = -DensityUtil.dp2px(12);
                ivCleverBag.setLayoutParams(lp2);
                // Shows the character count of the first draft's content, e.g. 120 characters
                // gives 您写了120个字. getDraft sets this state only when the list has an entry.
                tvNumber.setText(String.format("您写了%d个字", getCleverBagDraftResp.getRoot_list().get(0).getContent().length()));
                tvNumber.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(tvNumber, View.VISIBLE);
                viewEdit.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(viewEdit, View.VISIBLE);
                viewEdit.setOnClickListener(v -> {
                    VdsAgent.lambdaOnClick(v);
                    // Reopens the writing screen with the draft's root id, whereas the paper-tips
                    // banner passes 0 as the last argument.
                    WritePaperActivity.startSelf(pContext, WritePaperActivity.TYPE_WRITE, getCleverBagDraftResp.getRoot_list().get(0).getRoot_id());
                });
                viewSend.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(viewSend, View.VISIBLE);
                viewSend.setOnClickListener(v -> {
                    VdsAgent.lambdaOnClick(v);
                    sendLetter();
                });
                break;
            case TYPE_RECEIVED_PAPER:
                ivBanner.setImageResource(R.drawable.received_letter);
                ivCleverBag.setImageResource(R.drawable.faq_clever_bag_big);
                ivBanner.setOnClickListener(v -> {
                    VdsAgent.lambdaOnClick(v);
                    // Opens the writing screen with a first argument of 1 and the letter's root
                    // id, then closes this screen, unlike the other banner actions, which leave it
                    // open.
                    WritePaperActivity.startSelf(pContext, WritePaperActivity.TYPE_READ, getCleverBagDraftResp.getRoot_list().get(0).getRoot_id());
                    finish();
                });
                break;
            // No banner click in this state; the listener stays null from the reset at the top.
            case TYPE_REPLY_TIPS:
                ivBanner.setImageResource(R.drawable.paper_reply_tips);
                ivCleverBag.setImageResource(R.drawable.faq_clever_bag_big2);
                LinearLayout.LayoutParams lp3 = (LinearLayout.LayoutParams) ivCleverBag.getLayoutParams();
                lp3.topMargin = DensityUtil.dp2px(20);
                ivCleverBag.setLayoutParams(lp3);
                break;
        }
    }

    /**
     * Submits the first stored draft with its id, root id and content plus a final argument of 1.
     * It returns silently when no response or no draft is held.
     */
    private void sendLetter() {
        if (getCleverBagDraftResp == null || ListUtil.isEmpty(getCleverBagDraftResp.getRoot_list())) {
            return;
        }
        GetCleverBagDraftResp.Data data = getCleverBagDraftResp.getRoot_list().get(0);
        addSubscription(HttpConnect.INSTANCE.createOrUpdateLetter(data.getId(), data.getRoot_id(), data.getContent(), 1).subscribe(new HttpSubscriber<BaseBean<List<Object>>>(pContext) {
            @Override
            public void onResponse(BaseBean<List<Object>> responseBean) {
                // Re-fetching through getDraft recomputes type from the updated draft and
                // re-renders.
                getDraft();
            }
        }));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from the writing or payment screens refreshes the
        // counts and state.
        getDraft();
    }

    private void getDraft() {
        addSubscription(HttpConnect.INSTANCE.getCleverBagDraft().subscribe(new HttpSubscriber<BaseBean<GetCleverBagDraftResp>>(pContext) {
            @Override
            public void onResponse(BaseBean<GetCleverBagDraftResp> responseBean) {
                getCleverBagDraftResp = responseBean.getResult();
                // Pick the banner state from the latest letter and the remaining paper count
                if (ListUtil.isNotEmpty(getCleverBagDraftResp.getRoot_list())) {
                    GetCleverBagDraftResp.Data data = getCleverBagDraftResp.getRoot_list().get(0);
                    // Type 1 entries choose by sent (1 gives reply tips, 0 gives edit/send); type
                    // 2 entries choose by is_read. Any other value leaves type unchanged from the
                    // last fetch.
                    if (data.getType() == 1) {
                        if (data.getSent() == 1) {
                            type = TYPE_REPLY_TIPS;
                        } else if (data.getSent() == 0) {
                            type = TYPE_EDIT_SEND;
                        }
                    } else if (data.getType() == 2) {
                        if (data.is_read() == 1) {
                            // A read entry with count 3 gives TYPE_PAPER_TIPS, and with count 0
                            // gives TYPE_BUY_PAPER, the same split used when the list is empty.
                            if (getCleverBagDraftResp.getCount() > 0) {
                                type = TYPE_PAPER_TIPS;
                            } else {
                                type = TYPE_BUY_PAPER;
                            }
                        } else if (data.is_read() == 0) {
                            type = TYPE_RECEIVED_PAPER;
                        }
                    }
                } else if (getCleverBagDraftResp.getCount() > 0) {
                    type = TYPE_PAPER_TIPS;
                } else {
                    type = TYPE_BUY_PAPER;
                }
                tvPaper.setText(getCleverBagDraftResp.getCount() + "");
                tvLetter.setText(getCleverBagDraftResp.getReply_count() + "");
                // The paper counter frame is hidden when the user's bn_level is 7 and shown for
                // any other level.
                int paperVisibility = MyApp.getUser_2().getBn_level() == 7 ? View.GONE : View.VISIBLE;
                flPaper.setVisibility(paperVisibility);
                VdsAgent.onSetViewVisibility(flPaper, paperVisibility);
                // Rendering runs last so setupView sees the new response and type together.
                setupView();
            }
        }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // A successful payment result switches straight to paper tips without a
            // fetch. onResume follows onActivityResult, so getDraft still runs afterwards and may
            // choose a different state.
            if (requestCode == PayActivity.REQUEST_CODE_PAY) {
                type = TYPE_PAPER_TIPS;
                setupView();
            }
        }
    }
}
