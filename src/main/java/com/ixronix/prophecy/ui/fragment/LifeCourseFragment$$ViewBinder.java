/*
 * Binds LifeCourseFragment's seven annotated view fields from a root view by id and clears them
 * again on unbind. bind finds each required view, casts it to the field's type and assigns it. The
 * returned unbinder keeps the fragment until unbind sets those same fields back to null.
 */
package com.ixronix.prophecy.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixronix.prophecy.R;
import com.ixronix.prophecy.view.GotoTopView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LifeCourseFragment$$ViewBinder<T extends LifeCourseFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first and keeps the target so unbind can reach these fields later.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // The field description is used in the error message when the view is missing or has the wrong
    // type.
    target.recyclerview = finder.castView(finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'"), R.id.recyclerview, "field 'recyclerview'");
    target.refreshlayout = finder.castView(finder.findRequiredView(source, R.id.refreshlayout, "field 'refreshlayout'"), R.id.refreshlayout, "field 'refreshlayout'");
    target.ivGotoTop = finder.castView(finder.findRequiredView(source, R.id.iv_gotoTop, "field 'ivGotoTop'"), R.id.iv_gotoTop, "field 'ivGotoTop'");
    target.ivAdd = finder.castView(finder.findRequiredView(source, R.id.iv_add, "field 'ivAdd'"), R.id.iv_add, "field 'ivAdd'");
    target.tvCount = finder.castView(finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'"), R.id.tv_count, "field 'tvCount'");
    target.ivShare = finder.castView(finder.findRequiredView(source, R.id.iv_share, "field 'ivShare'"), R.id.iv_share, "field 'ivShare'");
    target.llBottomMenu = finder.castView(finder.findRequiredView(source, R.id.ll_bottom_menu, "field 'llBottomMenu'"), R.id.ll_bottom_menu, "field 'llBottomMenu'");
    return unbinder;
  }

  /**
   * Overridable factory for the unbinder that bind returns.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends LifeCourseFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because target is set to null right after the fields are cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Sets to null exactly the fields that bind assigned; the fragment's unbinder field is not
     * touched.
     */
    protected void unbind(T target) {
      target.recyclerview = null;
      target.refreshlayout = null;
      target.ivGotoTop = null;
      target.ivAdd = null;
      target.tvCount = null;
      target.ivShare = null;
      target.llBottomMenu = null;
    }
  }
}
