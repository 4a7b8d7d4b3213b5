/*
 * Binds LifePointEditDialog's ten annotated views by id and clears them again. bind looks up each
 * required view in the source and casts it into the matching field, then returns an InnerUnbinder
 * holding the dialog. unbind nulls all ten fields and can run only once per binding.
 */
package com.ixronix.prophecy.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixronix.prophecy.R;

public class LifePointEditDialog$$ViewBinder<T extends LifePointEditDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before lookups, so it is ready to return once every field is filled.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails when the id is absent, using the field description in its message;
    // castView then fits the view to the field's type.
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.ivClose = finder.castView(finder.findRequiredView(source, R.id.iv_close, "field 'ivClose'"), R.id.iv_close, "field 'ivClose'");
    target.tvLifePointType = finder.castView(finder.findRequiredView(source, R.id.tv_life_point_type, "field 'tvLifePointType'"), R.id.tv_life_point_type, "field 'tvLifePointType'");
    target.tvLifePointValue = finder.castView(finder.findRequiredView(source, R.id.tv_life_point_value, "field 'tvLifePointValue'"), R.id.tv_life_point_value, "field 'tvLifePointValue'");
    target.rlLifePoint = finder.castView(finder.findRequiredView(source, R.id.rl_life_point, "field 'rlLifePoint'"), R.id.rl_life_point, "field 'rlLifePoint'");
    target.etContent = finder.castView(finder.findRequiredView(source, R.id.et_content, "field 'etContent'"), R.id.et_content, "field 'etContent'");
    target.tvInputCountTip = finder.castView(finder.findRequiredView(source, R.id.tv_input_count_tip, "field 'tvInputCountTip'"), R.id.tv_input_count_tip, "field 'tvInputCountTip'");
    target.recyclerview = finder.castView(finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'"), R.id.recyclerview, "field 'recyclerview'");
    target.tvDelete = finder.castView(finder.findRequiredView(source, R.id.tv_delete, "field 'tvDelete'"), R.id.tv_delete, "field 'tvDelete'");
    target.tvSubmit = finder.castView(finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit'"), R.id.tv_submit, "field 'tvSubmit'");
    return unbinder;
  }

  /**
   * Protected factory so a subclass binder can supply an unbinder that also clears its own fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends LifePointEditDialog> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because target was set to null by the first.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(this.target);
      // Dropping the reference lets the dialog be collected and marks this unbinder as used.
      this.target = null;
    }

    /**
     * Clears exactly the fields that bind assigned; subclasses extend this for their own views.
     */
    protected void unbind(T target) {
      target.tvTitle = null;
      target.ivClose = null;
      target.tvLifePointType = null;
      target.tvLifePointValue = null;
      target.rlLifePoint = null;
      target.etContent = null;
      target.tvInputCountTip = null;
      target.recyclerview = null;
      target.tvDelete = null;
      target.tvSubmit = null;
    }
  }
}
