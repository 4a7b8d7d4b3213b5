/*
 * Connects the views in MainActivity's layout to its annotated fields and later releases them.
 * bind looks up each required id in the source, casts the view to the field's declared type and
 * assigns it, then returns an unbinder. Calling that unbinder once sets every field back to null;
 * calling it a second time throws.
 */
package com.ixronix.prophecy.ui.activity;

import android.support.v4.widget.DrawerLayout;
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
import com.flyco.roundview.RoundLinearLayout;
import com.flyco.tablayout.CommonTabLayout;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.ui.custom.CustomViewPager;
import com.ixronix.prophecy.view.PotraTextView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Generic over MainActivity and its subclasses, so the same binder can fill these inherited fields
 * on any of them.
 */
public class MainActivity$$ViewBinder<T extends MainActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView throws when an id is missing, naming the field in its message, and castView
    // throws when the view is not of the field's type. A layout change that drops or retypes one
    // of these ids therefore fails when bind runs, not later when the field is used.
    target.viewpager = finder.castView(finder.<View>findRequiredView(source, R.id.viewpager, "field 'viewpager'"), R.id.viewpager, "field 'viewpager'");
    target.tablayout = finder.castView(finder.<View>findRequiredView(source, R.id.tablayout, "field 'tablayout'"), R.id.tablayout, "field 'tablayout'");
    target.drawerLayout = finder.castView(finder.<View>findRequiredView(source, R.id.drawerLayout, "field 'drawerLayout'"), R.id.drawerLayout, "field 'drawerLayout'");
    target.flContainer = finder.castView(finder.<View>findRequiredView(source, R.id.fl_container, "field 'flContainer'"), R.id.fl_container, "field 'flContainer'");
    target.ivUserHead = finder.castView(finder.<View>findRequiredView(source, R.id.iv_user_head, "field 'ivUserHead'"), R.id.iv_user_head, "field 'ivUserHead'");
    target.tvUserName = finder.castView(finder.<View>findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'"), R.id.tv_user_name, "field 'tvUserName'");
    target.tvLevel = finder.castView(finder.<View>findRequiredView(source, R.id.tv_level, "field 'tvLevel'"), R.id.tv_level, "field 'tvLevel'");
    target.tvAge = finder.castView(finder.<View>findRequiredView(source, R.id.tv_age, "field 'tvAge'"), R.id.tv_age, "field 'tvAge'");
    target.tvGender = finder.castView(finder.<View>findRequiredView(source, R.id.tv_gender, "field 'tvGender'"), R.id.tv_gender, "field 'tvGender'");
    target.tvMarriage = finder.castView(finder.<View>findRequiredView(source, R.id.tv_marriage, "field 'tvMarriage'"), R.id.tv_marriage, "field 'tvMarriage'");
    target.tvOther = finder.castView(finder.<View>findRequiredView(source, R.id.tv_other, "field 'tvOther'"), R.id.tv_other, "field 'tvOther'");
    target.tvWallet = finder.castView(finder.<View>findRequiredView(source, R.id.tv_wallet, "field 'tvWallet'"), R.id.tv_wallet, "field 'tvWallet'");
    target.llWallet = finder.castView(finder.<View>findRequiredView(source, R.id.ll_wallet, "field 'llWallet'"), R.id.ll_wallet, "field 'llWallet'");
    target.tvScore = finder.castView(finder.<View>findRequiredView(source, R.id.tv_score, "field 'tvScore'"), R.id.tv_score, "field 'tvScore'");
    target.llCredit = finder.castView(finder.<View>findRequiredView(source, R.id.ll_credit, "field 'llCredit'"), R.id.ll_credit, "field 'llCredit'");
    target.tvRecordTitle = finder.castView(finder.<View>findRequiredView(source, R.id.tv_record_title, "field 'tvRecordTitle'"), R.id.tv_record_title, "field 'tvRecordTitle'");
    target.tvRecordNew = finder.castView(finder.<View>findRequiredView(source, R.id.tv_record_new, "field 'tvRecordNew'"), R.id.tv_record_new, "field 'tvRecordNew'");
    target.tvRecord = finder.castView(finder.<View>findRequiredView(source, R.id.tv_record, "field 'tvRecord'"), R.id.tv_record, "field 'tvRecord'");
    target.llRecord = finder.castView(finder.<View>findRequiredView(source, R.id.ll_record, "field 'llRecord'"), R.id.ll_record, "field 'llRecord'");
    target.tvMonthPrice = finder.castView(finder.<View>findRequiredView(source, R.id.tv_month_price, "field 'tvMonthPrice'"), R.id.tv_month_price, "field 'tvMonthPrice'");
    target.tvMonthStatus = finder.castView(finder.<View>findRequiredView(source, R.id.tv_month_status, "field 'tvMonthStatus'"), R.id.tv_month_status, "field 'tvMonthStatus'");
    target.tvMonthDesc = finder.castView(finder.<View>findRequiredView(source, R.id.tv_month_desc, "field 'tvMonthDesc'"), R.id.tv_month_desc, "field 'tvMonthDesc'");
    target.tvYearPrice = finder.castView(finder.<View>findRequiredView(source, R.id.tv_year_price, "field 'tvYearPrice'"), R.id.tv_year_price, "field 'tvYearPrice'");
    target.tvYearStatus = finder.castView(finder.<View>findRequiredView(source, R.id.tv_year_status, "field 'tvYearStatus'"), R.id.tv_year_status, "field 'tvYearStatus'");
    target.tvYearDesc = finder.castView(finder.<View>findRequiredView(source, R.id.tv_year_desc, "field 'tvYearDesc'"), R.id.tv_year_desc, "field 'tvYearDesc'");
    target.rlAbout = finder.castView(finder.<View>findRequiredView(source, R.id.rl_about, "field 'rlAbout'"), R.id.rl_about, "field 'rlAbout'");
    target.rlCustomerService = finder.castView(finder.<View>findRequiredView(source, R.id.rl_customer_service, "field 'rlCustomerService'"), R.id.rl_customer_service, "field 'rlCustomerService'");
    target.rlFeedback = finder.castView(finder.<View>findRequiredView(source, R.id.rl_feedback, "field 'rlFeedback'"), R.id.rl_feedback, "field 'rlFeedback'");
    target.rlUserAgreement = finder.castView(finder.<View>findRequiredView(source, R.id.rl_user_agreement, "field 'rlUserAgreement'"), R.id.rl_user_agreement, "field 'rlUserAgreement'");
    target.llMonthVip = finder.castView(finder.<View>findRequiredView(source, R.id.ll_month_vip, "field 'llMonthVip'"), R.id.ll_month_vip, "field 'llMonthVip'");
    target.llYearVip = finder.castView(finder.<View>findRequiredView(source, R.id.ll_year_vip, "field 'llYearVip'"), R.id.ll_year_vip, "field 'llYearVip'");
    target.ivWallet = finder.castView(finder.<View>findRequiredView(source, R.id.iv_wallet, "field 'ivWallet'"), R.id.iv_wallet, "field 'ivWallet'");
    target.flPoint = finder.castView(finder.<View>findRequiredView(source, R.id.fl_point, "field 'flPoint'"), R.id.fl_point, "field 'flPoint'");
    // The caller uses this object to release the bindings once the views are no longer needed.
    return unbinder;
  }

  /**
   * A protected hook, so a binder for a subclass can return an unbinder that also clears that
   * subclass's own fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the target until unbind runs, so the fields are cleared exactly once.
   */
  protected static class InnerUnbinder<T extends MainActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws IllegalStateException instead of clearing fields that are already
      // null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference keeps the unbinder from holding the activity alive and marks the
      // bindings as cleared.
      target = null;
    }

    /**
     * Clears every field that bind assigns, so a new binding must be added to both methods; a
     * subclass unbinder can override this and call super.
     */
    protected void unbind(T target) {
      target.viewpager = null;
      target.tablayout = null;
      target.drawerLayout = null;
      target.flContainer = null;
      target.ivUserHead = null;
      target.tvUserName = null;
      target.tvLevel = null;
      target.tvAge = null;
      target.tvGender = null;
      target.tvMarriage = null;
      target.tvOther = null;
      target.tvWallet = null;
      target.llWallet = null;
      target.tvScore = null;
      target.llCredit = null;
      target.tvRecordTitle = null;
      target.tvRecordNew = null;
      target.tvRecord = null;
      target.llRecord = null;
      target.tvMonthPrice = null;
      target.tvMonthStatus = null;
      target.tvMonthDesc = null;
      target.tvYearPrice = null;
      target.tvYearStatus = null;
      target.tvYearDesc = null;
      target.rlAbout = null;
      target.rlCustomerService = null;
      target.rlFeedback = null;
      target.rlUserAgreement = null;
      target.llMonthVip = null;
      target.llYearVip = null;
      target.ivWallet = null;
      target.flPoint = null;
    }
  }
}
