/*
 * Connects VipGotoActivateActivity's annotated view fields to the views of its inflated layout and
 * later clears them. bind looks up each required id in the source, casts it to the field's type
 * and stores it on the target. It returns an unbinder that holds the target until unbind is called
 * once, and that call nulls every field set here.
 */
package com.ixronix.prophecy.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.flyco.roundview.RoundLinearLayout;
import com.ixronix.prophecy.R;

public class VipGotoActivateActivity$$ViewBinder<T extends VipGotoActivateActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that it holds the same target the fields are assigned on.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with a message naming the field if the id is absent, so a layout
    // missing any of these seven views breaks binding.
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
    view = finder.findRequiredView(source, R.id.tv_goto_activate, "field 'tvGotoActivate'");
    target.tvGotoActivate = finder.castView(view, R.id.tv_goto_activate, "field 'tvGotoActivate'");
    view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    target.llContent = finder.castView(view, R.id.ll_content, "field 'llContent'");
    return unbinder;
  }

  /**
   * This is a protected factory, so a subclass binder can supply an unbinder that clears extra
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends VipGotoActivateActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws instead of silently nulling the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference means the unbinder no longer keeps the activity alive once it is
      // cleared.
      target = null;
    }

    /**
     * This clears exactly the seven fields that bind assigned, and must be kept in step with it
     * when a view is added.
     */
    protected void unbind(T target) {
      target.ivClose = null;
      target.tvTitle = null;
      target.tvVipPromotionName = null;
      target.tvVipPromotionDesc = null;
      target.tvMessage = null;
      target.tvGotoActivate = null;
      target.llContent = null;
    }
  }
}
