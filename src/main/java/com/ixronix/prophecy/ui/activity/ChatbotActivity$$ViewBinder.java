/*
 * Wires eight ChatbotActivity view fields (list, refresh layout, back icon, input areas and
 * model-level views) to their layout ids and clears them again on unbind. bind fills each field
 * with a required lookup followed by a cast, then returns an InnerUnbinder. That unbinder keeps
 * the target until unbind() runs once, nulling every field it set and then its own reference.
 */
package com.ixronix.prophecy.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixronix.prophecy.R;

public class ChatbotActivity$$ViewBinder<T extends ChatbotActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder comes from an overridable factory, so a subclass binder can supply one that
    // clears extra fields.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // Each pair finds the view by id, failing with the quoted field name if absent, then casts it
    // to the field's type.
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.refreshlayout, "field 'refreshlayout'");
    target.refreshlayout = finder.castView(view, R.id.refreshlayout, "field 'refreshlayout'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.rl_input, "field 'rlInput'");
    target.rlInput = finder.castView(view, R.id.rl_input, "field 'rlInput'");
    view = finder.findRequiredView(source, R.id.ll_input, "field 'llInput'");
    target.llInput = finder.castView(view, R.id.ll_input, "field 'llInput'");
    view = finder.findRequiredView(source, R.id.iv_model_level, "field 'ivModelLevel'");
    target.ivModelLevel = finder.castView(view, R.id.iv_model_level, "field 'ivModelLevel'");
    view = finder.findRequiredView(source, R.id.tv_model_level, "field 'tvModelLevel'");
    target.tvModelLevel = finder.castView(view, R.id.tv_model_level, "field 'tvModelLevel'");
    view = finder.findRequiredView(source, R.id.rl_model_level, "field 'rlModelLevel'");
    target.rlModelLevel = finder.castView(view, R.id.rl_model_level, "field 'rlModelLevel'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the activity so unbind can clear exactly the fields bind filled.
   */
  protected static class InnerUnbinder<T extends ChatbotActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Calling unbind twice throws; the null target marks bindings already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * The field list here must match the assignments in bind, or a view stays referenced after
     * unbinding.
     */
    protected void unbind(T target) {
      target.recyclerview = null;
      target.refreshlayout = null;
      target.ivBack = null;
      target.rlInput = null;
      target.llInput = null;
      target.ivModelLevel = null;
      target.tvModelLevel = null;
      target.rlModelLevel = null;
    }
  }
}
