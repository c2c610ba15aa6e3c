/*
 * Drives the chat window's bottom input area: the init blocks wire the binding's views to handlers
 * that switch between the text field, a hold-to-talk voice button and two panels that share
 * frameContainer. A press on the voice button runs initRecorder and startRecording. Moves then
 * call updateCancelHint, and release calls finishRecord, while a 60-second RecordTimer can end the
 * take on its own and the file goes to playbackEvents.onBuffer. KeyboardWatcher callbacks size
 * dividerThree to the keyboard, and runDelayed waits 200 ms while the keyboard is up so it can
 * close before a panel opens. Attachment, camera, album, file and @-mention actions start
 * activities whose results go to the host activity. release() stops the recorder, the timer and
 * the coroutine scope.
 */
package com.daldeLia.telegram.module.chat

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.CountDownTimer
import android.os.SystemClock
import android.provider.Settings
import android.text.Editable
import android.text.InputType
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.Md5Util
import app.common.PrefsStore
import app.ui.binding.ChatWindowBinding
import app.keyboard.KeyboardWatcher
import app.ui.PlaybackEvents
import app.voice.VoiceRecorder
import com.daldeLia.telegram.R
import com.daldeLia.telegram.core.App
import com.daldeLia.telegram.module.other.RecordMediaActivity
import com.daldeLia.telegram.module.user.CollectionActivity
import com.daldeLia.telegram.widget.EmojiLayout
import com.daldeLia.telegram.widget.RecordWaveView
import emoji.EmojiSpan
import app.util.DisplayUtils
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@SuppressLint("ClickableViewAccessibility")
class InputPanel(
    private val binding:           ChatWindowBinding,
    val activity:                  Activity,
    private val playbackEvents:    PlaybackEvents,
    val chatId:                    String? = null
) {

	// ── Touch + record state ──────────────────────────────────────────────────────
	private var inputShown     = false
	/**
	 * True while a finger is down on the voice button; set on down and move, cleared on up or
	 * cancel.
	 */
	private var isTouching     = false

	/**
	 * Mirrors whether the finger was last seen outside the button, so updateCancelHint only
	 * rewrites the title text when that changes.
	 */
	private var cancelHint     = false
	/**
	 * isRecording gates finishRecord and updateCancelHint; the recorder is created once by
	 * initRecorder and reused for every later take.
	 */
	private var isRecording    = false;                 private var recorder: VoiceRecorder? = null
	/**
	 * Set from the emoji layout's press state; deleteRunnable keeps deleting only while it stays
	 * true.
	 */
	private var showEmoji      = false
	/**
	 * deleteThread runs deleteRunnable during a long press; timer is replaced on each
	 * startRecording and nulled when a take ends.
	 */
	private var deleteThread      : Thread? = null;     private var timer: RecordTimer? = null
	/**
	 * Volatile flag so the in-call warning toast is shown only while it is unset; targetUid is the
	 * fallback id for openCollection when chatId is null.
	 */
	@Volatile private var isCallWarningShow = false;    private var targetUid: String? = null

	/** 删除线程任务 */
	private val deleteRunnable = Runnable {
		// Runs on a plain background thread: every 200 ms it posts one backspace to the UI thread,
		// so holding for one second removes about five characters.
		try {
			// SystemClock.sleep ignores interrupts, so the loop ends when showEmoji turns false or
			// the text becomes empty, not when deleteThread is interrupted.
			while (binding.inputEdit.text.toString().isNotEmpty() && showEmoji) {
				SystemClock.sleep(200)
				binding.inputEdit.post { sendBackspace() }
			}
		} catch (e: Exception) {}
	}

	/**
	 * Supplies the wave view with the live amplitude level and falls back to 0 while no recorder
	 * exists.
	 */
	private val limitWableAmplitude = object : RecordWaveView.AmplitudeProvider {
		override fun getValue(): Int {
			return recorder?.getAmplitudeLevel() ?: 0
		}
	}

	/**
	 * Synthesizes a DEL key-down on the edit text, so deletion follows the field's own key
	 * handling at the cursor.
	 */
	private fun sendBackspace() {
		binding.inputEdit.onKeyDown(KeyEvent.KEYCODE_DEL, KeyEvent(KeyEvent.ACTION_DOWN, 0))
	}
	// ── Lifecycle ─────────────────────────────────────────────────────────────────

	fun release() {
		// Ends any take without reporting, then cancels the timer. Cancelling the scope drops any
		// pending runDelayed blocks and the delayed @-mention launch.
		recorder?.stopQuietly()
		timer?.cancel(); timer = null
		scope.cancel()
	}

	@SuppressLint("ClickableViewAccessibility")
	private fun onVoiceTouch(v: View, event: MotionEvent): Boolean {
		// While a call is active, every voice-button touch is consumed and no recording starts;
		// the toast appears only on the first such touch while isCallWarningShow is unset.
		if(VoiceCallActivity.agoraServer != null) {
			if(!isCallWarningShow) {
				isCallWarningShow = true
				showToast(activity.getString(R.string.call_in_progress))
			}
			return true
		}
		// Sent on every touch that reaches the recorder, before the action is examined.
		playbackEvents.onResume2()
		when (event.action) {
			MotionEvent.ACTION_DOWN -> {
				isTouching = true
				initRecorder()
				startRecording()
			}
			MotionEvent.ACTION_MOVE -> {
				isTouching = true
				// On each move, the hint flips between slide-to-cancel and release-to-cancel
				// depending on isTouchOutside.
				updateCancelHint(isTouchOutside(v, event))
			}
			MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
				isTouching = false
				// Finishing only when isRecording is set skips the case where startRecording
				// bailed out for missing permission; a release outside the button cancels the
				// take.
				if (isRecording) finishRecord(isTouchOutside(v, event))
			}
		}
		return true
	}

	init {
		// The preference key is per user: "enterSendMsg" plus App.uid. When it is set, the
		// keyboard shows a send action and the field is plain single-class text.
		if (PrefsStore.getBoolean(activity, "enterSendMsg" + App.uid, false)) {
			binding.inputEdit.imeOptions = EditorInfo.IME_ACTION_SEND
			binding.inputEdit.inputType = InputType.TYPE_CLASS_TEXT
		}

		// A touch-down on the message list closes the keyboard and the panels and marks input
		// disabled. Returning false leaves scrolling and item clicks to the list.
		binding.messageList.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
			override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
				if (e.action == MotionEvent.ACTION_DOWN) {
					if (inputShown) hideKeyboard()
					hidePanels()
					setInputEnabled(false)
				}
				return false
			}
			override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}
			override fun onRequestDisallowInterceptTouchEvent(disallow: Boolean) {}
		})
		// Listeners are bound as function references. Each handler receives the touched or clicked
		// view.
		binding.inputEdit.setOnTouchListener(::onInputTouch)
		binding.labelThree.setOnTouchListener(::onVoiceTouch)
		binding.attachImage.setOnClickListener(::onVoiceToggleClick)
		binding.moreImage.setOnClickListener(::onEmojiButtonClick)
		binding.cameraImage.setOnClickListener(::onPanelButtonClick)

		binding.videoItem.setOnClickListener(::onAttachClick)
		binding.photoItem.setOnClickListener(::onCameraClick)
		binding.locationItem.setOnClickListener(::onAlbumClick)
		binding.fileItem.setOnClickListener(::onFileClick)

		// Handles the keyboard send action when enterSendMsg has switched the IME action.
		binding.inputEdit.setOnEditorActionListener(::onEditorAction)

		binding.inputEdit.addTextChangedListener(object : TextWatcher {
			override fun beforeTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
			override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
				// lineCount starts at 1. When the field grows to between 2 and 5 lines the list
				// jumps to position 0, so the newest content stays in view as the field expands.
				if(binding.inputEdit.lineCount != lineCount) {
					lineCount = binding.inputEdit.lineCount
					if(lineCount != 1 && lineCount < 6) {
						binding.messageList.scrollToPosition(0)
					}
				}
				if (chatId != null) {
					try {
						// Only an inserted text of exactly "@" matches. A paste containing other
						// characters does not. An out-of-range substring throws and is swallowed.
						val atStr = s.toString().substring(start, start + count)
						if ("@" == atStr) {
							hideKeyboard(false)
							// Waits 200 ms after closing the keyboard and then starts
							// GroupAtActivity for request code 7, passing the group id as "gid".
							scope.launch(Dispatchers.IO) {
								delay(200)
								activity.startActivityForResult(
									Intent(activity, GroupAtActivity::class.java).putExtra("gid", chatId),
									7
								)
							}
						}
					} catch (_: Exception) {}
				}
			}
			override fun afterTextChanged(s: Editable?) {
				// labelFive shows only while the field holds text.
				binding.labelFive.visibility = if (s!!.isNotEmpty()) View.VISIBLE else View.GONE
			}
		})

		binding.emojiLayout.setOnEmojiListener(object : EmojiLayout.OnEmojiListener {
			override fun onEmojiSelected(text: String, path: String) {
				try {
					val str = text
					val builder = SpannableString(str)
					// The emoji image is read from the app's assets at path and sized to 20 dp
					// square. The span covers the whole inserted text, so it displays as one
					// picture.
					val drawable: Drawable = activity.assets.open(path).use { BitmapDrawable(activity.resources, it) }
					drawable.setBounds(0, 0, DisplayUtils.dpToPx(activity,20f).toInt() + 0, DisplayUtils.dpToPx(activity,20f).toInt())
					val dbv = EmojiSpan(drawable)
					builder.setSpan(dbv, 0, str.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
					val editable = binding.inputEdit.editableText
					val start = binding.inputEdit.selectionStart
					val end = binding.inputEdit.selectionEnd
					// A cursor at 0, or one past the text length, appends the emoji at the end.
					// Otherwise it is inserted at the cursor or replaces the selected range.
					if (start > 0 && start <= editable.length) {
						if (start == end) editable.insert(start, builder)
						else editable.replace(start, end, builder)
					} else {
						editable.append(builder)
					}
				} catch (_: Exception) {}
			}
			override fun onPressChanged(pressed: Boolean) {
				showEmoji = pressed
				// A long press starts a fresh delete thread unless the cursor sits at position 0.
				// Releasing, or pressing at position 0, interrupts and drops the current thread.
				deleteThread = if (!DisplayUtils.isCursorAt(binding.inputEdit, 0) && pressed) {
					Thread(deleteRunnable).also { it.start() }
				} else { deleteThread?.interrupt(); null }
			}
		})
	}

    /**
     * Property initializers and init blocks run in source order, so these fields are set only
     * after the first init block. That block's callbacks touch scope and lineCount only when
     * events arrive later.
     */
    private val scope: CoroutineScope by lazy { CoroutineScope(Dispatchers.Default) }
    private var inputEnabled = true
    private val keyboardWatcher =
        KeyboardWatcher(activity.window.decorView, false)

    private var lineCount = 1
    /**
     * Must follow the keyboardWatcher initializer, since setupKeyboardWatcher uses that field.
     */
    init {
        setupKeyboardWatcher()
       initClickListeners()
    }

    private fun setupKeyboardWatcher() {
        keyboardWatcher.addListener(object : KeyboardWatcher.KeyboardListener {
            override fun onKeyboardShown(softKeyboardHeight: Int, visible: Boolean) {
                val navBarHeight = DisplayUtils.getNavBarHeight(activity)
                val statusBarHeight = DisplayUtils.getStatusBarHeight(activity)

                // When Md5Util.isMiui() holds and the global force_fsg_nav_bar setting is nonzero,
                // no navigation-bar height is subtracted.
                var sds = if (Md5Util.isMiui()) {
                    val navMode = Settings.Global.getInt(
                        activity.contentResolver,
                        "force_fsg_nav_bar", 0
                    )
                    if (navMode != 0) 0 else navBarHeight
                } else navBarHeight

                // A floating, translucent or immersive navigation bar also counts as zero height,
                // but only when the watcher reports visible.
                if ((Md5Util.isNavBarFloating()
							||Md5Util.isNavBarTranslucent()|| Md5Util.isNavBarImmersive())&&visible) sds = 0

                // Example: a reported height of 900 px with a 120 px nav bar and a 60 px status
                // bar gives 720 px. With the nav bar zeroed it gives 840 px.
                val keyboardHeight = softKeyboardHeight - sds - statusBarHeight

                if (binding.dividerThree.visibility != View.VISIBLE) {
                    binding.dividerThree.visibility = View.VISIBLE
                }
                // dividerThree acts as a spacer of the computed height, pushing the input row
                // above the keyboard.
                val lp = binding.dividerThree.layoutParams
                lp.height = keyboardHeight
                binding.dividerThree.layoutParams = lp

                // 滚动到底部
                binding.centerTextOne.visibility = View.GONE
                binding.messageList.scrollToPosition(0)
            }
            override fun onKeyboardHidden() {
                binding.dividerThree.visibility = View.GONE
            }
        })
    }

    private fun onAttachClick(view: View) {
        openCollection()
    }

    private fun onCameraClick(view: View) {
		// Camera capture is blocked while a call is active, like voice recording.
		if(VoiceCallActivity.agoraServer != null) {
			showToast(activity.getString(R.string.call_in_progress))
			return
		}
        checkCameraPermission()
    }

    private fun onAlbumClick(view: View) {
        // Opens the album with request code 0; the pick is delivered to the host activity.
        activity.startActivityForResult(Intent(activity, AlbumActivity::class.java), 0)
    }
    private fun onJumpBottomClick(view: View) {
        binding.centerTextOne.visibility = View.GONE
        binding.messageList.scrollToPosition(0)
    }

    private fun onScrollTopClick(view: View) {
        try {
            // Example: with 100 items and scrollTopCount 5, it scrolls to 100 - (20 - 5) - 1 = 84.
            // A count of 20 or more, or a count of at least the item total, goes to the last
            // index, 99.
            var pos = binding.messageList.adapter?.itemCount ?: 0
            if (pos > 0) {
                if (binding.centerTextTwo.scrollTopCount < 20)
                    if (pos > binding.centerTextTwo.scrollTopCount) {
                        binding.messageList.scrollToPosition(pos - (20 - binding.centerTextTwo.scrollTopCount) - 1)
                    } else
                        binding.messageList.scrollToPosition(pos - 1)
                else
                    binding.messageList.scrollToPosition(pos - 1)
            }
        } catch (e: Exception) {
        }
        // The button hides after one use, even if the scroll threw.
        binding.centerTextTwo.visibility = View.GONE
    }

    private fun onEmojiButtonClick(view: View) {
        // The two panel buttons and the voice toggle share frameContainer, so the other two
        // selections are cleared first.
        binding.attachImage.isSelected = false
        binding.cameraImage.isSelected = false
        binding.centerTextOne.visibility = View.GONE
        // A selected button means its panel is open, so a second click closes frameContainer. The
        // selection flips at the end in either case.
        if (view.isSelected) {
            if (binding.frameContainer.visibility != View.GONE)
                binding.frameContainer.visibility = View.GONE
        } else {
            if (binding.frameContainer.visibility != View.VISIBLE) {
                // When the keyboard is up, the panel appears 200 ms later so the keyboard can
                // close first. Otherwise the panel shows at once.
                runDelayed(inputShown) {
                    binding.frameContainer.visibility = View.VISIBLE
                    binding.emojiLayout.visibility = View.GONE
                    binding.loadingPanel.visibility = View.VISIBLE
                    runDelayed(false) {
                        binding.messageList.scrollToPosition(0)
                    }
                }
                hideKeyboard()
                showTextInput()
            } else {
                binding.emojiLayout.visibility = View.GONE
                binding.loadingPanel.visibility = View.VISIBLE
            }
        }
        view.isSelected = view.isSelected.not()
    }

    private fun onVoiceToggleClick(view: View) {
        // view is attachImage itself, so this flips its own selected state.
        binding.attachImage.isSelected = view.isSelected.not()
        // Switching to the voice button hides the text field, the panels and the keyboard.
        // Switching back only restores the field and does not reopen the keyboard.
        if (binding.labelThree.visibility != View.VISIBLE) {
            binding.labelThree.visibility = View.VISIBLE
            binding.inputEdit.visibility = View.GONE
            hidePanels()
            hideKeyboard()
        } else {
            binding.labelThree.visibility = View.GONE
            binding.inputEdit.visibility = View.VISIBLE
        }
    }


    private fun onPanelButtonClick(view: View) {
        binding.moreImage.isSelected = false
        binding.attachImage.isSelected = false
        binding.centerTextOne.visibility = View.GONE
        if (view.isSelected) {
            if (binding.frameContainer.visibility != View.GONE)
                binding.frameContainer.visibility = View.GONE
        } else {
            if (binding.frameContainer.visibility != View.VISIBLE) {
                runDelayed(inputShown) {
                    binding.frameContainer.visibility = View.VISIBLE
                    binding.emojiLayout.visibility = View.VISIBLE
                    binding.loadingPanel.visibility = View.GONE
                    runDelayed(false) { binding.messageList.scrollToPosition(0) }
                }
                // Closes the keyboard but keeps focus on the field, unlike the emoji button, which
                // also clears focus.
                hideKeyboard(false)
                showTextInput()
            } else {
                binding.messageList.scrollToPosition(0)
                binding.emojiLayout.visibility = View.VISIBLE
                binding.loadingPanel.visibility = View.GONE
            }
        }
        view.isSelected = view.isSelected.not()
    }

    private fun onInputTouch(view: View, event: MotionEvent): Boolean {
        // Returning false lets the edit text still handle the touch for cursor placement and
        // focus.
        if (event.action == MotionEvent.ACTION_DOWN) onInputFocus()
        return false
    }

    private fun onFileClick(view: View) {
        val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
            // Any type is allowed, narrowed by EXTRA_MIME_TYPES to application and text types. The
            // pick returns with request code 5.
            type = "*/*"
            putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("application/*", "text/*"))
			addCategory(Intent.CATEGORY_OPENABLE)
        }
        activity.startActivityForResult(intent, 5)
    }


    private fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        val isSend = actionId == EditorInfo.IME_ACTION_SEND
        // Only a send action with non-blank text is consumed after calling onPause2. Anything else
        // returns false and falls through to default handling.
        if ( isSend && !TextUtils.isEmpty(binding.inputEdit.text.toString().trim())) {
            playbackEvents.onPause2()
            return true
        }
        return false
    }

    // ── Recorder helpers ──────────────────────────────────────────────────────────

    private fun initRecorder() {
        if (recorder == null) {
            // The amplitude provider is attached once, together with the recorder it reads from.
            recorder = VoiceRecorder()
            binding.recordWave.setAmpListener(limitWableAmplitude)
        }
    }

    private fun startRecording() {
        // Without the microphone permission, the UI is reset and isRecording stays false, so the
        // later release finishes nothing.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            resetRecordingUi()
			showToast(activity.getString(R.string.record_no_permission))
            return
        }
        // Keeps the screen on for the whole take; finishRecord clears the flag.
        activity.window.setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        cancelHint    = false
        // Counts 60 s in 1 s steps; on completion, RecordTimer finishes and sends the take as if
        // released inside the button.
        timer         = RecordTimer(60_000, 1_000)
        recorder?.startRecording(activity)
        binding.frameBottom.visibility = View.VISIBLE
        isRecording   = true
        timer?.start()
        showRecordingUi()
    }

    private fun updateCancelHint(touchOutside: Boolean) {
        // Nothing changes when not recording or when the side of the button is unchanged.
        if (!isRecording || cancelHint == touchOutside) return
        cancelHint = touchOutside
        updateCancelText(touchOutside)
    }

    private fun updateCancelText(touchOutside: Boolean) {
        binding.titleText.text = activity.getString(if (touchOutside) R.string.record_release_cancel else R.string.record_slide_cancel)
    }

    private fun finishRecord(cancelled: Boolean) {
        binding.titleText.text = activity.getString(R.string.record_slide_cancel)
        timer?.cancel(); timer = null; isRecording = false
        // setFlags with value 0 and the keep-screen-on mask clears just that flag.
        activity.window.setFlags(0, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        try {
            if (cancelled) {
                recorder?.cancelRecording()
            } else {
                val duration = recorder?.stopRecording() ?: 0
                // A duration of exactly 401 is treated as failure: the UI resets, a toast shows
                // and the method returns early.
                if (duration == 401) { resetRecordingUi(); showToast(activity.getString(R.string.record_failed)); return }
                // A duration under 1 counts as too short and the file is deleted. Otherwise the
                // duration is capped at 60 before going to onBuffer, so 75 is reported as 60.
                if (duration < 1) {
					showToast(activity.getString(R.string.record_too_short))
					recorder?.getFilePath()?.let {File(it).delete()}
                } else {
                    playbackEvents.onBuffer(recorder?.getFilePath(), if (duration > 60) 60 else duration)
                }
            }
        } catch (_: Exception) {}
        // Also runs after a cancel or a swallowed exception, so the recording overlay never stays
        // on screen.
        resetRecordingUi()
    }

    private fun resetRecordingUi() {
        binding.frameBottom.visibility    = View.GONE
        binding.recordTimer.stop()
        // Resetting the chronometer base to now makes it show zero for the next take.
        binding.recordTimer.setBase(SystemClock.elapsedRealtime())
        binding.labelThree.text = activity.getString(R.string.record_hold_talk)
        binding.labelThree.setBackgroundResource(R.drawable.bg_record_button)
        binding.labelThree.setTextColor(ContextCompat.getColor(activity, R.color.record_text_normal))
    }

    private fun showRecordingUi() {
        binding.frameBottom.visibility    = View.VISIBLE
        binding.recordTimer.setBase(SystemClock.elapsedRealtime())
        binding.recordTimer.start()
        binding.labelThree.text = activity.getString(R.string.record_release_send)
        binding.labelThree.setBackgroundResource(R.drawable.bg_record_button)
        binding.labelThree.setTextColor(ContextCompat.getColor(activity, R.color.record_text_active))
    }

	private fun isTouchOutside(view: View, event: MotionEvent): Boolean {
		val loc = IntArray(2)
		view.getLocationOnScreen(loc)
		// Outside means left or right of the button, or more than 40 px above its top edge. A
		// finger below the button still counts as inside.
		return event.rawX < loc[0] || event.rawX > loc[0] + view.width || event.rawY < loc[1] - 40
	}

	inner class RecordTimer(millisInFuture: Long, countDownInterval: Long) :
		CountDownTimer(millisInFuture, countDownInterval) {
		/**
		 * Reached only when the full 60 s elapse, because finishRecord cancels the timer first
		 * otherwise.
		 */
		override fun onFinish() { finishRecord(false) }
		override fun onTick(millisUntilFinished: Long) {}
	}

    // ── Permission & dispatch ─────────────────────────────────────────────────────

    private fun checkCameraPermission() {
        // The permission is requested with code 2 when missing; RecordMediaActivity starts here
        // only when the permission is already granted.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
            ActivityCompat.requestPermissions(
                activity,
                arrayOf(Manifest.permission.CAMERA),
                2
            )
        else openRecordMedia()
    }

    private fun openCollection() {
        // Without chatId the target is a friend, identified by targetUid, which may still be null
        // if setTargetUid was never called. The result returns with request code 3.
        val type = if (chatId == null) "friend" else "group"
        val to = chatId ?: targetUid
        activity.startActivityForResult(
            Intent(activity, CollectionActivity::class.java)
                .putExtra("isSend", true)
                .putExtra("type", type)
				.putExtra("id", to)
				,
            3
        )
    }

    private fun openRecordMedia() {
        activity.startActivityForResult(
            Intent(activity, RecordMediaActivity::class.java),
            1
        )
    }

    // ── Input state ───────────────────────────────────────────────────────────────

	fun isInputEnabled(): Boolean {
		// Cleared whenever the message list receives a touch-down; set only through
		// setInputEnabled.
		return inputEnabled
	}

	fun setInputEnabled(enabled: Boolean) {
		inputEnabled = enabled
	}

	fun setTargetUid(uid: String) {
		targetUid = uid
	}



	private fun onInputFocus() {
        // Focusing the field hides the voice button and the panels and then raises the keyboard.
        showTextInput()
        hidePanels()
        showInput()
    }

    private fun showTextInput() {
        binding.labelThree.visibility = View.GONE
        binding.attachImage.isSelected = false
        if (binding.inputEdit.visibility != View.VISIBLE)
            binding.inputEdit.visibility = View.VISIBLE
    }

    private fun hidePanels() {
        binding.frameContainer.visibility = View.GONE
        binding.moreImage.isSelected = false
        binding.cameraImage.isSelected = false
    }

    private fun initClickListeners() {
        binding.centerTextOne.setOnClickListener(::onJumpBottomClick)
        binding.centerTextTwo.setOnClickListener(::onScrollTopClick)
        binding.messageList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                try {
                    // A first visible position of 0 or 1 hides the jump button. A layout manager
                    // other than LinearLayoutManager throws and is ignored.
                    if ((binding.messageList.layoutManager as LinearLayoutManager)
                            .findFirstVisibleItemPosition() <= 1
                    ) binding.centerTextOne.visibility = View.GONE
                } catch (_: Exception) {}
                try {
                    val lm = binding.messageList.layoutManager as LinearLayoutManager
                    // Example: with scrollTopCount 30, the top button hides once the last fully
                    // visible position exceeds 28.
                    if (lm.findLastCompletelyVisibleItemPosition() + 2 >
                        binding.centerTextTwo.scrollTopCount
                    ) binding.centerTextTwo.visibility = View.GONE
                } catch (_: Exception) {}
            }
        })
    }

	private fun showInput() {
		// inputShown is what runDelayed callers check to decide whether to wait for the keyboard
		// to close.
		inputShown = true
		binding.inputEdit.requestFocus()
		val imm = activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
		imm.showSoftInput(binding.inputEdit, 0)
		// The scroll waits 200 ms, giving the keyboard time to open and resize the layout.
		runDelayed(true) { binding.messageList.scrollToPosition(0) }
	}

	private fun hideKeyboard(clearFocus: Boolean = true) {
		inputShown = false
		val imm = activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
		imm.hideSoftInputFromWindow(binding.inputEdit.windowToken, 0)
		if (clearFocus) binding.inputEdit.clearFocus()
	}

	@SuppressLint("InflateParams")
	private fun showToast(text: String?) {
		try {
			// Null or empty text shows nothing. The toast uses the application context and a
			// custom layout.
			if (TextUtils.isEmpty(text)) return
			val toast = Toast(activity.applicationContext)
			val view  = LayoutInflater.from(activity.applicationContext)
				.inflate(R.layout.layout_toast, null)
			view.findViewById<TextView>(R.id.toast_text).text = text
			toast.view = view; toast.show()
		} catch (_: Exception) {}
	}

    // Runs the block after 200 ms on the main thread when condition is set, otherwise right away
    private inline fun runDelayed(condition: Boolean, crossinline block: () -> Unit) {
        if (condition) {
            // The 200 ms wait runs off the main thread, and the block is posted back to Main. Once
            // release() cancels the scope, pending blocks never run.
            scope.launch(Dispatchers.IO) {
                delay(200)
                launch(Dispatchers.Main) { block() }
            }
        } else block()
    }
}
