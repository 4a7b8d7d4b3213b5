/*
 * Assigns VipActivateSimpleActivity's seven annotated view fields from the layout and returns an
 * unbinder that sets them back to null. The activity may use those fields only after bind and
 * before unbind, and unbind works only once.
 */
package com.ixronix.prophecy.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixronix.prophecy.R;

public class VipActivateSimpleActivity$$ViewBinder<T extends VipActivateSimpleActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first but is returned only if every lookup succeeds.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent, and castView fails when the view's type does
    // not match the field. The quoted text names the field in that error.
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose'");
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_vip_promotion_name, "field 'tvVipPromotionName'");
    target.tvVipPromotionName = finder.castView(view, R.id.tv_vip_promotion_name, "field 'tvVipPromotionName'");
    view = finder.findRequiredView(source, R.id.tv_vip_promotion_desc, "field 'tvVipPromotionDesc'");
    target.tvVipPromotionDesc = finder.castView(view, R.id.tv_vip_promotion_desc, "field 'tvVipPromotionDesc'");
    view = finder.findRequiredView(source, R.id.tv_message, "field 'tvMessage'");
    target.tvMessage = finder.castView(view, R.id.tv_message, "field 'tvMessage'");
    view = finder.findRequiredView(source, R.id.tv_button, "field 'tvButton'");
    target.tvButton = finder.castView(view, R.id.tv_button, "field 'tvButton'");
    view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    target.llContent = finder.castView(view, R.id.ll_content, "field 'llContent'");
    return unbinder;
  }

  /**
   * A subclass can override this to supply its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Simplest possible implementation of {@link butterknife.Unbinder}.
   */
  protected static class InnerUnbinder<T extends VipActivateSimpleActivity> implements Unbinder {
    /**
     * Set to null after the first unbind, which is how a repeated call is detected.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws IllegalStateException instead of clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the same seven fields that bind assigned, keeping both lists in step.
     */
    protected void unbind(T target) {
      target.ivClose = null;
      target.tvTitle = null;
      target.tvVipPromotionName = null;
      target.tvVipPromotionDesc = null;
      target.tvMessage = null;
      target.tvButton = null;
      target.llContent = null;
    }
  }
}
