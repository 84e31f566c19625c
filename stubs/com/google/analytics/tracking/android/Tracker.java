/*
 * Stand-in for the Google Analytics Android SDK's Tracker, which no registry serves. It sends
 * nothing anywhere: each hit it is given is kept, in order, in hits.
 */
package com.google.analytics.tracking.android;

import java.util.ArrayList;
import java.util.List;

public class Tracker {

    /** The hits in the order they were given, as "event ...", "screen ..." or "exception ...". */
    public final List<String> hits = new ArrayList<String>();

    boolean anonymizeIp;

    String appVersion;

    /** Sets whether the client address is anonymized. */
    public void a(boolean anonymize) {
        this.anonymizeIp = anonymize;
    }

    /** Sets the application version sent with each hit. */
    public void setAppVersion(String version) {
        // Stored but never put into hits here, unlike the SDK, which sends it with each hit.
        this.appVersion = version;
    }

    /** Sends a screen view. */
    public void sendView(String screenName) {
        send("screen " + screenName);
    }

    public void sendEvent(String category, String action, String label, Long value) {
        send("event " + category + "/" + action + "/" + label + "/" + value);
    }

    void send(String hit) {
        this.hits.add(hit);
    }
}
