/*
 * Fills the twelve view fields of TaskActivity.CustomViewHolder from a row view and clears them
 * again. bind resolves each id, casts it to the declared field type and assigns it in turn. The
 * returned InnerUnbinder keeps the holder until unbind nulls every field and drops its reference.
 * The holder's constructor reaches this code through ButterKnife.bind, so it runs for every row of
 * both lists.
 */
package com.ixronix.prophecy.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.flyco.roundview.RoundFrameLayout;
import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundTextView;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.view.PotraTextView;

public class TaskActivity$CustomViewHolder$$ViewBinder<T extends TaskActivity.CustomViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder unbinder = createUnbinder(target);
        View view;
        // Every id is required: a row layout missing any of them makes binding throw, and since
        // both adapters share this holder, both lists would fail.
        view = finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'");
        target.tvNumber = finder.castView(view, R.id.tv_number, "field 'tvNumber'");
        view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
        target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
        view = finder.findRequiredView(source, R.id.tv_goto, "field 'tvGoto'");
        target.tvGoto = finder.castView(view, R.id.tv_goto, "field 'tvGoto'");
        view = finder.findRequiredView(source, R.id.iv_done, "field 'ivDone'");
        target.ivDone = finder.castView(view, R.id.iv_done, "field 'ivDone'");
        view = finder.findRequiredView(source, R.id.fl_content, "field 'flContent'");
        target.flContent = finder.castView(view, R.id.fl_content, "field 'flContent'");
        view = finder.findRequiredView(source, R.id.tv_tips, "field 'tvTips'");
        target.tvTips = finder.castView(view, R.id.tv_tips, "field 'tvTips'");
        view = finder.findRequiredView(source, R.id.fl_progress, "field 'flProgress'");
        target.flProgress = finder.castView(view, R.id.fl_progress, "field 'flProgress'");
        view = finder.findRequiredView(source, R.id.fl_total, "field 'flTotal'");
        target.flTotal = finder.castView(view, R.id.fl_total, "field 'flTotal'");
        view = finder.findRequiredView(source, R.id.tv_process, "field 'tvProcess'");
        target.tvProcess = finder.castView(view, R.id.tv_process, "field 'tvProcess'");
        view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
        target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
        view = finder.findRequiredView(source, R.id.fl_progress2, "field 'flProgress2'");
        target.flProgress2 = finder.castView(view, R.id.fl_progress2, "field 'flProgress2'");
        view = finder.findRequiredView(source, R.id.view, "field 'view'");
        // No cast is needed here because the field is declared as a plain View.
        target.view = view;
        return unbinder;
    }

    /**
     * Protected so a subclass binder can return its own unbinder for extra fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }

    protected static class InnerUnbinder<T extends TaskActivity.CustomViewHolder> implements Unbinder {
      private T target;

      protected InnerUnbinder(T target) {
        this.target = target;
      }

      @Override
      public final void unbind() {
        // Guards against unbinding twice; target is nulled after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        unbind(target);
        this.target = null;
      }

      /**
       * Nulls the fields in the same order they were bound, so the holder no longer refers to any
       * of the row's views.
       */
      protected void unbind(T target) {
        target.tvNumber = null;
        target.tvContent = null;
        target.tvGoto = null;
        target.ivDone = null;
        target.flContent = null;
        target.tvTips = null;
        target.flProgress = null;
        target.flTotal = null;
        target.tvProcess = null;
        target.tvStatus = null;
        target.flProgress2 = null;
        target.view = null;
      }
    }
}
