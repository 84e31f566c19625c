/*
 * Exercises RSSFeedProvider through the application's ContentResolver. Rows go in through
 * insertChannel and insertEntry, which fill every column from a title, and come back through
 * queries, updates, deletes and openInputStream on the returned entry URI. Cached files are
 * written by file() into the app's files directory, so a test can read them through the provider
 * or check whether they still exist. Two tests first shape the data or the database file and only
 * then create a fresh provider for AUTHORITY, so the pruning of an oversized channel and the
 * schema upgrade are observed after that creation rather than after the inserts.
 */
package com.mivorio.dev21385.app242223;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class RSSFeedProviderTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private final ContentResolver resolver = context.getContentResolver();

    /**
     * Returns the new channel's row id, read from the last path segment of the URI the provider
     * hands back.
     */
    static long insertChannel(ContentResolver resolver, String title, String link) {
        ContentValues channel = new ContentValues();
        channel.put("title", title);
        channel.put("link", link);
        return ContentUris.parseId(resolver.insert(ChannelsContract.channelsUri, channel));
    }

    /**
     * The entry URI, not its id, is returned because tests query, update, delete and open it
     * directly. The thumb is set only when a cached file path is given, so an entry without data
     * has no thumbnail either.
     */
    static Uri insertEntry(ContentResolver resolver, long channelId, String title, String pubdate, String data) {
        ContentValues entry = new ContentValues();
        entry.put("channel_id", channelId);
        entry.put("title", title);
        entry.put("summary", "About " + title);
        entry.put("description", "<p>" + title + "</p>");
        entry.put("link", "https://www.example.com/" + title);
        entry.put("pubdate", pubdate);
        entry.put("_data", data);
        entry.put("thumb", data == null ? null : "https://www.example.com/" + title + ".png");
        return resolver.insert(EntriesContract.entriesUri, entry);
    }

    /**
     * Overwrites any file of that name; the File is returned so a test can both pass its path as
     * _data and later check whether the provider removed it.
     */
    private File file(String name, String text) throws Exception {
        File file = new File(context.getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes("UTF-8"));
        }
        return file;
    }

    /**
     * Counts every row the URI yields, with no selection; try-with-resources closes the cursor
     * even when getCount throws.
     */
    private int count(Uri uri) {
        try (Cursor cursor = resolver.query(uri, null, null, null, null)) {
            return cursor.getCount();
        }
    }

    @Test
    public void storesChannelsAndEntriesAndRefusesDuplicateChannels() throws Exception {
        long channelId = insertChannel(resolver, "News", "https://www.example.com/feed");
        // Only this entry gets a cached file, so reading its URI as a stream below must yield the
        // file's text.
        Uri entry = insertEntry(resolver, channelId, "first", "2026-12-01", file("first.txt", "cached").getPath());
        insertEntry(resolver, channelId, "second", "2026-12-02", null);

        try (Cursor cursor = resolver.query(entry, null, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals("first", cursor.getString(cursor.getColumnIndexOrThrow("title")));
            assertEquals(channelId, cursor.getLong(cursor.getColumnIndexOrThrow("channel_id")));
        }
        assertEquals(2, count(EntriesContract.entriesListUri));
        try (InputStream in = resolver.openInputStream(entry)) {
            assertEquals("cached", new String(in.readAllBytes(), "UTF-8"));
        }

        // Each pair repeats only one of News's values, its title or its link, so each column must
        // refuse a duplicate on its own; the insert must throw SQLException, and the channel count
        // staying at 1 shows nothing slipped in.
        for (String[] duplicate : new String[][] {{"News", "https://www.example.com/other"}, {"Other", "https://www.example.com/feed"}}) {
            try {
                insertChannel(resolver, duplicate[0], duplicate[1]);
                fail("duplicate channel stored");
            } catch (SQLException expected) {
            }
        }
        assertEquals(1, count(ChannelsContract.channelsUri));

        ContentValues read = new ContentValues();
        read.put("has_been_read", 1);
        assertEquals(1, resolver.update(entry, read, null, null));
        // After this delete of the first entry, only the entry without a cached file remains.
        assertEquals(1, resolver.delete(entry, null, null));
        assertEquals(1, count(EntriesContract.entriesUri));
        try {
            // A path the provider doesn't match must raise IllegalArgumentException rather than
            // return a cursor.
            resolver.query(Uri.parse("content://" + RSSFeedProvider.AUTHORITY + "/unknown"), null, null, null, null);
            fail("unknown URI answered");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void nextStartKeepsTheNewestHundredOfAnOversizedChannel() throws Exception {
        long big = insertChannel(resolver, "Big", "https://www.example.com/big");
        long small = insertChannel(resolver, "Small", "https://www.example.com/small");
        // Big gets 201 entries whose pubdates differ only in a zero-padded index, so text order
        // equals insertion order: 000 is the oldest, 200 the newest, and each has its own cached
        // file.
        File[] files = new File[201];
        for (int i = 0; i < 201; i++) {
            files[i] = file("entry" + i, "x");
            insertEntry(resolver, big, "big" + i, String.format("2026-01-01 %03d", i), files[i].getPath());
        }
        // Small's 150 entries share one pubdate and have no files; they show that a channel above
        // 100 rows is not always cut.
        for (int i = 0; i < 150; i++) {
            insertEntry(resolver, small, "small" + i, "2026-01-01", null);
        }

        Robolectric.buildContentProvider(RSSFeedProvider.class).create(RSSFeedProvider.AUTHORITY);

        // Newest first, the 100 kept rows run from big200 down to big101, so the last row is
        // big101; the 101 rows big0 to big100 are gone.
        try (Cursor cursor = resolver.query(EntriesContract.entriesUri, null, "channel_id=?", new String[] {String.valueOf(big)}, "pubdate DESC")) {
            assertEquals(100, cursor.getCount());
            cursor.moveToLast();
            assertEquals("big101", cursor.getString(cursor.getColumnIndexOrThrow("title")));
        }
        // The pruned rows' cached files are deleted with them, while big101's file, the oldest
        // kept, stays.
        assertTrue(files[101].exists());
        assertFalse(files[100].exists());
        assertFalse(files[0].exists());
        // None of Small's rows are removed, so only Big, at 201 rows, counted as oversized.
        try (Cursor cursor = resolver.query(EntriesContract.entriesUri, null, "channel_id=?", new String[] {String.valueOf(small)}, null)) {
            assertEquals(150, cursor.getCount());
        }
    }

    @Test
    public void versionOneDatabaseGainsMediaLinkAndKeepsItsRows() {
        // The provider declared in the manifest has already created a version 2 database.
        context.deleteDatabase("rssfeed.db");
        File path = context.getDatabasePath("rssfeed.db");
        // Opened directly, without the provider, to rebuild the version 1 schema, whose entry
        // table has no media_link column.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(path, null);
        old.execSQL("CREATE TABLE rssfeed_channel (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT UNIQUE,link TEXT UNIQUE,last_update TEXT);");
        old.execSQL("CREATE TABLE rssfeed_entry (_id INTEGER PRIMARY KEY AUTOINCREMENT, channel_id INTEGER,title TEXT,description TEXT,summary TEXT,content TEXT,link TEXT,pubdate TEXT,updated TEXT,author TEXT,thumb TEXT,has_been_read boolean,_data TEXT);");
        old.execSQL("INSERT INTO rssfeed_entry (channel_id, title) VALUES (1, 'kept')");
        // Marking the file as version 1 means the provider created next finds a database older
        // than its own version.
        old.setVersion(1);
        old.close();

        Robolectric.buildContentProvider(RSSFeedProvider.class).create(RSSFeedProvider.AUTHORITY);

        // getColumnIndexOrThrow fails if media_link was never added, and the kept row shows the
        // table was altered rather than recreated empty.
        try (Cursor cursor = resolver.query(EntriesContract.entriesUri, null, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals("kept", cursor.getString(cursor.getColumnIndexOrThrow("title")));
            assertTrue(cursor.isNull(cursor.getColumnIndexOrThrow("media_link")));
        }
    }
}
