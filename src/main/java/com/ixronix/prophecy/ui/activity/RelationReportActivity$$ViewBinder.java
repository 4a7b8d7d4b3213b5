/*
 * Connects RelationReportActivity's annotated fields to views found by id in its layout, wires the
 * two click handlers, and undoes all of it on unbind. bind looks up each required view, casts it
 * to the field's type and assigns it. For the two clickable views it also keeps the view in the
 * unbinder so their listeners can be cleared later. InnerUnbinder holds the activity until unbind,
 * which nulls every bound field and may run only once.
 */
package com.ixronix.prophecy.ui.activity;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.flyco.roundview.RoundTextView;
import com.ixronix.prophecy.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Generic over RelationReportActivity and its subclasses, so one binder serves any of them.
 */
public class RelationReportActivity$$ViewBinder<T extends RelationReportActivity> implements ViewBinder<T> {
  /**
   * findRequiredView throws when an id is missing from the layout, using the description string to
   * name the field or handler in the message; castView then casts the view to the field's declared
   * type.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Reused for the two views that need both a field and a click listener.
    View view;
    target.tvMyAge = finder.castView(finder.findRequiredView(source, R.id.tv_my_age, "field 'tvMyAge'"), R.id.tv_my_age, "field 'tvMyAge'");
    target.ivMyHeader = finder.castView(finder.findRequiredView(source, R.id.iv_my_header, "field 'ivMyHeader'"), R.id.iv_my_header, "field 'ivMyHeader'");
    target.tvMyName = finder.castView(finder.findRequiredView(source, R.id.tv_my_name, "field 'tvMyName'"), R.id.tv_my_name, "field 'tvMyName'");
    target.ivOtherHeader = finder.castView(finder.findRequiredView(source, R.id.iv_other_header, "field 'ivOtherHeader'"), R.id.iv_other_header, "field 'ivOtherHeader'");
    target.tvOtherName = finder.castView(finder.findRequiredView(source, R.id.tv_other_name, "field 'tvOtherName'"), R.id.tv_other_name, "field 'tvOtherName'");
    target.tvOtherAge = finder.castView(finder.findRequiredView(source, R.id.tv_other_age, "field 'tvOtherAge'"), R.id.tv_other_age, "field 'tvOtherAge'");
    target.llToolbar = finder.castView(finder.findRequiredView(source, R.id.ll_toolbar, "field 'llToolbar'"), R.id.ll_toolbar, "field 'llToolbar'");
    target.llSample = finder.castView(finder.findRequiredView(source, R.id.ll_sample, "field 'llSample'"), R.id.ll_sample, "field 'llSample'");
    target.ivRelationReportTitle = finder.castView(finder.findRequiredView(source, R.id.iv_relation_report_title, "field 'ivRelationReportTitle'"), R.id.iv_relation_report_title, "field 'ivRelationReportTitle'");
    target.llShareMenu = finder.castView(finder.findRequiredView(source, R.id.ll_share_menu, "field 'llShareMenu'"), R.id.ll_share_menu, "field 'llShareMenu'");
    // The description names both the field and the handler, so a missing view reports both.
    view = finder.findRequiredView(source, R.id.tv_not_share, "field 'tvNotShare' and method 'onTvNotShareClicked'");
    target.tvNotShare = finder.castView(view, R.id.tv_not_share, "field 'tvNotShare'");
    // Kept so that unbind can remove this listener.
    unbinder.tvNotShareView = view;
    // DebouncingOnClickListener suppresses repeated clicks in quick succession, so a double tap
    // calls onTvNotShareClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onTvNotShareClicked();
      }
    });
    // Same pattern for the share button, which opens the share popup through onTvShareClicked.
    view = finder.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onTvShareClicked'");
    target.tvShare = finder.castView(view, R.id.tv_share, "field 'tvShare'");
    unbinder.tvShareView = view;
    // Also debounced, so a double tap opens the share popup only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onTvShareClicked();
      }
    });
    // The remaining views have no handler and only need a field assignment.
    target.tvInviteFriends = finder.castView(finder.findRequiredView(source, R.id.tv_invite_friends, "field 'tvInviteFriends'"), R.id.tv_invite_friends, "field 'tvInviteFriends'");
    target.llReportTitle = finder.castView(finder.findRequiredView(source, R.id.ll_report_title, "field 'llReportTitle'"), R.id.ll_report_title, "field 'llReportTitle'");
    target.scrollView = finder.castView(finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'"), R.id.scrollView, "field 'scrollView'");
    target.otherGood = finder.castView(finder.findRequiredView(source, R.id.other_good, "field 'otherGood'"), R.id.other_good, "field 'otherGood'");
    target.myGood = finder.castView(finder.findRequiredView(source, R.id.my_good, "field 'myGood'"), R.id.my_good, "field 'myGood'");
    target.llBasicInfo = finder.castView(finder.findRequiredView(source, R.id.ll_basic_info, "field 'llBasicInfo'"), R.id.ll_basic_info, "field 'llBasicInfo'");
    target.llMatchTotalView = finder.castView(finder.findRequiredView(source, R.id.ll_match_total_view, "field 'llMatchTotalView'"), R.id.ll_match_total_view, "field 'llMatchTotalView'");
    target.matchView = finder.castView(finder.findRequiredView(source, R.id.match_view, "field 'matchView'"), R.id.match_view, "field 'matchView'");
    target.llMyPortrait = finder.castView(finder.findRequiredView(source, R.id.ll_my_portrait, "field 'llMyPortrait'"), R.id.ll_my_portrait, "field 'llMyPortrait'");
    target.llOtherPortrait = finder.castView(finder.findRequiredView(source, R.id.ll_other_portrait, "field 'llOtherPortrait'"), R.id.ll_other_portrait, "field 'llOtherPortrait'");
    target.matchVersusView = finder.castView(finder.findRequiredView(source, R.id.match_versus_view, "field 'matchVersusView'"), R.id.match_versus_view, "field 'matchVersusView'");
    target.parentMatchTotalView = finder.castView(finder.findRequiredView(source, R.id.parent_match_total_view, "field 'parentMatchTotalView'"), R.id.parent_match_total_view, "field 'parentMatchTotalView'");
    target.parentMatchView = finder.castView(finder.findRequiredView(source, R.id.parent_match_view, "field 'parentMatchView'"), R.id.parent_match_view, "field 'parentMatchView'");
    target.parentMyPortrait = finder.castView(finder.findRequiredView(source, R.id.parent_my_portrait, "field 'parentMyPortrait'"), R.id.parent_my_portrait, "field 'parentMyPortrait'");
    target.parentOtherPortrait = finder.castView(finder.findRequiredView(source, R.id.parent_other_portrait, "field 'parentOtherPortrait'"), R.id.parent_other_portrait, "field 'parentOtherPortrait'");
    target.parentMatchVersusView = finder.castView(finder.findRequiredView(source, R.id.parent_match_versus_view, "field 'parentMatchVersusView'"), R.id.parent_match_versus_view, "field 'parentMatchVersusView'");
    target.parentOtherGood = finder.castView(finder.findRequiredView(source, R.id.parent_other_good, "field 'parentOtherGood'"), R.id.parent_other_good, "field 'parentOtherGood'");
    target.parentMyGood = finder.castView(finder.findRequiredView(source, R.id.parent_my_good, "field 'parentMyGood'"), R.id.parent_my_good, "field 'parentMyGood'");
    target.ivHeader = finder.castView(finder.findRequiredView(source, R.id.iv_header, "field 'ivHeader'"), R.id.iv_header, "field 'ivHeader'");
    target.tvReportCount = finder.castView(finder.findRequiredView(source, R.id.tv_report_count, "field 'tvReportCount'"), R.id.tv_report_count, "field 'tvReportCount'");
    target.tvBottomView = finder.castView(finder.findRequiredView(source, R.id.tv_bottom_view, "field 'tvBottomView'"), R.id.tv_bottom_view, "field 'tvBottomView'");
    target.tvBottomInvite = finder.castView(finder.findRequiredView(source, R.id.tv_bottom_invite, "field 'tvBottomInvite'"), R.id.tv_bottom_invite, "field 'tvBottomInvite'");
    // The caller keeps this unbinder and calls unbind when the bindings should be released.
    return unbinder;
  }

  /**
   * Protected so that a subclass binder can supply its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target activity and the two clickable views until unbind.
   */
  protected static class InnerUnbinder<T extends RelationReportActivity> implements Unbinder {
    View tvNotShareView;
    View tvShareView;

    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws instead of running again on a cleared target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference marks the bindings as cleared and releases the activity.
      target = null;
    }

