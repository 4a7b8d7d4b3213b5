/*
 * Binds CleverBagActivity's close icon, two banners, bag image and root layout to their layout ids
 * and clears them on unbind. bind fills each field through a required lookup and cast and returns
 * an InnerUnbinder. That unbinder keeps the activity until its single unbind() call nulls the five
 * fields; a repeat call throws.
 */
package com.ixronix.prophecy.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixronix.prophecy.R;

public class CleverBagActivity$$ViewBinder<T extends CleverBagActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created before any lookup, but returned only if all five required views are found; a missing
    // one throws first.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // The quoted field name only labels the failure when no view with this id exists.
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose'");
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'");
    view = finder.findRequiredView(source, R.id.iv_banner1, "field 'ivBanner1'");
    target.ivBanner1 = finder.castView(view, R.id.iv_banner1, "field 'ivBanner1'");
    view = finder.findRequiredView(source, R.id.iv_banner2, "field 'ivBanner2'");
    target.ivBanner2 = finder.castView(view, R.id.iv_banner2, "field 'ivBanner2'");
    view = finder.findRequiredView(source, R.id.iv_clever_bag, "field 'ivCleverBag'");
    target.ivCleverBag = finder.castView(view, R.id.iv_clever_bag, "field 'ivCleverBag'");
    view = finder.findRequiredView(source, R.id.rootview, "field 'rootview'");
    target.rootview = finder.castView(view, R.id.rootview, "field 'rootview'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Static nested class, so it holds the activity only through its own target field, which unbind
   * drops.
   */
  protected static class InnerUnbinder<T extends CleverBagActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The null target shows bindings were already cleared, so a second unbind fails loudly.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Must clear the same five fields that bind assigns, so the activity no longer holds the views
     * after unbinding.
     */
    protected void unbind(T target) {
      target.ivClose = null;
      target.ivBanner1 = null;
      target.ivBanner2 = null;
      target.ivCleverBag = null;
      target.rootview = null;
    }
  }
}
