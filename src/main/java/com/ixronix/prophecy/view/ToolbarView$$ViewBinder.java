/*
 * ButterKnife binder for ToolbarView. bind looks up each view by id in the source and assigns it
 * to the matching package-private field of the target, and the returned unbinder later sets those
 * same fields back to null. Fifteen views are required and stop the bind when absent, and
 * svc_content alone is optional. Binding must happen before any code that touches the fields, as
 * ToolbarView.initView does right after inflating.
 */
package com.ixronix.prophecy.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixronix.prophecy.R;

public class ToolbarView$$ViewBinder<T extends ToolbarView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup and keeps the target, so it can later clear
    // exactly the fields assigned below.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted field description when the id is missing, so a layout
    // without one of these views stops the bind at that point. castView casts the found view to
    // the field's type.
    view = finder.findRequiredView(source, R.id.iv_home, "field 'ivHome'");
    target.ivHome = finder.castView(view, R.id.iv_home, "field 'ivHome'");
    view = finder.findRequiredView(source, R.id.tv_home_number, "field 'tvHomeNumber'");
    target.tvHomeNumber = finder.castView(view, R.id.tv_home_number, "field 'tvHomeNumber'");
    view = finder.findRequiredView(source, R.id.fl_home, "field 'flHome'");
    target.flHome = finder.castView(view, R.id.fl_home, "field 'flHome'");
    view = finder.findRequiredView(source, R.id.iv_hot, "field 'ivHot'");
    target.ivHot = finder.castView(view, R.id.iv_hot, "field 'ivHot'");
    view = finder.findRequiredView(source, R.id.tv_hot_number, "field 'tvHotNumber'");
    target.tvHotNumber = finder.castView(view, R.id.tv_hot_number, "field 'tvHotNumber'");
    view = finder.findRequiredView(source, R.id.fl_hot, "field 'flHot'");
    target.flHot = finder.castView(view, R.id.fl_hot, "field 'flHot'");
    view = finder.findRequiredView(source, R.id.iv_analyse, "field 'ivAnalyse'");
    target.ivAnalyse = finder.castView(view, R.id.iv_analyse, "field 'ivAnalyse'");
    view = finder.findRequiredView(source, R.id.tv_analyse_number, "field 'tvAnalyseNumber'");
    target.tvAnalyseNumber = finder.castView(view, R.id.tv_analyse_number, "field 'tvAnalyseNumber'");
    view = finder.findRequiredView(source, R.id.fl_analyse, "field 'flAnalyse'");
    target.flAnalyse = finder.castView(view, R.id.fl_analyse, "field 'flAnalyse'");
    view = finder.findRequiredView(source, R.id.iv_relation, "field 'ivRelation'");
    target.ivRelation = finder.castView(view, R.id.iv_relation, "field 'ivRelation'");
    view = finder.findRequiredView(source, R.id.tv_relation_number, "field 'tvRelationNumber'");
    target.tvRelationNumber = finder.castView(view, R.id.tv_relation_number, "field 'tvRelationNumber'");
    view = finder.findRequiredView(source, R.id.fl_relation, "field 'flRelation'");
    target.flRelation = finder.castView(view, R.id.fl_relation, "field 'flRelation'");
    view = finder.findRequiredView(source, R.id.iv_user, "field 'ivUser'");
    target.ivUser = finder.castView(view, R.id.iv_user, "field 'ivUser'");
    view = finder.findRequiredView(source, R.id.tv_user_number, "field 'tvUserNumber'");
    target.tvUserNumber = finder.castView(view, R.id.tv_user_number, "field 'tvUserNumber'");
    view = finder.findRequiredView(source, R.id.fl_user, "field 'flUser'");
    target.flUser = finder.castView(view, R.id.fl_user, "field 'flUser'");
    // svc_content uses findOptionalView, which gives null when the view is absent. The field is
    // then null, which matches its @Nullable mark and the null check in removeShadow.
    view = finder.findOptionalView(source, R.id.svc_content, null);
    target.svcContent = finder.castView(view, R.id.svc_content, "field 'svcContent'");
    return unbinder;
  }

  /**
   * Protected hook, so a subclass binder can return its own InnerUnbinder that clears extra
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends ToolbarView> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because target is set to null after the first call clears the
      // fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every field that bind assigned, including the optional svcContent.
     */
    protected void unbind(T target) {
      target.ivHome = null;
      target.tvHomeNumber = null;
      target.flHome = null;
      target.ivHot = null;
      target.tvHotNumber = null;
      target.flHot = null;
      target.ivAnalyse = null;
      target.tvAnalyseNumber = null;
      target.flAnalyse = null;
      target.ivRelation = null;
      target.tvRelationNumber = null;
      target.flRelation = null;
      target.ivUser = null;
      target.tvUserNumber = null;
      target.flUser = null;
      target.svcContent = null;
    }
  }
}
