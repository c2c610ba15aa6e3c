/*
 * Helpers for a chat client, written as extension and top-level functions. Most of them build a
 * FormBody, post it or fetch from a named endpoint through OkClientHelper, and turn the
 * ResultHandler replies into (code, message) callbacks. In the callbacks that report, onSuccess is
 * mapped to a fixed code (-1, or 500 in postForm), and onFailure casts its result to the response
 * entity and passes on the server code and message. A code of 200 in that onFailure branch is
 * treated as a completed action. The rest are local utilities: cached audio paths, document type
 * and size labels, EXIF rotation, custom toasts, and floating call and video windows shown through
 * CallManager.
 */
@file:JvmName("VoiceMessageHelper")

package app.voice.helper

import android.app.Activity
import android.content.Context
import android.media.ExifInterface
import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import com.daldeLia.telegram.R
import com.daldeLia.telegram.core.App
import com.daldeLia.telegram.entity.AliTokenData
import com.daldeLia.telegram.entity.BaseResData
import com.daldeLia.telegram.entity.OssToken
import com.daldeLia.telegram.entity.msg.MsgBean
import com.daldeLia.telegram.net.NetUtils
import com.daldeLia.telegram.net.OkClientHelper
import com.daldeLia.telegram.net.download.DownVoiceProxy
import com.daldeLia.telegram.widget.FloatCallView
import com.daldeLia.telegram.widget.FloatPlayerView
import app.network.ErrorMessages
import app.network.ResultHandler
import app.media.MessageProcessor
import app.floatwindow.CallManager
import app.floatwindow.config.DefaultFloatConfig
import app.util.DisplayUtils
import okhttp3.FormBody
import org.json.JSONObject
import java.io.File
import java.io.IOException

/**
 * Posts type=del for the voice group, and adds uid only when userId is neither null nor empty.
 * Both handlers are empty, so the caller never learns the outcome.
 */
fun Context.removeVoiceGroupMember(id: String, userId: String? = null) {
    val formBody = FormBody.Builder()
        .add("type", "del")
        .add("gid", id)
        .apply {
            if (!userId.isNullOrEmpty()) {
                add("uid", userId)
            }
        }
        .build()

    OkClientHelper.postWithContext(this, "group_voice_in", formBody, BaseResData::class.java,
        object : ResultHandler {
            override fun onSuccess(result: Any?) {}
            override fun onFailure(result: Any?) {}
        }
    )
}

/**
 * Same endpoint as the removal, but with type=add and no user id. The result is discarded the same
 * way.
 */
fun Context.addVoiceGroupMember(id: String) {
    val formBody = FormBody.Builder()
        .add("type", "add")
        .add("gid", id)
        .build()

    OkClientHelper.postWithContext(this, "group_voice_in", formBody, BaseResData::class.java,
        object : ResultHandler {
            override fun onSuccess(result: Any?) {}
            override fun onFailure(result: Any?) {}
        }
    )
}

/**
 * 发送语音事件
 */
fun Context.sendVoiceEvent(
    id: String, event:
    String, type: Int, function: (Int, String) -> Unit
) {
    val formBody = FormBody.Builder()
        .add("id", id)
        .add("type", type.toString())
        .add("event", event)
        .build()

    OkClientHelper.postWithContext(this, "push_voice_event", formBody, BaseResData::class.java,
        object : ResultHandler {
            // A null result skips the callback entirely, so the caller may never be called back on
            // this path.
            override fun onSuccess(result: Any?) {
                if (result != null) {
                    function(-1, result.toString())
                }
            }

            override fun onFailure(result: Any?) {
                // The cast assumes the handler always delivers a BaseResData here. Any other type
                // throws ClassCastException inside the callback.
                val error = result as BaseResData
                function(error.code, error.msg)
            }
        }
    )
}

fun Activity.cancelSuperAdmin(uid: String, gid: String, function: (Int, String?) -> Unit) {
    val formBody = FormBody.Builder()
        .add("uid", uid)
        .add("gid", gid)
        .build()

    OkClientHelper.postWithActivity(
        this,
        "cancel_super",
        formBody,
        BaseResData::class.java,
        object : ResultHandler {
            // Reports -1 with the text ErrorMessages derives from the result. onFailure instead
            // forwards the server's own code and message.
            override fun onSuccess(result: Any?) {
                function(-1, ErrorMessages.getErrorMessage(result))
            }

            override fun onFailure(result: Any?) {
                val error = result as BaseResData
                function(error.code, error.msg)
            }
        }
    )
}

/**
 * Caches a voice message's audio locally. Only http content is fetched, and only when no file with
 * the derived name exists yet in the "audio" directory (the same rule as getVoiceCachePath). The
 * download is handed to DownVoiceProxy with the address passed through MessageProcessor.echoFrom.
 */
