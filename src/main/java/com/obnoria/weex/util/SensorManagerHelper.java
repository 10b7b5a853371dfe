/*
 * Detects a shake from the accelerometer and calls a listener when one occurs. start registers it
 * at the fastest sensor rate. Each event arriving more than timeThreshold ms after the last
 * accepted one is compared with the previous reading: the distance between the two acceleration
 * vectors divided by the elapsed time, scaled by 1000, is tested against speedThreshold. Events
 * are ignored until a listener is set, and stop unregisters.
 */
package com.obnoria.weex.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class SensorManagerHelper implements SensorEventListener {
    private Sensor sensor;
    private SensorManager sensorManager;

    private OnUpdateListener onUpdateListener;

    /**
     * Starts at 0, so the first accepted event's interval is the whole clock value and its
     * computed speed comes out near zero.
     */
    private long lastUpdateTime;

    private float[] point = new float[]{0f, 0f, 0f};

    /* 更新间隔 ms */
    private long timeThreshold = 500;

    /* 速度阈值 */
    private double speedThreshold = 100;

    public SensorManagerHelper(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        long currentUpdateTime = System.currentTimeMillis();
        long timeInterval = currentUpdateTime - lastUpdateTime;
        // Dropped events update neither lastUpdateTime nor point, so the next comparison spans the
        // whole gap since the last accepted event.
        if (timeInterval <= timeThreshold || onUpdateListener == null) return;
        lastUpdateTime = currentUpdateTime;

        float[] diffPoint = new float[]{
                event.values[0] - point[0],
                event.values[1] - point[1],
                event.values[2] - point[2]};
        // The new reading becomes the reference for the next accepted event; the first one is
        // compared against zero.
        System.arraycopy(event.values, 0, point, 0, point.length);
        double speed = Math.sqrt(diffPoint[0] * diffPoint[0] + diffPoint[1] * diffPoint[1] + diffPoint[2] * diffPoint[2]);

        // Example: a change of (3, 4, 0) over 600 ms gives length 5, then 5 / 600 ≈ 0.0083 per ms,
        // ≈ 8.3 per second, below the default threshold of 100.
        double speedMmMs = speed / timeInterval;
        double speedMmS = speedMmMs * 1000.0;

        if (speedMmS >= speedThreshold) {
            onUpdateListener.onUpdate();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    public void start() {
        sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_FASTEST);
    }

    public void stop() {
        sensorManager.unregisterListener(this);
    }

    public SensorManagerHelper setTimeThreshold(long timeThreshold) {
        this.timeThreshold = timeThreshold;
        return this;
    }

    public SensorManagerHelper setSpeedThreshold(double speedThreshold) {
        this.speedThreshold = speedThreshold;
        return this;
    }

    public SensorManagerHelper setOnUpdateListener(OnUpdateListener onVibrateListener) {
        this.onUpdateListener = onVibrateListener;
        return this;
    }

    public interface OnUpdateListener {
        void onUpdate();
    }
}
