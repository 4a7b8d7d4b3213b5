/*
 * Wires ScreenShotActivity's two ImageView fields to the views with matching ids and returns an
 * unbinder that later sets them back to null. bind() must run after the layout exists, because
 * each lookup is required; the unbinder holds the activity until its single unbind() call.
 */
package com.ixronix.prophecy.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixronix.prophecy.R;

public class ScreenShotActivity$$ViewBinder<T extends ScreenShotActivity>
    implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // The description string is used only in the error raised when the view is missing or has the
    // wrong type.
    view = finder.findRequiredView(source, R.id.iv_screenshot, "field 'ivScreenshot'");
    target.ivScreenshot = finder.castView(view, R.id.iv_screenshot, "field 'ivScreenshot'");
    view = finder.findRequiredView(source, R.id.iv_bottom, "field 'ivBottom'");
    target.ivBottom = finder.castView(view, R.id.iv_bottom, "field 'ivBottom'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends ScreenShotActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      final T view = this.target;
      // A second unbind() finds the target already cleared and throws.
      if (view == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(view);
      this.target = null;
    }

    protected void unbind(T target) {
      target.ivScreenshot = null;
      target.ivBottom = null;
    }
  }
}
