/*
 * Assigns NewPeopleActivity's description text, list and refresh layout from the views with
 * matching ids, and clears them on unbind. bind uses findRequiredView, so each of the three ids
 * must exist in the layout. It returns an InnerUnbinder that keeps the activity until it is
 * released.
 */
package com.ixronix.prophecy.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixronix.prophecy.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewPeopleActivity$$ViewBinder<T extends NewPeopleActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.tvRelationDesc = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_relation_desc, "field 'tvRelationDesc'"), R.id.tv_relation_desc, "field 'tvRelationDesc'");
    target.recyclerview = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'"), R.id.recyclerview, "field 'recyclerview'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refreshlayout, "field 'refreshLayout'"), R.id.refreshlayout, "field 'refreshLayout'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Keeps the activity only until the first unbind.
   */
  protected static class InnerUnbinder<T extends NewPeopleActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first call, so a second unbind throws an IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the same three fields that bind assigned, so the activity holds no views afterwards.
     */
    protected void unbind(T target) {
      target.tvRelationDesc = null;
      target.recyclerview = null;
      target.refreshLayout = null;
    }
  }
}
