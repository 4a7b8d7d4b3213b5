package com.ixronix.prophecy.ui.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import com.ixronix.prophecy.AppRunner;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.ui.activity.MainActivity;
import com.ixronix.prophecy.ui.activity.MyPortraitReportActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The analysis tab of the main screen: the personality summary opens the full report. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class AnalyseNewFragmentTest {

  @Test
  public void theSummaryButtonOpensThePortraitReport() throws Exception {
    AppRunner.signInReady();
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    AppRunner.run(1);
    ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(2);
    View root = main.findViewById(android.R.id.content);
    AppRunner.runUntil(() -> AppRunner.withText(root, "查看全部解析") != null);
    AppRunner.withText(root, "查看全部解析").performClick();
    AppRunner.next(MyPortraitReportActivity.class);
  }
}
