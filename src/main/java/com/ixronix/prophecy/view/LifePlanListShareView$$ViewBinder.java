/*
 * Binds and clears the view fields of LifePlanListShareView for ButterKnife. bind looks up each id
 * in the source view, casts it to the field's type and assigns it. It then returns an unbinder
 * that later sets the same fields back to null. Each id here matches a @BindView field in the
 * view.
 */
package com.ixronix.prophecy.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixronix.prophecy.R;

public class LifePlanListShareView$$ViewBinder<T extends com.ixronix.prophecy.view.LifePlanListShareView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iv_qrcode, "field 'ivQrcode'");
    target.ivQrcode = finder.castView(view, R.id.iv_qrcode, "field 'ivQrcode'");
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.ll_list_bottom, "field 'llListBottom'");
    target.llListBottom = finder.castView(view, R.id.ll_list_bottom, "field 'llListBottom'");
    view = finder.findRequiredView(source, R.id.ll_list, "field 'llList'");
    target.llList = finder.castView(view, R.id.ll_list, "field 'llList'");
    view = finder.findRequiredView(source, R.id.cover, "field 'cover'");
    target.cover = view;
    view = finder.findRequiredView(source, R.id.iv_qrcode2, "field 'ivQrcode2'");
    target.ivQrcode2 = finder.castView(view, R.id.iv_qrcode2, "field 'ivQrcode2'");
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'");
    target.llBottom = finder.castView(view, R.id.ll_bottom, "field 'llBottom'");
    view = finder.findRequiredView(source, R.id.rootview, "field 'rootview'");
    target.rootview = finder.castView(view, R.id.rootview, "field 'rootview'");
    view = finder.findRequiredView(source, R.id.iv_cover2, "field 'ivCover2'");
    target.ivCover2 = finder.castView(view, R.id.iv_cover2, "field 'ivCover2'");
    view = finder.findRequiredView(source, R.id.iv_bottom, "field 'ivBottom'");
    target.ivBottom = finder.castView(view, R.id.iv_bottom, "field 'ivBottom'");
    view = finder.findRequiredView(source, R.id.tv_text1, "field 'tvText1'");
    target.tvText1 = finder.castView(view, R.id.tv_text1, "field 'tvText1'");
    view = finder.findRequiredView(source, R.id.tv_text2, "field 'tvText2'");
    target.tvText2 = finder.castView(view, R.id.tv_text2, "field 'tvText2'");
    return viewBinding;
  }

  /**
   * Protected, so a subclass binder can return its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.ixronix.prophecy.view.LifePlanListShareView> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Works only once: target is nulled after the first call, so a second call throws
     * IllegalStateException.
     */
    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Sets to null every field that bind assigned, so the view holds no references to its bound
     * children after unbinding.
     */
    protected void unbind(T target) {
      target.ivQrcode = null;
      target.recyclerview = null;
      target.llListBottom = null;
      target.llList = null;
      target.cover = null;
      target.ivQrcode2 = null;
      target.llBottom = null;
      target.rootview = null;
      target.ivCover2 = null;
      target.ivBottom = null;
      target.tvText1 = null;
      target.tvText2 = null;
    }
  }
}
