/*
 * Connects MyPortraitActivity's annotated view fields to the views found by id in the given
 * source. It also routes taps on tv_not_me to onTvNotMeClicked through a debouncing listener. bind
 * returns an unbinder that keeps the tapped view so that unbind can remove its listener and clear
 * every field. unbind may run only once.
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
import com.ixronix.prophecy.view.PortraitView;

public class MyPortraitActivity$$ViewBinder<T extends MyPortraitActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so it can keep the tv_not_me view that it will later detach.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails when no view has this id. The quoted field name is what its error
    // message reports.
    target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.imgRight = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_right, "field 'imgRight'"), R.id.img_right, "field 'imgRight'");
    target.tvRight = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'"), R.id.tv_right, "field 'tvRight'");
    target.imgBack = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_back, "field 'imgBack'"), R.id.img_back, "field 'imgBack'");
    target.goBack = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.go_back, "field 'goBack'"), R.id.go_back, "field 'goBack'");
    target.divider = (View) finder.findRequiredView(source, R.id.divider, "field 'divider'");
    View view;
    // One lookup serves both the field and the click binding, and the view is kept in the unbinder
    // for unbind.
    view = (View) finder.findRequiredView(source, R.id.tv_not_me, "field 'tvNotMe' and method 'onTvNotMeClicked'");
    target.tvNotMe = (TextView) finder.castView(view, R.id.tv_not_me, "field 'tvNotMe'");
    unbinder.tvNotMeView = view;
    // The debouncing listener filters out rapid repeated taps before calling onTvNotMeClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onTvNotMeClicked();
      }
    });
    target.tvInvite = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_invite, "field 'tvInvite'"), R.id.tv_invite, "field 'tvInvite'");
    target.ivMyPortrait = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_my_portrait, "field 'ivMyPortrait'"), R.id.iv_my_portrait, "field 'ivMyPortrait'");
    target.llToolbar = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'llToolbar'"), R.id.toolbar, "field 'llToolbar'");
    target.portraitView = (PortraitView) finder.castView((View) finder.findRequiredView(source, R.id.portraitView, "field 'portraitView'"), R.id.portraitView, "field 'portraitView'");
    return unbinder;
  }

  /**
   * Overridable, so a binder for a subclass can supply an unbinder that also clears that
   * subclass's own bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MyPortraitActivity> implements Unbinder {
    private T target;

    View tvNotMeView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws, because target was set to null after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvTitle = null;
      target.imgRight = null;
      target.tvRight = null;
      target.imgBack = null;
      target.goBack = null;
      target.divider = null;
      // The listener is removed before the fields are cleared, so a tap after unbinding no longer
      // reaches the activity.
      tvNotMeView.setOnClickListener(null);
      target.tvNotMe = null;
      target.tvInvite = null;
      target.ivMyPortrait = null;
      target.llToolbar = null;
      target.portraitView = null;
    }
  }
}
