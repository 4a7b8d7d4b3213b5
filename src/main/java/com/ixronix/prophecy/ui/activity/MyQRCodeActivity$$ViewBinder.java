/*
 * Fills MyQRCodeActivity's view fields from the views with matching ids in the given source, and
 * clears them again on unbind. bind looks up each id with findRequiredView, casts the view to the
 * field's type and assigns it. It then returns an InnerUnbinder that holds the activity.
 * findRequiredView fails when an id is missing, so every id listed must exist in the activity's
 * layout. Calling unbind on the returned object sets every field back to null.
 */
package com.ixronix.prophecy.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixronix.prophecy.R;
import com.ixronix.prophecy.view.StatueBarView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * T may be MyQRCodeActivity or a subclass, so the same binder serves both.
 */
public class MyQRCodeActivity$$ViewBinder<T extends MyQRCodeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first and keeps target, so bind can return it after every field is
    // assigned.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // The id and field description are passed to both the lookup and the cast, so any error names
    // the field involved.
    target.statusbarView = (StatueBarView) finder.castView((View) finder.findRequiredView(source, R.id.statusbarView, "field 'statusbarView'"), R.id.statusbarView, "field 'statusbarView'");
    target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.imgRight = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_right, "field 'imgRight'"), R.id.img_right, "field 'imgRight'");
    target.tvRight = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'"), R.id.tv_right, "field 'tvRight'");
    target.imgBack = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_back, "field 'imgBack'"), R.id.img_back, "field 'imgBack'");
    target.goBack = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.go_back, "field 'goBack'"), R.id.go_back, "field 'goBack'");
    // divider is declared as a plain View, so it is assigned without a castView step.
    target.divider = (View) finder.findRequiredView(source, R.id.divider, "field 'divider'");
    target.rlToolbar = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_toolbar, "field 'rlToolbar'"), R.id.rl_toolbar, "field 'rlToolbar'");
    target.llToolbar = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_toolbar, "field 'llToolbar'"), R.id.ll_toolbar, "field 'llToolbar'");
    target.ivHeader = (CircleImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_header, "field 'ivHeader'"), R.id.iv_header, "field 'ivHeader'");
    target.tvName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
    target.ivMyQrcode = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_my_qrcode, "field 'ivMyQrcode'"), R.id.iv_my_qrcode, "field 'ivMyQrcode'");
    target.llHeader = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_header, "field 'llHeader'"), R.id.ll_header, "field 'llHeader'");
    target.rlMyQrcodeView = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_my_qrcode_view, "field 'rlMyQrcodeView'"), R.id.rl_my_qrcode_view, "field 'rlMyQrcodeView'");
    return unbinder;
  }

  /**
   * Protected so that a subclass binder can return its own unbinder that also clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the activity only until unbind runs, and keeps the binding from being released twice.
   */
  protected static class InnerUnbinder<T extends MyQRCodeActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first call, so a second unbind throws instead of silently doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference lets the activity be collected even if this unbinder is kept
      // longer.
      target = null;
    }

    /**
     * Nulls every field set in bind, so the activity no longer holds its views after unbinding.
     */
    protected void unbind(T target) {
      target.statusbarView = null;
      target.tvTitle = null;
      target.imgRight = null;
      target.tvRight = null;
      target.imgBack = null;
      target.goBack = null;
      target.divider = null;
      target.rlToolbar = null;
      target.llToolbar = null;
      target.ivHeader = null;
      target.tvName = null;
      target.ivMyQrcode = null;
      target.llHeader = null;
      target.rlMyQrcodeView = null;
    }
  }
}
