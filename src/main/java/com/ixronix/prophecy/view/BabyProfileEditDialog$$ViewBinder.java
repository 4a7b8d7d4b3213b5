/*
 * Fills and clears the view fields of BabyProfileEditDialog. bind looks up each of the ten views
 * by id in source and assigns it to the matching field. It then returns an unbinder that keeps the
 * dialog and later sets those same fields back to null. Assignments here and null-outs below cover
 * the same fields, so a newly bound view needs an entry in both places.
 */
package com.ixronix.prophecy.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundRelativeLayout;
import com.flyco.roundview.RoundTextView;
import com.ixronix.prophecy.R;

public class BabyProfileEditDialog$$ViewBinder<T extends BabyProfileEditDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first, but if any lookup below throws, bind never returns it.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails when the id is missing from source, and castView fails when the view
    // is not of the field's type; both error messages name the field.
    target.ivClose = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_close, "field 'ivClose'"), R.id.iv_close, "field 'ivClose'");
    target.ivHeader = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_header, "field 'ivHeader'"), R.id.iv_header, "field 'ivHeader'");
    target.ivEdit = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_edit, "field 'ivEdit'"), R.id.iv_edit, "field 'ivEdit'");
    target.etName = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_name, "field 'etName'"), R.id.et_name, "field 'etName'");
    target.tvButton1 = (RoundRelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.tv_button1, "field 'tvButton1'"), R.id.tv_button1, "field 'tvButton1'");
    target.tvGender = (RoundTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_gender, "field 'tvGender'"), R.id.tv_gender, "field 'tvGender'");
    target.tvBirthday = (RoundTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_birthday, "field 'tvBirthday'"), R.id.tv_birthday, "field 'tvBirthday'");
    target.tvBirthplace = (RoundTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_birthplace, "field 'tvBirthplace'"), R.id.tv_birthplace, "field 'tvBirthplace'");
    target.tvSubmit = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit'"), R.id.tv_submit, "field 'tvSubmit'");
    target.llContent = (RoundLinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_content, "field 'llContent'"), R.id.ll_content, "field 'llContent'");
    return unbinder;
  }

  /**
   * Protected so that a subclass binder can supply its own unbinder, for example one that clears
   * extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends BabyProfileEditDialog> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws IllegalStateException. Clearing target afterwards means the
      // unbinder no longer holds a reference to the dialog.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Protected so that a subclass can extend the clearing and call this for the fields listed
     * here.
     */
    protected void unbind(T target) {
      target.ivClose = null;
      target.ivHeader = null;
      target.ivEdit = null;
      target.etName = null;
      target.tvButton1 = null;
      target.tvGender = null;
      target.tvBirthday = null;
      target.tvBirthplace = null;
      target.tvSubmit = null;
      target.llContent = null;
    }
  }
}
