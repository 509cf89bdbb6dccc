/*
 * Lists the calendar days between two day strings.
 */
package com.raldator.pocketmedical.blood.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CommonUtil {
    /**
     * @return each day "yyyy-MM-dd" from {@code from} to {@code to}, both included
     */
    public static List<String> getDays(String from, String to) {
        // Parsing and formatting share one pattern and the default time zone, so each parsed day
        // is local midnight and formats back to the same string.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        List<String> days = new ArrayList<>();
        try {
            Calendar day = Calendar.getInstance();
            day.setTime(dateFormat.parse(from));
            Date end = dateFormat.parse(to);
            // Inclusive at both ends: equal bounds give one day, and a start after the end gives
            // an empty list. Adding to DAY_OF_MONTH rolls over month and year ends.
            while (!day.getTime().after(end)) {
                days.add(dateFormat.format(day.getTime()));
                day.add(Calendar.DAY_OF_MONTH, 1);
            }
        } catch (ParseException e) {
            // A string that fails to parse surfaces as an unchecked IllegalArgumentException.
            throw new IllegalArgumentException(e);
        }
        return days;
    }
}
