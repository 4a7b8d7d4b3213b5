/*
 * Fills UserCenterFragment's three @BindView fields by looking up each view by id in the source
 * and casting it to the field's type. It then returns an unbinder that clears those fields again.
 */
package com.ixronix.prophecy.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixronix.prophecy.R;
import com.ixronix.prophecy.view.ToolbarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

@SuppressWarnings("unchecked") public class UserCenterFragment$$ViewBinder<T extends UserCenterFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before the lookups and keeps a reference to the target for later
    // clearing.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // Each view is fetched as required; the quoted field name identifies the field in the failure
    // message.
    view = (View) finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = (RecyclerView) finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = (View) finder.findRequiredView(source, R.id.refreshlayout, "field 'refreshlayout'");
    target.refreshlayout = (SmartRefreshLayout) finder.castView(view, R.id.refreshlayout, "field 'refreshlayout'");
    view = (View) finder.findRequiredView(source, R.id.toolbarView, "field 'toolbarView'");
    target.toolbarView = (ToolbarView) finder.castView(view, R.id.toolbarView, "field 'toolbarView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the fragment until unbind; a second unbind throws IllegalStateException because target
   * is already null.
   */
  protected static class InnerUnbinder<T extends UserCenterFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls exactly the three fields that bind assigned.
     */
    protected void unbind(T target) {
      target.recyclerview = null;
      target.refreshlayout = null;
      target.toolbarView = null;
    }
  }
}
