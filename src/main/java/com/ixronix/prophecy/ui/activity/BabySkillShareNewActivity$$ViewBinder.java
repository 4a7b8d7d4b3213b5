/*
 * Wires the activity's @BindView fields. bind finds each required view by id, casts it to the
 * field's type, and assigns it; the returned Unbinder later nulls every one of those fields. An
 * Unbinder works once, and a second unbind call throws. The field list here must match the
 * annotated fields in the activity, both when binding and when unbinding.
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
import com.ixronix.prophecy.view.aligntextview.AlignTextView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Typed to the activity class, or any subclass, so it can write the package-visible fields
 * directly.
 */
public class BabySkillShareNewActivity$$ViewBinder<T extends com.ixronix.prophecy.ui.activity.BabySkillShareNewActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first and returned only after every field is assigned. A missing
    // view aborts bind before the unbinder is handed out.
    com.ixronix.prophecy.ui.activity.BabySkillShareNewActivity$$ViewBinder.InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // Passing the description string lets ButterKnife name the field in the error it throws when
    // the id is not found in source.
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
    // No cast is needed because the field's declared type is View itself.
    target.divider = view;
    view = finder.findRequiredView(source, R.id.rl_toolbar, "field 'rlToolbar'");
    target.rlToolbar = finder.castView(view, R.id.rl_toolbar, "field 'rlToolbar'");
    view = finder.findRequiredView(source, R.id.ll_toolbar, "field 'llToolbar'");
    target.llToolbar = finder.castView(view, R.id.ll_toolbar, "field 'llToolbar'");
    view = finder.findRequiredView(source, R.id.iv_header, "field 'ivHeader'");
    target.ivHeader = finder.castView(view, R.id.iv_header, "field 'ivHeader'");
    view = finder.findRequiredView(source, R.id.tv_talent, "field 'tvTalent'");
    target.tvTalent = finder.castView(view, R.id.tv_talent, "field 'tvTalent'");
    view = finder.findRequiredView(source, R.id.iv_talent, "field 'ivTalent'");
    target.ivTalent = finder.castView(view, R.id.iv_talent, "field 'ivTalent'");
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc'");
    target.tvDesc = finder.castView(view, R.id.tv_desc, "field 'tvDesc'");
    view = finder.findRequiredView(source, R.id.iv_invite_qrcode, "field 'ivInviteQrcode'");
    target.ivInviteQrcode = finder.castView(view, R.id.iv_invite_qrcode, "field 'ivInviteQrcode'");
    view = finder.findRequiredView(source, R.id.iv_baby_info_modify, "field 'ivBabyInfoModify'");
    target.ivBabyInfoModify = finder.castView(view, R.id.iv_baby_info_modify, "field 'ivBabyInfoModify'");
    view = finder.findRequiredView(source, R.id.iv_wx, "field 'ivWx'");
    target.ivWx = finder.castView(view, R.id.iv_wx, "field 'ivWx'");
    view = finder.findRequiredView(source, R.id.iv_circle, "field 'ivCircle'");
    target.ivCircle = finder.castView(view, R.id.iv_circle, "field 'ivCircle'");
    view = finder.findRequiredView(source, R.id.baby_skill_share_view, "field 'babySkillShareView'");
    target.babySkillShareView = finder.castView(view, R.id.baby_skill_share_view, "field 'babySkillShareView'");
    return unbinder;
  }

  /**
   * Overridable factory, so a subclass binder can return an unbinder that also clears its own
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.ixronix.prophecy.ui.activity.BabySkillShareNewActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled after the first unbind, so a repeated call is reported instead of
      // silently passing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls exactly the fields bind assigned, which releases the view references once the activity
     * no longer uses them.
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
      target.tvTalent = null;
      target.ivTalent = null;
      target.tvDesc = null;
      target.ivInviteQrcode = null;
      target.ivBabyInfoModify = null;
      target.ivWx = null;
      target.ivCircle = null;
      target.babySkillShareView = null;
    }
  }
}
