/*
 * Closes the voice call screen when its circular-reveal animation ends. On the UI thread it hides
 * the animated view, opens the floating call window with the activity's avatar URL, start time and
 * chat type, and then finishes the activity.
 */
package com.daldeLia.telegram.module.chat

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

import app.voice.helper.showFloatCallWindow

class RevealEndListener(
    private val activity: VoiceCallActivity,
    private val view: View
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        activity.runOnUiThread {
            finishAfterReveal(view,activity)
        }
    }

    companion object {
        fun finishAfterReveal(view: View, activity: VoiceCallActivity) {
            view.visibility = View.GONE
            activity.showFloatCallWindow(activity.avatarUrl,
                activity.startTime,
                activity.type
            )
            activity.finish()
        }
    }
}
