package com.brivalor.ui.util;

import android.text.format.DateFormat;
import android.text.format.DateUtils;

import java.util.Locale;

public class RelativeDateFormatter {

    private String pattern;

    public RelativeDateFormatter(String pattern) {
        this.pattern = pattern;
    }

    /**
     * Formats the timestamp as a relative time span if it is today; otherwise the best localized pattern
     * for the stored pattern is applied
     *
     * @param timestamp timestamp in milliseconds
     */
    public String format(long timestamp) {
        // Today's times print relative to now, for example "5 minutes ago".
        if (DateUtils.isToday(timestamp)) {
            return DateUtils.getRelativeTimeSpanString(timestamp).toString();
        } else {
            // The localized pattern replaces the stored one, so later calls start from it rather
            // than from the constructor's pattern.
            pattern = DateFormat.getBestDateTimePattern(Locale.getDefault(), pattern);
            CharSequence formattedDate = DateFormat.format(pattern, timestamp);
            return formattedDate.toString();
        }
    }
}
