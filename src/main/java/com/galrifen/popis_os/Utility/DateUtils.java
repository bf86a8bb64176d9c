/*
 * Static date helpers. They format the current time with a given or default pattern, parse strings
 * into java.sql.Date, give the year's first day as text, count days to the next weekday and
 * reorder an ISO-style date string.
 */
package com.galrifen.popis_os.Utility;

import java.sql.Date;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DateUtils {

    private static final String DEFAULT_PATTERN = "dd.MM.yyyy HH:mm:ss"; // Date pattern

    public static String getTodayDateTime(String pattern) {
        // An empty pattern falls back to the dd.MM.yyyy HH:mm:ss default. A null pattern throws at
        // equals.
        if (pattern.equals("")) pattern = DEFAULT_PATTERN;
        Calendar calendar = Calendar.getInstance();
        return new SimpleDateFormat(pattern).format(calendar.getTime());
    }

    public static String getTodayDateAndTime(String pattern) {
        if (pattern.equals("")) pattern = DEFAULT_PATTERN;
        Calendar calendar = Calendar.getInstance();
        return new SimpleDateFormat(pattern).format(calendar.getTime());
    }

    /**
     * An empty pattern means yyyyMMdd. If parsing fails, the stack trace is printed and null is
     * returned.
     */
    public static Date parseStringToDate(String toDateParse, String pattern) {
        if (pattern.equals("")) pattern = "yyyyMMdd";
        SimpleDateFormat formatter = new SimpleDateFormat(pattern);
        Date date = null;
        try {
            java.util.Date utilDate = formatter.parse(toDateParse);
            date = new java.sql.Date(utilDate.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Builds the text by hand in dd.MM.yyyy form, always day 01 of month 01 of the current year.
     */
    public static String getFirstDayOfTheYear() {
        Calendar calender = Calendar.getInstance(); // gets a calendar using the default time zone and locale.
        return "01.01." + calender.get(Calendar.YEAR);
    }

    /**
     * Returns the number of days to the next weekday: Friday plus 3 and Saturday plus 2 both land
     * on Monday, and any other day plus 1 is the next day.
     */
    public static int checkWeekend() {
        Calendar calendar = Calendar.getInstance();

        if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.FRIDAY) {
            return 3;
        } else if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY) {
            return 2;
        } else {
            return 1;
        }
    }

    /**
     * Reads a "YYYY-MM-DD..." string by position and returns "DD.MM.YYYY". Input shorter than 10
     * characters throws StringIndexOutOfBoundsException.
     */
    public static String format(String d) {
        return d.substring(8, 10) + "." + d.substring(5, 7) + "." + d.substring(0, 4);
    }
}
