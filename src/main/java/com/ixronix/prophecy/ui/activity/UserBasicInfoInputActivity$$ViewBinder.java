/*
 * Wires the activity's annotated fields to views found by id in the source, and routes clicks on
 * the gender, birthday, birthplace and submit views to onViewClicked. bind fills every field and
 * returns an InnerUnbinder that keeps the four clickable views. This lets unbind remove their
 * listeners even though the matching activity fields are being set to null. The unbinder can be
 * used only once: it nulls every field that bind set and then drops its reference to the activity.
 */
package com.ixronix.prophecy.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixronix.prophecy.R;

public class UserBasicInfoInputActivity$$ViewBinder<T extends UserBasicInfoInputActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so that each clickable view can be recorded in it as soon as
    // its listener is attached.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails the bind with a message naming the field when the id is missing from
    // the layout, and castView converts the view to the field's declared type.
    target.statusbarView = finder.castView(finder.findRequiredView(source, R.id.statusbarView, "field 'statusbarView'"), R.id.statusbarView, "field 'statusbarView'");
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.imgRight = finder.castView(finder.findRequiredView(source, R.id.img_right, "field 'imgRight'"), R.id.img_right, "field 'imgRight'");
    target.tvRight = finder.castView(finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'"), R.id.tv_right, "field 'tvRight'");
    target.imgBack = finder.castView(finder.findRequiredView(source, R.id.img_back, "field 'imgBack'"), R.id.img_back, "field 'imgBack'");
    target.goBack = finder.castView(finder.findRequiredView(source, R.id.go_back, "field 'goBack'"), R.id.go_back, "field 'goBack'");
    // No cast is needed here because the divider field is a plain View.
    target.divider = finder.findRequiredView(source, R.id.divider, "field 'divider'");
    target.rlToolbar = finder.castView(finder.findRequiredView(source, R.id.rl_toolbar, "field 'rlToolbar'"), R.id.rl_toolbar, "field 'rlToolbar'");
    target.llToolbar = finder.castView(finder.findRequiredView(source, R.id.ll_toolbar, "field 'llToolbar'"), R.id.ll_toolbar, "field 'llToolbar'");
    target.tvGender = finder.castView(finder.findRequiredView(source, R.id.tv_gender, "field 'tvGender'"), R.id.tv_gender, "field 'tvGender'");
    target.ivGender = finder.castView(finder.findRequiredView(source, R.id.iv_gender, "field 'ivGender'"), R.id.iv_gender, "field 'ivGender'");
    View view;
    // Each clickable view is looked up once into a shared local, then assigned to its field, kept
    // in the unbinder and given a listener.
    view = finder.findRequiredView(source, R.id.rl_gender, "field 'rlGender' and method 'onViewClicked'");
    target.rlGender = finder.castView(view, R.id.rl_gender, "field 'rlGender'");
    unbinder.genderView = view;
    // DebouncingOnClickListener drops further clicks that arrive while one is still being handled,
    // so a quick double tap does not open a picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvBirthday = finder.castView(finder.findRequiredView(source, R.id.tv_birthday, "field 'tvBirthday'"), R.id.tv_birthday, "field 'tvBirthday'");
    target.ivBirthday = finder.castView(finder.findRequiredView(source, R.id.iv_birthday, "field 'ivBirthday'"), R.id.iv_birthday, "field 'ivBirthday'");
    view = finder.findRequiredView(source, R.id.rl_birthday, "field 'rlBirthday' and method 'onViewClicked'");
    target.rlBirthday = finder.castView(view, R.id.rl_birthday, "field 'rlBirthday'");
    unbinder.birthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvBirthplace = finder.castView(finder.findRequiredView(source, R.id.tv_birthplace, "field 'tvBirthplace'"), R.id.tv_birthplace, "field 'tvBirthplace'");
    target.ivBirthplace = finder.castView(finder.findRequiredView(source, R.id.iv_birthplace, "field 'ivBirthplace'"), R.id.iv_birthplace, "field 'ivBirthplace'");
    view = finder.findRequiredView(source, R.id.rl_birthplace, "field 'rlBirthplace' and method 'onViewClicked'");
    target.rlBirthplace = finder.castView(view, R.id.rl_birthplace, "field 'rlBirthplace'");
    unbinder.birthplaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llMyInput = finder.castView(finder.findRequiredView(source, R.id.ll_my_input, "field 'llMyInput'"), R.id.ll_my_input, "field 'llMyInput'");
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = finder.castView(view, R.id.tv_submit, "field 'tvSubmit'");
    unbinder.submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    return unbinder;
  }

  /**
   * Protected factory, so a subclass binder can supply its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target plus the four views whose click listeners must be removed when unbinding.
   */
  protected static class InnerUnbinder<T extends UserBasicInfoInputActivity> implements Unbinder {
    private T target;

    View genderView;

    View birthdayView;

    View birthplaceView;

    View submitView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws, because target is set to null after the first call completes.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the fields in the order bind set them. It also detaches each click listener from the
     * view recorded at bind time, so a view that the activity no longer references cannot call
     * back into it.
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
      target.tvGender = null;
      target.ivGender = null;
      genderView.setOnClickListener(null);
      target.rlGender = null;
      target.tvBirthday = null;
      target.ivBirthday = null;
      birthdayView.setOnClickListener(null);
      target.rlBirthday = null;
      target.tvBirthplace = null;
      target.ivBirthplace = null;
      birthplaceView.setOnClickListener(null);
      target.rlBirthplace = null;
      target.llMyInput = null;
      submitView.setOnClickListener(null);
      target.tvSubmit = null;
    }
  }
}
