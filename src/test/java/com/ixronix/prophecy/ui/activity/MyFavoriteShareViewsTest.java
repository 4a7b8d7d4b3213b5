/*
 * Opens the web page at the server's heart path, has the page call the native share with a given
 * shareType, and waits until the page is told the share succeeded. It then reads the QR code from
 * the image written to the share directory and expects the invite URL with the signed-in user's
 * id. The two tests differ only in shareType, one per card.
 */
package com.ixronix.prophecy.ui.activity;

import static org.junit.Assert.assertEquals;

import com.ixronix.prophecy.AppRunner;
import com.ixronix.prophecy.http.bean.UserProfile;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The "heart beat" cards (MyFavoriteShareView and ...2) the web page's share draws: their QR code leads to the invite. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyFavoriteShareViewsTest {

  /**
   * Uses helpers from CustomWebviewActivityTest and MyPortraitSharesTest. "shareSuccess" in the
   * page's last URL marks the end of the share.
   */
  private static void assertSharedCode(String shareType) throws Exception {
    UserProfile me = AppRunner.signInReady();
    File dir = AppRunner.shareDir();
    CustomWebviewActivity page = CustomWebviewActivityTest.open(AppRunner.server().url() + "heart", false);
    CustomWebviewActivityTest.call(page, "share", "{\"channel\":\"pyq\",\"shareType\":\"" + shareType + "\"}");
    AppRunner.runUntil(() -> CustomWebviewActivityTest.lastUrl(page).contains("shareSuccess"));
    assertEquals(AppRunner.server().url() + "share/heart_beat?inviter_id=" + me.getUser_id(), MyPortraitSharesTest.sharedQrCode(dir));
  }

  @Test
  public void theCardCarriesTheInviteCode() throws Exception {
    assertSharedCode("touched");
  }

  @Test
  public void theSecondCardCarriesTheInviteCode() throws Exception {
    assertSharedCode("touched_1");
  }
}
