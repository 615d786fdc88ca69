/*
 * Date helpers built on Calendar in the default time zone: they read the current year or day, and
 * split a dash-separated date string into integers.
 */
package com.lc.aitata.new_rsh.uiDialog.time;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DateUtil {

    /**
     * "2024-03-05" → [2024, 3, 5]
     */
    public static List<Integer> getDateForString(String date) {
        List<Integer> list = new ArrayList<>();
        // Each part is trimmed and then parsed, so a part that is not a whole number makes
        // Integer.parseInt throw NumberFormatException.
        for (String part : date.split("-")) {
            list.add(Integer.parseInt(part.trim()));
        }
        return list;
    }

    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * 今天, as "y-m-d" without zero padding.
     */
    public static String getToday() {
        Calendar c = Calendar.getInstance();
        // Calendar.MONTH counts from 0, hence the +1; 5 March 2024 yields "2024-3-5".
        return c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH);
    }
}
