/*
 * Fills the @BindView fields of LifePlanShareView from its inflated layout and clears them again
 * on unbind. bind looks up each required id in the source view, checks its type and assigns the
 * matching field, then returns an InnerUnbinder that holds the target until unbind sets every
 * bound field back to null.
 */
package com.ixronix.prophecy.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixronix.prophecy.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class LifePlanShareView$$ViewBinder<T extends com.ixronix.prophecy.view.LifePlanShareView> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is created before any lookup and keeps a reference to target until unbind
        // is called.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        // findRequiredView fails, naming the field in its message, when the id is missing from the
        // layout; castView then checks that the view has the field's type.
        target.ivBackground = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_background, "field 'ivBackground'"), R.id.iv_background, "field 'ivBackground'");
        target.ivLine = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_line, "field 'ivLine'"), R.id.iv_line, "field 'ivLine'");
        target.flContainer = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.fl_container, "field 'flContainer'"), R.id.fl_container, "field 'flContainer'");
        target.ivHeader = (CircleImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_header, "field 'ivHeader'"), R.id.iv_header, "field 'ivHeader'");
        target.tvName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
        // viewLine is declared as a plain View, so no cast is needed.
        target.viewLine = (View) finder.findRequiredView(source, R.id.view_line, "field 'viewLine'");
        target.ivGender = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_gender, "field 'ivGender'"), R.id.iv_gender, "field 'ivGender'");
        target.tvGender = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_gender, "field 'tvGender'"), R.id.tv_gender, "field 'tvGender'");
        target.ivCover1 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_cover1, "field 'ivCover1'"), R.id.iv_cover1, "field 'ivCover1'");
        target.ivQrcode = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_qrcode, "field 'ivQrcode'"), R.id.iv_qrcode, "field 'ivQrcode'");
        target.ivCover2 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_cover2, "field 'ivCover2'"), R.id.iv_cover2, "field 'ivCover2'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends com.ixronix.prophecy.view.LifePlanShareView> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind call throws, because the first one cleared target.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            unbind(this.target);
            this.target = null;
        }

        /**
         * Sets every field that bind assigned back to null; protected so a subclass can clear
         * extra bindings too.
         */
        protected void unbind(T target) {
            target.ivBackground = null;
            target.ivLine = null;
            target.flContainer = null;
            target.ivHeader = null;
            target.tvName = null;
            target.viewLine = null;
            target.ivGender = null;
            target.tvGender = null;
            target.ivCover1 = null;
            target.ivQrcode = null;
            target.ivCover2 = null;
        }
    }
}
