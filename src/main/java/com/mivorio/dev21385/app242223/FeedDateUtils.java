/*
 * Parses feed date strings by trying fixed patterns in order. It turns a parsed date into a
 * localized age label, using plural resources and the default-locale date and time formats.
 */
package com.mivorio.dev21385.app242223;

import android.content.Context;
import android.content.res.Resources;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Reads feed dates and formats their age as the entry list shows it.
 */
public final class FeedDateUtils {

    /**
     * RSS dates (RFC 822, with or without the day name) and Atom dates (ISO 8601, with or without
     * fractions of a second).
     */
    private static final String[] PATTERNS = {
            "EEE, d MMM yyyy HH:mm:ss Z",
            "d MMM yyyy HH:mm:ss Z",
            "EEE, d MMM yyyy HH:mm Z",
            "yyyy-MM-dd'T'HH:mm:ss.SSSXXX",
            "yyyy-MM-dd'T'HH:mm:ssXXX",
    };

    private FeedDateUtils() {
    }

    /**
     * Returns null for text that no pattern reads.
     */
    public static Date parseDate(String text) {
        // Null text throws NullPointerException here.
        String trimmed = text.trim();
        for (String pattern : PATTERNS) {
            try {
                // A new formatter is built on each try because SimpleDateFormat is not
                // thread-safe. Locale.US keeps English day and month names readable on any device.
                // The first pattern that parses wins.
                return new SimpleDateFormat(pattern, Locale.US).parse(trimmed);
            } catch (ParseException e) {
            }
        }
        return null;
    }

    /**
     * Seconds, minutes or hours ago; days ago and the short time under three days; otherwise, and
     * for a date after now, the medium date and the short time.
     */
    public static String formatRelativeDate(Context context, Date pubdate, Date now) {
        Resources res = context.getResources();
        String time = DateFormat.getTimeInstance(DateFormat.SHORT).format(pubdate);
        long diff = now.getTime() - pubdate.getTime();
        // 259200000 ms is three days, so a difference of 72 hours or more, or a negative one,
        // takes the absolute form.
        if (diff < 0L || diff >= 259200000L) {
            return DateFormat.getDateInstance(DateFormat.MEDIUM).format(pubdate) + " - " + time;
        }
        if (diff >= 86400000L) {
            // Days are truncated: 47 hours gives 1 day ago plus the clock time.
            return ago(res, R.plurals.days_ago, diff / 86400000L) + " - " + time;
        }
        if (diff >= 3600000L) {
            return ago(res, R.plurals.hours_ago, diff / 3600000L);
        }
        if (diff >= 60000L) {
            return ago(res, R.plurals.minutes_ago, diff / 60000L);
        }
        return ago(res, R.plurals.seconds_ago, diff / 1000L);
    }

    private static String ago(Resources res, int plural, long count) {
        // The count both picks the plural form and fills the format argument.
        return res.getQuantityString(plural, (int) count, count);
    }
}
