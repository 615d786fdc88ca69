/*
 * Each call builds a fresh Calendar in the default time zone, so calling getYear, getMonth and
 * getDay separately around midnight can mix parts of two dates.
 */
package com.lc.aitata.new_rsh.my.ui;

import java.util.Calendar;

/**
 * Today's date parts: month and day count from 1.
 */
public class FileUtil {

    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public static int getMonth() {
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public static int getDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }
}
