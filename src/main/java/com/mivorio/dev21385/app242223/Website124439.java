/*
 * Shows one web page in a WebView inside an ActionBarSherlock activity. On a fresh start it loads
 * the URL from a string resource, and after recreation it restores the saved browsing state
 * instead. onCreate sets up analytics, the action bar, cookie syncing, WebView settings, the page
 * client and the download listener. The lifecycle callbacks then pause and resume the WebView,
 * cookie syncing, ads and analytics with the activity. The refresh menu item reloads the page, and
 * Back steps through web history before leaving.
 */
package com.mivorio.dev21385.app242223;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import java.lang.reflect.InvocationTargetException;

public class Website124439 extends SherlockActivity {

	/**
	 * -1 means not yet read; onCreate then fills it from ActionBarHelper, and onStart applies it
	 * again.
	 */
	int navigationMode = -1;

	boolean hasLoaded = false;

	/**
	 * When true as the menu is built, the refresh item shows its progress view straight away.
	 */
	boolean progressRequested = false;

	/**
	 * Null until onCreateOptionsMenu runs, which is why the show and hide methods check it first.
	 */
	private MenuItem refreshItem;

	WebView webView;
	private int lastIndex = -1;

	// Calls a no-argument WebView method by name; missing methods are ignored.
	private void invokeWebViewMethod(String methodName) {
		if (this.webView != null) {
			try {
				// An exception thrown inside the called method is also swallowed, as
				// InvocationTargetException.
				WebView.class.getMethod(methodName, new Class[0]).invoke(this.webView, new Object[0]);
			} catch (NoSuchMethodException e) {
			} catch (IllegalAccessException e2) {
			} catch (InvocationTargetException e3) {
			}
		}
	}

	/**
	 * Swaps the refresh button for an indeterminate progress layout; hideRefreshProgress clears
	 * the action view to bring the button back.
	 */
	protected final void showRefreshProgress() {
		if (this.refreshItem != null) {
			this.refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
		}
	}

	protected final void hideRefreshProgress() {
		if (this.refreshItem != null) {
			this.refreshItem.setActionView(null);
		}
	}

	@Override
	public void onBackPressed() {
		// The trackers are told before the default handling finishes the activity.
		LifecycleHub.onBackPressed(this);
		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.website124439);
		// Runs before any tracking call, so the EasyTracker context is set first.
		AnalyticsTracker.startSession(this);
		if (this.navigationMode == -1) {
			this.navigationMode = ActionBarHelper.getNavigationMode(this);
		}
		ActionBar aBar = getSupportActionBar();
		if (aBar != null) {
			ActionBarHelper.setUpActionBar(aBar, false);
			ActionBarHelper.applyNavigationMode(aBar, this.navigationMode);
		}
		// Creates the CookieSyncManager that onResume and onPause later fetch with getInstance.
		CookieSyncManager.createInstance(this);
		this.webView = (WebView) findViewById(R.id.webView1);
		this.webView.setWebChromeClient(new WebChromeClient());
		this.webView.setWebViewClient(new WebPageClientA(this));
		this.webView.getSettings().setJavaScriptEnabled(true);
		this.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		this.webView.getSettings().setLightTouchEnabled(true);
		this.webView.getSettings().setDomStorageEnabled(true);
		// ECLAIR_MR1 is API level 7; up to that level the boolean plugin switch is used, and later
		// levels take a PluginState.
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.ECLAIR_MR1) {
			this.webView.getSettings().setPluginsEnabled(true);
		} else {
			this.webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}
		this.webView.getSettings().setBuiltInZoomControls(true);
		this.webView.getSettings().setSupportZoom(true);
		this.webView.getSettings().setLoadWithOverviewMode(true);
		this.webView.getSettings().setUseWideViewPort(true);
		this.webView.setDownloadListener(new FileDownloadListenerA(this));
		// After recreation the saved history and page are restored, so the start URL is not loaded
		// again.
		if (savedInstanceState != null) {
			this.webView.restoreState(savedInstanceState);
		} else {
			this.webView.loadUrl(getString(R.string.Website124439_webview_content));
		}
		findViewById(R.id.contentLayout);
		// Only records an ad-opportunity event; the false result is ignored.
		LifecycleHub.requestBannerAd();
		StartupHelper.init(this);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// Dialog id 0 is built by DialogFactory, and any other id falls back to the default
		// handling.
		switch (id) {
			case 0:
				return DialogFactory.createDialog(this);
			default:
				return super.onCreateDialog(id);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getSupportMenuInflater();
		inflater.inflate(R.menu.webview_options_menu, menu);
		ActionBarHelper.addMenuItems(inflater, menu);
		// Kept so the progress view can be shown or hidden later.
		this.refreshItem = menu.findItem(R.id.refresh);
		if (this.progressRequested) {
			showRefreshProgress();
		}
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back steps back in web history, and leaves the activity only when there is no history.
		if (keyCode != KeyEvent.KEYCODE_BACK || !this.webView.canGoBack()) {
			return super.onKeyDown(keyCode, event);
		}
		this.webView.goBack();
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled;
		switch (item.getItemId()) {
			// Reloads the current page and reports the item as handled.
			case R.id.refresh:
				if (this.webView != null) {
					this.webView.reload();
				}
				break;
			default:
				// Other items go to ActionBarHelper first, then to the superclass; false is
				// returned only when neither handles them.
				handled = ActionBarHelper.handleMenuItem(this, item);
				if (!handled) {
					handled = super.onOptionsItemSelected(item);
					if (!handled) {
						return false;
					}
					break;
				}
				return true;
		}
		return true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pauses WebView work after the superclass pause, through the reflective helper.
		invokeWebViewMethod("onPause");
		// Cookie syncing stops while the activity is paused, and onResume starts it again.
		CookieSyncManager.getInstance().stopSync();
		LifecycleHub.flushPending();
		LifecycleHub.onPaused();
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		super.onPrepareDialog(id, dialog);
		switch (id) {
			case 0:
				// Dialog id 0 is refreshed by DialogFactory each time it is shown.
				DialogFactory.prepareDialog(dialog);
				return;
			default:
				return;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		invokeWebViewMethod("onResume");
		CookieSyncManager.getInstance().startSync();
		LifecycleHub.onResumed(this);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Stores WebView history in the bundle that onCreate reads back through restoreState.
		this.webView.saveState(outState);
	}

	@Override
	protected void onStart() {
		super.onStart();
		LifecycleHub.isInterstitialReady();
		// Applies the navigation mode read in onCreate again each time the activity becomes
		// visible.
		ActionBarHelper.refreshNavigationMode(getSupportActionBar(), this.navigationMode);
		// Every start reports the screen under the fixed name Website.
		AnalyticsTracker.startTrackingScreen(this, "Website");
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Ads and the session tracker stop before the analytics session ends.
		LifecycleHub.onStopped();
		AnalyticsTracker.stopSession(this);
	}
}
