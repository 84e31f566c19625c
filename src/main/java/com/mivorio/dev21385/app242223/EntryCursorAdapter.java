/*
 * Binds rows of an entry cursor to list item views, showing a title, a summary, a relative or
 * absolute publish date and, optionally, a thumbnail. newView inflates the row layout and attaches
 * an EntryViewHolder as its tag, and bindView reads that holder back and fills it. Thumbnails are
 * looked up first in a static soft-reference cache keyed by the entry's content URI. On a miss a
 * ThumbnailLoadTask is started and stored in the ImageView tag, so a recycled view can tell a
 * stale result from the current one. When the cursor's content changes, onContentChanged keeps the
 * entry that was shown at the top of the list in place.
 */
package com.mivorio.dev21385.app242223;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.ref.SoftReference;
import java.text.DateFormat;
import java.util.Date;
import java.util.concurrent.ConcurrentHashMap;

public final class EntryCursorAdapter extends CursorAdapter {
    /**
     * Every inline image in a title gets this transparent drawable, so Html.fromHtml never fetches
     * images.
     */
    protected static ColorDrawable placeholderDrawable = new ColorDrawable(Color.TRANSPARENT);
    /**
     * Shared by all adapter instances and by ThumbnailLoadTask. Keys are entry content URI strings
     * and values are soft references, so the VM may clear a bitmap under memory pressure; bindView
     * detects the cleared reference and evicts the key. 15 is only the initial capacity, not a
     * size limit.
     */
    protected static final ConcurrentHashMap<String, SoftReference<Bitmap>> bitmapCache = new ConcurrentHashMap<String, SoftReference<Bitmap>>(15);
    /**
     * Passed to every Html.fromHtml call in bindView, so inline images in titles render as the
     * placeholder.
     */
    static Html.ImageGetter imageGetter = new PlaceholderImageGetter();
    protected final LayoutInflater inflater;
    /**
     * When true, the media_link column is tried before the thumb column when deciding whether an
     * entry has a thumbnail source.
     */
    protected boolean preferMediaLink;
    /**
     * Turned on only by the second constructor; newView and bindView skip all thumbnail work while
     * it is false.
     */
    protected boolean showThumbnails;
    protected Context context;
    /**
     * Column indexes are resolved once from the constructor's cursor, so any cursor swapped in
     * later must keep the same column layout.
     */
    protected int idColumn;
    protected int titleColumn;
    protected int linkColumn;
    protected int contentColumn;
    protected int summaryColumn;
    protected int pubDateColumn;
    protected int thumbColumn;
    protected int mediaLinkColumn;
    protected int layoutResId;
    protected int titleViewId;
    protected int descriptionViewId;
    protected int dateViewId;
    protected int thumbnailViewId;
    /**
     * Zero keeps the layout's own thumbnail size; newView resizes the thumbnail only when both
     * values are nonzero.
     */
    protected int thumbWidth;
    protected int thumbHeight;
    protected int thumbGravity;
    /**
     * When true, onContentChanged subtracts one from the ListView's first visible position to
     * allow for a header row that has no cursor entry.
     */
    protected boolean hasHeaderOffset;
    /**
     * Used only by onContentChanged to read and restore the scroll position.
     */
    protected ListView listView;

    /**
     * Builds an adapter without thumbnails. getColumnIndexOrThrow makes construction fail if the
     * cursor lacks any of the eight columns. Passing true to super turns on auto-requery, which is
     * what leads to onContentChanged when the underlying data changes.
     */
    public EntryCursorAdapter(Context context, Cursor cursor, ListView listView, int layoutResId) {
        super(context, cursor, true);
        this.preferMediaLink = false;
        this.showThumbnails = false;
        this.thumbWidth = 0;
        this.thumbHeight = 0;
        this.thumbGravity = Gravity.CENTER;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.layoutResId = layoutResId;
        this.idColumn = cursor.getColumnIndexOrThrow("_id");
        this.titleColumn = cursor.getColumnIndexOrThrow("title");
        this.summaryColumn = cursor.getColumnIndexOrThrow("summary");
        this.linkColumn = cursor.getColumnIndexOrThrow("link");
        this.contentColumn = cursor.getColumnIndexOrThrow("content");
        this.pubDateColumn = cursor.getColumnIndexOrThrow("pubdate");
        this.thumbColumn = cursor.getColumnIndexOrThrow("thumb");
        this.mediaLinkColumn = cursor.getColumnIndexOrThrow("media_link");
        this.titleViewId = R.id.entry_title;
        this.descriptionViewId = R.id.entry_description;
        this.dateViewId = R.id.entry_date;
        this.listView = listView;
        this.hasHeaderOffset = false;
    }

