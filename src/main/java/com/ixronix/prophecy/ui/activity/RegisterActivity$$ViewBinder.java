/*
 * Wires the registration screen's four views. bind looks up the account, password, repeat-password
 * and sign-up ids in the source, casts each view to its field type, stores it on the activity and
 * returns an unbinder holding that activity. The unbinder's unbind nulls the four fields and then
 * drops the activity, so a second unbind throws instead of running again.
 */
package com.ixronix.prophecy.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.flyco.roundview.RoundTextView;
import com.ixronix.prophecy.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup and only keeps the target until unbind.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.et_account, "field 'etAccount'");
    target.etAccount = finder.castView(view, R.id.et_account, "field 'etAccount'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.et_password, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.et_password_repeat, "field 'etPasswordRepeat'");
    target.etPasswordRepeat = finder.castView(view, R.id.et_password_repeat, "field 'etPasswordRepeat'");
    view = finder.findRequiredView(source, R.id.tv_sign_up, "field 'tvSignUp'");
    target.tvSignUp = finder.castView(view, R.id.tv_sign_up, "field 'tvSignUp'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends RegisterActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so this call fails fast.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.etAccount = null;
      target.etPassword = null;
      target.etPasswordRepeat = null;
      target.tvSignUp = null;
    }
  }
}
