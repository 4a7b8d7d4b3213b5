/*
 * Binds each annotated view field of a MemberInfoView by looking its id up in source, casting the
 * view to the field's type and assigning it. It returns an Unbinder that later nulls those same
 * fields. findRequiredView and castView come from ButterKnife's Finder, which reports the quoted
 * field description when a view is missing or has the wrong type. The field list in bind and in
 * InnerUnbinder.unbind must stay in step with the @BindView fields of MemberInfoView.
 */
package com.ixronix.prophecy.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixronix.prophecy.R;

public class MemberInfoView$$ViewBinder<T extends MemberInfoView>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup but returned only at the end, so if a lookup
    // throws, bind exits without handing it out.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each pair finds the view by id and then casts it; the shared local only carries one lookup's
    // result to the next line.
    view = finder.findRequiredView(source, R.id.iv_banner, "field 'ivBanner'");
    target.ivBanner = finder.castView(view, R.id.iv_banner, "field 'ivBanner'");
    view = finder.findRequiredView(source, R.id.tv_vip_name, "field 'tvVipName'");
    target.tvVipName = finder.castView(view, R.id.tv_vip_name, "field 'tvVipName'");
    view = finder.findRequiredView(source, R.id.tv_vip_desc, "field 'tvVipDesc'");
    target.tvVipDesc = finder.castView(view, R.id.tv_vip_desc, "field 'tvVipDesc'");
    view = finder.findRequiredView(source, R.id.tv_badge, "field 'tvBadge'");
    target.tvBadge = finder.castView(view, R.id.tv_badge, "field 'tvBadge'");
    view = finder.findRequiredView(source, R.id.iv_badge, "field 'ivBadge'");
    target.ivBadge = finder.castView(view, R.id.iv_badge, "field 'ivBadge'");
    view = finder.findRequiredView(source, R.id.rl_vip_promotion, "field 'rlVipPromotion'");
    target.rlVipPromotion = finder.castView(view, R.id.rl_vip_promotion, "field 'rlVipPromotion'");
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
    view = finder.findRequiredView(source, R.id.tv_year_name, "field 'tvYearName'");
    target.tvYearName = finder.castView(view, R.id.tv_year_name, "field 'tvYearName'");
    return unbinder;
  }

  /**
   * Protected so a subclass of this binder can return its own InnerUnbinder that clears extra
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target until unbind. Afterwards target is null and this unbinder cannot be used
   * again.
   */
  protected static class InnerUnbinder<T extends MemberInfoView> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call fails here instead of touching the view again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears every field that bind assigned, in the same order, so the target no longer holds its
     * views.
     */
    protected void unbind(T target) {
      target.ivBanner = null;
      target.tvVipName = null;
      target.tvVipDesc = null;
      target.tvBadge = null;
      target.ivBadge = null;
      target.rlVipPromotion = null;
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
      target.tvYearName = null;
    }
  }
}
