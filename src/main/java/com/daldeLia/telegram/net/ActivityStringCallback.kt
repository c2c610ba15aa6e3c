package com.daldeLia.telegram.net

import android.app.Activity
import app.common.LogUtil
import app.network.ResultHandler
import java.io.IOException
import java.nio.charset.Charset
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * Delivers raw text only, never a parsed object or a 401 check.
 */
internal class ActivityStringCallback(
    private val activity: Activity?,
    private val okResponse: ResultHandler
) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        try {
            if (activity == null) return
            if (activity.isFinishing) return
            activity.runOnUiThread(Runnable { deliverFailure(okResponse, e) })
        } catch (e1: Exception) {
            e1.printStackTrace()
        }
    }

    @Throws(IOException::class)
    override fun onResponse(call: Call, response: Response) {
        val bytes =
            response.body!!.bytes()
        val charset = Charset.forName("UTF-8")
        // Always decodes as UTF-8, whatever charset the response declares.
        val s = String(bytes, charset)
        LogUtil.log("NetLgo", "url: " + call.request().url + "   " + s)
        try {
            // Nothing is delivered for a null or finishing activity, so the handler never runs for
            // a closing screen.
            if (activity == null) return
            if (activity.isFinishing) return
            activity.runOnUiThread(Runnable { deliverSuccess(okResponse, s, activity) })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        private fun deliverFailure(
            okResponse: ResultHandler?,
            e: IOException
        ) {
            try {
                okResponse?.onSuccess(e)
            } catch (e1: Exception) {
                e1.printStackTrace()
            }
        }

        private fun deliverSuccess(
            okResponse: ResultHandler?,
            s: String,
            activity: Activity
        ) {
            // If onFailure throws, the exception is posted to the UI thread again and passed to
            // onSuccess.
            try {
                okResponse?.onFailure(s)
            } catch (e: Exception) {
                activity.runOnUiThread(Runnable { deliverException(okResponse, e) })
            }
        }

        private fun deliverException(okResponse: ResultHandler?, e: Exception) {
            okResponse?.onSuccess(e)
        }
    }
}
