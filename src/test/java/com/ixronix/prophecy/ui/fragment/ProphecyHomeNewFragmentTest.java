package com.ixronix.prophecy.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;

import android.view.View;
import com.ixronix.prophecy.AppRunner;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.http.RetrofitUtil;
import com.ixronix.prophecy.ui.activity.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The home tab (page 0) of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class ProphecyHomeNewFragmentTest {

  private static ProphecyHomeNewFragment home() throws Exception {
    AppRunner.signInReady();
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    AppRunner.run(1.5);
    for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
      if (f instanceof ProphecyHomeNewFragment) {
        return (ProphecyHomeNewFragment) f;
      }
    }
    throw new AssertionError("no home page");
  }

  @Test
  public void homeShowsQuotesAndKeepsABookmark() throws Exception {
    ProphecyHomeNewFragment fragment = home();
    View home = fragment.getView();
    // the quotes are the last row
    fragment.recyclerview.scrollToPosition(fragment.recyclerview.getAdapter().getItemCount() - 1);
    AppRunner.tap(home, "收藏");
    AppRunner.runUntil(() -> AppRunner.withText(home, "已收藏") != null);
    AppRunner.run(0.5);
    assertEquals(1, RetrofitUtil.getHttpApi().getQuotesList(1, "bookmark").toBlocking().first()
        .getResult().getList().size());
  }

  @Test
  public void networkErrorRowReloadsTheHome() throws Exception {
    ProphecyHomeNewFragment home = home();
    home.showNetWorkError();
    AppRunner.run(0.3);
    // the error row follows the header
    home.recyclerview.scrollToPosition(1);
    View root = home.getView();
    AppRunner.runUntil(() -> root.findViewById(R.id.tv_reload) != null);
    root.findViewById(R.id.tv_reload).performClick();
    AppRunner.run(1.5);
    assertNull(root.findViewById(R.id.tv_reload));
    assertTrue(home.recyclerview.getAdapter().getItemCount() > 2);
  }
}
