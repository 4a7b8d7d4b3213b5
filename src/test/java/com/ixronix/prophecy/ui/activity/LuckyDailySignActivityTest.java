package com.ixronix.prophecy.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import com.chad.library.adapter.base.BaseQuickAdapter;
import android.widget.TextView;
import com.ixronix.prophecy.AppRunner;
import com.ixronix.prophecy.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The lucky calendar's day reading, opened from its task: four score cards, the other rows, the upsell footer for non-members; a month's and a year's. */
@RunWith(RobolectricTestRunner.class)
public class LuckyDailySignActivityTest {

  private static String text(android.app.Activity a, int id) {
    return ((TextView) a.findViewById(id)).getText().toString();
  }

  /** Today's reading, from its task in the task centre. */
  private static LuckyDailySignActivity open() throws Exception {
    AppRunner.signInReady();
    return TaskActivityTest.task("好运日历连续签到", LuckyDailySignActivity.class);
  }

  /** Taps a share row's Moments icon once the row has its listener and the calendar's QR code has arrived. */
  private static void shareToMoments(LuckyDailySignActivity lucky, int circleId) {
    View circle = lucky.findViewById(circleId);
    android.widget.ImageView qr = lucky.findViewById(R.id.iv_invite_qrcode);
    AppRunner.runUntil(() -> circle.hasOnClickListeners() && qr.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
    circle.performClick();
  }

  @Test
  @Config(qualifiers = "w360dp-h640dp-xhdpi") // the screen the app starts on (host.AppHost)
  public void aNonMemberReadsTheDayAndIsOfferedMembership() throws Exception {
    LuckyDailySignActivity lucky = open();
    AppRunner.runUntil(() -> text(lucky, R.id.tv_health_score).matches("\\d+"));
    // each card's text tells its score, and its ranks among the days of the month and the year
    int[][] cards = {{R.id.tv_cause_score, R.id.tv_cause_desc, R.id.tv_cause_rank}, {R.id.tv_money_score, R.id.tv_money_desc,
        R.id.tv_money_rank}, {R.id.tv_love_score, R.id.tv_love_desc, R.id.tv_love_rank}, {R.id.tv_health_score,
        R.id.tv_health_desc, R.id.tv_health_rank}};
    for (int[] card : cards) {
      assertTrue(text(lucky, card[1]).contains("：" + text(lucky, card[0]) + "分"));
      assertTrue(text(lucky, card[2]).matches("月排名 第([1-9]|[12]\\d|3[01])名 · 年排名 第[1-9]\\d*名"));
    }
    RecyclerView rows = lucky.findViewById(R.id.recyclerview);
    AppRunner.runUntil(() -> ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getFooterViewsCount() == 1);
    View first = rows.getLayoutManager().findViewByPosition(1);
    assertTrue(((TextView) first.findViewById(R.id.tv_desc)).getText().toString()
        .contains("：" + ((TextView) first.findViewById(R.id.tv_score)).getText() + "分"));
    assertTrue(((TextView) first.findViewById(R.id.tv_rank)).getText().toString().matches("月排名 第[1-9]\\d*名 · 年排名 第[1-9]\\d*名"));
    // scrolling the page down comes to the six other readings (情欲…出行), then to the offer
    assertEquals("出行", ((TextView) rows.getLayoutManager().findViewByPosition(6).findViewById(R.id.tv_key)).getText().toString());
    View footer = rows.getLayoutManager().findViewByPosition(7);
    View page = (View) rows.getParent();
    while (!page.canScrollVertically(1)) {
      page = (View) page.getParent();
    }
    while (!footer.findViewById(R.id.fl_year_vip).getGlobalVisibleRect(new android.graphics.Rect())) {
      assertTrue(page.canScrollVertically(1));
      page.scrollBy(0, 50);
    }
    assertEquals("¥198", ((TextView) footer.findViewById(R.id.tv_year_price)).getText().toString());
    assertEquals("省¥162元", ((TextView) footer.findViewById(R.id.tv_discount)).getText().toString());
    footer = footer.findViewById(R.id.fl_year_vip);
    footer.performClick();
    LifeCourseActivityTest.started(OrderConfirmActivity.class);
  }
  /** A month's and a year's reading, opened as the older analysis page opens them, each on two of its days. */
  @Test
  public void aMonthOrYearReadsAlikeOnItsDaysAndRanksAmongItsPeers() throws Exception {
    AppRunner.signInReady();
    // type, two days of one month or year, how many it ranks among: the year's months, or the years from the
    // birth year (1990) to three years ahead
    Object[][] views = {{2, "2026-07-05", "2026-07-20", 12},
        {1, "2026-03-05", "2026-11-20", java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) + 3 - 1990 + 1}};
    int[] ids = {R.id.tv_cause_score, R.id.tv_cause_rank, R.id.tv_money_score, R.id.tv_money_rank, R.id.tv_love_score,
        R.id.tv_love_rank, R.id.tv_health_score, R.id.tv_health_rank};
    for (Object[] view : views) {
      String[] seen = {"", ""};
      for (int k = 0; k < 2; k++) {
        LuckyDailySignActivity.startSelf(org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get(), (int) view[0],
            com.ixronix.prophecy.utils.TimeUtils.string2Calendar((String) view[k + 1]));
        LuckyDailySignActivity lucky = AppRunner.next(LuckyDailySignActivity.class);
        AppRunner.runUntil(() -> text(lucky, R.id.tv_health_score).matches("\\d+"));
        for (int i = 0; i < ids.length; i += 2) {
          java.util.regex.Matcher rank = java.util.regex.Pattern.compile("第(\\d+)名$").matcher(text(lucky, ids[i + 1]));
          assertTrue(rank.find() && Integer.parseInt(rank.group(1)) <= (int) view[3]);
          seen[k] += text(lucky, ids[i]) + " " + text(lucky, ids[i + 1]) + "; ";
        }
      }
      assertEquals(seen[0], seen[1]);
    }
  }

  @Test
  public void theDayIsSharedAsAnImage() throws Exception {
    java.io.File dir = AppRunner.shareDir();
    shareToMoments(open(), R.id.iv_circle2);
    AppRunner.runUntil(() -> dir.list().length > 0);
    assertTrue(dir.list()[0].contains("-weixin_circle"));
  }

  @Test
  @GraphicsMode(GraphicsMode.Mode.NATIVE)
  public void theFirstRowSharesTheCardsWithTheCalendarCode() throws Exception {
    java.io.File dir = AppRunner.shareDir();
    LuckyDailySignActivity lucky = open();
    shareToMoments(lucky, R.id.iv_circle);
    assertEquals(com.ixronix.prophecy.http.RetrofitUtil.getHttpApi().getShareUrl("calendar").toBlocking().first()
        .getResult().getUrl(), MyPortraitSharesTest.sharedQrCode(dir));
    assertEquals(View.GONE, lucky.findViewById(R.id.ll_qrcode).getVisibility());
  }
}
