/*
 * Receives the opt-out state requested in AnalyticsManager.start and stores its inverse as the
 * enable_analytics preference, using the context the manager saved.
 */
package com.mivorio.dev21385.app242223;

import com.google.analytics.tracking.android.GoogleAnalytics;

final class AnalyticsOptOutSyncCallback implements GoogleAnalytics.AppOptOutCallback {
    final AnalyticsManager manager;

    AnalyticsOptOutSyncCallback(AnalyticsManager manager) {
        this.manager = manager;
    }

    @Override
    public final void reportAppOptOut(boolean optOut) {
        AnalyticsTracker.setAnalyticsEnabled(this.manager.appContext, !optOut);
    }
}
