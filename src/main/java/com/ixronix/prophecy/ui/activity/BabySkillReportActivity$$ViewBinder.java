/*
 * Looks up the report screen's views in a source and stores them on the activity's fields, then
 * returns an object that later clears those fields. bind fills all twenty-three fields in one pass
 * and returns the unbinder built by createUnbinder. That unbinder keeps the activity until unbind
 * is called once. At that point every field set in bind is nulled, so the activity no longer holds
 * its views.
 */
package com.ixronix.prophecy.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixronix.prophecy.R;

/**
 * The type bound lets the same binder fill the fields of BabySkillReportActivity or of any
 * subclass of it.
 */
public class BabySkillReportActivity$$ViewBinder<T extends BabySkillReportActivity> implements ViewBinder<T> {
  /**
   * Every lookup is required. findRequiredView throws an exception naming the field when the id is
   * absent from source, and castView throws when the view is not of the field's type. A layout
   * change therefore fails at bind time rather than showing up later as a null field.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made before any lookup but is returned only if every lookup succeeds. A
    // failure part way through leaves the fields set so far on the target.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.statusbarView = finder.castView((View) finder.findRequiredView(source, R.id.statusbarView, "field 'statusbarView'"), R.id.statusbarView, "field 'statusbarView'");
    target.tvTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.imgRight = finder.castView((View) finder.findRequiredView(source, R.id.img_right, "field 'imgRight'"), R.id.img_right, "field 'imgRight'");
    target.tvRight = finder.castView((View) finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'"), R.id.tv_right, "field 'tvRight'");
    target.imgBack = finder.castView((View) finder.findRequiredView(source, R.id.img_back, "field 'imgBack'"), R.id.img_back, "field 'imgBack'");
    target.goBack = finder.castView((View) finder.findRequiredView(source, R.id.go_back, "field 'goBack'"), R.id.go_back, "field 'goBack'");
    // divider is kept as a plain View, so it needs only the lookup and no cast.
    target.divider = (View) finder.findRequiredView(source, R.id.divider, "field 'divider'");
    target.rlToolbar = finder.castView((View) finder.findRequiredView(source, R.id.rl_toolbar, "field 'rlToolbar'"), R.id.rl_toolbar, "field 'rlToolbar'");
    target.llToolbar = finder.castView((View) finder.findRequiredView(source, R.id.ll_toolbar, "field 'llToolbar'"), R.id.ll_toolbar, "field 'llToolbar'");
    target.recyclerview = finder.castView((View) finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'"), R.id.recyclerview, "field 'recyclerview'");
    target.tvDiscount1 = finder.castView((View) finder.findRequiredView(source, R.id.tv_discount1, "field 'tvDiscount1'"), R.id.tv_discount1, "field 'tvDiscount1'");
    target.tvTime1 = finder.castView((View) finder.findRequiredView(source, R.id.tv_time1, "field 'tvTime1'"), R.id.tv_time1, "field 'tvTime1'");
    target.tvInvite1 = finder.castView((View) finder.findRequiredView(source, R.id.tv_invite1, "field 'tvInvite1'"), R.id.tv_invite1, "field 'tvInvite1'");
    target.llInvite1 = finder.castView((View) finder.findRequiredView(source, R.id.ll_invite1, "field 'llInvite1'"), R.id.ll_invite1, "field 'llInvite1'");
    target.tvDiscount2 = finder.castView((View) finder.findRequiredView(source, R.id.tv_discount2, "field 'tvDiscount2'"), R.id.tv_discount2, "field 'tvDiscount2'");
    target.tvTime2 = finder.castView((View) finder.findRequiredView(source, R.id.tv_time2, "field 'tvTime2'"), R.id.tv_time2, "field 'tvTime2'");
    target.tvInvite2 = finder.castView((View) finder.findRequiredView(source, R.id.tv_invite2, "field 'tvInvite2'"), R.id.tv_invite2, "field 'tvInvite2'");
    target.llInvite2 = finder.castView((View) finder.findRequiredView(source, R.id.ll_invite2, "field 'llInvite2'"), R.id.ll_invite2, "field 'llInvite2'");
    target.flInvite = finder.castView((View) finder.findRequiredView(source, R.id.fl_invite, "field 'flInvite'"), R.id.fl_invite, "field 'flInvite'");
    target.tvShare = finder.castView((View) finder.findRequiredView(source, R.id.tv_share, "field 'tvShare'"), R.id.tv_share, "field 'tvShare'");
    target.tvTimeLimit = finder.castView((View) finder.findRequiredView(source, R.id.tv_time_limit, "field 'tvTimeLimit'"), R.id.tv_time_limit, "field 'tvTimeLimit'");
    target.tvLimitPay = finder.castView((View) finder.findRequiredView(source, R.id.tv_limit_pay, "field 'tvLimitPay'"), R.id.tv_limit_pay, "field 'tvLimitPay'");
    target.rlTimeLimitPay = finder.castView((View) finder.findRequiredView(source, R.id.rl_time_limit_pay, "field 'rlTimeLimitPay'"), R.id.rl_time_limit_pay, "field 'rlTimeLimitPay'");
    return unbinder;
  }

  /**
   * This protected hook lets a subclass binder supply an unbinder that also clears that subclass's
   * own fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound activity so unbind can reach its fields; the reference is dropped after the
   * first unbind.
   */
  protected static class InnerUnbinder<T extends BabySkillReportActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Being final, this method always runs the once-only check and releases target. Subclasses
     * extend unbind(T) instead.
     */
    @Override
    public final void unbind() {
      // A second call finds target null and throws rather than doing nothing.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(this.target);
      // target is cleared after the fields, so the unbinder itself stops holding the activity.
      this.target = null;
    }

    /**
     * Nulls exactly the fields bind set, in the same order. A field added to bind needs a matching
     * line here, or the activity keeps referencing that view.
     */
    protected void unbind(T target) {
      target.statusbarView = null;
      target.tvTitle = null;
      target.imgRight = null;
      target.tvRight = null;
      target.imgBack = null;
      target.goBack = null;
      target.divider = null;
      target.rlToolbar = null;
      target.llToolbar = null;
      target.recyclerview = null;
      target.tvDiscount1 = null;
      target.tvTime1 = null;
      target.tvInvite1 = null;
      target.llInvite1 = null;
      target.tvDiscount2 = null;
      target.tvTime2 = null;
      target.tvInvite2 = null;
      target.llInvite2 = null;
      target.flInvite = null;
      target.tvShare = null;
      target.tvTimeLimit = null;
      target.tvLimitPay = null;
      target.rlTimeLimitPay = null;
    }
  }
}
