package com.lanvolia.core.codec;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Date helpers: display formatting, day arithmetic and the time-of-day greeting code.
 */
public class DateUtils {

    /**
     * Date and time in the default locale's short style. A null date gives "".
     */
    public static String formatDate(Date date) {
        return date != null
                ? DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(date)
                : "";
    }

    /**
     * Part of the day for the current local hour: 1001 morning (06-11), 1002 afternoon (12-17),
     * 1003 evening (18-21) and 1004 night.
     */
    public static int timeOfDayCode() {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        if (hour >= 6 && hour < 12) {
            return 1001;
        } else if (hour >= 12 && hour < 18) {
            return 1002;
        } else if (hour >= 18 && hour < 22) {
            return 1003;
        }
        return 1004;
    }

    /**
     * Midnight of the given day in the default time zone. The month is zero-based, as in
     * Calendar.MONTH.
     */
    public static Date dateOf(int year, int month, int day) {
        return new GregorianCalendar(year, month, day).getTime();
    }

    /**
     * Drops the time of day, keeping midnight of the same day. A null date gives null.
     */
    public static Date truncateToDay(Date date) {
        if (date == null) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return dateOf(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * The date alone in one of the DateFormat styles, e.g. DateFormat.SHORT. A null date gives "".
     */
    public static String formatDateStyled(Date date, int style) {
        return date != null ? DateFormat.getDateInstance(style).format(date) : "";
    }

    /**
     * Milliseconds since the epoch.
     */
    public static long toMillis(Date date) {
        return date.getTime();
    }
}
