/*
 * Posts a fixed update-announcement notification each time this broadcast arrives; tapping it
 * opens MainActivity and removes it. Each VdsAgent call is passed the same arguments as the
 * pending-intent or notify step it wraps, so the analytics SDK records what the system receives.
 */
package com.ixronix.prophecy.ui.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.ui.activity.MainActivity;
import com.ixronix.prophecy.utils.MyLogger;

public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        VdsAgent.onBroadcastReceiver(this, context, intent);
        Intent in = new Intent(context,MainActivity.class);
        MyLogger.d("alarm onReceive");
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        VdsAgent.onPendingIntentGetActivityShortBefore(context, 0, in, PendingIntent.FLAG_UPDATE_CURRENT);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses any existing pending intent for
        // MainActivity and replaces its extras, so repeated alarms do not pile up separate pending
        // intents.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, in, PendingIntent.FLAG_UPDATE_CURRENT);
        VdsAgent.onPendingIntentGetActivityShortAfter(context, 0, in, PendingIntent.FLAG_UPDATE_CURRENT, pendingIntent);
        Notification notification = new NotificationCompat.Builder(context, "systemNotify")
            .setContentText("不南有新的功能更新啦！预测结果也更完善了，快来体验一下吧~")
            .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.mipmap.icon_app)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .build();
        // Id 100 is also used by UmengNotificationService, so a later notification from either one
        // replaces the earlier one instead of stacking.
        manager.notify(100, notification);
        VdsAgent.onNotify(manager, 100, notification);
    }
}
