/*
 * Opens WechatLoginActivity twice. The first launch shows the privacy dialog and its first button
 * accepts it, after which the second launch leaves no dialog showing. Then, with the user cleared
 * and a fresh WeChat id set through system properties, a WeChat login on the first instance leads
 * to CastStartActivity, finishes the login screen and stores an access token.
 */
package com.ixronix.prophecy.ui.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixronix.prophecy.AppRunner;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.base.MyApp;
import com.ixronix.prophecy.utils.SPUtils;
import com.ixronix.prophecy.view.CustomMessageDialog;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The older WeChat login screen (nothing in the app opens it now): privacy notice once, then WeChat login. */
@RunWith(RobolectricTestRunner.class)
public class WechatLoginActivityTest {

  @Test
  public void privacyNoticeOnceThenWechatLoginLeadsToTheCast() throws Exception {
    AppRunner.server();
    System.setProperty("stub.wechat.openid", "wl-" + System.nanoTime());
    // The unionid copies the openid, so both ids are the same value, unique to this run.
    System.setProperty("stub.wechat.unionid", System.getProperty("stub.wechat.openid"));
    WechatLoginActivity login = Robolectric.buildActivity(WechatLoginActivity.class).setup().get();
    assertTrue(ShadowDialog.getLatestDialog().isShowing());
    ((CustomMessageDialog) ShadowDialog.getLatestDialog()).getButton1().performClick();
    Robolectric.buildActivity(WechatLoginActivity.class).setup();
    // The latest dialog is still the one that was accepted, now dismissed, so the second launch
    // added none.
    assertFalse(ShadowDialog.getLatestDialog().isShowing());

    MyApp.setUser(null);
    login.findViewById(R.id.ll_wechat_login).performClick();
    AppRunner.next(CastStartActivity.class);
    assertTrue(login.isFinishing());
    assertFalse(SPUtils.getAccessToken().isEmpty());
  }
}
