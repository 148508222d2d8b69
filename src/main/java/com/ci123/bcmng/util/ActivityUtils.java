package com.ci123.bcmng.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the live activities; the base activities add and remove themselves.
 */
public class ActivityUtils {

    private static List<Activity> activities = new ArrayList<Activity>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes every live activity. Each one leaves the list in its own onDestroy.
     */
    public static void finishAll() {
        for (Activity activity : activities) {
            activity.finish();
        }
    }
}
