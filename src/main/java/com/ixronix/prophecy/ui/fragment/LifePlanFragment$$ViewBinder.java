/*
 * Connects the fragment's annotated view fields to a view hierarchy: bind finds each required view
 * by id, casts it to the field's type and assigns it, then returns an unbinder tied to the
 * fragment. The unbinder later nulls the same fields, so bind and unbind must pair once per
 * created view.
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

@SuppressWarnings("ALL")
public class LifePlanFragment$$ViewBinder<T extends com.ixronix.prophecy.ui.fragment.LifePlanFragment> implements ViewBinder<T> {
  /**
   * findRequiredView fails with the field name in its message if an id is absent from the layout.
   */
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    target.ivHeaderBg = finder.castView(finder.<ImageView>findRequiredView(source, R.id.iv_header_bg, "field 'ivHeaderBg'"), R.id.iv_header_bg, "field 'ivHeaderBg'");
    target.recyclerview = finder.castView(finder.<RecyclerView>findRequiredView(source, R.id.recyclerview, "field 'recyclerview'"), R.id.recyclerview, "field 'recyclerview'");
    target.refreshlayout = finder.castView(finder.<SmartRefreshLayout>findRequiredView(source, R.id.refreshlayout, "field 'refreshlayout'"), R.id.refreshlayout, "field 'refreshlayout'");
    target.ivGotoTop = finder.castView(finder.<GotoTopView>findRequiredView(source, R.id.iv_gotoTop, "field 'ivGotoTop'"), R.id.iv_gotoTop, "field 'ivGotoTop'");
    target.ivAdd = finder.castView(finder.<ImageView>findRequiredView(source, R.id.iv_add, "field 'ivAdd'"), R.id.iv_add, "field 'ivAdd'");
    target.tvCount = finder.castView(finder.<TextView>findRequiredView(source, R.id.tv_count, "field 'tvCount'"), R.id.tv_count, "field 'tvCount'");
    target.ivShare = finder.castView(finder.<ImageView>findRequiredView(source, R.id.iv_share, "field 'ivShare'"), R.id.iv_share, "field 'ivShare'");
    target.llBottomMenu = finder.castView(finder.<LinearLayout>findRequiredView(source, R.id.ll_bottom_menu, "field 'llBottomMenu'"), R.id.ll_bottom_menu, "field 'llBottomMenu'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the fragment only until unbinding, then drops it.
   */
  protected static class InnerUnbinder<T extends com.ixronix.prophecy.ui.fragment.LifePlanFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because target is cleared after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls exactly the fields bind assigned, so views from a destroyed layout are not kept.
     */
    protected void unbind(T target) {
      target.ivHeaderBg = null;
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
