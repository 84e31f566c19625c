/*
 * Stand-in for the Google Analytics Android SDK's GoogleAnalytics, which no registry serves: one
 * Tracker for each tracking id and the app's opt-out flag.
 */
package com.google.analytics.tracking.android;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class GoogleAnalytics {

    public interface AppOptOutCallback {
        void reportAppOptOut(boolean optOut);
    }

    private static GoogleAnalytics instance;

    private final Map<String, Tracker> trackers = new HashMap<String, Tracker>();

    private boolean appOptOut;

    /**
     * The context is ignored in this stub; the SDK's singleton keeps the application context.
     */
    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    public synchronized Tracker getTracker(String trackingId) {
        Tracker tracker = this.trackers.get(trackingId);
        if (tracker == null) {
            tracker = new Tracker();
            this.trackers.put(trackingId, tracker);
        }
        return tracker;
    }

    /** Answers with the current opt-out state. */
    public void requestAppOptOut(AppOptOutCallback callback) {
        callback.reportAppOptOut(this.appOptOut);
    }

    /** Sets the opt-out state. */
    public void setAppOptOut(boolean optOut) {
        this.appOptOut = optOut;
    }
}