fun MsgBean.downloadVoiceMessage() {

    try {
        if (!NetUtils.isHttpUrl(content)) return

        val fileName = DisplayUtils.getFileName(content)
        val dir = DisplayUtils.getDirectory(App.appContext!!, "audio")

        val destFile = File(dir, fileName)
        if (!destFile.exists()) {
            DownVoiceProxy.getInstance()
                .download(MessageProcessor.echoFrom(content))
        }
    }catch (e:Exception){

    }
}

fun Activity.postForm(url: String, formBody: FormBody, action: (Int, String) -> Unit) {

    OkClientHelper.postWithActivity(
        this,
        url,
        formBody,
        BaseResData::class.java,
        object : ResultHandler {
            // The success branch reports the fixed code 500 with an empty message.
            override fun onSuccess(result: Any?) {
                action(500, "")
            }

            override fun onFailure(result: Any?) {
                val error = result as BaseResData
                action(error.code,error.msg)
            }
        })
}

/**
 * 判断 id 是否出现在 "[a,b,c]" 形式的列表字符串中
 */
fun String.containsIdInList(id: String?): Boolean {
    // The id must sit between list delimiters. For "[12,5]", id "5" matches ",5]", while for
    // "[15]" it does not. A receiver containing "[0]" returns true for any id, and a null id is
    // matched as the text "null".
    return this.contains(",$id,") || this.contains(",$id]") || this.contains("[$id,") || this.contains("[$id]") || this.contains("[0]")
}

/**
 * 获取语音文件缓存路径
 */
fun getVoiceCachePath(path: String): String {
    // Uses the same directory and file-name derivation as downloadVoiceMessage, so the returned
    // path is where that function stores the file.
    val dir = DisplayUtils.getDirectory(App.appContext!!, "audio")
    val fileName = DisplayUtils.getFileName(path)
    return File(dir, fileName).absolutePath
}

/**
 * 获取文档类型
 */
fun getDocumentType(path: String): String {
    // The suffix checks are case-sensitive, so "a.PDF" gives "undefined". Since ".docx" does not
    // end in ".doc", the order of the checks does not matter.
    return when {
        path.endsWith(".docx") || path.endsWith(".doc") -> "word"
        path.endsWith(".xlsx") || path.endsWith(".xls") -> "excel"
        path.endsWith(".pptx") || path.endsWith(".ppt") -> "ppt"
        path.endsWith(".pdf") -> "pdf"
        path.endsWith(".zip") || path.endsWith(".rar") || path.endsWith(".gzip") -> "zip"
        path.endsWith(".txt") || path.endsWith(".config") || path.endsWith(".log") -> "txt"
        else -> "undefined"
    }
}

/**
 * 文件消息的 remark：{"fileName","fileSize","fileType"}，MsgFile 按此显示
 */
fun getFileInfo(path: String?): String {
    // A null path becomes File(""), and a missing file has length 0, so both give "0B".
    val file = File(path ?: "")
    val size = file.length()
    // Thresholds are binary. For example, 2048 bytes gives "2.0KB" and 1,572,864 bytes gives
    // "1.5MB". String.format uses the default locale, so the decimal separator may be a comma.
    val fileSize = when {
        size >= 1024 * 1024 -> String.format("%.1fMB", size / 1024f / 1024f)
        size >= 1024 -> String.format("%.1fKB", size / 1024f)
        else -> "${size}B"
    }
    return JSONObject().put("fileName", file.name).put("fileSize", fileSize)
        .put("fileType", getDocumentType(file.name)).toString()
}

/**
 * 显示语音浮动窗口
 */
fun Activity.showFloatCallWindow(callId: String?, calleeId: Long, type: String) {
    // The window cannot be dragged. Its width is 20% of the screen (216 px on a 1080 px screen)
    // and its height is 121 dp converted to pixels, registered under the tag "float_window_call".
    val floatConfig = DefaultFloatConfig(0).apply {
        setDraggable(false)
    }

    CallManager.getInstance(application)
        .setView(FloatCallView(this).apply {
            bindCall(callId, calleeId, type)
        })
        .setGravity(0)
        .setDuration(200)
        .setWidth((DisplayUtils.getScreenWidth(this) * 0.2f).toInt()) // 宽度设为屏幕的20%
        .setHeight(DisplayUtils.dpToPx(this, 121f).toInt())
        .setTag("float_window_call")
        .setConfig(floatConfig)
        .show()
}

/**
 * 显示视频浮动窗口
 */
