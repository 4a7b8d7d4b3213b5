/*
 * ButterKnife binder that looks up the invite button in the inflated view and stores it in the
 * activity's tvInvite field, returning an unbinder that clears that field again. bind must run
 * before initView touches tvInvite.
 */
package com.ixronix.prophecy.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.flyco.roundview.RoundTextView;
import com.ixronix.prophecy.R;

public class PersonSelectActivity$$ViewBinder<T extends com.ixronix.prophecy.ui.activity.PersonSelectActivity>
        implements ViewBinder<T> {
    @Override public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // A required lookup: the description string names the field in the error raised when the
        // view is absent.
        view = finder.findRequiredView(source, R.id.tv_invite, "field 'tvInvite'");
        target.tvInvite = (RoundTextView) finder.castView(view, R.id.tv_invite, "field 'tvInvite'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends com.ixronix.prophecy.ui.activity.PersonSelectActivity> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override public final void unbind() {
            // A second unbind call fails instead of silently doing nothing, because target is
            // nulled after the first.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Clears the same field that bind set; subclasses created through createUnbinder can
         * extend this.
         */
        protected void unbind(T target) {
            target.tvInvite = null;
        }
    }
}
