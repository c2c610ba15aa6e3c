package com.daldeLia.telegram.net

import java.io.File
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * Tells remote (http/https) addresses from local file paths.
 */
class NetUtils {
    companion object {
        /** True for an http or https URL that OkHttp can request; false for local paths and null. */
        @JvmStatic
        fun isUrl(url: String?): Boolean = url?.toHttpUrlOrNull() != null

        /** True when the path names an existing local file. */
        @JvmStatic
        fun fileExists(path: String?): Boolean = !path.isNullOrEmpty() && File(path).exists()
    }
}
