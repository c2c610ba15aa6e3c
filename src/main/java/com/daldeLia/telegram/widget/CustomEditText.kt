/*
 * An EditText that tracks @-mention strings mapped to user ids and turns known emoji codes into
 * image spans. Each constructor registers the same watcher, which drops mappings whose text no
 * longer appears after an edit, so getAtList reports only mentions still present. Pasting and
 * setText both scan the text with EmojiTextView.emojiPattern, load matching assets from EmojiCache
 * into EmojiSpans and insert the result. Clearing the text also clears the mappings. A per-user
 * preference, checked in onCreateInputConnection, decides whether Enter triggers the editor
 * action.
 */
package com.daldeLia.telegram.widget

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.text.ClipboardManager
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import com.daldeLia.telegram.core.App
import emoji.EmojiCache
import emoji.EmojiSpan
import app.util.DisplayUtils
import java.util.IdentityHashMap
import java.util.Stack
import app.common.PrefsStore

class CustomEditText : AppCompatEditText {
    /**
     * IdentityHashMap compares keys by reference. Equal mention strings from different String
     * objects are kept as separate entries, while passing the same instance again overwrites its
     * id.
     */
    private val map by lazy {
        IdentityHashMap<String, String>()
    }

    constructor(context: Context) : super(context) {
        this.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {

            }

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Missing keys are collected first and removed after the loop, because removing during
            // iteration over entries would throw ConcurrentModificationException. Presence is a
            // substring test, so "@Tom" survives while the text still holds "@Tommy". A null
            // editable throws on !!, and the catch leaves the map unchanged.
            override fun afterTextChanged(editable: Editable?) {
                //被删除的@
                var stack: Stack<String>? = null
                try {
                    //集合中有效的@文字判断是否存在editText的text中
                    for (e in map.entries) {
                        if (!editable!!.toString().contains(e.key)) {
                            if (stack == null) {
                                stack = Stack()
                            }
                            stack.add(e.key)
                        }
                    }
                    if (stack != null) {
                        for (key in stack) {
                            map.remove(key)
                        }
                        stack.clear()
                    }
                } catch (e: Exception) {
                }
            }
        })
    }

    /**
     * Installs the same pruning watcher as the one-argument constructor, so each constructor adds
     * exactly one.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        this.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {

            }

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(editable: Editable?) {
                //被删除的@
                var stack: Stack<String>? = null
                try {
                    //集合中有效的@文字判断是否存在editText的text中
                    for (e in map.entries) {
                        if (!editable!!.toString().contains(e.key)) {
                            if (stack == null) {
                                stack = Stack()
                            }
                            stack.add(e.key)
                        }
                    }
                    if (stack != null) {
                        for (key in stack) {
                            map.remove(key)
                        }
                        stack.clear()
                    }
                } catch (e: Exception) {
                }
            }
        })
    }

    /**
     * Installs the same watcher again, so mappings are pruned whichever constructor inflation
     * uses.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        this.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {

            }

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(editable: Editable?) {
                //被删除的@
                var stack: Stack<String>? = null
                try {
                    //集合中有效的@文字判断是否存在editText的text中
                    for (e in map.entries) {
                        if (!editable!!.toString().contains(e.key)) {
                            if (stack == null) {
                                stack = Stack()
                            }
                            stack.add(e.key)
                        }
                    }
                    if (stack != null) {
                        for (key in stack) {
                            map.remove(key)
                        }
                        stack.clear()
                    }
                } catch (e: Exception) {
                }
            }
        })
    }

    /**
     * The key is matched later as a substring of the text, so it should be the exact mention text
     * that was inserted.
     */
    fun addMapping(key: String, uid: String) {
        try {
            map[key] = uid
        } catch (e: Exception) {
        }
    }


    /**
     * Joins the ids in IdentityHashMap's iteration order, which is not fixed. For example, ids 12
     * and 34 give "[12,34]". Returns null, not "[]", when no mention remains.
     */
    fun getAtList(): String? {
        var atList: String? = null
        if (map.size > 0) {
            atList = "[" + ArrayList(map.values).joinToString(",") + "]"
        }
        return atList
    }

    override fun onCreateInputConnection(editorInfo: EditorInfo): InputConnection? {
        val inputConnection = super.onCreateInputConnection(editorInfo)
        try {
            // The preference key adds App.uid, so the setting is per user. Any failure keeps the
            // default IME options.
            if (PrefsStore.getBoolean(context, "enterSendMsg"+App.uid, false)) {
                // Clearing IME_FLAG_NO_ENTER_ACTION lets Enter run the editor action in a
                // multi-line field instead of inserting a newline.
                editorInfo.imeOptions = editorInfo.imeOptions and EditorInfo.IME_FLAG_NO_ENTER_ACTION.inv()
            }
        } catch (e: Exception) {
        }
        return inputConnection
    }

    override fun onTextContextMenuItem(id: Int): Boolean {
        if (id == android.R.id.paste) {
            val clipboard = context
                .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // An empty clipboard still consumes the paste, but inserts nothing.
            val text = clipboard.text ?: return true
            val textContent = SpannableString(text)
            val emojiPattern = EmojiTextView.emojiPattern
            val matcher = emojiPattern.matcher(textContent)
            while (matcher.find()) {
                val group = matcher.group()
                // Codes without a cached asset stay as plain text.
                if (EmojiCache.emojiAssets.containsKey(group)) {
                    val start = matcher.start()
                    val end = matcher.end()

                    val resources = context.resources
                    val `is` = context.assets.open(EmojiCache.emojiAssets[group]!!)
                    val drawable = `is`.use { BitmapDrawable(resources, it) }
                    // A 20 dp square shifted 4 px right. If dpToPx gives 40 px, the bounds are (4,
                    // 0, 44, 40).
                    drawable.setBounds(4, 0, DisplayUtils.dpToPx(context, 20f).toInt() + 4, DisplayUtils.dpToPx(context, 20f).toInt())

                    textContent.setSpan(EmojiSpan(drawable), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }

            val selectionStart = this.selectionStart
            val selectionEnd = this.selectionEnd
            // With no cursor (a negative start), the text is appended at the end. A collapsed
            // selection inserts at the cursor, and a range is replaced by the pasted text.
            if (selectionStart >= 0 && selectionStart <= this.editableText.length) {
                if (selectionStart == selectionEnd) {
                    this.editableText.insert(selectionStart, textContent)
                } else {
                    this.editableText.replace(selectionStart, selectionEnd, textContent)
                }
            } else {
                this.editableText.append(textContent)
            }
            return true
        }
        return super.onTextContextMenuItem(id)
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        // Empty text removes all mentions. Non-empty text keeps existing mappings, and the watcher
        // then prunes those whose text is gone.
        if (TextUtils.isEmpty(text)) {
            try {
                // TextView's constructor can call setText before this class's lazy delegate
                // exists, and reading map would then throw. The catch lets that early call go
                // through.
                map.clear()
            } catch (e: Exception) {
            }

            super.setText(text, type)
        } else {
            // Spans go on a copy, so the caller's CharSequence is not changed.
            val textContent = SpannableString(text)
            val emojiPattern = EmojiTextView.emojiPattern
            val matcher = emojiPattern.matcher(textContent)
            while (matcher.find()) {
                val group = matcher.group()
                if (EmojiCache.emojiAssets.containsKey(group)) {
                    val start = matcher.start()
                    val end = matcher.end()

                    val resources = context.resources
                    val `is` = context.assets.open(EmojiCache.emojiAssets[group]!!)
                    val drawable = `is`.use { BitmapDrawable(resources, it) }
                    drawable.setBounds(4, 0, DisplayUtils.dpToPx(context, 20f).toInt() + 4, DisplayUtils.dpToPx(context, 20f).toInt())

                    textContent.setSpan(EmojiSpan(drawable), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
            super.setText(textContent, type)
        }
    }
}
