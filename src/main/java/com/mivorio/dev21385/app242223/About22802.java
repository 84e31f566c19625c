/*
 * Shows the about layout and wires its web and mail views to listeners that each hold one string
 * resource and call back openLink, which hands that string to UrlOpener.
 */
package com.mivorio.dev21385.app242223;

import android.content.ActivityNotFoundException;
import android.os.Bundle;

import com.actionbarsherlock.app.SherlockActivity;

/**
 * The About screen: the app's name, its web page and its e-mail address.
 */
public class About22802 extends SherlockActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about22802);
        findViewById(R.id.about_web_link).setOnClickListener(new AboutLinkClickListener(this, getString(R.string.about_web_link)));
        findViewById(R.id.about_mail_link).setOnClickListener(new AboutMailLinkClickListener(this, getString(R.string.about_mail_link)));
    }

    /**
     * With no app for the link the screen stays as it is.
     */
    final void openLink(String url) {
        try {
            // This is an activity context, so UrlOpener adds no new-task flag; its
            // ActivityNotFoundException is caught below.
            UrlOpener.openUrl(this, url);
        } catch (ActivityNotFoundException e) {
        }
    }
}
