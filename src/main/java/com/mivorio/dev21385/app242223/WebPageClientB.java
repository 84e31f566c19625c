/*
 * Sets Website146172's progressRequested flag and refresh progress around each page load, and sets
 * hasLoaded once any page finishes.
 */
package com.mivorio.dev21385.app242223;

import android.graphics.Bitmap;
import android.webkit.WebView;

/**
 * Shows Website146172's refresh progress while a page loads.
 */
final class WebPageClientB extends WebPageClient {
    final Website146172 activity;

    WebPageClientB(Website146172 activity) {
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
