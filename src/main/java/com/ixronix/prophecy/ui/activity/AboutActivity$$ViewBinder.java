/*
 * Fills every view field of an AboutActivity by id, looking each view up in the given source and
 * casting it to the field's declared type. It returns an unbinder that later clears the same
 * fields, so bind must run before any field is read and the unbinder may clear them only once. A
 * missing or wrongly typed view makes bind fail immediately rather than leaving a null field.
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

public class AboutActivity$$ViewBinder<T extends com.ixronix.prophecy.ui.activity.AboutActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so it holds the target that the later unbind will
    // clear.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names the field in the error ButterKnife raises when the id is absent
    // from the layout.
    view = finder.findRequiredView(source, R.id.statusbarView, "field 'statusbarView'");
    target.statusbarView = finder.castView(view, R.id.statusbarView, "field 'statusbarView'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.img_right, "field 'imgRight'");
    target.imgRight = finder.castView(view, R.id.img_right, "field 'imgRight'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack'");
    target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'");
    view = finder.findRequiredView(source, R.id.go_back, "field 'goBack'");
    target.goBack = finder.castView(view, R.id.go_back, "field 'goBack'");
    view = finder.findRequiredView(source, R.id.divider, "field 'divider'");
    // The divider field is declared as a plain View, so no cast step is needed.
    target.divider = view;
    view = finder.findRequiredView(source, R.id.rl_toolbar, "field 'rlToolbar'");
    target.rlToolbar = finder.castView(view, R.id.rl_toolbar, "field 'rlToolbar'");
    view = finder.findRequiredView(source, R.id.ll_toolbar, "field 'llToolbar'");
    target.llToolbar = finder.castView(view, R.id.ll_toolbar, "field 'llToolbar'");
    view = finder.findRequiredView(source, R.id.rl_feedback, "field 'rlFeedback'");
    target.rlFeedback = finder.castView(view, R.id.rl_feedback, "field 'rlFeedback'");
    view = finder.findRequiredView(source, R.id.rl_website, "field 'rlWebsite'");
    target.rlWebsite = finder.castView(view, R.id.rl_website, "field 'rlWebsite'");
    view = finder.findRequiredView(source, R.id.tv_producer, "field 'tvProducer'");
    target.tvProducer = finder.castView(view, R.id.tv_producer, "field 'tvProducer'");
    view = finder.findRequiredView(source, R.id.rl_wx_mini_program, "field 'rlWxMiniProgram'");
    target.rlWxMiniProgram = finder.castView(view, R.id.rl_wx_mini_program, "field 'rlWxMiniProgram'");
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.rl_paper, "field 'rlPaper'");
    target.rlPaper = finder.castView(view, R.id.rl_paper, "field 'rlPaper'");
    view = finder.findRequiredView(source, R.id.iv_header, "field 'ivHeader'");
    target.ivHeader = finder.castView(view, R.id.iv_header, "field 'ivHeader'");
    view = finder.findRequiredView(source, R.id.tv_about, "field 'tvAbout'");
    target.tvAbout = finder.castView(view, R.id.tv_about, "field 'tvAbout'");
    // The returned unbinder is the only handle for clearing these references later.
    return unbinder;
  }

  /**
   * Kept protected so a binder for a subclass can return its own unbinder that also clears the
   * subclass's fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Keeps the bound activity until unbind, then drops it so the instance cannot be reused.
   */
  protected static class InnerUnbinder<T extends com.ixronix.prophecy.ui.activity.AboutActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Nulling target after clearing lets a second unbind call be detected and rejected with an
      // exception.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Must null exactly the fields bind assigned; a field added to bind but not here would keep
     * its view reachable after unbinding.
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
      target.rlFeedback = null;
      target.rlWebsite = null;
      target.tvProducer = null;
      target.rlWxMiniProgram = null;
      target.recyclerview = null;
      target.rlPaper = null;
      target.ivHeader = null;
      target.tvAbout = null;
    }
  }
}
