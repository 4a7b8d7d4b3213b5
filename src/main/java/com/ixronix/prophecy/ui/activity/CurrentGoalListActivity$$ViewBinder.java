/*
 * Butter Knife binder that fills the @BindView fields of CurrentGoalListActivity. bind looks up
 * each id in source, casts the view to the field's declared type and assigns it to the target. It
 * returns an InnerUnbinder that later nulls the same fields. The description strings name the
 * field in error messages when a view is missing or has the wrong type.
 */
package com.ixronix.prophecy.ui.activity;

import android.support.v7.widget.RecyclerView;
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

public class CurrentGoalListActivity$$ViewBinder<T extends CurrentGoalListActivity> implements ViewBinder<T> {

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first and holds the target, so that the returned object can clear
    // exactly the fields assigned below.
    InnerUnbinder<T> inner = createUnbinder(target);

    // findRequiredView fails if the id is absent from the layout. castView checks the view against
    // the field's type using the same id and description.
    target.statusbarView = (StatueBarView) finder.castView((View) finder.findRequiredView(source, R.id.statusbarView, "field 'statusbarView'"), R.id.statusbarView, "field 'statusbarView'");

    target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");

    target.imgRight = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_right, "field 'imgRight'"), R.id.img_right, "field 'imgRight'");

    target.tvRight = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'"), R.id.tv_right, "field 'tvRight'");

    target.imgBack = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_back, "field 'imgBack'"), R.id.img_back, "field 'imgBack'");

    target.goBack = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.go_back, "field 'goBack'"), R.id.go_back, "field 'goBack'");

    // divider is declared as a plain View, so no cast check is needed.
    target.divider = (View) finder.findRequiredView(source, R.id.divider, "field 'divider'");

    target.rlToolbar = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_toolbar, "field 'rlToolbar'"), R.id.rl_toolbar, "field 'rlToolbar'");

    target.llToolbar = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_toolbar, "field 'llToolbar'"), R.id.ll_toolbar, "field 'llToolbar'");

    target.recyclerview = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'"), R.id.recyclerview, "field 'recyclerview'");

    target.tvContent = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'"), R.id.tv_content, "field 'tvContent'");

    target.ivHeader = (CircleImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_header, "field 'ivHeader'"), R.id.iv_header, "field 'ivHeader'");

    target.tvName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");

    target.tvTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'"), R.id.tv_time, "field 'tvTime'");

    target.ivQrcode = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_qrcode, "field 'ivQrcode'"), R.id.iv_qrcode, "field 'ivQrcode'");

    target.llGoal = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_goal, "field 'llGoal'"), R.id.ll_goal, "field 'llGoal'");

    target.tvScan = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_scan, "field 'tvScan'"), R.id.tv_scan, "field 'tvScan'");

    return inner;
  }

  /**
   * Protected so a subclass binder can return its own InnerUnbinder subclass that clears extra
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Owns the reference to the bound activity until unbind is called.
   */
  protected static class InnerUnbinder<T extends CurrentGoalListActivity> implements Unbinder {

    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because target is already null after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference means the unbinder no longer keeps the activity reachable.
      target = null;
    }

    /**
     * Must list the same fields that bind assigns. A field added to bind but not cleared here
     * would keep its view referenced after unbinding.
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
      target.recyclerview = null;
      target.tvContent = null;
      target.ivHeader = null;
      target.tvName = null;
      target.tvTime = null;
      target.ivQrcode = null;
      target.llGoal = null;
      target.tvScan = null;
    }
  }
}
