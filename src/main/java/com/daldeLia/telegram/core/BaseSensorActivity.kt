/*
 * Base activity that tracks, through the proximity sensor, whether the phone is held to the ear.
 * The listener is registered in onResume and removed in onPause. Each reading sets earState: 1
 * when a subclass forces the speaker, 2 when the per-user ear-mode preference is on or something
 * is near, and 0 when nothing is near. Subclasses override onEarStateChanged to react when the
 * state changes.
 */
package com.daldeLia.telegram.core

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Bundle
import app.common.PrefsStore

abstract class BaseSensorActivity : BaseAct(), SensorEventListener {
    private var earState = 0
    /**
     * Set by initSensor in onCreate, so onPause and onResume need onCreate to have run first.
     */
    private lateinit var sensorManager: SensorManager
    /**
     * Null on devices without a proximity sensor; then no listener is registered and earState
     * stays 0.
     */
    private var proximitySensor: Sensor? = null
    /**
     * Set in onPause so that a reading delivered after the listener is removed is ignored.
     */
    private var paused = false

    fun initSensor() {
        sensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager
        proximitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY)
    }

    open fun isSpeakerForced(): Boolean {
        return false
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {

    }

    open fun onEarStateChanged(state: Int) {

    }

    fun getEarState(): Int {
        return earState
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initSensor()
    }

    override fun onPause() {
        sensorManager.unregisterListener(this)
        super.onPause()
        paused = true
    }

    override fun onResume() {
        paused = false
        try {
            if (proximitySensor != null) {
                sensorManager.registerListener(this, proximitySensor, SensorManager.SENSOR_DELAY_NORMAL)
            }
        } catch (e: Exception) {
        }
        super.onResume()
    }

    override fun onSensorChanged(event: SensorEvent?) {
        try {
            // The forced paths set earState without calling onEarStateChanged.
            if (isSpeakerForced()) {
                earState = 1
                return
            } else {
                if (PrefsStore.getBoolean(this, "modelEar" + App.uid, false)) {
                    earState = 2
                    return
                }

                if (!paused && proximitySensor != null) {
                    // A reading at the maximum range means nothing is near the sensor
                    val value = event?.values!![0]
                    // With maximumRange 5.0, a value of 5.0 counts as far and 0.0 as near. A move
                    // to far reports 1 to onEarStateChanged, a move to near reports 2, and a
                    // repeat of the current state reports nothing.
                    when {
                        value >= proximitySensor!!.maximumRange -> {
                            if (earState != 0) {
                                earState = 0
                                onEarStateChanged(1)
                            }
                        }
                        earState != 2 -> {
                            earState = 2
                            onEarStateChanged(2)
                        }
                    }
                }
            }
        } catch (ex: Exception) {
        }
        // Also cleared in onResume, so the first reading after resume is evaluated.
        paused = false
    }
}
