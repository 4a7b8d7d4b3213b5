/*
 * Binds the sixteen annotated view fields of VipGotoActivateV2Activity to the views in its
 * inflated layout and releases them afterward. bind looks up each id in the given source, casts
 * the view to the declared field type, and assigns it directly on the target, which is why those
 * fields are package-visible. It returns an unbinder that holds the target. Calling unbind on it
 * once nulls every bound field and drops the target, and any later call throws.
 */
package com.ixronix.prophecy.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.flyco.roundview.RoundLinearLayout;
import com.ixronix.prophecy.R;

public class VipGotoActivateV2Activity$$ViewBinder<T extends VipGotoActivateV2Activity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookups, and it is returned only after every view is
    // bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each findRequiredView fails with a message naming the field when its id is missing from the
    // layout, so every one of these sixteen views must exist. castView then fails if the found
    // view is not assignable to the field's type, such as a TextView id bound to an ImageView
    // field.
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose'");
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_message, "field 'tvMessage'");
    target.tvMessage = finder.castView(view, R.id.tv_message, "field 'tvMessage'");
    view = finder.findRequiredView(source, R.id.iv_month_badge, "field 'ivMonthBadge'");
    target.ivMonthBadge = finder.castView(view, R.id.iv_month_badge, "field 'ivMonthBadge'");
    view = finder.findRequiredView(source, R.id.tv_month_price, "field 'tvMonthPrice'");
    target.tvMonthPrice = finder.castView(view, R.id.tv_month_price, "field 'tvMonthPrice'");
    view = finder.findRequiredView(source, R.id.tv_month_desc, "field 'tvMonthDesc'");
    target.tvMonthDesc = finder.castView(view, R.id.tv_month_desc, "field 'tvMonthDesc'");
    view = finder.findRequiredView(source, R.id.fl_month_vip, "field 'flMonthVip'");
    target.flMonthVip = finder.castView(view, R.id.fl_month_vip, "field 'flMonthVip'");
    view = finder.findRequiredView(source, R.id.iv_year_badge, "field 'ivYearBadge'");
    target.ivYearBadge = finder.castView(view, R.id.iv_year_badge, "field 'ivYearBadge'");
    view = finder.findRequiredView(source, R.id.tv_discount, "field 'tvDiscount'");
    target.tvDiscount = finder.castView(view, R.id.tv_discount, "field 'tvDiscount'");
    view = finder.findRequiredView(source, R.id.tv_year_price, "field 'tvYearPrice'");
    target.tvYearPrice = finder.castView(view, R.id.tv_year_price, "field 'tvYearPrice'");
    view = finder.findRequiredView(source, R.id.tv_year_desc, "field 'tvYearDesc'");
    target.tvYearDesc = finder.castView(view, R.id.tv_year_desc, "field 'tvYearDesc'");
    view = finder.findRequiredView(source, R.id.fl_year_vip, "field 'flYearVip'");
    target.flYearVip = finder.castView(view, R.id.fl_year_vip, "field 'flYearVip'");
    view = finder.findRequiredView(source, R.id.ll_year_month_vip, "field 'llYearMonthVip'");
    target.llYearMonthVip = finder.castView(view, R.id.ll_year_month_vip, "field 'llYearMonthVip'");
    view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    target.llContent = finder.castView(view, R.id.ll_content, "field 'llContent'");
    view = finder.findRequiredView(source, R.id.iv_banner, "field 'ivBanner'");
    target.ivBanner = finder.castView(view, R.id.iv_banner, "field 'ivBanner'");
    view = finder.findRequiredView(source, R.id.tv_vip_desc, "field 'tvVipDesc'");
    target.tvVipDesc = finder.castView(view, R.id.tv_vip_desc, "field 'tvVipDesc'");
    // When bind returns, all sixteen fields are non-null and stay so until unbind runs.
    return unbinder;
  }

  /**
   * Subclasses may override this factory to return an unbinder that also clears fields they add.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * The unbinder is static, so it holds the activity only through its own target field.
   */
  protected static class InnerUnbinder<T extends VipGotoActivateV2Activity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws IllegalStateException, which makes repeated unbinding visible instead
      // of ignored.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing the reference lets the activity be collected even if the unbinder object outlives
      // it.
      target = null;
    }

    /**
     * This must null the same sixteen fields that bind assigns. A field added there but not here
     * would keep its view after unbinding.
     */
    protected void unbind(T target) {
      target.ivClose = null;
      target.tvTitle = null;
      target.tvMessage = null;
      target.ivMonthBadge = null;
      target.tvMonthPrice = null;
      target.tvMonthDesc = null;
      target.flMonthVip = null;
      target.ivYearBadge = null;
      target.tvDiscount = null;
      target.tvYearPrice = null;
      target.tvYearDesc = null;
      target.flYearVip = null;
      target.llYearMonthVip = null;
      target.llContent = null;
      target.ivBanner = null;
      target.tvVipDesc = null;
    }
  }
}
