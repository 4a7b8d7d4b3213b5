package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as a program: boots Robolectric's Android environment (which creates MyApp),
 * launches the manifest's launcher activity (or -Dapp.activity=CLASS), taps the views named by
 * -Dapp.clicks (id names, a second apart, on the top screen, as a user would) and lets the app run for
 * -Dapp.seconds (the main looper's clock advances, so postDelayed work and server replies land); as
 * the system would, it creates each activity the app starts (one that the manifest makes singleTask
 * and that is open already receives the new intent instead, and the screens above it close). Then it writes a PNG of the top
 * window (-Dapp.screenshot=FILE) and prints the visible texts. Unless -Dprophecy.server names a
 * server, the server stand-in (stubs/server) runs in-process. main() runs the @Test method below
 * through JUnit, which is the public way into a Robolectric sandbox; the class is not named *Test,
 * so Surefire skips it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppHost {

  public static void main(String[] args) throws Exception {
    if (System.getProperty("prophecy.server", "").isEmpty()) {
      System.setProperty("prophecy.server", server.StubServer.start(0).url());
    }
    Result result = new JUnitCore().run(Request.method(AppHost.class, "launch"));
    for (Failure failure : result.getFailures()) {
      System.err.println(failure.getTrace());
    }
    System.exit(result.wasSuccessful() ? 0 : 1);
  }

  @Test
  public void launch() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    String activityName = System.getProperty("app.activity", "");
    Intent intent;
    if (activityName.isEmpty()) {
      intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
      if (intent == null) {
        throw new IllegalStateException("no launcher activity in the manifest of " + app.getPackageName());
      }
      activityName = intent.getComponent().getClassName();
    } else {
      intent = new Intent().setClassName(app, activityName);
    }
    Class<? extends Activity> activityClass = Class.forName(activityName).asSubclass(Activity.class);
    started.add(Robolectric.buildActivity(activityClass, intent).setup());
    run(app, 1.5);
    for (String click : System.getProperty("app.clicks", "").split(",")) {
      if (!click.isEmpty()) {
        Activity top = top();
        int id = top.getResources().getIdentifier(click, "id", app.getPackageName());
        View view = id == 0 ? null : top.findViewById(id);
        if (view == null) {
          throw new IllegalStateException("no view #" + click + " on " + top.getClass().getName());
        }
        System.out.println("click: #" + click + " on " + top.getClass().getName());
        view.performClick();
        run(app, 1);
      }
    }
    run(app, Double.parseDouble(System.getProperty("app.seconds", "5")));
    Activity activity = top();
    activityName = activity.getClass().getName();

    View root = activity.getWindow().getDecorView();
    Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    File out = new File(System.getProperty("app.screenshot", "screenshot.png")).getAbsoluteFile();
    out.getParentFile().mkdirs();
    try (OutputStream stream = new FileOutputStream(out)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
    }

    System.out.println("activity: " + activityName);
    System.out.println("window: " + root.getWidth() + "x" + root.getHeight() + " px");
    System.out.println("screenshot: " + out);
    System.out.println("visible texts:");
    dumpTexts(root);
  }

  private final List<ActivityController<? extends Activity>> started = new ArrayList<>();

  /** Lets the app run: the main looper's clock advances and each activity the app starts is created. */
  private void run(Application app, double seconds) throws Exception {
    long end = System.currentTimeMillis() + (long) (seconds * 1000);
    do {
      Thread.sleep(20);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
      Intent next;
      while ((next = shadowOf(app).getNextStartedActivity()) != null) {
        if (next.getComponent() == null) {
          System.out.println("started (outside the app): " + next);
          continue;
        }
        Class<? extends Activity> nextClass = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("started: " + nextClass.getName());
        ActivityController<? extends Activity> existing = null;
        if (app.getPackageManager().getActivityInfo(next.getComponent(), 0).launchMode == ActivityInfo.LAUNCH_SINGLE_TASK) {
          for (ActivityController<? extends Activity> each : started) {
            existing = nextClass.isInstance(each.get()) && !each.get().isFinishing() ? each : existing;
          }
        }
        if (existing == null) {
          started.add(Robolectric.buildActivity(nextClass, next).setup());
        } else {
          // singleTask: the screens above the existing one close and it receives the new intent
          for (ActivityController<? extends Activity> above : started.subList(started.indexOf(existing) + 1, started.size())) {
            above.get().finish();
          }
          existing.newIntent(next);
        }
      }
    } while (System.currentTimeMillis() < end);
  }

  /** The last started activity that is not finishing. */
  private Activity top() {
    Activity top = started.get(0).get();
    for (ActivityController<? extends Activity> each : started) {
      if (!each.get().isFinishing()) {
        top = each.get();
      }
    }
    return top;
  }

  private static void dumpTexts(View view) {
    if (view.getVisibility() != View.VISIBLE) {
      return;
    }
    if (view instanceof TextView) {
      CharSequence text = ((TextView) view).getText();
      if (text != null && text.length() > 0) {
        System.out.println("  " + view.getClass().getSimpleName() + idName(view) + ": " + text);
      }
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        dumpTexts(group.getChildAt(i));
      }
    }
  }

  private static String idName(View view) {
    if (view.getId() == View.NO_ID) {
      return "";
    }
    try {
      return " #" + view.getResources().getResourceEntryName(view.getId());
    } catch (RuntimeException e) {
      return "";
    }
  }
}
