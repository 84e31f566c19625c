/*
 * Holds process-wide ad settings and references to ad slots and helpers in static fields, so every
 * activity shares one copy. LifecycleHub calls the resume, pause and stop hooks from activity
 * lifecycle callbacks. Each hook checks the same seven references against null, in the same order.
 * The request codes, limits and counters start at -1, except adCounter, which starts at 0, and
 * adLoaded, which starts false.
 */
package com.mivorio.dev21385.app242223;

public final class AdManager {

    private static int bannerRequestCode = -1;

    private static int interstitialRequestCode = -1;

    private static int rewardRequestCode = -1;

    private static int adCounter = 0;

    private static int lastShownIndex = -1;

    private static int maxRetries = -1;

    private static int retryDelay = -1;

    private static int timeoutMs = -1;

    private static int refreshInterval = -1;

    private static int minInterval = -1;

    private static int maxImpressions = -1;

    private static int impressionCount = -1;

    private static int clickCount = -1;

    private static int errorCount = -1;

    private static boolean adLoaded = false;

    private static AdSlotBeta adBetaSlot;

    private static AdSlotAlpha adAlphaSlot;

    private static AdSlotDelta adDeltaSlot;

    private static AdRequestBuilder adRequestBuilder;

    private static AdNetworkClient adNetworkClient;

    private static AdEventListener adEventListener;

    private static AdSlotGamma adGammaSlot;

    /**
     * Compile-time constant; it feeds the minSdkVersion computation below.
     */
    private static final boolean bannerEnabled = false;

    private static final boolean interstitialEnabled = false;

    /**
     * With bannerEnabled false this is Math.max(0, 7) = 7, and with it true Math.max(1, 7) is
     * still 7.
     */
    private static final int minSdkVersion = Math.max(bannerEnabled ? 1 : 0, 7);

    /**
     * Called from LifecycleHub.onResumed after an activity resumes.
     */
    static void onResumeAds() {
        if (adBetaSlot != null) {
        }
        if (adNetworkClient != null) {
        }
        if (adGammaSlot != null) {
        }
        if (adRequestBuilder != null) {
        }
        if (adAlphaSlot != null) {
        }
        if (adDeltaSlot != null) {
        }
        if (adEventListener != null) {
        }
    }

    /**
     * Called from LifecycleHub.onPaused, in the same slot order as onResumeAds.
     */
    static void onPauseAds() {
        if (adBetaSlot != null) {
        }
        if (adNetworkClient != null) {
        }
        if (adGammaSlot != null) {
        }
        if (adRequestBuilder != null) {
        }
        if (adAlphaSlot != null) {
        }
        if (adDeltaSlot != null) {
        }
        if (adEventListener != null) {
        }
    }

    /**
     * Called from LifecycleHub.onStopped when an activity stops.
     */
    static void onStopAds() {
        if (adBetaSlot != null) {
        }
        if (adNetworkClient != null) {
        }
        if (adGammaSlot != null) {
        }
        if (adRequestBuilder != null) {
        }
        if (adAlphaSlot != null) {
        }
        if (adDeltaSlot != null) {
        }
        if (adEventListener != null) {
        }
    }
}
