/*
 * Connects the annotated fields of UserInfoInputActivity to the views in its layout, and sends
 * clicks on the submit button and the five picker rows to onViewClicked. bind looks up each view
 * by id and fails if a required one is missing. It then casts the view to the field's type and
 * keeps each clickable view in the unbinder so its listener can be removed later. unbind clears
 * those listeners and nulls every field, and it may be called only once.
 */
package com.ixronix.prophecy.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixronix.prophecy.R;

/**
 * The type parameter T lets a subclass of the activity reuse the same field wiring.
 */
public class UserInfoInputActivity$$ViewBinder<T extends UserInfoInputActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clickable view can be stored in it as soon as it
    // is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // This variable is reused for each clickable view in turn. Its value is copied into its own
    // unbinder slot before it is overwritten.
    View view;
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.imgRight = finder.castView(finder.findRequiredView(source, R.id.img_right, "field 'imgRight'"), R.id.img_right, "field 'imgRight'");
    target.tvRight = finder.castView(finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'"), R.id.tv_right, "field 'tvRight'");
    target.imgBack = finder.castView(finder.findRequiredView(source, R.id.img_back, "field 'imgBack'"), R.id.img_back, "field 'imgBack'");
    target.goBack = finder.castView(finder.findRequiredView(source, R.id.go_back, "field 'goBack'"), R.id.go_back, "field 'goBack'");
    // No cast is needed here because the divider field is a plain View.
    target.divider = finder.findRequiredView(source, R.id.divider, "field 'divider'");
    target.rlToolbar = finder.castView(finder.findRequiredView(source, R.id.rl_toolbar, "field 'rlToolbar'"), R.id.rl_toolbar, "field 'rlToolbar'");
    target.llToolbar = finder.castView(finder.findRequiredView(source, R.id.ll_toolbar, "field 'llToolbar'"), R.id.ll_toolbar, "field 'llToolbar'");
    target.etInput = finder.castView(finder.findRequiredView(source, R.id.et_input, "field 'etInput'"), R.id.et_input, "field 'etInput'");
    target.llMyInput = finder.castView(finder.findRequiredView(source, R.id.ll_my_input, "field 'llMyInput'"), R.id.ll_my_input, "field 'llMyInput'");
    // The description names both the field and the method, and it is the text reported if this
    // view is missing from the layout.
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = finder.castView(view, R.id.tv_submit, "field 'tvSubmit'");
    unbinder.view = view;
    // DebouncingOnClickListener ignores clicks that arrive too soon after one it has passed on, so
    // a fast double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvWork = finder.castView(finder.findRequiredView(source, R.id.tv_work, "field 'tvWork'"), R.id.tv_work, "field 'tvWork'");
    target.ivWork = finder.castView(finder.findRequiredView(source, R.id.iv_work, "field 'ivWork'"), R.id.iv_work, "field 'ivWork'");
    view = finder.findRequiredView(source, R.id.rl_work, "field 'rlWork' and method 'onViewClicked'");
    target.rlWork = finder.castView(view, R.id.rl_work, "field 'rlWork'");
    unbinder.view1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvIncome = finder.castView(finder.findRequiredView(source, R.id.tv_income, "field 'tvIncome'"), R.id.tv_income, "field 'tvIncome'");
    target.ivIncome = finder.castView(finder.findRequiredView(source, R.id.iv_income, "field 'ivIncome'"), R.id.iv_income, "field 'ivIncome'");
    view = finder.findRequiredView(source, R.id.rl_income, "field 'rlIncome' and method 'onViewClicked'");
    target.rlIncome = finder.castView(view, R.id.rl_income, "field 'rlIncome'");
    unbinder.view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvIndustry = finder.castView(finder.findRequiredView(source, R.id.tv_industry, "field 'tvIndustry'"), R.id.tv_industry, "field 'tvIndustry'");
    target.ivIndustry = finder.castView(finder.findRequiredView(source, R.id.iv_industry, "field 'ivIndustry'"), R.id.iv_industry, "field 'ivIndustry'");
    view = finder.findRequiredView(source, R.id.rl_industry, "field 'rlIndustry' and method 'onViewClicked'");
    target.rlIndustry = finder.castView(view, R.id.rl_industry, "field 'rlIndustry'");
    unbinder.view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvEducation = finder.castView(finder.findRequiredView(source, R.id.tv_education, "field 'tvEducation'"), R.id.tv_education, "field 'tvEducation'");
    target.ivEducation = finder.castView(finder.findRequiredView(source, R.id.iv_education, "field 'ivEducation'"), R.id.iv_education, "field 'ivEducation'");
    view = finder.findRequiredView(source, R.id.rl_education, "field 'rlEducation' and method 'onViewClicked'");
    target.rlEducation = finder.castView(view, R.id.rl_education, "field 'rlEducation'");
    unbinder.view4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLocation = finder.castView(finder.findRequiredView(source, R.id.tv_location, "field 'tvLocation'"), R.id.tv_location, "field 'tvLocation'");
    target.ivLocation = finder.castView(finder.findRequiredView(source, R.id.iv_location, "field 'ivLocation'"), R.id.iv_location, "field 'ivLocation'");
    view = finder.findRequiredView(source, R.id.rl_location, "field 'rlLocation' and method 'onViewClicked'");
    target.rlLocation = finder.castView(view, R.id.rl_location, "field 'rlLocation'");
    unbinder.view5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * This protected hook lets a subclass binder supply its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * The slots view to view5 hold the submit, work, income, industry, education and location views,
   * in the order bind fills them.
   */
  protected static class InnerUnbinder<T extends UserInfoInputActivity> implements Unbinder {
    private T target;

    View view;

    View view1;

    View view2;

    View view3;

    View view4;

    View view5;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first unbind, so a second call throws instead of touching
      // views that were already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // Listeners are removed before the fields are cleared, so the views no longer hold the
      // activity through the anonymous listeners that refer to target.
      view.setOnClickListener(null);
      view1.setOnClickListener(null);
      view2.setOnClickListener(null);
      view3.setOnClickListener(null);
      view4.setOnClickListener(null);
      view5.setOnClickListener(null);
      // After this point every bound field in the activity reads as null, so any view access made
      // after unbinding would fail.
      target.tvTitle = null;
      target.imgRight = null;
      target.tvRight = null;
      target.imgBack = null;
      target.goBack = null;
      target.divider = null;
      target.rlToolbar = null;
      target.llToolbar = null;
      target.etInput = null;
      target.llMyInput = null;
      target.tvSubmit = null;
      target.tvWork = null;
      target.ivWork = null;
      target.rlWork = null;
      target.tvIncome = null;
      target.ivIncome = null;
      target.rlIncome = null;
      target.tvIndustry = null;
      target.ivIndustry = null;
      target.rlIndustry = null;
      target.tvEducation = null;
      target.ivEducation = null;
      target.rlEducation = null;
      target.tvLocation = null;
      target.ivLocation = null;
      target.rlLocation = null;
    }
  }
}
