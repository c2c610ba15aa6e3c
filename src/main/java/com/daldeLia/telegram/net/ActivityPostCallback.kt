package com.daldeLia.telegram.net

import android.app.Activity
import com.daldeLia.telegram.entity.BaseResData
import app.common.LogUtil
import app.util.JsonUtils
import app.network.ResultHandler
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * Same shape as ActivityGetCallback, but every I/O failure passes the IOException itself,
 * including timeouts.
 */
internal class ActivityPostCallback(
    private val activity: Activity?,
    private val okResponse: ResultHandler,
    private val clazz: Class<*>
) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        LogUtil.log("NetLog", call.request().url.toString() + ": " + e.message)
        try {
            // With a null activity the failure is logged but never delivered.
            activity?.runOnUiThread(Runnable { deliverFailure(okResponse, e) })
        } catch (e1: Exception) {
            e1.printStackTrace()
        }
    }

    @Throws(IOException::class)
    override fun onResponse(call: Call, response: Response) {
        val s = response.body!!.string()
        LogUtil.log("NetLog", "result--> post  " + response.request.url + "   " + s)
        // Covers only posting to the UI thread; errors inside handleResponse are caught there
        // instead.
        try {
            activity?.runOnUiThread(Runnable {
                handleResponse(
                    s,
                    activity,
                    okResponse,
                    clazz
                )
            })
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
        private fun deliverFailure(okResponse: ResultHandler?, e: IOException) {
            okResponse?.onSuccess(e)
        }

        private fun handleResponse(
            s: String,
            activity: Activity?,
            okResponse: ResultHandler?,
            clazz: Class<*>
        ) {
            // Declared outside the try so the catch can send the server's msg when the envelope
            // parsed but clazz parsing or the handler failed. If the envelope did not parse, the
            // raw text is sent.
            var baseResData: BaseResData? = null
            try {
                baseResData = JsonUtils.fromJson(s, BaseResData::class.java)
                // 401: the session is no longer valid
                if (baseResData!!.code == 401) {
                    OkClientHelper.logout(activity)
                    okResponse?.onSuccess("")
                } else {
                    okResponse?.onFailure(JsonUtils.fromJson(s, clazz))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                okResponse?.onSuccess(if ((baseResData != null)) baseResData.msg else s)
            }
        }

        private fun deliverResult(okResponse: ResultHandler?, s: String) {
            okResponse?.onSuccess(s)
        }
    }
}
