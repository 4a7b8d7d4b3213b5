/*
 * Walks the launcher screen (WelcomeActivity) and the login screen (Login2Activity) against the
 * StubServer that setUp gets from AppRunner, and checks which screen each path starts next. Flags
 * kept through SPUtils and CommonUtilsKt (intro seen, rename notice seen, privacy consent) choose
 * the welcome path. The stub.gy.token property steers one-tap phone login. The blind test answers
 * on the server decide between CastStartActivity, BasicInfoInputActivity and MainActivity after
 * login. Each step is followed by AppRunner.run or runUntil before the next check.
 */
package com.ixronix.prophecy.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.ixronix.prophecy.AppRunner;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.base.MyApp;
import com.ixronix.prophecy.http.RetrofitUtil;
import com.ixronix.prophecy.utils.CommonUtilsKt;
import com.ixronix.prophecy.utils.SPUtils;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.StubServer;

/** The launcher screen and the login screen, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StartAndLoginTest {

  @Before
  public void setUp() throws Exception {
    // Called before every test, so each test starts with the server from AppRunner.
    AppRunner.server();
  }

  @Test
  public void newUserTapsThroughTheIntroToLogin() {
    WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
    // Lets 1.5 of AppRunner time pass before the first tap. Each of the three taps on iv_play must
    // find the welcome screen still open, and only after the third does it hand over to login.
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
    // With showWelcome false the intro is skipped and login is started at once.
    SPUtils.getInstance().put("showWelcome", false);
    Robolectric.buildActivity(WelcomeActivity.class).setup();
    AppRunner.next(Login2Activity.class);
  }

  @Test
  public void privacyConsentComesBeforeTheLoginButtons() {
    Login2Activity login = Robolectric.buildActivity(Login2Activity.class).setup().get();
    assertEquals(View.VISIBLE, login.findViewById(R.id.ll_privacy_agree).getVisibility());
    assertEquals(View.GONE, login.findViewById(R.id.ll_login).getVisibility());
    TextView desc = login.findViewById(R.id.tv_privacy_desc);
    ((Spanned) desc.getText()).getSpans(0, desc.length(), ClickableSpan.class)[0].onClick(desc);
    Intent agreement = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals(CustomWebviewActivity.class.getName(), agreement.getComponent().getClassName());
    assertEquals(MyApp.CUSTOMER_PRIVARCY_URL, agreement.getStringExtra("url"));
    // tv_submit records consent and swaps the consent panel for the login buttons.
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
    // A successful WeChat login leaves a non-empty access token in SPUtils.
    assertFalse(SPUtils.getAccessToken().isEmpty());
    assertTrue(login.isFinishing());

    // Clearing the user means the later assertNotNull shows that the welcome path fetched the
    // profile itself.
    MyApp.setUser(null);
    // a returning user has seen the intro and the rename notice
    CommonUtilsKt.INSTANCE.setShowWelcome();
    CommonUtilsKt.INSTANCE.setShowAppRename();
    Robolectric.buildActivity(WelcomeActivity.class).setup();
    // the blind test was left: the next start offers it again
    AppRunner.next(CastStartActivity.class);
    assertNotNull(MyApp.getUser());

    // once it is taken, a login asks for the basic information and the login screen closes behind
    for (int round = 1; round <= 3; round++) {
      // Answers blind test rounds 1, 2 and 3 with the value 1 through the HTTP API.
      // toBlocking().first() waits for each reply, so the server holds all three answers before
      // the next login.
      RetrofitUtil.getHttpApi().bindTestFeedback(round, 1).toBlocking().first();
    }
    login = Robolectric.buildActivity(Login2Activity.class).setup().get();
    login.findViewById(R.id.ll_wechat_login).performClick();
    AppRunner.next(BasicInfoInputActivity.class);
    assertTrue(login.isFinishing());
  }
  @Test
  public void renameNoticeShowsOnceThenTheIntroLeadsOn() throws Exception {
    AppRunner.signIn();
    SPUtils.getInstance().put("showAppRename", true);
    WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
    AppRunner.run(1.5);
    assertEquals(View.VISIBLE, welcome.findViewById(R.id.fl_frame2).getVisibility());
    // The flag is already cleared while the notice is still on screen, so the notice appears only
    // once.
    assertFalse(CommonUtilsKt.INSTANCE.getShowAppRename());
    welcome.findViewById(R.id.tv_submit).performClick();
    assertEquals(View.GONE, welcome.findViewById(R.id.fl_frame2).getVisibility());
    // Here each wait comes before its tap, the reverse of the new-user intro test.
    for (int tap = 0; tap < 3; tap++) {
      AppRunner.run(0.5);
      welcome.findViewById(R.id.iv_play).performClick();
    }
    // signed in, but no blind test yet
    AppRunner.next(CastStartActivity.class);
  }

  @Test
  public void oneTapPhoneLoginIsMarkedAsTheLastLogin() {
    // Builds an 11-digit number from "139" plus the first 8 digits of nanoTime. For example,
    // nanoTime 1234567890123 gives 13912345678.
    String phone = "139" + String.valueOf(System.nanoTime()).substring(0, 8);
    // stub.gy.token carries the number the one-tap login is to yield. It is cleared once
    // CastStartActivity is reached.
    System.setProperty("stub.gy.token", phone);
    Login2Activity login = Robolectric.buildActivity(Login2Activity.class).setup().get();
    login.findViewById(R.id.ll_phone_login).performClick();
    AppRunner.next(CastStartActivity.class);
    System.clearProperty("stub.gy.token");
    assertEquals(phone, MyApp.getUser().getPhone());
    login = Robolectric.buildActivity(Login2Activity.class).setup().get();
    // getCompoundDrawables returns left, top, right, bottom, so index 2 is the right-hand
    // drawable. It is present on the phone button and absent on the WeChat button, which marks
    // phone as the last login.
    assertNotNull(((TextView) login.findViewById(R.id.tv_phone_login)).getCompoundDrawables()[2]);
    assertEquals(null, ((TextView) login.findViewById(R.id.tv_wechat_login)).getCompoundDrawables()[2]);
  }

  @Test
  public void withoutOneTapThePhoneLogsInBySmsCode() throws Exception {
    // An empty stub.gy.token makes the phone button fall back to the SMS code screen.
    System.setProperty("stub.gy.token", "");
    Login2Activity login = Robolectric.buildActivity(Login2Activity.class).setup().get();
    login.findViewById(R.id.ll_phone_login).performClick();
    BindPhoneActivity sms = AppRunner.next(BindPhoneActivity.class);
    System.clearProperty("stub.gy.token");
    assertEquals("手机号登录", ((TextView) sms.findViewById(R.id.tv_title)).getText().toString());
    String phone = "138" + String.valueOf(System.nanoTime()).substring(0, 8);
    ((EditText) sms.findViewById(R.id.et_phone_number)).setText(phone);
    sms.findViewById(R.id.tv_send_code).performClick();
    StubServer server = AppRunner.server();
    // Waits until the server has issued a code for this number, then types that code in; tv_right
    // submits it.
    AppRunner.runUntil(() -> server.smsCode(phone) != null);
    ((EditText) sms.findViewById(R.id.et_verify_code)).setText(server.smsCode(phone));
    sms.findViewById(R.id.tv_right).performClick();
    // a new account takes the blind test first, whichever way it logs in
    AppRunner.next(CastStartActivity.class);
    assertEquals(phone, MyApp.getUser().getPhone());
    assertEquals("phone", CommonUtilsKt.INSTANCE.getLoginType());
    assertTrue(sms.isFinishing());
    assertTrue(login.isFinishing());
    AppRunner.close(sms);
  }

  @Test
  public void aUserWhoFinishedOnboardingGoesStraightToTheMainScreen() throws Exception {
    AppRunner.signInReady();
    MyApp.setUser(null);
    Login2Activity login = Robolectric.buildActivity(Login2Activity.class).setup().get();
    login.findViewById(R.id.ll_wechat_login).performClick();
    // A one-slot array lets the lambda keep the intent, because a lambda can only capture
    // effectively final locals. The intent has to be kept on the first read, since
    // getNextStartedActivity removes the intent it returns.
    Intent[] next = new Intent[1];
    AppRunner.runUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
    assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
    assertTrue(login.isFinishing());
    assertEquals("wechat", CommonUtilsKt.INSTANCE.getLoginType());
  }
}
