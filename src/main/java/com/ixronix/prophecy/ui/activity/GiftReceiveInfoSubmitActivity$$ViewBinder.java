/*
 * Connects the activity's view fields to the layout and clears them again. bind looks up each id
 * in the inflated source, checks the view's type and assigns it to the matching field on the
 * target. It returns an InnerUnbinder that holds that target. Unbinding nulls every field and
 * drops the target, after which the views can no longer be reached through the activity. Each
 * @BindView field in the activity has one lookup here and one null assignment in the unbinder, so
 * adding or renaming a field means editing both places.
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

import com.flyco.roundview.RoundFrameLayout;
import com.flyco.roundview.RoundTextView;
import com.ixronix.prophecy.R;

public class GiftReceiveInfoSubmitActivity$$ViewBinder<T extends GiftReceiveInfoSubmitActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // One local is reused for every lookup; only the target field and id change from pair to pair.
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.<ImageView>castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.iv_title, "field 'ivTitle'");
    target.ivTitle = finder.<ImageView>castView(view, R.id.iv_title, "field 'ivTitle'");
    view = finder.findRequiredView(source, R.id.tv_title1, "field 'tvTitle1'");
    target.tvTitle1 = finder.<TextView>castView(view, R.id.tv_title1, "field 'tvTitle1'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.<TextView>castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tv_goto, "field 'tvGoto'");
    target.tvGoto = finder.<RoundTextView>castView(view, R.id.tv_goto, "field 'tvGoto'");
    view = finder.findRequiredView(source, R.id.fl_content, "field 'flContent'");
    target.flContent = finder.<RoundFrameLayout>castView(view, R.id.fl_content, "field 'flContent'");
    view = finder.findRequiredView(source, R.id.tv_tips, "field 'tvTips'");
    target.tvTips = finder.<RoundTextView>castView(view, R.id.tv_tips, "field 'tvTips'");
    view = finder.findRequiredView(source, R.id.fl_progress, "field 'flProgress'");
    target.flProgress = finder.<RoundFrameLayout>castView(view, R.id.fl_progress, "field 'flProgress'");
    view = finder.findRequiredView(source, R.id.tv_status1, "field 'tvStatus1'");
    target.tvStatus1 = finder.<TextView>castView(view, R.id.tv_status1, "field 'tvStatus1'");
    view = finder.findRequiredView(source, R.id.tv_status2, "field 'tvStatus2'");
    target.tvStatus2 = finder.<TextView>castView(view, R.id.tv_status2, "field 'tvStatus2'");
    view = finder.findRequiredView(source, R.id.tv_status3, "field 'tvStatus3'");
    target.tvStatus3 = finder.<TextView>castView(view, R.id.tv_status3, "field 'tvStatus3'");
    view = finder.findRequiredView(source, R.id.iv_name_next, "field 'ivNameNext'");
    target.ivNameNext = finder.<ImageView>castView(view, R.id.iv_name_next, "field 'ivNameNext'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
    target.tvUserName = finder.<TextView>castView(view, R.id.tv_user_name, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.rl_name, "field 'rlName'");
    target.rlName = finder.<RelativeLayout>castView(view, R.id.rl_name, "field 'rlName'");
    view = finder.findRequiredView(source, R.id.iv_phone_next, "field 'ivPhoneNext'");
    target.ivPhoneNext = finder.<ImageView>castView(view, R.id.iv_phone_next, "field 'ivPhoneNext'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.<TextView>castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.rl_phone, "field 'rlPhone'");
    target.rlPhone = finder.<RelativeLayout>castView(view, R.id.rl_phone, "field 'rlPhone'");
    view = finder.findRequiredView(source, R.id.iv_city_next, "field 'ivCityNext'");
    target.ivCityNext = finder.<ImageView>castView(view, R.id.iv_city_next, "field 'ivCityNext'");
    view = finder.findRequiredView(source, R.id.tv_city_name, "field 'tvCityName'");
    target.tvCityName = finder.<TextView>castView(view, R.id.tv_city_name, "field 'tvCityName'");
    view = finder.findRequiredView(source, R.id.rl_city, "field 'rlCity'");
    target.rlCity = finder.<RelativeLayout>castView(view, R.id.rl_city, "field 'rlCity'");
    view = finder.findRequiredView(source, R.id.iv_address_next, "field 'ivAddressNext'");
    target.ivAddressNext = finder.<ImageView>castView(view, R.id.iv_address_next, "field 'ivAddressNext'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.<TextView>castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.rl_address, "field 'rlAddress'");
    target.rlAddress = finder.<RelativeLayout>castView(view, R.id.rl_address, "field 'rlAddress'");
    view = finder.findRequiredView(source, R.id.tv_tips2, "field 'tvTips2'");
    target.tvTips2 = finder.<RoundTextView>castView(view, R.id.tv_tips2, "field 'tvTips2'");
    view = finder.findRequiredView(source, R.id.ll_basic_info, "field 'llBasicInfo'");
    target.llBasicInfo = finder.<LinearLayout>castView(view, R.id.ll_basic_info, "field 'llBasicInfo'");
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit'");
    target.tvSubmit = finder.<TextView>castView(view, R.id.tv_submit, "field 'tvSubmit'");
    // flProgress2 is declared as a plain View, so no cast is needed and the layout may use any
    // view class for that id.
    view = finder.findRequiredView(source, R.id.fl_progress2, "field 'flProgress2'");
    target.flProgress2 = view;
    return unbinder;
  }

  /**
   * Kept as a separate method so a subclass can supply its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends GiftReceiveInfoSubmitActivity> implements Unbinder {
    /**
     * Held until unbind; it is nulled afterwards so that a second call can be detected.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws IllegalStateException instead of clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the same fields that bind assigned. Any later handler that touches one of these views
     * will hit a NullPointerException.
     */
    protected void unbind(T target) {
      target.ivBack = null;
      target.ivTitle = null;
      target.tvTitle1 = null;
      target.tvContent = null;
      target.tvGoto = null;
      target.flContent = null;
      target.tvTips = null;
      target.flProgress = null;
      target.tvStatus1 = null;
      target.tvStatus2 = null;
      target.tvStatus3 = null;
      target.ivNameNext = null;
      target.tvUserName = null;
      target.rlName = null;
      target.ivPhoneNext = null;
      target.tvPhone = null;
      target.rlPhone = null;
      target.ivCityNext = null;
      target.tvCityName = null;
      target.rlCity = null;
      target.ivAddressNext = null;
      target.tvAddress = null;
      target.rlAddress = null;
      target.tvTips2 = null;
      target.llBasicInfo = null;
      target.tvSubmit = null;
      target.flProgress2 = null;
    }
  }
}
