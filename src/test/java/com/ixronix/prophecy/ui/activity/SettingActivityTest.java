/*
 * Drives SettingActivity under Robolectric after an AppRunner sign-in, clicks its rows and checks
 * the screens, toasts and texts they lead to. Phone binding goes through BindPhoneActivity using
 * ProfileActivityTest's helpers, and that screen's result is handed back to the settings screen by
 * hand. WeChat binding is steered by the stub.wechat.openid and stub.wechat.unionid system
 * properties.
 */
package com.ixronix.prophecy.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import com.ixronix.prophecy.AppRunner;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.utils.SPUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The settings screen: bind phone, bind WeChat (and a WeChat taken by another account), log out. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

  /**
   * Builds the screen, runs it through setup (create, start, resume) and returns the live
   * activity.
   */
  static SettingActivity open() {
    return Robolectric.buildActivity(SettingActivity.class).setup().get();
  }

  static String text(SettingActivity screen, int id) {
    return ((TextView) screen.findViewById(id)).getText().toString();
  }

  @Test
  public void bindPhoneShowsTheNewNumber() throws Exception {
    AppRunner.signIn();
    SettingActivity screen = open();
    screen.findViewById(R.id.rl_bind_phone).performClick();
    BindPhoneActivity bind = AppRunner.next(BindPhoneActivity.class);
    // The extra keyed "phone" carries the page title literal, not a phone number.
    assertEquals("绑定手机号", bind.getIntent().getStringExtra("phone"));
    String phone = ProfileActivityTest.newPhone();
    ProfileActivityTest.bindPhone(bind, phone);
    // Robolectric does not pass a result from a separately built activity back to its caller, so
    // BindPhoneActivity's result code and intent go in through receiveResult. The request intent
    // must name BindPhoneActivity so it matches the intent the settings screen started for a
    // result.
    shadowOf(screen).receiveResult(new Intent(screen, BindPhoneActivity.class), shadowOf(bind).getResultCode(),
        shadowOf(bind).getResultIntent());
    assertEquals(phone, text(screen, R.id.tv_phone_number));
  }

  @Test
  public void bindWechatShowsTheWechatName() throws Exception {
    ProfileActivityTest.signInByPhone();
    SettingActivity screen = open();
    assertEquals(View.GONE, screen.findViewById(R.id.tv_wechat_name).getVisibility());
    // Two separate nanoTime calls give distinct openid and unionid values that change on every
    // run, so this binding never meets an account left by another test.
    System.setProperty("stub.wechat.openid", "set-" + System.nanoTime());
    System.setProperty("stub.wechat.unionid", "set-" + System.nanoTime());
    screen.findViewById(R.id.tv_bind_wechat).performClick();
    AppRunner.runUntil(() -> screen.findViewById(R.id.tv_wechat_name).getVisibility() == View.VISIBLE);
    assertEquals("微信绑定成功", AppRunner.toast());
    assertEquals("微信用户", text(screen, R.id.tv_wechat_name));
  }

  @Test
  public void aWechatOfAnotherAccountShowsTheServersError() throws Exception {
    // Both ids get the same value. A WeChat login on Login2Activity first registers an account
    // with it, then signInByPhone switches to a second account, and that account's bind attempt
    // runs into the WeChat the first one already holds.
    String taken = "taken-" + System.nanoTime();
    System.setProperty("stub.wechat.openid", taken);
    System.setProperty("stub.wechat.unionid", taken);
    AppRunner.server();
    com.ixronix.prophecy.base.MyApp.setUser(null);
    Robolectric.buildActivity(Login2Activity.class).setup().get().findViewById(R.id.ll_wechat_login).performClick();
    AppRunner.runUntil(() -> com.ixronix.prophecy.base.MyApp.getUser() != null);
    ProfileActivityTest.signInByPhone();
    SettingActivity screen = open();
    screen.findViewById(R.id.tv_bind_wechat).performClick();
    AppRunner.runUntil(() -> "该微信已绑定其他账号".equals(AppRunner.toast()));
    // After the refusal the bind entry stays visible.
    assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_bind_wechat).getVisibility());
  }

  @Test
  public void logOutOpensLogin() throws Exception {
    AppRunner.signIn();
    SettingActivity screen = open();
    screen.findViewById(R.id.tv_logout).performClick();
    AppRunner.next(Login2Activity.class);
    assertTrue(screen.isFinishing());
    // Logging out leaves the stored access token as an empty string.
    assertEquals("", SPUtils.getAccessToken());
  }
}
