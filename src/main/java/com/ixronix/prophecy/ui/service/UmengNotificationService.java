/*
 * Turns each Umeng push message into a local notification whose tap target depends on the business
 * type in the payload. The raw "body" extra is parsed as JSON, and only the body.custom object is
 * serialized again and mapped onto PushMsg with Gson. The business type then picks the activity
 * and its extras. The notification uses the same channel and id 100 as AlarmReceiver, so each new
 * one replaces the one before. A malformed payload is caught and printed, and no notification is
 * shown.
 */
package com.ixronix.prophecy.ui.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.http.bean.PushMsg;
import com.ixronix.prophecy.ui.activity.MainActivity;
import com.ixronix.prophecy.ui.activity.ProphecyFeedbackActivity;
import com.ixronix.prophecy.ui.activity.ProphecyResultActivity;
import com.ixronix.prophecy.ui.activity.RelationReportActivity;
import com.ixronix.prophecy.utils.GsonUtil;
import com.umeng.message.UmengMessageService;

import org.json.JSONException;
import org.json.JSONObject;

public class UmengNotificationService extends UmengMessageService {


    @Override
    public void onMessage(Context context, Intent intent) {
        // The extra holds the whole message JSON; the app's payload sits two levels down, at
        // body.custom.
        String message = intent.getStringExtra("body");
        try {
            JSONObject jsonObject = new JSONObject(message);
            JSONObject json = jsonObject.getJSONObject("body");
            JSONObject custom = json.getJSONObject("custom");
            String mes = custom.toString();
            // Only body.custom is mapped, so every field read from PushMsg below, options and text
            // included, must be inside that object.
            PushMsg pushMsg = GsonUtil.parseJson(mes, PushMsg.class);
            Intent in;
            // New friends and user birthdays open MainActivity on the "relationship" tab, and
            // monthly prompts and daily luck open it on "analyse". Order-related types pass the
            // order serial number to the result or feedback screen.
            switch (pushMsg.getOptions().getCustom().getBusiness_type()) {
                case "new_friend":
                case "user_birthday":
                    in = new Intent(context, MainActivity.class);
                    in.putExtra("gotoTab", "relationship");
                    break;
                case "month_prompt":
                case "today_lucky":
                    in = new Intent(context, MainActivity.class);
                    in.putExtra("gotoTab", "analyse");
                    break;
                case "result_remind":
                case "add_keywords":
                    in = new Intent(context, ProphecyResultActivity.class);
                    in.putExtra("orderSN", pushMsg.getOptions().getCustom().getOrder_sn());
                    break;
                case "feedback_remind":
                    in = new Intent(context, ProphecyFeedbackActivity.class);
                    in.putExtra("orderSN", pushMsg.getOptions().getCustom().getOrder_sn());
                    break;
                case "friend_birthday":
                    in = new Intent(context, RelationReportActivity.class);
                    in.putExtra("anotherId", pushMsg.getOptions().getCustom().getUid());
                    break;
                case "open_app":
                case "system_custom":
                case "normal_pop":
                // The listed types, and any unknown one, just open MainActivity with no extras.
                default:
                    in = new Intent(context, MainActivity.class);
                    break;
            }
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            VdsAgent.onPendingIntentGetActivityShortBefore(context, 0, in, PendingIntent.FLAG_UPDATE_CURRENT);
            // Pending intents for the same activity share request code 0, and FLAG_UPDATE_CURRENT
            // overwrites their extras. So two result_remind pushes for different orders both open
            // the newer order.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, in, PendingIntent.FLAG_UPDATE_CURRENT);
            VdsAgent.onPendingIntentGetActivityShortAfter(context, 0, in, PendingIntent.FLAG_UPDATE_CURRENT, pendingIntent);
            Notification notification = new NotificationCompat.Builder(this, "systemNotify")
                    .setContentText(pushMsg.getText())
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(R.mipmap.icon_app)
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true)
                    .build();
            manager.notify(100, notification);
            VdsAgent.onNotify(manager, 100, notification);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
