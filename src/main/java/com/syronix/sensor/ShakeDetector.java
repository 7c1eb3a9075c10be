package com.syronix.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Watches the accelerometer of a phone set up to film: reports when it starts or stops shaking
 * (SHAKE_ABNORMAL / SHAKE_NORMAL) and when it tilts away from the position it had at start, or
 * comes back (TILT_ABNORMAL / TILT_NORMAL). Each state is reported when it changes.
 */
public class ShakeDetector implements SensorEventListener {

    public static final int SHAKE_NORMAL = 1;
    public static final int SHAKE_ABNORMAL = -31;
    public static final int TILT_NORMAL = 2;
    public static final int TILT_ABNORMAL = -32;

    /** Change of acceleration between two samples (m/s^2) above which the phone counts as shaking. */
    private static final float SHAKE_DELTA = 2.0f;
    /** Angle (degrees) away from the starting position above which the phone counts as tilted. */
    private static final double TILT_DEGREES = 30;

    public interface ShakeListener {
        void onTilt(int state);

        void onShake(int state);
    }

    private final SensorManager sensorManager;
    private final Sensor accelerometer;
    private final ShakeListener listener;
    private float[] last;
    private float[] reference;
    private int shakeState;
    private int tiltState;

    public ShakeDetector(Context context, ShakeListener listener) {
        this.listener = listener;
        this.sensorManager = (SensorManager) context.getApplicationContext().getSystemService(Context.SENSOR_SERVICE);
        this.accelerometer = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
    }

    public void start() {
        if (accelerometer != null) {
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI);
        }
    }

    public void pause() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
        last = null;
    }

    /** Stops listening and forgets the starting position. */
    public void stop() {
        pause();
        reference = null;
        shakeState = 0;
        tiltState = 0;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float[] values = new float[]{event.values[0], event.values[1], event.values[2]};
        if (reference == null) {
            reference = values;
        }
        if (last != null) {
            float dx = values[0] - last[0];
            float dy = values[1] - last[1];
            float dz = values[2] - last[2];
            boolean shaking = Math.sqrt(dx * dx + dy * dy + dz * dz) > SHAKE_DELTA;
            int state = shaking ? SHAKE_ABNORMAL : SHAKE_NORMAL;
            if (state != shakeState) {
                shakeState = state;
                listener.onShake(state);
            }
        }
        last = values;
        int tilt = angle(reference, values) > TILT_DEGREES ? TILT_ABNORMAL : TILT_NORMAL;
        if (tilt != tiltState) {
            tiltState = tilt;
            listener.onTilt(tilt);
        }
    }

    private static double angle(float[] a, float[] b) {
        double dot = a[0] * b[0] + a[1] * b[1] + a[2] * b[2];
        double lengths = Math.sqrt(a[0] * a[0] + a[1] * a[1] + a[2] * a[2]) * Math.sqrt(b[0] * b[0] + b[1] * b[1] + b[2] * b[2]);
        if (lengths == 0) {
            return 0;
        }
        return Math.toDegrees(Math.acos(Math.max(-1, Math.min(1, dot / lengths))));
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
