/*
 * Wires the twenty-five views of LifeTimeLineActivity, from the date texts and the list to the
 * pager, the event cards and the start block. bind resolves each id in source, casts the view to
 * the field's declared type and stores it on the target. The InnerUnbinder it returns clears the
 * same fields in the same order. Each field needs a matching id in the layout and a matching view
 * class. Changing a field's type or removing an id in LifeTimeLineActivity or its layout therefore
 * breaks binding at that field when bind runs.
 */
package com.ixronix.prophecy.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.flyco.roundview.RoundFrameLayout;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.ui.custom.CustomViewPager;
import com.ixronix.prophecy.view.DinMediumAlternateTextView;
import com.ixronix.prophecy.view.ShadowViewCard;

/**
 * The bound LifeTimeLineActivity type lets this binder also accept subclass instances, but only
 * the fields listed here are set.
 */
public class LifeTimeLineActivity$$ViewBinder<T extends LifeTimeLineActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each pair looks up a required id and then casts it. A missing id or a mismatched view class
    // throws at that field, and the fields after it stay unset.
    view = finder.findRequiredView(source, R.id.fl_top, "field 'flTop'");
    target.flTop = finder.castView(view, R.id.fl_top, "field 'flTop'");
    view = finder.findRequiredView(source, R.id.fl_bottom, "field 'flBottom'");
    target.flBottom = finder.castView(view, R.id.fl_bottom, "field 'flBottom'");
    view = finder.findRequiredView(source, R.id.iv_sand_clock, "field 'ivSandClock'");
    target.ivSandClock = finder.castView(view, R.id.iv_sand_clock, "field 'ivSandClock'");
    view = finder.findRequiredView(source, R.id.tv_year, "field 'tvYear'");
    target.tvYear = finder.castView(view, R.id.tv_year, "field 'tvYear'");
    view = finder.findRequiredView(source, R.id.tv_month, "field 'tvMonth'");
    target.tvMonth = finder.castView(view, R.id.tv_month, "field 'tvMonth'");
    view = finder.findRequiredView(source, R.id.tv_day, "field 'tvDay'");
    target.tvDay = finder.castView(view, R.id.tv_day, "field 'tvDay'");
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    // castView takes its result type from the field being assigned, so each cast follows the field
    // declarations in LifeTimeLineActivity rather than anything written here.
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.iv_header_bg, "field 'ivHeaderBg'");
    target.ivHeaderBg = finder.castView(view, R.id.iv_header_bg, "field 'ivHeaderBg'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.iv_title, "field 'ivTitle'");
    target.ivTitle = finder.castView(view, R.id.iv_title, "field 'ivTitle'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.tv_life_point, "field 'tvLifePoint'");
    target.tvLifePoint = finder.castView(view, R.id.tv_life_point, "field 'tvLifePoint'");
    // The ids fl_pointLeft and fl_pointRight use camel case, unlike the other ids, and must match
    // the layout exactly as written.
    view = finder.findRequiredView(source, R.id.fl_pointLeft, "field 'flPointLeft'");
    target.flPointLeft = finder.castView(view, R.id.fl_pointLeft, "field 'flPointLeft'");
    view = finder.findRequiredView(source, R.id.fl_pointRight, "field 'flPointRight'");
    target.flPointRight = finder.castView(view, R.id.fl_pointRight, "field 'flPointRight'");
    view = finder.findRequiredView(source, R.id.tv_event_title, "field 'tvEventTitle'");
    target.tvEventTitle = finder.castView(view, R.id.tv_event_title, "field 'tvEventTitle'");
    view = finder.findRequiredView(source, R.id.tv_event_content, "field 'tvEventContent'");
    target.tvEventContent = finder.castView(view, R.id.tv_event_content, "field 'tvEventContent'");
    view = finder.findRequiredView(source, R.id.ll_event, "field 'llEvent'");
    target.llEvent = finder.castView(view, R.id.ll_event, "field 'llEvent'");
    view = finder.findRequiredView(source, R.id.svc_content, "field 'svcContent'");
    target.svcContent = finder.castView(view, R.id.svc_content, "field 'svcContent'");
    view = finder.findRequiredView(source, R.id.iv_start_bg, "field 'ivStartBg'");
    target.ivStartBg = finder.castView(view, R.id.iv_start_bg, "field 'ivStartBg'");
    view = finder.findRequiredView(source, R.id.iv_start, "field 'ivStart'");
    target.ivStart = finder.castView(view, R.id.iv_start, "field 'ivStart'");
    view = finder.findRequiredView(source, R.id.tv_start, "field 'tvStart'");
    target.tvStart = finder.castView(view, R.id.tv_start, "field 'tvStart'");
    view = finder.findRequiredView(source, R.id.rl_start, "field 'rlStart'");
    target.rlStart = finder.castView(view, R.id.rl_start, "field 'rlStart'");
    // svc_content and svc_event are separate ids, so svcContent and svcEvent are two independent
    // views.
    view = finder.findRequiredView(source, R.id.svc_event, "field 'svcEvent'");
    target.svcEvent = finder.castView(view, R.id.svc_event, "field 'svcEvent'");
    view = finder.findRequiredView(source, R.id.ll_setup_model, "field 'llSetupModel'");
    target.llSetupModel = finder.castView(view, R.id.ll_setup_model, "field 'llSetupModel'");
    // Returned only after every field is set, so a caller holding this unbinder has a fully bound
    // target.
    return unbinder;
  }

  /**
   * Protected hook: a subclass binder can override it to return an unbinder that also clears its
   * own fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends LifeTimeLineActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is dropped after the first unbind, so calling unbind twice throws
      // IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls each bound field so the activity stops holding view references after unbinding. A
     * field added to bind must be added here too.
     */
    protected void unbind(T target) {
      target.flTop = null;
      target.flBottom = null;
      target.ivSandClock = null;
      target.tvYear = null;
      target.tvMonth = null;
      target.tvDay = null;
      target.recyclerview = null;
      target.ivHeaderBg = null;
      target.ivBack = null;
      target.ivTitle = null;
      target.tvTime = null;
      target.viewpager = null;
      target.tvLifePoint = null;
      target.flPointLeft = null;
      target.flPointRight = null;
      target.tvEventTitle = null;
      target.tvEventContent = null;
      target.llEvent = null;
      target.svcContent = null;
      target.ivStartBg = null;
      target.ivStart = null;
      target.tvStart = null;
      target.rlStart = null;
      target.svcEvent = null;
      target.llSetupModel = null;
    }
  }
}
