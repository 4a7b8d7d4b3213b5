/*
 * Handles confirmation from a date-time wheel dialog in the chat. The chosen date is formatted
 * twice: a fixed machine form sent to the presenter's updateProfile, and a display form kept in
 * chatRecordBirthday. After 500 ms that text, the current test id and birthdayBtnType go to
 * updateChatState.
 */
package com.ixronix.prophecy.ui.activity;

import android.support.annotation.NonNull;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import jsc.kit.wheel.dialog.DateTimeWheelDialog;

class BirthdayPickCallback implements DateTimeWheelDialog.OnClickCallBack {
    final ChatbotActivity activity;

    BirthdayPickCallback(ChatbotActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean callBack(View view, @NonNull Date date, boolean time_is_unknown) {
        // Machine form, e.g. 1990-05-03 14:30:00, sent whether or not the time is known.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        String sb = sdf.format(date);
        if (time_is_unknown) {
            // With an unknown time the display text drops hours and minutes and gets a fixed
            // suffix instead.
            sdf = new SimpleDateFormat("yyyy年MM月dd日 ", Locale.getDefault());
            activity.chatRecordBirthday = sdf.format(date) + "具体不详";
        } else {
            sdf = new SimpleDateFormat("yyyy年MM月dd日 HH时mm分", Locale.getDefault());
            activity.chatRecordBirthday = sdf.format(date);

        }
        HashMap<String, Object> param = new HashMap<>();
        param.put("birthday", sb);
        // The unknown-time flag is sent as 1 or 0.
        param.put("time_is_unknown", time_is_unknown ? 1 : 0);
        activity.mPresenter.updateProfile(param);

        // nextActionResp and birthdayBtnType are read when the delay fires, not when the date was
        // picked.
        activity.recyclerview.postDelayed(() -> activity.updateChatState(activity.chatRecordBirthday,
                activity.nextActionResp.getTest_id(), activity.birthdayBtnType), 500);
        return false;
    }
}
