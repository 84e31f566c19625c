/*
 * Drives the two WebView screens, Website124439 and Website146172, under Robolectric and reads
 * their effects from shadows: URLs loaded, goBack and reload counts, started intents and dialogs,
 * plus the hits and counts kept by EasyTracker. nextStarted pops the next started intent, so each
 * call consumes one and gives null once none are left. createMenu builds the options menu the way
 * the framework would, so tests can select real items by id. The WebViewClient and download
 * listener a screen sets are fetched from its WebView's shadow and called directly in place of
 * real page loads.
 */
package com.mivorio.dev21385.app242223;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.webkit.WebView;

import com.actionbarsherlock.internal.view.menu.MenuItemWrapper;
import com.google.analytics.tracking.android.EasyTracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WebsiteScreensTest {

    private static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Goes through onCreatePanelMenu with the options-panel feature, as the framework does, so the
     * screen's own menu creation runs and the refresh item exists for later load callbacks.
     */
    private static RoboMenu createMenu(Activity activity) {
        RoboMenu menu = new RoboMenu(activity);
        activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
        return menu;
    }

    /** The README's start command: the launcher entry of the manifest opens the first website. */
    @Test
    public void launcherOpensEachWebsiteAtItsOwnPage() {
        // setPackage limits the query to this app, and the first launcher activity it finds must
        // be the first website.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0);
        assertEquals(Website124439.class.getName(), launcher.activityInfo.name);

        Website124439 first = Robolectric.buildActivity(Website124439.class).setup().get();
        Website146172 second = Robolectric.buildActivity(Website146172.class).setup().get();
        // Each screen loads its own start page during setup.
        assertEquals("https://www.example.com/", shadowOf(first.webView).getLastLoadedUrl());
        assertEquals("https://www.example.org/", shadowOf(second.webView).getLastLoadedUrl());
    }

    @Test
    public void backStepsThroughHistoryThenLeaves() {
        Website124439 activity = Robolectric.buildActivity(Website124439.class).setup().get();
        // Two history entries make exactly one step back possible.
        shadowOf(activity.webView).pushEntryToHistory("https://www.example.com/");
        shadowOf(activity.webView).pushEntryToHistory("https://www.example.com/next");
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press is consumed by the screen and turned into a single goBack.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals(1, shadowOf(activity.webView).getGoBackInvocations());

        // After that step nothing lies behind the current page, so a full down-up back press falls
        // through to the default handling, which acts on key up and finishes the activity without
        // another goBack.
        activity.dispatchKeyEvent(back);
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(1, shadowOf(activity.webView).getGoBackInvocations());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refreshReloadsAndShowsProgressWhileLoading() {
        ActivityController<Website124439> controller = Robolectric.buildActivity(Website124439.class).setup();
        Website124439 activity = controller.get();
        // Loading begins before the menu exists.
        WebPageClientA client = (WebPageClientA) shadowOf(activity.webView).getWebViewClient();
        // The page-start callback runs before the menu exists, so the screen must remember that it
        // is loading and show the progress view on refresh once the menu is built.
        client.onPageStarted(activity.webView, "https://www.example.com/", null);
        RoboMenu menu = createMenu(activity);
        RoboMenuItem refresh = (RoboMenuItem) menu.findItem(R.id.refresh);
        assertNotNull(refresh.getActionView());

        // Finishing a load removes the progress view and sets hasLoaded; a new start brings the
        // view back, so the state follows every load, not only the first.
        client.onPageFinished(activity.webView, "https://www.example.com/");
        assertNull(refresh.getActionView());
        assertTrue(activity.hasLoaded);
        client.onPageStarted(activity.webView, "https://www.example.com/", null);
        assertNotNull(refresh.getActionView());

        // Selecting refresh is handled, returning true, and reloads the WebView once.
        assertTrue(activity.onOptionsItemSelected(new MenuItemWrapper(refresh)));
        assertEquals(1, shadowOf(activity.webView).getReloadInvocations());
    }

    @Test
    public void downloadsAndOutsideLinksGoOutByIntent() {
        Website146172 activity = Robolectric.buildActivity(Website146172.class).setup().get();
        WebView webView = activity.webView;
        // A download leaves the WebView as an ACTION_VIEW intent carrying the URL as data and the
        // MIME type as type; the user agent, content disposition and length are not checked here.
        shadowOf(webView).getDownloadListener().onDownloadStart("https://www.example.org/a.pdf", "agent", "", "application/pdf", 10L);
        Intent download = nextStarted(activity);
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("https://www.example.org/a.pdf", download.getDataString());
        assertEquals("application/pdf", download.getType());

        WebPageClientB client = (WebPageClientB) shadowOf(webView).getWebViewClient();
        // tel: and mailto: links are taken over, returning true, and sent out as intents, a dial
        // action and an intent on the mailto: URI; an https page of the site returns false, stays
        // in the WebView and starts nothing.
        assertTrue(client.shouldOverrideUrlLoading(webView, "tel:123"));
        assertEquals(Intent.ACTION_DIAL, nextStarted(activity).getAction());
        assertTrue(client.shouldOverrideUrlLoading(webView, "mailto:a@example.org"));
        assertEquals("mailto:a@example.org", nextStarted(activity).getDataString());
        assertFalse(client.shouldOverrideUrlLoading(webView, "https://www.example.org/page"));
        assertNull(nextStarted(activity));
    }

    @Test
    public void recreatedScreenRestoresItsPage() {
        ActivityController<Website124439> controller = Robolectric.buildActivity(Website124439.class).setup();
        shadowOf(controller.get().webView).pushEntryToHistory("https://www.example.com/");
        shadowOf(controller.get().webView).pushEntryToHistory("https://www.example.com/deeper");
        Bundle state = new Bundle();
        // The saved state must carry the current page: the recreated screen both reports and loads
        // the deeper URL, the last one pushed, not its start page.
        controller.saveInstanceState(state);
        Website124439 restored = Robolectric.buildActivity(Website124439.class).setup(state).get();
        assertEquals("https://www.example.com/deeper", restored.webView.getUrl());
        assertEquals("https://www.example.com/deeper", shadowOf(restored.webView).getLastLoadedUrl());
        // The framework keeps the window's own view state beside the page, on both screens.
        assertNotNull(state.getBundle("android:viewHierarchyState"));
        state = new Bundle();
        Robolectric.buildActivity(Website146172.class).setup().saveInstanceState(state);
        assertNotNull(state.getBundle("android:viewHierarchyState"));
    }

    @Test
    public void welcomeDialogShowsOnFirstStartOnly() {
        Robolectric.buildActivity(Website124439.class).setup();
        Dialog welcome = ShadowDialog.getLatestDialog();
        assertNotNull(welcome);
        assertTrue(welcome.isShowing());
        welcome.dismiss();
        // Setting up the other screen after the dialog was dismissed raises no new dialog, so the
        // first-start record is shared by both screens.
        Robolectric.buildActivity(Website146172.class).setup();
        assertEquals(welcome, ShadowDialog.getLatestDialog());
    }

    @Test
    public void menuOpensEveryScreenAndTracksTheVisit() {
        ActivityController<Website124439> controller = Robolectric.buildActivity(Website124439.class).setup();
        Website124439 activity = controller.get();
        RoboMenu menu = createMenu(activity);
        // Parallel arrays: each menu id must start the activity at the same index, the current
        // screen included.
        int[] items = {R.id.menu_website124439, R.id.menu_website146172, R.id.menu_rss_feed, R.id.menu_about, R.id.menu_preferences};
        Class[] screens = {Website124439.class, Website146172.class, RSSFeedActivity.class, About22802.class, PreferencesActivity.class};
        for (int i = 0; i < items.length; i++) {
            assertTrue(activity.onOptionsItemSelected(new MenuItemWrapper(menu.findItem(items[i]))));
            assertEquals(screens[i].getName(), nextStarted(activity).getComponent().getClassName());
        }
        // An id the screen doesn't know is not handled and returns false.
        assertFalse(activity.onOptionsItemSelected(new MenuItemWrapper(new RoboMenuItem(12345))));

        // Read before stopping, so the check below is relative to whatever count earlier
        // activities left.
        int active = EasyTracker.getInstance().activeActivities;
        // The latest hit must be the screen view sent when this screen started.
        assertEquals("screen " + Website124439.class.getName(), EasyTracker.getTracker().hits.get(EasyTracker.getTracker().hits.size() - 1));
        // Stopping the screen must lower the active count by exactly one.
        controller.pause().stop();
        assertEquals(active - 1, EasyTracker.getInstance().activeActivities);
    }
}
