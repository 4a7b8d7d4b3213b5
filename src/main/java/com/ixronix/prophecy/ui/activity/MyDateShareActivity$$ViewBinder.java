/*
 * Connects MyDateShareActivity's @BindView fields to views found in a source object, and clears
 * them later. bind looks up each id with findRequiredView, casts the view to the field's type with
 * castView and assigns it, then returns an InnerUnbinder that holds the target. Calling unbind on
 * that object nulls all 33 fields once; a second call throws. The ids and fields here must stay in
 * step with the @BindView declarations in the activity.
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
 * Typed on T extends MyDateShareActivity, so the same code binds subclasses of the activity. Only
 * fields declared on MyDateShareActivity are touched.
 */
public class MyDateShareActivity$$ViewBinder<T extends MyDateShareActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup, through the overridable createUnbinder, so a
    // subclass can supply its own InnerUnbinder subtype.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // One local is reused for every lookup, and each field takes the view found just before it.
    View view;
    // findRequiredView fails when the id is absent, and the description string names the field in
    // that failure. castView checks the view against the field's type and reports a mismatch the
    // same way.
    view = finder.findRequiredView(source, R.id.statusbarView, "field 'statusbarView'");
    target.statusbarView = (StatueBarView) finder.castView(view, R.id.statusbarView, "field 'statusbarView'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.img_right, "field 'imgRight'");
    target.imgRight = (ImageView) finder.castView(view, R.id.img_right, "field 'imgRight'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = (TextView) finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack'");
    target.imgBack = (ImageView) finder.castView(view, R.id.img_back, "field 'imgBack'");
    view = finder.findRequiredView(source, R.id.go_back, "field 'goBack'");
    target.goBack = (RelativeLayout) finder.castView(view, R.id.go_back, "field 'goBack'");
    // divider is declared as a plain View, so the found view is assigned directly without
    // castView.
    view = finder.findRequiredView(source, R.id.divider, "field 'divider'");
    target.divider = view;
    view = finder.findRequiredView(source, R.id.rl_toolbar, "field 'rlToolbar'");
    target.rlToolbar = (RelativeLayout) finder.castView(view, R.id.rl_toolbar, "field 'rlToolbar'");
    view = finder.findRequiredView(source, R.id.ll_toolbar, "field 'llToolbar'");
    target.llToolbar = (LinearLayout) finder.castView(view, R.id.ll_toolbar, "field 'llToolbar'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_info, "field 'tvInfo'");
    target.tvInfo = (TextView) finder.castView(view, R.id.tv_info, "field 'tvInfo'");
    view = finder.findRequiredView(source, R.id.tv_height, "field 'tvHeight'");
    target.tvHeight = (TextView) finder.castView(view, R.id.tv_height, "field 'tvHeight'");
    view = finder.findRequiredView(source, R.id.tv_weight, "field 'tvWeight'");
    target.tvWeight = (TextView) finder.castView(view, R.id.tv_weight, "field 'tvWeight'");
    view = finder.findRequiredView(source, R.id.ll_label1, "field 'llLabel1'");
    target.llLabel1 = (LinearLayout) finder.castView(view, R.id.ll_label1, "field 'llLabel1'");
    view = finder.findRequiredView(source, R.id.tv_academic, "field 'tvAcademic'");
    target.tvAcademic = (TextView) finder.castView(view, R.id.tv_academic, "field 'tvAcademic'");
    view = finder.findRequiredView(source, R.id.tv_industry, "field 'tvIndustry'");
    target.tvIndustry = (TextView) finder.castView(view, R.id.tv_industry, "field 'tvIndustry'");
    view = finder.findRequiredView(source, R.id.ll_label2, "field 'llLabel2'");
    target.llLabel2 = (LinearLayout) finder.castView(view, R.id.ll_label2, "field 'llLabel2'");
    // The cast is to CircleImageView, the field's type, so a plain ImageView at this id would fail
    // the check.
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar'");
    target.ivAvatar = (CircleImageView) finder.castView(view, R.id.iv_avatar, "field 'ivAvatar'");
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit'");
    target.tvSubmit = (TextView) finder.castView(view, R.id.tv_submit, "field 'tvSubmit'");
    view = finder.findRequiredView(source, R.id.root, "field 'root'");
    target.root = (LinearLayout) finder.castView(view, R.id.root, "field 'root'");
    view = finder.findRequiredView(source, R.id.iv_height, "field 'ivHeight'");
    target.ivHeight = (ImageView) finder.castView(view, R.id.iv_height, "field 'ivHeight'");
    view = finder.findRequiredView(source, R.id.iv_weight, "field 'ivWeight'");
    target.ivWeight = (ImageView) finder.castView(view, R.id.iv_weight, "field 'ivWeight'");
    view = finder.findRequiredView(source, R.id.iv_academic, "field 'ivAcademic'");
    target.ivAcademic = (ImageView) finder.castView(view, R.id.iv_academic, "field 'ivAcademic'");
    view = finder.findRequiredView(source, R.id.iv_industry, "field 'ivIndustry'");
    target.ivIndustry = (ImageView) finder.castView(view, R.id.iv_industry, "field 'ivIndustry'");
    view = finder.findRequiredView(source, R.id.iv_prefer, "field 'ivPrefer'");
    target.ivPrefer = (ImageView) finder.castView(view, R.id.iv_prefer, "field 'ivPrefer'");
    view = finder.findRequiredView(source, R.id.tv_goto, "field 'tvGoto'");
    target.tvGoto = (TextView) finder.castView(view, R.id.tv_goto, "field 'tvGoto'");
    view = finder.findRequiredView(source, R.id.iv_qrcode, "field 'ivQrcode'");
    target.ivQrcode = (ImageView) finder.castView(view, R.id.iv_qrcode, "field 'ivQrcode'");
    view = finder.findRequiredView(source, R.id.iv_wx, "field 'ivWx'");
    target.ivWx = (ImageView) finder.castView(view, R.id.iv_wx, "field 'ivWx'");
    view = finder.findRequiredView(source, R.id.iv_circle, "field 'ivCircle'");
    target.ivCircle = (ImageView) finder.castView(view, R.id.iv_circle, "field 'ivCircle'");
    view = finder.findRequiredView(source, R.id.iv_qq, "field 'ivQq'");
    target.ivQq = (ImageView) finder.castView(view, R.id.iv_qq, "field 'ivQq'");
    view = finder.findRequiredView(source, R.id.iv_qzone, "field 'ivQzone'");
    target.ivQzone = (ImageView) finder.castView(view, R.id.iv_qzone, "field 'ivQzone'");
    view = finder.findRequiredView(source, R.id.iv_weibo, "field 'ivWeibo'");
    target.ivWeibo = (ImageView) finder.castView(view, R.id.iv_weibo, "field 'ivWeibo'");
    view = finder.findRequiredView(source, R.id.ll_share_menu, "field 'llShareMenu'");
    target.llShareMenu = (LinearLayout) finder.castView(view, R.id.ll_share_menu, "field 'llShareMenu'");
    // The returned unbinder is the only handle that clears these fields, and it keeps the target
    // until unbind is called.
    return unbinder;
  }

  /**
   * Hook for subclasses. The default ties a new InnerUnbinder to target.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target between bind and unbind. unbind() is final, so its null check and reference
   * drop always run, while the field-clearing step can be overridden.
   */
  protected static class InnerUnbinder<T extends MyDateShareActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is null only after an earlier unbind, so a second call fails instead of silently
      // doing nothing.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(this.target);
      // Dropping the reference after clearing stops the unbinder from keeping the activity
      // reachable. It also marks the unbinder as used for the check above.
      this.target = null;
    }

    /**
     * Sets every field that bind assigned back to null, in the same order. A subclass that
     * overrides this should call it so these fields are still cleared.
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
      target.tvName = null;
      target.tvInfo = null;
      target.tvHeight = null;
      target.tvWeight = null;
      target.llLabel1 = null;
      target.tvAcademic = null;
      target.tvIndustry = null;
      target.llLabel2 = null;
      target.ivAvatar = null;
      target.tvSubmit = null;
      target.root = null;
      target.ivHeight = null;
      target.ivWeight = null;
      target.ivAcademic = null;
      target.ivIndustry = null;
      target.ivPrefer = null;
      target.tvGoto = null;
      target.ivQrcode = null;
      target.ivWx = null;
      target.ivCircle = null;
      target.ivQq = null;
      target.ivQzone = null;
      target.ivWeibo = null;
      target.llShareMenu = null;
    }
  }
}
