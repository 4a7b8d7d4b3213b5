/*
 * Generated view binding for LoginActivity: bind looks up six views by id and writes them into the
 * activity's fields. It also routes clicks on the agreement text to onViewClicked through a
 * debouncing listener. The returned InnerUnbinder keeps that clickable view so it can later remove
 * the listener and null every field. unbind may run only once per binding.
 */
package com.ixronix.prophecy.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.flyco.roundview.RoundTextView;
import com.ixronix.prophecy.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with this description if the id is absent, so the layout must contain
    // every bound view.
    view = finder.findRequiredView(source, R.id.user_agreement, "field 'userAgreement' and method 'onViewClicked'");
    target.userAgreement = finder.castView(view, R.id.user_agreement, "field 'userAgreement'");
    // This one view is kept because it is the only one given a listener that the unbinder must
    // remove.
    unbinder.view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llUserAgreement = finder.castView(finder.findRequiredView(source, R.id.ll_user_agreement, "field 'llUserAgreement'"), R.id.ll_user_agreement, "field 'llUserAgreement'");
    target.etAccount = finder.castView(finder.findRequiredView(source, R.id.et_account, "field 'etAccount'"), R.id.et_account, "field 'etAccount'");
    target.etPassword = finder.castView(finder.findRequiredView(source, R.id.et_password, "field 'etPassword'"), R.id.et_password, "field 'etPassword'");
    target.tvLogin = finder.castView(finder.findRequiredView(source, R.id.tv_login, "field 'tvLogin'"), R.id.tv_login, "field 'tvLogin'");
    target.tvSignUp = finder.castView(finder.findRequiredView(source, R.id.tv_sign_up, "field 'tvSignUp'"), R.id.tv_sign_up, "field 'tvSignUp'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends LoginActivity> implements Unbinder {
    private T target;

    View view;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target already null and throws instead of clearing the fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // Only the agreement listener is cleared; the lambdas set in initView on tvLogin and
      // tvSignUp are not touched.
      view.setOnClickListener(null);
      target.userAgreement = null;
      target.llUserAgreement = null;
      target.etAccount = null;
      target.etPassword = null;
      target.tvLogin = null;
      target.tvSignUp = null;
    }
  }
}
