/*
 * Tapping iv_cast on the signed-in main screen must switch the ViewPager to page 1. The hot
 * fragment's count label must then equal the number of hot recommendations the server returns for
 * page 1.
 */
package com.ixronix.prophecy.ui.fragment;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.view.View;
import com.ixronix.prophecy.AppRunner;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.http.RetrofitUtil;
import com.ixronix.prophecy.ui.activity.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The hot tab (page 1), reached through the home page's tab bar. */
@RunWith(RobolectricTestRunner.class)
public class ProphecyHotFragmentTest {

  @Test
  public void tabbarOpensTheHotTabWithItsCount() throws Exception {
    AppRunner.signInReady();
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    AppRunner.run(1.5);
    main.findViewById(R.id.iv_cast).performClick();
    AppRunner.run(0.5);
    assertEquals(1, ((ViewPager) main.findViewById(R.id.viewpager)).getCurrentItem());
    ProphecyHotFragment fragment = (ProphecyHotFragment) main.getSupportFragmentManager()
        .findFragmentByTag("android:switcher:" + R.id.viewpager + ":1");
    View hot = fragment.getView();
    // the hot list is the last row
    fragment.recyclerview.scrollToPosition(fragment.recyclerview.getAdapter().getItemCount() - 1);
    AppRunner.runUntil(() -> AppRunner.withText(hot, "条") != null);
    String count = AppRunner.withText(hot, "条").getText().toString();
    // The expected label is the size of the server's first page followed by "条"; seven items would
    // give "7条".
    int total = RetrofitUtil.getHttpApi().getAllHotRecommends(1).toBlocking().first().getResult().size();
    assertEquals(total + "条", count);
  }
}
