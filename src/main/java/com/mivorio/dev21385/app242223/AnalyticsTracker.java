/*
 * Routes analytics calls to up to three back ends chosen by static flags: EasyTracker
 * (analyticsEnabled, true), AnalyticsManager (managerEnabled, false) and the EmptyTracker path
 * (legacyEnabled, false). Activities call startSession in onCreate, startTrackingScreen in onStart
 * and stopSession in onStop. Preference screens call addAnalyticsPreference to add the analytics
 * checkbox. The user's choice is kept in the enable_analytics preference, which reads as true when
 * it has never been written.
 */
package com.mivorio.dev21385.app242223;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceManager;

import com.actionbarsherlock.app.SherlockPreferenceActivity;
import com.google.analytics.tracking.android.EasyTracker;

public final class AnalyticsTracker {

    private static boolean managerEnabled = false;

    private static boolean legacyEnabled = false;

    private static boolean analyticsEnabled = true;

    static void trackScreen(String screenName) {
        if (analyticsEnabled) {
            // The instance call comes first and its result is dropped; getTracker is then called
            // statically.
            EasyTracker.getInstance();
            EasyTracker.getTracker().sendView(screenName);
        }
    }

    static void stopSession(Activity hostActivity) {
        // EasyTracker ends the activity's tracking, and the manager path sends its empty ping
        // event.
        if (analyticsEnabled) {
            EasyTracker.getInstance().activityStop(hostActivity);
        }
        if (managerEnabled) {
            AnalyticsManager.getInstance().trackSessionPing();
        }
        if (legacyEnabled) {
            EmptyTracker tracker = EmptyTrackerHolder.instance;
        }
    }

    /**
     * Sends through EasyTracker with a null label, then through the manager, whose trackEvent
     * replaces that null label with the package name.
     */
    static void trackEvent(String category, String action) {
        trackEventWithLabel(category, action, null);
        if (managerEnabled) {
            AnalyticsManager.getInstance().trackEvent(category, action, null, null);
        }
        if (legacyEnabled) {
            EmptyTracker tracker = EmptyTrackerHolder.instance;
        }
    }

    /**
     * EasyTracker is given the activity, while the manager receives only the screen name as a
     * screen view.
     */
    static void startTrackingScreen(Activity hostActivity, String screenName) {
        if (analyticsEnabled) {
            EasyTracker.getInstance().activityStart(hostActivity);
        }
        if (managerEnabled) {
            AnalyticsManager.getInstance().trackScreen(screenName);
        }
        if (legacyEnabled) {
            EmptyTracker tracker = EmptyTrackerHolder.instance;
        }
    }

    static void trackEventWithLabel(String category, String action, String label) {
        if (analyticsEnabled) {
            EasyTracker.getInstance();
            EasyTracker.getTracker().sendEvent(category, action, label, null);
        }
    }

    /**
     * Must run before the tracking calls: EasyTracker needs its context, and the manager builds
     * its tracker in start.
     */
    static void startSession(Context applicationContext) {
        if (analyticsEnabled) {
            EasyTracker.getInstance().setContext(applicationContext);
        }
        if (managerEnabled) {
            AnalyticsManager.getInstance().start(applicationContext);
        }
        if (legacyEnabled) {
            EmptyTracker tracker = EmptyTrackerHolder.instance;
        }
    }

    /**
     * Writes only the preference and changes no tracker's opt-out state; a null context or null
     * preferences writes nothing.
     */
    static void setAnalyticsEnabled(Context applicationContext, boolean enabled) {
        if (applicationContext != null) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(applicationContext);
            if (prefs != null) {
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("enable_analytics", enabled);
                editor.commit();
            }
        }
    }

    static void addAnalyticsPreference(SherlockPreferenceActivity activity) {
        // With analyticsEnabled true, this passes and the checkbox resource is added.
        if (isTrackingEnabled()) {
            activity.addPreferencesFromResource(R.xml.analytics_prefs);
            CheckBoxPreference analyticsPref = (CheckBoxPreference) activity.findPreference("enable_analytics");
            if (analyticsPref != null) {
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
                if (prefs != null) {
                    AnalyticsPrefSyncCallback syncCallback = new AnalyticsPrefSyncCallback(prefs, analyticsPref);
                    // At most one path is wired: the manager path wins when both flags are true,
                    // and with neither true the checkbox gets no change listener and the sync
                    // callback is never registered.
                    if (managerEnabled) {
                        AnalyticsManager.getInstance().setTrackingListener(syncCallback);
                        analyticsPref.setOnPreferenceChangeListener(new AnalyticsPrefChangeListener());
                    } else if (legacyEnabled) {
                        EmptyTracker tracker = EmptyTrackerHolder.instance;
                        analyticsPref.setOnPreferenceChangeListener(new LegacyAnalyticsPrefListener());
                    }
                }
            }
        }
    }

    /**
     * Returns false for a null context or null preferences, and true when the preference has never
     * been written.
     */
    static boolean isAnalyticsEnabled(Context applicationContext) {
        boolean enabled = false;
        if (applicationContext != null) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(applicationContext);
            if (prefs != null) {
                enabled = prefs.getBoolean("enable_analytics", true);
            }
        }
        return enabled;
    }

    static boolean isTrackingEnabled() {
        return analyticsEnabled || managerEnabled || legacyEnabled;
    }

    /**
     * Forwards the value to AnalyticsManager.setScreenName, which sends it as a screen view, and
     * only when managerEnabled is true.
     */
    static void setCustomDimension(String dimensionValue) {
        if (managerEnabled) {
            AnalyticsManager.getInstance().setScreenName(dimensionValue);
        }
    }
}
