package com.ixronix.prophecy.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.ixronix.prophecy.AppRunner;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.base.MyApp;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The result card (ResultShareView2) a prophecy result shares: its QR code is the download link the main screen got. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ResultShareViewsTest {

  @Test
  public void theResultCardCarriesTheDownloadCode() throws Exception {
    AppRunner.signInReady();
    MyApp.setDownloadShareUrl(null); // as in a fresh start: the main screen asks for it
    Robolectric.buildActivity(MainActivity.class).setup();
    AppRunner.runUntil(() -> MyApp.getDownloadShareUrl() != null);
    String sn = ProphecyResultActivityTest.answered("下周适合出行吗");
    File dir = AppRunner.shareDir();
    ProphecyResultActivity a = Robolectric.buildActivity(ProphecyResultActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), ProphecyResultActivity.class).putExtra("orderSN", sn)).setup().get();
    AppRunner.runUntil(() -> a.findViewById(R.id.iv_share).hasOnClickListeners());
    a.findViewById(R.id.iv_share).performClick();
    shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
        .findViewById(R.id.tv_moment).performClick();
    MyPortraitSharesTest.inRealTime(2); // the card is drawn two seconds after the tap, with the QR code drawn off the main thread meanwhile
    assertEquals(MyApp.getDownloadShareUrl(), MyPortraitSharesTest.sharedQrCode(dir));
  }
}