    /**
     * Protected so that a subclass unbinder can extend it. Listeners are removed just before their
     * fields are nulled, fields not bound in bind are left alone, and the target fields stay null
     * afterwards, so activity code must not touch them after unbind.
     */
    protected void unbind(T target) {
      target.tvMyAge = null;
      target.ivMyHeader = null;
      target.tvMyName = null;
      target.ivOtherHeader = null;
      target.tvOtherName = null;
      target.tvOtherAge = null;
      target.llToolbar = null;
      target.llSample = null;
      target.ivRelationReportTitle = null;
      target.llShareMenu = null;
      // The listener is removed through the stored view, because the field itself is nulled next.
      tvNotShareView.setOnClickListener(null);
      target.tvNotShare = null;
      tvShareView.setOnClickListener(null);
      target.tvShare = null;
      target.tvInviteFriends = null;
      target.llReportTitle = null;
      target.scrollView = null;
      target.otherGood = null;
      target.myGood = null;
      target.llBasicInfo = null;
      target.llMatchTotalView = null;
      target.matchView = null;
      target.llMyPortrait = null;
      target.llOtherPortrait = null;
      target.matchVersusView = null;
      target.parentMatchTotalView = null;
      target.parentMatchView = null;
      target.parentMyPortrait = null;
      target.parentOtherPortrait = null;
      target.parentMatchVersusView = null;
      target.parentOtherGood = null;
      target.parentMyGood = null;
      target.ivHeader = null;
      target.tvReportCount = null;
      target.tvBottomView = null;
      target.tvBottomInvite = null;
    }
  }
}
