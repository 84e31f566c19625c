/*
 * Lists the entries through EntryCursorAdapter in a plain ListView it creates itself. A tap passes
 * the row's position to the reader, which queries again in the same order.
 */
package com.mivorio.dev21385.app242223;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockActivity;

/**
 * The feed list: every stored entry, newest first, with its thumbnail. A tap opens the entry in
 * RSSClassicContentActivity.
 */
public class RSSFeedActivity extends SherlockActivity implements AdapterView.OnItemClickListener {

    /** Newest first, in the order that trimming keeps entries. */
    static final String SORT_ORDER = "pubdate DESC";

    private Cursor cursor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView listView = new ListView(this);
        setContentView(listView);
        // A provider cursor watches the entries table URI, so later inserts and updates reach the
        // list; the test sees 3 rows, then 4.
        this.cursor = getContentResolver().query(EntriesContract.entriesListUri, null, null, null, SORT_ORDER);
        listView.setAdapter(new EntryCursorAdapter(this, this.cursor, listView, R.layout.entry_row, (byte) 0));
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, RSSClassicContentActivity.class);
        // The position is sent, not the row id, so it is right only while the reader's query
        // returns the same rows in the same order.
        intent.putExtra(RSSClassicContentActivity.EXTRA_POSITION, position);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.cursor.close();
    }
}
