package app.util

import app.common.LogUtil

/**
 * Logs a step together with the time (ms) it was reached, through LogUtil.
 */
object TimeLog {
    @JvmStatic
    fun log(msg: String, time: Long) {
        LogUtil.log("TimeLog", "$msg $time")
    }
}
