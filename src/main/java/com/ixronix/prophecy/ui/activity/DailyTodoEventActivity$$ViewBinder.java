/*
 * Binds each view field of DailyTodoEventActivity by finding the required view for its id in
 * source and casting it to the field's type. It then returns an InnerUnbinder that later sets the
 * same fields back to null. findRequiredView receives the field name as the description used in
 * its error when the view is absent. The unbinder drops its target after the first unbind, so a
 * second unbind throws IllegalStateException.
 */
package com.ixronix.prophecy.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixronix.prophecy.R;

public class DailyTodoEventActivity$$ViewBinder<T extends com.ixronix.prophecy.ui.activity.DailyTodoEventActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    target.ivBack = finder.castView(finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'"), R.id.iv_back, "field 'ivBack'");
    target.tvAdd = finder.castView(finder.findRequiredView(source, R.id.tv_add, "field 'tvAdd'"), R.id.tv_add, "field 'tvAdd'");
    target.recyclerview = finder.castView(finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'"), R.id.recyclerview, "field 'recyclerview'");
    target.ivClose = finder.castView(finder.findRequiredView(source, R.id.iv_close, "field 'ivClose'"), R.id.iv_close, "field 'ivClose'");
    target.flTips = finder.castView(finder.findRequiredView(source, R.id.fl_tips, "field 'flTips'"), R.id.fl_tips, "field 'flTips'");
    target.ivBanner = finder.castView(finder.findRequiredView(source, R.id.iv_banner, "field 'ivBanner'"), R.id.iv_banner, "field 'ivBanner'");
    target.recyclerview2 = finder.castView(finder.findRequiredView(source, R.id.recyclerview2, "field 'recyclerview2'"), R.id.recyclerview2, "field 'recyclerview2'");
    target.flSuggestDailyEvent = finder.castView(finder.findRequiredView(source, R.id.fl_suggest_daily_event, "field 'flSuggestDailyEvent'"), R.id.fl_suggest_daily_event, "field 'flSuggestDailyEvent'");
    target.tvCount = finder.castView(finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'"), R.id.tv_count, "field 'tvCount'");
    return unbinder;
  }

  /**
   * The factory is protected so a binder for a subclass can return an unbinder that also clears
   * its own fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.ixronix.prophecy.ui.activity.DailyTodoEventActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after clearing, so a repeated call fails here instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.ivBack = null;
      target.tvAdd = null;
      target.recyclerview = null;
      target.ivClose = null;
      target.flTips = null;
      target.ivBanner = null;
      target.recyclerview2 = null;
      target.flSuggestDailyEvent = null;
      target.tvCount = null;
    }
  }
}
