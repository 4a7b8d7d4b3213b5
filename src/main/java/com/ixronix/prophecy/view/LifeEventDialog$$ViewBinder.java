/*
 * Binds and clears the seven view fields of a LifeEventDialog. bind resolves each id from source
 * through the Finder, casts the view to its field's type and assigns it to target. It then returns
 * an InnerUnbinder holding target, whose unbind later nulls the same fields and releases target.
 */
package com.ixronix.prophecy.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixronix.prophecy.R;

public class LifeEventDialog$$ViewBinder<T extends LifeEventDialog> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is made through an overridable factory before any lookup, so a subclass can
        // extend the clearing step.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView throws if the layout has no view with this id, and castView throws if
        // the view is not of the field's type. Both use the quoted field name to describe the
        // failure.
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_question_title, "field 'tvQuestionTitle'");
        target.tvQuestionTitle = (TextView) finder.castView(view, R.id.tv_question_title, "field 'tvQuestionTitle'");
        view = finder.findRequiredView(source, R.id.tv_question_content, "field 'tvQuestionContent'");
        target.tvQuestionContent = (TextView) finder.castView(view, R.id.tv_question_content, "field 'tvQuestionContent'");
        view = finder.findRequiredView(source, R.id.tv_button1, "field 'tvButton1'");
        target.tvButton1 = (TextView) finder.castView(view, R.id.tv_button1, "field 'tvButton1'");
        view = finder.findRequiredView(source, R.id.tv_button2, "field 'tvButton2'");
        target.tvButton2 = (TextView) finder.castView(view, R.id.tv_button2, "field 'tvButton2'");
        view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose'");
        target.ivClose = (ImageView) finder.castView(view, R.id.iv_close, "field 'ivClose'");
        view = finder.findRequiredView(source, R.id.tv_button3, "field 'tvButton3'");
        target.tvButton3 = (TextView) finder.castView(view, R.id.tv_button3, "field 'tvButton3'");
        return unbinder;
    }

    /**
     * Hook for subclasses of the dialog that add bound fields of their own.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends LifeEventDialog> implements Unbinder {

        private T target;

        protected InnerUnbinder(T target) {
          this.target = target;
        }

        @Override
        public final void unbind() {
          // Guards against clearing twice: after the first unbind, target is null and any further
          // call throws.
          if (target == null) throw new IllegalStateException("Bindings already cleared.");
          unbind(target);
          target = null;
        }

        /**
         * Clears exactly the fields that bind assigns. Both lists must change together when a
         * bound view is added or removed.
         */
        protected void unbind(T target) {
            target.tvTitle = null;
            target.tvQuestionTitle = null;
            target.tvQuestionContent = null;
            target.tvButton1 = null;
            target.tvButton2 = null;
            target.ivClose = null;
            target.tvButton3 = null;
        }
    }
}
