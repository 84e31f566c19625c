/*
 * Builds no layout of its own; after the superclass setup, onCreate hands itself to
 * AnalyticsTracker, which adds the analytics preference.
 */
package com.mivorio.dev21385.app242223;

import android.os.Bundle;

import com.actionbarsherlock.app.SherlockPreferenceActivity;

/**
 * The settings screen: the analytics setting.
 */
public class PreferencesActivity extends SherlockPreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsTracker.addAnalyticsPreference(this);
    }
}
