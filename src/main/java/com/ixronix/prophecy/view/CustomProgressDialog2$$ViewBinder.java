/*
 * Connects CustomProgressDialog2's @BindView fields to views. bind looks up iv_progress and
 * ll_content in the given source and assigns them to the target. The returned Unbinder later
 * clears them.
 */
package com.ixronix.prophecy.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixronix.prophecy.R;

public class CustomProgressDialog2$$ViewBinder<T extends com.ixronix.prophecy.view.CustomProgressDialog2> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    com.ixronix.prophecy.view.CustomProgressDialog2$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails, naming the quoted field, if the id is absent, so both views must
    // exist in the layout.
    view = finder.findRequiredView(source, R.id.iv_progress, "field 'ivProgress'");
    target.ivProgress = finder.castView(view, R.id.iv_progress, "field 'ivProgress'");
    view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    target.llContent = finder.castView(view, R.id.ll_content, "field 'llContent'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.ixronix.prophecy.view.CustomProgressDialog2> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because the first call dropped the target reference.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulling the fields drops the dialog's references to the bound views.
     */
    protected void unbind(T target) {
      target.ivProgress = null;
      target.llContent = null;
    }
  }
}
