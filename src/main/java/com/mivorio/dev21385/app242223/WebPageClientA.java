/*
 * Sets Website124439's progressRequested flag and refresh progress around each page load, and sets
 * hasLoaded once any page finishes.
 */
package com.mivorio.dev21385.app242223;

import android.graphics.Bitmap;
import android.webkit.WebView;

/**
 * Shows Website124439's refresh progress while a page loads.
 */
final class WebPageClientA extends WebPageClient {
    final Website124439 activity;

    WebPageClientA(Website124439 activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        // The flag is set before the progress call, and in onPageFinished it is cleared before the
        // hide call.
        this.activity.progressRequested = true;
        this.activity.showRefreshProgress();
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        this.activity.progressRequested = false;
        this.activity.hasLoaded = true;
        this.activity.hideRefreshProgress();
    }
}
