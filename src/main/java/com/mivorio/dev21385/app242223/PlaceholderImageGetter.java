/*
 * An Html.ImageGetter that ignores the source string and returns EntryCursorAdapter's shared
 * transparent placeholder for every image.
 */
package com.mivorio.dev21385.app242223;

import android.graphics.drawable.Drawable;
import android.text.Html;

final class PlaceholderImageGetter implements Html.ImageGetter {
    @Override
    public final Drawable getDrawable(String source) {
        return EntryCursorAdapter.placeholderDrawable;
    }
}
