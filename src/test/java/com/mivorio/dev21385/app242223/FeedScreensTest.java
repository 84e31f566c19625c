/*
 * Robolectric tests that store one channel and three entries through the provider. They then check
 * the feed list rows, the reader pager, the web client's load and link handling, and the date
 * helpers. insertChannel and insertEntry come from RSSFeedProviderTest.
 */
package com.mivorio.dev21385.app242223;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class FeedScreensTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private final ContentResolver resolver = context.getContentResolver();

    private long channelId;

    private static String rfc822(long millis) {
        // Writes a two-digit day and the day name, a form the first parse pattern reads.
        return new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.US).format(new Date(millis));
    }

    @Before
    public void storeFeed() throws Exception {
        // Entries sort by pubdate text, so Fresh (a day name) comes before Older (a digit) and
        // Undated. Thumbnails load on the calling thread and reach the row on the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        File thumb = new File(context.getFilesDir(), "thumb.png");
        // Copies a real image into app storage so the fresh entry has a thumbnail file to load.
        Files.copy(Paths.get("src/main/res/drawable/rss_feed_default.png"), thumb.toPath());
        channelId = RSSFeedProviderTest.insertChannel(resolver, "News", "https://www.example.com/feed");
        long now = System.currentTimeMillis();
        // Five minutes and five seconds back: 305000 ms divided by 60000 truncates to 5, so the
        // row reads 5 minutes ago even if the test runs slowly.
        RSSFeedProviderTest.insertEntry(resolver, channelId, "Fresh", rfc822(now - 5 * 60000L - 5000L), thumb.getPath());
        RSSFeedProviderTest.insertEntry(resolver, channelId, "Older", "2025-12-01T10:00:00Z", null);
        // Date text that no pattern reads, which the row shows as an empty date.
        RSSFeedProviderTest.insertEntry(resolver, channelId, "Undated", "(no date)", null);
    }

    private static View row(ListView list, int position) {
        // Passing no recycled view binds each row from scratch.
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void listShowsEachEntryAndHearsOfNewOnes() {
        RSSFeedActivity activity = Robolectric.buildActivity(RSSFeedActivity.class).setup().get();
        ListView list = (ListView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(3, list.getCount());

        View fresh = row(list, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Fresh", text(fresh, R.id.entry_title));
        assertEquals("About Fresh", text(fresh, R.id.entry_description));
        assertEquals("5 minutes ago", text(fresh, R.id.entry_date));
        ImageView thumbnail = (ImageView) fresh.findViewById(R.id.thumbnail);
        // The loaded file replaces the default drawable; an entry with no thumbnail path keeps the
        // default, as the next row shows.
        assertNotEquals(R.drawable.rss_feed_default, shadowOf(thumbnail.getDrawable()).getCreatedFromResId());

        View older = row(list, 1);
        // Older than three days, so the row shows the medium date and the short time.
        assertTrue(text(older, R.id.entry_date).startsWith("Dec 1, 2025 - "));
        assertEquals(R.drawable.rss_feed_default, shadowOf(((ImageView) older.findViewById(R.id.thumbnail)).getDrawable()).getCreatedFromResId());
        assertEquals("", text(row(list, 2), R.id.entry_date));

        ContentValues same = new ContentValues();
        same.put("summary", "Same");
        // insertEntry's returned URI is updated, and both writes notify the table URI the list's
        // cursor watches.
        resolver.update(RSSFeedProviderTest.insertEntry(resolver, channelId, "Same", rfc822(System.currentTimeMillis()), null), same, null, null);
        // Idling delivers the change notice, so the list queries again before its count is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, list.getCount());
        View sameRow = row(list, 0);
        assertEquals("Same", text(sameRow, R.id.entry_title));
        // With the summary set equal to the title, the description view is expected to be gone.
        assertEquals(View.GONE, sameRow.findViewById(R.id.entry_description).getVisibility());
    }

    @Test
    public void tapOpensTheReaderThatPagesThroughEntries() {
        RSSFeedActivity list = Robolectric.buildActivity(RSSFeedActivity.class).setup().get();
        ListView listView = (ListView) ((ViewGroup) list.findViewById(android.R.id.content)).getChildAt(0);
        // Clicks the second row, so the intent's position extra is 1.
        listView.performItemClick(row(listView, 1), 1, listView.getAdapter().getItemId(1));
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(RSSClassicContentActivity.class.getName(), open.getComponent().getClassName());

        // The reader is built from the started intent, so it gets the position extra.
        RSSClassicContentActivity reader = Robolectric.buildActivity(RSSClassicContentActivity.class, open).setup().get();
        ViewPager pager = (ViewPager) reader.findViewById(R.id.pager);
        assertEquals(1, pager.getCurrentItem());
        // instantiateItem returns the fragment for a position and creates it through the adapter's
        // getItem if the pager has none yet.
        RSSContentFragment page = (RSSContentFragment) pager.getAdapter().instantiateItem(pager, 1);
        assertEquals("Older", text(page.getView(), R.id.content_title));
        assertTrue(text(page.getView(), R.id.content_date).startsWith("Dec 1, 2025 - "));

        pager.setCurrentItem(0);
        // Idling commits the fragment transaction for the newly shown page, so its view exists.
        shadowOf(Looper.getMainLooper()).idle();
        RSSContentFragment neighbour = (RSSContentFragment) pager.getAdapter().instantiateItem(pager, 0);
        assertEquals("Fresh", text(neighbour.getView(), R.id.content_title));
        ShadowWebView.LoadDataWithBaseURL loaded = shadowOf((WebView) neighbour.getView().findViewById(R.id.content_webview)).getLastLoadDataWithBaseURL();
        // The base URL is expected to be the entry's link and the data its content HTML, as
        // insertEntry stores them.
        assertEquals("https://www.example.com/Fresh", loaded.baseUrl);
        assertEquals("<p>Fresh</p>", loaded.data);
    }

    @Test
    public void readerShowsLoadingAndSendsLinksOut() {
        // No intent extra, so the pager opens at position 0.
        RSSClassicContentActivity reader = Robolectric.buildActivity(RSSClassicContentActivity.class).setup().get();
        ViewPager pager = (ViewPager) reader.findViewById(R.id.pager);
        RSSContentFragment page = (RSSContentFragment) pager.getAdapter().instantiateItem(pager, 0);
        WebView webView = (WebView) page.getView().findViewById(R.id.content_webview);
        RssContentWebViewClient client = (RssContentWebViewClient) shadowOf(webView).getWebViewClient();
        View progress = page.getView().findViewById(R.id.content_progress);
        // Calling the client's callbacks directly checks that they toggle the page's progress
        // view.
        client.onPageStarted(webView, "https://www.example.com/Fresh", null);
        assertEquals(View.VISIBLE, progress.getVisibility());
        client.onPageFinished(webView, "https://www.example.com/Fresh");
        assertEquals(View.GONE, progress.getVisibility());

        // A tel: link is consumed and sent to the dialer.
        assertTrue(client.shouldOverrideUrlLoading(webView, "tel:555"));
        assertEquals(Intent.ACTION_DIAL, shadowOf(reader).getNextStartedActivity().getAction());
        // The test sets an anchor hit test result before the call, then expects a view intent for
        // that link.
        shadowOf(webView).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.SRC_ANCHOR_TYPE, "https://www.example.org/story"));
        client.shouldOverrideUrlLoading(webView, "https://www.example.org/story");
        Intent link = shadowOf(reader).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://www.example.org/story", link.getDataString());
        // Each handled link starts exactly one intent.
        assertNull(shadowOf(reader).getNextStartedActivity());
    }

    @Test
    public void datesParseAndFormatByAge() {
        Date pubdate = FeedDateUtils.parseDate("Mon, 07 Dec 2026 10:00:00 +0000");
        // ISO forms with an offset, with or without fractions, must give the same instant as the
        // RFC 822 form: 11:00 at +01:00 is 10:00 UTC.
        assertEquals(pubdate, FeedDateUtils.parseDate("2026-12-07T11:00:00.000+01:00"));
        assertEquals(pubdate, FeedDateUtils.parseDate("2026-12-07T10:00:00Z"));
        // Text that fits no pattern yields null, not an exception.
        assertNull(FeedDateUtils.parseDate("yesterday"));

        long at = pubdate.getTime();
        // 45000 ms is under a minute, and 45000 / 1000 gives 45 seconds.
        assertEquals("45 seconds ago", FeedDateUtils.formatRelativeDate(context, pubdate, new Date(at + 45000L)));
        // 5400000 ms is 90 minutes, and dividing by 3600000 truncates to 1 hour.
        assertEquals("1 hour ago", FeedDateUtils.formatRelativeDate(context, pubdate, new Date(at + 5400000L)));
        String time = java.text.DateFormat.getTimeInstance(java.text.DateFormat.SHORT).format(pubdate);
        // Exactly two days: 172800000 / 86400000 is 2, and the day form adds the short time.
        assertEquals("2 days ago - " + time, FeedDateUtils.formatRelativeDate(context, pubdate, new Date(at + 2 * 86400000L)));
        // Three days is exactly the 259200000 bound, so the absolute date form is used.
        assertEquals("Dec 7, 2026 - " + time, FeedDateUtils.formatRelativeDate(context, pubdate, new Date(at + 3 * 86400000L)));
        // A pubdate one second after now gives a negative difference, which also takes the
        // absolute form.
        assertEquals("Dec 7, 2026 - " + time, FeedDateUtils.formatRelativeDate(context, pubdate, new Date(at - 1000L)));
    }
}
