/*
 * Assigns the seven @BindView fields of CleverBagDetailActivity by id from the given source.
 * findRequiredView fails when an id is absent, and castView fails on a wrong view type; both
 * failure messages carry the field name. The returned unbinder nulls the same fields, and only
 * once.
 */
package com.ixronix.prophecy.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.flyco.roundview.RoundFrameLayout;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.view.ArcRectView;

public class CleverBagDetailActivity$$ViewBinder<T extends CleverBagDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is made before any lookup, so it holds the target for the later unbind call.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.ivBack = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'"), R.id.iv_back, "field 'ivBack'");
    target.ivBanner = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_banner, "field 'ivBanner'"), R.id.iv_banner, "field 'ivBanner'");
    target.ivTips = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_tips, "field 'ivTips'"), R.id.iv_tips, "field 'ivTips'");
    target.arcRectView = (ArcRectView) finder.castView((View) finder.findRequiredView(source, R.id.arcRectView, "field 'arcRectView'"), R.id.arcRectView, "field 'arcRectView'");
    target.recyclerview = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'"), R.id.recyclerview, "field 'recyclerview'");
    target.flBackground = (RoundFrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.fl_background, "field 'flBackground'"), R.id.fl_background, "field 'flBackground'");
    target.rootview = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.rootview, "field 'rootview'"), R.id.rootview, "field 'rootview'");
    return unbinder;
  }

  /**
   * Subclasses can override this to supply an unbinder that clears more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CleverBagDetailActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * A second call throws IllegalStateException because target is nulled after the first;
     * dropping the reference also frees the activity.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Must null exactly the fields that bind assigns.
     */
    protected void unbind(T target) {
      target.ivBack = null;
      target.ivBanner = null;
      target.ivTips = null;
      target.arcRectView = null;
      target.recyclerview = null;
      target.flBackground = null;
      target.rootview = null;
    }
  }
}
