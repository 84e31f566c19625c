/*
 * Content provider over one SQLite helper. Each call maps its URI to a match code, and small
 * helpers turn that code into a table, a notification URI and, for entries/#, an extra _id
 * condition. Every write notifies that table URI, which every cursor from query also watches.
 */
package com.mivorio.dev21385.app242223;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.FileNotFoundException;

/**
 * Stores the feed channels and entries in rssfeed.db. channels is rssfeed_channel; entries and
 * entrieslist are rssfeed_entry, and entries/# is one entry by its _id.
 */
public final class RSSFeedProvider extends ContentProvider {

    static final String AUTHORITY = "com.mivorio.dev21385.app242223.provider.RSSFeed";

    private static final int CHANNELS = 1;

    private static final int ENTRIES = 2;

    private static final int ENTRIES_LIST = 3;

    private static final int ENTRY_ID = 4;

    /**
     * An unregistered URI gives NO_MATCH, which match turns into an exception.
     */
    private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        uriMatcher.addURI(AUTHORITY, "channels", CHANNELS);
        uriMatcher.addURI(AUTHORITY, "entries", ENTRIES);
        uriMatcher.addURI(AUTHORITY, "entrieslist", ENTRIES_LIST);
        // # matches digits only, so a non-numeric last segment is an unknown URI.
        uriMatcher.addURI(AUTHORITY, "entries/#", ENTRY_ID);
    }

    private RssFeedDatabaseHelper databaseHelper;

    @Override
    public boolean onCreate() {
        // The helper is only constructed here; the database opens on the first getReadableDatabase
        // or getWritableDatabase call.
        this.databaseHelper = new RssFeedDatabaseHelper(getContext());
        return true;
    }

    private static int match(Uri uri) {
        int match = uriMatcher.match(uri);
        if (match == UriMatcher.NO_MATCH) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        return match;
    }

    private static String table(int match) {
        // Every code except CHANNELS, including entrieslist and entries/#, uses the entry table.
        return match == CHANNELS ? "rssfeed_channel" : "rssfeed_entry";
    }

    // Cursors watch, and changes notify, the whole table's URI, so a list over entrieslist also
    // hears of a change made through entries or entries/#.
    private static Uri tableUri(int match) {
        return match == CHANNELS ? ChannelsContract.channelsUri : EntriesContract.entriesUri;
    }

    private static String where(int match, String selection) {
        // The caller's selection is kept and ANDed with the _id test, and a null selection leaves
        // only _id=?; for example, title=? on entries/7 gives (title=?) AND (_id=?).
        return match == ENTRY_ID ? DatabaseUtils.concatenateWhere(selection, "_id=?") : selection;
    }

    private static String[] whereArgs(Uri uri, int match, String[] selectionArgs) {
        // The id goes last, after the caller's args, to match the order of the placeholders;
        // entries/7 with args {x} gives {x, 7}.
        return match == ENTRY_ID ? DatabaseUtils.appendSelectionArgs(selectionArgs, new String[] {uri.getLastPathSegment()}) : selectionArgs;
    }

    private void notifyChange(int match) {
        getContext().getContentResolver().notifyChange(tableUri(match), null);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        int match = match(uri);
        Cursor cursor = this.databaseHelper.getReadableDatabase().query(table(match), projection, where(match, selection), whereArgs(uri, match, selectionArgs), null, null, sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), tableUri(match));
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        int match = match(uri);
        // insertOrThrow throws SQLException on failure instead of returning -1, so the notice and
        // URI below are reached only for a stored row.
        long id = this.databaseHelper.getWritableDatabase().insertOrThrow(table(match), null, values);
        notifyChange(match);
        // The new id is appended to the table URI from tableUri, not to the URI that was passed.
        return ContentUris.withAppendedId(tableUri(match), id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int match = match(uri);
        int count = this.databaseHelper.getWritableDatabase().update(table(match), values, where(match, selection), whereArgs(uri, match, selectionArgs));
        // Notifies even when no row changed, so observers may query again for nothing.
        notifyChange(match);
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int match = match(uri);
        int count = this.databaseHelper.getWritableDatabase().delete(table(match), where(match, selection), whereArgs(uri, match, selectionArgs));
        notifyChange(match);
        return count;
    }

    @Override
    public String getType(Uri uri) {
        // ENTRIES and ENTRIES_LIST both fall through to the entry directory type.
        switch (match(uri)) {
            case CHANNELS:
                return "vnd.android.cursor.dir/vnd.mivorio.rssfeed.channel";
            case ENTRY_ID:
                return "vnd.android.cursor.item/vnd.mivorio.rssfeed.entry";
            default:
                return "vnd.android.cursor.dir/vnd.mivorio.rssfeed.entry";
        }
    }

    /**
     * Opens the file named in the entry's _data column.
     */
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // Only single-entry URIs name a file; openFileHelper then queries this provider for the
        // row's _data path and opens it in the given mode.
        if (match(uri) != ENTRY_ID) {
            throw new FileNotFoundException("No file for " + uri);
        }
        return openFileHelper(uri, mode);
    }
}
