/*
 * Exercises the profile screen: picking values in its rows' wheel dialogs, renaming through
 * ModifyNameActivity, uploading a gallery avatar, binding a phone or WeChat, and logging out. Most
 * checks read the saved profile back with server(), so a row counts as saved only once the server
 * returns the new value. bindPhone and signInByPhone run the phone screen's SMS-code flow, and
 * other test classes also use them along with newPhone. Results from child screens are handed back
 * by hand with receiveResult.
 */
package com.ixronix.prophecy.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import com.ixronix.prophecy.AppRunner;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.base.MyApp;
import com.ixronix.prophecy.http.RetrofitUtil;
import com.ixronix.prophecy.http.bean.UserProfile;
import com.ixronix.prophecy.utils.CommonUtils;
import com.ixronix.prophecy.utils.SPUtils;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import jsc.kit.wheel.base.WheelItemView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The profile screen: rows saved at once, rename, avatar, bind phone and WeChat, log out. */
@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {

  /**
   * Fetches the signed-in user's profile from the server and blocks until the reply arrives.
   */
  static UserProfile server() {
    return RetrofitUtil.getHttpApi().getProfile().toBlocking().first().getResult().getData();
  }

  static String newPhone() {
    // Builds an 11-digit number from the 138 prefix and eight digits of nanoTime. For nanoTime
    // 123456789012 the eight digits are 23456789, giving 13823456789, so separate runs rarely
    // reuse a number.
    return "138" + String.valueOf(System.nanoTime()).substring(1, 9);
  }

  /** Signs a new user in with a phone and SMS code through the phone login screen (no WeChat). */
  static void signInByPhone() throws Exception {
    AppRunner.server();
    // Clears the current user so the phone login starts with no one signed in, and the wait below
    // ends only once the login has set a new user.
    MyApp.setUser(null);
    BindPhoneActivity login = Robolectric.buildActivity(BindPhoneActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), BindPhoneActivity.class).putExtra("phoneLogin", true)).setup().get();
    bindPhone(login, newPhone());
    AppRunner.runUntil(() -> MyApp.getUser() != null);
    // Drains every activity the login started, so a later getNextStartedActivity sees only what
    // the test itself opens.
    while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
      // passed over
    }
  }

  /** Sends the code, enters it and submits; returns once the screen has finished, destroyed as the system would. */
  static void bindPhone(BindPhoneActivity screen, String phone) throws Exception {
    ((EditText) screen.findViewById(R.id.et_phone_number)).setText(phone);
    screen.findViewById(R.id.tv_send_code).performClick();
    // Polls the server for the SMS code it holds for this phone until the send request has gone
    // through. Checked exceptions become AssertionError because the lambda cannot throw them.
    AppRunner.runUntil(() -> {
      try {
        return AppRunner.server().smsCode(phone) != null;
      } catch (Exception e) {
        throw new AssertionError(e);
      }
    });
    ((EditText) screen.findViewById(R.id.et_verify_code)).setText(AppRunner.server().smsCode(phone));
    screen.findViewById(R.id.tv_right).performClick();
    // The bind reply arrives asynchronously, so the test waits for the screen to finish before
    // closing it.
    AppRunner.runUntil(screen::isFinishing);
    AppRunner.close(screen);
  }

  static ProfileActivity open() {
    ProfileActivity screen = Robolectric.buildActivity(ProfileActivity.class).setup().get();
    // the rows are filled once the config arrives, replacing the layout's own label
    AppRunner.runUntil(() -> !text(screen, R.id.tv_gender).equals("gender"));
    return screen;
  }

  static String text(Activity screen, int id) {
    return ((TextView) screen.findViewById(id)).getText().toString();
  }

  static List<WheelItemView> wheels(View root, List<WheelItemView> out) {
    // Skips hidden views and everything under them, so only the wheels the dialog shows are
    // collected.
    if (root.getVisibility() != View.VISIBLE) {
      return out;
    }
    // The walk is depth-first, so the wheels end up in layout order; pick relies on that order to
    // match each index to its wheel.
    if (root instanceof WheelItemView) {
      out.add((WheelItemView) root);
    } else if (root instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
        wheels(((ViewGroup) root).getChildAt(i), out);
      }
    }
    return out;
  }

  /** Taps a row, turns the picker's wheels to the given rows and taps its confirm button. */
  static Dialog pick(Activity screen, int row, String ok, int... indexes) {
    // Runs the app for a tenth of a second first, so work from the previous step has landed before
    // the tap.
    AppRunner.run(0.1);
    screen.findViewById(row).performClick();
    Dialog dialog = ShadowDialog.getLatestDialog();
    List<WheelItemView> wheels = wheels(dialog.getWindow().getDecorView(), new ArrayList<>());
    for (int i = 0; i < indexes.length; i++) {
      // Index i goes to the i-th visible wheel, and any wheel beyond the given indexes keeps its
      // current row.
      wheels.get(i).setSelectedIndex(indexes[i], false);
    }
    AppRunner.tap(dialog.getWindow().getDecorView(), ok);
    return dialog;
  }

  @Test
  public void eachRowIsSavedAtOnce() throws Exception {
    AppRunner.signInReady();
    ProfileActivity screen = open();
    assertEquals("男", text(screen, R.id.tv_gender));

    // Gender index 2 makes the server's gender 2 and the label read 女.
    pick(screen, R.id.rl_gender, "完成", 2);
    AppRunner.runUntil(() -> server().getGender() == 2);
    assertEquals("女", text(screen, R.id.tv_gender));

    pick(screen, R.id.rl_have_job, "确定", 1);
    AppRunner.runUntil(() -> server().getHas_work() == 1);
    // Education index 3 is saved as 3, which the row shows as 本科.
    pick(screen, R.id.rl_education, "确定", 3);
    AppRunner.runUntil(() -> server().getEducation() == 3);
    assertEquals("本科", text(screen, R.id.tv_education));

    AppRunner.run(0.1);
    screen.findViewById(R.id.rl_birthday).performClick();
    Dialog birthday = ShadowDialog.getLatestDialog();
    ((CheckBox) AppRunner.withText(birthday.getWindow().getDecorView(), "时间不详")).setChecked(true);
    AppRunner.tap(birthday.getWindow().getDecorView(), "确定");
    AppRunner.runUntil(() -> server().getTime_is_unknown() == 1);
    assertEquals("1990-05-20 00:00:00", server().getBirthday());
    assertEquals("1990-05-20 00:00", text(screen, R.id.tv_birthday));

    AppRunner.run(0.1);
    screen.findViewById(R.id.rl_birthplace).performClick();
    ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
    // Confirming the city picker without turning it still saves a place other than the starting
    // 北京市, prefixed with 中国.
    AppRunner.runUntil(() -> !server().getBirthplace().equals("北京市"));
    assertTrue(server().getBirthplace().startsWith("中国"));

    // the marriage picker opens on the stored marriage, the field its label shows
    pick(screen, R.id.rl_marriage, "完成", 3);
    AppRunner.runUntil(() -> MyApp.getUser_2().getMarriage() == 3);
    // A freshly opened screen should show the stored marriage 3 as 已婚 and open its picker on index
    // 3.
    screen = open();
    assertEquals("已婚", text(screen, R.id.tv_marriage));
    AppRunner.run(0.1);
    screen.findViewById(R.id.rl_marriage).performClick();
    assertEquals(3, wheels(ShadowDialog.getLatestDialog().getWindow().getDecorView(), new ArrayList<>()).get(0).getSelectedIndex());
  }

  @Test
  public void renameGoesThroughModifyNameAndIsSaved() throws Exception {
    AppRunner.signInReady();
    ProfileActivity screen = open();
    screen.findViewById(R.id.rl_name).performClick();
    ModifyNameActivity modify = AppRunner.next(ModifyNameActivity.class);
    EditText name = modify.findViewById(R.id.et_name);
    // a longer name is cut at the counter's 10
    name.setText("张小南".repeat(4));
    // Twelve characters are cut to the first ten, and the counter reads 10/10.
    assertEquals("张小南张小南张小南张 10/10", name.getText() + " " + text(modify, R.id.tv_count_hint));
    name.setText("张小南");
    assertEquals("3/10", text(modify, R.id.tv_count_hint));
    modify.findViewById(R.id.tv_right).performClick();
    assertTrue(modify.isFinishing());
    // The modify screen's result code and intent are handed to the profile screen by hand.
    shadowOf(screen).receiveResult(new Intent(screen, ModifyNameActivity.class), shadowOf(modify).getResultCode(),
        shadowOf(modify).getResultIntent());
    assertEquals("张小南", text(screen, R.id.tv_user_name));
    // The label updates from the result straight away, while the server save has to be waited for.
    AppRunner.runUntil(() -> "张小南".equals(server().getName()));
  }

  @Test
  public void anEmptyNameCancels() throws Exception {
    AppRunner.signInReady();
    ModifyNameActivity modify = Robolectric.buildActivity(ModifyNameActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), ModifyNameActivity.class).putExtra("name", "")).setup().get();
    modify.findViewById(R.id.tv_right).performClick();
    // An empty name gives RESULT_CANCELED rather than RESULT_OK.
    assertEquals(Activity.RESULT_CANCELED, shadowOf(modify).getResultCode());
  }

  /** The picked image is uploaded (the Qiniu stand-in, to the server stand-in), saved as the avatar under its key and shown. */
  @Test
  public void avatarFromTheGalleryIsUploadedAndSaved() throws Exception {
    AppRunner.signInReady();
    File image = AppRunner.galleryImage();
    try {
      ProfileActivity screen = open();
      screen.findViewById(R.id.rl_header).performClick();
      // The upload key is the file's MD5, and the served URL is the server's address followed by
      // qiniu/ and that key.
      String key = CommonUtils.getFileMD5(image);
      String served = AppRunner.server().url() + "qiniu/" + key; // the stand-in serves the file itself
      // saved on the server, and the reply has reached the user the next screen reads
      AppRunner.runUntil(() -> served.equals(server().getAvatar()) && served.equals(MyApp.getUser().getAvatar()));
      // The server holds the uploaded bytes under the key, and their count must equal the file's
      // length.
      assertEquals(image.length(), AppRunner.server().uploaded(key).length);
      ImageView head = open().findViewById(R.id.iv_user_head);
      AppRunner.runUntil(() -> head.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
    } finally {
      // Cleared in finally so the gallery image setting does not carry into later tests, even when
      // an assertion fails.
      System.clearProperty("stub.gallery.image");
    }
  }

  @Test
  public void bindPhonePassesTheLabelAndShowsTheNewNumber() throws Exception {
    AppRunner.signInReady();
    ProfileActivity screen = open();
    assertEquals("绑定手机号", text(screen, R.id.tv_phone_number));
    screen.findViewById(R.id.rl_bind_phone).performClick();
    BindPhoneActivity bind = AppRunner.next(BindPhoneActivity.class);
    assertEquals("绑定手机号", bind.getIntent().getStringExtra("phone"));
    String phone = newPhone();
    bindPhone(bind, phone);
    shadowOf(screen).receiveResult(new Intent(screen, BindPhoneActivity.class), shadowOf(bind).getResultCode(),
        shadowOf(bind).getResultIntent());
    assertEquals(phone, text(screen, R.id.tv_phone_number));
    // The new number must appear on the profile row and also be saved on the server.
    assertEquals(phone, server().getPhone());
  }

  @Test
  public void bindWechatShowsTheWechatName() throws Exception {
    signInByPhone();
    ProfileActivity screen = open();
    assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_bind_wechat).getVisibility());
    // Ids built from nanoTime are new on every run, so this WeChat account has not been bound to
    // another user before.
    System.setProperty("stub.wechat.openid", "bind-" + System.nanoTime());
    System.setProperty("stub.wechat.unionid", "bind-" + System.nanoTime());
    screen.findViewById(R.id.tv_bind_wechat).performClick();
    AppRunner.runUntil(() -> "微信绑定成功".equals(AppRunner.toast()));
    // Once the bind succeeds, the bind button hides and the WeChat name row shows 微信用户.
    assertEquals(View.GONE, screen.findViewById(R.id.tv_bind_wechat).getVisibility());
    assertEquals("微信用户", text(screen, R.id.tv_wechat_name));
  }

  @Test
  public void logOutClearsTheTokenAndOpensLogin() throws Exception {
    AppRunner.signInReady();
    ProfileActivity screen = open();
    // On this screen the title bar's right button logs out.
    screen.findViewById(R.id.tv_right).performClick();
    AppRunner.next(Login2Activity.class);
    assertEquals("已退出登录", AppRunner.toast());
    assertTrue(screen.isFinishing());
    // Logging out leaves an empty access token and no current user.
    assertEquals("", SPUtils.getAccessToken());
    assertEquals(null, MyApp.getUser());
  }
}
