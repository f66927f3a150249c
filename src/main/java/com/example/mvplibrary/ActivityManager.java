/*
 * Keeps the activities added to it in a list, so finishAllActivity can close them all at once;
 * activities must add and remove themselves.
 */
package com.example.mvplibrary;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 打开的 Activity 列表
 */
public class ActivityManager {

    private final List<Activity> activities = new ArrayList<>();

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void finishAllActivity() {
        // A copy is iterated so any removal from the list during the loop cannot disturb it.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        // Cleared explicitly, so the list is empty afterwards whether or not each activity removed
        // itself.
        activities.clear();
    }
}