fun Activity.showFloatVideoWindow(url: String?, matchId: String?, matchType: String?, matchTitle: String?) {
    val floatConfig = DefaultFloatConfig(0).apply {
        setDraggable(false)
    }

    val windowWidth = (DisplayUtils.getScreenWidth(this) * 0.8f).toInt()
    // Integer arithmetic keeps a 16:9 shape. A 1080 px screen gives 864 px wide and 864*9/16 = 486
    // px high.
    val windowHeight = (windowWidth * 9 / 16)

    val callManager = CallManager.getInstance(application)

    // The player view is built on the application context, unlike the call window, which uses the
    // activity.
    val floatPlayerView = FloatPlayerView(applicationContext).apply {
        setInfo(matchId, matchType, matchTitle)
        setUrl(url)
    }

    callManager
        .setView(floatPlayerView)
        .setGravity(0)
        .setDuration(200)
        .setWidth(windowWidth)
        .setHeight(windowHeight)
        .setTag("float_window_video")
        .setConfig(floatConfig)
        .show()
}

/**
 * 关闭视频浮动窗口
 */
fun closeFloatVideoWindow() {
    // Removal is attempted only when a window with this tag is registered.
    if (CallManager.hasWindow("float_window_video")) {
        CallManager.removeWindow("float_window_video")
    }
}


/**
 * 获取图片文件的旋转角度（接收者为图片路径）
 *
 * @return 0、90、180 或 270
 */
fun String.getExifRotation(): Int {
    // Only the three pure rotation tags are mapped. Flipped or transposed orientations, a missing
    // tag, or an unreadable file all return 0.
    var rotate = 0
    try {
        val exifInterface = ExifInterface(this)
        val ori = exifInterface.getAttributeInt(
            ExifInterface.TAG_ORIENTATION,
            ExifInterface.ORIENTATION_NORMAL
        )
        when (ori) {
            ExifInterface.ORIENTATION_ROTATE_270 -> {
                rotate = 270
            }
            ExifInterface.ORIENTATION_ROTATE_180 -> {
                rotate = 180
            }
            ExifInterface.ORIENTATION_ROTATE_90 -> {
                rotate = 90
            }
        }
    } catch (e:IOException) {
        e.printStackTrace();
    }
    return rotate
}

fun Context.showToast(text: String) {
    try {
        // Empty text shows nothing. Any exception while inflating or showing is swallowed below.
        if (TextUtils.isEmpty(text)) {
            return
        }
        // The toast is created on the application context, while its custom layout is inflated
        // with this context's inflater and assigned via setView.
        val toast = Toast(applicationContext)
        val v = LayoutInflater.from(this).inflate(R.layout.layout_custom_toast, null)
        v.findViewById<TextView>(R.id.tv_toast_text).text = text
        toast.setView(v);
        toast.show()
    } catch (e: Exception) {
    }
}

/**
 * The empty check returns null, which is the same result firstOrNull gives, so both branches
 * return the first matching element or null.
 */
fun <T> List<T>.findFirst(function: (T) -> Boolean): T? {
    return if (this.isEmpty()) {
        null
    } else {
        this.firstOrNull(function)
    }
}

fun Context.deleteGroupMessage(groupId: String, mid: String) {
    val formBody = FormBody.Builder()
        .add("mid", mid)
        .build()

    // The group id goes in the URL path and only mid in the form. Both outcomes are ignored.
    OkClientHelper.postWithContext(this, "del_msg_group/$groupId", formBody, BaseResData::class.java,
        object : ResultHandler {
            override fun onSuccess(result: Any?) {
            }

            override fun onFailure(result: Any?) {
            }
        }
    )
}

fun Activity.deleteGroupMembers(gid: String, members: String, action: (Int, String) -> Unit) {
    val formBody = FormBody.Builder()
        .add("members", members)
        .add("gid", gid)
        .build()

    OkClientHelper.postWithActivity(this, "del_member_group", formBody, BaseResData::class.java,
        object : ResultHandler {
            override fun onSuccess(result: Any?) {
                // Reports -1 with derived text. Completed deletions arrive in onFailure instead.
                action(-1,ErrorMessages.getErrorMessage(result))
            }

            override fun onFailure(result: Any?) {
                val error = result as BaseResData
                // A server code of 200 is turned into the localized remove_member_success text
                // instead of the server message.
                if(error.code == 200){
                    val message = this@deleteGroupMembers.getString(R.string.remove_member_success)
                    action(200,message)
                }else {
                    action(error.code, error.msg)
                }
            }
        }
    )
}

