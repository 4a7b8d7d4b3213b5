/*
 * Binds the activity's annotated view fields by finding each id in the source and casting it to
 * the field's type, then returns an unbinder that sets the same fields to null. bind must run
 * before any bound field is used, and unbind may run only once.
 */
package com.ixronix.prophecy.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundRelativeLayout;
import com.ixronix.prophecy.R;

public class ProphecyQuestionInputActivity$$ViewBinder<T extends com.ixronix.prophecy.ui.activity.ProphecyQuestionInputActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so that it holds the target for the whole binding.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted field name when the layout lacks the id, and castView
    // checks that the view has the field's type.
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
    view = finder.findRequiredView(source, R.id.rl_toolbar, "field 'rlToolbar'");
    target.rlToolbar = finder.castView(view, R.id.rl_toolbar, "field 'rlToolbar'");
    view = finder.findRequiredView(source, R.id.ll_toolbar, "field 'llToolbar'");
    target.llToolbar = finder.castView(view, R.id.ll_toolbar, "field 'llToolbar'");
    view = finder.findRequiredView(source, R.id.et_input, "field 'etInput'");
    target.etInput = finder.castView(view, R.id.et_input, "field 'etInput'");
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.ll_my_input, "field 'llMyInput'");
    target.llMyInput = finder.castView(view, R.id.ll_my_input, "field 'llMyInput'");
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit'");
    target.tvSubmit = finder.castView(view, R.id.tv_submit, "field 'tvSubmit'");
    // divider is declared as a plain View, so it is assigned without a cast.
    view = finder.findRequiredView(source, R.id.divider, "field 'divider'");
    target.divider = view;
    view = finder.findRequiredView(source, R.id.tv_input_count_tip, "field 'tvInputCountTip'");
    target.tvInputCountTip = finder.castView(view, R.id.tv_input_count_tip, "field 'tvInputCountTip'");
    view = finder.findRequiredView(source, R.id.tv_keyword, "field 'tvKeyword'");
    target.tvKeyword = finder.castView(view, R.id.tv_keyword, "field 'tvKeyword'");
    view = finder.findRequiredView(source, R.id.rl_keyword, "field 'rlKeyword'");
    target.rlKeyword = finder.castView(view, R.id.rl_keyword, "field 'rlKeyword'");
    view = finder.findRequiredView(source, R.id.recyclerview_relation, "field 'recyclerviewRelation'");
    target.recyclerviewRelation = finder.castView(view, R.id.recyclerview_relation, "field 'recyclerviewRelation'");
    view = finder.findRequiredView(source, R.id.ll_relation_keyword, "field 'llRelationKeyword'");
    target.llRelationKeyword = finder.castView(view, R.id.ll_relation_keyword, "field 'llRelationKeyword'");
    view = finder.findRequiredView(source, R.id.tv_cannot_answer_tips, "field 'tvCannotAnswerTips'");
    target.tvCannotAnswerTips = finder.castView(view, R.id.tv_cannot_answer_tips, "field 'tvCannotAnswerTips'");
    return unbinder;
  }

  /**
   * Kept separate so a subclass can return its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the activity until unbind clears it.
   */
  protected static class InnerUnbinder<T extends com.ixronix.prophecy.ui.activity.ProphecyQuestionInputActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first unbind, so a second call throws instead of running
      // twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls exactly the fields that bind sets; a newly bound view needs a line in both methods.
     */
    protected void unbind(T target) {
      target.tvTitle = null;
      target.imgRight = null;
      target.tvRight = null;
      target.imgBack = null;
      target.goBack = null;
      target.rlToolbar = null;
      target.llToolbar = null;
      target.etInput = null;
      target.recyclerview = null;
      target.llMyInput = null;
      target.tvSubmit = null;
      target.divider = null;
      target.tvInputCountTip = null;
      target.tvKeyword = null;
      target.rlKeyword = null;
      target.recyclerviewRelation = null;
      target.llRelationKeyword = null;
      target.tvCannotAnswerTips = null;
    }
  }
}
