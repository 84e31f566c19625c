/*
 * WebView download listener that leaves the download to whichever app handles the URL and type. It
 * keeps only the activity; user agent, disposition and length are not used.
 */
package com.mivorio.dev21385.app242223;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * Hands a download's URL and mime type to the system by an ACTION_VIEW intent; with no app to
 * take it the page stays as it is.
 */
class FileDownloadListenerA implements DownloadListener {
    final Activity activity;

    FileDownloadListenerA(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // setDataAndType is used because setData and setType each clear the other.
        intent.setDataAndType(Uri.parse(url), mimetype);
        try {
            this.activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
        }
    }
}
