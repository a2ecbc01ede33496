package com.jd.ad.sdk.bl.dynamicrender;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Listens to the accelerometer from construction until stopListening, and calls onShake when the
 * acceleration beyond gravity passes the sensitivity (m/s²).
 */
public abstract class ShakeDetector implements SensorEventListener {
    private final SensorManager sensorManager;
    private final int sensitivity;

    public ShakeDetector(Context context, int sensitivity) {
        this.sensitivity = sensitivity;
        // With no context, or no accelerometer, nothing registers and onShake never fires.
        // stopListening stays harmless.
        sensorManager = context != null ? (SensorManager) context.getSystemService(Context.SENSOR_SERVICE) : null;
        Sensor sensor = sensorManager != null ? sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) : null;
        if (sensor != null) {
            // Listening starts in the constructor, before any subclass constructor body runs.
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    public abstract void onShake();

    public void stopListening() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        // At rest the magnitude is about gravity, so force is near 0. A reading of (0, 0, 20)
        // gives about 10.2, which passes a sensitivity of 10.
        double force = Math.sqrt(x * x + y * y + z * z) - SensorManager.GRAVITY_EARTH;
        if (force > sensitivity) {
            // Unregistered before onShake, so a detector fires onShake at most once.
            stopListening();
            onShake();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
