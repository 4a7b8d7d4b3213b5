/*
 * Butter Knife binder for BugReportDialog. bind looks up each required view by id in the source,
 * casts it and assigns it to the dialog's package-visible field, then returns an unbinder that
 * later nulls those same fields. Binding must happen before onCreate uses the views. A missing
 * view or a view of the wrong type makes findRequiredView or castView fail with a message naming
 * the field.
 */
package com.ixronix.prophecy.view;

import android.support.v7.widget.AppCompatSpinner;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.flyco.roundview.RoundLinearLayout;
import com.ixronix.prophecy.R;

// Generated code from Butter Knife. Do not modify!
public class BugReportDialog$$ViewBinder<T extends BugReportDialog> implements ViewBinder<T> {
  /**
   * Every lookup is paired with a cast to the field's declared type. The description string names
   * the target field, so a layout mismatch points straight at it.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.checkbox, "field 'checkbox'");
    target.checkbox = (CheckBox) finder.castView(view, R.id.checkbox, "field 'checkbox'");
    view = finder.findRequiredView(source, R.id.sp_department, "field 'spDepartment'");
    target.spDepartment = (AppCompatSpinner) finder.castView(view, R.id.sp_department, "field 'spDepartment'");
    view = finder.findRequiredView(source, R.id.sp_person, "field 'spPerson'");
    target.spPerson = (AppCompatSpinner) finder.castView(view, R.id.sp_person, "field 'spPerson'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
    target.etContent = (EditText) finder.castView(view, R.id.et_content, "field 'etContent'");
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit'");
    target.tvSubmit = (TextView) finder.castView(view, R.id.tv_submit, "field 'tvSubmit'");
    view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    target.llContent = (RoundLinearLayout) finder.castView(view, R.id.ll_content, "field 'llContent'");
    view = finder.findRequiredView(source, R.id.root, "field 'root'");
    target.root = (LinearLayout) finder.castView(view, R.id.root, "field 'root'");
    view = finder.findRequiredView(source, R.id.sp_department2, "field 'spDepartment2'");
    target.spDepartment2 = (AppCompatSpinner) finder.castView(view, R.id.sp_department2, "field 'spDepartment2'");
    view = finder.findRequiredView(source, R.id.sp_person2, "field 'spPerson2'");
    target.spPerson2 = (AppCompatSpinner) finder.castView(view, R.id.sp_person2, "field 'spPerson2'");
    view = finder.findRequiredView(source, R.id.checkbox_ui, "field 'checkboxUi'");
    target.checkboxUi = (CheckBox) finder.castView(view, R.id.checkbox_ui, "field 'checkboxUi'");
    view = finder.findRequiredView(source, R.id.checkbox_optimize, "field 'checkboxOptimize'");
    target.checkboxOptimize = (CheckBox) finder.castView(view, R.id.checkbox_optimize, "field 'checkboxOptimize'");
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose'");
    target.ivClose = (ImageView) finder.castView(view, R.id.iv_close, "field 'ivClose'");
    return unbinder;
  }

  /**
   * Hook that lets a subclass supply its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the dialog until unbind. unbind clears the fields and then drops the reference, so a
   * second call throws instead of clearing twice.
   */
  protected static class InnerUnbinder<T extends BugReportDialog> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every field that bind set, so the dialog stops holding references to the layout's
     * views.
     */
    protected void unbind(T target) {
      target.checkbox = null;
      target.spDepartment = null;
      target.spPerson = null;
      target.etContent = null;
      target.tvSubmit = null;
      target.llContent = null;
      target.root = null;
      target.spDepartment2 = null;
      target.spPerson2 = null;
      target.checkboxUi = null;
      target.checkboxOptimize = null;
      target.ivClose = null;
    }
  }
}
