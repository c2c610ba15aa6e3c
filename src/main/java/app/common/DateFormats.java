/*
 * Shared date formats and a helper that formats millisecond timestamps with them. Despite its
 * name, formatDayName uses the "HH:mm:ss dd-MM-yyyy" pattern, and formatFull gives only month and
 * year as "MM:yyyy".
 */
package app.common;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateFormats {

    public static final DateFormatter companion = new DateFormatter();
    public static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss dd-MM-yyyy", Locale.getDefault());
    public static final SimpleDateFormat dayFormat = new SimpleDateFormat("dd:MM EEEE", Locale.getDefault());
    /**
     * Created without a locale argument, so it uses the default locale when the class loads.
     */
    public static final SimpleDateFormat monthFormat = new SimpleDateFormat("MM:yyyy");

    public static final SimpleDateFormat getTimeFormat() {
        return timeFormat;
    }

    public static final SimpleDateFormat getMonthFormat() {
        return monthFormat;
    }

    public static final class DateFormatter {
        public final String formatDayName(long j) {
            return getTimeFormat().format(new Date(j));
        }

        public final String formatFull(long j) {
            String format = getMonthFormat().format(new Date(j));
            return format;
        }
    }

}
