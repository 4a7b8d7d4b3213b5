/*
 * Shows one dating-candidate profile for the user id carried in the launching Intent and offers a
 * button that moves on to the relation report for that same id. startSelf stores the id under the
 * "userId" extra, and onCreate reads it back before handing over to the base class. initView sends
 * one profile request through the presenter. When the response passes CommonUtils.checkResp, it
 * fills the avatar, text rows, scores and tag flow. CustomTagAdapter turns each string of the info
 * array into its own inflated tag view.
 */
package com.ixronix.prophecy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.flyco.roundview.RoundFrameLayout;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.base.BaseActivity;
import com.ixronix.prophecy.base.BasePresenter;
import com.ixronix.prophecy.http.HttpConnect;
import com.ixronix.prophecy.http.HttpSubscriber;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.DateObjectProfileResp;
import com.ixronix.prophecy.utils.CommonUtils;
import com.ixronix.prophecy.utils.CommonUtilsKt;
import com.ixronix.prophecy.utils.GlideUtil;
import com.ixronix.prophecy.view.DinMediumAlternateTextView;
import com.ixronix.prophecy.view.StatueBarView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MyDateObjectActivity extends BaseActivity<BasePresenter> {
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
    @BindView(R.id.iv_header)
    CircleImageView ivHeader;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.tv_match_value)
    TextView tvMatchValue;
    @BindView(R.id.tv_love_score)
    DinMediumAlternateTextView tvLoveScore;
    @BindView(R.id.tv_love_plus)
    TextView tvLovePlus;
    @BindView(R.id.fl_love_plus)
    RoundFrameLayout flLovePlus;
    @BindView(R.id.tv_sex_score)
    DinMediumAlternateTextView tvSexScore;
    @BindView(R.id.tv_sex_plus)
    TextView tvSexPlus;
    @BindView(R.id.fl_sex_plus)
    RoundFrameLayout flSexPlus;
    @BindView(R.id.tagFlowLayout)
    TagFlowLayout tagFlowLayout;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    /**
     * Stays null until a response passes checkResp; it is only assigned inside the response
     * callback.
     */
    DateObjectProfileResp dateObjectProfileResp;
    /**
     * Becomes 0 when the Intent has no "userId" extra, because that is the default given to
     * getIntExtra; it is then sent to the request and the report screen as is.
     */
    int userId;

    /**
     * The extra key written here must match the key onCreate reads, or the screen loads user 0.
     */
    public static void startSelf(Context context, int userId) {
        Intent intent = new Intent(context, MyDateObjectActivity.class);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        setHeaderTitle("今天我可以跟谁约会");

        // The request's subscription goes into mPresenter's list; this class never reads it again.
        mPresenter.addSubscription(HttpConnect.INSTANCE.getDateObjectProfile(userId)
                .subscribe(new HttpSubscriber<BaseBean<DateObjectProfileResp>>(this) {
                    @Override
                    public void onResponse(BaseBean<DateObjectProfileResp> dateObjectProfileRespBaseBean) {
                        // A response that fails checkResp changes nothing, so every view keeps its
                        // layout default and the submit button gets no listener.
                        if (CommonUtils.checkResp(dateObjectProfileRespBaseBean)) {
                            dateObjectProfileResp = dateObjectProfileRespBaseBean.getResult();
                            GlideUtil.load(MyDateObjectActivity.this, dateObjectProfileResp.getAvatar(), ivHeader
                                    , R.drawable.user_avatar);
                            tvName.setText(dateObjectProfileResp.getNick_name());

                            // A nick name containing this fixed marker substring gets a fixed
                            // remark; otherwise the remark is gender text, a space, age plus the
                            // age suffix, then the constellation.
                            if (dateObjectProfileResp.getNick_name().contains("示例好友")) {
                                tvRemark.setText("此为示例信息");
                            } else {
                                tvRemark.setText(CommonUtilsKt.INSTANCE.getGenderText(dateObjectProfileResp.getGender
                                        ()) + " " + dateObjectProfileResp.getAge() + "岁 " + dateObjectProfileResp
                                        .getConstellation());
                            }
                            // Both %d slots need integer values, in the order match value then
                            // rank; for example, 85 and 3 give "契合值85 排名第3位".
                            tvMatchValue.setText(String.format("契合值%d 排名第%d位", dateObjectProfileResp
                                    .getMatch_value(), dateObjectProfileResp.getRank_value()));
                            CustomTagAdapter tagAdapter = new CustomTagAdapter(dateObjectProfileResp
                                    .getInfo_array());
                            tagFlowLayout.setAdapter(tagAdapter);
                            // Only gender codes 1 and 2 choose a button text; any other code keeps
                            // the text from the layout.
                            if (dateObjectProfileResp.getGender() == 1) {
                                tvSubmit.setText("看看我跟他是否契合");
                            } else if (dateObjectProfileResp.getGender() == 2) {
                                tvSubmit.setText("看看我跟她是否契合");
                            }
                            // Set only after a successful load, so a tap before that does nothing.
                            // It opens the report for the same userId and finishes this screen, so
                            // going back skips it.
                            tvSubmit.setOnClickListener(v -> {
                                VdsAgent.lambdaOnClick(v);
                                RelationReportActivity.startSelf(MyDateObjectActivity.this, userId);
                                finish();
                            });

                            // Concatenating with an empty string hands setText the text form of
                            // the number rather than a numeric argument.
                            tvLoveScore.setText(dateObjectProfileResp.getLove_value().getValue() + "");
                            // A positive bonus shows as "+5" for a bonus of 5. Zero or a negative
                            // bonus hides the badge with INVISIBLE, which keeps its space so the
                            // score does not shift.
                            if (dateObjectProfileResp.getLove_value().getBonus() > 0) {
                                tvLovePlus.setText("+" + dateObjectProfileResp.getLove_value().getBonus());
                            } else {
                                flLovePlus.setVisibility(View.INVISIBLE);
                                VdsAgent.onSetViewVisibility(flLovePlus, View.INVISIBLE);
                            }

                            // Same rule as the love score, applied to the lust value and its
                            // badge.
                            tvSexScore.setText(dateObjectProfileResp.getLust_value().getValue() + "");
                            if (dateObjectProfileResp.getLust_value().getBonus() > 0) {
                                tvSexPlus.setText("+" + dateObjectProfileResp.getLust_value().getBonus());
                            } else {
                                flSexPlus.setVisibility(View.INVISIBLE);
                                VdsAgent.onSetViewVisibility(flSexPlus, View.INVISIBLE);
                            }
                        }
                    }
                }));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (getIntent() != null) {
            userId = getIntent().getIntExtra("userId", 0);
        }
        // The id must be read before super.onCreate so it is already set for any setup the base
        // class runs.
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_date_object;
    }

    /**
     * An inner class so it can use the activity as the inflation context and tagFlowLayout as the
     * parent.
     */
    class CustomTagAdapter extends TagAdapter<String> {

        public CustomTagAdapter(List<String> datas) {
            super(datas);
        }

        @Override
        public View getView(FlowLayout parent, int position, String s) {

            // Inflating against tagFlowLayout with attachToRoot false gives the tag layout params
            // from that parent without adding it; the flow layout adds the returned view itself.
            View tagLayout = LayoutInflater.from(MyDateObjectActivity.this).inflate(R.layout
                            .item_my_date_object_tag,
                    tagFlowLayout, false);
            TextView tvTag = tagLayout.findViewById(R.id.tv_tag);
            tvTag.setText(s);
            return tagLayout;
        }
    }
}
