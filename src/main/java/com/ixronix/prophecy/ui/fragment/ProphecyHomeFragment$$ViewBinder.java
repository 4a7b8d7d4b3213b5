/*
 * Connects ProphecyHomeFragment's list, refresh layout, header image and toolbar fields to views
 * in the inflated layout by id, and returns an Unbinder that sets them back to null. Each field
 * goes through findRequiredView, which fails when the id is absent, and then through castView,
 * which checks that the view has the expected type. The unbinder holds the fragment until unbind
 * is called, and it can be called once only.
 */
package com.ixronix.prophecy.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixronix.prophecy.R;
import com.ixronix.prophecy.view.ToolbarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ProphecyHomeFragment$$ViewBinder<T extends ProphecyHomeFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Created before any lookup so that it carries the target reference that unbind later clears.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = (RecyclerView) finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.refreshlayout, "field 'refreshlayout'");
    target.refreshlayout = (SmartRefreshLayout) finder.castView(view, R.id.refreshlayout, "field 'refreshlayout'");
    view = finder.findRequiredView(source, R.id.iv_header_bg, "field 'ivHeaderBg'");
    target.ivHeaderBg = (ImageView) finder.castView(view, R.id.iv_header_bg, "field 'ivHeaderBg'");
    view = finder.findRequiredView(source, R.id.toolbarView, "field 'toolbarView'");
    target.toolbarView = (ToolbarView) finder.castView(view, R.id.toolbarView, "field 'toolbarView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ProphecyHomeFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Calling unbind after the bindings have already been cleared throws instead of passing
      // silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the four fields that bind assigned; a subclass overriding this can clear
     * additional fields as well.
     */
    protected void unbind(T target) {
      target.recyclerview = null;
      target.refreshlayout = null;
      target.ivHeaderBg = null;
      target.toolbarView = null;
    }
  }
}
