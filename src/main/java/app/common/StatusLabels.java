/*
 * Turns integer state codes into display labels through App.appContext, which must already be set.
 * The two methods use different code sets for the same strings: postponed is -14 as a status but
 * -5 as a rank.
 */
package app.common;

import com.daldeLia.telegram.core.App;

import com.daldeLia.telegram.R;

public class StatusLabels {
    /**
     * Codes 1, 3 and any code not listed give an empty string.
     */
    public static String getStatusLabel(int status) {
        switch (status) {
            case -13:
                return App.appContext.getString(R.string.match_interrupted);
            case -1:
                return App.appContext.getString(R.string.match_finished);
            case 0:
                return App.appContext.getString(R.string.match_not_started);
            case 2:
                return App.appContext.getString(R.string.match_halftime);
            case 4:
                return App.appContext.getString(R.string.match_overtime);
            case 5:
                return App.appContext.getString(R.string.match_penalty);
            case -14:
                return App.appContext.getString(R.string.match_postponed);
            case -12:
                return App.appContext.getString(R.string.match_abandoned);
            case -11:
                return App.appContext.getString(R.string.match_undetermined);
            case -10:
                return App.appContext.getString(R.string.match_cancelled);
            default:
                return "";
        }
    }

    /**
     * Period codes 1 to 4 give plain ordinals with two trailing spaces. Codes 5 to 7 all give "OT
     * ", 50 gives halftime, and unlisted codes give an empty string.
     */
    public static String getRankLabel(int rank) {
        switch (rank) {
            case -5:
                return App.appContext.getString(R.string.match_postponed);
            case -4:
                return App.appContext.getString(R.string.match_cancelled);
            case -3:
                return App.appContext.getString(R.string.match_interrupted);
            case -2:
                return App.appContext.getString(R.string.match_undetermined);
            case -1:
                return App.appContext.getString(R.string.match_finished);
            case 0:
                return App.appContext.getString(R.string.match_not_started);
            case 1:
                return "1st  ";
            case 2:
                return "2nd  ";
            case 3:
                return "3rd  ";
            case 4:
                return "4th  ";
            case 5:
            case 6:
            case 7:
                return "OT  ";
            case 50:
                return App.appContext.getString(R.string.match_halftime);
            default:
                return "";
        }
    }
}
