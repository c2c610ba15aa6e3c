package com.daldeLia.telegram.net

import android.app.Activity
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
 * Results reach the handler only through activity.runOnUiThread, so with a null activity both
 * success and failure are dropped.
 */
internal class ActivityGetCallback(
    private val activity: Activity?,
    private val okResponse: ResultHandler,
    private val clazz: Class<*>
) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        try {
            // A timeout sends a fixed message string to onSuccess; any other I/O failure sends "".
            if (e is SocketTimeoutException) {
                activity?.runOnUiThread(Runnable { notifyNetworkError(okResponse) })
            } else {
                activity?.runOnUiThread(Runnable { notifyEmpty(okResponse) })
            }
        } catch (e1: Exception) {
            e1.printStackTrace()
        }
    }

    @Throws(IOException::class)
    override fun onResponse(call: Call, response: Response) {
        // The body is read on the OkHttp thread; only parsing and delivery move to the UI thread.
        val s = response.body!!.string()
        LogUtil.log("NetLog", response.request.url.toString() + "      result--> get " + s)
        // runOnUiThread only posts the work. Exceptions thrown inside handleResult never reach
        // this catch, which covers only the posting itself.
        try {
            activity?.runOnUiThread(Runnable { handleResult(s, activity, okResponse, clazz) })
        } catch (e: Exception) {
            try {
                activity?.runOnUiThread(Runnable { deliverResult(okResponse, s) })
            } catch (e1: Exception) {
            }
        } finally {
            response.close()
        }
    }

    companion object {
        private fun notifyNetworkError(okResponse: ResultHandler?) {
            okResponse?.onSuccess("亲，您的手机网络不太顺畅喔~")
        }

        private fun notifyEmpty(okResponse: ResultHandler?) {
            okResponse?.onSuccess("")
        }

        /**
         * A 401 logs out and passes "". Any other code passes the object parsed as clazz to
         * onFailure, and unparseable text passes the exception to onSuccess.
         */
        private fun handleResult(
            s: String,
            activity: Activity?,
            okResponse: ResultHandler?,
            clazz: Class<*>
        ) {
            try {
                val baseResData: BaseResData? =
                    JsonUtils.fromJson(s, BaseResData::class.java)
                // 401: the session is no longer valid
                if (baseResData!!.code == 401) {
                    OkClientHelper.logout(activity)
                    okResponse?.onSuccess("")
                } else {
                    okResponse?.onFailure(JsonUtils.fromJson(s, clazz))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                okResponse?.onSuccess(e)
            }
        }

        private fun deliverResult(
            okResponse: ResultHandler?,
            s: String
        ) {
            okResponse?.onSuccess(s)
        }
    }
}
