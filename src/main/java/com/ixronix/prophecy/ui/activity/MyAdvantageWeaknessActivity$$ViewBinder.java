/*
 * Finds the required view with the recyclerview id in the source, casts it and stores it in the
 * activity's recyclerview field, then returns an unbinder that sets the field back to null.
 * unbind() may run only once: a second call throws IllegalStateException because the stored target
 * has already been cleared.
 */
package com.ixronix.prophecy.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixronix.prophecy.R;

public class MyAdvantageWeaknessActivity$$ViewBinder<T extends com.ixronix.prophecy.ui.activity.MyAdvantageWeaknessActivity> implements ViewBinder<T> {
   @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
      InnerUnbinder unbinder = createUnbinder(target);
      View view;

      view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
      target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");

      return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.ixronix.prophecy.ui.activity.MyAdvantageWeaknessActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      unbind(target);
      target = null;
    }

    /**
     * Protected, so a subclass can override it to clear more fields; it runs before the target
     * reference is dropped.
     */
    protected void unbind(T target) {

      target.recyclerview = null;
    }
  }
}
