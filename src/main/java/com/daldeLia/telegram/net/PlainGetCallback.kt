package com.daldeLia.telegram.net

import app.common.LogUtil
import app.util.JsonUtils
import app.network.ResultHandler
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * No 401 check: the body is parsed straight into clazz.
 */
internal class PlainGetCallback(private val okResponse: ResultHandler, private val clazz: Class<*>) :
    Callback {
    override fun onFailure(call: Call, e1: IOException) {
        // Every failure reports "" without the exception.
        try {
            okResponse.onSuccess("")
        } catch (e: Exception) {
        }
    }

    @Throws(IOException::class)
    override fun onResponse(call: Call, response: Response) {
        val s = response.body!!.string()
        LogUtil.log("NetLog", call.request().url.toString() + "   result--> get " + s)
        try {
            okResponse.onFailure(JsonUtils.fromJson(s, clazz))
        } catch (e: Exception) {
            // Falls back to the exception, then to the raw text if the handler throws again.
            try {
                okResponse.onSuccess(e)
            } catch (e1: Exception) {
                try {
                    okResponse.onSuccess(s)
                } catch (e2: Exception) {
                    e2.printStackTrace()
                }
            }
        } finally {
            response.close()
        }
    }
}
