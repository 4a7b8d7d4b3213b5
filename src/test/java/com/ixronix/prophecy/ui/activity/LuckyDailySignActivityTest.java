package com.ixronix.prophecy.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import com.chad.library.adapter.base.BaseQuickAdapter;
import android.widget.TextView;
import com.ixronix.prophecy.AppRunner;
import com.ixronix.prophecy.R;
import java.util.Calendar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import android.content.Intent;
import com.ixronix.prophecy.utils.TimeUtils;

/** The lucky calendar's day reading: four score cards, the other rows, the upsell footer for non-members. */
@RunWith(RobolectricTestRunner.class)
public class LuckyDailySignActivityTest {

  private static String text(android.app.Activity a, int id) {
    return ((TextView) a.findViewById(id)).getText().toString();
  }

  @Test
  public void aNonMemberReadsTheDayAndIsOfferedMembership() throws Exception {
    AppRunner.signIn();
    LuckyDailySignActivity lucky = Robolectric.buildActivity(LuckyDailySignActivity.class, new Intent()
        .putExtra("type", 3).putExtra("selectDate", TimeUtils.calendar2String(Calendar.getInstance()))).setup().get();
    AppRunner.runUntil(() -> text(lucky, R.id.tv_health_score).matches("\\d+"));
    for (int id : new int[] {R.id.tv_cause_score, R.id.tv_money_score, R.id.tv_love_score}) {
      assertTrue(text(lucky, id).matches("\\d+"));
    }
    RecyclerView rows = lucky.findViewById(R.id.recyclerview);
    AppRunner.runUntil(() -> ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getFooterViewsCount() == 1);
    rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
    AppRunner.run(0.5);
    View footer = rows.getLayoutManager().findViewByPosition(rows.getAdapter().getItemCount() - 1);
    assertEquals("¥198", ((TextView) footer.findViewById(R.id.tv_year_price)).getText().toString());
    assertEquals("省¥162元", ((TextView) footer.findViewById(R.id.tv_discount)).getText().toString());
    footer = footer.findViewById(R.id.fl_year_vip);
    footer.performClick();
    AppRunner.next(OrderConfirmActivity.class);
  }
  @Test
  public void theDayIsSharedAsAnImage() throws Exception {
    AppRunner.signIn();
    java.io.File dir = AppRunner.shareDir();
    LuckyDailySignActivity lucky = Robolectric.buildActivity(LuckyDailySignActivity.class, new Intent()
        .putExtra("type", 3).putExtra("selectDate", TimeUtils.calendar2String(Calendar.getInstance()))).setup().get();
    View circle = lucky.findViewById(R.id.iv_circle2);
    android.widget.ImageView qr = lucky.findViewById(R.id.iv_invite_qrcode);
    AppRunner.runUntil(() -> circle.hasOnClickListeners() && qr.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
    circle.performClick();
    AppRunner.runUntil(() -> dir.list().length > 0);
    assertTrue(dir.list()[0].contains("-weixin_circle"));
  }

  @Test
  @GraphicsMode(GraphicsMode.Mode.NATIVE)
  public void theFirstRowSharesTheCardsWithTheCalendarCode() throws Exception {
    AppRunner.signIn();
    java.io.File dir = AppRunner.shareDir();
    LuckyDailySignActivity lucky = Robolectric.buildActivity(LuckyDailySignActivity.class, new Intent()
        .putExtra("type", 3).putExtra("selectDate", TimeUtils.calendar2String(Calendar.getInstance()))).setup().get();
    View circle = lucky.findViewById(R.id.iv_circle);
    android.widget.ImageView qr = lucky.findViewById(R.id.iv_invite_qrcode);
    AppRunner.runUntil(() -> circle.hasOnClickListeners() && qr.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
    circle.performClick();
    assertEquals(com.ixronix.prophecy.http.RetrofitUtil.getHttpApi().getShareUrl("calendar").toBlocking().first()
        .getResult().getUrl(), MyPortraitSharesTest.sharedQrCode(dir));
    assertEquals(View.GONE, lucky.findViewById(R.id.ll_qrcode).getVisibility());
  }
}
