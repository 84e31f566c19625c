/*
 * Click listener that keeps the About activity and the link string given at construction, and
 * passes that same string to openLink on every click.
 */
package com.mivorio.dev21385.app242223;

import android.view.View;

/**
 * Click handler that passes the e-mail link to About22802.openLink.
 */
final class AboutMailLinkClickListener implements View.OnClickListener {
    final About22802 about;

    AboutMailLinkClickListener(About22802 about, String link) {
        this.about = about;
        this.link = link;
    }

    final String link;

    @Override
    public final void onClick(View v) {
        this.about.openLink(this.link);
    }
}
