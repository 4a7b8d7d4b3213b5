/*
 * Connects BirthdayAdjustActivity's annotated view fields to the views in its layout, and clears
 * them again later. bind looks up each id through the Finder, casts the view to the field's type
 * and assigns it straight to the target; this works because the fields are package-private and
 * this class sits in the same package. findRequiredView fails when an id is absent from the
 * layout, and castView fails when the view has the wrong type; the quoted field name appears in
 * those error messages. The returned InnerUnbinder holds the target until unbind nulls every bound
 * field.
 */
package com.ixronix.prophecy.ui.activity;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.flyco.roundview.RoundTextView;
import com.ixronix.prophecy.R;

/**
 * Generic over T so the same binder also serves subclasses of the activity.
 */
public class BirthdayAdjustActivity$$ViewBinder<T extends BirthdayAdjustActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup and returned at the end. createUnbinder is the
    // hook a subclass binder can override to return an unbinder that also clears its own extra
    // fields.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Reused as a scratch holder for each lookup before the cast.
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.iv_body, "field 'ivBody'");
    target.ivBody = (ImageView) finder.castView(view, R.id.iv_body, "field 'ivBody'");
    view = finder.findRequiredView(source, R.id.tv_birthday, "field 'tvBirthday'");
    target.tvBirthday = (TextView) finder.castView(view, R.id.tv_birthday, "field 'tvBirthday'");
    view = finder.findRequiredView(source, R.id.tv_birthplace, "field 'tvBirthplace'");
    target.tvBirthplace = (TextView) finder.castView(view, R.id.tv_birthplace, "field 'tvBirthplace'");
    view = finder.findRequiredView(source, R.id.rl_birth_info, "field 'rlBirthInfo'");
    target.rlBirthInfo = (RelativeLayout) finder.castView(view, R.id.rl_birth_info, "field 'rlBirthInfo'");
    view = finder.findRequiredView(source, R.id.tv_modify, "field 'tvModify'");
    target.tvModify = (TextView) finder.castView(view, R.id.tv_modify, "field 'tvModify'");
    view = finder.findRequiredView(source, R.id.tv_start, "field 'tvStart'");
    target.tvStart = (TextView) finder.castView(view, R.id.tv_start, "field 'tvStart'");
    view = finder.findRequiredView(source, R.id.tv_select_mode, "field 'tvSelectMode'");
    target.tvSelectMode = (RoundTextView) finder.castView(view, R.id.tv_select_mode, "field 'tvSelectMode'");
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = (RecyclerView) finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
    target.tvCount = (TextView) finder.castView(view, R.id.tv_count, "field 'tvCount'");
    view = finder.findRequiredView(source, R.id.tv_hint, "field 'tvHint'");
    target.tvHint = (TextView) finder.castView(view, R.id.tv_hint, "field 'tvHint'");
    view = finder.findRequiredView(source, R.id.ll_question, "field 'llQuestion'");
    target.llQuestion = (LinearLayout) finder.castView(view, R.id.ll_question, "field 'llQuestion'");
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'");
    target.llBottom = (LinearLayout) finder.castView(view, R.id.ll_bottom, "field 'llBottom'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = (NestedScrollView) finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.rl_body, "field 'rlBody'");
    target.rlBody = (RelativeLayout) finder.castView(view, R.id.rl_body, "field 'rlBody'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Keeps a reference to the target only from bind until unbind.
   */
  protected static class InnerUnbinder<T extends BirthdayAdjustActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Unbinding may happen only once: the target is nulled after clearing, so a second call
      // throws IllegalStateException instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls exactly the fields bind set, so the activity holds no view references after unbinding;
     * a subclass can override this to clear more.
     */
    protected void unbind(T target) {
      target.ivBack = null;
      target.ivBody = null;
      target.tvBirthday = null;
      target.tvBirthplace = null;
      target.rlBirthInfo = null;
      target.tvModify = null;
      target.tvStart = null;
      target.tvSelectMode = null;
      target.recyclerview = null;
      target.tvCount = null;
      target.tvHint = null;
      target.llQuestion = null;
      target.llBottom = null;
      target.scrollView = null;
      target.rlBody = null;
    }
  }
}
