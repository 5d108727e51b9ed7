/*
 * Keeps one process-wide list of activities that callers register and unregister, so exit() can
 * finish every activity still listed.
 */
package com.mo.tokyoman.ui.base;

import android.app.Activity;

import java.util.LinkedList;
import java.util.List;

public class ActivityManager {
    private static ActivityManager instance;
    private List<Activity> activities = new LinkedList<Activity>();

    private ActivityManager() {
    }

    public static ActivityManager getInstance() {
        if (instance == null)
            instance = new ActivityManager();
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        if (activities.contains(activity)) activities.remove(activity);
    }

    /**
     * Finishes each registered activity in insertion order; the list itself is not emptied here,
     * so entries stay until removeActivity is called for them.
     */
    public void exit() {
        for (Activity activity : activities) {
            activity.finish();
        }
    }
}
