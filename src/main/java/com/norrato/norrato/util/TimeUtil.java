package com.norrato.norrato.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Times as the server writes them: "yyyy-MM-dd HH:mm:ss".
 */
public class TimeUtil {

    /**
     * Whole minutes from start to end.
     */
    public static long getTimeMinutesPoor(String start, String end) {
        return (getStringToDate(end) - getStringToDate(start)) / 60000;
    }

    /**
     * Epoch milliseconds; 0 when the text is not such a time.
     */
    public static long getStringToDate(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
