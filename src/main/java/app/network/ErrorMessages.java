/*
 * Maps a request error to a user-facing string from the app resources, first recording any
 * Exception's localized message with NoopTracker. An IllegalArgumentException yields an empty
 * string. SocketTimeoutException and UnknownHostException each get their own resource text, and
 * anything else gets the generic failure text followed by its detail string.
 */
package app.network;

import com.daldeLia.telegram.core.App;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import com.daldeLia.telegram.R;

import app.common.NoopTracker;

public class ErrorMessages {

    public static String getErrorMessage(Object error) {
        if (error instanceof Exception) {
            NoopTracker.track(((Exception) error).getLocalizedMessage(), System.currentTimeMillis());
        }
        // This check runs after tracking, so these errors are still recorded even though no text
        // is shown for them.
        if (error instanceof IllegalArgumentException) {
            return "";
        }
        boolean isTimeout = error instanceof SocketTimeoutException;
        if (isTimeout) {
            return App.appContext.getString(R.string.request_failed);
        } else if (isUnknownHostError(error)) {
            return App.appContext.getString(R.string.network_unavailable);
        } else if (isTimeout) {
            return App.appContext.getString(R.string.request_timeout);
        } else {
            return App.appContext.getString(R.string.request_failed) + App.appContext.getString(R.string.request_failed_detail);
        }
    }

    public static boolean isUnknownHostError(Object error) {
        return error instanceof UnknownHostException;
    }
}
