/*
 * Binds PreProphecyStartActivity's header, intro image, plain view and start button by id, and
 * routes start clicks to onViewClicked. The returned InnerUnbinder keeps the start view so unbind
 * can detach its listener before clearing the fields; a second unbind throws.
 */
package com.ixronix.prophecy.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixronix.prophecy.R;

public class PreProphecyStartActivity$$ViewBinder<T extends PreProphecyStartActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> viewBinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is missing. The view is also stored for unbind and given
    // a debouncing listener that calls the no-argument onViewClicked.
    view = finder.findRequiredView(source, R.id.tv_start, "field 'tvStart' and method 'onViewClicked'");
    target.tvStart = finder.castView(view, R.id.tv_start, "field 'tvStart'");
    viewBinder.viewSource0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_header, "field 'ivHeader'");
    target.ivHeader = finder.castView(view, R.id.iv_header, "field 'ivHeader'");
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    // The field is a plain View, so no cast is needed.
    target.view = view;
    view = finder.findRequiredView(source, R.id.iv_introduce, "field 'ivIntroduce'");
    target.ivIntroduce = finder.castView(view, R.id.iv_introduce, "field 'ivIntroduce'");
    return viewBinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends PreProphecyStartActivity> implements Unbinder {
    private T target;

    View viewSource0;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, which makes this check reject repeats.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Removes the start button's listener and clears each bound field.
     */
    protected void unbind(T target) {
      viewSource0.setOnClickListener(null);
      target.tvStart = null;
      target.ivHeader = null;
      target.view = null;
      target.ivIntroduce = null;
    }
  }
}
