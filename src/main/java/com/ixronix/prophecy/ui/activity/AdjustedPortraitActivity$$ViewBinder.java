/*
 * Binds the 7 view fields of a AdjustedPortraitActivity to views found by id, and returns an unbinder that clears
 * them once. Every lookup is required, so the layout must contain each id.
 */
package com.ixronix.prophecy.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixronix.prophecy.R;

/**
 * For each of the seven fields, bind looks the view up by id and then casts it to the field's
 * type; the quoted text names the field in the error raised when the id is missing or the view has
 * the wrong type.
 */
public class AdjustedPortraitActivity$$ViewBinder<T extends com.ixronix.prophecy.ui.activity.AdjustedPortraitActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made before any lookup, but it reaches the caller only if every lookup
    // succeeds.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar'");
    target.ivAvatar = finder.castView(view, R.id.iv_avatar, "field 'ivAvatar'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_birthday, "field 'tvBirthday'");
    target.tvBirthday = finder.castView(view, R.id.tv_birthday, "field 'tvBirthday'");
    view = finder.findRequiredView(source, R.id.iv_portrait, "field 'ivPortrait'");
    target.ivPortrait = finder.castView(view, R.id.iv_portrait, "field 'ivPortrait'");
    view = finder.findRequiredView(source, R.id.tv_portrait, "field 'tvPortrait'");
    target.tvPortrait = finder.castView(view, R.id.tv_portrait, "field 'tvPortrait'");
    view = finder.findRequiredView(source, R.id.tv_adjective, "field 'tvAdjective'");
    target.tvAdjective = finder.castView(view, R.id.tv_adjective, "field 'tvAdjective'");
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit'");
    target.tvSubmit = finder.castView(view, R.id.tv_submit, "field 'tvSubmit'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can supply its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.ixronix.prophecy.ui.activity.AdjustedPortraitActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Clearing happens once: the first call nulls the fields and drops target, and any later call
     * throws IllegalStateException.
     */
    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the target keeps the unbinder from holding the activity after unbinding.
      target = null;
    }

    /**
     * Sets every bound field back to null; it must list the same fields bind fills, or a view
     * stays referenced.
     */
    protected void unbind(T target) {
      target.ivAvatar = null;
      target.tvName = null;
      target.tvBirthday = null;
      target.ivPortrait = null;
      target.tvPortrait = null;
      target.tvAdjective = null;
      target.tvSubmit = null;
    }
  }
}
