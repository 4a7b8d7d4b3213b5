/*
 * Shows one person's friend rank and how that person raises today's scores. setPeople requests the
 * rank from the HTTP API. Only when the response passes CommonUtils.checkResp does the callback
 * fill the avatar, name, remark, rank line, hint and the four score rows, and then show the
 * dialog. hintDateText is read inside that callback, so call setHintDateText before setPeople.
 * Each request joins a lazily created CompositeSubscription, and dismiss clears it, so a request
 * still running when the dialog closes is unsubscribed.
 */
package com.ixronix.prophecy.view;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.flyco.roundview.RoundTextView;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.base.BasePresenter;
import com.ixronix.prophecy.http.RetrofitUtil;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.DayShipmentResp;
import com.ixronix.prophecy.http.bean.FriendRankResp;
import com.ixronix.prophecy.ui.activity.RelationReportActivity;
import com.ixronix.prophecy.utils.CommonUtils;
import com.ixronix.prophecy.utils.GlideUtil;
import com.ixronix.prophecy.utils.MyLogger;

import de.hdodenhof.circleimageview.CircleImageView;

import rx.Subscriber;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class TodayRelationDialog extends BaseDialog {


    @BindView(R.id.iv_close)
    ImageView            ivClose;
    @BindView(R.id.iv_header)
    CircleImageView      ivHeader;
    @BindView(R.id.tv_name)
    TextView             tvName;
    @BindView(R.id.tv_remark)
    TextView             tvRemark;
    @BindView(R.id.tv_rank)
    TextView             tvRank;
    @BindView(R.id.tv_cause_score)
    TextView             tvCauseScore;
    @BindView(R.id.ll_cause)
    LinearLayout         llCause;
    @BindView(R.id.tv_money_score)
    TextView             tvMoneyScore;
    @BindView(R.id.ll_money)
    LinearLayout         llMoney;
    @BindView(R.id.tv_love_score)
    TextView             tvLoveScore;
    @BindView(R.id.ll_love)
    LinearLayout         llLove;
    @BindView(R.id.tv_health_score)
    TextView             tvHealthScore;
    @BindView(R.id.ll_health)
    LinearLayout         llHealth;
    @BindView(R.id.tv_hint)
    RoundTextView        tvHint;
    @BindView(R.id.tv_goto_relation_report)
    TextView             tvGotoRelationReport;
    /**
     * Date text for the hint line. It is read only when the rank response arrives, not when it is
     * set.
     */
    String               hintDateText;
    private DayShipmentResp.People                       people;
    /**
     * Null until the first addSubscription call. After that it is kept and reused, because
     * unsubcrible only clears it.
     */
    private CompositeSubscription                         mCompositeSubscription;

    /**
     * Uses the R.style.CustomDialog theme. The second constructor lets the caller pick a theme.
     */
    public TodayRelationDialog(@NonNull Context context) {
        super(context, R.style.CustomDialog);
    }

    public TodayRelationDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.today_relation_dialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A touch outside the dialog cancels it, and the close icon dismisses it. Both leave the
        // dialog hidden.
        setCanceledOnTouchOutside(true);
        ivClose.setOnClickListener(view -> {
            dismiss();
        });
    }

    public void setHintDateText(String s) {
        hintDateText = s;
    }

    /**
     * Does not show the dialog itself. It appears only inside onNext after a passing response. If
     * the request errors or the check fails, the dialog stays hidden and no views change.
     */
    public void setPeople(DayShipmentResp.People item) {
        people = item;
        // The subscription is registered so that dismiss can unsubscribe it. Each call starts a
        // new request, so calling setPeople twice can fill and show the dialog twice.
        addSubscription(RetrofitUtil.getHttpApi().getFriendRank(item.getId()).compose(BasePresenter.applyNetSchedulers()).subscribe(new Subscriber<BaseBean<FriendRankResp>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Failures are only logged, and the dialog is never shown for them.
                MyLogger.e(e.getMessage());
            }

            @Override
            public void onNext(BaseBean<FriendRankResp> friendRankRespBaseBean) {
                if (CommonUtils.checkResp(friendRankRespBaseBean)) {
                    // Avatar and name come from the passed item, not the response.
                    // R.color.colorEEE is passed to GlideUtil.load with the image.
                    GlideUtil.load(getContext(), item.getAvatar(), ivHeader,R.color.colorEEE);
                    tvName.setText(item.getNick_name());
                    // TextUtils.isEmpty is true for both null and "", so a missing remark hides
                    // its row instead of showing blank text.
                    if (TextUtils.isEmpty(friendRankRespBaseBean.getResult().getRemark())) {
                        tvRemark.setVisibility(View.GONE);
                    } else {
                        tvRemark.setVisibility(View.VISIBLE);
                        tvRemark.setText(friendRankRespBaseBean.getResult().getRemark());
                    }
                    // rank_text is formatted with the match value first and the rank second.
                    tvRank.setText(getContext().getString(R.string.rank_text, friendRankRespBaseBean.getResult().getMatch_value(), friendRankRespBaseBean.getResult().getRank()));
                    // A gender of exactly 1 picks the first pronoun. Any other value, including 0
                    // or unknown, picks the second.
                    tvHint.setText(getContext().getString(R.string.today_lucky_relation_hint, hintDateText, friendRankRespBaseBean.getResult().getGender() == 1 ? "他" : "她"));
                    // The four score rows follow one rule. A row is visible only when its value is
                    // above zero, and it then shows that value with a plus sign. For example, 3
                    // becomes "+3", while 0 or a negative value hides the row.
                    if ((int) item.getInfluence_num().get("\u4e8b\u4e1a") > 0) {
                        llCause.setVisibility(View.VISIBLE);
                        tvCauseScore.setText("+" + String.valueOf(item.getInfluence_num().get("\u4e8b\u4e1a")));
                    } else {
                        llCause.setVisibility(View.GONE);
                    }
                    if ((int) item.getInfluence_num().get("\u91d1\u94b1") > 0) {
                        llMoney.setVisibility(View.VISIBLE);
                        tvMoneyScore.setText("+" + String.valueOf(item.getInfluence_num().get("\u91d1\u94b1")));
                    } else {
                        llMoney.setVisibility(View.GONE);
                    }
                    if ((int) item.getInfluence_num().get("\u7231\u60c5") > 0) {
                        llLove.setVisibility(View.VISIBLE);
                        tvLoveScore.setText("+" + String.valueOf(item.getInfluence_num().get("\u7231\u60c5")));
                    } else {
                        llLove.setVisibility(View.GONE);
                    }
                    if ((int) item.getInfluence_num().get("\u5065\u5eb7") > 0) {
                        llHealth.setVisibility(View.VISIBLE);
                        tvHealthScore.setText("+" + String.valueOf(item.getInfluence_num().get("\u5065\u5eb7")));
                    } else {
                        llHealth.setVisibility(View.GONE);
                    }

                    // The listener is set only on a passing response. It opens the relation report
                    // for the same id and then closes this dialog.
                    tvGotoRelationReport.setOnClickListener(v->{
                        RelationReportActivity.startSelf(getContext(),item.getId());
                        dismiss();
                    });
                    // Showing the dialog here ties its appearance to a filled layout. The
                    // qualified this refers to the dialog, not to the anonymous Subscriber.
                    TodayRelationDialog.this.show();

                }
            }
        }));
    }

    @Override
    public void dismiss() {
        // Requests are cleared after the dialog closes. The dialog can still be reused with a new
        // setPeople, because clear leaves the composite open.
        super.dismiss();
        unsubcrible();
    }

    @Override
    protected void addSubscription(Subscription subscription) {
        // Created on first use, so a dialog that never sends a request never allocates one.
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        mCompositeSubscription.add(subscription);
    }


    /**
     * clear unsubscribes and removes every held request but leaves the composite usable. Later
     * addSubscription calls therefore still work.
     */
    public void unsubcrible() {
        if (mCompositeSubscription != null) {
            mCompositeSubscription.clear();
        }
    }


}
