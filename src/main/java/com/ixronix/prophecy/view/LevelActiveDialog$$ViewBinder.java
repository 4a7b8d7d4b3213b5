/*
 * ButterKnife binder for LevelActiveDialog. bind finds iv_level_badge, iv_next and rootview in
 * source, casts each to its field type and assigns it to the target. The returned InnerUnbinder
 * clears the same three fields once.
 */
package com.ixronix.prophecy.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixronix.prophecy.R;

public class LevelActiveDialog$$ViewBinder<T extends LevelActiveDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is built through createUnbinder so a subclass can supply its own.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iv_level_badge, "field 'ivLevelBadge'");
    target.ivLevelBadge = finder.castView(view, R.id.iv_level_badge, "field 'ivLevelBadge'");
    view = finder.findRequiredView(source, R.id.iv_next, "field 'ivNext'");
    target.ivNext = finder.castView(view, R.id.iv_next, "field 'ivNext'");
    view = finder.findRequiredView(source, R.id.rootview, "field 'rootview'");
    target.rootview = finder.castView(view, R.id.rootview, "field 'rootview'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends LevelActiveDialog> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // The fields are nulled before target is dropped, so a repeated call hits the check above
      // and throws IllegalStateException.
      unbind(target);
      target = null;
    }

    /**
     * Must clear exactly the fields assigned in bind.
     */
    protected void unbind(T target) {
      target.ivLevelBadge = null;
      target.ivNext = null;
      target.rootview = null;
    }
  }
}
