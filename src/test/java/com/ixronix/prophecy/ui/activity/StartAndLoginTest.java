package com.ixronix.prophecy.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import com.ixronix.prophecy.AppRunner;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.base.MyApp;
import com.ixronix.prophecy.utils.CommonUtilsKt;
import com.ixronix.prophecy.utils.SPUtils;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The launcher screen and the login screen, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StartAndLoginTest {

  @Before
  public void setUp() throws Exception {
    AppRunner.server();
  }

  @Test
  public void newUserTapsThroughTheIntroToLogin() {
    WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
    AppRunner.run(1.5);
    for (int tap = 0; tap < 3; tap++) {
      assertFalse(welcome.isFinishing());
      welcome.findViewById(R.id.iv_play).performClick();
      AppRunner.run(0.5);
    }
    AppRunner.next(Login2Activity.class);
    assertTrue(welcome.isFinishing());
  }

  @Test
  public void seenIntroGoesStraightToLogin() {
    SPUtils.getInstance().put("showWelcome", false);
    Robolectric.buildActivity(WelcomeActivity.class).setup();
    AppRunner.next(Login2Activity.class);
  }

  @Test
  public void privacyConsentComesBeforeTheLoginButtons() {
    Login2Activity login = Robolectric.buildActivity(Login2Activity.class).setup().get();
    assertEquals(View.VISIBLE, login.findViewById(R.id.ll_privacy_agree).getVisibility());
    assertEquals(View.GONE, login.findViewById(R.id.ll_login).getVisibility());
    login.findViewById(R.id.tv_submit).performClick();
    assertEquals(View.VISIBLE, login.findViewById(R.id.ll_login).getVisibility());
    assertEquals(View.GONE, login.findViewById(R.id.ll_privacy_agree).getVisibility());
    // shown once: the next visit goes straight to the buttons
    login = Robolectric.buildActivity(Login2Activity.class).setup().get();
    assertEquals(View.VISIBLE, login.findViewById(R.id.ll_login).getVisibility());
  }

  @Test
  public void wechatLoginStoresTheTokenAndTheNextStartLoadsTheProfile() {
    Login2Activity login = Robolectric.buildActivity(Login2Activity.class).setup().get();
    login.findViewById(R.id.ll_wechat_login).performClick();
    // a new user has taken no blind test yet
    AppRunner.next(CastStartActivity.class);
    assertFalse(SPUtils.getAccessToken().isEmpty());
    assertTrue(login.isFinishing());

    MyApp.setUser(null);
    // a returning user has seen the intro and the rename notice
    CommonUtilsKt.INSTANCE.setShowWelcome();
    CommonUtilsKt.INSTANCE.setShowAppRename();
    Robolectric.buildActivity(WelcomeActivity.class).setup();
    // the profile has no birthday yet, so the basic information is asked for
    AppRunner.next(BasicInfoInputActivity.class);
    assertNotNull(MyApp.getUser());
  }
}
