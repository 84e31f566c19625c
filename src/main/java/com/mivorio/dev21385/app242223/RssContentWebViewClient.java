/*
 * Routes WebView events for an RSSContentFragment. Page start and finish set the fragment's
 * loading flag and then call its matching callback. tel links open the dialer, and mailto, geo and
 * market links go to an ACTION_VIEW intent. Other links triggered by touching a page element leave
 * through UrlOpener, while the rest load inside the WebView. A launch that throws falls back to
 * loading the URL in the WebView.
 */
package com.mivorio.dev21385.app242223;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class RssContentWebViewClient extends WebViewClient {
    final RSSContentFragment fragment;

    RssContentWebViewClient(RSSContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        // The flag is set before the callback so the fragment already sees the new state inside
        // onLoadFinished.
        this.fragment.loading = false;
        this.fragment.onLoadFinished();
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Same order as in onPageFinished: the flag is set before onLoadStarted runs.
        this.fragment.loading = true;
        this.fragment.onLoadStarted();
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("tel:")) {
            try {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                fragment.startActivity(intent);
            } catch (Exception e) {
                view.loadUrl(url);
            }
        } else if (url.startsWith("mailto:") || url.startsWith("geo:") || url.startsWith("market://")) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                fragment.startActivity(intent);
            } catch (Exception e) {
                view.loadUrl(url);
            }
        } else {
            boolean manual = false;
            WebView.HitTestResult result = view.getHitTestResult();
            // A known hit test type means the navigation followed a touch on some page element, so
            // it goes out through UrlOpener. An unknown type keeps the URL inside the WebView.
            if (result != null && result.getType() != WebView.HitTestResult.UNKNOWN_TYPE) {
                manual = true;
            }
            if (manual) {
                try {
                    // URLs of bundled assets stay inside the WebView instead of going to
                    // UrlOpener.
                    if (URLUtil.isAssetUrl(url)) {
                        view.loadUrl(url);
                    } else {
                        try {
                            UrlOpener.openUrl(view.getContext(), url);
                        } catch (ActivityNotFoundException e2) {
                            view.loadUrl(url);
                        }
                    }
                } catch (Exception e3) {
                    view.loadUrl(url);
                }
            } else {
                view.loadUrl(url);
            }
        }
        // Returning true tells the WebView the navigation was handled, so a page loads only
        // through the explicit loadUrl calls above.
        return true;
    }
}
