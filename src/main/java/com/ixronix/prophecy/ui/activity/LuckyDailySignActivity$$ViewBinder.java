/*
 * Connects each @BindView field of LuckyDailySignActivity to its view. bind looks up every id in
 * the given source, casts the view to the field's type and stores it on the target. It then
 * returns an Unbinder that later sets all those fields back to null. The string passed with each
 * id names the field and is used in the error raised when a view is missing or has the wrong type.
 * Fields are filled in declaration order, and InnerUnbinder clears exactly the same set.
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

import com.flyco.roundview.RoundTextView;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.view.DinMediumAlternateTextView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Generic over subclasses of the activity, so the same binder serves them as well.
 */
public class LuckyDailySignActivity$$ViewBinder<T extends com.ixronix.prophecy.ui.activity.LuckyDailySignActivity> implements ViewBinder<T> {
  /**
   * Every view here is required. findRequiredView fails instead of returning null when the id is
   * absent from source, so a layout without one of these ids cannot be bound.
   */
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup but returned only at the end; if a lookup fails
    // partway, the fields already set stay set.
    Unbinder unbinder = createUnbinder(target);
    // view is reused as a scratch variable for each lookup before the cast.
    View view;
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose'");
    // castView checks the found view against the field type, here ImageView.
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'");
    view = finder.findRequiredView(source, R.id.iv_title, "field 'ivTitle'");
    target.ivTitle = finder.castView(view, R.id.iv_title, "field 'ivTitle'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tv_cause_score, "field 'tvCauseScore'");
    target.tvCauseScore = finder.castView(view, R.id.tv_cause_score, "field 'tvCauseScore'");
    view = finder.findRequiredView(source, R.id.tv_cause_rank, "field 'tvCauseRank'");
    target.tvCauseRank = finder.castView(view, R.id.tv_cause_rank, "field 'tvCauseRank'");
    view = finder.findRequiredView(source, R.id.tv_cause_desc, "field 'tvCauseDesc'");
    target.tvCauseDesc = finder.castView(view, R.id.tv_cause_desc, "field 'tvCauseDesc'");
    view = finder.findRequiredView(source, R.id.tv_money_score, "field 'tvMoneyScore'");
    target.tvMoneyScore = finder.castView(view, R.id.tv_money_score, "field 'tvMoneyScore'");
    view = finder.findRequiredView(source, R.id.tv_money_rank, "field 'tvMoneyRank'");
    target.tvMoneyRank = finder.castView(view, R.id.tv_money_rank, "field 'tvMoneyRank'");
    view = finder.findRequiredView(source, R.id.tv_money_desc, "field 'tvMoneyDesc'");
    target.tvMoneyDesc = finder.castView(view, R.id.tv_money_desc, "field 'tvMoneyDesc'");
    view = finder.findRequiredView(source, R.id.tv_love_score, "field 'tvLoveScore'");
    target.tvLoveScore = finder.castView(view, R.id.tv_love_score, "field 'tvLoveScore'");
    view = finder.findRequiredView(source, R.id.tv_love_rank, "field 'tvLoveRank'");
    target.tvLoveRank = finder.castView(view, R.id.tv_love_rank, "field 'tvLoveRank'");
    view = finder.findRequiredView(source, R.id.tv_love_desc, "field 'tvLoveDesc'");
    target.tvLoveDesc = finder.castView(view, R.id.tv_love_desc, "field 'tvLoveDesc'");
    view = finder.findRequiredView(source, R.id.tv_health_score, "field 'tvHealthScore'");
    target.tvHealthScore = finder.castView(view, R.id.tv_health_score, "field 'tvHealthScore'");
    view = finder.findRequiredView(source, R.id.tv_health_rank, "field 'tvHealthRank'");
    target.tvHealthRank = finder.castView(view, R.id.tv_health_rank, "field 'tvHealthRank'");
    view = finder.findRequiredView(source, R.id.tv_health_desc, "field 'tvHealthDesc'");
    target.tvHealthDesc = finder.castView(view, R.id.tv_health_desc, "field 'tvHealthDesc'");
    // First share row. The activity also uses ivWx to post delayed tasks such as the width
    // alignment and the dialog dismissal.
    view = finder.findRequiredView(source, R.id.iv_wx, "field 'ivWx'");
    target.ivWx = finder.castView(view, R.id.iv_wx, "field 'ivWx'");
    view = finder.findRequiredView(source, R.id.iv_circle, "field 'ivCircle'");
    target.ivCircle = finder.castView(view, R.id.iv_circle, "field 'ivCircle'");
    view = finder.findRequiredView(source, R.id.iv_qq, "field 'ivQq'");
    target.ivQq = finder.castView(view, R.id.iv_qq, "field 'ivQq'");
    view = finder.findRequiredView(source, R.id.iv_qzone, "field 'ivQzone'");
    target.ivQzone = finder.castView(view, R.id.iv_qzone, "field 'ivQzone'");
    view = finder.findRequiredView(source, R.id.iv_weibo, "field 'ivWeibo'");
    target.ivWeibo = finder.castView(view, R.id.iv_weibo, "field 'ivWeibo'");
    view = finder.findRequiredView(source, R.id.iv_header, "field 'ivHeader'");
    target.ivHeader = finder.castView(view, R.id.iv_header, "field 'ivHeader'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.iv_invite_qrcode, "field 'ivInviteQrcode'");
    target.ivInviteQrcode = finder.castView(view, R.id.iv_invite_qrcode, "field 'ivInviteQrcode'");
    view = finder.findRequiredView(source, R.id.ll_share_menu, "field 'llShareMenu'");
    target.llShareMenu = finder.castView(view, R.id.ll_share_menu, "field 'llShareMenu'");
    // llQrcode is the row that processShare2 shows during its capture and hides again afterwards.
    view = finder.findRequiredView(source, R.id.ll_qrcode, "field 'llQrcode'");
    target.llQrcode = finder.castView(view, R.id.ll_qrcode, "field 'llQrcode'");
    view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    target.llContent = finder.castView(view, R.id.ll_content, "field 'llContent'");
    view = finder.findRequiredView(source, R.id.rl_content, "field 'rlContent'");
    target.rlContent = finder.castView(view, R.id.rl_content, "field 'rlContent'");
    // iv_title2 and tv_date2 are bound from source here, but initView later points ivTitle2 and
    // tvDate2 at the copies in the list header.
    view = finder.findRequiredView(source, R.id.iv_title2, "field 'ivTitle2'");
    target.ivTitle2 = finder.castView(view, R.id.iv_title2, "field 'ivTitle2'");
    view = finder.findRequiredView(source, R.id.tv_date2, "field 'tvDate2'");
    target.tvDate2 = finder.castView(view, R.id.tv_date2, "field 'tvDate2'");
    // The RecyclerView to which initView gives the adapter and the header.
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    // The five share buttons with the 2 suffix are the ones that updateDayShipmentDetail gives
    // click listeners.
    view = finder.findRequiredView(source, R.id.iv_wx2, "field 'ivWx2'");
    target.ivWx2 = finder.castView(view, R.id.iv_wx2, "field 'ivWx2'");
    view = finder.findRequiredView(source, R.id.iv_circle2, "field 'ivCircle2'");
    target.ivCircle2 = finder.castView(view, R.id.iv_circle2, "field 'ivCircle2'");
    view = finder.findRequiredView(source, R.id.iv_qq2, "field 'ivQq2'");
    target.ivQq2 = finder.castView(view, R.id.iv_qq2, "field 'ivQq2'");
    view = finder.findRequiredView(source, R.id.iv_qzone2, "field 'ivQzone2'");
    target.ivQzone2 = finder.castView(view, R.id.iv_qzone2, "field 'ivQzone2'");
    view = finder.findRequiredView(source, R.id.iv_weibo2, "field 'ivWeibo2'");
    target.ivWeibo2 = finder.castView(view, R.id.iv_weibo2, "field 'ivWeibo2'");
    view = finder.findRequiredView(source, R.id.ll_share_menu2, "field 'llShareMenu2'");
    target.llShareMenu2 = finder.castView(view, R.id.ll_share_menu2, "field 'llShareMenu2'");
    view = finder.findRequiredView(source, R.id.ll_content2, "field 'llContent2'");
    target.llContent2 = finder.castView(view, R.id.ll_content2, "field 'llContent2'");
    view = finder.findRequiredView(source, R.id.iv_close2, "field 'ivClose2'");
    target.ivClose2 = finder.castView(view, R.id.iv_close2, "field 'ivClose2'");
    view = finder.findRequiredView(source, R.id.rl_content2, "field 'rlContent2'");
    target.rlContent2 = finder.castView(view, R.id.rl_content2, "field 'rlContent2'");
    return unbinder;
  }

  /**
   * Overridable factory, so a subclass binder can return an unbinder that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the activity until unbind, keeping its own reference so it can clear the fields later.
   */
  protected static class InnerUnbinder<T extends com.ixronix.prophecy.ui.activity.LuckyDailySignActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final entry point: it clears the fields once and then drops the target, so a second call
     * throws IllegalStateException instead of clearing again.
     */
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Released so that the unbinder no longer keeps the activity reachable.
      target = null;
    }

