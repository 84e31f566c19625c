/*
 * Handles a change to the analytics checkbox on the legacy path. It sends a disable or enable
 * event and always accepts the new value.
 */
package com.mivorio.dev21385.app242223;

import android.preference.Preference;

import com.google.analytics.tracking.android.GAServiceManager;

final class LegacyAnalyticsPrefListener implements Preference.OnPreferenceChangeListener {
    LegacyAnalyticsPrefListener() {
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        // Events are ordered as in AnalyticsPrefChangeListener so both are sent.
        boolean optOut = !((Boolean) newValue).booleanValue();
        // The disable event is dispatched at once instead of waiting for the periodic dispatch.
        if (optOut) {
            AnalyticsTracker.trackEvent("Analytics", "Disabled in Prefs");
            GAServiceManager.getInstance().dispatch();
        }
        EmptyTracker tracker = EmptyTrackerHolder.instance;
        if (!optOut) {
            AnalyticsTracker.trackEvent("Analytics", "Enabled in Prefs");
        }
        // Returning true lets the checkbox store the new value.
        return true;
    }
}
