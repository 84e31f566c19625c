/*
 * Builds its view from the argument strings that newInstance sets, so a fragment recreated by the
 * framework shows the same entry. The web view client reports load start and finish through
 * onLoadStarted and onLoadFinished, which toggle the progress view.
 */
package com.mivorio.dev21385.app242223;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

/**
 * One feed entry: its title, its date text and its content HTML, with a progress indicator while
 * the content loads.
 */
public final class RSSContentFragment extends Fragment {

    boolean loading = false;

    private View progress;

    /**
     * Arguments travel in a Bundle instead of a constructor because the framework rebuilds
     * fragments with the no-argument constructor.
     */
    public static RSSContentFragment newInstance(String title, String url, String content, String dateText, int displayOptions) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("url", url);
        args.putString("content", content);
        args.putString("dateText", dateText);
        args.putInt("displayOptions", displayOptions);
        RSSContentFragment fragment = new RSSContentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        View view = inflater.inflate(R.layout.rss_content_fragment, container, false);
        ((TextView) view.findViewById(R.id.content_title)).setText(args.getString("title"));
        ((TextView) view.findViewById(R.id.content_date)).setText(args.getString("dateText"));
        // Kept for the load callbacks, which must not run before onCreateView sets it, or the
        // field is still null.
        this.progress = view.findViewById(R.id.content_progress);
        WebView webView = (WebView) view.findViewById(R.id.content_webview);
        webView.setWebViewClient(new RssContentWebViewClient(this));
        // The entry's link is the base URL, so relative links and images in the content resolve.
        webView.loadDataWithBaseURL(args.getString("url"), args.getString("content"), "text/html", "utf-8", null);
        return view;
    }

    void onLoadStarted() {
        this.progress.setVisibility(View.VISIBLE);
    }

    void onLoadFinished() {
        this.progress.setVisibility(View.GONE);
    }
}