    /**
     * Nulls every field that bind set, so the activity stops holding references to its views;
     * overriding methods can clear more.
     */
    protected void unbind(T target) {
      target.ivClose = null;
      target.ivTitle = null;
      target.tvDate = null;
      target.tvCauseScore = null;
      target.tvCauseRank = null;
      target.tvCauseDesc = null;
      target.tvMoneyScore = null;
      target.tvMoneyRank = null;
      target.tvMoneyDesc = null;
      target.tvLoveScore = null;
      target.tvLoveRank = null;
      target.tvLoveDesc = null;
      target.tvHealthScore = null;
      target.tvHealthRank = null;
      target.tvHealthDesc = null;
      target.ivWx = null;
      target.ivCircle = null;
      target.ivQq = null;
      target.ivQzone = null;
      target.ivWeibo = null;
      target.ivHeader = null;
      target.tvName = null;
      target.ivInviteQrcode = null;
      target.llShareMenu = null;
      target.llQrcode = null;
      target.llContent = null;
      target.rlContent = null;
      target.ivTitle2 = null;
      target.tvDate2 = null;
      target.recyclerview = null;
      target.ivWx2 = null;
      target.ivCircle2 = null;
      target.ivQq2 = null;
      target.ivQzone2 = null;
      target.ivWeibo2 = null;
      target.llShareMenu2 = null;
      target.llContent2 = null;
      target.ivClose2 = null;
      target.rlContent2 = null;
    }
  }
}
