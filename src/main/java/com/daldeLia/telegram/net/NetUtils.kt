package com.daldeLia.telegram.net

import java.io.File

/**
 * Tells remote URLs from local paths.
 */
object NetUtils {

    /** True for an http:// or https:// address. */
    @JvmStatic
    fun isHttpUrl(s: String?): Boolean =
        s != null && (s.startsWith("http://", true) || s.startsWith("https://", true))

    /** True when [path] names an existing local file. */
    @JvmStatic
    fun fileExists(path: String?): Boolean = !path.isNullOrEmpty() && File(path).isFile
}
