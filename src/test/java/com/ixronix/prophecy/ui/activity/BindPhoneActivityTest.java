/*
 * Drives BindPhoneActivity against the test server, whose smsCode lookup exposes the code it sent
 * to a phone. With the phoneLogin extra, the screen checks the number and counts the send button
 * down. A signed-in user opened with the old phone cannot send a code to it, and with a fresh
 * number and its code gets the new phone back as the activity result. Each test closes its screen
 * with AppRunner.close.
 */
package com.ixronix.prophecy.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import com.ixronix.prophecy.AppRunner;
import com.ixronix.prophecy.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.StubServer;

/** SMS codes: the countdown, a wrong code, and binding or changing the phone of a signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class BindPhoneActivityTest {

  private static String newPhone() {
    // Prefix 137 plus 8 digits of the nanosecond clock, skipping its first digit, gives an
    // 11-digit number that differs between calls; for example, nanoTime 123456789012 yields
    // 13723456789.
    return "137" + String.valueOf(System.nanoTime()).substring(1, 9);
  }

  private static BindPhoneActivity open(Intent intent) {
    return Robolectric.buildActivity(BindPhoneActivity.class, intent).setup().get();
  }

  private static String sendCode(BindPhoneActivity screen, String phone) throws Exception {
    StubServer server = AppRunner.server();
    AppRunner.run(0.1);
    ((EditText) screen.findViewById(R.id.et_phone_number)).setText(phone);
    screen.findViewById(R.id.tv_send_code).performClick();
    // Returns once the server has recorded a code for this phone, then hands that code back to the
    // caller.
    AppRunner.runUntil(() -> server.smsCode(phone) != null);
    return server.smsCode(phone);
  }

  @Test
  public void theSendButtonCountsDownFromSixtySeconds() throws Exception {
    BindPhoneActivity screen = open(new Intent(RuntimeEnvironment.getApplication(), BindPhoneActivity.class)
        .putExtra("phoneLogin", true));
    TextView send = screen.findViewById(R.id.tv_send_code);
    ((EditText) screen.findViewById(R.id.et_phone_number)).setText("1370000");
    send.performClick();
    assertEquals("您输入的手机号有误", AppRunner.toast());
    assertTrue(send.isEnabled());

    sendCode(screen, newPhone());
    assertFalse(send.isEnabled());
    // Either 60 or 59 is accepted, because a second may already have passed when the text is first
    // read.
    AppRunner.runUntil(() -> send.getText().toString().matches("(60|59)秒后重发"));
    // the countdown runs on the clock
    AppRunner.runUntil(() -> "57秒后重发".equals(send.getText().toString()));
    assertFalse(send.isEnabled());
    AppRunner.close(screen);
  }

  @Test
  public void aWrongCodeShowsTheServersErrorAndKeepsTheScreen() throws Exception {
    BindPhoneActivity screen = open(new Intent(RuntimeEnvironment.getApplication(), BindPhoneActivity.class)
        .putExtra("phoneLogin", true));
    String code = sendCode(screen, newPhone());
    ((EditText) screen.findViewById(R.id.et_verify_code)).setText(code.equals("000000") ? "111111" : "000000");
    screen.findViewById(R.id.tv_right).performClick();
    // Polls for the error toast in 0.2 s steps, up to 50 steps (10 simulated seconds).
    for (int i = 0; i < 50 && !"验证码错误".equals(AppRunner.toast()); i++) {
      AppRunner.run(0.2);
    }
    assertEquals("验证码错误", AppRunner.toast());
    assertFalse(screen.isFinishing());
    AppRunner.close(screen);
  }

  @Test
  public void aSignedInUserChangesThePhone() throws Exception {
    AppRunner.signIn();
    String old = newPhone();
    BindPhoneActivity screen = open(new Intent(RuntimeEnvironment.getApplication(), BindPhoneActivity.class)
        .putExtra("phone", old));
    assertEquals("绑定手机号", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
    ((EditText) screen.findViewById(R.id.et_phone_number)).setText(old);
    screen.findViewById(R.id.tv_send_code).performClick();
    // The current phone is refused, and no code is recorded for it on the server.
    assertEquals("该号码已绑定", AppRunner.toast());
    assertNull(AppRunner.server().smsCode(old));

    String phone = newPhone();
    ((EditText) screen.findViewById(R.id.et_verify_code)).setText(sendCode(screen, phone));
    screen.findViewById(R.id.tv_right).performClick();
    AppRunner.runUntil(screen::isFinishing);
    assertEquals("手机号修改成功", AppRunner.toast());
    // The caller gets RESULT_OK with the new number under the "phone" extra.
    assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    assertEquals(phone, shadowOf(screen).getResultIntent().getStringExtra("phone"));
    AppRunner.close(screen);
  }
}
