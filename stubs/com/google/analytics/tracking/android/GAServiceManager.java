/*
 * Stand-in for the Google Analytics Android SDK's GAServiceManager, which no registry serves. Hits
 * stay with their Tracker, so a dispatch only counts.
 */
package com.google.analytics.tracking.android;

public class GAServiceManager {

    private static final GAServiceManager instance = new GAServiceManager();

    public int dispatchPeriod;

    public int dispatchCount;

    public static GAServiceManager getInstance() {
        return instance;
    }

    public void dispatch() {
        this.dispatchCount++;
    }

    /**
     * Only stored here; the SDK's schedules dispatches at this interval.
     */
    public void setDispatchPeriod(int seconds) {
        this.dispatchPeriod = seconds;
    }
}
