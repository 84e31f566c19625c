/*
 * Forwards a click on any view to the About screen's openLink, passing the URL fixed when the
 * listener was built.
 */
package com.mivorio.dev21385.app242223;

import android.view.View;

final class AboutLinkClickListener implements View.OnClickListener {
	final About22802 about;
	final String url;

	AboutLinkClickListener(About22802 about, String url) {
		this.about = about;
		this.url = url;
	}

	@Override
	public final void onClick(View view) {
		this.about.openLink(this.url);
	}
}
