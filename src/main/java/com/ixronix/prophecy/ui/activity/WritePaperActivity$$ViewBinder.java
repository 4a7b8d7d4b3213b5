/*
 * Connects WritePaperActivity's five annotated fields to their views by id and clears them again
 * on unbind. bind looks up each required view in the source, casts it to the field's type and
 * stores it on the target. It then returns an InnerUnbinder that keeps the target until unbind is
 * called.
 */
package com.ixronix.prophecy.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixronix.prophecy.R;

public class WritePaperActivity$$ViewBinder<T extends WritePaperActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // The description string names the field in the error raised when the view is missing or has
    // another type.
    target.etContent = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_content, "field 'etContent'"), R.id.et_content, "field 'etContent'");
    target.flPaper = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.fl_paper, "field 'flPaper'"), R.id.fl_paper, "field 'flPaper'");
    target.ivButton1 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_button1, "field 'ivButton1'"), R.id.iv_button1, "field 'ivButton1'");
    target.ivButton2 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_button2, "field 'ivButton2'"), R.id.iv_button2, "field 'ivButton2'");
    target.ivDraft = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_draft, "field 'ivDraft'"), R.id.iv_draft, "field 'ivDraft'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can supply its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends WritePaperActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind fails because the target reference was cleared by the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every bound field so the activity no longer holds its views.
     */
    protected void unbind(T target) {
      target.etContent = null;
      target.flPaper = null;
      target.ivButton1 = null;
      target.ivButton2 = null;
      target.ivDraft = null;
    }
  }
}
