/*
 * Binds the home fragment's five view fields to views found by id in a source, and returns an
 * unbinder that later clears them. bind must run after the layout exists, because every lookup is
 * required. The InnerUnbinder keeps the target until unbind nulls the same five fields, which it
 * can do only once.
 */
package com.ixronix.prophecy.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixronix.prophecy.R;

public class ProphecyHomeNewFragment$$ViewBinder<T extends com.ixronix.prophecy.ui.fragment.ProphecyHomeNewFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // Each view goes through findRequiredView and then castView. A missing id makes the lookup
    // fail instead of leaving the field null, and the quoted text names the field in that failure.
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.refreshlayout, "field 'refreshlayout'");
    target.refreshlayout = finder.castView(view, R.id.refreshlayout, "field 'refreshlayout'");
    view = finder.findRequiredView(source, R.id.iv_header_bg, "field 'ivHeaderBg'");
    target.ivHeaderBg = finder.castView(view, R.id.iv_header_bg, "field 'ivHeaderBg'");
    view = finder.findRequiredView(source, R.id.iv_gotoTop, "field 'ivGotoTop'");
    target.ivGotoTop = finder.castView(view, R.id.iv_gotoTop, "field 'ivGotoTop'");
    view = finder.findRequiredView(source, R.id.iv_gotoGift, "field 'ivGotoGift'");
    target.ivGotoGift = finder.castView(view, R.id.iv_gotoGift, "field 'ivGotoGift'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.ixronix.prophecy.ui.fragment.ProphecyHomeNewFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target already null and throws, so the fields are cleared once per
      // bind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.recyclerview = null;
      target.refreshlayout = null;
      target.ivHeaderBg = null;
      target.ivGotoTop = null;
      target.ivGotoGift = null;
    }
  }
}
