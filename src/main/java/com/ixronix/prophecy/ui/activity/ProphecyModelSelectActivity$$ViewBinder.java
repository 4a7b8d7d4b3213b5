/*
 * Wires each view field of ProphecyModelSelectActivity to its view in the inflated layout and
 * returns an object that clears those fields again. bind looks up each required id, casts it to
 * the field's type and assigns it, while the Unbinder it returns sets every field back to null
 * when unbind is called.
 */
package com.ixronix.prophecy.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixronix.prophecy.R;
import com.ixronix.prophecy.view.StatueBarView;

public class ProphecyModelSelectActivity$$ViewBinder<T extends ProphecyModelSelectActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is made before any lookup so that it holds the same target whose fields are
    // filled below.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the given field description when the id is missing from the
    // layout, so every one of these views must exist.
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.tv_introduce, "field 'tvIntroduce'");
    target.tvIntroduce = finder.castView(view, R.id.tv_introduce, "field 'tvIntroduce'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.img_right, "field 'imgRight'");
    target.imgRight = finder.castView(view, R.id.img_right, "field 'imgRight'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack'");
    target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'");
    view = finder.findRequiredView(source, R.id.go_back, "field 'goBack'");
    target.goBack = finder.castView(view, R.id.go_back, "field 'goBack'");
    view = finder.findRequiredView(source, R.id.divider, "field 'divider'");
    // No cast is needed because the divider field is declared as a plain View.
    target.divider = view;
    view = finder.findRequiredView(source, R.id.rl_toolbar, "field 'rlToolbar'");
    target.rlToolbar = finder.castView(view, R.id.rl_toolbar, "field 'rlToolbar'");
    view = finder.findRequiredView(source, R.id.ll_toolbar, "field 'llToolbar'");
    target.llToolbar = finder.castView(view, R.id.ll_toolbar, "field 'llToolbar'");
    view = finder.findRequiredView(source, R.id.tv_vip_name, "field 'tvVipName'");
    target.tvVipName = finder.castView(view, R.id.tv_vip_name, "field 'tvVipName'");
    view = finder.findRequiredView(source, R.id.tv_vip_desc, "field 'tvVipDesc'");
    target.tvVipDesc = finder.castView(view, R.id.tv_vip_desc, "field 'tvVipDesc'");
    view = finder.findRequiredView(source, R.id.tv_badge, "field 'tvBadge'");
    target.tvBadge = finder.castView(view, R.id.tv_badge, "field 'tvBadge'");
    view = finder.findRequiredView(source, R.id.rl_vip_promotion, "field 'rlVipPromotion'");
    target.rlVipPromotion = finder.castView(view, R.id.rl_vip_promotion, "field 'rlVipPromotion'");
    view = finder.findRequiredView(source, R.id.statusbarView, "field 'statusbarView'");
    target.statusbarView = finder.castView(view, R.id.statusbarView, "field 'statusbarView'");
    view = finder.findRequiredView(source, R.id.iv_badge, "field 'ivBadge'");
    target.ivBadge = finder.castView(view, R.id.iv_badge, "field 'ivBadge'");
    view = finder.findRequiredView(source, R.id.iv_banner, "field 'ivBanner'");
    target.ivBanner = finder.castView(view, R.id.iv_banner, "field 'ivBanner'");
    view = finder.findRequiredView(source, R.id.tv_month_price, "field 'tvMonthPrice'");
    target.tvMonthPrice = finder.castView(view, R.id.tv_month_price, "field 'tvMonthPrice'");
    view = finder.findRequiredView(source, R.id.tv_month_desc, "field 'tvMonthDesc'");
    target.tvMonthDesc = finder.castView(view, R.id.tv_month_desc, "field 'tvMonthDesc'");
    view = finder.findRequiredView(source, R.id.fl_month_vip, "field 'flMonthVip'");
    target.flMonthVip = finder.castView(view, R.id.fl_month_vip, "field 'flMonthVip'");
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
    view = finder.findRequiredView(source, R.id.iv_month_badge, "field 'ivMonthBadge'");
    target.ivMonthBadge = finder.castView(view, R.id.iv_month_badge, "field 'ivMonthBadge'");
    view = finder.findRequiredView(source, R.id.iv_year_badge, "field 'ivYearBadge'");
    target.ivYearBadge = finder.castView(view, R.id.iv_year_badge, "field 'ivYearBadge'");
    // The returned unbinder is the only handle for clearing these fields later.
    return unbinder;
  }

  /**
   * Protected factory so that a binder for a subclass can return an unbinder that also clears its
   * own fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Keeps the bound activity until unbind, then drops it so the activity's views are no longer
   * reachable through this object.
   */
  protected static class InnerUnbinder<T extends ProphecyModelSelectActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target already null and throws instead of clearing the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Cleared after the fields, which is what makes the guard above detect repeated calls.
      target = null;
    }

    /**
     * Nulls every field set in bind, in the same order; an override in a subclass's unbinder would
     * add its own fields.
     */
    protected void unbind(T target) {
      target.recyclerview = null;
      target.tvIntroduce = null;
      target.tvTitle = null;
      target.imgRight = null;
      target.tvRight = null;
      target.imgBack = null;
      target.goBack = null;
      target.divider = null;
      target.rlToolbar = null;
      target.llToolbar = null;
      target.tvVipName = null;
      target.tvVipDesc = null;
      target.tvBadge = null;
      target.rlVipPromotion = null;
      target.statusbarView = null;
      target.ivBadge = null;
      target.ivBanner = null;
      target.tvMonthPrice = null;
      target.tvMonthDesc = null;
      target.flMonthVip = null;
      target.tvDiscount = null;
      target.tvYearPrice = null;
      target.tvYearDesc = null;
      target.flYearVip = null;
      target.llYearMonthVip = null;
      target.ivMonthBadge = null;
      target.ivYearBadge = null;
    }
  }
}
