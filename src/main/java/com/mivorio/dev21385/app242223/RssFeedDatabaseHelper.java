/*
 * Opens the SQLite database of channels and entries, creating both tables on first use and
 * upgrading from version 1 by adding the media_link column. Each construction also trims any
 * channel with more than 200 entries down to its 100 newest by pubdate, first deleting the file
 * named in each dropped row's _data column. Any other version pair drops both tables, empties the
 * app's external cache directory and recreates the schema.
 */
package com.mivorio.dev21385.app242223;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.os.Environment;

import java.io.File;

final class RssFeedDatabaseHelper extends SQLiteOpenHelper {
    RssFeedDatabaseHelper(Context context) {
        super(context, "rssfeed.db", null, 2);
        // getWritableDatabase inside the trim opens the database, so onCreate or onUpgrade runs
        // here, on the constructing thread, before any trimming.
        trimOldEntries();
    }

    /**
     * Deletes only the directory's direct entries; a subdirectory is removed only if it is already
     * empty.
     */
    private static void deleteCachedFiles() {
        File cacheDir = new File(Environment.getExternalStorageDirectory() + "/Android/data/com.mivorio.dev21385.app242223/cache");
        if (cacheDir.isDirectory()) {
            String[] list = cacheDir.list();
            for (int i = 0; i < list.length; i++) {
                new File(cacheDir, list[i]).delete();
            }
        }
    }

    private void trimOldEntries() {
        Cursor entriesCursor = null;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor channelsCursor = db.rawQuery("SELECT * FROM rssfeed_channel", null);
        if (channelsCursor != null && channelsCursor.moveToFirst()) {
            do {
                // Column 0 is _id, because SELECT * returns columns in table order and _id is
                // declared first.
                long channelId = channelsCursor.getLong(0);
                String countChannelEntriesSql = "SELECT COUNT(*) FROM rssfeed_entry WHERE channel_id=" + channelId;
                SQLiteStatement countChannelEntriesStmt = db.compileStatement(countChannelEntriesSql);
                long entriesCount = countChannelEntriesStmt.simpleQueryForLong();
                countChannelEntriesStmt.close();
                // The gap between 200 and 100 means trimming runs only occasionally. A channel
                // with 250 entries loses 150 and keeps 100, while one with 180 is left alone.
                if (entriesCount > 200) {
                    // LIMIT -1 OFFSET 100 selects every row after the newest 100. pubdate is TEXT,
                    // so the order is by string, not by parsed date.
                    String selectOldEntriesSql = "SELECT * FROM rssfeed_entry WHERE _id in( SELECT _id FROM rssfeed_entry WHERE channel_id=" + channelId + " ORDER BY pubdate DESC LIMIT -1 OFFSET 100)";
                    // One cursor variable is reused across channels, so the previous channel's
                    // cursor is closed before it is replaced.
                    if (entriesCursor != null) {
                        entriesCursor.close();
                    }
                    entriesCursor = db.rawQuery(selectOldEntriesSql, null);
                    if (entriesCursor.moveToFirst()) {
                        int dataColumnIdx;
                        do {
                            dataColumnIdx = entriesCursor.getColumnIndex("_data");
                            if (dataColumnIdx != -1) {
                                String dataFile = entriesCursor.getString(dataColumnIdx);
                                File baseFile = new File(dataFile);
                                if (baseFile.exists()) {
                                    baseFile.delete();
                                }
                            }
                        } while (entriesCursor.moveToNext());
                    }
                    // Uses the same subquery as the select, so exactly the rows whose files were
                    // just removed are deleted.
                    String deleteOldEntriesSql = "DELETE FROM rssfeed_entry WHERE _id in( SELECT _id FROM rssfeed_entry WHERE channel_id=" + channelId + " ORDER BY pubdate DESC LIMIT -1 OFFSET 100)";
                    db.execSQL(deleteOldEntriesSql);
                }
            } while (channelsCursor.moveToNext());
        }
        if (channelsCursor != null) {
            channelsCursor.close();
        }
        if (entriesCursor != null) {
            entriesCursor.close();
        }
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        // title and link are both UNIQUE, so inserting a channel that repeats either one fails.
        db.execSQL("CREATE TABLE rssfeed_channel (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT UNIQUE,link TEXT UNIQUE,last_update TEXT);");
        db.execSQL("CREATE TABLE rssfeed_entry (_id INTEGER PRIMARY KEY AUTOINCREMENT, channel_id INTEGER,title TEXT,description TEXT,summary TEXT,content TEXT,link TEXT,pubdate TEXT,updated TEXT,author TEXT,thumb TEXT,has_been_read boolean,media_link TEXT,_data TEXT);");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        assert newVersion == 2;
        // If media_link already exists, the ALTER throws and the error is ignored, leaving the
        // table as it was.
        if (oldVersion == 1 && newVersion == 2) {
            try {
                db.execSQL("ALTER TABLE rssfeed_entry ADD COLUMN media_link TEXT");
            } catch (SQLException e) {
            }
        } else {
            db.execSQL("DROP TABLE IF EXISTS rssfeed_channel");
            db.execSQL("DROP TABLE IF EXISTS rssfeed_entry");
            deleteCachedFiles();
            onCreate(db);
        }
    }
}
