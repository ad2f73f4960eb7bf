/*
 * Calendar helpers using the device's default time zone and locale.
 */
package com.branefen.waimai.utils;

import com.branefen.common.utils.Utils;

import java.util.Calendar;

public class TimeUtils {

    public static Calendar currentDate() {
        return Calendar.getInstance();
    }

    /**
     * stamp: unix time in seconds, as text.
     */
    public static Calendar stampToDate(String stamp) {
        Calendar calendar = Calendar.getInstance();
        // The parsed value is cut to whole seconds before scaling: "12.9" becomes 12000 ms.
        calendar.setTimeInMillis((long) Utils.parseDouble(stamp) * 1000L);
        return calendar;
    }
}
