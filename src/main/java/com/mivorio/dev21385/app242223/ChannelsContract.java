/*
 * Holds the content URI that addresses the channel rows of the RSS feed provider.
 */
package com.mivorio.dev21385.app242223;

import android.net.Uri;
import android.provider.BaseColumns;

public final class ChannelsContract implements BaseColumns {

    public static final Uri channelsUri = Uri.parse("content://com.mivorio.dev21385.app242223.provider.RSSFeed/channels");

}
