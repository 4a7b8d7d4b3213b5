package com.ixronix.prophecy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import com.ixronix.prophecy.base.MyApp;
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
      System.setProperty("prophecy.server", server.url());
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
    MyApp.setUser(null);
    Robolectric.buildActivity(Login2Activity.class).setup().get().findViewById(R.id.ll_wechat_login).performClick();
    runUntil(() -> MyApp.getUser() != null);
    while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
      // passed over
    }
    return MyApp.getUser();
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
}
