/*
 * Wraps one Google Analytics tracker for the whole process, reached through getInstance and its
 * holder class. start must run before any tracking. It stores the context, analytics instance and
 * tracker only while the static enabled flag is true. Every send method does nothing until the
 * tracker exists and enabled is true. The first start that stores a context also registers an
 * opt-out callback, sets the dispatch period and installs an uncaught-exception reporter.
 */
package com.mivorio.dev21385.app242223;

import android.content.Context;

import com.google.analytics.tracking.android.ExceptionReporter;
import com.google.analytics.tracking.android.GAServiceManager;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;

public final class AnalyticsManager {

    /**
     * Gates setup in start and every send; while false, analytics and defaultTracker stay null and
     * the send methods do nothing.
     */
    private static boolean enabled = false;

    /**
     * Package-visible so AnalyticsOptOutSyncCallback can read it; null until start runs with
     * enabled true.
     */
    Context appContext;

    private GoogleAnalytics analytics;
    private Tracker defaultTracker;

    AnalyticsManager() {
    }

    public final void start(Context applicationContext) {
        // Read before the assignment below, so the one-time setup at the end runs only while no
        // context has been stored yet.
        boolean firstStart = this.appContext == null;
        if (applicationContext != null && enabled) {
            this.appContext = applicationContext.getApplicationContext();
            this.analytics = GoogleAnalytics.getInstance(applicationContext);
            this.defaultTracker = this.analytics.getTracker("UA-XXXXXXXX-X");
            this.defaultTracker.a(true);
            this.defaultTracker.setAppVersion("3.2.9");
        }
        if (firstStart && this.defaultTracker != null) {
            // The callback receives the current opt-out state and writes its inverse into the
            // enable_analytics preference.
            setTrackingListener(new AnalyticsOptOutSyncCallback(this));
            // Queued hits are sent every 300 seconds, that is every five minutes.
            GAServiceManager.getInstance().setDispatchPeriod(300);
            // The previous default handler is passed in, so it still runs after the crash is
            // reported.
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionReporter(this.defaultTracker, GAServiceManager.getInstance(), Thread.getDefaultUncaughtExceptionHandler(), this.appContext));
        }
    }

    /**
     * Passes the listener to the library, which reports the opt-out state to it; ignored until
     * start has set analytics.
     */
    public final void setTrackingListener(GoogleAnalytics.AppOptOutCallback listener) {
        if (this.analytics != null) {
            this.analytics.requestAppOptOut(listener);
        }
    }

    public final void trackScreen(String name) {
        setScreenName(name);
    }

    public static AnalyticsManager getInstance() {
        return AnalyticsManagerHolder.instance;
    }

    public final void trackEvent(String category, String action, String label, Long value) {
        if (this.defaultTracker != null && enabled) {
            if (label == null) {
                // A null label is replaced by the package name, so each event sent from here
                // carries a label.
                label = "com.mivorio.dev21385.app242223";
            }
            this.defaultTracker.sendEvent(category, action, label, value);
        }
    }

    public final void setOptOut(boolean optOut) {
        if (this.analytics != null) {
            this.analytics.setAppOptOut(optOut);
        }
    }

    public final void trackSessionPing() {
        // Sends an event with empty category, action and label and value 0;
        // AnalyticsTracker.stopSession calls this when the manager path is on.
        trackEvent("", "", "", Long.valueOf(0L));
    }

    public final void setScreenName(String name) {
        if (this.defaultTracker != null && enabled) {
            this.defaultTracker.sendView(name);
        }
    }
}
