package com.daldeLia.telegram.net

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import com.daldeLia.telegram.core.App
import com.daldeLia.telegram.core.currentApplicationContext
import com.daldeLia.telegram.entity.BaseResData
import com.daldeLia.telegram.module.MainActivity
import com.mob.pushsdk.MobPush
import app.common.LogUtil
import app.common.PrefsStore
import app.common.SharedPrefsUtil
import app.util.JsonUtils
import app.ui.PlaybackListener
import app.util.DisplayUtils
import app.event.LoginSuccessEvent
import app.network.ResultHandler
import app.network.ServerUrls
import java.io.FileOutputStream
import java.io.IOException
import java.net.Proxy
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.tls.OkHostnameVerifier
import org.greenrobot.eventbus.EventBus

/**
 * Shared entry point for API calls. Callbacks run on OkHttp's dispatcher threads unless a callback
 * posts to an Activity's UI thread.
 */
object OkClientHelper {
    /**
     * Built lazily on first use, with 15-second connect and read timeouts and no system proxy. API
     * calls, plain GETs and APK downloads all share it, so cancelByTag only ever sees calls made
     * on this client.
     */
    val mClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .proxy(Proxy.NO_PROXY)
            .hostnameVerifier(OkHostnameVerifier)
            .build()
    }

    /**
     * 10-second connect and read timeouts, otherwise configured like mClient.
     */
    val socketClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .proxy(Proxy.NO_PROXY)
            .hostnameVerifier(OkHostnameVerifier)
            .build()
    }

    /**
     * Same settings as mClient but a separate instance, so downloadFile calls do not appear in
     * mClient's dispatcher queue.
     */
    val downClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .proxy(Proxy.NO_PROXY)
            .hostnameVerifier(OkHostnameVerifier)
            .build()
    }

    /**
     * Results are delivered on the activity's UI thread. With a null activity nothing is delivered
     * at all.
     */
    fun getWithActivity(
        activity: Activity?,
        uri: String,
        clazz: Class<*>,
        okResponse: ResultHandler
    ) {
        val builder = Request.Builder()
            .url(buildUrl(uri))
            .addHeader("Content-Type", "application/x-www-form-urlencoded")
            .addHeader("version", "1.0.2")
            .addHeader("deviceInfo", Build.BRAND + "/" + Build.MODEL)
            .addHeader("clientType", "android")
            .addHeader("versionType", "1")
        // Authorization is sent only when a non-empty token is stored; logout writes "", which
        // drops the header from later requests.
        val token = PrefsStore.getString(activity, "token", "")
        if (!TextUtils.isEmpty(token)) {
            builder.addHeader("Authorization", token!!)
        }
        val call = mClient.newCall(builder.build())
        call.enqueue(ActivityGetCallback(activity, okResponse, clazz))
    }

    /**
     * Unlike getWithActivity, the handler runs on the OkHttp thread. An exception while building
     * the request, such as an unparseable URL, is passed to onSuccess.
     */
    fun getWithContext(
        context: Context,
        uri: String,
        clazz: Class<*>,
        okResponse: ResultHandler
    ) {
        try {
            val builder = Request.Builder()
                .url(buildUrl(uri))
                .addHeader("Content-Type", "application/x-www-form-urlencoded")
                .addHeader("deviceInfo", Build.BRAND + "/" + Build.MODEL)
                .addHeader("versionType", "1")
                .addHeader("version", "1.0.2")
                .addHeader("clientType", "android")
            val token = PrefsStore.getString(context, "token", "")
            if (!TextUtils.isEmpty(token)) {
                builder.addHeader("Authorization", token!!)
            }
            val call = mClient.newCall(builder.build())
            call.enqueue(ContextGetCallback(okResponse, context, clazz))
        } catch (e: Exception) {
            okResponse.onSuccess(e)
        }
    }

    /**
     * Takes a full URL and sends no headers or token. The whole body is parsed as clazz, with no
     * 401 handling.
     */
    fun getPlain(url: String, clazz: Class<*>, okResponse: ResultHandler) {
        val request = Request.Builder().url(url).build()
        val call = mClient.newCall(request)
        call.enqueue(PlainGetCallback(okResponse, clazz))
    }

    /**
     * Returns the body as raw text. The URL is apiUrl plus url, the same result as buildUrl.
     */
    fun getString(activity: Activity?, url: String, okResponse: ResultHandler) {
        val url1 = ServerUrls.apiUrl + url
        val builder = Request.Builder()
            .url(url1)
            .addHeader("Content-Type", "application/x-www-form-urlencoded")
            .addHeader("clientType", "android")
            .addHeader("versionType", "1")
        val token = PrefsStore.getString(activity, "token", "")
        if (!TextUtils.isEmpty(token)) {
            builder.addHeader("Authorization", token!!)
        }
        val call = mClient.newCall(builder.build())
        call.enqueue(ActivityStringCallback(activity, okResponse))
    }

    fun postWithActivity(
        activity: Activity?,
        uri: String,
        body: FormBody,
        clazz: Class<*>,
        okResponse: ResultHandler
    ) {
        val builder = Request.Builder()
            .addHeader("Content-Type", "application/x-www-form-urlencoded")
            .addHeader("clientType", "android")
            .addHeader("deviceInfo", Build.BRAND + "/" + Build.MODEL)
            .addHeader("versionType", "1")
            .addHeader("version", "1.0.2")
            .url(buildUrl(uri))
            .tag(uri)
            .post(body)
        val token = PrefsStore.getString(activity, "token", "")
        if (!TextUtils.isEmpty(token)) {
            builder.addHeader("Authorization", token!!)
        }
        val call = mClient.newCall(builder.build())
        call.enqueue(ActivityPostCallback(activity, okResponse, clazz))
    }

    /**
     * Same flow as ActivityPostCallback, except the handler is called directly on the OkHttp
     * thread.
     */
    @JvmStatic
    fun postWithContext(
        context: Context?,
        uri: String,
        body: FormBody,
        clazz: Class<*>,
        okResponse: ResultHandler
    ) {
        try {
            val builder = Request.Builder()
                .addHeader("Content-Type", "application/x-www-form-urlencoded")
                .addHeader("clientType", "android")
                .addHeader("versionType", "1")
                .addHeader("deviceInfo", Build.BRAND + "/" + Build.MODEL)
                .addHeader("version", "1.0.2")
                .url(buildUrl(uri))
                .post(body)
            val token = PrefsStore.getString(context, "token", "")
            if (!TextUtils.isEmpty(token)) {
                builder.addHeader("Authorization", token!!)
            }
            val call = mClient.newCall(builder.build())
            call.enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    try {
                        okResponse.onSuccess(e)
                    } catch (e1: Exception) {
                    }
                }

                @Throws(IOException::class)
                override fun onResponse(call: Call, response: Response) {
                    // The body is read in full before the try, so a failure while reading is not
                    // caught by the handlers below.
                    val s = response.body!!.string()
                    LogUtil.log(
                        "NetLog",
                        "postSync : url " + call.request().url + " :  " + s
                    )
                    try {
                        val baseResData: BaseResData? =
                            JsonUtils.fromJson(s, BaseResData::class.java)
                        // 401: the session is no longer valid
                        if (baseResData!!.code == 401) {
                            // logout clears the token first, so requests made after this go
                            // without Authorization.
                            logout(context)
                            okResponse.onSuccess("")
                        } else {
                            okResponse.onFailure(JsonUtils.fromJson(s, clazz))
                        }
                    } catch (e: Exception) {
                        try {
                            okResponse.onSuccess(s)
                        } catch (e1: Exception) {
                            try {
                                okResponse.onSuccess(s)
                            } catch (ignored: Exception) {
                            }
                        }
                    } finally {
                        response.close()
                    }
                }
            })
        } catch (e: Exception) {
            okResponse.onSuccess(e)
        }
    }

    /**
     * Only calls still waiting in the dispatcher queue are cancelled; calls already running are
     * left alone.
     */
    fun cancelByTag(tag: String) {
        val queuedCalls = mClient.dispatcher.queuedCalls()
        for (call in queuedCalls) {
            if (tag.equals(call.request().tag())) {
                call.cancel()
            }
        }
    }

    fun buildUrl(uri: String): String {
        // No separator is added; uri is appended to apiUrl exactly as given.
        return ServerUrls.apiUrl + uri
    }

    /** Drops the stored session and user cache; with an active session also returns to the main screen. */
    fun logout(context: Context?) {
        // The redirect, event and push cleanup run only while a token is stored. Once the token is
        // cleared, a repeated logout skips them.
        if (!TextUtils.isEmpty(PrefsStore.getString(context, "token", null))) {
            // A null context skips the navigation. NEW_TASK lets the application context of the
            // *WithContext calls start it too.
            context?.startActivity(Intent(context, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            EventBus.getDefault().post(LoginSuccessEvent(false))
            MobPush.deleteAlias()
            MobPush.cleanTags()
        }
        // These resets always run, even when no token was stored.
        App.uid = null
        PrefsStore.putString(context, "token", "")
        SharedPrefsUtil.clearPrefs(context, "userCache")
    }

    fun downloadApk(
        context: Context,
        url: String,
        version: String,
        listener: PlaybackListener
    ) {
        // An invalid URL is reported through onStart, the same callback used for download
        // failures.
        if (!NetUtils.isHttpUrl(url)) {
            listener.onStart()
            return
        }
        val request = Request.Builder()
            .url(url)
            .addHeader("referer", ServerUrls.REFERER)
            .build()
        val call = mClient.newCall(request)
        call.enqueue(ApkDownloadCallback(listener, context, version, url))
    }

    /**
     * Saves to the app's external "downFile" directory under DisplayUtils.getFileName(url). An
     * existing file with that name is overwritten.
     */
    @JvmStatic
    fun downloadFile(url: String, listener: PlaybackListener) {
        if (!NetUtils.isHttpUrl(url)) {
            listener.onStart()
            return
        }
        val request = Request.Builder()
            .url(url)
            .addHeader("Accept-Encoding", "identity")
            .addHeader("referer", ServerUrls.REFERER)
            .build()
        val call = downClient.newCall(request)
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                listener.onStart()
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    if (response.code == 200) {
                        val apkFile = currentApplicationContext.getExternalFilesDir("downFile")
                            ?: return
                        if (!apkFile.exists()) {
                            apkFile.mkdirs()
                        }
                        val fileOutputStream =
                            FileOutputStream(apkFile.absolutePath + "/" + DisplayUtils.getFileName(url))
                        val inputStream = response.body!!.byteStream()
                        var len: Int
                        val buffer = ByteArray(1024)
                        // contentLength() is -1 when the server sends no length, which makes
                        // progress negative until the final 1.0f.
                        val totalSize = response.body!!.contentLength()
                        var bytesRead = 0
                        try {
                            while (inputStream.read(buffer).also { len = it } > 0) {
                                fileOutputStream.write(buffer, 0, len)
                                bytesRead += len
                                fileOutputStream.flush()
                                // Progress is bytesRead / totalSize; for example, 262144 of 524288
                                // bytes gives 0.5.
                                listener.onUpdate(bytesRead * 1.0f / totalSize, url)
                            }
                            listener.onUpdate(1.0f, url)
                        } finally {
                            fileOutputStream.close()
                        }
                        listener.onEnd()
                    } else {
                        listener.onStart()
                    }
                } catch (e: Exception) {
                    // Any error, including a stream cut off midway, ends in onStart and leaves the
                    // partly written file in place.
                    listener.onStart()
                } finally {
                    response.close()
                }
            }
        })
    }
}
