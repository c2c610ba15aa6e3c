package com.daldeLia.telegram.net

import android.content.Context
import com.daldeLia.telegram.entity.BaseResData
import app.common.LogUtil
import app.util.JsonUtils
import app.network.ResultHandler
import java.io.IOException
import java.net.SocketTimeoutException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * Calls the handler directly on the OkHttp thread, without needing an Activity.
 */
internal class ContextGetCallback(
    private val okResponse: ResultHandler,
    private val context: Context,
    private val clazz: Class<*>
) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        LogUtil.log("NetLog", call.request().url.toString() + ": " + e.message)
        try {
            // Only a timeout gets a message; other failures deliver "" and the error is only
            // logged.
            var msg = ""
            if (e is SocketTimeoutException) {
                msg = "亲，您的手机网络不太顺畅喔~"
            }
            okResponse.onSuccess(msg)
        } catch (e1: Exception) {
        }
    }

    @Throws(IOException::class)
    override fun onResponse(call: Call, response: Response) {
        val s = response.body!!.string()
        LogUtil.log("NetLog", response.request.url.toString() + ": " + s)
        try {
            val baseResData: BaseResData? =
                JsonUtils.fromJson(s, BaseResData::class.java)
            // 401: the session is no longer valid
            if (baseResData!!.code == 401) {
                OkClientHelper.logout(context)
                okResponse.onSuccess("")
            } else {
                okResponse.onFailure(JsonUtils.fromJson(s, clazz))
            }
        } catch (e: Exception) {
            // The parsing or handler exception goes to onSuccess. If that throws too, the second
            // exception is passed once more, then dropped.
            try {
                okResponse.onSuccess(e)
            } catch (e1: Exception) {
                try {
                    okResponse.onSuccess(e1)
                } catch (ignored: Exception) {
                }
            }
        } finally {
            response.close()
        }
    }
}
