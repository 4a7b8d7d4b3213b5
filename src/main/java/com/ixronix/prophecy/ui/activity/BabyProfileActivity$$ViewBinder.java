/*
 * Connects BabyProfileActivity's annotated fields and click handler to the inflated layout. bind
 * looks up each required view by id, casts it and stores it in the activity. For the five
 * clickable views it also installs a DebouncingOnClickListener that forwards to onViewClicked.
 * Those five views are recorded in InnerUnbinder so that unbind can remove their listeners and
 * null every bound field.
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

public class BabyProfileActivity$$ViewBinder<T extends BabyProfileActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first so that each clickable view can be recorded on it as soon as it is bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names both the field and the method, so a missing view is reported
    // along with every binding that depends on it.
    view = finder.findRequiredView(source, R.id.iv_female, "field 'ivFemale' and method 'onViewClicked'");
    target.ivFemale = finder.castView(view, R.id.iv_female, "field 'ivFemale'");
    unbinder.ivFemaleView = view;
    // Every clickable view forwards to the same onViewClicked, which tells them apart by the view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_male, "field 'ivMale' and method 'onViewClicked'");
    target.ivMale = finder.castView(view, R.id.iv_male, "field 'ivMale'");
    unbinder.ivMaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = finder.castView(view, R.id.tv_submit, "field 'tvSubmit'");
    unbinder.tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are only assigned, and they are not recorded on the unbinder.
    view = finder.findRequiredView(source, R.id.iv_header, "field 'ivHeader'");
    target.ivHeader = finder.castView(view, R.id.iv_header, "field 'ivHeader'");
    view = finder.findRequiredView(source, R.id.ll_gender, "field 'llGender'");
    target.llGender = finder.castView(view, R.id.ll_gender, "field 'llGender'");
    view = finder.findRequiredView(source, R.id.tv_birthday, "field 'tvBirthday'");
    target.tvBirthday = finder.castView(view, R.id.tv_birthday, "field 'tvBirthday'");
    view = finder.findRequiredView(source, R.id.iv_birthday_arrow, "field 'ivBirthdayArrow'");
    target.ivBirthdayArrow = finder.castView(view, R.id.iv_birthday_arrow, "field 'ivBirthdayArrow'");
    view = finder.findRequiredView(source, R.id.ll_birthday, "field 'llBirthday' and method 'onViewClicked'");
    target.llBirthday = finder.castView(view, R.id.ll_birthday, "field 'llBirthday'");
    unbinder.llBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_birthplace, "field 'tvBirthplace'");
    target.tvBirthplace = finder.castView(view, R.id.tv_birthplace, "field 'tvBirthplace'");
    view = finder.findRequiredView(source, R.id.iv_birthplace_arrow, "field 'ivBirthplaceArrow'");
    target.ivBirthplaceArrow = finder.castView(view, R.id.iv_birthplace_arrow, "field 'ivBirthplaceArrow'");
    view = finder.findRequiredView(source, R.id.ll_birthplace, "field 'llBirthplace' and method 'onViewClicked'");
    target.llBirthplace = finder.castView(view, R.id.ll_birthplace, "field 'llBirthplace'");
    unbinder.llBirthplaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.statusbarView, "field 'statusbarView'");
    target.statusbarView = finder.castView(view, R.id.statusbarView, "field 'statusbarView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target and the views that have listeners until unbind; clearing target marks the
   * bindings as released.
   */
  protected static class InnerUnbinder<T extends BabyProfileActivity> implements Unbinder {
    private T target;

    View ivFemaleView;

    View ivMaleView;

    View tvSubmitView;

    View llBirthdayView;

    View llBirthplaceView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws, because target was set to null by the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed through the stored view references, because the target's matching
     * fields are nulled in the same pass.
     */
    protected void unbind(T target) {
      ivFemaleView.setOnClickListener(null);
      target.ivFemale = null;
      ivMaleView.setOnClickListener(null);
      target.ivMale = null;
      tvSubmitView.setOnClickListener(null);
      target.tvSubmit = null;
      target.ivHeader = null;
      target.llGender = null;
      target.tvBirthday = null;
      target.ivBirthdayArrow = null;
      llBirthdayView.setOnClickListener(null);
      target.llBirthday = null;
      target.tvBirthplace = null;
      target.ivBirthplaceArrow = null;
      llBirthplaceView.setOnClickListener(null);
      target.llBirthplace = null;
      target.statusbarView = null;
    }
  }
}
