// Stand-in for the com.github.commons utility library (not served): day arithmetic in the default time zone.
package com.github.commons.util;

import java.util.Calendar;

public final class DateUtils {
    private DateUtils() {
    }

    /** 00:00:00.000 of the day that contains millis. */
    public static long getStartOfDay(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /** The same time of day, one calendar day later. */
    public static long getNextDay(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        c.add(Calendar.DATE, 1);
        return c.getTimeInMillis();
    }

    private static final int[] ORDER = {Calendar.YEAR, Calendar.MONTH, Calendar.DATE,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND, Calendar.MILLISECOND};

    /** Whether both times fall in the same unit of the given Calendar field: e.g. Calendar.DATE compares year, month and day. */
    public static boolean isSame(int field, long time1, long time2) {
        Calendar a = Calendar.getInstance();
        a.setTimeInMillis(time1);
        Calendar b = Calendar.getInstance();
        b.setTimeInMillis(time2);
        for (int f : ORDER) {
            if (a.get(f) != b.get(f)) return false;
            if (f == field) return true;
        }
        return true;
    }
}
