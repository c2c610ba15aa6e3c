/*
 * Does the same as NiuCloudTokenHandler, but reads mid, uid, type, contentType and path from one
 * MediaPayload rather than from separate constructor fields. If the token is null or the upload
 * fails, it posts a status-2 ForwardInfo and reports payload.mid as failed. Otherwise it builds
 * the form according to payload.contentType and hands it, with the token, to
 * SocketThread.sendMessageFrom.
 */
package com.daldeLia.telegram.server

import org.greenrobot.eventbus.EventBus
import com.daldeLia.telegram.entity.OssToken
import com.daldeLia.telegram.net.download.DownVoiceProxy
import app.util.DisplayUtils
import okhttp3.FormBody
import app.event.ForwardInfo
import app.event.MediaPayload
import app.network.UploadCallback
import app.network.UploadQueue

/**
 * 处理对象存储凭证：上传文件后发送消息，凭证为空或上传失败时通知发送失败
 */
internal class SendMsgTokenHandler(
    private val payload: MediaPayload,
    private val thread: SocketThread
) : (OssToken?) -> Unit {

    fun handleToken(token: OssToken?) {
        token?.let {
            UploadQueue(thread.context, it.endpoint, it.bucketName, null, it, object : UploadCallback {
                override fun onError() {
                    EventBus.getDefault().post(ForwardInfo(null, payload.mid, 2, payload.uid, null))
                    thread.sendFailedMessage(payload.mid, status = 2)
                }

                override fun onFileUploaded(url: String?, index: Int) {
                    // The base fields come from the token's uid and the payload; the content-type
                    // branches add content, remark and verify.
                    val builder = FormBody.Builder().add("to", it.uid).add("type", payload.type).add("content_type", payload.contentType)
                    when (payload.contentType) {
                        "video" -> {
                            // The snapshot URL goes both into the form and into token.remark, so
                            // the two values match.
                            builder.add("content", url.toString()).add("remark", "$url?x-oss-process=video/snapshot,t_0,f_jpg,m_fast,ar_auto")
                                .add("verify", it.verify)
                            it.remark = "$url?x-oss-process=video/snapshot,t_0,f_jpg,m_fast,ar_auto"
                        }
                        "voice" -> {
                            // The voice remark falls back to "1". The same URL is queued for a
                            // local download so it can be played back without fetching it again.
                            builder.add("content", url.toString()).add("remark", it.remark?:"1").add("verify", it.verify)
                            DownVoiceProxy.getInstance().download(url)
                        }
                        "img" -> builder.add("content", url.toString()).add("remark", DisplayUtils.getImageInfo(payload.path))
                            .add("verify", it.verify)
                        "file" -> builder.add("content", url.toString()).add("remark", it.remark).add("verify", it.verify)
                        else -> {
                            thread.sendMessageFrom(builder.build(), it)
                            return
                        }
                    }
                    it.resourceUrl = url
                    thread.sendMessageFrom(builder.build(), it)
                }

                override fun onComplete() {}
            }, arrayListOf(payload.path))
        }?:run {
            EventBus.getDefault().post(ForwardInfo(null, payload.mid, 2, payload.uid, null))
            thread.sendFailedMessage(payload.mid, status = 2)
        }
    }

    override fun invoke(token: OssToken?) = handleToken(token)
}
