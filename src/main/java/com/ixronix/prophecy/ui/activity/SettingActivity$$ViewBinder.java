/*
 * Wires SettingActivity's annotated fields to the views with matching ids and routes taps on four
 * of them to onViewClicked. bind() looks up every view as required and casts it into its field.
 * For the clickable ones it also keeps the view in the unbinder and installs a debouncing
 * listener. The unbinder later removes those four listeners and nulls every field, and it can be
 * used only once.
 */
package com.ixronix.prophecy.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixronix.prophecy.R;
import com.ixronix.prophecy.view.StatueBarView;

public class SettingActivity$$ViewBinder<T extends SettingActivity>
    implements ViewBinder<T> {
  /**
   * Every lookup here throws if its id is absent from the layout, so the activity's layout must
   * contain all of these ids.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_phone_number, "field 'tvPhoneNumber'");
    target.tvPhoneNumber = finder.castView(view, R.id.tv_phone_number, "field 'tvPhoneNumber'");
    // The description names both the field and the click method, so a missing view is reported
    // with both.
    view = finder.findRequiredView(source, R.id.tv_wechat_name, "field 'tvWechatName' and method 'onViewClicked'");
    target.tvWechatName = finder.castView(view, R.id.tv_wechat_name, "field 'tvWechatName'");
    // Kept in the unbinder so the listener can be removed without going through the activity's
    // field.
    unbinder.wechatNameView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks and forwards the view to
    // onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_logout, "field 'tvLogout' and method 'onViewClicked'");
    target.tvLogout = finder.castView(view, R.id.tv_logout, "field 'tvLogout'");
    unbinder.logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_bind_phone, "field 'rlBindPhone' and method 'onViewClicked'");
    target.rlBindPhone = finder.castView(view, R.id.rl_bind_phone, "field 'rlBindPhone'");
    unbinder.bindPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views up to iv_next are bound without listeners.
    view = finder.findRequiredView(source, R.id.statusbarView, "field 'statusbarView'");
    target.statusbarView = finder.castView(view, R.id.statusbarView, "field 'statusbarView'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.img_right, "field 'imgRight'");
    target.imgRight = finder.castView(view, R.id.img_right, "field 'imgRight'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack'");
    target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'");
    view = finder.findRequiredView(source, R.id.go_back, "field 'goBack'");
    target.goBack = finder.castView(view, R.id.go_back, "field 'goBack'");
    view = finder.findRequiredView(source, R.id.divider, "field 'divider'");
    // divider is declared as a plain View, so no cast is needed.
    target.divider = view;
    view = finder.findRequiredView(source, R.id.rl_toolbar, "field 'rlToolbar'");
    target.rlToolbar = finder.castView(view, R.id.rl_toolbar, "field 'rlToolbar'");
    view = finder.findRequiredView(source, R.id.ll_toolbar, "field 'llToolbar'");
    target.llToolbar = finder.castView(view, R.id.ll_toolbar, "field 'llToolbar'");
    view = finder.findRequiredView(source, R.id.iv_next, "field 'ivNext'");
    target.ivNext = finder.castView(view, R.id.iv_next, "field 'ivNext'");
    view = finder.findRequiredView(source, R.id.tv_bind_wechat, "field 'tvBindWechat' and method 'onViewClicked'");
    target.tvBindWechat = finder.castView(view, R.id.tv_bind_wechat, "field 'tvBindWechat'");
    unbinder.bindWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the activity plus the four views that received listeners, so unbind can detach them.
   */
  protected static class InnerUnbinder<T extends SettingActivity> implements Unbinder {
    private T target;

    View wechatNameView;

    View logoutView;

    View bindPhoneView;

    View bindWechatView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      final T view = this.target;
      // A second unbind() call throws because the first one cleared the target.
      if (view == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(view);
      this.target = null;
    }

    /**
     * Removes the four click listeners so the views no longer reach this activity, and nulls every
     * bound field. The order inside this method does not matter, because the listener views are
     * held here rather than read from the activity.
     */
    protected void unbind(T target) {
      target.tvPhoneNumber = null;
      wechatNameView.setOnClickListener(null);
      target.tvWechatName = null;
      logoutView.setOnClickListener(null);
      target.tvLogout = null;
      bindPhoneView.setOnClickListener(null);
      target.rlBindPhone = null;
      target.statusbarView = null;
      target.tvTitle = null;
      target.imgRight = null;
      target.tvRight = null;
      target.imgBack = null;
      target.goBack = null;
      target.divider = null;
      target.rlToolbar = null;
      target.llToolbar = null;
      target.ivNext = null;
      bindWechatView.setOnClickListener(null);
      target.tvBindWechat = null;
    }
  }
}
