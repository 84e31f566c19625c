/*
 * Handles a change to the analytics checkbox on the manager path. It sends an event for the
 * change, updates the library opt-out flag and accepts the new value.
 */
package com.mivorio.dev21385.app242223;

import android.preference.Preference;

import com.google.analytics.tracking.android.GAServiceManager;

final class AnalyticsPrefChangeListener implements Preference.OnPreferenceChangeListener {
    AnalyticsPrefChangeListener() {
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        boolean optOut = !((Boolean) newValue).booleanValue();
        // The disable event is sent and dispatched at once, before setOptOut(true) stops the
        // library from sending anything.
        if (optOut) {
            AnalyticsTracker.trackEvent("Analytics", "Disabled in Prefs");
            GAServiceManager.getInstance().dispatch();
        }
        AnalyticsManager.getInstance().setOptOut(optOut);
        // The enable event is sent only after opt-out is cleared, so the library does not drop it.
        if (!optOut) {
            AnalyticsTracker.trackEvent("Analytics", "Enabled in Prefs");
        }
        // Returning true lets the checkbox store the new value.
        return true;
    }
}
