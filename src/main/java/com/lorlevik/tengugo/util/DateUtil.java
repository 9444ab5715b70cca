/*
 * Converts LocalDateTime values to and from ISO text and builds a short display string. Parse and
 * display failures come back as null or empty strings instead of exceptions.
 */
package com.lorlevik.tengugo.util;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.format.DateTimeFormatter;

import timber.log.Timber;

public class DateUtil {
    /**
     * Patterns for the display string: 12-hour time with AM/PM, then month without padding and a
     * two-digit day.
     */
    public static String friendlyTimeFormat = "h:mm a";
    public static String friendlyDateFormat = "M/dd";

    public static String LocalDateTimeToString(LocalDateTime time) {
        // Pairs with StringToLocalDateTime, since both use ISO_LOCAL_DATE_TIME.
        return time.format(DateTimeFormatter.ISO_LOCAL_DATE_TIME);
    }

    // Parses an ISO local date-time; returns null if the input can't be parsed
    public static LocalDateTime StringToLocalDateTime(String input) {
        LocalDateTime result = null;
        // The parse time is logged in the finally block, whether or not parsing succeeds.
        long startTime = System.currentTimeMillis();
        try {
            result = LocalDateTime.parse(input, DateTimeFormatter.ISO_LOCAL_DATE_TIME);
        } catch (Exception e) {
            Timber.d("DateUtil - Error Parsing string (" + input + "): " + e.getLocalizedMessage());
        } catch (Throwable e) {
        } finally {
            LogUtil.timing("DateUtil.StringToLocalDateTime()", startTime);
        }
        return result;
    }

    public static String LocalDateTimeToFriendlyString(LocalDateTime dateTime) {
        // Friendly version....
        String result = "";
        try {
            // get time
            DateTimeFormatter formatter = DateTimeFormatter.ofPattern(friendlyTimeFormat);
            // If formatting the time fails, it stays empty and the result ends with " at ".
            String friendlyTime = "";
            try {
                friendlyTime = formatter.format(dateTime);
            } catch (Exception e) {
            }

            // get just date information in a compact format
            String friendlyDate;
            // The current day shows as "Today"; any other day uses the compact month/day pattern.
            if (sameDay(dateTime, LocalDateTime.now())) {
                friendlyDate = "Today";
            } else {
                DateTimeFormatter dateFormatter = DateTimeFormatter.ofPattern(friendlyDateFormat);
                friendlyDate = dateFormatter.format(dateTime);
            }

            // Any failure outside the time step leaves the result as the empty string.
            result = friendlyDate + " at " + friendlyTime;
        } catch (Exception e) {
        } catch (Throwable e) {
        }

        return result;
    }

    public static boolean sameDay(LocalDateTime date1, LocalDateTime date2) {

        // Compares only year, month and day, so two times on the same calendar day match whatever
        // their hours.
        if (date1.getYear() == date2.getYear() &&
                date1.getMonth() == date2.getMonth() && date1.getDayOfMonth() == date2.getDayOfMonth()) {
            return true;
        } else {
            return false;
        }
    }


}
