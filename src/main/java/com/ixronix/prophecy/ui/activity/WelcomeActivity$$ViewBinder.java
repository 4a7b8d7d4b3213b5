/*
 * Butter Knife binder for WelcomeActivity. bind looks up each annotated view in the given source
 * by id and stores it in the matching activity field, then returns an unbinder that later clears
 * those same fields. The lookups here and the clearing list in the unbinder must both stay in step
 * with the @BindView fields of WelcomeActivity.
 */
package com.ixronix.prophecy.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixronix.prophecy.R;

/**
 * Generic over WelcomeActivity and its subclasses, so the same binder fills the fields a subclass
 * inherits.
 */
public class WelcomeActivity$$ViewBinder<T extends WelcomeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first and holds the target; the assignments below then fill that
    // same target.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView reports the quoted field name if the id is absent, and castView checks the
    // view's type, so a layout that lacks any of these twelve views fails to bind.
    target.ivTitle = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_title, "field 'ivTitle'"), R.id.iv_title, "field 'ivTitle'");
    target.ivBall = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_ball, "field 'ivBall'"), R.id.iv_ball, "field 'ivBall'");
    target.ivBar = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_bar, "field 'ivBar'"), R.id.iv_bar, "field 'ivBar'");
    target.ivSlogon = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_slogon, "field 'ivSlogon'"), R.id.iv_slogon, "field 'ivSlogon'");
    target.ivPlay = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_play, "field 'ivPlay'"), R.id.iv_play, "field 'ivPlay'");
    target.ivTitle2 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_title2, "field 'ivTitle2'"), R.id.iv_title2, "field 'ivTitle2'");
    target.ivTitle3 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_title3, "field 'ivTitle3'"), R.id.iv_title3, "field 'ivTitle3'");
    target.ivContent1 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_content1, "field 'ivContent1'"), R.id.iv_content1, "field 'ivContent1'");
    target.ivContent2 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_content2, "field 'ivContent2'"), R.id.iv_content2, "field 'ivContent2'");
    target.flFrame1 = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.fl_frame1, "field 'flFrame1'"), R.id.fl_frame1, "field 'flFrame1'");
    target.tvSubmit = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit'"), R.id.tv_submit, "field 'tvSubmit'");
    target.flFrame2 = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.fl_frame2, "field 'flFrame2'"), R.id.fl_frame2, "field 'flFrame2'");
    return unbinder;
  }

  /**
   * Protected factory, so a subclass binder can return its own unbinder that also clears extra
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends WelcomeActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws, because the first call sets target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every field that bind set, so the activity no longer holds its views after unbinding.
     */
    protected void unbind(T target) {
      target.ivTitle = null;
      target.ivBall = null;
      target.ivBar = null;
      target.ivSlogon = null;
      target.ivPlay = null;
      target.ivTitle2 = null;
      target.ivTitle3 = null;
      target.ivContent1 = null;
      target.ivContent2 = null;
      target.flFrame1 = null;
      target.tvSubmit = null;
      target.flFrame2 = null;
    }
  }
}
