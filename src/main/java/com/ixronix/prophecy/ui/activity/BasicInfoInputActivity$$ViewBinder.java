/*
 * Connects BasicInfoInputActivity's annotated view fields to the views in its layout, and clears
 * them again. bind looks up each id as a required view, casts it to the field's type, stores it on
 * the target and returns an unbinder that holds the target. unbind sets the same five fields back
 * to null and may be called only once.
 */
package com.ixronix.prophecy.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixronix.prophecy.R;

public class BasicInfoInputActivity$$ViewBinder<T extends BasicInfoInputActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        target.ivHeader = finder.castView(finder.findRequiredView(source, R.id.iv_header, "field 'ivHeader'"), R.id.iv_header, "field 'ivHeader'");
        target.tvName = finder.castView(finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
        target.tvGender = finder.castView(finder.findRequiredView(source, R.id.tv_gender, "field 'tvGender'"), R.id.tv_gender, "field 'tvGender'");
        target.llGender = finder.castView(finder.findRequiredView(source, R.id.ll_gender, "field 'llGender'"), R.id.ll_gender, "field 'llGender'");
        target.tvBirthInfo = finder.castView(finder.findRequiredView(source, R.id.tv_birth_info, "field 'tvBirthInfo'"), R.id.tv_birth_info, "field 'tvBirthInfo'");
        return unbinder;
    }

    /**
     * Because it is protected, a subclass can override this to return its own InnerUnbinder
     * subclass.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends BasicInfoInputActivity> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // The first call nulls target, so a second unbind throws instead of clearing the
            // fields again.
            if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            this.target = null;
        }

        /**
         * The fields are cleared in the same set that bind assigned, so the activity keeps no
         * references to views after unbinding.
         */
        protected void unbind(T target) {
            target.ivHeader = null;
            target.tvName = null;
            target.tvGender = null;
            target.llGender = null;
            target.tvBirthInfo = null;
        }
    }
}
