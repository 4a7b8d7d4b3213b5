/*
 * Wires the two views of GiftInfoInputActivity. bind finds each id in source, casts the view to
 * the field's type and stores it on the target. It returns an InnerUnbinder that later nulls the
 * same fields.
 */
package com.ixronix.prophecy.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixronix.prophecy.R;

public class GiftInfoInputActivity$$ViewBinder<T extends GiftInfoInputActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    // Direct assignment needs tvRight and etContent to stay non-private in GiftInfoInputActivity,
    // which is in the same package.
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.et_content, "field 'etContent'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends GiftInfoInputActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws, because the first call drops the target reference.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvRight = null;
      // Any field bound in bind must also be cleared here.
      target.etContent = null;
    }
  }
}