fun Activity.setSuperAdmin(uid: String, gid: String, function: (Int, String?) -> Unit) {
    val formBody = FormBody.Builder()
        .add("uid", uid)
        .add("gid", gid)
        .build()

    OkClientHelper.postWithActivity(this, "set_super", formBody, BaseResData::class.java,
        object : ResultHandler {
            override fun onSuccess(result: Any?) {
                // Same callback mapping as cancelSuperAdmin, against the set_super endpoint.
                function(-1, ErrorMessages.getErrorMessage(result))
            }

            override fun onFailure(result: Any?) {
                val error = result as BaseResData
                function(error.code, error.msg)
            }
        }
    )
}

/**
 * The callback takes (message, code), the reverse order of the other helpers here. A time of 0 is
 * reported as lifting the mute.
 */
fun Activity.forbidUser(gid: String, userId: String, time: Int, action: (String, Int) -> Unit) {
    val formBody = FormBody.Builder()
        .add("gid", gid)
        .add("uid", userId)
        .add("time", time.toString())
        .build()

    OkClientHelper.postWithActivity(this, "forbidden_user", formBody, BaseResData::class.java,
        object : ResultHandler {
            override fun onSuccess(result: Any?) {
                action(ErrorMessages.getErrorMessage(result),-1)
            }

            override fun onFailure(result: Any?) {
                val error = result as BaseResData
                if (error.code == 200) {
                    val message = if (time == 0) {
                        this@forbidUser.getString(R.string.forbid_cancel_success)
                    } else {
                        this@forbidUser.getString(R.string.forbid_success)
                    }
                    action(message, 200)
                } else {
                    action(error.msg, error.code)
                }
            }
        })
}
/**
 * 标记消息已读
 */
fun markMessageRead(context: Context, uid: String?, mid: String?) {
    // If either id is null, nothing is sent and there is no callback.
    if (uid != null && mid != null) {
        val formBody = FormBody.Builder()
            .add("uid", uid)
            .add("mid", mid)
            .build()

        OkClientHelper.postWithContext(context, "read_msg", formBody, BaseResData::class.java,
            object : ResultHandler {
                override fun onSuccess(result: Any?) {
                }

                override fun onFailure(result: Any?) {
                }
            }
        )
    }
}

/**
 * 推送语音事件
 */
fun Context.pushVoiceEvent(id: String, event: String, type: Int, function: (Int, String) -> Unit) {
    // Builds the same form for the same endpoint, with the same callback mapping, as
    // sendVoiceEvent.
    val formBody = FormBody.Builder()
        .add("id", id)
        .add("type", type.toString())
        .add("event", event)
        .build()

    OkClientHelper.postWithContext(this, "push_voice_event", formBody, BaseResData::class.java,
        object : ResultHandler {
            override fun onSuccess(result: Any?) {
                if (result != null) {
                    function(-1, result.toString())
                }
            }

            override fun onFailure(result: Any?) {
                val error = result as BaseResData
                function(error.code, error.msg)
            }
        }
    )
}

/**
 * 获取阿里云OSS令牌
 */
fun Activity.requestOssToken(action: (OssToken?) -> Unit) {
    OkClientHelper.getWithActivity(this, "ali/token", AliTokenData::class.java,
        object : ResultHandler {
            // This branch always yields null. A token is passed on only from onFailure.
            override fun onSuccess(result: Any?) {
                action.invoke(null)
            }

            override fun onFailure(result: Any?) {
                val data = result as AliTokenData
                // The cast above sits outside the try, so a wrong type still throws. Inside, a
                // code other than 200 or any exception gives null.
                try {
                    if (data.code == 200) {
                        action.invoke(data.data)
                    } else {
                        action.invoke(null)
                    }
                } catch (e: Exception) {
                    action.invoke(null)
                }
            }
        })
}

/**
 * 从其他上下文获取阿里云OSS令牌
 */
fun Context.fetchOssToken(
    uid: String,
    mid: String,
    contentType: String,
    type: String,
    remark: String?,
    verify: String?,
    action: (OssToken?) -> Unit
) {
    // Like requestOssToken, but before handing the token to the caller it stamps the upload
    // metadata (uid, mid, content type, type, remark, verify) onto it.
    OkClientHelper.getWithContext(this, "ali/token", AliTokenData::class.java,
        object : ResultHandler {
            override fun onSuccess(result: Any?) {
               action.invoke( null)
            }

            override fun onFailure(result: Any?) {
                val data = result as AliTokenData
                try {
                    if (data.code == 200) {
                        // When data.data is null, the safe calls skip every assignment and null is
                        // passed to the action.
                        data.data?.uid = uid
                        data.data?.contentType = contentType
                        data.data?.type = type
                        data.data?.mid = mid
                        data.data?.remark = remark
                        data.data?.verify = verify
                        action.invoke(data.data)
                    } else {
                        action.invoke(null)
                    }
                } catch (e: Exception) {
                    action.invoke( null)
                }
            }
        })
}
