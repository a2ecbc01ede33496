/*
 * Detects a shake from accelerometer readings, vibrates once and notifies an OnShakeListener. The
 * sensor manager, accelerometer and vibrator are looked up once at construction. Any failure
 * leaves them null, and the later safe calls then do nothing. register and unregister are guarded
 * by mHasRegistered, and a detected shake unregisters the listener, so register must be called
 * again to catch the next shake; destroy unregisters and drops every reference.
 */
package com.bellerio.utils

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.VibrationEffect
import android.os.Vibrator
import app.init.AppContextHolder
import com.bellerio.notification.NotificationHelper
import kotlin.math.abs

class SensorManagerHelper : SensorEventListener {

    private var mSensorManager: SensorManager? = null
    private var mAccelerometerSensor: Sensor? = null
    private var mVibrator: Vibrator? = null
    private var mOnShakeListener: OnShakeListener? = null

    private var mHasRegistered = false
    private var mIsShaking = false

    init {
        try {
            mSensorManager =
                AppContextHolder.getContext().getSystemService(Context.SENSOR_SERVICE) as? SensorManager
            mAccelerometerSensor = mSensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
            mVibrator = AppContextHolder.getContext()
                .getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
        } catch (e: Throwable) {
        }
    }

    fun destroy() {
        unregister()
        mSensorManager = null
        mAccelerometerSensor = null
        mVibrator = null
        mOnShakeListener = null
    }

    /**
     * Repeated calls return early, so the listener is never registered twice.
     */
    fun register() {
        if (mHasRegistered) {
            return
        }
        try {
            mSensorManager?.registerListener(
                this,
                mAccelerometerSensor,
                SensorManager.SENSOR_DELAY_NORMAL
            )
            mHasRegistered = true
        } catch (e: Throwable) {
        }
    }

    fun setOnShakeListener(listener: OnShakeListener?) {
        this.mOnShakeListener = listener
    }

    fun unregister() {
        if (!mHasRegistered) {
            return
        }
        try {
            mSensorManager?.unregisterListener(this)
            mHasRegistered = false
        } catch (e: Throwable) {
        }
    }

    override fun onSensorChanged(event: SensorEvent?) {
        if (event == null || event.sensor?.type != Sensor.TYPE_ACCELEROMETER) {
            return
        }

        val x = event.values[0]
        val y = event.values[1]
        val z = event.values[2]

        // x and y must exceed 17 in magnitude, while gravity is subtracted from z first, so z
        // needs a magnitude above 26.81. For example, z = 25 gives 15.19 and is ignored, while x =
        // -18 triggers a shake.
        if (!mIsShaking) {
            val threshold = SHAKE_THRESHOLD
            if (abs(x) > threshold || abs(y) > threshold || abs(z) - GRAVITY > threshold) {
                mIsShaking = true
                // Unregistering before vibrating and calling back stops further events from
                // counting as a second shake.
                unregister()
                // The pattern waits 200 ms, vibrates 300 ms, pauses 200 ms and vibrates 300 ms; -1
                // means it does not repeat.
                if (NotificationHelper.IS_OREO_OR_ABOVE) {
                    mVibrator?.vibrate(
                        VibrationEffect.createWaveform(
                            VIBRATE_PATTERN,
                            -1
                        )
                    )
                } else {
                    mVibrator?.vibrate(VIBRATE_PATTERN, -1)
                }
                mOnShakeListener?.onShake()
                // The flag is cleared right after the callback, so it blocks re-entry only while
                // this handler runs.
                mIsShaking = false
            }
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }

    interface OnShakeListener {
        fun onShake()
    }

    companion object {
        private const val SHAKE_THRESHOLD = 17
        private const val GRAVITY = 9.81
        private val VIBRATE_PATTERN = longArrayOf(200, 300, 200, 300)
    }
}
