/*
 * Connects each annotated view field of CleverBagLetterActivity to its view in the layout and
 * later clears them. bind looks up every id as a required view, casts it to the field's type and
 * returns an InnerUnbinder holding the activity. Calling unbind on that object nulls all nine
 * fields and drops the reference, so a second call throws.
 */
package com.ixronix.prophecy.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.flyco.roundview.RoundFrameLayout;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.view.DinMediumAlternateTextView;

public class CleverBagLetterActivity$$ViewBinder<T extends CleverBagLetterActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder comes from the overridable createUnbinder before any lookup, so a subclass can
    // supply its own.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // The quoted field description is used in the error raised when the id is missing from the
    // layout or the view has the wrong type.
    target.tvPaper = finder.castView(finder.findRequiredView(source, R.id.tv_paper, "field 'tvPaper'"), R.id.tv_paper, "field 'tvPaper'");
    target.tvLetter = finder.castView(finder.findRequiredView(source, R.id.tv_letter, "field 'tvLetter'"), R.id.tv_letter, "field 'tvLetter'");
    target.ivClose = finder.castView(finder.findRequiredView(source, R.id.iv_close, "field 'ivClose'"), R.id.iv_close, "field 'ivClose'");
    target.ivBanner = finder.castView(finder.findRequiredView(source, R.id.iv_banner, "field 'ivBanner'"), R.id.iv_banner, "field 'ivBanner'");
    target.ivCleverBag = finder.castView(finder.findRequiredView(source, R.id.iv_clever_bag, "field 'ivCleverBag'"), R.id.iv_clever_bag, "field 'ivCleverBag'");
    target.tvNumber = finder.castView(finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'"), R.id.tv_number, "field 'tvNumber'");
    // viewEdit and viewSend are declared as plain View, so they need no cast.
    target.viewEdit = finder.findRequiredView(source, R.id.view_edit, "field 'viewEdit'");
    target.viewSend = finder.findRequiredView(source, R.id.view_send, "field 'viewSend'");
    target.flPaper = finder.castView(finder.findRequiredView(source, R.id.fl_paper, "field 'flPaper'"), R.id.fl_paper, "field 'flPaper'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CleverBagLetterActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is cleared after the first unbind, so this guard rejects any repeated call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Overridable step that nulls every bound field so the activity no longer keeps references to
     * its views.
     */
    protected void unbind(T target) {
      target.tvPaper = null;
      target.tvLetter = null;
      target.ivClose = null;
      target.ivBanner = null;
      target.ivCleverBag = null;
      target.tvNumber = null;
      target.viewEdit = null;
      target.viewSend = null;
      target.flPaper = null;
    }
  }
}
