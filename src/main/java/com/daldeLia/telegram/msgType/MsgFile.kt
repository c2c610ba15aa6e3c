/*
 * Renders a file message as a chat bubble and handles taps and long presses on it. The constructor
 * reads the bubble side from msgBean.orientation and colours and aligns the bubble to match. It
 * then fills in the name, size, icon and existence state from the JSON in msgBean.remark. A tap
 * opens FileBrowserActivity with a path, and a long press opens MessageMenuDialog, whose chosen
 * item either starts a download or is passed to the hosting context as a MessageListener. Download
 * progress comes back through setDownloadProgress, which updates binding.sector and sets
 * msgBean.isFileExist once the download completes.
 */
package com.daldeLia.telegram.msgType

import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.daldeLia.telegram.core.currentApplicationContext
import com.daldeLia.telegram.entity.AdminBean
import com.daldeLia.telegram.entity.msg.MsgBean
import com.daldeLia.telegram.module.chat.FileBrowserActivity
import com.daldeLia.telegram.net.NetUtils
import app.ui.binding.SectorBinding
import app.dialog.MessageMenuDialog
import download.Downloader
import app.util.JsonUtils
import app.ui.MessageListener
import app.media.MessageProcessor
import com.daldeLia.telegram.R

/**
 * 文件类型消息
 */
class MsgFile : BaseTypeMsgView {
    /**
     * Assigned in getLayoutId; the constructor body reads it right after super(context), so it
     * must be set by then or the lateinit access throws.
     */
    lateinit var binding: SectorBinding
    val msgBean: MsgBean

    override fun getLayoutId(): View {
        binding = SectorBinding.inflate(LayoutInflater.from(context), this, false)
        return binding.root
    }


