/*
 * Wraps a URL in an ACTION_VIEW intent and starts it from any context.
 */
package com.mivorio.dev21385.app242223;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens a URL in the app that takes it. ActivityNotFoundException reaches the caller.
 */
final class UrlOpener {

    private UrlOpener() {
    }

    static void openUrl(Context context, String url) {
        // Uri.parse does not validate, so a malformed string still builds an intent and fails only
        // if no app matches it.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Started from a context that is no activity, the intent needs a task of its own.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
