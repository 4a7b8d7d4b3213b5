/*
 * Signs up a fresh phone number on the register screen, then signs in with it on the login screen,
 * starting each test with no cached user. The password mismatch and a refused sign-in are checked
 * before the right password is used. Success is judged by the started activity, the cached user's
 * phone and the saved access token.
 */
package com.ixronix.prophecy.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import com.ixronix.prophecy.AppRunner;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.base.MyApp;
import com.ixronix.prophecy.utils.SPUtils;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The account screens: sign up with a phone and a password (RegisterActivity), then sign in with them. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

  @Before
  public void setUp() throws Exception {
    // The server is reached before any screen is built, and the cached user is cleared so the
    // login screen starts signed out.
    AppRunner.server();
    MyApp.setUser(null);
  }

  private static void type(android.app.Activity screen, int id, String text) {
    ((EditText) screen.findViewById(id)).setText(text);
  }

  @Test
  public void signUpThenSignInWithThePassword() {
    // Eight digits of nanoTime after its first make an 11-digit number with the 136 prefix,
    // unlikely to repeat across runs, so sign-up does not meet an existing account.
    String phone = "136" + String.valueOf(System.nanoTime()).substring(1, 9);
    LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    login.findViewById(R.id.tv_sign_up).performClick();
    RegisterActivity register = AppRunner.next(RegisterActivity.class);
    type(register, R.id.et_account, phone);
    type(register, R.id.et_password, "secret1");
    type(register, R.id.et_password_repeat, "secret2");
    register.findViewById(R.id.tv_sign_up).performClick();
    // The mismatch is caught before any request, so its toast can be read at once without waiting.
    assertEquals("两次输入的密码不一致", AppRunner.toast());
    type(register, R.id.et_password_repeat, "secret1");
    register.findViewById(R.id.tv_sign_up).performClick();
    // a new account has taken no blind test
    AppRunner.next(CastStartActivity.class);
    // Registering finishes the register screen once the next screen has started.
    assertTrue(register.isFinishing());
    assertEquals(phone, MyApp.getUser().getPhone());

    // Clearing the token and the user signs out, so the sign-in below is a real password check.
    SPUtils.setAccessToken("");
    MyApp.setUser(null);
    type(login, R.id.et_account, phone);
    type(login, R.id.et_password, "wrong");
    login.findViewById(R.id.tv_login).performClick();
    // the login presenter only logs a refusal: the user stays on the screen
    AppRunner.run(1);
    // No recorded start and no cached user show the refusal changed nothing.
    assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    assertEquals(null, MyApp.getUser());
    type(login, R.id.et_password, "secret1");
    login.findViewById(R.id.tv_login).performClick();
    AppRunner.next(CastStartActivity.class);
    assertEquals(phone, MyApp.getUser().getPhone());
    // A successful sign-in stores a non-empty access token.
    assertFalse(SPUtils.getAccessToken().isEmpty());
  }
}
