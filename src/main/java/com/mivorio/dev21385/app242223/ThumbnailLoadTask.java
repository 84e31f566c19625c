/*
 * Decodes one entry's thumbnail off the UI thread from the stream the content resolver opens for
 * the entry URI, then caches the bitmap under that URI and shows it. The ImageView is held weakly
 * and is updated only while its tag is still this task. EntryCursorAdapter.bindView clears or
 * replaces that tag whenever the view is rebound, so a stale result is only cached, not shown.
 */
package com.mivorio.dev21385.app242223;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.lang.ref.WeakReference;

final class ThumbnailLoadTask extends AsyncTask<Uri, Void, Bitmap> {
    private final WeakReference<ImageView> imageViewRef;
    final EntryCursorAdapter adapter;

    public ThumbnailLoadTask(EntryCursorAdapter adapter, ImageView imageView) {
        this.adapter = adapter;
        this.imageViewRef = new WeakReference<ImageView>(imageView);
    }

    /**
     * Set on the background thread and read in onPostExecute; AsyncTask makes the write visible
     * there.
     */
    private Uri uri;
    private Bitmap loadBitmap(Uri... params) {
        Bitmap bitmap = null;
        this.uri = params[0];
        try {
            InputStream in = this.adapter.context.getContentResolver().openInputStream(this.uri);
            BufferedInputStream bufferedInputStream = new BufferedInputStream(in, 4096);
            // decodeStream returns null for data it cannot decode, and any exception also leaves
            // the result null.
            bitmap = BitmapFactory.decodeStream(bufferedInputStream);
            bufferedInputStream.close();
            in.close();
        } catch (Exception e) {
        }
        return bitmap;
    }

    @Override
    protected final Bitmap doInBackground(Uri... params) {
        return loadBitmap(params);
    }

    @Override
    protected final void onPostExecute(Bitmap bitmap) {
        if (bitmap != null) {
            // The key is the same URI string that bindView computes, so the next bind of this
            // entry hits the cache.
            EntryCursorAdapter.cacheBitmap(this.uri.toString(), bitmap);
        }
        ImageView imageView;
        if (this.imageViewRef != null && (imageView = this.imageViewRef.get()) != null && this == imageView.getTag()) {
            if (bitmap != null) {
                imageView.setImageBitmap(bitmap);
            } else {
                // A failed load falls back to the default feed drawable.
                imageView.setImageResource(R.drawable.rss_feed_default);
            }
            // Clearing the tag marks the view as no longer waiting for a load.
            imageView.setTag(null);
        }
    }
}
