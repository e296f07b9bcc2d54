/*
 * Forwards accelerometer readings to native code while the listener is registered with the system
 * sensor manager. The constructor looks up the default accelerometer once. enable registers at the
 * current sampling period, setInterval changes that period and re-registers a listener that is
 * already enabled, and disable unregisters. On a device without the sensor, enable only logs,
 * disable does nothing, and setInterval only stores the period.
 */
package com.pelverel.libapplicationkit;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/** Hands each accelerometer reading to the engine while enabled. */
public class Accelerometer implements SensorEventListener {

    private static final String TAG = Accelerometer.class.getSimpleName();

    private final SensorManager _sensorManager;
    private final Sensor _accelerometer;
    private int _samplingPeriodUs = SensorManager.SENSOR_DELAY_GAME;
    private boolean _enabled = false;

    public Accelerometer(Activity activity) {
        _sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        _accelerometer = _sensorManager == null ? null : _sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
    }

    public void enable() {
        if (_accelerometer == null) {
            Logger.d(TAG, "no accelerometer");
            return;
        }
        // Unregistering first lets a second enable, such as the one from setInterval, apply a new
        // period without leaving a second registration.
        if (_enabled) {
            _sensorManager.unregisterListener(this);
        }
        _sensorManager.registerListener(this, _accelerometer, _samplingPeriodUs);
        _enabled = true;
    }

    public void disable() {
        if (_enabled) {
            _sensorManager.unregisterListener(this);
            _enabled = false;
        }
    }

    /** Time between readings in seconds; an enabled listener is registered again at it. */
    public void setInterval(float interval) {
        // Seconds become microseconds: 0.05 gives 50000, and a negative interval is clamped to 0.
        _samplingPeriodUs = Math.max(0, (int) (interval * 1000000));
        if (_enabled) {
            enable();
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Events from other sensor types are dropped; an event with no sensor is still passed on.
        if (event.sensor != null && event.sensor.getType() != Sensor.TYPE_ACCELEROMETER) {
            return;
        }
        onSensorChanged(event.values[0], event.values[1], event.values[2], event.timestamp);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    private static native void onSensorChanged(float x, float y, float z, long timestamp);
}
