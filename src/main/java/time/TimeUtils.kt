package time

import kotlin.math.abs

/**
 * Grouping of chat rows under one time header: two messages (epoch millis) closer than
 * [CLOSE_WINDOW_MS] share the header of the older one.
 */
object TimeUtils {
    private const val CLOSE_WINDOW_MS = 5 * 60 * 1000L

    @JvmStatic
    fun isCloseTime(time1: Long, time2: Long): Boolean = abs(time1 - time2) < CLOSE_WINDOW_MS

    /** ChatFrag's name for [isCloseTime]. */
    @JvmStatic
    fun isSameWindow(time1: Long, time2: Long): Boolean = isCloseTime(time1, time2)
}
