package com.zalbetor.segmenttimer.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time conversions for the timer screens.
 */
public class TimeUtil {

    /**
     * Minutes and seconds in milliseconds: 1 and 30 give 90,000.
     */
    public static long mmssFormatLong(int mm, int ss) {
        return (mm * 60L + ss) * 1000L;
    }

    /**
     * Epoch milliseconds as local date and time, e.g. "2018-03-05 14:07:09".
     */
    public static String formatDate(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(millis));
    }
}
