/*
 * Queries the entries list with the feed list's sort order and backs a ViewPager with that cursor,
 * so page positions match list positions. The cursor lives from onCreate until onDestroy closes
 * it.
 */
package com.mivorio.dev21385.app242223;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.actionbarsherlock.app.SherlockFragmentActivity;

/**
 * Pages through the feed entries, in the list's order, starting at the position the intent
 * carries.
 */
public class RSSClassicContentActivity extends SherlockFragmentActivity {

    static final String EXTRA_POSITION = "position";

    int displayOptions = 0;

    private Cursor cursor;

    /**
     * The entry's content, else its description when the content is null or empty.
     */
    static String getEntryContent(Cursor c) {
        String content = c.getString(c.getColumnIndexOrThrow("content"));
        if (content == null || content.equals("")) {
            content = c.getString(c.getColumnIndexOrThrow("description"));
        }
        return content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rss_classic_content);
        // Uses the same URI and order as RSSFeedActivity; a different order would open the wrong
        // entry for a tapped position.
        this.cursor = getContentResolver().query(EntriesContract.entriesListUri, null, null, null, RSSFeedActivity.SORT_ORDER);
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(new RssEntryFragmentAdapter(this, this, getSupportFragmentManager(), this.cursor));
        // Without the extra the pager starts on the first entry.
        pager.setCurrentItem(getIntent().getIntExtra(EXTRA_POSITION, 0));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.cursor.close();
    }
}
