/*
 * Binds and unbinds the view fields of BabyAnalyseLoadingActivity. bind looks up each required
 * view by its resource id in the given source, casts it to the field's declared type, and stores
 * it on the target. It returns an unbinder that holds the target until unbind clears those same
 * fields. The two lists of fields must stay matched to the annotated fields of the activity.
 */
package com.ixronix.prophecy.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixronix.prophecy.R;
import com.ixronix.prophecy.view.StatueBarView;

public class BabyAnalyseLoadingActivity$$ViewBinder<T extends BabyAnalyseLoadingActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        InnerUnbinder unbinder = createUnbinder(target);
        // Each lookup is a required one, so a layout without the id fails at bind time instead of
        // leaving the field null. The string names the field for that failure message.
        target.statusbarView = (StatueBarView) finder.castView(finder.findRequiredView(source, R.id.statusbarView, "field 'statusbarView'"), R.id.statusbarView, "field 'statusbarView'");
        target.tvTitle = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.imgRight = (ImageView) finder.castView(finder.findRequiredView(source, R.id.img_right, "field 'imgRight'"), R.id.img_right, "field 'imgRight'");
        target.tvRight = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'"), R.id.tv_right, "field 'tvRight'");
        target.imgBack = (ImageView) finder.castView(finder.findRequiredView(source, R.id.img_back, "field 'imgBack'"), R.id.img_back, "field 'imgBack'");
        target.goBack = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.go_back, "field 'goBack'"), R.id.go_back, "field 'goBack'");
        // No cast is done here because the divider field is declared as plain View.
        target.divider = (View) finder.findRequiredView(source, R.id.divider, "field 'divider'");
        target.rlToolbar = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.rl_toolbar, "field 'rlToolbar'"), R.id.rl_toolbar, "field 'rlToolbar'");
        target.llToolbar = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.ll_toolbar, "field 'llToolbar'"), R.id.ll_toolbar, "field 'llToolbar'");
        target.recyclerview = (RecyclerView) finder.castView(finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'"), R.id.recyclerview, "field 'recyclerview'");
        target.tvProcess = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_process, "field 'tvProcess'"), R.id.tv_process, "field 'tvProcess'");
        target.tvAllProgress = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_all_progress, "field 'tvAllProgress'"), R.id.tv_all_progress, "field 'tvAllProgress'");
        return unbinder;
    }

    /**
     * Kept separate from bind so that a subclass can supply its own unbinder for a subclass
     * target.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }

    protected static class InnerUnbinder<T extends BabyAnalyseLoadingActivity> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * Final, so each unbinder clears its target exactly once. A second call finds target
         * already null and throws IllegalStateException instead of clearing again.
         */
        @Override
        public final void unbind() {
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.unbind(target);
                // Dropping the reference after clearing lets the activity be collected while this
                // unbinder is still referenced, and it marks the unbinder as used.
                this.target = null;
            }
        }

        /**
         * Nulls every field that bind assigned, in the same order, so that no view references
         * outlive the layout.
         */
        protected void unbind(T target) {
            target.statusbarView = null;
            target.tvTitle = null;
            target.imgRight = null;
            target.tvRight = null;
            target.imgBack = null;
            target.goBack = null;
            target.divider = null;
            target.rlToolbar = null;
            target.llToolbar = null;
            target.recyclerview = null;
            target.tvProcess = null;
            target.tvAllProgress = null;
        }
    }
}
