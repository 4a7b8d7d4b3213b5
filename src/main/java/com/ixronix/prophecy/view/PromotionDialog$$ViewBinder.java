/*
 * Butter Knife binding for PromotionDialog. bind finds the close icon, banner and click frame by
 * id in source, type-checks each through castView and assigns them to the dialog's fields, then
 * returns an unbinder that nulls them again. A layout missing any of the three ids makes bind
 * throw before it returns.
 */
package com.ixronix.prophecy.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixronix.prophecy.R;

public class PromotionDialog$$ViewBinder<T extends com.ixronix.prophecy.view.PromotionDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
        view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose'");
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'");
        view = finder.findRequiredView(source, R.id.iv_banner, "field 'ivBanner'");
    target.ivBanner = finder.castView(view, R.id.iv_banner, "field 'ivBanner'");
        view = finder.findRequiredView(source, R.id.fl_click, "field 'flClick'");
    target.flClick = finder.castView(view, R.id.fl_click, "field 'flClick'");
    return unbinder;
  }

  /**
   * Subclass binders can override this to return an unbinder that also clears their own fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.ixronix.prophecy.view.PromotionDialog> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because the first one nulled target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.ivClose = null;
      target.ivBanner = null;
      target.flClick = null;
    }
  }
}
