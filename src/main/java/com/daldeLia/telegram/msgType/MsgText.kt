/*
 * Renders a text message as an emoji-capable bubble with clickable web links. The constructor
 * styles binding.emojiText by msgBean.orientation, where 1 is the right side, then normalises line
 * breaks and sets the text. A long press on the text opens MessageMenuDialog: one item copies the
 * content to the clipboard, and the others pass msgBean to the hosting context as a
 * MessageListener.
 */
package com.daldeLia.telegram.msgType

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import com.daldeLia.telegram.entity.AdminBean
import com.daldeLia.telegram.entity.msg.MsgBean
import app.ui.binding.EmojiTextBinding
import app.dialog.MessageMenuDialog
import app.ui.MessageListener
import com.daldeLia.telegram.R

/**
 * 文本类型消息
 */
class MsgText : BaseTypeMsgView {
    val msgBean: MsgBean
    private val adminBean: AdminBean?
    constructor(context: Context, msgBean: MsgBean, isSelf: Boolean = false, isEdit: Boolean? = null, adminBean: AdminBean? = null):super(context) {
        this.adminBean = adminBean
        this.msgBean = msgBean
        // 1 为右侧消息
        if (msgBean.orientation == 1) {
            binding.emojiText.setBackgroundResource(R.drawable.bubbleRight)
            binding.emojiText.setTextColor(ContextCompat.getColor(context, R.color.textRight))
            // Links are plain white on the right bubble, while the left bubble uses linkLeft.
            binding.emojiText.setLinkTextColor(Color.WHITE)
            } else {
            binding.emojiText.setLinkTextColor(ContextCompat.getColor(context,R.color.linkLeft))
            binding.emojiText.setBackgroundResource(R.drawable.bubbleLeft)
            binding.emojiText.setTextColor(ContextCompat.getColor(context,R.color.textLeft))
           }
        // Set before the text is applied, since a TextView applies its autolink mask when its text
        // is set.
        binding.emojiText.setAutoLinkMask(Linkify.WEB_URLS)
        // Each "\r\n" pair or lone carriage return becomes a single line break, so "a\r\nb" shows
        // as "a\nb".
        binding.emojiText.setEmojiText(msgBean.content.replace("\r\n", "\n").replace("\r", "\n"), 20f, null)
        // Only the text bubble listens for long presses, not the whole view; in edit mode the
        // press is consumed and no menu opens.
        binding.emojiText.setOnLongClickListener {
            if(isEdit==true)
                return@setOnLongClickListener true
            val dialog = MessageMenuDialog(context)
            dialog.setMessage(
                1,
                msgBean.orientation, msgBean.timestamp,
                msgBean.content_type,isSelf
            ).setSelf( if(adminBean!=null)adminBean.isAdmin else false).setOnConfirmListener {
                // Copies the raw content from before line-break normalisation, then asks the host
                // to show copySuccess; this and the other branches cast context to
                // MessageListener, so the host must implement it.
                if (it.id == R.id.birthday_label) {
                    //复制
                    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val clipData = ClipData.newPlainText("Label", msgBean.content)
                    clipboard.setPrimaryClip(clipData)
                    (context as MessageListener).onNotice(context.getString(
                        R.string.copySuccess))
                } //复制
                else if (it.id == R.id.tag_label) {
                    (context as MessageListener).onMessageUpdated(msgBean)
                }
                else if (it.id == R.id.age_label)
                    (context as MessageListener).onMessageRead(msgBean)
                else if (it.id == R.id.start_view)
                    (context as MessageListener).onMessageReceived(msgBean)
                else if (it.id == R.id.status_label)
                    (context as MessageListener).onMessageDeleted(msgBean)

                else if (it.id == R.id.address_label)
                    { msgBean.isChecked=true
                        (context as MessageListener).onClear()}
                else if (it.id == R.id.extra_label)
                    (context as MessageListener).onMessageRevoked(msgBean)
            }
                .show()
            // Consumes the long press, so no click follows it.
            true
        }
    }
    /**
     * Declared after the constructor, but as a lateinit with no initializer it is not reset;
     * getLayoutId must assign it before the constructor body reads it.
     */
    lateinit var binding: EmojiTextBinding
    override fun getLayoutId(): View {
        binding = EmojiTextBinding.inflate(LayoutInflater.from(context), this, false)
        return  binding.root
    }

}
