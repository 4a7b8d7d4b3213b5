/*
 * Binds the activity's four views by id and wires the agreement link and the WeChat button to
 * onViewClicked through DebouncingOnClickListener. The returned InnerUnbinder keeps those two
 * clickable views so that unbind can remove their listeners and null every bound field.
 */
package com.ixronix.prophecy.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.flyco.roundview.RoundTextView;
import com.ixronix.prophecy.R;

public class WechatLoginActivity$$ViewBinder<T extends WechatLoginActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names both the field and the click method that depend on this id.
    view = finder.findRequiredView(source, R.id.user_agreement, "field 'userAgreement' and method 'onViewClicked'");
    target.userAgreement = finder.castView(view, R.id.user_agreement, "field 'userAgreement'");
    unbinder.userAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_wechat_login, "field 'llWechatLogin' and method 'onViewClicked'");
    target.llWechatLogin = finder.castView(view, R.id.ll_wechat_login, "field 'llWechatLogin'");
    unbinder.llWechatLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two views get no click binding, so the unbinder does not keep them.
    view = finder.findRequiredView(source, R.id.ll_user_agreement, "field 'llUserAgreement'");
    target.llUserAgreement = finder.castView(view, R.id.ll_user_agreement, "field 'llUserAgreement'");
    view = finder.findRequiredView(source, R.id.tv_phone_number_login, "field 'tvPhoneNumberLogin'");
    target.tvPhoneNumberLogin = finder.castView(view, R.id.tv_phone_number_login, "field 'tvPhoneNumberLogin'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends WechatLoginActivity> implements Unbinder {
    View userAgreementView;

    View llWechatLoginView;

    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws, because target is set to null after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are cleared only on the two clickable views; the other two fields are simply
     * nulled.
     */
    protected void unbind(final T target) {
      userAgreementView.setOnClickListener(null);
      target.userAgreement = null;
      llWechatLoginView.setOnClickListener(null);
      target.llWechatLogin = null;
      target.llUserAgreement = null;
      target.tvPhoneNumberLogin = null;
    }
  }
}
