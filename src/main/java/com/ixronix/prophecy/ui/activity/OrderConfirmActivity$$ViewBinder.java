/*
 * Attaches an OrderConfirmActivity to its inflated views. bind looks up each required id through
 * the Finder, casts the view to the field's declared type and stores it on the target. For six
 * clickable views it also installs a debouncing listener that forwards to target.onViewClicked.
 * bind returns an InnerUnbinder that keeps the target plus those six views; its unbind later nulls
 * every bound field and detaches the six listeners. The unbinder works once only, because the
 * target reference is cleared after the first unbind, and createUnbinder and the protected
 * unbind(T) are the points a subclass binder can override to add its own fields.
 */
package com.ixronix.prophecy.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.flyco.roundview.RoundRelativeLayout;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.view.StatueBarView;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Generic over T so the same binder serves OrderConfirmActivity and any subclass of it; every
 * assignment writes package-visible fields declared on OrderConfirmActivity, which is why this
 * class lives in the same package.
 */
public class OrderConfirmActivity$$ViewBinder<T extends OrderConfirmActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so each clickable view can be recorded on it as
    // soon as it is found; returning it lets the caller undo exactly these bindings.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Each plain field follows the same pattern: findRequiredView fails with a message naming the
    // field if the id is absent from source, and castView converts the found View to the field's
    // declared type, e.g. TextView for tvTitle, so a view of another type fails here rather than
    // at first use.
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.imgRight = finder.castView(finder.findRequiredView(source, R.id.img_right, "field 'imgRight'"), R.id.img_right, "field 'imgRight'");
    target.tvRight = finder.castView(finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'"), R.id.tv_right, "field 'tvRight'");
    target.imgBack = finder.castView(finder.findRequiredView(source, R.id.img_back, "field 'imgBack'"), R.id.img_back, "field 'imgBack'");
    target.goBack = finder.castView(finder.findRequiredView(source, R.id.go_back, "field 'goBack'"), R.id.go_back, "field 'goBack'");
    // divider is declared as a plain View, so it needs no cast.
    target.divider = finder.findRequiredView(source, R.id.divider, "field 'divider'");
    target.rlToolbar = finder.castView(finder.findRequiredView(source, R.id.rl_toolbar, "field 'rlToolbar'"), R.id.rl_toolbar, "field 'rlToolbar'");
    target.llToolbar = finder.castView(finder.findRequiredView(source, R.id.ll_toolbar, "field 'llToolbar'"), R.id.ll_toolbar, "field 'llToolbar'");
    target.ivModelBg = finder.castView(finder.findRequiredView(source, R.id.iv_model_bg, "field 'ivModelBg'"), R.id.iv_model_bg, "field 'ivModelBg'");
    target.tvModelName = finder.castView(finder.findRequiredView(source, R.id.tv_model_name, "field 'tvModelName'"), R.id.tv_model_name, "field 'tvModelName'");
    target.tvModelDesc = finder.castView(finder.findRequiredView(source, R.id.tv_model_desc, "field 'tvModelDesc'"), R.id.tv_model_desc, "field 'tvModelDesc'");
    target.tvModelPrice = finder.castView(finder.findRequiredView(source, R.id.tv_model_price, "field 'tvModelPrice'"), R.id.tv_model_price, "field 'tvModelPrice'");
    target.rlModelInfo = finder.castView(finder.findRequiredView(source, R.id.rl_model_info, "field 'rlModelInfo'"), R.id.rl_model_info, "field 'rlModelInfo'");
    target.tvModelTips = finder.castView(finder.findRequiredView(source, R.id.tv_model_tips, "field 'tvModelTips'"), R.id.tv_model_tips, "field 'tvModelTips'");
    target.tvModelTips2 = finder.castView(finder.findRequiredView(source, R.id.tv_model_tips2, "field 'tvModelTips2'"), R.id.tv_model_tips2, "field 'tvModelTips2'");
    target.rlModelTips = finder.castView(finder.findRequiredView(source, R.id.rl_model_tips, "field 'rlModelTips'"), R.id.rl_model_tips, "field 'rlModelTips'");
    // Reused for each clickable view: the same View object is stored on the target, remembered on
    // the unbinder and given the listener.
    View view;
    // The description names both the field and onViewClicked, so a missing view reports which
    // click handler it would have fed.
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = finder.castView(view, R.id.tv_submit, "field 'tvSubmit'");
    // Kept on the unbinder so unbind can still remove this listener after target.tvSubmit has
    // already been set to null.
    unbinder.submitView = view;
    // DebouncingOnClickListener filters clicks that arrive in quick succession before calling
    // doClick, which keeps a fast double tap on a submit button from reaching onViewClicked twice
    // in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the same onViewClicked, which tells them apart by the clicked
        // view's id.
        target.onViewClicked(p0);
      }
    });
    // The Alipay and WeChat check marks use the same wiring; tapping them reaches onViewClicked,
    // which changes the chosen payment type.
    view = finder.findRequiredView(source, R.id.iv_alipay_check, "field 'ivAlipayCheck' and method 'onViewClicked'");
    target.ivAlipayCheck = finder.castView(view, R.id.iv_alipay_check, "field 'ivAlipayCheck'");
    unbinder.alipayCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_wechat_check, "field 'ivWechatCheck' and method 'onViewClicked'");
    target.ivWechatCheck = finder.castView(view, R.id.iv_wechat_check, "field 'ivWechatCheck'");
    unbinder.wechatCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvOrderPrice = finder.castView(finder.findRequiredView(source, R.id.tv_order_price, "field 'tvOrderPrice'"), R.id.tv_order_price, "field 'tvOrderPrice'");
    target.tvScore = finder.castView(finder.findRequiredView(source, R.id.tv_score, "field 'tvScore'"), R.id.tv_score, "field 'tvScore'");
    target.tvNeedPayPrice = finder.castView(finder.findRequiredView(source, R.id.tv_need_pay_price, "field 'tvNeedPayPrice'"), R.id.tv_need_pay_price, "field 'tvNeedPayPrice'");
    target.tvPriceTips = finder.castView(finder.findRequiredView(source, R.id.tv_price_tips, "field 'tvPriceTips'"), R.id.tv_price_tips, "field 'tvPriceTips'");
    target.rlContent = finder.castView(finder.findRequiredView(source, R.id.rl_content, "field 'rlContent'"), R.id.rl_content, "field 'rlContent'");
    target.rlDisable = finder.castView(finder.findRequiredView(source, R.id.rl_disable, "field 'rlDisable'"), R.id.rl_disable, "field 'rlDisable'");
    target.llModelInfo = finder.castView(finder.findRequiredView(source, R.id.ll_model_info, "field 'llModelInfo'"), R.id.ll_model_info, "field 'llModelInfo'");
    target.tvVipName = finder.castView(finder.findRequiredView(source, R.id.tv_vip_name, "field 'tvVipName'"), R.id.tv_vip_name, "field 'tvVipName'");
    target.tvVipDesc = finder.castView(finder.findRequiredView(source, R.id.tv_vip_desc, "field 'tvVipDesc'"), R.id.tv_vip_desc, "field 'tvVipDesc'");
    target.tvVipPrice = finder.castView(finder.findRequiredView(source, R.id.tv_vip_price, "field 'tvVipPrice'"), R.id.tv_vip_price, "field 'tvVipPrice'");
    target.tvVipRefundRule = finder.castView(finder.findRequiredView(source, R.id.tv_vip_refund_rule, "field 'tvVipRefundRule'"), R.id.tv_vip_refund_rule, "field 'tvVipRefundRule'");
    target.llVipBanner = finder.castView(finder.findRequiredView(source, R.id.ll_vip_banner, "field 'llVipBanner'"), R.id.ll_vip_banner, "field 'llVipBanner'");
    target.tvCreditCount = finder.castView(finder.findRequiredView(source, R.id.tv_credit_count, "field 'tvCreditCount'"), R.id.tv_credit_count, "field 'tvCreditCount'");
    // The credit check mark is the third view onViewClicked uses to switch payType, so it is wired
    // the same way and recorded for unbinding.
    view = finder.findRequiredView(source, R.id.iv_credit_check, "field 'ivCreditCheck' and method 'onViewClicked'");
    target.ivCreditCheck = finder.castView(view, R.id.iv_credit_check, "field 'ivCreditCheck'");
    unbinder.creditCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llCreditPay = finder.castView(finder.findRequiredView(source, R.id.ll_credit_pay, "field 'llCreditPay'"), R.id.ll_credit_pay, "field 'llCreditPay'");
    target.statusbarView = finder.castView(finder.findRequiredView(source, R.id.statusbarView, "field 'statusbarView'"), R.id.statusbarView, "field 'statusbarView'");
    target.ivVipPromotionBanner = finder.castView(finder.findRequiredView(source, R.id.iv_vip_promotion_banner, "field 'ivVipPromotionBanner'"), R.id.iv_vip_promotion_banner, "field 'ivVipPromotionBanner'");
    target.llAlipay = finder.castView(finder.findRequiredView(source, R.id.ll_alipay, "field 'llAlipay'"), R.id.ll_alipay, "field 'llAlipay'");
    target.llWechatPay = finder.castView(finder.findRequiredView(source, R.id.ll_wechat_pay, "field 'llWechatPay'"), R.id.ll_wechat_pay, "field 'llWechatPay'");
    target.tvRefundRule = finder.castView(finder.findRequiredView(source, R.id.tv_refund_rule, "field 'tvRefundRule'"), R.id.tv_refund_rule, "field 'tvRefundRule'");
    target.rlMyPortraitPayBanner = finder.castView(finder.findRequiredView(source, R.id.rl_my_portrait_pay_banner, "field 'rlMyPortraitPayBanner'"), R.id.rl_my_portrait_pay_banner, "field 'rlMyPortraitPayBanner'");
    target.ivMyPortrait1 = finder.castView(finder.findRequiredView(source, R.id.iv_my_portrait_1, "field 'ivMyPortrait1'"), R.id.iv_my_portrait_1, "field 'ivMyPortrait1'");
    target.ivMyPortrait2 = finder.castView(finder.findRequiredView(source, R.id.iv_my_portrait_2, "field 'ivMyPortrait2'"), R.id.iv_my_portrait_2, "field 'ivMyPortrait2'");
    target.tvDesc = finder.castView(finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc'"), R.id.tv_desc, "field 'tvDesc'");
    target.ivVipMyPortrait1 = finder.castView(finder.findRequiredView(source, R.id.iv_vip_my_portrait_1, "field 'ivVipMyPortrait1'"), R.id.iv_vip_my_portrait_1, "field 'ivVipMyPortrait1'");
    target.ivVipMyPortrait2 = finder.castView(finder.findRequiredView(source, R.id.iv_vip_my_portrait_2, "field 'ivVipMyPortrait2'"), R.id.iv_vip_my_portrait_2, "field 'ivVipMyPortrait2'");
    target.tvVipPortraitDesc = finder.castView(finder.findRequiredView(source, R.id.tv_vip_portrait_desc, "field 'tvVipPortraitDesc'"), R.id.tv_vip_portrait_desc, "field 'tvVipPortraitDesc'");
    target.rlVipPayBanner = finder.castView(finder.findRequiredView(source, R.id.rl_vip_pay_banner, "field 'rlVipPayBanner'"), R.id.rl_vip_pay_banner, "field 'rlVipPayBanner'");
    target.ivBannerBabySkill = finder.castView(finder.findRequiredView(source, R.id.iv_banner_baby_skill, "field 'ivBannerBabySkill'"), R.id.iv_banner_baby_skill, "field 'ivBannerBabySkill'");
    target.ivBannerBabySkillVip = finder.castView(finder.findRequiredView(source, R.id.iv_banner_baby_skill_vip, "field 'ivBannerBabySkillVip'"), R.id.iv_banner_baby_skill_vip, "field 'ivBannerBabySkillVip'");
    target.tvDiscount = finder.castView(finder.findRequiredView(source, R.id.tv_discount, "field 'tvDiscount'"), R.id.tv_discount, "field 'tvDiscount'");
    target.tvVipPay = finder.castView(finder.findRequiredView(source, R.id.tv_vip_pay, "field 'tvVipPay'"), R.id.tv_vip_pay, "field 'tvVipPay'");
    target.llVipDiscount = finder.castView(finder.findRequiredView(source, R.id.ll_vip_discount, "field 'llVipDiscount'"), R.id.ll_vip_discount, "field 'llVipDiscount'");
    // tv_submit2 and, further down, tv_limit_pay are extra submit buttons; onViewClicked treats
    // them exactly like tv_submit.
    view = finder.findRequiredView(source, R.id.tv_submit2, "field 'tvSubmit2' and method 'onViewClicked'");
    target.tvSubmit2 = finder.castView(view, R.id.tv_submit2, "field 'tvSubmit2'");
    unbinder.submit2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlBabySkillPay = finder.castView(finder.findRequiredView(source, R.id.rl_baby_skill_pay, "field 'rlBabySkillPay'"), R.id.rl_baby_skill_pay, "field 'rlBabySkillPay'");
    target.ivBannerBabySkill2 = finder.castView(finder.findRequiredView(source, R.id.iv_banner_baby_skill2, "field 'ivBannerBabySkill2'"), R.id.iv_banner_baby_skill2, "field 'ivBannerBabySkill2'");
    target.llScore = finder.castView(finder.findRequiredView(source, R.id.ll_score, "field 'llScore'"), R.id.ll_score, "field 'llScore'");
    target.tvFriendDiscount = finder.castView(finder.findRequiredView(source, R.id.tv_friend_discount, "field 'tvFriendDiscount'"), R.id.tv_friend_discount, "field 'tvFriendDiscount'");
    target.llFriendDiscount = finder.castView(finder.findRequiredView(source, R.id.ll_friend_discount, "field 'llFriendDiscount'"), R.id.ll_friend_discount, "field 'llFriendDiscount'");
    target.tvTimeLimit = finder.castView(finder.findRequiredView(source, R.id.tv_time_limit, "field 'tvTimeLimit'"), R.id.tv_time_limit, "field 'tvTimeLimit'");
    view = finder.findRequiredView(source, R.id.tv_limit_pay, "field 'tvLimitPay' and method 'onViewClicked'");
    target.tvLimitPay = finder.castView(view, R.id.tv_limit_pay, "field 'tvLimitPay'");
    unbinder.limitPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlTimeLimitPay = finder.castView(finder.findRequiredView(source, R.id.rl_time_limit_pay, "field 'rlTimeLimitPay'"), R.id.rl_time_limit_pay, "field 'rlTimeLimitPay'");
    target.llYearFree = finder.castView(finder.findRequiredView(source, R.id.ll_year_free, "field 'llYearFree'"), R.id.ll_year_free, "field 'llYearFree'");
    target.llFuture = finder.castView(finder.findRequiredView(source, R.id.ll_future, "field 'llFuture'"), R.id.ll_future, "field 'llFuture'");
    target.llMonthFree = finder.castView(finder.findRequiredView(source, R.id.ll_month_free, "field 'llMonthFree'"), R.id.ll_month_free, "field 'llMonthFree'");
    target.tvYearDiscount = finder.castView(finder.findRequiredView(source, R.id.tv_year_discount, "field 'tvYearDiscount'"), R.id.tv_year_discount, "field 'tvYearDiscount'");
    target.tvYearCount = finder.castView(finder.findRequiredView(source, R.id.tv_year_count, "field 'tvYearCount'"), R.id.tv_year_count, "field 'tvYearCount'");
    target.llBadge = finder.castView(finder.findRequiredView(source, R.id.ll_badge, "field 'llBadge'"), R.id.ll_badge, "field 'llBadge'");
    // Reaching this return means every lookup succeeded; a missing view fails bind part-way,
    // leaving the fields assigned before it already set on the target.
    return unbinder;
  }

  /**
   * Factory hook: a subclass binder can override it to return its own InnerUnbinder subclass that
   * also clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound target and the six views that received click listeners, so both can be
   * released together in one call.
   */
  protected static class InnerUnbinder<T extends OrderConfirmActivity> implements Unbinder {
    /**
     * Non-null until the first unbind; a null value marks the bindings as already cleared.
     */
    private T target;

    /**
     * This and the next five fields are assigned only by bind, one per view that got a listener,
     * and are read only by unbind(T) to detach those listeners.
     */
    View submitView;

    View alipayCheckView;

    View wechatCheckView;

    View creditCheckView;

    View submit2View;

    View limitPayView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final so subclasses cannot skip the single-use guard; they extend unbind(T) instead.
     */
    @Override
    public final void unbind() {
      // A second call stops here instead of resetting fields on a target that is already gone.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference after the reset makes the next call hit the guard above and stops
      // this unbinder from keeping the activity reachable.
      target = null;
    }

    /**
     * Resets fields in the same order bind set them. For each clickable view the listener is
     * removed first, through the unbinder's own view reference, and only then is the target field
     * nulled; the six stored view fields are left as they are.
     */
    protected void unbind(final T target) {
      target.tvTitle = null;
      target.imgRight = null;
      target.tvRight = null;
      target.imgBack = null;
      target.goBack = null;
      target.divider = null;
      target.rlToolbar = null;
      target.llToolbar = null;
      target.ivModelBg = null;
      target.tvModelName = null;
      target.tvModelDesc = null;
      target.tvModelPrice = null;
      target.rlModelInfo = null;
      target.tvModelTips = null;
      target.tvModelTips2 = null;
      target.rlModelTips = null;
      // Removing the listener drops the anonymous DebouncingOnClickListener, which captures
      // target, so the view no longer holds on to the activity.
      submitView.setOnClickListener(null);
      target.tvSubmit = null;
      alipayCheckView.setOnClickListener(null);
      target.ivAlipayCheck = null;
      wechatCheckView.setOnClickListener(null);
      target.ivWechatCheck = null;
      target.tvOrderPrice = null;
      target.tvScore = null;
      target.tvNeedPayPrice = null;
      target.tvPriceTips = null;
      target.rlContent = null;
      target.rlDisable = null;
      target.llModelInfo = null;
      target.tvVipName = null;
      target.tvVipDesc = null;
      target.tvVipPrice = null;
      target.tvVipRefundRule = null;
      target.llVipBanner = null;
      target.tvCreditCount = null;
      creditCheckView.setOnClickListener(null);
      target.ivCreditCheck = null;
      target.llCreditPay = null;
      target.statusbarView = null;
      target.ivVipPromotionBanner = null;
      target.llAlipay = null;
      target.llWechatPay = null;
      target.tvRefundRule = null;
      target.rlMyPortraitPayBanner = null;
      target.ivMyPortrait1 = null;
      target.ivMyPortrait2 = null;
      target.tvDesc = null;
      target.ivVipMyPortrait1 = null;
      target.ivVipMyPortrait2 = null;
      target.tvVipPortraitDesc = null;
      target.rlVipPayBanner = null;
      target.ivBannerBabySkill = null;
      target.ivBannerBabySkillVip = null;
      target.tvDiscount = null;
      target.tvVipPay = null;
      target.llVipDiscount = null;
      submit2View.setOnClickListener(null);
      target.tvSubmit2 = null;
      target.rlBabySkillPay = null;
      target.ivBannerBabySkill2 = null;
      target.llScore = null;
      target.tvFriendDiscount = null;
      target.llFriendDiscount = null;
      target.tvTimeLimit = null;
      limitPayView.setOnClickListener(null);
      target.tvLimitPay = null;
      target.rlTimeLimitPay = null;
      target.llYearFree = null;
      target.llFuture = null;
      target.llMonthFree = null;
      target.tvYearDiscount = null;
      target.tvYearCount = null;
      target.llBadge = null;
    }
  }
}
