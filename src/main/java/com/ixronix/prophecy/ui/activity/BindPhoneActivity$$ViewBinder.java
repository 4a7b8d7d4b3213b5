/*
 * Connects BindPhoneActivity's annotated fields to the views in its layout and wires the send-code
 * click. Each id is looked up as a required view and cast to its field's type. The exception is
 * divider, which is stored uncast because its field is a plain View. The send-code view is also
 * kept in the unbinder, so unbind can remove its listener before the fields are cleared. unbind
 * may run only once.
 */
package com.ixronix.prophecy.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixronix.prophecy.R;

public class BindPhoneActivity$$ViewBinder<T extends BindPhoneActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.imgRight = finder.castView(finder.findRequiredView(source, R.id.img_right, "field 'imgRight'"), R.id.img_right, "field 'imgRight'");
        target.tvRight = finder.castView(finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'"), R.id.tv_right, "field 'tvRight'");
        target.imgBack = finder.castView(finder.findRequiredView(source, R.id.img_back, "field 'imgBack'"), R.id.img_back, "field 'imgBack'");
        target.goBack = finder.castView(finder.findRequiredView(source, R.id.go_back, "field 'goBack'"), R.id.go_back, "field 'goBack'");
        target.divider = finder.findRequiredView(source, R.id.divider, "field 'divider'");
        target.rlToolbar = finder.castView(finder.findRequiredView(source, R.id.rl_toolbar, "field 'rlToolbar'"), R.id.rl_toolbar, "field 'rlToolbar'");
        target.llToolbar = finder.castView(finder.findRequiredView(source, R.id.ll_toolbar, "field 'llToolbar'"), R.id.ll_toolbar, "field 'llToolbar'");
        target.etPhoneNumber = finder.castView(finder.findRequiredView(source, R.id.et_phone_number, "field 'etPhoneNumber'"), R.id.et_phone_number, "field 'etPhoneNumber'");
        target.etVerifyCode = finder.castView(finder.findRequiredView(source, R.id.et_verify_code, "field 'etVerifyCode'"), R.id.et_verify_code, "field 'etVerifyCode'");
        View view;
        // One lookup serves both the field and the click binding, so its description names both
        // for the missing-view error.
        view = finder.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onViewClicked'");
        target.tvSendCode = finder.castView(view, R.id.tv_send_code, "field 'tvSendCode'");
        unbinder.view = view;
        // The listener captures target and forwards each click to onViewClicked.
        // DebouncingOnClickListener filters out rapid repeated clicks before that call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked();
            }
        });
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends BindPhoneActivity> implements Unbinder {
        private T target;
        /**
         * Set during bind and read in unbind, so the click listener can be removed from this exact
         * view.
         */
        View view;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // The first call nulls target, so a second unbind throws instead of running the
            // cleanup twice.
            if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            this.target = null;
        }

        protected void unbind(T target) {
            target.tvTitle = null;
            target.imgRight = null;
            target.tvRight = null;
            target.imgBack = null;
            target.goBack = null;
            target.divider = null;
            target.rlToolbar = null;
            target.llToolbar = null;
            target.etPhoneNumber = null;
            target.etVerifyCode = null;
            // The listener is cleared through the stored view before the field is nulled. This way
            // the view no longer holds the anonymous listener, which refers to the target
            // activity.
            view.setOnClickListener(null);
            target.tvSendCode = null;
        }
    }
}
