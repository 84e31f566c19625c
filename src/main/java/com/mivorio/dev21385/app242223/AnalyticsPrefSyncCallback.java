/*
 * Keeps the analytics checkbox and the enable_analytics preference in step with the opt-out state
 * the analytics library reports.
 */
package com.mivorio.dev21385.app242223;

import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;

import com.google.analytics.tracking.android.GoogleAnalytics;

final class AnalyticsPrefSyncCallback implements GoogleAnalytics.AppOptOutCallback {
    final CheckBoxPreference checkBox;
    final SharedPreferences preferences;

    /**
     * The preferences passed in should be the store the checkbox reads, so both show the same
     * value.
     */
    AnalyticsPrefSyncCallback(SharedPreferences preferences, CheckBoxPreference checkBox) {
        this.preferences = preferences;
        this.checkBox = checkBox;
    }

    // The preference stores the inverse of the reported opt-out state.
    @Override
    public final void reportAppOptOut(boolean optOut) {
        boolean enabled = !optOut;
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.putBoolean("enable_analytics", enabled);
        // commit writes synchronously, so the value is stored before the checkbox is updated.
        editor.commit();
        // Sets the checkbox directly, because writing the preference alone does not refresh a
        // checkbox already on screen.
        this.checkBox.setChecked(enabled);
    }
}
