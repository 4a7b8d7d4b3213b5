/*
 * A Butter Knife view binder for `DailyEventRecordDialog`. `bind` looks up each of the dialog's
 * four view ids in the source, casts each view to its field type and stores it in the field. It
 * returns an unbinder that later sets those fields back to null, and that unbinder can be used
 * only once.
 */
package com.ixronix.prophecy.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixronix.prophecy.R;

public class DailyEventRecordDialog$$ViewBinder<T extends com.ixronix.prophecy.view.DailyEventRecordDialog>
        implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // `findRequiredView` fails when the id is absent from the source, and the quoted description
    // names the field in that error. `castView` then converts the view to the field's declared
    // type.
    target.ivClose = finder.castView(finder.findRequiredView(source, R.id.iv_close, "field 'ivClose'"), R.id.iv_close, "field 'ivClose'");
    target.tvInputCountTip = finder.castView(finder.findRequiredView(source, R.id.tv_input_count_tip, "field 'tvInputCountTip'"), R.id.tv_input_count_tip, "field 'tvInputCountTip'");
    target.tvSubmit = finder.castView(finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit'"), R.id.tv_submit, "field 'tvSubmit'");
    target.etContent = finder.castView(finder.findRequiredView(source, R.id.et_content, "field 'etContent'"), R.id.et_content, "field 'etContent'");
    // The returned unbinder keeps a reference to the target until `unbind` is called.
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.ixronix.prophecy.view.DailyEventRecordDialog> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Because the target is nulled after its fields are cleared, a second `unbind` call is
      // detected here and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Must clear exactly the fields that `bind` sets; a subclass can override it to clear more.
     */
    protected void unbind(T target) {
      target.ivClose = null;
      target.tvInputCountTip = null;
      target.tvSubmit = null;
      target.etContent = null;
    }
  }
}
