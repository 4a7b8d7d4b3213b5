/*
 * Binds the view fields of a LevelPrivilegeDialog and clears them again. bind looks up each of the
 * eight ids in source through the Finder, casts each view to its field's type and stores it on
 * target. It then returns an Unbinder that keeps target. Calling unbind on that object nulls all
 * eight fields and drops the reference, so the dialog no longer holds the views.
 */
package com.ixronix.prophecy.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.flyco.roundview.RoundFrameLayout;
import com.ixronix.prophecy.R;

public class LevelPrivilegeDialog$$ViewBinder<T extends LevelPrivilegeDialog> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is created before any lookup, through an overridable factory, so a subclass
        // can supply its own clearing logic.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView throws when no view with this id exists rather than returning null. The
        // quoted field name is the text used to describe that failure.
        view = finder.findRequiredView(source, R.id.iv_top_banner, "field 'ivTopBanner'");
        // castView checks the found view against the field's type, again naming the field in its
        // error.
        target.ivTopBanner = (ImageView) finder.castView(view, R.id.iv_top_banner, "field 'ivTopBanner'");
        view = finder.findRequiredView(source, R.id.iv_privilege, "field 'ivPrivilege'");
        target.ivPrivilege = (ImageView) finder.castView(view, R.id.iv_privilege, "field 'ivPrivilege'");
        view = finder.findRequiredView(source, R.id.iv_privilege_desc, "field 'ivPrivilegeDesc'");
        target.ivPrivilegeDesc = (ImageView) finder.castView(view, R.id.iv_privilege_desc, "field 'ivPrivilegeDesc'");
        view = finder.findRequiredView(source, R.id.iv_done, "field 'ivDone'");
        target.ivDone = (ImageView) finder.castView(view, R.id.iv_done, "field 'ivDone'");
        view = finder.findRequiredView(source, R.id.fl_privilege, "field 'flPrivilege'");
        target.flPrivilege = (RoundFrameLayout) finder.castView(view, R.id.fl_privilege, "field 'flPrivilege'");
        view = finder.findRequiredView(source, R.id.iv_privilege2, "field 'ivPrivilege2'");
        target.ivPrivilege2 = (ImageView) finder.castView(view, R.id.iv_privilege2, "field 'ivPrivilege2'");
        view = finder.findRequiredView(source, R.id.iv_gift, "field 'ivGift'");
        target.ivGift = (ImageView) finder.castView(view, R.id.iv_gift, "field 'ivGift'");
        view = finder.findRequiredView(source, R.id.ll_privilege, "field 'llPrivilege'");
        target.llPrivilege = (LinearLayout) finder.castView(view, R.id.ll_privilege, "field 'llPrivilege'");
        return unbinder;
    }

    /**
     * Hook for subclasses that need an InnerUnbinder clearing extra fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends LevelPrivilegeDialog> implements Unbinder {

        private T target;

        protected InnerUnbinder(T target) {
          this.target = target;
        }

        @Override
        public final void unbind() {
          // A second unbind call finds target already null and throws, so each binding can be
          // cleared only once.
          if (target == null) throw new IllegalStateException("Bindings already cleared.");
          unbind(target);
          // Releasing target after the fields are cleared is what makes the guard above trip on
          // reuse.
          target = null;
        }

        /**
         * Must null exactly the fields assigned in bind. A field added to one list has to be added
         * to the other.
         */
        protected void unbind(T target) {
            target.ivTopBanner = null;
            target.ivPrivilege = null;
            target.ivPrivilegeDesc = null;
            target.ivDone = null;
            target.flPrivilege = null;
            target.ivPrivilege2 = null;
            target.ivGift = null;
            target.llPrivilege = null;
        }
    }
}
