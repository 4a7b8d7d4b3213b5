/*
 * A Butter Knife view binder for `DailyTodoAddEditDialog`. `bind` looks up each of the dialog's
 * ten view ids in the source, casts each view to its field's type and stores it in the target. It
 * then returns an unbinder that clears the same ten fields. That unbinder works once and throws if
 * it is used again.
 */
package com.ixronix.prophecy.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixronix.prophecy.R;

public class DailyTodoAddEditDialog$$ViewBinder<T extends com.ixronix.prophecy.view.DailyTodoAddEditDialog>
        implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Each lookup is required: an id missing from the source makes `findRequiredView` fail, with
    // the quoted text naming the field. `castView` then converts the found view to the field's
    // declared type, such as `RecyclerView` or `RoundTextView`.
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.ivClose = finder.castView(finder.findRequiredView(source, R.id.iv_close, "field 'ivClose'"), R.id.iv_close, "field 'ivClose'");
    target.etContent = finder.castView(finder.findRequiredView(source, R.id.et_content, "field 'etContent'"), R.id.et_content, "field 'etContent'");
    target.tvInputCountTip = finder.castView(finder.findRequiredView(source, R.id.tv_input_count_tip, "field 'tvInputCountTip'"), R.id.tv_input_count_tip, "field 'tvInputCountTip'");
    target.recyclerview = finder.castView(finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'"), R.id.recyclerview, "field 'recyclerview'");
    target.ivBackground = finder.castView(finder.findRequiredView(source, R.id.iv_background, "field 'ivBackground'"), R.id.iv_background, "field 'ivBackground'");
    target.ivEvent = finder.castView(finder.findRequiredView(source, R.id.iv_event, "field 'ivEvent'"), R.id.iv_event, "field 'ivEvent'");
    target.tvContent = finder.castView(finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'"), R.id.tv_content, "field 'tvContent'");
    target.tvDelete = finder.castView(finder.findRequiredView(source, R.id.tv_delete, "field 'tvDelete'"), R.id.tv_delete, "field 'tvDelete'");
    target.tvSubmit = finder.castView(finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit'"), R.id.tv_submit, "field 'tvSubmit'");
    // The unbinder created before the lookups holds the target until `unbind` runs.
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.ixronix.prophecy.view.DailyTodoAddEditDialog> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target reference is nulled only after its fields are cleared, so a repeated call is
      // caught here and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Must null exactly the ten fields that `bind` assigns; a subclass may override it to clear
     * more.
     */
    protected void unbind(T target) {
      target.tvTitle = null;
      target.ivClose = null;
      target.etContent = null;
      target.tvInputCountTip = null;
      target.recyclerview = null;
      target.ivBackground = null;
      target.ivEvent = null;
      target.tvContent = null;
      target.tvDelete = null;
      target.tvSubmit = null;
    }
  }
}
