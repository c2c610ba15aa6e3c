/*
 * Subclass of TickHandler fixed at 500; VoiceCallActivity posts its call-timeout task on it.
 */
package com.daldeLia.telegram.module.chat

import android.annotation.SuppressLint

import app.common.TickHandler

@SuppressLint("HandlerLeak")
class CallDelayHandler() : TickHandler(500)
