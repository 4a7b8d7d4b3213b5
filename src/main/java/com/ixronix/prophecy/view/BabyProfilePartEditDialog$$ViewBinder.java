/*
 * Fills the @BindView fields of a BabyProfilePartEditDialog from a view source and clears them
 * again on unbind. bind looks up each id, casts the view to the field's declared type and stores
 * it on the target. It then returns an InnerUnbinder that holds the target until unbind nulls the
 * same fields. The ids and fields here must match the annotations on the dialog. Each lookup
 * passes the field name as its description, so a failed lookup can say which field it was for.
 */
package com.ixronix.prophecy.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixronix.prophecy.R;

public class BabyProfilePartEditDialog$$ViewBinder<T extends com.ixronix.prophecy.view.BabyProfilePartEditDialog>
        implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // If any lookup below throws, the fields assigned so far stay set and no unbinder is
        // returned.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView is used for every id, so each view must be present in the source;
        // castView then converts it to the field type, for example iv_close to an ImageView.
        view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose'");
        target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'");
        view = finder.findRequiredView(source, R.id.iv_header, "field 'ivHeader'");
        target.ivHeader = finder.castView(view, R.id.iv_header, "field 'ivHeader'");
        view = finder.findRequiredView(source, R.id.iv_edit, "field 'ivEdit'");
        target.ivEdit = finder.castView(view, R.id.iv_edit, "field 'ivEdit'");
        view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
        target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
        view = finder.findRequiredView(source, R.id.tv_button1, "field 'tvButton1'");
        target.tvButton1 = finder.castView(view, R.id.tv_button1, "field 'tvButton1'");
        view = finder.findRequiredView(source, R.id.tv_gender, "field 'tvGender'");
        target.tvGender = finder.castView(view, R.id.tv_gender, "field 'tvGender'");
        view = finder.findRequiredView(source, R.id.tv_birthday, "field 'tvBirthday'");
        target.tvBirthday = finder.castView(view, R.id.tv_birthday, "field 'tvBirthday'");
        view = finder.findRequiredView(source, R.id.tv_birthplace, "field 'tvBirthplace'");
        target.tvBirthplace = finder.castView(view, R.id.tv_birthplace, "field 'tvBirthplace'");
        view = finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit'");
        target.tvSubmit = finder.castView(view, R.id.tv_submit, "field 'tvSubmit'");
        view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
        target.llContent = finder.castView(view, R.id.ll_content, "field 'llContent'");
        return unbinder;
    }

    /**
     * Protected so a subclass binder can supply its own InnerUnbinder that clears extra fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends com.ixronix.prophecy.view.BabyProfilePartEditDialog> implements Unbinder {
        /**
         * Becomes null after the first unbind and serves as the marker that bindings are gone.
         */
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind call throws rather than doing nothing, because target was nulled the
            // first time.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Sets the same ten fields that bind assigned back to null, so the dialog no longer holds
         * its views.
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
