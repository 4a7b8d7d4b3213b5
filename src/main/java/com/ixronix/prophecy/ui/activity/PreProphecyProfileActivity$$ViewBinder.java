/*
 * Connects PreProphecyProfileActivity's annotated fields and click handler to views through
 * ButterKnife's Finder. bind looks up each required id in source, casts it into the matching field
 * of target, and attaches a DebouncingOnClickListener to the five clickable views. That listener
 * forwards to onViewClicked, and bind keeps those five views in the unbinder. The InnerUnbinder it
 * returns later clears those listeners and nulls every bound field. It works once, and a second
 * unbind throws.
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
import com.ixronix.prophecy.view.StatueBarView;

public class PreProphecyProfileActivity$$ViewBinder<T extends com.ixronix.prophecy.ui.activity.PreProphecyProfileActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names the field and the method, and is used in the error ButterKnife
    // raises when the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.iv_female, "field 'ivFemale' and method 'onViewClicked'");
    target.ivFemale = finder.castView(view, R.id.iv_female, "field 'ivFemale'");
    // Kept so that unbind can remove this view's listener later.
    unbinder.view2131231053 = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a quick double tap on submit does not send two updates.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_male, "field 'ivMale' and method 'onViewClicked'");
    target.ivMale = finder.castView(view, R.id.iv_male, "field 'ivMale'");
    unbinder.view2131231102 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = finder.castView(view, R.id.tv_submit, "field 'tvSubmit'");
    unbinder.view2131231911 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are only looked up and cast; the unbinder keeps no reference
    // to them.
    target.ivHeader = finder.castView(finder.findRequiredView(source, R.id.iv_header, "field 'ivHeader'"), R.id.iv_header, "field 'ivHeader'");
    target.llGender = finder.castView(finder.findRequiredView(source, R.id.ll_gender, "field 'llGender'"), R.id.ll_gender, "field 'llGender'");
    target.tvBirthday = finder.castView(finder.findRequiredView(source, R.id.tv_birthday, "field 'tvBirthday'"), R.id.tv_birthday, "field 'tvBirthday'");
    target.ivBirthdayArrow = finder.castView(finder.findRequiredView(source, R.id.iv_birthday_arrow, "field 'ivBirthdayArrow'"), R.id.iv_birthday_arrow, "field 'ivBirthdayArrow'");
    view = finder.findRequiredView(source, R.id.ll_birthday, "field 'llBirthday' and method 'onViewClicked'");
    target.llBirthday = finder.castView(view, R.id.ll_birthday, "field 'llBirthday'");
    unbinder.view2131231231 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBirthplace = finder.castView(finder.findRequiredView(source, R.id.tv_birthplace, "field 'tvBirthplace'"), R.id.tv_birthplace, "field 'tvBirthplace'");
    target.ivBirthplaceArrow = finder.castView(finder.findRequiredView(source, R.id.iv_birthplace_arrow, "field 'ivBirthplaceArrow'"), R.id.iv_birthplace_arrow, "field 'ivBirthplaceArrow'");
    view = finder.findRequiredView(source, R.id.ll_birthplace, "field 'llBirthplace' and method 'onViewClicked'");
    target.llBirthplace = finder.castView(view, R.id.ll_birthplace, "field 'llBirthplace'");
    unbinder.view2131231233 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.statusbarView = finder.castView(finder.findRequiredView(source, R.id.statusbarView, "field 'statusbarView'"), R.id.statusbarView, "field 'statusbarView'");
    return unbinder;
  }

  /**
   * An overridable hook; bind stores the click views in whatever unbinder this returns.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the target and the five views that received listeners, so the listeners can be removed
   * after the target's fields are cleared.
   */
  protected static class InnerUnbinder<T extends com.ixronix.prophecy.ui.activity.PreProphecyProfileActivity> implements Unbinder {
    private T target;

    View view2131231053;

    View view2131231102;

    View view2131231911;

    View view2131231231;

    View view2131231233;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first unbind, so a repeated call fails here instead of
      // touching views that are already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each clickable view loses its listener, so it no longer calls into the activity, and every
     * field is set to null so the activity stops holding its views.
     */
    protected void unbind(T target) {
      view2131231053.setOnClickListener(null);
      target.ivFemale = null;
      view2131231102.setOnClickListener(null);
      target.ivMale = null;
      view2131231911.setOnClickListener(null);
      target.tvSubmit = null;
      target.ivHeader = null;
      target.llGender = null;
      target.tvBirthday = null;
      target.ivBirthdayArrow = null;
      view2131231231.setOnClickListener(null);
      target.llBirthday = null;
      target.tvBirthplace = null;
      target.ivBirthplaceArrow = null;
      view2131231233.setOnClickListener(null);
      target.llBirthplace = null;
      target.statusbarView = null;
    }
  }
}
