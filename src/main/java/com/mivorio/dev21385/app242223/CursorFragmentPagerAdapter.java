/*
 * Subclasses implement the two-argument getItem and read only the current row. The cursor is
 * shared and never closed here, so its owner must keep it open for as long as the pager uses it.
 */
package com.mivorio.dev21385.app242223;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

/**
 * One page for each cursor row; a page moves the cursor to its row before getItem builds it.
 */
public abstract class CursorFragmentPagerAdapter extends FragmentStatePagerAdapter {
    protected final Context context;
    protected final Cursor cursor;

    public CursorFragmentPagerAdapter(Context context, FragmentManager fm, Cursor cursor) {
        super(fm);
        this.context = context;
        this.cursor = cursor;
    }

    public abstract Fragment getItem(Context context, Cursor cursor);

    @Override
    public final Fragment getItem(int position) {
        // The boolean from moveToPosition is ignored; a position past the last row leaves the
        // cursor on no row when the subclass reads it.
        this.cursor.moveToPosition(position);
        return getItem(this.context, this.cursor);
    }

    @Override
    public final int getCount() {
        return this.cursor.getCount();
    }
}
