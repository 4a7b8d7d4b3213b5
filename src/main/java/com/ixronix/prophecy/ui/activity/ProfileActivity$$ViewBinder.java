/*
 * Binds ProfileActivity's @BindView fields and its onViewClicked handler through ButterKnife. bind
 * finds each view by id, casts it to the field's type and assigns it to the activity. For the
 * sixteen clickable rows it also keeps the view in the unbinder and sets a debouncing click
 * listener that forwards to onViewClicked. The returned InnerUnbinder later clears those listeners
 * and nulls every bound field, and a second unbind throws.
 */
package com.ixronix.prophecy.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixronix.prophecy.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * T is bounded by ProfileActivity so that the binder can write its package-visible fields
 * directly.
 */
public class ProfileActivity$$ViewBinder<T extends ProfileActivity> implements ViewBinder<T> {
  /**
   * source is the object views are looked up in, and finder abstracts how that lookup is done.
   * Every binding here is required, so a layout missing any of these ids fails during bind.
   */
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first so that each clickable view can be recorded on it as the rows are bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Each plain binding looks up a required view, then casts it to the field's declared type. The
    // quoted description is the text used in the error if the id is missing or the cast fails.
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.imgRight = finder.castView(finder.findRequiredView(source, R.id.img_right, "field 'imgRight'"), R.id.img_right, "field 'imgRight'");
    target.tvRight = finder.castView(finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'"), R.id.tv_right, "field 'tvRight'");
    target.imgBack = finder.castView(finder.findRequiredView(source, R.id.img_back, "field 'imgBack'"), R.id.img_back, "field 'imgBack'");
    target.goBack = finder.castView(finder.findRequiredView(source, R.id.go_back, "field 'goBack'"), R.id.go_back, "field 'goBack'");
    // divider is declared as a plain View, so no cast is needed.
    target.divider = finder.findRequiredView(source, R.id.divider, "field 'divider'");
    target.rlToolbar = finder.castView(finder.findRequiredView(source, R.id.rl_toolbar, "field 'rlToolbar'"), R.id.rl_toolbar, "field 'rlToolbar'");
    target.llToolbar = finder.castView(finder.findRequiredView(source, R.id.ll_toolbar, "field 'llToolbar'"), R.id.ll_toolbar, "field 'llToolbar'");
    target.ivHeaderNext = finder.castView(finder.findRequiredView(source, R.id.iv_header_next, "field 'ivHeaderNext'"), R.id.iv_header_next, "field 'ivHeaderNext'");
    target.ivUserHead = finder.castView(finder.findRequiredView(source, R.id.iv_user_head, "field 'ivUserHead'"), R.id.iv_user_head, "field 'ivUserHead'");
    // Reused for every clickable view, because each one has to be both assigned to a field and
    // kept on the unbinder.
    View view;
    // The description names both the field and the handler, since this one view serves both
    // bindings.
    view = finder.findRequiredView(source, R.id.rl_header, "field 'rlHeader' and method 'onViewClicked'");
    target.rlHeader = finder.castView(view, R.id.rl_header, "field 'rlHeader'");
    // Kept so unbind can remove the listener, even after the activity's own field has been nulled.
    unbinder.rlHeaderView = view;
    // ButterKnife's DebouncingOnClickListener ignores clicks that arrive before its reset is
    // posted back on the main thread. The guard is shared by all such listeners, so a rapid double
    // tap opens one dialog, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        // Every row forwards the clicked view itself, and onViewClicked branches on its id.
        target.onViewClicked(p0);
      }
    });
    target.ivNameNext = finder.castView(finder.findRequiredView(source, R.id.iv_name_next, "field 'ivNameNext'"), R.id.iv_name_next, "field 'ivNameNext'");
    target.tvUserName = finder.castView(finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'"), R.id.tv_user_name, "field 'tvUserName'");
    // Name row. onViewClicked opens the name editor with request code 1.
    view = finder.findRequiredView(source, R.id.rl_name, "field 'rlName' and method 'onViewClicked'");
    target.rlName = finder.castView(view, R.id.rl_name, "field 'rlName'");
    unbinder.rlNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvUserId = finder.castView(finder.findRequiredView(source, R.id.tv_user_id, "field 'tvUserId'"), R.id.tv_user_id, "field 'tvUserId'");
    target.ivGenderNext = finder.castView(finder.findRequiredView(source, R.id.iv_gender_next, "field 'ivGenderNext'"), R.id.iv_gender_next, "field 'ivGenderNext'");
    target.tvGender = finder.castView(finder.findRequiredView(source, R.id.tv_gender, "field 'tvGender'"), R.id.tv_gender, "field 'tvGender'");
    // Gender row. onViewClicked opens the gender picker built from the config list.
    view = finder.findRequiredView(source, R.id.rl_gender, "field 'rlGender' and method 'onViewClicked'");
    target.rlGender = finder.castView(view, R.id.rl_gender, "field 'rlGender'");
    unbinder.rlGenderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivBirthdayNext = finder.castView(finder.findRequiredView(source, R.id.iv_birthday_next, "field 'ivBirthdayNext'"), R.id.iv_birthday_next, "field 'ivBirthdayNext'");
    target.tvBirthday = finder.castView(finder.findRequiredView(source, R.id.tv_birthday, "field 'tvBirthday'"), R.id.tv_birthday, "field 'tvBirthday'");
    // Birthday row, which opens the date-time picker.
    view = finder.findRequiredView(source, R.id.rl_birthday, "field 'rlBirthday' and method 'onViewClicked'");
    target.rlBirthday = finder.castView(view, R.id.rl_birthday, "field 'rlBirthday'");
    unbinder.rlBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivBirthplaceNext = finder.castView(finder.findRequiredView(source, R.id.iv_birthplace_next, "field 'ivBirthplaceNext'"), R.id.iv_birthplace_next, "field 'ivBirthplaceNext'");
    target.tvBirthplace = finder.castView(finder.findRequiredView(source, R.id.tv_birthplace, "field 'tvBirthplace'"), R.id.tv_birthplace, "field 'tvBirthplace'");
    // Birthplace row, which opens the city picker that writes birthplace.
    view = finder.findRequiredView(source, R.id.rl_birthplace, "field 'rlBirthplace' and method 'onViewClicked'");
    target.rlBirthplace = finder.castView(view, R.id.rl_birthplace, "field 'rlBirthplace'");
    unbinder.rlBirthplaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivAddressNext = finder.castView(finder.findRequiredView(source, R.id.iv_address_next, "field 'ivAddressNext'"), R.id.iv_address_next, "field 'ivAddressNext'");
    target.tvPresentAddress = finder.castView(finder.findRequiredView(source, R.id.tv_present_address, "field 'tvPresentAddress'"), R.id.tv_present_address, "field 'tvPresentAddress'");
    // Present-address row, which opens the city picker that writes address.
    view = finder.findRequiredView(source, R.id.rl_present_address, "field 'rlPresentAddress' and method 'onViewClicked'");
    target.rlPresentAddress = finder.castView(view, R.id.rl_present_address, "field 'rlPresentAddress'");
    unbinder.rlPresentAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivJobNext = finder.castView(finder.findRequiredView(source, R.id.iv_job_next, "field 'ivJobNext'"), R.id.iv_job_next, "field 'ivJobNext'");
    target.tvHaveJob = finder.castView(finder.findRequiredView(source, R.id.tv_have_job, "field 'tvHaveJob'"), R.id.tv_have_job, "field 'tvHaveJob'");
    // Has-work row, which opens the column picker over the has-work list.
    view = finder.findRequiredView(source, R.id.rl_have_job, "field 'rlHaveJob' and method 'onViewClicked'");
    target.rlHaveJob = finder.castView(view, R.id.rl_have_job, "field 'rlHaveJob'");
    unbinder.rlHaveJobView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivSalaryNext = finder.castView(finder.findRequiredView(source, R.id.iv_salary_next, "field 'ivSalaryNext'"), R.id.iv_salary_next, "field 'ivSalaryNext'");
    target.tvSalary = finder.castView(finder.findRequiredView(source, R.id.tv_salary, "field 'tvSalary'"), R.id.tv_salary, "field 'tvSalary'");
    // Salary row. Its picker sends the value under "income".
    view = finder.findRequiredView(source, R.id.rl_salary, "field 'rlSalary' and method 'onViewClicked'");
    target.rlSalary = finder.castView(view, R.id.rl_salary, "field 'rlSalary'");
    unbinder.rlSalaryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivIndustryNext = finder.castView(finder.findRequiredView(source, R.id.iv_industry_next, "field 'ivIndustryNext'"), R.id.iv_industry_next, "field 'ivIndustryNext'");
    target.tvIndustry = finder.castView(finder.findRequiredView(source, R.id.tv_industry, "field 'tvIndustry'"), R.id.tv_industry, "field 'tvIndustry'");
    // Industry row. Its picker sends the value under "trade".
    view = finder.findRequiredView(source, R.id.rl_industry, "field 'rlIndustry' and method 'onViewClicked'");
    target.rlIndustry = finder.castView(view, R.id.rl_industry, "field 'rlIndustry'");
    unbinder.rlIndustryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivEducationNext = finder.castView(finder.findRequiredView(source, R.id.iv_education_next, "field 'ivEducationNext'"), R.id.iv_education_next, "field 'ivEducationNext'");
    target.tvEducation = finder.castView(finder.findRequiredView(source, R.id.tv_education, "field 'tvEducation'"), R.id.tv_education, "field 'tvEducation'");
    // Education row, bound like the other picker rows.
    view = finder.findRequiredView(source, R.id.rl_education, "field 'rlEducation' and method 'onViewClicked'");
    target.rlEducation = finder.castView(view, R.id.rl_education, "field 'rlEducation'");
    unbinder.rlEducationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivHeightNext = finder.castView(finder.findRequiredView(source, R.id.iv_height_next, "field 'ivHeightNext'"), R.id.iv_height_next, "field 'ivHeightNext'");
    target.tvHeight = finder.castView(finder.findRequiredView(source, R.id.tv_height, "field 'tvHeight'"), R.id.tv_height, "field 'tvHeight'");
    // Height row, bound like the other picker rows.
    view = finder.findRequiredView(source, R.id.rl_height, "field 'rlHeight' and method 'onViewClicked'");
    target.rlHeight = finder.castView(view, R.id.rl_height, "field 'rlHeight'");
    unbinder.rlHeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivWeightNext = finder.castView(finder.findRequiredView(source, R.id.iv_weight_next, "field 'ivWeightNext'"), R.id.iv_weight_next, "field 'ivWeightNext'");
    target.tvWeight = finder.castView(finder.findRequiredView(source, R.id.tv_weight, "field 'tvWeight'"), R.id.tv_weight, "field 'tvWeight'");
    // Weight row, which opens the helper-built weight picker.
    view = finder.findRequiredView(source, R.id.rl_weight, "field 'rlWeight' and method 'onViewClicked'");
    target.rlWeight = finder.castView(view, R.id.rl_weight, "field 'rlWeight'");
    unbinder.rlWeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivMarriageNext = finder.castView(finder.findRequiredView(source, R.id.iv_marriage_next, "field 'ivMarriageNext'"), R.id.iv_marriage_next, "field 'ivMarriageNext'");
    target.tvMarriage = finder.castView(finder.findRequiredView(source, R.id.tv_marriage, "field 'tvMarriage'"), R.id.tv_marriage, "field 'tvMarriage'");
    // Marriage row, which opens the helper-built marriage picker.
    view = finder.findRequiredView(source, R.id.rl_marriage, "field 'rlMarriage' and method 'onViewClicked'");
    target.rlMarriage = finder.castView(view, R.id.rl_marriage, "field 'rlMarriage'");
    unbinder.rlMarriageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivSexNext = finder.castView(finder.findRequiredView(source, R.id.iv_sex_next, "field 'ivSexNext'"), R.id.iv_sex_next, "field 'ivSexNext'");
    target.tvSexOrient = finder.castView(finder.findRequiredView(source, R.id.tv_sex_orient, "field 'tvSexOrient'"), R.id.tv_sex_orient, "field 'tvSexOrient'");
    // Sexual-orientation row, which opens the helper-built picker for that list.
    view = finder.findRequiredView(source, R.id.rl_sex_orient, "field 'rlSexOrient' and method 'onViewClicked'");
    target.rlSexOrient = finder.castView(view, R.id.rl_sex_orient, "field 'rlSexOrient'");
    unbinder.rlSexOrientView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivNext has no click binding; only its field is set.
    target.ivNext = finder.castView(finder.findRequiredView(source, R.id.iv_next, "field 'ivNext'"), R.id.iv_next, "field 'ivNext'");
    target.tvPhoneNumber = finder.castView(finder.findRequiredView(source, R.id.tv_phone_number, "field 'tvPhoneNumber'"), R.id.tv_phone_number, "field 'tvPhoneNumber'");
    // Phone row. onViewClicked opens the phone screen with request code 2.
    view = finder.findRequiredView(source, R.id.rl_bind_phone, "field 'rlBindPhone' and method 'onViewClicked'");
    target.rlBindPhone = finder.castView(view, R.id.rl_bind_phone, "field 'rlBindPhone'");
    unbinder.rlBindPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvWechatName = finder.castView(finder.findRequiredView(source, R.id.tv_wechat_name, "field 'tvWechatName'"), R.id.tv_wechat_name, "field 'tvWechatName'");
    // Here the clickable view is the bind text itself rather than a row layout. It starts WeChat
    // authorization.
    view = finder.findRequiredView(source, R.id.tv_bind_wechat, "field 'tvBindWechat' and method 'onViewClicked'");
    target.tvBindWechat = finder.castView(view, R.id.tv_bind_wechat, "field 'tvBindWechat'");
    unbinder.tvBindWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
    // The caller keeps this unbinder and must call unbind exactly once to release the views and
    // listeners.
    return unbinder;
  }

  /**
   * Overridable hook so that a binder for a subclass can return its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and the sixteen click-bound views. Click listeners can only be removed
   * through these references once the activity's fields are gone.
   */
  protected static class InnerUnbinder<T extends ProfileActivity> implements Unbinder {
    /**
     * Non-null until the first unbind, and that null value is what detects a repeated unbind.
     */
    private T target;

    /**
     * One field per view given a click listener in bind, named after the matching activity field.
     */
    View rlHeaderView;

    View rlNameView;

    View rlGenderView;

    View rlBirthdayView;

    View rlBirthplaceView;

    View rlPresentAddressView;

    View rlHaveJobView;

    View rlSalaryView;

    View rlIndustryView;

    View rlEducationView;

    View rlHeightView;

    View rlWeightView;

    View rlMarriageView;

    View rlSexOrientView;

    View rlBindPhoneView;

    View tvBindWechatView;

    /**
     * Only stores the target. The click-bound views are filled in by bind as each row is bound.
     */
    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * final so the double-unbind guard and the clearing of target cannot be bypassed by
     * subclasses, which override unbind(T) instead.
     */
    @Override
    public final void unbind() {
      // A second call, or a call on an unbinder whose target was never set, fails here before any
      // field is touched.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Cleared after the fields are nulled, which arms the guard above for any later call.
      target = null;
    }

    /**
     * Nulls every bound field in binding order. Click-bound views first lose their listener
     * through the stored reference, so no row can call onViewClicked afterwards.
     */
    protected void unbind(T target) {
      target.tvTitle = null;
      target.imgRight = null;
      target.tvRight = null;
      target.imgBack = null;
      target.goBack = null;
      target.divider = null;
      target.rlToolbar = null;
      target.llToolbar = null;
      target.ivHeaderNext = null;
      target.ivUserHead = null;
      // Listeners are removed through the unbinder's own references, not the target's fields,
      // which are being nulled in the same pass.
      rlHeaderView.setOnClickListener(null);
      target.rlHeader = null;
      target.ivNameNext = null;
      target.tvUserName = null;
      rlNameView.setOnClickListener(null);
      target.rlName = null;
      target.tvUserId = null;
      target.ivGenderNext = null;
      target.tvGender = null;
      rlGenderView.setOnClickListener(null);
      target.rlGender = null;
      target.ivBirthdayNext = null;
      target.tvBirthday = null;
      rlBirthdayView.setOnClickListener(null);
      target.rlBirthday = null;
      target.ivBirthplaceNext = null;
      target.tvBirthplace = null;
      rlBirthplaceView.setOnClickListener(null);
      target.rlBirthplace = null;
      target.ivAddressNext = null;
      target.tvPresentAddress = null;
      rlPresentAddressView.setOnClickListener(null);
      target.rlPresentAddress = null;
      target.ivJobNext = null;
      target.tvHaveJob = null;
      rlHaveJobView.setOnClickListener(null);
      target.rlHaveJob = null;
      target.ivSalaryNext = null;
      target.tvSalary = null;
      rlSalaryView.setOnClickListener(null);
      target.rlSalary = null;
      target.ivIndustryNext = null;
      target.tvIndustry = null;
      rlIndustryView.setOnClickListener(null);
      target.rlIndustry = null;
      target.ivEducationNext = null;
      target.tvEducation = null;
      rlEducationView.setOnClickListener(null);
      target.rlEducation = null;
      target.ivHeightNext = null;
      target.tvHeight = null;
      rlHeightView.setOnClickListener(null);
      target.rlHeight = null;
      target.ivWeightNext = null;
      target.tvWeight = null;
      rlWeightView.setOnClickListener(null);
      target.rlWeight = null;
      target.ivMarriageNext = null;
      target.tvMarriage = null;
      rlMarriageView.setOnClickListener(null);
      target.rlMarriage = null;
      target.ivSexNext = null;
      target.tvSexOrient = null;
      rlSexOrientView.setOnClickListener(null);
      target.rlSexOrient = null;
      target.ivNext = null;
      target.tvPhoneNumber = null;
      rlBindPhoneView.setOnClickListener(null);
      target.rlBindPhone = null;
      target.tvWechatName = null;
      tvBindWechatView.setOnClickListener(null);
      target.tvBindWechat = null;
    }
  }
}
