/*
 * Drives a push message through Umeng's PushAgent into UmengNotificationService and reads the
 * notification it posts under id 100. The helper push builds the JSON payload with a chosen
 * business_type and lets the SDK start the service. It then creates the service itself from the
 * captured Intent, since Robolectric records started services without running them. The tests map
 * business types to the "gotoTab" extra on the content intent: "new_friend" gives "relationship"
 * and "today_lucky" gives "analyse". One test also opens MainActivity with that intent and checks
 * that the pager lands on page index 3.
 */
package com.ixronix.prophecy.ui.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import com.ixronix.prophecy.AppRunner;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.ui.activity.MainActivity;
import com.umeng.message.PushAgent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A push message becomes a notification; tapping it opens the main screen on the message's tab. */
@RunWith(RobolectricTestRunner.class)
public class UmengNotificationServiceTest {

  /**
   * Only business_type varies; the other fields of the inner custom block are fixed empty or zero
   * values, and "消息" is the text the notification's EXTRA_TEXT is expected to carry.
   */
  private static Notification push(String type) {
    String body = "{\"body\":{\"custom\":{\"text\":\"消息\",\"options\":{\"badge\":1,\"sound\":\"\","
        + "\"custom\":{\"business_type\":\"" + type + "\",\"order_sn\":\"\",\"diy_content\":\"\",\"uid\":0}}}}}";
    // the push SDK starts the service that MyApp registered, as the system would create it
    PushAgent.getInstance(RuntimeEnvironment.getApplication()).receive(body);
    Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
    // If the SDK started no service, getNextStartedService returns null and this line fails on
    // getComponent.
    assertEquals(UmengNotificationService.class.getName(), started.getComponent().getClassName());
    // startCommand(0, 1) passes flags 0 and start id 1, running the service's handling of the push
    // intent.
    Robolectric.buildService(UmengNotificationService.class, started).create().startCommand(0, 1);
    NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
        .getSystemService(Context.NOTIFICATION_SERVICE);
    // Returns null if nothing was posted under id 100, so callers that dereference the result fail
    // there.
    return shadowOf(manager).getNotification(100);
  }

  @Test
  public void newFriendMessageOpensTheRelationshipPage() throws Exception {
    Notification n = push("new_friend");
    assertEquals("消息", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    Intent open = shadowOf(n.contentIntent).getSavedIntent();
    assertEquals("relationship", open.getStringExtra("gotoTab"));

    // Sign-in comes after the notification checks; only the launch of MainActivity follows it.
    AppRunner.signInReady();
    MainActivity main = Robolectric.buildActivity(MainActivity.class, open).setup().get();
    AppRunner.run(1);
    // Index 3 is the fourth page of the pager, the one the "relationship" tab value must select.
    assertEquals(3, ((ViewPager) main.findViewById(R.id.viewpager)).getCurrentItem());
  }

  @Test
  public void luckMessageOpensTheAnalysePage() {
    assertEquals("analyse", shadowOf(push("today_lucky").contentIntent).getSavedIntent().getStringExtra("gotoTab"));
  }
}
