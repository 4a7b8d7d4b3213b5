/*
 * Connects each view field of MyDateObjectActivity to the view with the matching id, and later
 * clears those fields. bind looks up every id in source, casts the view to its field's type and
 * stores it on the activity. It then returns an InnerUnbinder that holds the activity. unbind
 * nulls exactly the same fields and works only once, because the held activity reference is
 * dropped afterwards. Every id, field and type here mirrors the @BindView declarations on the
 * activity, so adding, renaming or retyping a bound field means the lookups and the null list both
 * change.
 */
package com.ixronix.prophecy.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.ixronix.prophecy.R;

// Generated code from Butter Knife. Do not modify!
@SuppressWarnings("ALL")
public class MyDateObjectActivity$$ViewBinder<T extends MyDateObjectActivity> implements butterknife.internal.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is missing from source, and the quoted field description
   * goes into that error. Fields assigned before a failing lookup stay set, because the
   * assignments run one by one in order.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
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
    // divider is declared as a plain View, so the found view is stored without castView.
    target.divider = view;
    view = finder.findRequiredView(source, R.id.rl_toolbar, "field 'rlToolbar'");
    target.rlToolbar = finder.castView(view, R.id.rl_toolbar, "field 'rlToolbar'");
    view = finder.findRequiredView(source, R.id.ll_toolbar, "field 'llToolbar'");
    target.llToolbar = finder.castView(view, R.id.ll_toolbar, "field 'llToolbar'");
    view = finder.findRequiredView(source, R.id.iv_header, "field 'ivHeader'");
    target.ivHeader = finder.castView(view, R.id.iv_header, "field 'ivHeader'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_remark, "field 'tvRemark'");
    target.tvRemark = finder.castView(view, R.id.tv_remark, "field 'tvRemark'");
    view = finder.findRequiredView(source, R.id.tv_match_value, "field 'tvMatchValue'");
    target.tvMatchValue = finder.castView(view, R.id.tv_match_value, "field 'tvMatchValue'");
    view = finder.findRequiredView(source, R.id.tv_love_score, "field 'tvLoveScore'");
    target.tvLoveScore = finder.castView(view, R.id.tv_love_score, "field 'tvLoveScore'");
    view = finder.findRequiredView(source, R.id.tv_love_plus, "field 'tvLovePlus'");
    target.tvLovePlus = finder.castView(view, R.id.tv_love_plus, "field 'tvLovePlus'");
    view = finder.findRequiredView(source, R.id.fl_love_plus, "field 'flLovePlus'");
    target.flLovePlus = finder.castView(view, R.id.fl_love_plus, "field 'flLovePlus'");
    view = finder.findRequiredView(source, R.id.tv_sex_score, "field 'tvSexScore'");
    target.tvSexScore = finder.castView(view, R.id.tv_sex_score, "field 'tvSexScore'");
    view = finder.findRequiredView(source, R.id.tv_sex_plus, "field 'tvSexPlus'");
    target.tvSexPlus = finder.castView(view, R.id.tv_sex_plus, "field 'tvSexPlus'");
    view = finder.findRequiredView(source, R.id.fl_sex_plus, "field 'flSexPlus'");
    target.flSexPlus = finder.castView(view, R.id.fl_sex_plus, "field 'flSexPlus'");
    view = finder.findRequiredView(source, R.id.tagFlowLayout, "field 'tagFlowLayout'");
    target.tagFlowLayout = finder.castView(view, R.id.tagFlowLayout, "field 'tagFlowLayout'");
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit'");
    target.tvSubmit = finder.castView(view, R.id.tv_submit, "field 'tvSubmit'");
    return unbinder;
  }

  /**
   * A protected hook, so a subclass binder can return its own InnerUnbinder subtype that clears
   * extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MyDateObjectActivity> implements Unbinder {
    /**
     * Set to null once unbinding is done; that null is what makes a second unbind call throw.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final so the once-only check and the dropping of the reference always run; subclasses extend
     * unbind(T) instead.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Must list the same fields that bind assigns; any field left out here keeps its view
     * reference after unbinding.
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
      target.tvRemark = null;
      target.tvMatchValue = null;
      target.tvLoveScore = null;
      target.tvLovePlus = null;
      target.flLovePlus = null;
      target.tvSexScore = null;
      target.tvSexPlus = null;
      target.flSexPlus = null;
      target.tagFlowLayout = null;
      target.tvSubmit = null;
    }
  }
}