    constructor(context: Context, msgBean: MsgBean, isSelf: Boolean = false, isEdit: Boolean? = null, adminBean: AdminBean? = null) : super(context) {
        this.msgBean = msgBean
        // 1 为右侧消息
        if (msgBean.orientation == 1) {
            binding.content.setBackgroundResource(R.drawable.bubbleRight)
            binding.textFirst.setTextColor(ContextCompat.getColor(context, R.color.textRight))
            binding.textSecond.setTextColor(ContextCompat.getColor(context, R.color.subTextRight))
        } else {
            binding.content.setBackgroundResource(R.drawable.bubbleLeft)
            binding.textFirst.setTextColor(ContextCompat.getColor(context, R.color.textLeft))
            binding.textSecond.setTextColor(ContextCompat.getColor(context, R.color.subTextLeft))
        }
        // Places the icon and text row for the side; applyLayoutOrientation treats 0 as the start
        // side and any other value as the end side.
        applyLayoutOrientation(msgBean.orientation)
        try {
            // Name and size are shown as given in remark; if parsing or a lookup throws, the catch
            // only swaps in the generic icon and keeps any text already set.
            val jsonObject = JsonUtils.parseObject(msgBean.remark)
            binding.textFirst.setText(jsonObject["fileName"].toString())
            binding.textSecond.setText(jsonObject["fileSize"].toString())
            // Own right-side messages always count as present locally; received ones use the
            // stored isFileExist flag.
            binding.sector.setFileExist(if (msgBean.orientation == 1) true else msgBean.isFileExist)
            val fileType = jsonObject["fileType"]
            // A fileType that is unknown or missing falls through to iconFile, e.g. "mp4" gets the
            // generic icon.
            binding.icon.setImageResource(
                if ((fileType == "word")) R.drawable.iconWord
                else if ((fileType == "excel")) R.drawable.iconExcel
                else if ((fileType == "ppt")) R.drawable.iconPpt
                else if ((fileType == "pdf")) R.drawable.iconPdf
                else if ((fileType == "zip")) R.drawable.iconZip
                else if ((fileType == "txt")) R.drawable.iconTxt
                else R.drawable.iconFile
            )
        } catch (e: Exception) {
            binding.icon.setImageResource(R.drawable.iconFile)
        }
        setOnClickListener {
            var intent: Intent
            // Received files pass msgBean.content as the path; sent ones prefer localAudioPath
            // when NetUtils.fileExists confirms it and otherwise also use content.
            if (msgBean.orientation != 1) {
                intent = Intent(context, FileBrowserActivity::class.java)
                intent.putExtra("path", msgBean.content as CharSequence?)

            } else {
                val hasLocalFile = NetUtils.fileExists(msgBean.localAudioPath)
                intent = Intent(context, FileBrowserActivity::class.java)
                intent.putExtra("path", (if (hasLocalFile) msgBean.localAudioPath else msgBean.content) as CharSequence?)
            }
            context.startActivity(intent)
        }
        setOnLongClickListener {
            // In edit mode the press is consumed and no menu opens.
            if (isEdit == true)
                return@setOnLongClickListener true
            val dialog = MessageMenuDialog(context)
            dialog.setMessage(
                1,
                msgBean.orientation, msgBean.timestamp,
                msgBean.content_type,
                isSelf
            )
                .setSelf(if (adminBean != null) adminBean.isAdmin else false)
                .setOnConfirmListener {
                    // Menu items are matched by view id; every branch but the first casts context
                    // to MessageListener, so a host that doesn't implement it makes that cast
                    // throw.
                    if (it.id == R.id.birthday_label) {
                        // Progress callbacks whose path differs from msgBean.content are ignored,
                        // so only matching callbacks move this bubble's sector.
                        Downloader.getInstance().download( currentApplicationContext,MessageProcessor.echoFrom(  msgBean.content)) { progress, path ->
                            if (path == msgBean.content)
                                setDownloadProgress(progress) }
                    } else if (it.id == R.id.tag_label) {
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
            // Returning true marks the long press consumed, so the tap listener does not also
            // fire.
            true

        }


    }

    /**
     * Mirrors the layout for the bubble side. With 0 the icon is pinned to the parent end and
     * infoRow spans from the parent start to anchorView, start-aligned. Any other value pins the
     * icon to the parent start and runs infoRow from anchorView to the parent end, end-aligned.
     * Each branch UNSETs the opposite constraints, so a later call with the other side leaves no
     * stale anchors.
     */
    fun applyLayoutOrientation(orientation: Int) {
        val contentLayoutParams =
            binding.icon.layoutParams as ConstraintLayout.LayoutParams
        val rightSectorLayoutParams =
            binding.infoRow.layoutParams as ConstraintLayout.LayoutParams
        binding.infoRow.gravity =
            if (orientation == 0) Gravity.START else Gravity.END
        if (orientation == 0) {


            contentLayoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            contentLayoutParams.startToStart = ConstraintLayout.LayoutParams.UNSET


            rightSectorLayoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            rightSectorLayoutParams.endToStart = R.id.anchorView
            rightSectorLayoutParams.startToEnd = ConstraintLayout.LayoutParams.UNSET
            rightSectorLayoutParams.endToEnd = ConstraintLayout.LayoutParams.UNSET
        } else {


            contentLayoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            contentLayoutParams.endToEnd = ConstraintLayout.LayoutParams.UNSET


            rightSectorLayoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            rightSectorLayoutParams.endToStart = ConstraintLayout.LayoutParams.UNSET
            rightSectorLayoutParams.startToEnd = R.id.anchorView
            rightSectorLayoutParams.startToStart = ConstraintLayout.LayoutParams.UNSET
        }

        // Reassigning layoutParams makes the views request a new layout, so the edited constraints
        // take effect.
        binding.icon.layoutParams = contentLayoutParams
        binding.infoRow.layoutParams = rightSectorLayoutParams
    }


    /**
     * Passes a progress fraction to binding.sector. At 1 or above, e.g. 1.0, it also posts a
     * change that marks msgBean and the sector as having the file, while 0.4 only moves the
     * progress. Any exception is swallowed.
     */
    fun setDownloadProgress(progress: Float) {
        try {
            if (progress >= 1)
            // post queues this on the view's message queue instead of running it inline.
            post {  msgBean.isFileExist = true
                binding.sector.setFileExist(true)
            }
            binding.sector.setProgress(progress)
        } catch (e: Exception) {

        }


    }





}
