/*
 * Sends activity lifecycle events to AdManager and to three trackers held in static fields, so all
 * activities share one set. onPaused and onResumed reach all four. onStopped reaches only
 * AdManager and the session tracker. onBackPressed reaches only the activity tracker and the
 * logger.
 */
package com.mivorio.dev21385.app242223;

import android.app.Activity;

public final class LifecycleHub {

    private static SessionTracker sessionTracker = new SessionTracker();

    private static ActivityTracker activityTracker = new ActivityTracker();

    private static LifecycleLogger lifecycleLogger = new LifecycleLogger();

    static void onPaused() {
        AdManager.onPauseAds();
        sessionTracker.onPause();
        activityTracker.onPause();
        lifecycleLogger.onPause();
    }

    /**
     * The host activity is accepted but not passed to the trackers.
     */
    static void onBackPressed(Activity hostActivity) {
        activityTracker.onBackPressed();
        lifecycleLogger.onBackPressed();
    }

    static void onStopped() {
        AdManager.onStopAds();
        sessionTracker.onStop();
    }

    static void onResumed(Activity hostActivity) {
        AdManager.onResumeAds();
        sessionTracker.onResume();
        activityTracker.onResume();
        lifecycleLogger.onResume();
    }

    /**
     * Always false, so callers are never told an interstitial is ready.
     */
    public static boolean isInterstitialReady() {
        return false;
    }

    // No ad network is configured; only the ad opportunity is reported.
    public static boolean requestBannerAd() {
        // The event records the package as action and None as label; returning false tells callers
        // that no banner was shown.
        AnalyticsManager.getInstance().trackEvent("Banner Ad Opportunity", "com.mivorio.dev21385.app242223", "None", null);
        return false;
    }

    public static void flushPending() {
    }
}
