/*
 * Connects PayActivity's annotated fields and click handler to the views of its layout, and undoes
 * that connection later. bind looks up each required view by id and casts it into the matching
 * field. For the four clickable icons it also installs a debouncing listener that forwards to
 * onViewClicked, and keeps those views on the unbinder. The returned InnerUnbinder removes those
 * listeners and nulls every bound field, and it can be used only once.
 */
package com.ixronix.prophecy.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixronix.prophecy.R;

public class PayActivity$$ViewBinder<T extends PayActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first, so each clickable view can be stored on it as soon as it is
    // bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the given description when the id is absent from the layout. A
    // layout missing any of these views therefore fails at bind time, not later through a null
    // field.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'");
    unbinder.closeView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap on an icon yields
    // a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_order_price, "field 'tvOrderPrice'");
    target.tvOrderPrice = finder.castView(view, R.id.tv_order_price, "field 'tvOrderPrice'");
    view = finder.findRequiredView(source, R.id.tv_score, "field 'tvScore'");
    target.tvScore = finder.castView(view, R.id.tv_score, "field 'tvScore'");
    view = finder.findRequiredView(source, R.id.ll_score, "field 'llScore'");
    target.llScore = finder.castView(view, R.id.ll_score, "field 'llScore'");
    view = finder.findRequiredView(source, R.id.tv_price_tips, "field 'tvPriceTips'");
    target.tvPriceTips = finder.castView(view, R.id.tv_price_tips, "field 'tvPriceTips'");
    view = finder.findRequiredView(source, R.id.tv_need_pay_price, "field 'tvNeedPayPrice'");
    target.tvNeedPayPrice = finder.castView(view, R.id.tv_need_pay_price, "field 'tvNeedPayPrice'");
    view = finder.findRequiredView(source, R.id.tv_credit_count, "field 'tvCreditCount'");
    target.tvCreditCount = finder.castView(view, R.id.tv_credit_count, "field 'tvCreditCount'");
    view = finder.findRequiredView(source, R.id.iv_credit_check, "field 'ivCreditCheck' and method 'onViewClicked'");
    target.ivCreditCheck = finder.castView(view, R.id.iv_credit_check, "field 'ivCreditCheck'");
    unbinder.creditCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_credit_pay, "field 'llCreditPay'");
    target.llCreditPay = finder.castView(view, R.id.ll_credit_pay, "field 'llCreditPay'");
    view = finder.findRequiredView(source, R.id.iv_alipay_check, "field 'ivAlipayCheck' and method 'onViewClicked'");
    target.ivAlipayCheck = finder.castView(view, R.id.iv_alipay_check, "field 'ivAlipayCheck'");
    unbinder.alipayCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_alipay, "field 'llAlipay'");
    target.llAlipay = finder.castView(view, R.id.ll_alipay, "field 'llAlipay'");
    view = finder.findRequiredView(source, R.id.iv_wechat_check, "field 'ivWechatCheck' and method 'onViewClicked'");
    target.ivWechatCheck = finder.castView(view, R.id.iv_wechat_check, "field 'ivWechatCheck'");
    unbinder.wechatCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_wechat_pay, "field 'llWechatPay'");
    target.llWechatPay = finder.castView(view, R.id.ll_wechat_pay, "field 'llWechatPay'");
    // tv_submit gets no click binding here; PayActivity.setupView sets its listener.
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit'");
    target.tvSubmit = finder.castView(view, R.id.tv_submit, "field 'tvSubmit'");
    return unbinder;
  }

  /**
   * Protected factory, so a subclass can supply its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and the four views whose listeners must be cleared. It needs its own
   * references because unbinding nulls the target's fields.
   */
  protected static class InnerUnbinder<T extends PayActivity> implements Unbinder {
    private T target;

    View closeView;

    View creditCheckView;

    View alipayCheckView;

    View wechatCheckView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks an unbind that has already run, so a second call throws instead of
      // touching the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed through the saved views, since the target fields that point to the
     * same views are nulled in the same pass.
     */
    protected void unbind(T target) {
      target.tvTitle = null;

      closeView.setOnClickListener(null);
      target.ivClose = null;
      target.tvOrderPrice = null;
      target.tvScore = null;
      target.llScore = null;
      target.tvPriceTips = null;
      target.tvNeedPayPrice = null;
      target.tvCreditCount = null;

      creditCheckView.setOnClickListener(null);
      target.ivCreditCheck = null;

      target.llCreditPay = null;

      alipayCheckView.setOnClickListener(null);
      target.ivAlipayCheck = null;

      target.llAlipay = null;

      wechatCheckView.setOnClickListener(null);
      target.ivWechatCheck = null;

      target.llWechatPay = null;
      target.tvSubmit = null;
    }
  }
}
