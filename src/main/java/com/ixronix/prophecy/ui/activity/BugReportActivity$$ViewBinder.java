/*
 * Binds BugReportActivity's four annotated views by id and clears them again. A missing id or a
 * view of the wrong type makes bind fail, naming the field. The returned unbinder nulls the fields
 * once and throws if it is called a second time.
 */
package com.ixronix.prophecy.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixronix.prophecy.R;

public class BugReportActivity$$ViewBinder<T extends BugReportActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iv_thumb, "field 'ivThumb'");
    target.ivThumb = (ImageView) finder.castView(view, R.id.iv_thumb, "field 'ivThumb'");
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose'");
    target.ivClose = (ImageView) finder.castView(view, R.id.iv_close, "field 'ivClose'");
    view = finder.findRequiredView(source, R.id.rootview, "field 'rootview'");
    target.rootview = (FrameLayout) finder.castView(view, R.id.rootview, "field 'rootview'");
    view = finder.findRequiredView(source, R.id.fl_cover, "field 'flCover'");
    target.flCover = (FrameLayout) finder.castView(view, R.id.fl_cover, "field 'flCover'");
    return unbinder;
  }

  /**
   * A subclass binder can override this to supply an unbinder that clears its own extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends BugReportActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // The target is dropped after clearing, so this guard turns a repeated unbind into an
      // IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the four fields bind assigned, so the activity keeps no view references
     * afterwards.
     */
    protected void unbind(T target) {
      target.ivThumb = null;
      target.ivClose = null;
      target.rootview = null;
      target.flCover = null;
    }
  }
}
