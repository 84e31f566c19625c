/*
 * Base WebViewClient that keeps the hosting activity for starting intents. Subclasses add page
 * start and finish handling, but the URL routing is final and they cannot change it.
 */
package com.mivorio.dev21385.app242223;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebViewClient;
import android.webkit.WebView;

/**
 * Link handling shared by the website screens' clients: tel: opens the dialer, mailto:, geo: and
 * market:// go out by ACTION_VIEW, and any other URL stays in the WebView.
 */
abstract class WebPageClient extends WebViewClient {
    private final Activity activity;

    WebPageClient(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        String action;
        if (url.startsWith("tel:")) {
            action = Intent.ACTION_DIAL;
        } else if (url.startsWith("mailto:") || url.startsWith("geo:") || url.startsWith("market://")) {
            action = Intent.ACTION_VIEW;
        } else {
            // false lets the WebView load the URL itself.
            return false;
        }
        try {
            this.activity.startActivity(new Intent(action, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
        }
        // Returns true even when no app took the intent, so the WebView never tries to load these
        // schemes.
        return true;
    }
}
