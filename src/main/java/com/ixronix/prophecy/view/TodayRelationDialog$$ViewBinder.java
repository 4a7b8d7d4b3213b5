/*
 * Connects each view field of a TodayRelationDialog to its view. For every id it asks the Finder
 * for a required view in source, casts it to the field's type and assigns it to the target. bind
 * returns an InnerUnbinder that holds the target and later nulls those same fields. The dialog's
 * fields are therefore usable only between bind and unbind.
 */
package com.ixronix.prophecy.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixronix.prophecy.R;

public class TodayRelationDialog$$ViewBinder<T extends TodayRelationDialog> implements ViewBinder<T> {
  /**
   * Every lookup is required. A missing id fails with a message built from the quoted field name,
   * and the field-to-id pairs are independent of one another.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    TodayRelationDialog$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iv_header, "field 'ivHeader'");
    target.ivHeader = finder.castView(view, R.id.iv_header, "field 'ivHeader'");
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose'");
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_remark, "field 'tvRemark'");
    target.tvRemark = finder.castView(view, R.id.tv_remark, "field 'tvRemark'");
    view = finder.findRequiredView(source, R.id.tv_rank, "field 'tvRank'");
    target.tvRank = finder.castView(view, R.id.tv_rank, "field 'tvRank'");
    view = finder.findRequiredView(source, R.id.tv_cause_score, "field 'tvCauseScore'");
    target.tvCauseScore = finder.castView(view, R.id.tv_cause_score, "field 'tvCauseScore'");
    view = finder.findRequiredView(source, R.id.ll_cause, "field 'llCause'");
    target.llCause = finder.castView(view, R.id.ll_cause, "field 'llCause'");
    view = finder.findRequiredView(source, R.id.tv_money_score, "field 'tvMoneyScore'");
    target.tvMoneyScore = finder.castView(view, R.id.tv_money_score, "field 'tvMoneyScore'");
    view = finder.findRequiredView(source, R.id.ll_money, "field 'llMoney'");
    target.llMoney = finder.castView(view, R.id.ll_money, "field 'llMoney'");
    view = finder.findRequiredView(source, R.id.tv_love_score, "field 'tvLoveScore'");
    target.tvLoveScore = finder.castView(view, R.id.tv_love_score, "field 'tvLoveScore'");
    view = finder.findRequiredView(source, R.id.ll_love, "field 'llLove'");
    target.llLove = finder.castView(view, R.id.ll_love, "field 'llLove'");
    view = finder.findRequiredView(source, R.id.tv_health_score, "field 'tvHealthScore'");
    target.tvHealthScore = finder.castView(view, R.id.tv_health_score, "field 'tvHealthScore'");
    view = finder.findRequiredView(source, R.id.ll_health, "field 'llHealth'");
    target.llHealth = finder.castView(view, R.id.ll_health, "field 'llHealth'");
    view = finder.findRequiredView(source, R.id.tv_hint, "field 'tvHint'");
    target.tvHint = finder.castView(view, R.id.tv_hint, "field 'tvHint'");
    view = finder.findRequiredView(source, R.id.tv_goto_relation_report, "field 'tvGotoRelationReport'");
    target.tvGotoRelationReport = finder.castView(view, R.id.tv_goto_relation_report, "field 'tvGotoRelationReport'");
    return unbinder;
  }

  /**
   * A protected hook, so a subclass binder can supply its own unbinder for extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Keeps the target only until unbind runs, and drops the reference afterwards.
   */
  protected static class InnerUnbinder<T extends TodayRelationDialog> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind throws, because the first call sets target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Must null exactly the fields that bind assigns. A field added to one list needs the matching
     * line in the other.
     */
    protected void unbind(T target) {
      target.ivHeader = null;
      target.ivClose = null;
      target.tvName = null;
      target.tvRemark = null;
      target.tvRank = null;
      target.tvCauseScore = null;
      target.llCause = null;
      target.tvMoneyScore = null;
      target.llMoney = null;
      target.tvLoveScore = null;
      target.llLove = null;
      target.tvHealthScore = null;
      target.llHealth = null;
      target.tvHint = null;
      target.tvGotoRelationReport = null;
    }
  }
}
