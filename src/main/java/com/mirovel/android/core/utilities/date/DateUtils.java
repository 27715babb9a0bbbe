/*
 * Static helpers that create, parse, format and convert DateTime values, all tied to the shared
 * DateTime.timeZone rather than the device zone. Parsing goes through SimpleDateFormat into epoch
 * millis and then back into a DateTime, while formatting goes through date4j with the name tables
 * held on DateTime. A null date and 0 millis both stand for no date in toMillis and formatOrEmpty.
 */
package com.mirovel.android.core.utilities.date;

import java.text.SimpleDateFormat;
import java.util.Arrays;

public class DateUtils {

    public static DateTime now() {
        return DateTime.fromTimeZone(DateTime.timeZone);
    }

    public static DateTime today() {
        // Start of the current day in the shared zone, not in the device zone.
        return DateTime.fromTimeZone(DateTime.timeZone).startOfDay();
    }

    public static DateTime fromMillis(long value) {
        return DateTime.fromMillisIn(value, DateTime.timeZone);
    }

    public static long currentMillis() {
        return System.currentTimeMillis();
    }

    public static DateTime parse(String dateStr, String format, DateTime defaultValue) {
        // format must be non-null whenever dateStr is non-empty, since its length is read. Input
        // shorter than the pattern is rejected before parsing: six characters against a
        // ten-character pattern return defaultValue.
        if (dateStr == null || dateStr.length() <= 0 || dateStr.length() < format.length()) {
            return defaultValue;
        }

        try {
            // SimpleDateFormat keeps mutable parse state, so a new instance is made for each call
            // rather than shared between calls or threads.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, DateTime.locale);
            simpleDateFormat.setTimeZone(DateTime.timeZone);
            // Parsing in the shared zone keeps the millis consistent with fromMillis, which uses
            // that zone too; any parse failure lands in the catch and returns defaultValue.
            return fromMillis(simpleDateFormat.parse(dateStr).getTime());
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static DateTime parse(String dateStr, String format) {
        return parse(dateStr,format, null);
    }

    public static long toMillis(DateTime date) {
        if (date == null) {
            // null maps to 0, which DateTime.fromNullableMillis maps back to null.
            return 0;
        }
        return date.toMillis(DateTime.timeZone);
    }

    public static String format(DateTime date, String format) {

        return date.toString(format, Arrays.asList(com.mirovel.android.core.utilities.date.DateTime.monthNames), Arrays.asList(com.mirovel.android.core.utilities.date.DateTime.dayNames), Arrays.asList(com.mirovel.android.core.utilities.date.DateTime.periodNames));
    }

    public static String formatOrEmpty(DateTime date, String format) {
        // A value at the epoch instant counts as empty, in line with toMillis treating 0 as no
        // date.
        if (date == null || date.toMillis(DateTime.timeZone) == 0) {
            return "";
        }

        return DateUtils.format(date, format);
    }

    public static String formatDefault(DateTime date) {
        return date.format("");
    }

    public static String formatShort(DateTime date) {
        return date.format("");
    }

    public static String formatLong(DateTime date) {
        return date.format("");
    }

    public static long differenceInSeconds(long ts1, long ts2) {
        // Division happens before Math.abs and truncates toward zero, so -1500 ms gives -1 and
        // then 1; partial seconds are dropped.
        return Math.abs((ts1 - ts2) / 1000);
    }

    public static String formatIso(DateTime date) {
        return date.format("");
    }

    public static String formatFull(DateTime date) {
        return date.format("");
    }

    public static DateTime parseDefault(String dateStr) {
        if (dateStr!=null&&dateStr.length()==8) return parse(dateStr, "", now());
        else return parse(dateStr, "", now());
    }
}
