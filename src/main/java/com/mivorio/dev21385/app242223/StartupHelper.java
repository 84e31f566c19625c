/*
 * Reads a flag from the default shared preferences and, when it is unset, sets it and asks the
 * activity to show dialog 0.
 */
package com.mivorio.dev21385.app242223;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Shows the welcome dialog (id 0) on the app's first start only.
 */
final class StartupHelper {

    private static final String KEY_STARTED = "has_started";

    private StartupHelper() {
    }

    static void init(Activity activity) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        if (!prefs.getBoolean(KEY_STARTED, false)) {
            // The flag is committed synchronously before the dialog shows, so a crash during the
            // dialog does not bring the welcome back.
            prefs.edit().putBoolean(KEY_STARTED, true).commit();
            activity.showDialog(0);
        }
    }
}
