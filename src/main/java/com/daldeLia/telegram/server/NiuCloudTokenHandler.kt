/*
 * Uploads one local file with a storage token, then sends a chat message through SocketThread that
 * carries the uploaded URL. If the token is null or the upload reports an error, it posts a
 * ForwardInfo with status 2 on the EventBus and marks message mid as failed on the thread. The
 * form fields sent depend on contentType. The class also implements the function type, so it can
 * be passed wherever an (OssToken?) -> Unit callback is expected.
 */
package com.daldeLia.telegram.server

import org.greenrobot.eventbus.EventBus
import com.daldeLia.telegram.entity.OssToken
import com.daldeLia.telegram.net.download.DownVoiceProxy
import app.util.DisplayUtils
import okhttp3.FormBody
import app.event.ForwardInfo
import app.network.UploadCallback
import app.network.UploadQueue

/**
 * 处理对象存储凭证：上传文件后发送消息，凭证为空或上传失败时通知发送失败
 */
internal class NiuCloudTokenHandler(
    private val mid: String,
    private val uid: String,
    private val thread: SocketThread,
    private val path: String,
    private val type: String,
    private val contentType: String
) : (OssToken?) -> Unit {

    fun handleToken(token: OssToken?) {
        token?.let {
            // The path list holds only this handler's path.
            UploadQueue(thread.context, it.endpoint, it.bucketName, null, it, object : UploadCallback {
                override fun onError() {
                    EventBus.getDefault().post(ForwardInfo(null, mid, 2, uid, null))
                    thread.sendFailedMessage(mid, status = 2)
                }

                override fun onFileUploaded(url: String?, index: Int) {
                    // Every form carries the recipient uid from the token, type and content_type;
                    // the branches below add content, remark and verify.
                    val builder = FormBody.Builder().add("to", it.uid).add("type", type).add("content_type", contentType)
                    when (contentType) {
                        "video" -> {
                            // The remark is the uploaded URL with a video snapshot processing
                            // query appended. It is also stored on the token, so the send call
                            // sees the same value.
                            builder.add("content", url.toString()).add("remark", "$url?x-oss-process=video/snapshot,t_0,f_jpg,m_fast,ar_auto")
                                .add("verify", it.verify)
                            it.remark = "$url?x-oss-process=video/snapshot,t_0,f_jpg,m_fast,ar_auto"
                        }
                        "voice" -> {
                            // If the token has no remark, the remark defaults to "1". The uploaded
                            // voice is also fetched into the local audio cache.
                            builder.add("content", url.toString()).add("remark", it.remark?:"1").add("verify", it.verify)
                            DownVoiceProxy.getInstance().download(url)
                        }
                        "img" -> builder.add("content", url.toString()).add("remark", DisplayUtils.getImageInfo(path)).add("verify", it.verify)
                        "file" -> builder.add("content", url.toString()).add("remark", it.remark).add("verify", it.verify)
                        else -> {
                            thread.sendMessageFrom(builder.build(), it)
                            return
                        }
                    }
                    // resourceUrl is set before sending because the token is passed to
                    // sendMessageFrom along with the form.
                    it.resourceUrl = url
                    thread.sendMessageFrom(builder.build(), it)
                }

                override fun onComplete() {}
            }, arrayListOf(path))
        }?:run {
            EventBus.getDefault().post(ForwardInfo(null, mid, 2, uid, null))
            thread.sendFailedMessage(mid, status = 2)
        }
    }

    override fun invoke(token: OssToken?) = handleToken(token)
}
