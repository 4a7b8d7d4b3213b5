/*
 * Builds the About screen and wires its rows to other screens. It sets the header title and shows
 * the app version in the producer line. It formats the long about text, making two terms tappable
 * and three sentences bold. It then asks the server for the home URL; only when that reply arrives
 * does the website row get a click handler, so until then tapping it does nothing from this code.
 * The literature list, its adapter and their fields feed the list and "load more" footer that
 * setupPaperRefer builds.
 */
package com.ixronix.prophecy.ui.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.base.BaseActivity;
import com.ixronix.prophecy.base.BasePresenter;
import com.ixronix.prophecy.base.MyApp;
import com.ixronix.prophecy.http.HttpConnect;
import com.ixronix.prophecy.http.HttpSubscriber;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.GetHomeUrl;
import com.ixronix.prophecy.http.bean.GetLiteratureResp;
import com.ixronix.prophecy.utils.CommonUtils;
import com.ixronix.prophecy.utils.MyLogger;
import com.ixronix.prophecy.utils.RVUtils;
import com.ixronix.prophecy.utils.ViewUtils;
import com.ixronix.prophecy.view.StatueBarView;

import java.util.ArrayList;
import java.util.List;

public class AboutActivity extends BaseActivity<BasePresenter> {

    @BindView(R.id.statusbarView)
    StatueBarView statusbarView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.go_back)
    RelativeLayout goBack;
    @BindView(R.id.divider)
    View divider;
    @BindView(R.id.rl_toolbar)
    RelativeLayout rlToolbar;
    @BindView(R.id.ll_toolbar)
    LinearLayout llToolbar;
    @BindView(R.id.rl_feedback)
    RelativeLayout rlFeedback;
    @BindView(R.id.rl_website)
    RelativeLayout rlWebsite;
    @BindView(R.id.tv_producer)
    TextView tvProducer;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.rl_wx_mini_program)
    RelativeLayout rlWxMiniProgram;
    @BindView(R.id.rl_paper)
    RelativeLayout rlPaper;
    @BindView(R.id.iv_header)
    ImageView ivHeader;
    @BindView(R.id.tv_about)
    TextView tvAbout;


    private List<GetLiteratureResp.Data> data = new ArrayList<>();
    private GetLiteratureResp getLiteratureResp;
    private Adapter adapter;

    @Override
    protected void initView() {
        setHeaderTitle("关于");
        // Each row listener passes the click to VdsAgent before acting, the same pattern every
        // click handler in this class follows.
        rlWxMiniProgram.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            launch(WeChatMiniProgramPublicAccountActivity.class);
        });

        rlPaper.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            launch(PaperReferenceActivity.class);
        });

        // The producer resource is a format string whose argument is the current app version.
        tvProducer.setText(getString(R.string.producer, CommonUtils.getAppVersion(MyApp.getAppContext())));
        setupAbout();
        // The request is registered through addSubscription, so its callback is managed with this
        // activity's other subscriptions rather than left loose.
        addSubscription(HttpConnect.INSTANCE.getHomeUrl().subscribe(new HttpSubscriber<BaseBean<GetHomeUrl>>(pContext) {
            @Override
            public void onResponse(BaseBean<GetHomeUrl> data) {
                // The query flag is appended to whatever base URL the server returns, e.g. a
                // home_url of "h" becomes "h/?appinstalled=1"; the value is captured once, so
                // later taps reuse this response.
                if (!CommonUtils.checkResp(data)) {
                    return;
                }
                String s = data.getResult().getHome_url() + "/?appinstalled=1";
                // The listener is attached inside the response, so a failed request leaves the
                // website row with no handler from this code.
                rlWebsite.setOnClickListener(v -> {
                    VdsAgent.lambdaOnClick(v);
                    CustomWebviewActivity.startSelf(AboutActivity.this, s, "不南");
                });

            }
        }));
        addSubscription(HttpConnect.INSTANCE.getLiterature().subscribe(new HttpSubscriber<BaseBean<GetLiteratureResp>>(pContext) {
            @Override
            public void onResponse(BaseBean<GetLiteratureResp> resp) {
                if (CommonUtils.checkResp(resp)) {
                    getLiteratureResp = resp.getResult();
                    data.addAll(getLiteratureResp.getData().subList(0, Math.min(5, getLiteratureResp.getData().size())));
                    setupPaperRefer(recyclerview, data);
                }
            }
        }));
    }

    /**
     * Turns the about3 resource into styled text by finding fixed phrases inside it and laying
     * spans over their character ranges; every phrase must appear verbatim in the resource, since
     * indexOf returns -1 otherwise and the span range becomes invalid.
     */
    private void setupAbout() {
        String about3 = getString(R.string.about3);
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(about3);
        // The span end is i + 3 because the search term is three characters long; a change to the
        // term needs a matching change to this length.
        int i = about3.indexOf("概率论");
        ssb.setSpan(new ClickableSpan() {
            @Override
            @Instrumented
            public void onClick(View widget) {
                VdsAgent.onClick(this, widget);
                // Opens a web search for the same term in the in-app web view, with an empty
                // title.
                CustomWebviewActivity.startSelf(pContext, "http://www.baidu.com/s?wd=概率论", "");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Calling super keeps the default link styling, such as the underline, before only
                // the text color is replaced.
                super.updateDrawState(ds);
                ds.setColor(0xFF7A4C00);
            }
        }, i, i + 3, 0);

        // Same pattern as above, with a length of 4 for the four-character term.
        int i2 = about3.indexOf("混沌理论");
        ssb.setSpan(new ClickableSpan() {
            @Override
            @Instrumented
            public void onClick(View widget) {
                VdsAgent.onClick(this, widget);
                CustomWebviewActivity.startSelf(pContext, "http://www.baidu.com/s?wd=混沌理论", "");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(0xFF7A4C00);
            }
        }, i2, i2 + 4, 0);

        int i3 = about3.indexOf("不南APP因此而诞生，这是一款以「人生攻略」为主旨的APP");
        // The end index is computed from the literal's own length, so the bold range always
        // matches the searched phrase.
        ssb.setSpan(new StyleSpan(Typeface.BOLD), i3, i3 + "不南APP因此而诞生，这是一款以「人生攻略」为主旨的APP".length(), 0);


        int i4 = about3.indexOf("但我们想帮你在现实世界中赢。");
        ssb.setSpan(new StyleSpan(Typeface.BOLD), i4, i4 + "但我们想帮你在现实世界中赢。".length(), 0);

        int i5 = about3.indexOf("希望不南APP可以帮你，为想要的人生投一票。");
        ssb.setSpan(new StyleSpan(Typeface.BOLD), i5, i5 + "希望不南APP可以帮你，为想要的人生投一票。".length(), 0);


        // Without LinkMovementMethod the ClickableSpans would still be drawn but taps on them
        // would not reach onClick.
        tvAbout.setMovementMethod(LinkMovementMethod.getInstance());
        // SPANNABLE keeps the spans attached so the clickable ranges keep working inside the
        // TextView.
        tvAbout.setText(ssb, TextView.BufferType.SPANNABLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void setupPaperRefer(RecyclerView recyclerview, List<GetLiteratureResp.Data> data) {
        RVUtils.setLinearLayout(recyclerview, pContext);
        View footerView = LayoutInflater.from(pContext).inflate(R.layout.footer_view_expand_collapse, recyclerview, false);
        TextView tvAction = footerView.findViewById(R.id.tv_action);
        ViewUtils.setViewTopMargin(tvAction, 0);
        LinearLayout layout = footerView.findViewById(R.id.ll_expand_collapse);
        tvAction.setText("点此加载更多");
        layout.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            MyLogger.d("on click");

            List<GetLiteratureResp.Data> data2 = getLiteratureResp.getData();
            data.addAll(data2.subList(data.size(), getLiteratureResp.getData().size()));
            adapter.removeAllFooterView();
            adapter.notifyDataSetChanged();
        });
        adapter = new Adapter(R.layout.item_paper_refer, data);
        if (data.size() < getLiteratureResp.getData().size()) {
            adapter.addFooterView(footerView);
        }
        recyclerview.setAdapter(adapter);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }


    /**
     * Renders each literature entry's content into the item layout and controls its bottom
     * divider.
     */
    private class Adapter extends BaseQuickAdapter<GetLiteratureResp.Data, BaseViewHolder> {

        public Adapter(@Nullable int layoutResId, List<GetLiteratureResp.Data> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, GetLiteratureResp.Data item) {
            helper.setText(R.id.tv_content, item.getContent());
            // The divider is reset to visible first because recycled holders may carry a hidden
            // divider from an earlier row.
            helper.setVisible(R.id.divider, true);
            // While a footer is attached, the last entry hides its divider so it does not sit
            // directly on the footer; once the footer is removed every row shows one.
            if (getFooterViewsCount() > 0) {
                helper.setVisible(R.id.divider, getData().indexOf(item) == getData().size() - 1 ? false : true);
            }
        }
    }
}
