/*
 * Binds TabbarView's nineteen view fields to views found by id under a given source, and returns
 * an Unbinder that later clears the same fields. bind looks up each id with findRequiredView and
 * then casts the result to the field's type, passing a description that names the field, so a
 * missing or wrongly typed view fails with an error naming it. The unbinder keeps the target until
 * unbind is called once. That call nulls every bound field and drops the target, and a second call
 * throws.
 */
package com.ixronix.prophecy.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixronix.prophecy.R;

public class TabbarView$$ViewBinder<T extends TabbarView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder comes from an overridable hook and is built before any lookup, so a subclass
    // can supply its own InnerUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Lookups run in this order; the first id that is not found throws and stops binding, leaving
    // the later fields unset.
    view = finder.findRequiredView(source, R.id.iv_user, "field 'ivUser'");
    target.ivUser = finder.castView(view, R.id.iv_user, "field 'ivUser'");
    view = finder.findRequiredView(source, R.id.fl_point, "field 'flPoint'");
    target.flPoint = finder.castView(view, R.id.fl_point, "field 'flPoint'");
    view = finder.findRequiredView(source, R.id.iv_plus, "field 'ivPlus'");
    target.ivPlus = finder.castView(view, R.id.iv_plus, "field 'ivPlus'");
    view = finder.findRequiredView(source, R.id.iv_home, "field 'ivHome'");
    target.ivHome = finder.castView(view, R.id.iv_home, "field 'ivHome'");
    view = finder.findRequiredView(source, R.id.iv_indicator1, "field 'ivIndicator1'");
    target.ivIndicator1 = finder.castView(view, R.id.iv_indicator1, "field 'ivIndicator1'");
    view = finder.findRequiredView(source, R.id.iv_cast, "field 'ivCast'");
    target.ivCast = finder.castView(view, R.id.iv_cast, "field 'ivCast'");
    view = finder.findRequiredView(source, R.id.iv_indicator2, "field 'ivIndicator2'");
    target.ivIndicator2 = finder.castView(view, R.id.iv_indicator2, "field 'ivIndicator2'");
    view = finder.findRequiredView(source, R.id.iv_lifetime, "field 'ivLifetime'");
    target.ivLifetime = finder.castView(view, R.id.iv_lifetime, "field 'ivLifetime'");
    view = finder.findRequiredView(source, R.id.iv_indicator3, "field 'ivIndicator3'");
    target.ivIndicator3 = finder.castView(view, R.id.iv_indicator3, "field 'ivIndicator3'");
    view = finder.findRequiredView(source, R.id.iv_analyse, "field 'ivAnalyse'");
    target.ivAnalyse = finder.castView(view, R.id.iv_analyse, "field 'ivAnalyse'");
    view = finder.findRequiredView(source, R.id.iv_indicator4, "field 'ivIndicator4'");
    target.ivIndicator4 = finder.castView(view, R.id.iv_indicator4, "field 'ivIndicator4'");
    view = finder.findRequiredView(source, R.id.iv_relation, "field 'ivRelation'");
    target.ivRelation = finder.castView(view, R.id.iv_relation, "field 'ivRelation'");
    view = finder.findRequiredView(source, R.id.iv_indicator5, "field 'ivIndicator5'");
    target.ivIndicator5 = finder.castView(view, R.id.iv_indicator5, "field 'ivIndicator5'");
    view = finder.findRequiredView(source, R.id.tv_home_number, "field 'tvHomeNumber'");
    target.tvHomeNumber = finder.castView(view, R.id.tv_home_number, "field 'tvHomeNumber'");
    view = finder.findRequiredView(source, R.id.tv_cast_number, "field 'tvCastNumber'");
    target.tvCastNumber = finder.castView(view, R.id.tv_cast_number, "field 'tvCastNumber'");
    view = finder.findRequiredView(source, R.id.tv_analyse_number, "field 'tvAnalyseNumber'");
    target.tvAnalyseNumber = finder.castView(view, R.id.tv_analyse_number, "field 'tvAnalyseNumber'");
    view = finder.findRequiredView(source, R.id.tv_relation_number, "field 'tvRelationNumber'");
    target.tvRelationNumber = finder.castView(view, R.id.tv_relation_number, "field 'tvRelationNumber'");
    view = finder.findRequiredView(source, R.id.tv_lifetime_number, "field 'tvLifetimeNumber'");
    target.tvLifetimeNumber = finder.castView(view, R.id.tv_lifetime_number, "field 'tvLifetimeNumber'");
    view = finder.findRequiredView(source, R.id.fl_relation_point, "field 'flRelationPoint'");
    target.flRelationPoint = finder.castView(view, R.id.fl_relation_point, "field 'flRelationPoint'");
    return unbinder;
  }

  /**
   * Subclasses may override this to return an InnerUnbinder subclass whose unbind(T) also clears
   * extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the bound target between bind and unbind; being static, it keeps no reference to the
   * enclosing binder.
   */
  protected static class InnerUnbinder<T extends TabbarView> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a repeat call throws instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the target after clearing releases this unbinder's reference to the tab bar and
      // marks the bindings as cleared for the check above.
      target = null;
    }

    /**
     * Clears only the fields that bind assigned; TabbarView's indicators and tabImgs lists and its
     * badge views still hold their own references to these views.
     */
    protected void unbind(T target) {
      target.ivUser = null;
      target.flPoint = null;
      target.ivPlus = null;
      target.ivHome = null;
      target.ivIndicator1 = null;
      target.ivCast = null;
      target.ivIndicator2 = null;
      target.ivLifetime = null;
      target.ivIndicator3 = null;
      target.ivAnalyse = null;
      target.ivIndicator4 = null;
      target.ivRelation = null;
      target.ivIndicator5 = null;
      target.tvHomeNumber = null;
      target.tvCastNumber = null;
      target.tvAnalyseNumber = null;
      target.tvRelationNumber = null;
      target.tvLifetimeNumber = null;
      target.flRelationPoint = null;
    }
  }
}
