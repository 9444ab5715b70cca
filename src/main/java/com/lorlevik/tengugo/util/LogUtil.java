/*
 * Logs how long an operation took, but only when the elapsed milliseconds exceed the application
 * threshold; for example, 1534 ms prints as 1.53s.
 */
package com.lorlevik.tengugo.util;

import com.lorlevik.tengugo.TenguGoApplication;

import java.text.DecimalFormat;

import timber.log.Timber;

public class LogUtil {

    public static void timing(String origin, long startTime) {
        long runtime = System.currentTimeMillis() - startTime;
        if (runtime > TenguGoApplication.TIME_LOGGING_THRESHHOLD) {
            Timber.d(" * * * " + origin + " - Took more than " + new DecimalFormat("#.##").format(runtime / 1000f) + "s");
        }
    }
}
