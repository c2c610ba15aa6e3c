/*
 * Shows one saved collection item, passed as a MsgBean in the "data" extra, by revealing only the
 * panel that matches its content_type (text, voice, file, image or video) and filling it. The
 * message is kept in currentMsg, and every tap handler reads it there: audio playback, image
 * preview, video playback, file browsing and a per-type action menu. The AudioPlayer is created
 * lazily and shared by the play handler, the ear-state callback and onStop. EventBus is registered
 * in initData and unregistered in onDestroy. Events with id 1 rewrite the shown text, and deleting
 * posts an id 0 event before the screen closes.
 */
package com.daldeLia.telegram.module.user.collection

import android.os.Parcelable
import android.Manifest.permission
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.graphics.PointF
import android.media.AudioManager
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.alibaba.fastjson.JSON
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.daldeLia.telegram.R
import com.daldeLia.telegram.core.App
import com.daldeLia.telegram.core.BaseSensorActivity
import com.daldeLia.telegram.db.DbDao
import com.daldeLia.telegram.entity.msg.MsgBean
import com.daldeLia.telegram.module.chat.FileBrowserActivity
import com.daldeLia.telegram.module.chat.ForwardActivity
import com.daldeLia.telegram.module.chat.ShowPicActivity
import com.daldeLia.telegram.module.chat.ShowVideoActivity
import com.daldeLia.telegram.net.NetUtils
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.ImageViewState
import app.common.AudioPlayer
import app.common.PrefsStore
import app.ui.binding.MediaDetailBinding
import app.dialog.ConfirmDialog
import app.dialog.MediaTypeDialog
import app.util.DisplayUtils
import app.event.MidRecord
import app.voice.helper.downloadVoiceMessage
import app.voice.helper.getExifRotation
import app.voice.helper.getVoiceCachePath
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.ui.SimplePlaybackListener
import app.media.MediaSaver
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CollectionDetailsActivity : BaseSensorActivity() {
    /**
     * Built on first access, so no player exists until initListener or a handler touches
     * audioPlayer.
     */
    private val audioPlayerLazy: AudioPlayer by lazy { AudioPlayer(this) }
    /**
     * Every read returns the same lazily built instance, so the listener set in initListener stays
     * attached to the player that plays audio.
     */
    val audioPlayer: AudioPlayer get() = audioPlayerLazy
    lateinit var binding: MediaDetailBinding
    /**
     * Null when the intent carries no "data" extra; every handler wraps its work in let, so taps
     * then do nothing.
     */
    var currentMsg: MsgBean? = null

    override fun createContentView(): View {
        binding = MediaDetailBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initData() {
        // Paired with unregister in onDestroy; MidRecord events reach onDeleteEvent on the main
        // thread.
        EventBus.getDefault().register(this)
        currentMsg = intent.getParcelableExtra("data")
        currentMsg?.let { msgBean ->
            when (msgBean.content_type) {
                "txt" -> {
                    binding.emojiText.visibility = View.VISIBLE
                    binding.emojiText.setEmojiText(msgBean.content, 20f, null)
                }

                "voice" -> {
                    binding.leftPanel.visibility = View.VISIBLE
                    // For voice items, remark holds the length in seconds.
                    val duration = msgBean.remark
                    // Formats as 00:SS: "7" gives "00:07", "15" gives "00:15", and a null or empty
                    // remark shows "00:01".
                    binding.titleText.text = if (duration.isNullOrEmpty()) "00:01" else "00:${if (duration.length == 1) "0$duration" else duration}"
                }

                "file" -> {
                    binding.rightPanel.visibility = View.VISIBLE
                    // remark is parsed as JSON with fileName, fileSize and fileType keys; a parse
                    // failure is swallowed, leaving the panel visible with its default texts and
                    // icon.
                    try {
                        val obj = JSON.parseObject(msgBean.remark)
                        binding.subtitleText.text = "${obj["fileName"]}"
                        binding.footerText.text = "${obj["fileSize"]}"
                        val type = obj["fileType"]
                        // A missing or unrecognised fileType falls to the generic icon.
                        binding.actionIcon.setImageResource(
                            when (type) {
                                "word" -> R.drawable.ic_file_word
                                "excel" -> R.drawable.ic_file_excel
                                "ppt" -> R.drawable.ic_file_ppt
                                "pdf" -> R.drawable.ic_file_pdf
                                "zip" -> R.drawable.ic_file_zip
                                "txt" -> R.drawable.ic_file_txt
                                else -> R.drawable.ic_file_other
                            }
                        )
                    } catch (e: Exception) {
                    }
                }

                "img" -> {
                    binding.frameLayout.visibility = View.VISIBLE
                    msgBean.content.apply {
                        // A case-insensitive ".gif" anywhere in content sends it straight to
                        // Glide.
                        if (contains(".gif", true)) {
                            // error(0) sets no error drawable.
                            Glide.with(this@CollectionDetailsActivity).applyDefaultRequestOptions(RequestOptions().error(0)).load(msgBean.content).into(binding.avatar)
                            // Returns from initData entirely, so the size check below never runs
                            // for GIFs.
                            return
                        }
                    }
                    // localAudioPath wins only when it is a non-empty http URL; otherwise content
                    // is loaded. The two preview handlers repeat this rule, so keep all three in
                    // step.
                    val path = if (!msgBean.localAudioPath.isNullOrEmpty() && NetUtils.isHttpUrl(msgBean.localAudioPath)) {
                        msgBean.localAudioPath
                    } else {
                        msgBean.content
                    }
                    // Loads the image as a File so its dimensions can be read before picking a
                    // view. preload() shows nothing itself and calls the listener on the main thread,
                    // so all display work happens in the listener.
                    Glide.with(this@CollectionDetailsActivity)
                        .applyDefaultRequestOptions(RequestOptions())
                        .asFile()
                        .load(path)
                        .listener(object : RequestListener<File> {
                            // Returning false leaves failure handling to Glide; nothing is shown,
                            // and both image views keep their layout visibility.
                            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<File>?, isFirstResource: Boolean): Boolean {
                                return false
                            }

                            override fun onResourceReady(resource: File?, model: Any?, target: Target<File>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                                val options = BitmapFactory.Options()
                                // With inJustDecodeBounds only the header is read, filling
                                // outWidth and outHeight without allocating pixels.
                                options.inJustDecodeBounds = true
                                BitmapFactory.decodeFile(resource?.absolutePath, options)
                                val outWidth = options.outWidth
                                // Images too large for a plain ImageView are shown in the tiling view
                                if (outWidth < DisplayUtils.getScreenWidth(this@CollectionDetailsActivity) * DisplayUtils.density(this@CollectionDetailsActivity) && options.outHeight < DisplayUtils.getScreenHeight(
                                        this@CollectionDetailsActivity
                                    ) * 2
                                ) {
                                    // The two containers are toggled in opposite directions, so
                                    // only one image view is visible.
                                    binding.rectView.visibility = View.VISIBLE
                                    binding.scrollView.visibility = View.GONE
                                    // The downloaded file is loaded again as a bitmap; the
                                    // placeholder also stands in on error.
                                    Glide.with(this@CollectionDetailsActivity)
                                        .asBitmap()
                                        .apply(RequestOptions().placeholder(R.drawable.image_placeholder).error(R.drawable.image_placeholder))
                                        .load(resource).into(binding.avatar)
                                } else {
                                    binding.scrollView.visibility = View.VISIBLE
                                    binding.rectView.visibility = View.GONE
                                    // The orientation comes from the file's EXIF data, so rotated
                                    // photos display upright in the tiling view.
                                    binding.imageView.setImage(
                                        ImageSource.uri(resource!!.absolutePath).tiling(true), ImageViewState(
                                            0F,
                                            PointF(0F, 0F),
                                            resource.absolutePath.getExifRotation()
                                        )
                                    )
                                }
                                // preload has no target, so returning false changes nothing
                                // visible; all display was done above.
                                return false
                            }
                        }).preload()
                }

                "video" -> {
                    binding.secondCard.visibility = View.VISIBLE
                    // For videos, remark holds the thumbnail source, while content holds the video
                    // itself, which onPlayVideoClick opens.
                    Glide.with(this).load(msgBean.remark).into(binding.shareIcon)
                }
            }
        }
    }

    override fun initListener() {
        // Handlers are method references, and each one reads currentMsg itself.
        binding.headerLayout.setOnClickListener(this::onBackClick)
        binding.thumbnail.setOnClickListener(this::onMoreClick)
        binding.secondCard.setOnClickListener(this::onPlayVideoClick)
        binding.rightPanel.setOnClickListener(this::onOpenFileClick)
        binding.leftPanel.setOnClickListener(this::onPlayAudioClick)
        // The wave animation is turned on in onPrepared and off in onStart and onCompletion.
        audioPlayer.setPlaybackListener(object : SimplePlaybackListener() {
            override fun onStart() {
                binding.waveView.setAnimating(false)
            }

            override fun onCompletion() {
                binding.waveView.setAnimating(false)
            }

            override fun onPrepared() {
                binding.waveView.setAnimating(true)
            }
        })

        // Both image views open the same full-screen preview, whichever one the size check
        // revealed.
        binding.avatar.setOnClickListener(this::onPreviewPicClick)
        binding.imageView.setOnClickListener(this::onPreviewPicAltClick)
    }

    override fun initView() {
    }

    /**
     * Acts only while audio is playing. It stops playback, then picks the stream for the next
     * play: ear 1 gives the music stream and any other value the voice-call stream. Playback is
     * not restarted here.
     */
    override fun onEarStateChanged(ear: Int) {
        if (audioPlayer.isPlaying) {
            audioPlayer.stop()
            var streamType = AudioManager.STREAM_VOICE_CALL
            if (ear == 1) {
                streamType = AudioManager.STREAM_MUSIC
            }
            audioPlayer.setStreamType(streamType)
        }
    }

    /**
     * Reports true when a wired headset, A2DP or SCO audio is active. If querying the AudioManager
     * throws, the base class decides.
     */
    override fun isSpeakerForced(): Boolean {
        return try {
            val wiredHeadsetOn = audioPlayer.audioManager.isWiredHeadsetOn
            val bluetoothA2dpOn = audioPlayer.audioManager.isBluetoothA2dpOn
            val bluetoothScoOn = audioPlayer.audioManager.isBluetoothScoOn
            wiredHeadsetOn || bluetoothA2dpOn || bluetoothScoOn
        } catch (e: Exception) {
            super.isSpeakerForced()
        }
    }

    private fun onBackClick(v: View) {
        finish()
    }

    /**
     * Acts as a toggle. A second tap while playing stops playback.
     */
    private fun onPlayAudioClick(v: View) {
        if (audioPlayer.isPlaying) {
            audioPlayer.stop()
        } else {
            currentMsg?.let { msgBean ->
                if (NetUtils.isHttpUrl(msgBean.content)) {
                    // A remote voice message plays from its cache path. If no cached file exists,
                    // a download is started and this tap returns without playing.
                    if (!File(getVoiceCachePath(msgBean.content)).exists()) {
                        msgBean.downloadVoiceMessage()
                        return
                    } else {
                        audioPlayer.play(getVoiceCachePath(msgBean.content))
                        // The per-user "modelEar" preference routes playback to the earpiece
                        // stream and skips the music stream set below.
                        if (PrefsStore.getBoolean(this, "modelEar" + App.uid, false)) {
                            audioPlayer.setStreamType(AudioManager.STREAM_VOICE_CALL)
                            return
                        }
                    }
                } else {
                    // A local path that no longer exists only shows a toast.
                    if (!File(msgBean.content).exists()) {
                        showToast(getString(R.string.file_not_exist))
                        return
                    } else {
                        audioPlayer.play(msgBean.content)
                        if (PrefsStore.getBoolean(this, "modelEar" + App.uid, false)) {
                            audioPlayer.setStreamType(AudioManager.STREAM_VOICE_CALL)
                            return
                        }
                    }
                }
                // Reached only after play started with the earpiece preference off, so the stream
                // is set after playback has begun.
                audioPlayer.setStreamType(AudioManager.STREAM_MUSIC)
            }
        }
    }

    private fun onPreviewPicClick(v: View) {
        currentMsg?.let { msgBean ->
            val path = if (!msgBean.localAudioPath.isNullOrEmpty() && NetUtils.isHttpUrl(msgBean.localAudioPath)) {
                msgBean.localAudioPath
            } else {
                msgBean.content
            }
            startActivity(Intent(this, ShowPicActivity::class.java).putExtra("path", path))
            overridePendingTransition(R.anim.preview_enter, 0)
        }
    }

    private fun onPreviewPicAltClick(v: View) {
        currentMsg?.let { msgBean ->
            val path = if (!msgBean.localAudioPath.isNullOrEmpty() && NetUtils.isHttpUrl(msgBean.localAudioPath)) {
                msgBean.localAudioPath
            } else {
                msgBean.content
            }
            startActivity(Intent(this, ShowPicActivity::class.java).putExtra("path", path))
            overridePendingTransition(R.anim.preview_enter, 0)
        }
    }

    private fun onMoreClick(v: View) {
        currentMsg?.let { msgBean ->
            MediaTypeDialog(this).setType(msgBean.content_type).setOnConfirmListener { menuItem ->
                onMenuItemClick(msgBean, menuItem)
            }.show()
        }
    }

    private fun onMenuItemClick(msg: MsgBean, v: View) {
        // Choices are dispatched by view id.
        when (v.id) {
            R.id.card_second_text -> {
                val clipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // Copies the raw content; for non-text items this is a path or URL.
                clipboardManager.setPrimaryClip(ClipData.newPlainText("Label", msg.content))
                showToast(getString(R.string.copy_success))
            }

            R.id.card_third_text -> {
                startActivity(Intent(this, ForwardActivity::class.java).putExtra("data", msg as Parcelable))
            }

            R.id.card_sixth_text -> {
                // The storage permission is checked only when isLegacyAndroid is true; request
                // code 4081 asks for it and this tap ends there.
                if (isLegacyAndroid() && ContextCompat.checkSelfPermission(this, permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, arrayOf(permission.WRITE_EXTERNAL_STORAGE), 4081)
                } else {
                    // Only http URLs are saved. A local content path shows save_failed.
                    if (NetUtils.isHttpUrl(msg.content)) {
                        // Images go through savePic, and other types fall through to
                        // saveOrDownload.
                        if ((msg.content_type == "img")) {
                            if (isLegacyAndroid() && isPermissionDenied(permission.WRITE_EXTERNAL_STORAGE)) {
                                ActivityCompat.requestPermissions(
                                    this, arrayOf(permission.WRITE_EXTERNAL_STORAGE), 0
                                )
                            } else {
                                savePic(msg.content)
                            }
                            return
                        }
                        if (NetUtils.isHttpUrl(msg.content)) {
                            // The loading overlay is hidden either in the save callback, switched
                            // to the UI thread, or here when the call throws synchronously.
                            binding.transLayout.showLoading()
                            try {
                                MediaSaver.saveOrDownload(this, url = msg.content) { str ->
                                    runOnUiThread {
                                        binding.transLayout.hideLoading()
                                        showToast(str)
                                    }
                                }
                            } catch (e: Exception) {
                                binding.transLayout.hideLoading()
                                showToast(getString(R.string.save_failed))
                            }
                        } else showToast(getString(R.string.save_failed))
                    } else showToast(getString(R.string.save_failed))
                }
            }

            R.id.card_seventh_text -> {
                ConfirmDialog(this).setTexts(getString(R.string.delete_confirm), null).setOnConfirmListener {
                    // If getOrCreate returns null, the safe call skips the delete, but the event
                    // is still posted and the screen still closes. The posted MidRecord uses id 0,
                    // which onDeleteEvent here ignores.
                    DbDao.getOrCreate(applicationContext)?.deleteCollection(msg.mid)
                    EventBus.getDefault().post(MidRecord(0, msg.mid, null))
                    finish()
                }.show()
            }

            R.id.card_fourth_text -> {
                startActivity(Intent(this, EditCollectionTxtActivity::class.java).putExtra("data", msg as Parcelable))
            }

            R.id.card_fifth_text -> {
                // Passes currentMsg, which onMoreClick also handed in as msg, so it is the same
                // message.
                startActivity(Intent(this, ForwardActivity::class.java).putExtra("data", currentMsg as Parcelable?))
            }

            else -> {}
        }
    }

    private fun onPlayVideoClick(v: View) {
        currentMsg?.let { msgBean ->
            val intent = Intent(this, ShowVideoActivity::class.java).putExtra("video", msgBean.content)
            startActivity(intent)
        }
    }

    private fun onOpenFileClick(v: View) {
        currentMsg?.let { msgBean ->
            val path = if (msgBean.orientation == 0 || !NetUtils.isHttpUrl(msgBean.localAudioPath)) {
                msgBean.content
            } else {
                msgBean.localAudioPath
            }
            startActivity(Intent(this, FileBrowserActivity::class.java).putExtra("path", path))
        }
    }


    /**
     * The callback can arrive after the activity is gone, so the toast is skipped once the
     * lifecycle is DESTROYED. Otherwise it is launched on the main dispatcher because the
     * callback's thread is not assumed.
     */
    private fun savePic(path: String) {
        MediaSaver.savePicture(this, path) { content ->
            if (lifecycle.currentState != Lifecycle.State.DESTROYED) {
                lifecycleScope.launch(Dispatchers.Main) {
                    showToast(content)
                }
            }
        }
    }

    /**
     * Runs on the main thread because it touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeleteEvent(event: MidRecord) {
        // Only id 1 is handled. Its extra replaces both the displayed text and currentMsg.content,
        // so a later copy or forward uses the new text.
        when (event.id) {
            1 -> {
                binding.emojiText.text = event.extra
                currentMsg?.content = event.extra
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistered after super.onDestroy, which matches the register call in initData.
        EventBus.getDefault().unregister(this)
    }

    override fun onStop() {
        // Stops audio whenever the screen leaves view; playback does not resume when it returns.
        super.onStop()
        if (audioPlayer.isPlaying) {
            audioPlayer.stop()
        }
    }

}
