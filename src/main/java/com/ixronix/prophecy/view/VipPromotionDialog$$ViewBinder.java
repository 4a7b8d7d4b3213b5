/*
 * Connects VipPromotionDialog's four view fields to the views in its inflated layout and returns
 * an Unbinder that later clears them. bind looks each view up by id in source, casts it to the
 * field's type and assigns it. The quoted field name describes a view that is missing or of the
 * wrong type. The returned InnerUnbinder holds the dialog until unbind is called once.
 */
package com.ixronix.prophecy.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.flyco.roundview.RoundTextView;
import com.ixronix.prophecy.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class VipPromotionDialog$$ViewBinder<T extends VipPromotionDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so it is ready to return. It only clears fields,
    // so building it early has no effect on the target.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each view is required: findRequiredView fails when source has no view with the id, and
    // castView fails when the found view is not of the field's type.
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose'");
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'");
    view = finder.findRequiredView(source, R.id.iv_banner, "field 'ivBanner'");
    target.ivBanner = finder.castView(view, R.id.iv_banner, "field 'ivBanner'");
    view = finder.findRequiredView(source, R.id.tv_button1, "field 'tvButton1'");
    target.tvButton1 = finder.castView(view, R.id.tv_button1, "field 'tvButton1'");
    view = finder.findRequiredView(source, R.id.tv_button2, "field 'tvButton2'");
    target.tvButton2 = finder.castView(view, R.id.tv_button2, "field 'tvButton2'");
    return unbinder;
  }

  /**
   * Clears the bound views of a dialog.
   * @param <T> Type of the target being bound.
   */
  protected static class InnerUnbinder<T extends VipPromotionDialog> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Unbinding works once: it nulls the four fields, then drops the reference to the dialog, and
     * a second call throws IllegalStateException.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Subclasses returned by createUnbinder can override this to clear extra fields, while
     * unbind() keeps the once-only check.
     */
    protected void unbind(T target) {
      target.ivClose = null;
      target.ivBanner = null;
      target.tvButton1 = null;
      target.tvButton2 = null;
    }
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }
}
