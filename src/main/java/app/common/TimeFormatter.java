/*
 * Formats elapsed seconds, Unix-second timestamps and durations as display text.
 */
package app.common;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;

import com.daldeLia.telegram.R;

public class TimeFormatter {

    public static SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");

    /**
     * The newline puts the time on one line and the day and month below it.
     */
    public static SimpleDateFormat clockFormat = new SimpleDateFormat("HH:mm\ndd-MM");


    /**
     * Counts are truncated: 3599 seconds gives 59 minutes, and 20 days (1728000 s) gives 2 weeks.
     * From 30 days on, the result is the date that lies secondsAgo before now, followed by a
     * suffix.
     */
    public static String formatAgo(long secondsAgo, Context ctx) {
        if(secondsAgo < 60) {
            return ctx.getString(R.string.time_just_now);
        } else if(secondsAgo < 60*60) {
            return String.format(ctx.getString(R.string.time_minutes_ago), secondsAgo/60);
        } else if(secondsAgo < 24*60*60) {
            return String.format(ctx.getString(R.string.time_hours_ago), secondsAgo/(60*60));
        } else if(secondsAgo < 7*24*60*60) {
            return String.format(ctx.getString(R.string.time_days_ago), secondsAgo/(24*60*60));
        } else if(secondsAgo < 30*24*60*60) {
            return String.format(ctx.getString(R.string.time_weeks_ago), secondsAgo/(7*24*60*60));
        } else {
            return dateFormat.format(new Date(System.currentTimeMillis() - secondsAgo*1000)) + ctx.getString(R.string.time_date_suffix);
        }
    }

    public static String formatClock(int timeStamp) {
        // The long literal makes the multiplication use long, so the seconds-to-milliseconds
        // conversion does not overflow int.
        Date date = new Date(timeStamp * 1000L);

        return clockFormat.format(date);
    }

    public static String formatDuration(int duration) {
        int hour = duration / 60 / 60;
        int min = duration % (60*60) / 60;
        int sec = duration - hour * 60 * 60 - min * 60;

        // 3725 gives hour 1, min 2, sec 5, that is "01:02:05". 125 gives "02:05" with no hour
        // part. Hours from 10 up are not padded.
        return (hour > 0 ? (hour < 10 ? "0" + hour : hour) + ":" : "") + (min < 10 ? "0" + min : min) + ":" + (sec < 10 ? "0" + sec : sec);
    }
}
