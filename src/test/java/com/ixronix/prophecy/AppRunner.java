package com.ixronix.prophecy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import java.time.Duration;
import java.util.HashMap;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import com.ixronix.prophecy.base.MyApp;
import com.ixronix.prophecy.http.HttpApi;
import com.ixronix.prophecy.http.RetrofitUtil;
import com.ixronix.prophecy.http.bean.UserProfile;
import com.ixronix.prophecy.ui.activity.Login2Activity;
import server.StubServer;

/**
 * What the tests share: the server stand-in, started once and named to the app through its one setting
 * (prophecy.server) before RetrofitUtil is first used, and the host's part of running the app (the main
 * looper's clock advances while server replies arrive on background threads).
 */
public final class AppRunner {

  private static StubServer server;

  private AppRunner() {
  }

  public static synchronized StubServer server() throws java.io.IOException {
    if (server == null) {
      server = StubServer.start(0);
    }
    // a sandbox of other settings (e.g. @GraphicsMode) has its own runner and server: name ours again
    System.setProperty("prophecy.server", server.url());
    // ButterKnife's @OnClick listeners ignore clicks until a posted runnable re-enables them; a test
    // that ends right after such a click leaves it pending, and the looper reset drops it.
    try {
      java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener")
          .getDeclaredField("enabled");
      enabled.setAccessible(true);
      enabled.setBoolean(null, true);
    } catch (ReflectiveOperationException e) {
      throw new AssertionError(e);
    }
    return server;
  }

