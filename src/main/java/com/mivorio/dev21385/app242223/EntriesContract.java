/*
 * Holds two content URIs of the same provider, one for single entries (EntryCursorAdapter appends
 * a row id to it) and one for entry lists.
 */
package com.mivorio.dev21385.app242223;

import android.net.Uri;
import android.provider.BaseColumns;

public final class EntriesContract implements BaseColumns {

    public static final Uri entriesUri = Uri.parse("content://com.mivorio.dev21385.app242223.provider.RSSFeed/entries");

    public static final Uri entriesListUri = Uri.parse("content://com.mivorio.dev21385.app242223.provider.RSSFeed/entrieslist");

}
