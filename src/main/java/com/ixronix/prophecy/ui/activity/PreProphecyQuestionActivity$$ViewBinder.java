/*
 * Connects PreProphecyQuestionActivity's fields to views in its layout by id and wires the no and
 * yes views to onViewClicked. bind looks up every view, casts it into the matching field and
 * returns an InnerUnbinder that remembers the two clickable views. unbind detaches their listeners
 * and clears every field, so bind must come first and unbind may run only once.
 */
package com.ixronix.prophecy.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixronix.prophecy.R;

public class PreProphecyQuestionActivity$$ViewBinder<T extends PreProphecyQuestionActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Created first so the clickable views can be stored in it as they are found.
    InnerUnbinder<T> viewBinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from the layout, naming the field in its
    // message.
    view = finder.findRequiredView(source, R.id.tv_prophecy_question, "field 'tvProphecyQuestion'");
    target.tvProphecyQuestion = finder.castView(view, R.id.tv_prophecy_question, "field 'tvProphecyQuestion'");
    view = finder.findRequiredView(source, R.id.tv_no, "field 'tvNo' and method 'onViewClicked'");
    target.tvNo = finder.castView(view, R.id.tv_no, "field 'tvNo'");
    // Kept so unbind can remove this listener later.
    viewBinder.viewSource0 = view;
    // DebouncingOnClickListener drops a click that arrives right after another. The clicked view
    // is passed on, so onViewClicked can tell no from yes by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_yes, "field 'tvYes' and method 'onViewClicked'");
    target.tvYes = finder.castView(view, R.id.tv_yes, "field 'tvYes'");
    viewBinder.viewSource1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_title, "field 'ivTitle'");
    target.ivTitle = finder.castView(view, R.id.iv_title, "field 'ivTitle'");
    view = finder.findRequiredView(source, R.id.iv_point, "field 'ivPoint'");
    target.ivPoint = finder.castView(view, R.id.iv_point, "field 'ivPoint'");
    view = finder.findRequiredView(source, R.id.tv_north, "field 'tvNorth'");
    target.tvNorth = finder.castView(view, R.id.tv_north, "field 'tvNorth'");
    view = finder.findRequiredView(source, R.id.tv_east, "field 'tvEast'");
    target.tvEast = finder.castView(view, R.id.tv_east, "field 'tvEast'");
    view = finder.findRequiredView(source, R.id.tv_south, "field 'tvSouth'");
    target.tvSouth = finder.castView(view, R.id.tv_south, "field 'tvSouth'");
    view = finder.findRequiredView(source, R.id.tv_west, "field 'tvWest'");
    target.tvWest = finder.castView(view, R.id.tv_west, "field 'tvWest'");
    view = finder.findRequiredView(source, R.id.rl_compass, "field 'rlCompass'");
    target.rlCompass = finder.castView(view, R.id.rl_compass, "field 'rlCompass'");
    view = finder.findRequiredView(source, R.id.iv_bar, "field 'ivBar'");
    target.ivBar = finder.castView(view, R.id.iv_bar, "field 'ivBar'");
    view = finder.findRequiredView(source, R.id.iv_ball, "field 'ivBall'");
    target.ivBall = finder.castView(view, R.id.iv_ball, "field 'ivBall'");
    view = finder.findRequiredView(source, R.id.iv_cross, "field 'ivCross'");
    target.ivCross = finder.castView(view, R.id.iv_cross, "field 'ivCross'");
    view = finder.findRequiredView(source, R.id.tv_guess, "field 'tvGuess'");
    target.tvGuess = finder.castView(view, R.id.tv_guess, "field 'tvGuess'");
    view = finder.findRequiredView(source, R.id.iv_compass, "field 'ivCompass'");
    target.ivCompass = finder.castView(view, R.id.iv_compass, "field 'ivCompass'");
    return viewBinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target until unbind; a null target afterwards marks the bindings as cleared.
   */
  protected static class InnerUnbinder<T extends PreProphecyQuestionActivity> implements Unbinder {
    private T target;

    View viewSource0;

    View viewSource1;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws instead of touching the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Removes the listeners from the two stored views while nulling the fields, leaving no click
     * path into the activity.
     */
    protected void unbind(T target) {
      target.tvProphecyQuestion = null;

      viewSource0.setOnClickListener(null);
      target.tvNo = null;
      viewSource1.setOnClickListener(null);
      target.tvYes = null;
      target.ivTitle = null;
      target.ivPoint = null;
      target.tvNorth = null;
      target.tvEast = null;
      target.tvSouth = null;
      target.tvWest = null;
      target.rlCompass = null;
      target.ivBar = null;
      target.ivBall = null;
      target.ivCross = null;
      target.tvGuess = null;
      target.ivCompass = null;
    }
  }
}
