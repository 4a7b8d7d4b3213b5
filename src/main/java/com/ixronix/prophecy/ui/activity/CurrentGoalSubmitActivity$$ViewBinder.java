/*
 * Connects CurrentGoalSubmitActivity's four @BindView fields to its layout. bind finds each
 * required view by id, casts it to the field's type, assigns it, and returns an InnerUnbinder.
 * Calling unbind once clears those fields, and a second call throws.
 */
package com.ixronix.prophecy.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixronix.prophecy.R;

public class CurrentGoalSubmitActivity$$ViewBinder<T extends CurrentGoalSubmitActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel'");
    // The cast matches the field's declared type, and the description string names the field in
    // any failure the Finder reports.
    target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.et_content, "field 'etContent'");
    view = finder.findRequiredView(source, R.id.tv_input_count_tip, "field 'tvInputCountTip'");
    target.tvInputCountTip = finder.castView(view, R.id.tv_input_count_tip, "field 'tvInputCountTip'");
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit'");
    target.tvSubmit = finder.castView(view, R.id.tv_submit, "field 'tvSubmit'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends CurrentGoalSubmitActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against a second unbind after the target has already been dropped.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Must clear exactly the fields that bind assigns, so the two lists have to change together.
     */
    protected void unbind(T target) {
      target.tvCancel = null;
      target.etContent = null;
      target.tvInputCountTip = null;
      target.tvSubmit = null;
    }
  }
}
