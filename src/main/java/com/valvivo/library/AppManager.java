package com.valvivo.library;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Stack of the open activities, so one screen can close another or all of them at exit.
 */
public class AppManager {

    private static final AppManager INSTANCE = new AppManager();

    private final Stack<Activity> activityStack = new Stack<>();

    private AppManager() {
    }

    public static AppManager getAppManager() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        // Drops the first match; an activity not on the stack is ignored.
        activityStack.remove(activity);
    }

    /**
     * Finishes the activity and drops it from the stack.
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            // Skipping an activity that is already finishing makes closing it twice harmless.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * Finishes every activity on the stack, then ends the process.
     */
    public void AppExit(Context context) {
        // Loops over a copy because finishActivity removes from the stack, and changing the stack
        // mid-loop would throw ConcurrentModificationException.
        for (Activity activity : new ArrayList<>(activityStack)) {
            finishActivity(activity);
        }
        activityStack.clear();
        // finish only asks the screens to close, so their onDestroy may never run once the process
        // is killed here.
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
