/*
 * Binds the QR-code activity's toolbar, image and button fields to views in the source and clears
 * them again. bind looks up each id as a required view, casts it to the field's declared type and
 * assigns it. It then hands back an unbinder that sets the same fields to null, and unbinding
 * twice throws.
 */
package com.ixronix.prophecy.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.flyco.roundview.RoundTextView;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.view.StatueBarView;

/**
 * The type parameter T lets the binder serve the activity or any subclass of it.
 */
public class WeChatMiniProgramPublicAccountActivity$$ViewBinder<T extends WeChatMiniProgramPublicAccountActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder only holds the target; all lookups happen in the lines below it.
    Unbinder unbinder = createUnbinder(target);
    // The quoted field description goes into the error raised when the id is absent from the
    // layout or the found view has a different type.
    target.statusbarView = finder.castView(finder.findRequiredView(source, R.id.statusbarView, "field 'statusbarView'"), R.id.statusbarView, "field 'statusbarView'");
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.imgRight = finder.castView(finder.findRequiredView(source, R.id.img_right, "field 'imgRight'"), R.id.img_right, "field 'imgRight'");
    target.tvRight = finder.castView(finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'"), R.id.tv_right, "field 'tvRight'");
    target.imgBack = finder.castView(finder.findRequiredView(source, R.id.img_back, "field 'imgBack'"), R.id.img_back, "field 'imgBack'");
    target.goBack = finder.castView(finder.findRequiredView(source, R.id.go_back, "field 'goBack'"), R.id.go_back, "field 'goBack'");
    // divider is a plain View field, so the found view is assigned without castView.
    target.divider = finder.findRequiredView(source, R.id.divider, "field 'divider'");
    target.rlToolbar = finder.castView(finder.findRequiredView(source, R.id.rl_toolbar, "field 'rlToolbar'"), R.id.rl_toolbar, "field 'rlToolbar'");
    target.llToolbar = finder.castView(finder.findRequiredView(source, R.id.ll_toolbar, "field 'llToolbar'"), R.id.ll_toolbar, "field 'llToolbar'");
    target.ivMiniProgramQrcode = finder.castView(finder.findRequiredView(source, R.id.iv_mini_program_qrcode, "field 'ivMiniProgramQrcode'"), R.id.iv_mini_program_qrcode, "field 'ivMiniProgramQrcode'");
    // The copy and save buttons are cast to RoundTextView, so the layout must use that class for
    // these ids.
    target.tvCopyMiniProgramName = finder.castView(finder.findRequiredView(source, R.id.tv_copy_mini_program_name, "field 'tvCopyMiniProgramName'"), R.id.tv_copy_mini_program_name, "field 'tvCopyMiniProgramName'");
    target.tvSaveMiniProgramQrcode = finder.castView(finder.findRequiredView(source, R.id.tv_save_mini_program_qrcode, "field 'tvSaveMiniProgramQrcode'"), R.id.tv_save_mini_program_qrcode, "field 'tvSaveMiniProgramQrcode'");
    target.ivWxPublicAccountQrcode = finder.castView(finder.findRequiredView(source, R.id.iv_wx_public_account_qrcode, "field 'ivWxPublicAccountQrcode'"), R.id.iv_wx_public_account_qrcode, "field 'ivWxPublicAccountQrcode'");
    target.tvCopyWxPublicAccountName = finder.castView(finder.findRequiredView(source, R.id.tv_copy_wx_public_account_name, "field 'tvCopyWxPublicAccountName'"), R.id.tv_copy_wx_public_account_name, "field 'tvCopyWxPublicAccountName'");
    target.tvSaveWxPublicAccountQrcode = finder.castView(finder.findRequiredView(source, R.id.tv_save_wx_public_account_qrcode, "field 'tvSaveWxPublicAccountQrcode'"), R.id.tv_save_wx_public_account_qrcode, "field 'tvSaveWxPublicAccountQrcode'");
    return unbinder;
  }

  /**
   * A subclass binder can override this to return an unbinder that also clears its own fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends WeChatMiniProgramPublicAccountActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against unbinding twice: target is null only after a previous unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Cleared after the fields, so the unbinder stops referencing the activity and cannot be
      // reused.
      target = null;
    }

    /**
     * Mirrors bind field for field; a field added to bind must also be nulled here.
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
      target.ivMiniProgramQrcode = null;
      target.tvCopyMiniProgramName = null;
      target.tvSaveMiniProgramQrcode = null;
      target.ivWxPublicAccountQrcode = null;
      target.tvCopyWxPublicAccountName = null;
      target.tvSaveWxPublicAccountQrcode = null;
    }
  }
}
