/*
 * A ButterKnife binder for EditBirthInfoDialog. It finds the dialog's four required child views by
 * id, casts each into the matching package-private field, and returns an unbinder that nulls them
 * again. The field description passed to findRequiredView and castView is used in the error
 * reported when a view is missing or has the wrong type. The returned unbinder works once; a
 * second unbind throws.
 */
package com.ixronix.prophecy.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixronix.prophecy.R;

public class EditBirthInfoDialog$$ViewBinder<T extends EditBirthInfoDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose'");
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.et_content, "field 'etContent'");
    view = finder.findRequiredView(source, R.id.tv_input_count_tip, "field 'tvInputCountTip'");
    target.tvInputCountTip = finder.castView(view, R.id.tv_input_count_tip, "field 'tvInputCountTip'");
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit'");
    target.tvSubmit = finder.castView(view, R.id.tv_submit, "field 'tvSubmit'");
    return unbinder;
  }

  /**
   * A protected factory, so a subclass binder can return an unbinder that also clears its own
   * extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends EditBirthInfoDialog> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a repeat call fails at once with
      // IllegalStateException instead of clearing the fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulling the fields releases the view references; using them afterwards throws
     * NullPointerException.
     */
    protected void unbind(T target) {
      target.ivClose = null;
      target.etContent = null;
      target.tvInputCountTip = null;
      target.tvSubmit = null;
    }
  }
}
