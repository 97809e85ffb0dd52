/*
 * Builds a timestamp of the current local time, down to the second, as one unbroken string of
 * digits.
 */
package pixel.photo.pro.helpers;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateHelper {
    public static String getCurrentTimestamp() {
        // "yyy" still prints the full year, because SimpleDateFormat shortens the year only for
        // exactly two letters.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyMMddHHmmss");
        return simpleDateFormat.format(new Date());
    }
}
