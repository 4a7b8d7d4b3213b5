/*
 * Bottom dialog that lists hot questions for a category. setCatName sets the title and fetches
 * recommendations for that category. It shows the dialog only when the result is non-empty;
 * otherwise it skips the dialog and opens the question input screen. The data list is shared with
 * the inner Adapter, which renders each recommendation and, on tap, opens either the question
 * input screen or ChatbotActivity before dismissing. The submit button ignores the list and opens
 * a blank question input for the category. setCatName writes to tvTitle, so the bound views must
 * already exist when it is called.
 */
package com.ixronix.prophecy.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.base.BasePresenter;
import com.ixronix.prophecy.http.RetrofitUtil;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.HotRecommend;
import com.ixronix.prophecy.ui.activity.ChatbotActivity;
import com.ixronix.prophecy.ui.activity.ProphecyQuestionInputActivity;
import com.ixronix.prophecy.utils.CommonUtils;
import com.ixronix.prophecy.utils.MyLogger;
import com.ixronix.prophecy.utils.RVUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class HotQuestionSelectDialog extends BaseBottomDialog {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    /**
     * Filled in place with clear and addAll and followed by notifyDataSetChanged, never
     * reassigned, since this same list object is handed to the adapter in onCreate.
     */
    private ArrayList<HotRecommend> data = new ArrayList<>();
    private Adapter adapter;
    /**
     * Used to launch activities from the submit button, the network callback and the adapter's
     * item clicks.
     */
    private Context context;
    /**
     * Category from setCatName; reused as the keywords argument whenever a blank question input is
     * opened.
     */
    private String catName;

    public HotQuestionSelectDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The close button only dismisses; each click is also reported to VdsAgent.
        ivClose.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            dismiss();
        });

        // The adapter is created here over the shared data list, so it is null until onCreate has
        // run.
        adapter = new Adapter(R.layout.item_hot_question, data);
        RVUtils.setLinearLayout(recyclerview, context);
        recyclerview.setAdapter(adapter);

        tvSubmit.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            dismiss();
            // Arguments follow the same order as the item clicks (text type, category id,
            // keywords, recommendation id, content): text type 1, ids -1 and empty content, so
            // only the category name is carried over.
            ProphecyQuestionInputActivity.startSelf(context, 1, -1, catName, -1, "", false);
        });
    }

    public void setCatName(String catName) {
        this.catName = catName;
        // Every "s" in the template is replaced, and the template holds a single one; for catName
        // "事业" the title reads "有关事业的热门问题". A null catName throws here.
        tvTitle.setText("有关s的热门问题".replace("s", catName));

        // The request is registered through addSubscription and its results are delivered on the
        // schedulers supplied by applyNetSchedulers.
        addSubscription(RetrofitUtil.getHttpApi()
                .getHotRecommends(catName)
                .compose(BasePresenter.applyNetSchedulers())
                .subscribe(new Subscriber<BaseBean<List<HotRecommend>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only logged: the dialog stays hidden and no screen is
                        // opened.
                        MyLogger.e(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseBean<List<HotRecommend>> baseBean) {
                        // Responses rejected by checkResp are dropped the same way as errors.
                        if (CommonUtils.checkResp(baseBean)) {
                            if (!baseBean.getResult().isEmpty()) {
                                data.clear();
                                data.addAll(baseBean.getResult());
                                adapter.notifyDataSetChanged();
                                // The dialog becomes visible only once at least one recommendation
                                // has arrived; show() is followed by a VdsAgent report of the
                                // display.
                                show();
                                VdsAgent.showDialog((Dialog) HotQuestionSelectDialog.this);
                            } else {
                                // With an empty result the dialog never appears, and the user goes
                                // straight to a blank question input for the category.
                                ProphecyQuestionInputActivity.startSelf(context, 1, -1, catName, -1, "", false);
                            }

                        }
                    }
                })
        );
    }


    /**
     * Binds each recommendation to item_hot_question and decides where a tap leads. It reaches the
     * dialog's context and dismiss through outerDialog.
     */
    public class Adapter extends BaseQuickAdapter<HotRecommend, BaseViewHolder> {

        public Adapter(int layoutResId, List<HotRecommend> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder baseQuickAdapter, HotRecommend hotRecommend) {
            baseQuickAdapter.setText(R.id.tv_question, hotRecommend.getContent());
            // A blank forecast object leaves the label empty; otherwise it reads "预测" followed by
            // the object, e.g. "预测自己".
            baseQuickAdapter.setText(
                    R.id.tv_object, TextUtils.isEmpty(hotRecommend.getForcast_object()) ? "" : "预测" + hotRecommend.getForcast_object()
            );

            baseQuickAdapter.itemView.setOnClickListener(v -> {
                VdsAgent.lambdaOnClick(v);
                // Without a forecast object, the question input opens prefilled from the
                // recommendation's type, category, keywords, id and content.
                if (TextUtils.isEmpty(hotRecommend.getForcast_object())) {
                    ProphecyQuestionInputActivity.startSelf(outerDialog().context,
                            hotRecommend.getText_type(),
                            hotRecommend.getCat_id(),
                            hotRecommend.getKeywords(),
                            hotRecommend.getRecommend_id(),
                            hotRecommend.getContent(), false);
                } else {
                    hotRecommend.getForcast_object_id();
                    // With a forecast object and continue_new set, the longer startSelf overload
                    // also passes the forecast object.
                    if (hotRecommend.isContinue_new()) {
                        ProphecyQuestionInputActivity.startSelf(outerDialog().context,
                                hotRecommend.getText_type(),
                                hotRecommend.getCat_id(),
                                hotRecommend.getKeywords(),
                                hotRecommend.getRecommend_id(),
                                hotRecommend.getContent(),
                                hotRecommend.getForcast_object(), false);
                    } else {
                        // In every other case, the whole recommendation goes to ChatbotActivity,
                        // serialized under the "hotRecommend" key.
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("hotRecommend", hotRecommend);
                        ChatbotActivity.startSelf(outerDialog().getContext(), bundle);
                    }
                }

                // Runs after every branch, so the dialog closes once a destination has been
                // launched.
                outerDialog().dismiss();
            });
        }

        /**
         * Lets the click lambda reach the enclosing dialog's context field and dismiss.
         */
        private HotQuestionSelectDialog outerDialog() {
            return HotQuestionSelectDialog.this;
        }
    }

    /**
     * Replaces the list with three fixed sample questions tagged with catName and refreshes the
     * list; it needs the adapter, so it works only after onCreate.
     */
    private void makeFakeData() {
        this.data.clear();
        HotRecommend hotRecommend = new HotRecommend();
        hotRecommend.setContent("2019年事业如何？");
        hotRecommend.setForcast_object("自己");
        hotRecommend.setKeywords(catName);
        data.add(hotRecommend);

        hotRecommend = new HotRecommend();
        hotRecommend.setContent("我如果创业能成功吗？");
        hotRecommend.setForcast_object("自己");
        hotRecommend.setKeywords(catName);
        data.add(hotRecommend);

        hotRecommend = new HotRecommend();
        hotRecommend.setContent("这个方案是否能中标？？");
        hotRecommend.setForcast_object("事件");
        hotRecommend.setKeywords(catName);
        data.add(hotRecommend);

        adapter.notifyDataSetChanged();
    }

    /**
     * Layout resource supplied to BaseBottomDialog for this dialog.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.hot_question_select_dialog;
    }
}
