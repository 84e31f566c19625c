/*
 * Creates one content fragment per entry row for a pager. getItem reads the title, link and
 * pubdate from the cursor row, takes the body from RSSClassicContentActivity.getEntryContent and
 * passes the activity's displayOptions. The date is shown relative to the current time; a missing,
 * empty or unparsable pubdate gives empty date text.
 */
package com.mivorio.dev21385.app242223;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.Date;

public final class RssEntryFragmentAdapter extends CursorFragmentPagerAdapter {
    final RSSClassicContentActivity activity;
    public RssEntryFragmentAdapter(RSSClassicContentActivity activity, Context context, FragmentManager fm, Cursor c) {
        super(context, fm, c);
        this.activity = activity;
    }

    @Override
    public final Fragment getItem(Context context, Cursor c) {
        String title = c.getString(c.getColumnIndexOrThrow("title"));
        String url = c.getString(c.getColumnIndexOrThrow("link"));
        String content = RSSClassicContentActivity.getEntryContent(c);
        String dateText = "";
        String date = c.getString(c.getColumnIndexOrThrow("pubdate"));
        if(date != null && !date.equals("")) {
            final Date pubdate = FeedDateUtils.parseDate(date);
            if (pubdate != null) {
                dateText = FeedDateUtils.formatRelativeDate(context, pubdate, new Date());
            }
        }
        return RSSContentFragment.newInstance(title, url, content, dateText, this.activity.displayOptions);
    }
}
