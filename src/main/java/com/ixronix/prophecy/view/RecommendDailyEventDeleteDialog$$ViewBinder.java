/*
 * Connects each annotated view field of RecommendDailyEventDeleteDialog to its view in the
 * inflated layout, and returns an Unbinder that clears those fields again. bind looks up every id
 * as required, casts the view to the field's type and stores it directly on the target. For that
 * reason the target's fields cannot be private. The description strings name the field in any
 * error raised for a missing or mistyped view.
 */
package com.ixronix.prophecy.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.flyco.roundview.RoundTextView;
import com.ixronix.prophecy.R;

public class RecommendDailyEventDeleteDialog$$ViewBinder<T extends RecommendDailyEventDeleteDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose'");
    target.ivClose = (ImageView) finder.castView(view, R.id.iv_close, "field 'ivClose'");
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
    target.ivIcon = (ImageView) finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.ll_header, "field 'llHeader'");
    target.llHeader = (LinearLayout) finder.castView(view, R.id.ll_header, "field 'llHeader'");
    view = finder.findRequiredView(source, R.id.tv_event_content, "field 'tvEventContent'");
    target.tvEventContent = (RoundTextView) finder.castView(view, R.id.tv_event_content, "field 'tvEventContent'");
    view = finder.findRequiredView(source, R.id.fl_content, "field 'flContent'");
    target.flContent = (FrameLayout) finder.castView(view, R.id.fl_content, "field 'flContent'");
    view = finder.findRequiredView(source, R.id.tv_tips, "field 'tvTips'");
    target.tvTips = (TextView) finder.castView(view, R.id.tv_tips, "field 'tvTips'");
    view = finder.findRequiredView(source, R.id.tv_goto, "field 'tvGoto'");
    target.tvGoto = (TextView) finder.castView(view, R.id.tv_goto, "field 'tvGoto'");
    view = finder.findRequiredView(source, R.id.tv_delete, "field 'tvDelete'");
    target.tvDelete = (RoundTextView) finder.castView(view, R.id.tv_delete, "field 'tvDelete'");
    return unbinder;
  }

  /**
   * Kept separate so a subclass binder can return its own InnerUnbinder that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target only until unbind. The reference is then cleared, so the unbinder no longer
   * keeps the dialog reachable.
   */
  protected static class InnerUnbinder<T extends RecommendDailyEventDeleteDialog> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws instead of silently nulling the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls exactly the fields that bind set. After this, the dialog's view fields must not be
     * used.
     */
    protected void unbind(T target) {
      target.tvTitle = null;
      target.ivClose = null;
      target.ivIcon = null;
      target.llHeader = null;
      target.tvEventContent = null;
      target.flContent = null;
      target.tvTips = null;
      target.tvGoto = null;
      target.tvDelete = null;
    }
  }
}