    /**
     * Same as the first constructor, but it enables thumbnails and looks them up under
     * R.id.thumbnail. The byte argument is never read and only selects this overload.
     */
    public EntryCursorAdapter(Context context, Cursor cursor, ListView listView, int layoutResId, byte unused) {
        super(context, cursor, true);
        this.preferMediaLink = false;
        this.showThumbnails = false;
        this.thumbWidth = 0;
        this.thumbHeight = 0;
        this.thumbGravity = Gravity.CENTER;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.layoutResId = layoutResId;
        this.idColumn = cursor.getColumnIndexOrThrow("_id");
        this.titleColumn = cursor.getColumnIndexOrThrow("title");
        this.summaryColumn = cursor.getColumnIndexOrThrow("summary");
        this.linkColumn = cursor.getColumnIndexOrThrow("link");
        this.contentColumn = cursor.getColumnIndexOrThrow("content");
        this.pubDateColumn = cursor.getColumnIndexOrThrow("pubdate");
        this.thumbColumn = cursor.getColumnIndexOrThrow("thumb");
        this.mediaLinkColumn = cursor.getColumnIndexOrThrow("media_link");
        this.titleViewId = R.id.entry_title;
        this.descriptionViewId = R.id.entry_description;
        this.dateViewId = R.id.entry_date;
        this.thumbnailViewId = R.id.thumbnail;
        this.showThumbnails = true;
        this.listView = listView;
        this.hasHeaderOffset = false;
    }

    /**
     * Null bitmaps are not stored, so a failed load leaves no cache entry and the next bind tries
     * again. An existing entry for the same key is replaced.
     */
    static void cacheBitmap(String key, Bitmap bitmap) {
        if (bitmap != null) {
            bitmapCache.put(key, new SoftReference<Bitmap>(bitmap));
        }
    }

