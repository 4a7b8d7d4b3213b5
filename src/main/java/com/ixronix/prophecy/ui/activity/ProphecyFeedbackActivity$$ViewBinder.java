/*
 * ButterKnife binder that connects ProphecyFeedbackActivity's annotated fields to views in its
 * layout and wires the submit button to onViewClicked. bind looks up each required view by id in
 * the source, casts it to the field's type and assigns it, and returns an InnerUnbinder for the
 * target. The submit view is also kept on the unbinder because the target's own reference is
 * cleared during unbind. unbind then nulls every bound field and removes the click listener, and
 * it can only run once.
 */
package com.ixronix.prophecy.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixronix.prophecy.R;

/**
 * T is bounded by the activity so the binder can write its package-visible fields directly.
 */
public class ProphecyFeedbackActivity$$ViewBinder<T extends ProphecyFeedbackActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created before any lookup so the submit view can be stored on it while binding.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails when the id is missing from the layout, and the quoted field
    // description appears in that error; castView checks the view against the field's type.
    target.tvProgressHint = finder.castView(finder.findRequiredView(source, R.id.tv_progress_hint, "field 'tvProgressHint'"), R.id.tv_progress_hint, "field 'tvProgressHint'");
    target.seekbar = finder.castView(finder.findRequiredView(source, R.id.seekbar, "field 'seekbar'"), R.id.seekbar, "field 'seekbar'");
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.imgRight = finder.castView(finder.findRequiredView(source, R.id.img_right, "field 'imgRight'"), R.id.img_right, "field 'imgRight'");
    target.tvRight = finder.castView(finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'"), R.id.tv_right, "field 'tvRight'");
    target.imgBack = finder.castView(finder.findRequiredView(source, R.id.img_back, "field 'imgBack'"), R.id.img_back, "field 'imgBack'");
    target.goBack = finder.castView(finder.findRequiredView(source, R.id.go_back, "field 'goBack'"), R.id.go_back, "field 'goBack'");
    // No cast is needed because the divider field is declared as a plain View.
    target.divider = finder.findRequiredView(source, R.id.divider, "field 'divider'");
    target.rlToolbar = finder.castView(finder.findRequiredView(source, R.id.rl_toolbar, "field 'rlToolbar'"), R.id.rl_toolbar, "field 'rlToolbar'");
    target.llToolbar = finder.castView(finder.findRequiredView(source, R.id.ll_toolbar, "field 'llToolbar'"), R.id.ll_toolbar, "field 'llToolbar'");
    target.tvProphecyQuestion = finder.castView(finder.findRequiredView(source, R.id.tv_prophecy_question, "field 'tvProphecyQuestion'"), R.id.tv_prophecy_question, "field 'tvProphecyQuestion'");
    target.tvProphecyAnswer = finder.castView(finder.findRequiredView(source, R.id.tv_prophecy_answer, "field 'tvProphecyAnswer'"), R.id.tv_prophecy_answer, "field 'tvProphecyAnswer'");
    target.etFeedback = finder.castView(finder.findRequiredView(source, R.id.et_feedback, "field 'etFeedback'"), R.id.et_feedback, "field 'etFeedback'");
    View view;
    // Kept in a local because the same view fills the field, receives the listener and is stored
    // on the unbinder.
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = finder.castView(view, R.id.tv_submit, "field 'tvSubmit'");
    unbinder.submitView = view;
    // The debouncing listener ignores extra clicks that arrive before the first one has been
    // handled, so a fast double tap triggers only one submit attempt.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvInputCountTip = finder.castView(finder.findRequiredView(source, R.id.tv_input_count_tip, "field 'tvInputCountTip'"), R.id.tv_input_count_tip, "field 'tvInputCountTip'");
    target.statusbarView = finder.castView(finder.findRequiredView(source, R.id.statusbarView, "field 'statusbarView'"), R.id.statusbarView, "field 'statusbarView'");
    target.tvLabelFeedbackTime = finder.castView(finder.findRequiredView(source, R.id.tv_label_feedback_time, "field 'tvLabelFeedbackTime'"), R.id.tv_label_feedback_time, "field 'tvLabelFeedbackTime'");
    target.tvFeedbackTime = finder.castView(finder.findRequiredView(source, R.id.tv_feedback_time, "field 'tvFeedbackTime'"), R.id.tv_feedback_time, "field 'tvFeedbackTime'");
    return unbinder;
  }

  /**
   * Subclass binders can override this to return their own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ProphecyFeedbackActivity> implements Unbinder {
    /**
     * Doubles as the bound flag: it becomes null once unbind has run.
     */
    private T target;

    /**
     * Holds its own reference to the submit view because tvSubmit on the target is nulled during
     * unbind.
     */
    View submitView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws instead of silently running again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Overridable hook that receives the target before it is cleared.
     */
    protected void unbind(T target) {
      target.tvProgressHint = null;
      target.seekbar = null;
      target.tvTitle = null;
      target.imgRight = null;
      target.tvRight = null;
      target.imgBack = null;
      target.goBack = null;
      target.divider = null;
      target.rlToolbar = null;
      target.llToolbar = null;
      target.tvProphecyQuestion = null;
      target.tvProphecyAnswer = null;
      target.etFeedback = null;
      // Goes through submitView rather than target.tvSubmit, which is nulled on the next line.
      submitView.setOnClickListener(null);
      target.tvSubmit = null;
      target.tvInputCountTip = null;
      target.statusbarView = null;
      target.tvLabelFeedbackTime = null;
      target.tvFeedbackTime = null;
    }
  }
}
