/*
 * Connects YearVipActivateDialog's seven view fields to views in its inflated layout and hands
 * back an Unbinder that clears them. bind finds each view by id in source, casts it to the field's
 * declared type and stores it on the target. The quoted field name describes the field if the view
 * is absent or of the wrong type. The InnerUnbinder keeps the dialog referenced until its one
 * allowed unbind call, and createUnbinder lets a subclass supply its own.
 */
package com.ixronix.prophecy.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.flyco.roundview.RoundLinearLayout;
import com.ixronix.prophecy.R;

public class YearVipActivateDialog$$ViewBinder<T extends YearVipActivateDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first so it can be returned once every field is set. If any lookup fails, the
    // exception leaves bind before it returns, with the earlier fields already assigned.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // All seven lookups are required, including tvTitle, tvMessage and llContent, so the layout
    // must contain every one of these ids with a matching view type.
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
   * Clears the bound views of a dialog.
   * @param <T> Type of the target being bound.
   */
  protected static class InnerUnbinder<T extends YearVipActivateDialog> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Guards against a second unbind: the first call nulls all seven fields and then forgets the
     * dialog, and any later call throws IllegalStateException.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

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

  /**
   * Overridable so a subclass binder can return an InnerUnbinder subclass that clears additional
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }
}
