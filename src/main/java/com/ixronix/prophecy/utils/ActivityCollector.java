/*
 * Keeps the live activities in start order. BaseActivity adds each one in onCreate and removes it
 * in onDestroy; the last one is the current screen, the one before it the previous screen.
 */
package com.ixronix.prophecy.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class ActivityCollector {

    private static final List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public static Activity getCurrentActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public static Activity getPrevActivity() {
        return activities.size() < 2 ? null : activities.get(activities.size() - 2);
    }

    public static boolean isActivityExist(Class<?> clazz) {
        for (Activity activity : activities) {
            if (activity.getClass() == clazz) {
                return true;
            }
        }
        return false;
    }
}
