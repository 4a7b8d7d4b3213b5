/*
 * Binds the four views of VipPromotionActivity to its fields by resource id, and returns an
 * unbinder that later sets those fields back to null.
 */
package com.ixronix.prophecy.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.flyco.roundview.RoundTextView;
import com.ixronix.prophecy.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class VipPromotionActivity$$ViewBinder<T extends VipPromotionActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the given field description if the layout lacks the id; castView
    // then converts the result to the field's type.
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
   * This factory is protected so a subclass can supply its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends VipPromotionActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // After the first unbind the target is null, so a second call throws instead of clearing
      // fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the four fields that bind assigned.
     */
    protected void unbind(T target) {
      target.ivClose = null;
      target.ivBanner = null;
      target.tvButton1 = null;
      target.tvButton2 = null;
    }
  }
}
