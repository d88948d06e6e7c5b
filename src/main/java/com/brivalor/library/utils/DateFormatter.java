/*
 * Turns millisecond timestamps into text using the device's date and time formats from the
 * supplied Context. formatSmart picks the form: the time alone for today, otherwise the date
 * without its year plus the time. formatSlashDate alone ignores device settings and uses a fixed
 * year/month/day pattern.
 */
package com.brivalor.library.utils;

import android.content.Context;
import android.text.format.DateFormat;
import android.text.format.DateUtils;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateFormatter {

    /**
     * Used only by formatDateLocal; the no-argument constructor leaves it null, so call
     * formatDateLocal only on an instance built with a Context.
     */
    private Context context;

    public DateFormatter() {
    }

    public DateFormatter(Context context) {
        this.context = context;
    }

    /**
     * On any day but today the result includes the time as well, because formatDateWithoutYear
     * appends it.
     */
    public static String formatSmart(Context context, long timestamp) {
        String result;
        if (DateUtils.isToday(timestamp)) {
            result = DateFormat.getTimeFormat(context).format(
                    new Timestamp(timestamp));
        } else {
            result = formatDateWithoutYear(context, timestamp);
        }
        return result;
    }

    public String formatDateLocal(long timestamp) {
        return DateFormat.getDateFormat(context).format(
                new Timestamp(timestamp));
    }

    public static String formatDate(Context context, long timestamp) {
        return DateFormat.getDateFormat(context).format(new Timestamp(timestamp));
    }

    /**
     * Reads a date written by formatDate; null when the text is not such a date.
     */
    public static Date parse(Context context, String text) {
        try {
            return DateFormat.getDateFormat(context).parse(text);
        } catch (java.text.ParseException e) {
            return null;
        }
    }

    public static String formatDateTime(Context context, long timestamp) {
        return formatDate(context, timestamp) + " " + DateFormat.getTimeFormat(context).format(new Timestamp(timestamp));
    }

    /**
     * Despite the name, the result is the yearless date, a space, then the time.
     */
    public static String formatDateWithoutYear(Context context, long timestamp) {
        SimpleDateFormat dateFormat = (SimpleDateFormat) DateFormat
                .getDateFormat(context);
        // The regex removes each run of y together with the non-letter separators around it, so
        // "M/d/yyyy" becomes "M/d" and "yyyy-MM-dd" becomes "MM-dd"; the 年 character is removed
        // first.
        String datePatternWithoutYear = dateFormat.toLocalizedPattern()
                .replace("年", "")
                .replaceAll("[^\\p{Alpha}]*y+[^\\p{Alpha}]*", "");
        // The cast above relies on getDateFormat returning a SimpleDateFormat, since applyPattern
        // exists only there.
        dateFormat.applyPattern(datePatternWithoutYear);
        return dateFormat.format(new Timestamp(timestamp)) + " " + DateFormat.getTimeFormat(context).format(new Timestamp(timestamp));
    }

    public static String formatSlashDate(long timestamp) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
        return dateFormat.format(new Date(timestamp));
    }
}
