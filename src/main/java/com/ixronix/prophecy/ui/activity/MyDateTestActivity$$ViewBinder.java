/*
 * Binds the view fields of MyDateTestActivity for Butter Knife and undoes that binding later. bind
 * looks up each required view by its layout ID in the given source and casts it to the field's
 * type. It then assigns the view straight into the target's package-visible fields and returns an
 * Unbinder tied to that target. Calling unbind on that Unbinder sets every bound field back to
 * null, and it works once per bind.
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

import com.flyco.roundview.RoundRelativeLayout;
import com.flyco.roundview.RoundTextView;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.view.StatueBarView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The type bound lets any subclass of the activity reuse these bindings, since the fields are
 * declared on MyDateTestActivity.
 */
public class MyDateTestActivity$$ViewBinder<T extends MyDateTestActivity> implements ViewBinder<T> {
  /**
   * The Unbinder is created before any lookup, so createUnbinder overrides see the target before
   * its fields are set. The Finder decides how IDs are resolved against the source object.
   */
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails when the ID is missing from the source instead of yielding null. The
    // "field 'statusbarView'" text names the field in that failure and in the cast's failure. The
    // same pattern repeats for every field below.
    target.statusbarView = finder.castView(finder.findRequiredView(source, R.id.statusbarView, "field 'statusbarView'"), R.id.statusbarView, "field 'statusbarView'");
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.imgRight = finder.castView(finder.findRequiredView(source, R.id.img_right, "field 'imgRight'"), R.id.img_right, "field 'imgRight'");
    target.tvRight = finder.castView(finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'"), R.id.tv_right, "field 'tvRight'");
    target.imgBack = finder.castView(finder.findRequiredView(source, R.id.img_back, "field 'imgBack'"), R.id.img_back, "field 'imgBack'");
    target.goBack = finder.castView(finder.findRequiredView(source, R.id.go_back, "field 'goBack'"), R.id.go_back, "field 'goBack'");
    // No cast is applied here because the divider field is declared as a plain View.
    target.divider = finder.findRequiredView(source, R.id.divider, "field 'divider'");
    target.rlToolbar = finder.castView(finder.findRequiredView(source, R.id.rl_toolbar, "field 'rlToolbar'"), R.id.rl_toolbar, "field 'rlToolbar'");
    target.llToolbar = finder.castView(finder.findRequiredView(source, R.id.ll_toolbar, "field 'llToolbar'"), R.id.ll_toolbar, "field 'llToolbar'");
    target.ivHeader = finder.castView(finder.findRequiredView(source, R.id.iv_header, "field 'ivHeader'"), R.id.iv_header, "field 'ivHeader'");
    target.tvName = finder.castView(finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
    target.tvInfo = finder.castView(finder.findRequiredView(source, R.id.tv_info, "field 'tvInfo'"), R.id.tv_info, "field 'tvInfo'");
    target.tvQuestion = finder.castView(finder.findRequiredView(source, R.id.tv_question, "field 'tvQuestion'"), R.id.tv_question, "field 'tvQuestion'");
    target.rlSelection = finder.castView(finder.findRequiredView(source, R.id.rl_selection, "field 'rlSelection'"), R.id.rl_selection, "field 'rlSelection'");
    target.llQuestion = finder.castView(finder.findRequiredView(source, R.id.ll_question, "field 'llQuestion'"), R.id.ll_question, "field 'llQuestion'");
    target.ivHeader2 = finder.castView(finder.findRequiredView(source, R.id.iv_header2, "field 'ivHeader2'"), R.id.iv_header2, "field 'ivHeader2'");
    target.rlHeader = finder.castView(finder.findRequiredView(source, R.id.rl_header, "field 'rlHeader'"), R.id.rl_header, "field 'rlHeader'");
    target.tvHeight = finder.castView(finder.findRequiredView(source, R.id.tv_height, "field 'tvHeight'"), R.id.tv_height, "field 'tvHeight'");
    target.ivHeightArrow = finder.castView(finder.findRequiredView(source, R.id.iv_height_arrow, "field 'ivHeightArrow'"), R.id.iv_height_arrow, "field 'ivHeightArrow'");
    target.rlHeight = finder.castView(finder.findRequiredView(source, R.id.rl_height, "field 'rlHeight'"), R.id.rl_height, "field 'rlHeight'");
    target.tvWeight = finder.castView(finder.findRequiredView(source, R.id.tv_weight, "field 'tvWeight'"), R.id.tv_weight, "field 'tvWeight'");
    target.ivWeightArrow = finder.castView(finder.findRequiredView(source, R.id.iv_weight_arrow, "field 'ivWeightArrow'"), R.id.iv_weight_arrow, "field 'ivWeightArrow'");
    target.rlWeight = finder.castView(finder.findRequiredView(source, R.id.rl_weight, "field 'rlWeight'"), R.id.rl_weight, "field 'rlWeight'");
    target.tvAcademic = finder.castView(finder.findRequiredView(source, R.id.tv_academic, "field 'tvAcademic'"), R.id.tv_academic, "field 'tvAcademic'");
    target.ivAcademicArrow = finder.castView(finder.findRequiredView(source, R.id.iv_academic_arrow, "field 'ivAcademicArrow'"), R.id.iv_academic_arrow, "field 'ivAcademicArrow'");
    target.rlAcademic = finder.castView(finder.findRequiredView(source, R.id.rl_academic, "field 'rlAcademic'"), R.id.rl_academic, "field 'rlAcademic'");
    target.tvIndustry = finder.castView(finder.findRequiredView(source, R.id.tv_industry, "field 'tvIndustry'"), R.id.tv_industry, "field 'tvIndustry'");
    target.ivIndustryArrow = finder.castView(finder.findRequiredView(source, R.id.iv_industry_arrow, "field 'ivIndustryArrow'"), R.id.iv_industry_arrow, "field 'ivIndustryArrow'");
    target.rlIndustry = finder.castView(finder.findRequiredView(source, R.id.rl_industry, "field 'rlIndustry'"), R.id.rl_industry, "field 'rlIndustry'");
    target.rlBasicInfo = finder.castView(finder.findRequiredView(source, R.id.rl_basic_info, "field 'rlBasicInfo'"), R.id.rl_basic_info, "field 'rlBasicInfo'");
    target.tvSubmit = finder.castView(finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit'"), R.id.tv_submit, "field 'tvSubmit'");
    target.tvButton1 = finder.castView(finder.findRequiredView(source, R.id.tv_button1, "field 'tvButton1'"), R.id.tv_button1, "field 'tvButton1'");
    target.tvButton2 = finder.castView(finder.findRequiredView(source, R.id.tv_button2, "field 'tvButton2'"), R.id.tv_button2, "field 'tvButton2'");
    target.tvTips = finder.castView(finder.findRequiredView(source, R.id.tv_tips, "field 'tvTips'"), R.id.tv_tips, "field 'tvTips'");
    target.llButtons = finder.castView(finder.findRequiredView(source, R.id.ll_buttons, "field 'llButtons'"), R.id.ll_buttons, "field 'llButtons'");
    target.llBasicInfo = finder.castView(finder.findRequiredView(source, R.id.ll_basic_info, "field 'llBasicInfo'"), R.id.ll_basic_info, "field 'llBasicInfo'");
    target.tvSelection = finder.castView(finder.findRequiredView(source, R.id.tv_selection, "field 'tvSelection'"), R.id.tv_selection, "field 'tvSelection'");
    // Binding order does not matter, since each lookup is independent; the returned Unbinder is
    // the only handle for clearing these fields.
    return unbinder;
  }

  /**
   * Protected hook so a subclass binder can return its own InnerUnbinder that also clears extra
   * fields. Its raw construction relies on the target's type bound.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the bound target until unbind is called; the reference is then dropped so the activity
   * can be collected.
   */
  protected static class InnerUnbinder<T extends MyDateTestActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final so the single-use check and the clearing of target always run, whatever unbind(T) a
     * subclass supplies.
     */
    @Override
    public final void unbind() {
      // A second unbind, or one after the target was cleared, throws instead of acting on a null
      // target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Cleared after the fields are nulled, which is what makes the next call fail the check
      // above.
      target = null;
    }

    /**
     * Protected so a subclass can null more fields and then call this method. It resets exactly
     * the fields that bind assigned.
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
      target.tvInfo = null;
      target.tvQuestion = null;
      target.rlSelection = null;
      target.llQuestion = null;
      target.ivHeader2 = null;
      target.rlHeader = null;
      target.tvHeight = null;
      target.ivHeightArrow = null;
      target.rlHeight = null;
      target.tvWeight = null;
      target.ivWeightArrow = null;
      target.rlWeight = null;
      target.tvAcademic = null;
      target.ivAcademicArrow = null;
      target.rlAcademic = null;
      target.tvIndustry = null;
      target.ivIndustryArrow = null;
      target.rlIndustry = null;
      target.rlBasicInfo = null;
      target.tvSubmit = null;
      target.tvButton1 = null;
      target.tvButton2 = null;
      target.tvTips = null;
      target.llButtons = null;
      target.llBasicInfo = null;
      target.tvSelection = null;
    }
  }
}
