/*
 * Runnable that moves queued records from activity.logs into the shown chatRecords one step per
 * run, refreshing the list and scrolling each time. It reposts itself on the recycler view every
 * ChatbotActivity.DURATION ms and stops once logs is empty.
 */
package com.ixronix.prophecy.ui.activity;

import com.ixronix.prophecy.http.bean.ChatRecord;
import com.ixronix.prophecy.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

class LogFeeder implements Runnable {
    final ChatbotActivity activity;

    LogFeeder(ChatbotActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.logs.size() > 0) {
            ChatRecord chatRecord = activity.logs.get(0);
            activity.logs.remove(chatRecord);
            activity.chatRecords.add(chatRecord);
            // A recommendation record pulls the directly following run of recommendation records
            // along; for logs [R1, R2, P, R3] one step moves R1 and R2 and stops at P.
            if (chatRecord.getRecommend_id() > 0) {
                List<ChatRecord> records = new ArrayList<>();
                for (ChatRecord r : activity.logs) {
                    if (r.getRecommend_id() > 0) {
                        activity.chatRecords.add(r);
                        records.add(r);
                    } else break;
                }
                // Removal happens after the loop because removing inside the for-each over logs
                // would throw ConcurrentModificationException.
                activity.logs.removeAll(records);
            }
            activity.adapter.notifyDataSetChanged();
            // Scrolls by half the screen height after 100 ms so the new rows come into view.
            activity.recyclerview.postDelayed(() -> activity.recyclerview.smoothScrollBy(0,
                    ScreenUtil.getScreenHeight(activity) / 2), 100);
            // Reschedules itself; the chain ends only when a run finds logs empty.
            activity.recyclerview.postDelayed(LogFeeder.this, ChatbotActivity.DURATION);
        }
    }
}
