package app.voice.helper

import com.daldeLia.telegram.entity.msg.MsgBean

/**
 * Builds an outgoing one-to-one message to [to]; [init] then fills the sender fields.
 * type: 0 txt, 1 img, 2 voice, 3 video, 4 file, 5 call record.
 */
object MessageBuilder {
    fun build(type: Int, content: String?, to: String, init: (MsgBean) -> Unit): MsgBean {
        val now = System.currentTimeMillis()
        val bean = MsgBean()
        // Same local mid form as forwarded messages: "<to><millis>".
        bean.mid = "$to$now"
        bean.type = "friend"
        bean.to = to
        bean.content = content
        bean.content_type = when (type) {
            1 -> "img"
            2 -> "voice"
            3 -> "video"
            4 -> "file"
            5 -> "call"
            else -> "txt"
        }
        // Seconds, like every other message timestamp.
        bean.timestamp = (now / 1000).toInt()
        bean.orientation = 1
        // Media waits for its upload (status 1); text and call records are final at once.
        bean.msgStatus = if (type in 1..4) 1 else 0
        bean.sendId = "verify:$now:${bean.mid}"
        bean.setIsRead(true)
        init(bean)
        return bean
    }
}
