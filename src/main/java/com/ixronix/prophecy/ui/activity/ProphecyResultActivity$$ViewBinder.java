/*
 * Connects ProphecyResultActivity's annotated fields and click method to the views of its layout.
 * bind looks up each required view by id, casts it to the field's type and writes it straight into
 * the activity's fields. The submit and service-phone views also get listeners that forward to
 * onViewClicked. Those two views are kept in the returned InnerUnbinder, so unbind can remove
 * their listeners and then clear every field.
 */
package com.ixronix.prophecy.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixronix.prophecy.R;

/**
 * T can be the activity or a subclass of it, so the same binder fills the fields a subclass
 * inherits.
 */
public class ProphecyResultActivity$$ViewBinder<T extends com.ixronix.prophecy.ui.activity.ProphecyResultActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so the clickable views can be stored on it as they are found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws when the id is missing from the layout; the description string names
    // the field and the method for that error.
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = finder.castView(view, R.id.tv_submit, "field 'tvSubmit'");
    // The view is kept so unbind can remove this listener later.
    unbinder.view2131231911 = view;
    // The debouncing listener drops rapid repeat taps before they reach onViewClicked, so a double
    // tap does not open feedback twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerview = finder.castView(finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'"), R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.tv_service_phone, "field 'tvServicePhone' and method 'onViewClicked'");
    target.tvServicePhone = finder.castView(view, R.id.tv_service_phone, "field 'tvServicePhone'");
    // The same is done for the phone button, which shares onViewClicked; the method tells the two
    // apart by view id.
    unbinder.view2131231892 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.imgRight = finder.castView(finder.findRequiredView(source, R.id.img_right, "field 'imgRight'"), R.id.img_right, "field 'imgRight'");
    target.tvRight = finder.castView(finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'"), R.id.tv_right, "field 'tvRight'");
    target.imgBack = finder.castView(finder.findRequiredView(source, R.id.img_back, "field 'imgBack'"), R.id.img_back, "field 'imgBack'");
    target.goBack = finder.castView(finder.findRequiredView(source, R.id.go_back, "field 'goBack'"), R.id.go_back, "field 'goBack'");
    // divider is a plain View, so no castView step is needed; the other fields are cast to their
    // declared widget types, and a wrong type fails at this point.
    target.divider = finder.findRequiredView(source, R.id.divider, "field 'divider'");
    target.rlToolbar = finder.castView(finder.findRequiredView(source, R.id.rl_toolbar, "field 'rlToolbar'"), R.id.rl_toolbar, "field 'rlToolbar'");
    target.llToolbar = finder.castView(finder.findRequiredView(source, R.id.ll_toolbar, "field 'llToolbar'"), R.id.ll_toolbar, "field 'llToolbar'");
    target.ivModelLevel = finder.castView(finder.findRequiredView(source, R.id.iv_model_level, "field 'ivModelLevel'"), R.id.iv_model_level, "field 'ivModelLevel'");
    target.tvObject = finder.castView(finder.findRequiredView(source, R.id.tv_object, "field 'tvObject'"), R.id.tv_object, "field 'tvObject'");
    target.tvCategory = finder.castView(finder.findRequiredView(source, R.id.tv_category, "field 'tvCategory'"), R.id.tv_category, "field 'tvCategory'");
    target.tvModelLevel = finder.castView(finder.findRequiredView(source, R.id.tv_model_level, "field 'tvModelLevel'"), R.id.tv_model_level, "field 'tvModelLevel'");
    target.ivShare = finder.castView(finder.findRequiredView(source, R.id.iv_share, "field 'ivShare'"), R.id.iv_share, "field 'ivShare'");
    target.tvQuestionTitle = finder.castView(finder.findRequiredView(source, R.id.tv_question_title, "field 'tvQuestionTitle'"), R.id.tv_question_title, "field 'tvQuestionTitle'");
    target.tvQuestionContent = finder.castView(finder.findRequiredView(source, R.id.tv_question_content, "field 'tvQuestionContent'"), R.id.tv_question_content, "field 'tvQuestionContent'");
    target.rlQuestion = finder.castView(finder.findRequiredView(source, R.id.rl_question, "field 'rlQuestion'"), R.id.rl_question, "field 'rlQuestion'");
    target.tvAnswerTitle = finder.castView(finder.findRequiredView(source, R.id.tv_answer_title, "field 'tvAnswerTitle'"), R.id.tv_answer_title, "field 'tvAnswerTitle'");
    target.tvAnswerContent = finder.castView(finder.findRequiredView(source, R.id.tv_answer_content, "field 'tvAnswerContent'"), R.id.tv_answer_content, "field 'tvAnswerContent'");
    target.tvAnswerTips = finder.castView(finder.findRequiredView(source, R.id.tv_answer_tips, "field 'tvAnswerTips'"), R.id.tv_answer_tips, "field 'tvAnswerTips'");
    target.rlAnswer = finder.castView(finder.findRequiredView(source, R.id.rl_answer, "field 'rlAnswer'"), R.id.rl_answer, "field 'rlAnswer'");
    target.llFeedback = finder.castView(finder.findRequiredView(source, R.id.ll_feedback, "field 'llFeedback'"), R.id.ll_feedback, "field 'llFeedback'");
    target.llMyAnswer = finder.castView(finder.findRequiredView(source, R.id.ll_my_answer, "field 'llMyAnswer'"), R.id.ll_my_answer, "field 'llMyAnswer'");
    target.tvCannotAnswerTitle = finder.castView(finder.findRequiredView(source, R.id.tv_cannot_answer_title, "field 'tvCannotAnswerTitle'"), R.id.tv_cannot_answer_title, "field 'tvCannotAnswerTitle'");
    target.tvCannotAnswerContent = finder.castView(finder.findRequiredView(source, R.id.tv_cannot_answer_content, "field 'tvCannotAnswerContent'"), R.id.tv_cannot_answer_content, "field 'tvCannotAnswerContent'");
    target.tvCannotAnswerTips = finder.castView(finder.findRequiredView(source, R.id.tv_cannot_answer_tips, "field 'tvCannotAnswerTips'"), R.id.tv_cannot_answer_tips, "field 'tvCannotAnswerTips'");
    target.tvModelName = finder.castView(finder.findRequiredView(source, R.id.tv_model_name, "field 'tvModelName'"), R.id.tv_model_name, "field 'tvModelName'");
    target.tvModelPrice = finder.castView(finder.findRequiredView(source, R.id.tv_model_price, "field 'tvModelPrice'"), R.id.tv_model_price, "field 'tvModelPrice'");
    target.tvScorePrice = finder.castView(finder.findRequiredView(source, R.id.tv_score_price, "field 'tvScorePrice'"), R.id.tv_score_price, "field 'tvScorePrice'");
    target.tvPayedPrice = finder.castView(finder.findRequiredView(source, R.id.tv_payed_price, "field 'tvPayedPrice'"), R.id.tv_payed_price, "field 'tvPayedPrice'");
    target.llCannotProphecy = finder.castView(finder.findRequiredView(source, R.id.ll_cannot_prophecy, "field 'llCannotProphecy'"), R.id.ll_cannot_prophecy, "field 'llCannotProphecy'");
    target.llOrderPay = finder.castView(finder.findRequiredView(source, R.id.ll_order_pay, "field 'llOrderPay'"), R.id.ll_order_pay, "field 'llOrderPay'");
    target.tvCannotAnswerInfo = finder.castView(finder.findRequiredView(source, R.id.tv_cannot_answer_info, "field 'tvCannotAnswerInfo'"), R.id.tv_cannot_answer_info, "field 'tvCannotAnswerInfo'");
    target.llCannotAnswerContent = finder.castView(finder.findRequiredView(source, R.id.ll_cannot_answer_content, "field 'llCannotAnswerContent'"), R.id.ll_cannot_answer_content, "field 'llCannotAnswerContent'");
    target.tvModelUpgradeTip = finder.castView(finder.findRequiredView(source, R.id.tv_model_upgrade_tip, "field 'tvModelUpgradeTip'"), R.id.tv_model_upgrade_tip, "field 'tvModelUpgradeTip'");
    target.statusbarView = finder.castView(finder.findRequiredView(source, R.id.statusbarView, "field 'statusbarView'"), R.id.statusbarView, "field 'statusbarView'");
    target.rlModelLevel = finder.castView(finder.findRequiredView(source, R.id.rl_model_level, "field 'rlModelLevel'"), R.id.rl_model_level, "field 'rlModelLevel'");
    target.tvAccuracyTips = finder.castView(finder.findRequiredView(source, R.id.tv_accuracy_tips, "field 'tvAccuracyTips'"), R.id.tv_accuracy_tips, "field 'tvAccuracyTips'");
    target.recyclerview2 = finder.castView(finder.findRequiredView(source, R.id.recyclerview2, "field 'recyclerview2'"), R.id.recyclerview2, "field 'recyclerview2'");
    target.flAnswerContent = finder.castView(finder.findRequiredView(source, R.id.fl_answer_content, "field 'flAnswerContent'"), R.id.fl_answer_content, "field 'flAnswerContent'");
    target.tvCastTime = finder.castView(finder.findRequiredView(source, R.id.tv_cast_time, "field 'tvCastTime'"), R.id.tv_cast_time, "field 'tvCastTime'");
    // The caller keeps this unbinder and calls unbind when the views should be released.
    return unbinder;
  }

  /**
   * Protected hook: a subclass binder can return its own InnerUnbinder that also clears extra
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the target activity plus the two views that got click listeners, so unbinding needs
   * nothing from the layout.
   */
  protected static class InnerUnbinder<T extends com.ixronix.prophecy.ui.activity.ProphecyResultActivity> implements Unbinder {
    private T target;

    /**
     * View that received the submit click listener in bind.
     */
    View view2131231911;

    /**
     * View that received the service-phone click listener in bind.
     */
    View view2131231892;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      unbind(target);
      // Clearing target both marks the bindings as gone and lets the activity be released.
      target = null;
    }

    /**
     * Detaches each stored view's listener before nulling its field, then nulls every field bind
     * set. After this the activity keeps no views and the views keep no reference back to it.
     */
    protected void unbind(T target) {
      view2131231911.setOnClickListener(null);
      target.tvSubmit = null;
      target.recyclerview = null;
      view2131231892.setOnClickListener(null);
      target.tvServicePhone = null;
      target.tvTitle = null;
      target.imgRight = null;
      target.tvRight = null;
      target.imgBack = null;
      target.goBack = null;
      target.divider = null;
      target.rlToolbar = null;
      target.llToolbar = null;
      target.ivModelLevel = null;
      target.tvObject = null;
      target.tvCategory = null;
      target.tvModelLevel = null;
      target.ivShare = null;
      target.tvQuestionTitle = null;
      target.tvQuestionContent = null;
      target.rlQuestion = null;
      target.tvAnswerTitle = null;
      target.tvAnswerContent = null;
      target.tvAnswerTips = null;
      target.rlAnswer = null;
      target.llFeedback = null;
      target.llMyAnswer = null;
      target.tvCannotAnswerTitle = null;
      target.tvCannotAnswerContent = null;
      target.tvCannotAnswerTips = null;
      target.tvModelName = null;
      target.tvModelPrice = null;
      target.tvScorePrice = null;
      target.tvPayedPrice = null;
      target.llCannotProphecy = null;
      target.llOrderPay = null;
      target.tvCannotAnswerInfo = null;
      target.llCannotAnswerContent = null;
      target.tvModelUpgradeTip = null;
      target.statusbarView = null;
      target.rlModelLevel = null;
      target.tvAccuracyTips = null;
      target.recyclerview2 = null;
      target.flAnswerContent = null;
      target.tvCastTime = null;
    }
  }
}