    @Override
    public final void bindView(View view, Context context, Cursor cursor) {
        // A view without an EntryViewHolder tag, such as one not made by newView, is left
        // untouched.
        if (view != null && cursor != null) {
            final EntryViewHolder holder = (EntryViewHolder) view.getTag();
            if (holder != null) {
                // Recorded so that onContentChanged can tell which entry the top row shows.
                holder.entryId = cursor.getInt(this.idColumn);
                if (this.showThumbnails && holder.thumbnailView != null) {
                    ImageView thumbnail = holder.thumbnailView;
                    // Clearing the tag first means any earlier task aimed at this recycled view no
                    // longer matches, so its result is dropped in onPostExecute.
                    thumbnail.setTag(null);
                    try {
                        // This URI string is the cache key and is also what the task loads, so the
                        // key bindView computes matches the one ThumbnailLoadTask stores; for
                        // example, id 42 gives the entries URI followed by "/42".
                        Uri entryUri = ContentUris.withAppendedId(EntriesContract.entriesUri, cursor.getInt(this.idColumn));
                        if (entryUri != null) {
                            String key = entryUri.toString();
                            SoftReference<Bitmap> softRef = bitmapCache.get(key);
                            Bitmap bitmap = null;
                            if (softRef != null) {
                                bitmap = softRef.get();
                                // The soft reference was cleared by the VM, so the dead entry is
                                // removed and the thumbnail is loaded again.
                                if (bitmap == null) {
                                    bitmapCache.remove(key);
                                }
                            }
                            if (bitmap != null) {
                                thumbnail.setImageBitmap(bitmap);
                                thumbnail.setTag(null);
                            } else {
                                // The media_link value is used only when preferMediaLink is set
                                // and that value is non-empty; otherwise the thumb column is used.
                                // The string only decides whether a thumbnail exists, because the
                                // task reads the bytes through entryUri, not through this URL.
                                String thumbUrl = (!this.preferMediaLink || (thumbUrl = cursor.getString(this.mediaLinkColumn)) == null || thumbUrl.equals("")) ? cursor.getString(this.thumbColumn) : thumbUrl;
                                if (thumbUrl == null || thumbUrl.equals("")) {
                                    // No source at all shows the default feed drawable and starts
                                    // no task.
                                    thumbnail.setImageResource(R.drawable.rss_feed_default);
                                } else {
                                    // Blanks the image so a recycled row does not show another
                                    // entry's thumbnail while the new one loads.
                                    thumbnail.setImageBitmap(null);
                                    ThumbnailLoadTask task = new ThumbnailLoadTask(this, thumbnail);
                                    thumbnail.setTag(task);
                                    task.execute(entryUri);
                                }
                            }
                        }
                    } catch (Exception e) {
                    }
                }
                if (holder.titleView != null) {
                    String title = cursor.getString(this.titleColumn);
                    if (title != null) {
                        // Titles may carry HTML markup, and fromHtml turns it into styled text.
                        holder.titleView.setText(Html.fromHtml(title, imageGetter, null));
                    } else {
                        holder.titleView.setText("");
                    }
                }
                if (holder.descriptionView != null) {
                    String description = cursor.getString(this.summaryColumn);
                    if (description != null) {
                        // The summary is hidden when it is empty or merely repeats the title.
                        if (description.equals(cursor.getString(this.titleColumn)) ||
                                description.equals("")) {
                            holder.descriptionView.setVisibility(View.GONE);
                        } else {
                            // Only leading whitespace is stripped; trailing whitespace stays.
                            holder.descriptionView.setText(description.replaceAll("^\\s+", ""));
                            // Visibility must be restored because a recycled view may have been
                            // hidden while bound to an earlier row.
                            if (holder.descriptionView.getVisibility() != View.VISIBLE) {
                                holder.descriptionView.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        holder.descriptionView.setVisibility(View.GONE);
                    }
                }
                if (holder.dateView != null) {
                    String pubDateStr = cursor.getString(this.pubDateColumn);
                    if (pubDateStr == null || pubDateStr.equals("")) {
                        holder.dateView.setText("");
                    } else {
                        // An unparsable date gives null from FeedDateUtils.parseDate, and the date
                        // text is then left empty.
                        Date pubDate = FeedDateUtils.parseDate(pubDateStr);
                        Date now = new Date();
                        if (pubDate != null) {
                            String formatted;
                            if (this.context != null) {
                                // diff is in milliseconds. Under a minute it shows seconds, under
                                // an hour minutes, under a day hours, and under three days
                                // (259200000 ms) days plus the time. For example, 150000 ms gives
                                // 150000 / 60000 = 2 minutes ago, and 90000000 ms gives 1 day ago
                                // plus the short time. Future dates and anything older fall
                                // through to null.
                                long diff = now.getTime() - pubDate.getTime();
                                long diffInSeconds;
                                long diffInMinutes;
                                long diffInHours;
                                long diffInDays;
                                if (diff < 0L) {
                                    formatted = null;
                                } else if (diff < 60000L) {
                                    diffInSeconds = diff / 1000L;
                                    // diff is under 60000 here, so the seconds value fits an int
                                    // for the plural lookup.
                                    formatted = this.context.getResources().getQuantityString(R.plurals.seconds_ago, (int) diffInSeconds, Long.valueOf(diffInSeconds));
                                } else if (diff < 3600000L) {
                                    diffInMinutes = diff / 60000L;
                                    if (diffInMinutes < 0L) {
                                        formatted = null;
                                    } else {
                                        formatted = this.context.getResources().getQuantityString(R.plurals.minutes_ago, (int) diffInMinutes, Long.valueOf(diffInMinutes));
                                    }
                                } else if (diff < 86400000L) {
                                    diffInHours = diff / 3600000L;
                                    if (diffInHours < 0L) {
                                        formatted = null;
                                    } else {
                                        formatted = this.context.getResources().getQuantityString(R.plurals.hours_ago, (int) diffInHours, Long.valueOf(diffInHours));
                                    }
                                } else if (diff < 259200000L) {
                                    diffInDays = diff / 86400000L;
                                    if (diffInDays < 0L) {
                                        formatted = null;
                                    } else {
                                        formatted = this.context.getResources().getQuantityString(R.plurals.days_ago, (int) diffInDays, Long.valueOf(diffInDays)) + " - " + DateFormat.getTimeInstance(DateFormat.SHORT).format(pubDate);
                                    }
                                } else {
                                    formatted = null;
                                }
                            } else {
                                formatted = null;
                            }
                            // Used for future dates, for dates three or more days old and when
                            // there is no context: a medium date plus a short time.
                            if (formatted == null) {
                                String dateStr = DateFormat.getDateInstance(DateFormat.MEDIUM).format(pubDate);
                                String timeStr = DateFormat.getTimeInstance(DateFormat.SHORT).format(pubDate);
                                formatted = dateStr + " - " + timeStr;
                            }
                            holder.dateView.setText(formatted);
                        } else {
                            holder.dateView.setText("");
                        }
                    }
                }
            }
        }
    }

    @Override
    public final View newView(Context context, Cursor cursor, ViewGroup parent) {
        View view = this.inflater.inflate(this.layoutResId, parent, false);
        if (view != null) {
            FrameLayout.LayoutParams layoutParams;
            EntryViewHolder holder = new EntryViewHolder();
            holder.titleView = (TextView) view.findViewById(this.titleViewId);
            holder.descriptionView = (TextView) view.findViewById(this.descriptionViewId);
            holder.dateView = (TextView) view.findViewById(this.dateViewId);
            if (this.showThumbnails) {
                holder.thumbnailView = (ImageView) view.findViewById(this.thumbnailViewId);
            } else {
                holder.thumbnailView = null;
            }
            // An optional thumbnail_selector view is given the same size so it still covers the
            // resized thumbnail.
            if (this.thumbWidth != 0 && this.thumbHeight != 0 && holder.thumbnailView != null) {
                layoutParams = new FrameLayout.LayoutParams(this.thumbWidth, this.thumbHeight, Gravity.CENTER);
                holder.thumbnailView.setLayoutParams(layoutParams);
                ImageView selector = (ImageView) view.findViewById(R.id.thumbnail_selector);
                if (selector != null) {
                    layoutParams = new FrameLayout.LayoutParams(this.thumbWidth, this.thumbHeight, Gravity.CENTER);
                    selector.setLayoutParams(layoutParams);
                }
            }
            view.setTag(holder);
        }
        return view;
    }

    /**
     * Before super refreshes the data, this records the entry id and adapter position of the top
     * visible row. Afterwards it scans the new cursor for that id and, if the entry's index moved,
     * scrolls so it stays on top at the same pixel offset. For example, with a header, a first
     * visible position of 6 gives a firstVisiblePosition of 5; if three entries were inserted
     * above, the id is found at i = 8 and newPos = 8 - 5 + 6 = 9.
     */
    @Override
    protected final void onContentChanged() {
        int firstVisiblePosition = 0;
        int selectedEntryId = -1;
        int pos;
        if (this.listView != null) {
            pos = this.listView.getFirstVisiblePosition();
            if (this.hasHeaderOffset) {
                // Turns a ListView position into a cursor index.
                pos--;
            }
            // When the header itself is the top row, pos is -1 and nothing is recorded, so the
            // scroll position is not adjusted.
            if (pos >= 0) {
                View firstView = this.listView.getChildAt(0);
                if (firstView != null) {
                    EntryViewHolder holder = (EntryViewHolder) firstView.getTag();
                    if (holder != null) {
                        selectedEntryId = holder.entryId;
                    }
                }
                firstVisiblePosition = pos;
            }
        }
        // The capture has to happen before this call, because the refresh can change which entry
        // each row shows.
        super.onContentChanged();
        if (selectedEntryId != -1 && this.listView != null) {
            Cursor cursor = this.getCursor();
            // The scan is linear; if the id is gone or its index is unchanged, the scroll position
            // is left alone.
            if (cursor != null && !cursor.isClosed() && cursor.moveToFirst()) {
                for (int i = 0; ; i++) {
                    if (cursor.getInt(idColumn) == selectedEntryId) {
                        if (i != firstVisiblePosition) {
                            int oldPos = listView.getFirstVisiblePosition();
                            int newPos = (i - firstVisiblePosition) + oldPos;
                            int top = 0;
                            View firstView = listView.getChildAt(0);
                            if (firstView != null) {
                                // Keeping the first child's top preserves a partly scrolled row's
                                // pixel offset.
                                top = firstView.getTop();
                            }
                            listView.setSelectionFromTop(newPos, top);
                            return;
                        }
                        return;
                    }
                    else if (!cursor.moveToNext()) {
                        return;
                    }
                }
            }
        }
    }
}
