package com.mivorio.dev21385.app242223;

import android.preference.Preference;

import com.google.analytics.tracking.android.GAServiceManager;

final class LegacyAnalyticsPrefListener implements Preference.OnPreferenceChangeListener {
    LegacyAnalyticsPrefListener() {
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        // 1 means analytics was unchecked. Events are ordered as in AnalyticsPrefChangeListener so
        // both are sent.
        int optOut = !((Boolean) newValue).booleanValue() ? 1 : 0;
        if (optOut != 0) {
            AnalyticsTracker.trackEvent("Analytics", "Disabled in Prefs");
            GAServiceManager.getInstance().dispatch();
        }
        EmptyTracker tracker = EmptyTrackerHolder.instance;
        if (optOut == 0) {
            AnalyticsTracker.trackEvent("Analytics", "Enabled in Prefs");
        }
        return true;
    }
}
