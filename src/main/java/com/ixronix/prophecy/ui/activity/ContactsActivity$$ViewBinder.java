/*
 * Connects the ContactsActivity @BindView fields to their views and later clears them. bind looks
 * up each id in the source through the Finder, casts the view to the field's type and assigns it.
 * It then returns an InnerUnbinder that holds the target. Calling unbind on that object sets every
 * bound field to null and drops the target.
 */
package com.ixronix.prophecy.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixronix.prophecy.R;

public class ContactsActivity$$ViewBinder<T extends com.ixronix.prophecy.ui.activity.ContactsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup and returned only after every field is set.
    // findRequiredView fails on a missing id and puts the field name in its message.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.refreshlayout, "field 'refreshlayout'");
    target.refreshlayout = finder.castView(view, R.id.refreshlayout, "field 'refreshlayout'");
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
    view = finder.findRequiredView(source, R.id.iv_wechat, "field 'ivWechat'");
    target.ivWechat = finder.castView(view, R.id.iv_wechat, "field 'ivWechat'");
    view = finder.findRequiredView(source, R.id.iv_moment, "field 'ivMoment'");
    target.ivMoment = finder.castView(view, R.id.iv_moment, "field 'ivMoment'");
    view = finder.findRequiredView(source, R.id.iv_qq, "field 'ivQq'");
    target.ivQq = finder.castView(view, R.id.iv_qq, "field 'ivQq'");
    view = finder.findRequiredView(source, R.id.iv_qzone, "field 'ivQzone'");
    target.ivQzone = finder.castView(view, R.id.iv_qzone, "field 'ivQzone'");
    view = finder.findRequiredView(source, R.id.iv_weibo, "field 'ivWeibo'");
    target.ivWeibo = finder.castView(view, R.id.iv_weibo, "field 'ivWeibo'");
    view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    target.llContent = finder.castView(view, R.id.ll_content, "field 'llContent'");
    return unbinder;
  }

  /**
   * Overridable hook so that a subclass binder can supply its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.ixronix.prophecy.ui.activity.ContactsActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // unbind may be called only once; a second call finds target null and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the fields that bind set, so the target no longer holds those views after
     * unbinding.
     */
    protected void unbind(T target) {
      target.recyclerview = null;
      target.refreshlayout = null;
      target.statusbarView = null;
      target.tvTitle = null;
      target.imgRight = null;
      target.tvRight = null;
      target.imgBack = null;
      target.goBack = null;
      target.divider = null;
      target.rlToolbar = null;
      target.llToolbar = null;
      target.ivWechat = null;
      target.ivMoment = null;
      target.ivQq = null;
      target.ivQzone = null;
      target.ivWeibo = null;
      target.llContent = null;
    }
  }
}
