/*
 * Shows a refund-rules screen in one of two variants, chosen by the boolean "year" intent extra.
 * The title, banner drawable and rule text all switch on yearVip. initView starts the description
 * with a string resource, then appends a bold clickable span that opens MainActivity on its
 * relationship tab, then one more rule line. The layout comes from getLayoutId, and its views
 * reach the @BindView fields through the generated view binder.
 */
package com.ixronix.prophecy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.flyco.roundview.RoundTextView;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.base.BaseActivity;
import com.ixronix.prophecy.base.BasePresenter;
import com.ixronix.prophecy.base.MyApp;
import com.ixronix.prophecy.utils.CommonUtils;
import com.ixronix.prophecy.utils.MyLogger;
import com.ixronix.prophecy.view.StatueBarView;
import com.ixronix.prophecy.view.VipActivateDialog;
import com.ixronix.prophecy.view.VipPromotionDialog;

public class VipRefundRuleActivity extends BaseActivity<BasePresenter> {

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
    @BindView(R.id.tv_desc)
    RoundTextView tvDesc;
    @BindView(R.id.iv_banner)
    ImageView ivBanner;

    /**
     * Stays false unless the launching intent carries "year" set to true. It is written only in
     * onCreate and read in initView.
     */
    private boolean yearVip;

    /**
     * Always launches the yearly variant. The extra key here must match the "year" key read in
     * onCreate, or the screen silently falls back to the default variant.
     */
    public static void startYear(Context context) {
        Intent intent = new Intent(context, VipRefundRuleActivity.class);
        intent.putExtra("year", true);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        setHeaderTitle(yearVip ? "全年会员退款规则" : "超级会员退款规则");

        // Both spans below cover the whole text, from 0 to length(), so every character is bold
        // and every character responds to taps.
        SpannableString spannableString = new SpannableString("查看关系");
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, spannableString.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // On tap, pContext is used to launch MainActivity with the "gotoTab" extra set to
        // "relationship", so that screen can open the matching tab.
        spannableString.setSpan(new ClickableSpan() {
                                    @Override
                                    public void onClick(View widget) {
                                        MyLogger.d("onClick");
                                        Intent intent = new Intent(pContext, MainActivity.class);
                                        intent.putExtra("gotoTab", "relationship");
                                        startActivity(intent);
                                    }

                                    @Override
                                    public void updateDrawState(@NonNull TextPaint paint) {
                                        super.updateDrawState(paint);
                                        paint.setColor(MyApp.getPrimaryTextColor());
                                        paint.setUnderlineText(false);
                                        paint.clearShadowLayer();
                                    }
                                }
                , 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ivBanner.setImageResource(
                yearVip ? R.drawable.banner_refund_rule_year:R.drawable.banner_refund_rule
        );

        // setText with a resource replaces all earlier content, so both appends must come after
        // it. The final text is the resource rules, then the link, then a line that starts after
        // two newlines.
        tvDesc.setText(yearVip ? R.string.refund_rule_year:R.string.refund_rule);
        tvDesc.append(spannableString);
        tvDesc.append("\n\n7. 对于恶意刁难型、政治敏感型的问题，平台有权利拒绝预测或不予退款。");

        // A ClickableSpan only gets taps when the TextView has LinkMovementMethod. Without this
        // line the link still renders, but onClick never fires.
        tvDesc.setMovementMethod(LinkMovementMethod.getInstance());

    }

    private void setupVipActivateDialog() {
        VipActivateDialog dialog = new VipActivateDialog(this, R.style.CustomDialog);

        dialog.setTitle("您已成功激活超级会员");
        TextView vipPromotionDesc = dialog.getVipPromotionDesc();
        dialog.setVipPromotionName("应届高考生福利会员");
        vipPromotionDesc.setText("1天·任意模型·");
        vipPromotionDesc.append(CommonUtils.setTextSpanBold("无限测"));
        dialog.setMessage("恭喜！您已成功激活超级会员，分享1个好友还能延长1天会员时间喔~");
        dialog.setButtonText("邀请新考生延长1天会员");
        dialog.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyLogger.v("onclick");
            }
        });
        dialog.show();
    }

    private void setupVipPromotionDialog() {
        VipPromotionDialog dialog = new VipPromotionDialog(this, R.style.CustomDialog);
        dialog.setButton1("我是本届高考生, 领取福利!");
        dialog.setButton2("我认识本届高考生, 分享给Ta");

        dialog.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyLogger.v("onclick");
            }
        });
        dialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read the flag before super.onCreate so initView already sees it
        if(getIntent()!=null) {
            // Defaults to false when the extra is missing.
            yearVip = getIntent().getBooleanExtra("year",false);
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * The layout must contain every id bound above, because the view binder looks each one up as
     * required.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_refund_rule;
    }

}
