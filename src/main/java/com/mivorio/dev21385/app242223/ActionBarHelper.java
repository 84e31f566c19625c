/*
 * Static helpers the website activities use for their action bar: standard navigation mode,
 * optional home-as-up, and a menu inflated from screens_menu whose item ids map to activity
 * classes. handleMenuItem turns a selected id into an explicit intent, or finishes the activity
 * for home, and its return value reports whether it consumed the item.
 */
package com.mivorio.dev21385.app242223;

import android.app.Activity;
import android.content.Intent;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

/**
 * Sets up the action bar and the menu that every website screen shares, with one item for each
 * screen of the app.
 */
final class ActionBarHelper {

    private ActionBarHelper() {
    }

    /**
     * Always standard mode; the activity argument is not read.
     */
    static int getNavigationMode(Activity activity) {
        return ActionBar.NAVIGATION_MODE_STANDARD;
    }

    static void setUpActionBar(ActionBar actionBar, boolean homeAsUp) {
        actionBar.setDisplayHomeAsUpEnabled(homeAsUp);
    }

    static void applyNavigationMode(ActionBar actionBar, int navigationMode) {
        actionBar.setNavigationMode(navigationMode);
    }

    // Called from onStart with getSupportActionBar(), which onCreate already treats as possibly null.
    static void refreshNavigationMode(ActionBar actionBar, int navigationMode) {
        if (actionBar != null) {
            applyNavigationMode(actionBar, navigationMode);
        }
    }

    static void addMenuItems(MenuInflater inflater, Menu menu) {
        inflater.inflate(R.menu.screens_menu, menu);
    }

    /**
     * Starts the chosen screen; home finishes the activity. Returns false for any other item.
     */
    static boolean handleMenuItem(Activity activity, MenuItem item) {
        Class screen;
        // Home returns before any intent is built; every other matched id only picks a class, so
        // all screens share the one startActivity below.
        switch (item.getItemId()) {
            case android.R.id.home:
                activity.finish();
                return true;
            case R.id.menu_website124439:
                screen = Website124439.class;
                break;
            case R.id.menu_website146172:
                screen = Website146172.class;
                break;
            case R.id.menu_rss_feed:
                screen = RSSFeedActivity.class;
                break;
            case R.id.menu_about:
                screen = About22802.class;
                break;
            case R.id.menu_preferences:
                screen = PreferencesActivity.class;
                break;
            // Returning false leaves the item to the caller's own or the framework's handling.
            default:
                return false;
        }
        // Only home calls finish, so the current activity stays on the back stack under the new
        // screen.
        activity.startActivity(new Intent(activity, screen));
        return true;
    }
}
