/*
 * Connects the dialog's view fields to views found by id, and clears them again. bind looks up
 * each required view in source, casts it to the field's type and assigns it. The unbinder it
 * returns sets all those fields back to null. Each lookup passes the field name, which is used
 * when reporting a missing view.
 */
package com.ixronix.prophecy.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixronix.prophecy.R;

public class LifePointPickerWheelDialog$$ViewBinder<T extends com.ixronix.prophecy.view.LifePointPickerWheelDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.tvTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.switcher = finder.castView((View) finder.findRequiredView(source, R.id.switcher, "field 'switcher'"), R.id.switcher, "field 'switcher'");
    target.wheelIdPickerContainer = finder.castView((View) finder.findRequiredView(source, R.id.wheel_id_picker_container, "field 'wheelIdPickerContainer'"), R.id.wheel_id_picker_container, "field 'wheelIdPickerContainer'");
    target.tvConfirm = finder.castView((View) finder.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm'"), R.id.tv_confirm, "field 'tvConfirm'");
    target.llSwitch = finder.castView((View) finder.findRequiredView(source, R.id.ll_switch, "field 'llSwitch'"), R.id.ll_switch, "field 'llSwitch'");
    target.switcher2 = finder.castView((View) finder.findRequiredView(source, R.id.switcher2, "field 'switcher2'"), R.id.switcher2, "field 'switcher2'");
    target.llSwitch2 = finder.castView((View) finder.findRequiredView(source, R.id.ll_switch2, "field 'llSwitch2'"), R.id.ll_switch2, "field 'llSwitch2'");
    target.checkbox = finder.castView((View) finder.findRequiredView(source, R.id.checkbox, "field 'checkbox'"), R.id.checkbox, "field 'checkbox'");
    target.checkbox2 = finder.castView((View) finder.findRequiredView(source, R.id.checkbox2, "field 'checkbox2'"), R.id.checkbox2, "field 'checkbox2'");
    return unbinder;
  }

  /**
   * An overridable hook so that a subclass can supply its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target only until unbind runs. Clearing it makes a second unbind throw
   * IllegalStateException.
   */
  protected static class InnerUnbinder<T extends com.ixronix.prophecy.view.LifePointPickerWheelDialog> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the same nine fields that bind assigned. A newly bound field must be added both here
     * and in bind.
     */
    protected void unbind(T target) {
      target.tvTitle = null;
      target.switcher = null;
      target.wheelIdPickerContainer = null;
      target.tvConfirm = null;
      target.llSwitch = null;
      target.switcher2 = null;
      target.llSwitch2 = null;
      target.checkbox = null;
      target.checkbox2 = null;
    }
  }
}
