package com.ixronix.prophecy;

import android.os.Looper;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.shadows.ShadowLooper;

/**
 * Lets what the last test left on its way (a server reply, an image load) land before Robolectric sets
 * the next test up on the same main looper. A reply posted while it does so runs there, before the new
 * application exists, and the layout it causes fails on the missing ActivityThread. So the last test's
 * screens first take their replies, as they would have a moment later, until none has come for a while.
 */
public class LetRepliesLand implements TestEnvironmentLifecyclePlugin {

  private static final long QUIET_MILLIS = 200;
  private static final long MAX_MILLIS = 3000;

  @Override
  public void onSetupApplicationState() {
    if (Looper.getMainLooper() == null) {
      // the first test of its sandbox: no test ran before it
      return;
    }
    ShadowLooper main = ShadowLooper.shadowMainLooper();
    long start = System.currentTimeMillis();
    long quietSince = start;
    while (System.currentTimeMillis() - quietSince < QUIET_MILLIS && System.currentTimeMillis() - start < MAX_MILLIS) {
      if (!main.isIdle()) {
        main.idle();
        quietSince = System.currentTimeMillis();
      }
      try {
        Thread.sleep(10);
      } catch (InterruptedException e) {
        Thread.currentThread().interrupt();
        return;
      }
    }
  }
}
