/*
 * Generated view binding for ModifyNameActivity: bind finds the three required views by id and
 * stores them in the activity. It sets no listeners, so the unbinder only has to null those
 * fields. A second unbind throws because the target is already cleared.
 */
package com.ixronix.prophecy.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixronix.prophecy.R;

public class ModifyNameActivity$$ViewBinder<T extends ModifyNameActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails if the layout lacks this id, so the layout must provide all three
    // views.
    target.tvRight = finder.castView(finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'"), R.id.tv_right, "field 'tvRight'");
    target.etName = finder.castView(finder.findRequiredView(source, R.id.et_name, "field 'etName'"), R.id.et_name, "field 'etName'");
    target.tvCountHint = finder.castView(finder.findRequiredView(source, R.id.tv_count_hint, "field 'tvCountHint'"), R.id.tv_count_hint, "field 'tvCountHint'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ModifyNameActivity> implements Unbinder {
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

    protected void unbind(T target) {
      target.tvRight = null;
      target.etName = null;
      target.tvCountHint = null;
    }
  }
}
