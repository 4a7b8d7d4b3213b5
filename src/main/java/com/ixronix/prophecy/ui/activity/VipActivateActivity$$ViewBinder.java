/*
 * Connects each annotated view field of VipActivateActivity to its view in the layout, and returns
 * an unbinder that clears those same fields. bind must run before the activity uses any of the
 * fields, and unbind may run only once.
 */
package com.ixronix.prophecy.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixronix.prophecy.R;

public class VipActivateActivity$$ViewBinder<T extends VipActivateActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup. If a lookup fails, it is never returned.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // For each field, findRequiredView fails if the id is missing from the source layout, and
    // castView fails if the view is not of the field's type. The text argument names the field in
    // that error message.
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose'");
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_message, "field 'tvMessage'");
    target.tvMessage = finder.castView(view, R.id.tv_message, "field 'tvMessage'");
    view = finder.findRequiredView(source, R.id.tv_button1, "field 'tvButton1'");
    target.tvButton1 = finder.castView(view, R.id.tv_button1, "field 'tvButton1'");
    view = finder.findRequiredView(source, R.id.tv_button2, "field 'tvButton2'");
    target.tvButton2 = finder.castView(view, R.id.tv_button2, "field 'tvButton2'");
    view = finder.findRequiredView(source, R.id.tv_button3, "field 'tvButton3'");
    target.tvButton3 = finder.castView(view, R.id.tv_button3, "field 'tvButton3'");
    view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    target.llContent = finder.castView(view, R.id.ll_content, "field 'llContent'");
    view = finder.findRequiredView(source, R.id.tv_vip_name, "field 'tvVipName'");
    target.tvVipName = finder.castView(view, R.id.tv_vip_name, "field 'tvVipName'");
    view = finder.findRequiredView(source, R.id.tv_vip_time, "field 'tvVipTime'");
    target.tvVipTime = finder.castView(view, R.id.tv_vip_time, "field 'tvVipTime'");
    return unbinder;
  }

  /**
   * Can be overridden to return a subclass of InnerUnbinder that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Simplest possible implementation of {@link butterknife.Unbinder}.
   */
  protected static class InnerUnbinder<T extends VipActivateActivity> implements Unbinder {
    /**
     * Holds the activity until unbind. Setting it to null afterwards marks the bindings as
     * cleared.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Calling unbind a second time throws, rather than silently clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the nine fields that bind assigned, so the views are no longer referenced by
     * the activity.
     */
    protected void unbind(T target) {
      target.ivClose = null;
      target.tvTitle = null;
      target.tvMessage = null;
      target.tvButton1 = null;
      target.tvButton2 = null;
      target.tvButton3 = null;
      target.llContent = null;
      target.tvVipName = null;
      target.tvVipTime = null;
    }
  }
}