  /**
   * Signs a new user in as the app does: the login screen's WeChat button, with a WeChat identity of
   * its own (the sign-in stand-in's setting), so each caller gets a fresh account on the server.
   * The screens the login opens are passed over; the token is stored and MyApp holds the user.
   */
  public static UserProfile signIn() throws java.io.IOException {
    server();
    String id = "test-" + System.nanoTime();
    System.setProperty("stub.wechat.openid", id);
    System.setProperty("stub.wechat.unionid", id);
    String before = com.ixronix.prophecy.utils.SPUtils.getAccessToken();
    Robolectric.buildActivity(Login2Activity.class).setup().get().findViewById(R.id.ll_wechat_login).performClick();
    // a reply still on its way from an earlier test may set a user (and an earlier screen may still lay
    // itself out, so the user is never cleared): this login's is the one its new token reads
    runUntil(() -> !com.ixronix.prophecy.utils.SPUtils.getAccessToken().isEmpty()
        && !com.ixronix.prophecy.utils.SPUtils.getAccessToken().equals(before));
    int userId = com.ixronix.prophecy.http.RetrofitUtil.getHttpApi().getProfile().toBlocking().first().getResult().getData().getUser_id();
    runUntil(() -> MyApp.getUser() != null && MyApp.getUser().getUser_id() == userId);
    while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
      // passed over
    }
    return MyApp.getUser();
  }

  /**
   * A fresh user who has done what the app asks before its main screen: the three blind-test rounds
   * (as PreProphecyQuestionActivity answers them) and the basic information (as BasicInfoInputActivity
   * sends it through the profile update). MyApp holds the updated user.
   */
  public static UserProfile signInReady() throws java.io.IOException {
    signIn();
    HttpApi api = RetrofitUtil.getHttpApi();
    for (int round = 1; round <= 3; round++) {
      api.bindTestFeedback(round, 1).toBlocking().first();
    }
    HashMap<String, Object> basic = new HashMap<>();
    basic.put("birthday", "1990-05-20 08:30:00");
    basic.put("time_is_unknown", 0);
    basic.put("birthplace", "北京市");
    basic.put("gender", 1);
    MyApp.setUser(api.updateProfile(basic).toBlocking().first().getResult().getData());
    return MyApp.getUser();
  }

  /**
   * A ready friend, then a ready user of its own signed in who has scanned the friend's code (both are
   * linked as new people); returns the friend. MyApp holds the second user.
   */
  public static UserProfile signInWithFriend() throws java.io.IOException {
    UserProfile friend = signInReady();
    signInReady();
    RetrofitUtil.getHttpApi().invite(String.valueOf(friend.getUser_id()), 1).toBlocking().first();
    return friend;
  }

  /**
   * A small picture of its own (distinct bytes, so a distinct upload key) that the gallery stand-in
   * returns until the test clears stub.gallery.image.
   */
  public static java.io.File galleryImage() throws java.io.IOException {
    java.io.File image = java.io.File.createTempFile("picked", ".png");
    android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
    try (java.io.FileOutputStream out = new java.io.FileOutputStream(image)) {
      bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
      out.write(Long.toString(System.nanoTime()).getBytes());
    }
    System.setProperty("stub.gallery.image", image.getPath());
    return image;
  }

  /**
   * Waits until the server holds the file uploaded through the Qiniu stand-in and its answer has
   * reached the screen (the upload thread is done and the main looper ran); returns its key.
   */
  public static String uploaded(java.io.File image) throws java.io.IOException {
    String key = com.ixronix.prophecy.utils.CommonUtils.getFileMD5(image);
    StubServer s = server();
    runUntil(() -> s.uploaded(key) != null
        && Thread.getAllStackTraces().keySet().stream().noneMatch(t -> "qiniu-upload".equals(t.getName())));
    run(0.2);
    return key;
  }

  /** The text of the last toast shown (the app's own toast layouts keep it in tv_msg), or null. */
  public static String toast() {
    android.widget.Toast t = org.robolectric.shadows.ShadowToast.getLatestToast();
    android.widget.TextView msg = t == null || t.getView() == null ? null : t.getView().findViewById(R.id.tv_msg);
    return msg != null ? msg.getText().toString() : org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
  }

  /** The first shown TextView under root whose text contains the given text, or null. */
  public static android.widget.TextView withText(android.view.View root, String text) {
    if (root instanceof android.widget.TextView && ((android.widget.TextView) root).getText().toString().contains(text)
        && root.isShown()) {
      return (android.widget.TextView) root;
    }
    if (root instanceof android.view.ViewGroup) {
      android.view.ViewGroup group = (android.view.ViewGroup) root;
      for (int i = 0; i < group.getChildCount(); i++) {
        android.widget.TextView found = withText(group.getChildAt(i), text);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  /** The first shown TextView under root whose whole text is the given text, or null. */
  public static android.widget.TextView exactly(android.view.View root, String text) {
    if (root instanceof android.widget.TextView && ((android.widget.TextView) root).getText().toString().equals(text)
        && root.isShown()) {
      return (android.widget.TextView) root;
    }
    if (root instanceof android.view.ViewGroup) {
      android.view.ViewGroup group = (android.view.ViewGroup) root;
      for (int i = 0; i < group.getChildCount(); i++) {
        android.widget.TextView found = exactly(group.getChildAt(i), text);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  /**
   * Taps what a user sees as the given text (a view showing just that text, else one containing it):
   * the text's view or its nearest clickable parent.
   */
  public static void tap(android.view.View root, String text) {
    runUntil(() -> withText(root, text) != null);
    run(0.1);
    android.view.View v = exactly(root, text) != null ? exactly(root, text) : withText(root, text);
    while (!v.hasOnClickListeners() && v.getParent() instanceof android.view.View) {
      v = (android.view.View) v.getParent();
    }
    v.performClick();
  }

  /** Clicks the first view under root that shows the text (a dialog's button without an id); false if none. */
  public static boolean clickText(android.view.View root, String text) {
    if (root instanceof android.widget.TextView && text.equals(((android.widget.TextView) root).getText().toString())) {
      return root.performClick();
    }
    if (root instanceof android.view.ViewGroup) {
      for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
        if (clickText(((android.view.ViewGroup) root).getChildAt(i), text)) {
          return true;
        }
      }
    }
    return false;
  }

  /** Runs the main looper until the condition holds; fails after ten seconds. */
  public static void runUntil(BooleanSupplier condition) {
    long end = System.currentTimeMillis() + 10_000;
    while (!condition.getAsBoolean()) {
      if (System.currentTimeMillis() > end) {
        throw new AssertionError("the app did not get there in time");
      }
      run(0.05);
    }
  }

  /** Lets the app run for the given seconds of main-looper time. */
  public static void run(double seconds) {
    for (int i = 0; i < Math.max(1, (int) (seconds * 20)); i++) {
      try {
        Thread.sleep(5);
      } catch (InterruptedException e) {
        Thread.currentThread().interrupt();
      }
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }
  }

  /**
   * Waits for the next activity of the app that the app starts and creates it, as the system would;
   * what it starts outside the app (the permission dialog) is passed over.
   */
  public static <T extends Activity> T next(Class<T> type) {
    Intent[] next = new Intent[1];
    runUntil(() -> {
      next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
      return next[0] != null && next[0].getComponent() != null;
    });
    if (!type.getName().equals(next[0].getComponent().getClassName())) {
      throw new AssertionError("started " + next[0].getComponent().getClassName() + ", not " + type.getName());
    }
    return Robolectric.buildActivity(type, next[0]).setup().get();
  }

  /**
   * Destroys a screen, as the system does once it has finished or the user has left it. What its
   * onDestroy releases (the phone screen's resend countdown) would otherwise run on into later tests,
   * where it lays out its old views before Robolectric has set the next test's application up.
   */
  public static void close(Activity screen) {
    org.robolectric.shadows.ShadowInstrumentation.getInstrumentation().callActivityOnDestroy(screen);
  }

  /** A finger drag over the middle of a (refresh) layout by dy px (positive: down). */
  public static void pull(android.view.View layout, float dy) {
    long t = android.os.SystemClock.uptimeMillis();
    float x = layout.getWidth() / 2f;
    float y = layout.getHeight() / 2f;
    layout.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
    for (int i = 1; i <= 10; i++) {
      layout.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 10, android.view.MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
    }
    layout.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 120, android.view.MotionEvent.ACTION_UP, x, y + dy, 0));
  }

  /** A new folder the share stand-in writes what is shared into (its setting, stub.share.dir). */
  public static java.io.File shareDir() throws java.io.IOException {
    java.io.File dir = java.nio.file.Files.createTempDirectory("share").toFile();
    System.setProperty("stub.share.dir", dir.getPath());
    return dir;
  }
}
