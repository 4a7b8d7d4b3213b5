/*
 * Checks the reminder path end to end. With a signed-in user, setting up MainActivity leaves at
 * least one alarm scheduled in AlarmManager. The test fires the first scheduled alarm through
 * Robolectric's shadow and then inspects the notification that results. It requires a notification
 * with id 100 on channel "systemNotify", that channel registered with NotificationManager, and a
 * content intent that targets MainActivity.
 */
package com.ixronix.prophecy.ui.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import com.ixronix.prophecy.AppRunner;
import com.ixronix.prophecy.ui.activity.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

/** The reminder alarm MainActivity sets: when it fires, a notification that opens the main screen. */
@RunWith(RobolectricTestRunner.class)
public class AlarmReceiverTest {

  @Test
  public void firedAlarmPostsANotificationThatOpensTheMainScreen() throws Exception {
    // Sign-in state is set before the activity is built, since the alarm comes from MainActivity's
    // setup or the work it queues.
    AppRunner.signInReady();
    Robolectric.buildActivity(MainActivity.class).setup();
    AppRunner.run(1);
    Context app = RuntimeEnvironment.getApplication();
    AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
    // get(0) throws if nothing was scheduled, so an empty alarm list fails here rather than at the
    // notification check.
    ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getScheduledAlarms().get(0);
    shadowOf(alarms).fireAlarm(alarm);
    // The notification is read only after this run, so any work the receiver queues can finish
    // first.
    AppRunner.run(0.2);

    NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    // getNotification returns null for an id with nothing posted under it, which assertNotNull
    // catches.
    Notification n = shadowOf(manager).getNotification(100);
    assertNotNull(n);
    assertEquals("systemNotify", n.getChannelId());
    assertNotNull(manager.getNotificationChannel("systemNotify"));
    // getSavedIntent recovers the Intent wrapped in the PendingIntent, so the check is on the
    // component that a tap would start.
    assertEquals(MainActivity.class.getName(),
        shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
  }
}
