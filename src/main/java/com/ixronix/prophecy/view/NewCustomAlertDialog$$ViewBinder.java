/*
 * Butter Knife binding for NewCustomAlertDialog. bind looks up each annotated id in source, checks
 * its type and stores it in the dialog's package-visible fields, then returns an unbinder that
 * later clears them. bind must run before any dialog method touches those fields, and unbind may
 * run only once.
 */
package com.ixronix.prophecy.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixronix.prophecy.R;

public class NewCustomAlertDialog$$ViewBinder<T extends com.ixronix.prophecy.view.NewCustomAlertDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
        // If the layout lacks the id, findRequiredView throws with the quoted field description;
        // castView then checks that the view fits the field's type before the assignment.
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_message, "field 'tvMessage'");
    target.tvMessage = finder.castView(view, R.id.tv_message, "field 'tvMessage'");
        view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel'");
    target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
        view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm'");
    target.tvConfirm = finder.castView(view, R.id.tv_confirm, "field 'tvConfirm'");
        view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    target.llContent = finder.castView(view, R.id.ll_content, "field 'llContent'");
    return unbinder;
  }

  /**
   * Protected so that a subclass binder can return its own InnerUnbinder subtype, which also
   * clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.ixronix.prophecy.view.NewCustomAlertDialog> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The first call nulls target, so a second unbind throws instead of running twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Dropping every view reference means the dialog no longer holds onto its inflated layout.
     */
    protected void unbind(T target) {
      target.tvTitle = null;
      target.tvMessage = null;
      target.tvCancel = null;
      target.tvConfirm = null;
      target.llContent = null;
    }
  }
}
