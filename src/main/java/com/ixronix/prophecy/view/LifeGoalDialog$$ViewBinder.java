/*
 * Binds the dialog's six annotated view fields by looking up each id in the inflated layout and
 * casting it, and returns an unbinder that sets them back to null. findRequiredView gets the field
 * name so that a missing view can be reported by name. unbind may run only once, after which the
 * unbinder drops its target reference.
 */
package com.ixronix.prophecy.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixronix.prophecy.R;

public class LifeGoalDialog$$ViewBinder<T extends LifeGoalDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first and returned only after all fields are assigned.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.ivClose = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_close, "field 'ivClose'"), R.id.iv_close, "field 'ivClose'");
    target.recyclerview = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'"), R.id.recyclerview, "field 'recyclerview'");
    target.etContent = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_content, "field 'etContent'"), R.id.et_content, "field 'etContent'");
    target.tvSubmit = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit'"), R.id.tv_submit, "field 'tvSubmit'");
    target.ivGoal = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_goal, "field 'ivGoal'"), R.id.iv_goal, "field 'ivGoal'");
    target.ivCover = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_cover, "field 'ivCover'"), R.id.iv_cover, "field 'ivCover'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends LifeGoalDialog> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws, because the first one nulled target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the same six fields that bind assigned; any new binding needs a matching line here.
     */
    protected void unbind(T target) {
      target.ivClose = null;
      target.recyclerview = null;
      target.etContent = null;
      target.tvSubmit = null;
      target.ivGoal = null;
      target.ivCover = null;
    }
  }
}
