/*
 * Caches a row's child views, found once in EntryCursorAdapter.newView, plus the bound entry's id,
 * which onContentChanged reads to keep the top row in place.
 */
package com.mivorio.dev21385.app242223;

import android.widget.ImageView;
import android.widget.TextView;

public final class EntryViewHolder {
    protected EntryViewHolder() {
        this.titleView = null;
        this.descriptionView = null;
        this.dateView = null;
        this.thumbnailView = null;
        this.entryId = 0;
    }

    TextView titleView;
    TextView descriptionView;
    TextView dateView;
    ImageView thumbnailView;
    int entryId;
}
