/*
 * Robolectric tests for the About links, the analytics setting and the hits the analytics tracker
 * records. Each activity is built through its full setup lifecycle.
 */
package com.mivorio.dev21385.app242223;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.CheckBoxPreference;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AboutSettingsAnalyticsTest {

    @Test
    public void aboutLinksOpenTheirOwnUrls() {
        About22802 about = Robolectric.buildActivity(About22802.class).setup().get();
        int[] links = {R.id.about_web_link, R.id.about_mail_link};
        for (int link : links) {
            TextView view = (TextView) about.findViewById(link);
            view.performClick();
            // Each click must start exactly one intent, read back here in order, whose data is the
            // link's own displayed text.
            Intent opened = shadowOf(about).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, opened.getAction());
            assertEquals(view.getText().toString(), opened.getDataString());
        }
        // The mail link's text is expected to be a full mailto URI, so it opens a mail draft and
        // not a web page.
        assertEquals("mailto:info@example.com", ((TextView) about.findViewById(R.id.about_mail_link)).getText().toString());
    }

    @Test
    public void settingsTurnAnalyticsOff() {
        PreferencesActivity settings = Robolectric.buildActivity(PreferencesActivity.class).setup().get();
        CheckBoxPreference analytics = (CheckBoxPreference) settings.findPreference("enable_analytics");
        // The checkbox starts checked, so analytics stay on until the user turns them off.
        assertTrue(analytics.isChecked());
        assertTrue(AnalyticsTracker.isAnalyticsEnabled(settings));
        analytics.setChecked(false);
        assertFalse(AnalyticsTracker.isAnalyticsEnabled(settings));
    }

    @Test
    public void eventsAndScreensReachTheTrackerAsHits() {
        List<String> hits = EasyTracker.getTracker().hits;
        // Counting from the current size ignores hits already in the list.
        int before = hits.size();
        AnalyticsTracker.trackEvent("Analytics", "Disabled in Prefs");
        AnalyticsTracker.trackScreen("Feed");
        assertEquals("event Analytics/Disabled in Prefs/null/null", hits.get(before));
        assertEquals("screen Feed", hits.get(before + 1));
    }
}
