/*
 * Stand-in for the Google Analytics Android SDK's EasyTracker, which no registry serves: one
 * shared Tracker; a started activity is sent as a screen view and counted until it stops.
 */
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;

public class EasyTracker {

    private static final EasyTracker instance = new EasyTracker();

    private static final Tracker tracker = new Tracker();

    Context context;

    /** Activities started and not yet stopped. */
    public int activeActivities;

    public static EasyTracker getInstance() {
        return instance;
    }

    public static Tracker getTracker() {
        return tracker;
    }

    /**
     * Only keeps the context here; the SDK's setContext also loads tracker settings from app
     * resources.
     */
    public void setContext(Context context) {
        this.context = context.getApplicationContext();
    }

    public void activityStart(Activity activity) {
        this.activeActivities++;
        tracker.sendView(activity.getClass().getCanonicalName());
    }

    public void activityStop(Activity activity) {
        this.activeActivities--;
    }
}
