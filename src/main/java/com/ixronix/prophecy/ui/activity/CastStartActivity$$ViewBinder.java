/*
 * Binds CastStartActivity's paletteView field to the layout view with id paletteView and clears it
 * again later. bind looks up and casts the required view, stores it on the target and returns an
 * InnerUnbinder that holds the target until unbind nulls the field.
 */
package com.ixronix.prophecy.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixronix.prophecy.R;

public class CastStartActivity$$ViewBinder<T extends CastStartActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // The field label is only used to describe a missing view when the lookup fails.
    view = finder.findRequiredView(source, R.id.paletteView, "field 'paletteView'");
    target.paletteView = finder.castView(view, R.id.paletteView, "field 'paletteView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends CastStartActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws because the target reference was already dropped.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.paletteView = null;
    }
  }
}
