/*
 * Turns raw sensor events into two reports: a start or stop of movement from the accelerometer,
 * and a throttled tilt reading. Magnetometer and gyroscope events only refresh their stored values
 * and return, so only accelerometer events can trigger a tilt report, at their own rate. The
 * moving flag makes each start or stop reported once, not on every event. Tilt comes from the
 * rotation matrix when a magnetic reading exists and the matrix succeeds, otherwise from gravity
 * alone.
 */
package camera.preview;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Reads the accelerometer (with magnetometer and gyroscope when present) for the camera preview:
 * it tells the listener when the phone starts or stops moving, and the phone's tilt in degrees.
 * The preview fills the fields and registers this listener itself.
 */
public class DeviceMotionSensor implements SensorEventListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /** Change of acceleration (m/s^2) between two readings that counts as moving. */
    private static final float MOVE_THRESHOLD = 1.0f;
    /** At most one tilt report per this many ms. */
    private static final long LEVEL_INTERVAL_MS = 100L;

    public interface MotionListener {
        void onDeviceAccelerate();

        void onDeviceDecelerate();

        void onPhoneLevel(float x, float y, float z);
    }

    public SensorManager sensorManager;
    public Sensor accelerometer;
    public Sensor magnetometer;
    public Sensor gyroscope;
    public boolean sensorAvailable;
    /**
     * These arrays must be allocated before the listener is registered: the three value arrays and
     * orientationValues with at least 3 entries, and the matrices sized as
     * SensorManager.getRotationMatrix accepts (9 or 16). They are overwritten in place.
     */
    public float[] accelValues;
    public float[] magnetValues;
    public float[] gyroValues;
    public float[] rotationMatrix;
    public float[] inclinationMatrix;
    public float[] orientationValues;
    public long lastUpdateTime;
    public MotionListener motionListener;
    private boolean hasAccel;
    private boolean hasMagnet;
    private boolean moving;

    public void unregister() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        int type = event.sensor.getType();
        if (type == Sensor.TYPE_ACCELEROMETER) {
            // Sum of per-axis changes from the previous reading; e.g. (0, 0, 9.8) then (0.5, 0.3,
            // 9.5) gives 0.5 + 0.3 + 0.3 = 1.1, above the threshold, so the phone counts as
            // moving.
            float delta = Math.abs(event.values[0] - accelValues[0]) + Math.abs(event.values[1] - accelValues[1])
                    + Math.abs(event.values[2] - accelValues[2]);
            System.arraycopy(event.values, 0, accelValues, 0, 3);
            // The first reading is compared with the arrays' starting values, so it only seeds
            // accelValues and reports no motion.
            if (hasAccel && motionListener != null) {
                if (delta > MOVE_THRESHOLD && !moving) {
                    moving = true;
                    motionListener.onDeviceAccelerate();
                } else if (delta <= MOVE_THRESHOLD && moving) {
                    moving = false;
                    motionListener.onDeviceDecelerate();
                }
            }
            hasAccel = true;
        } else if (type == Sensor.TYPE_MAGNETIC_FIELD) {
            System.arraycopy(event.values, 0, magnetValues, 0, 3);
            hasMagnet = true;
            return;
        } else if (type == Sensor.TYPE_GYROSCOPE) {
            System.arraycopy(event.values, 0, gyroValues, 0, 3);
            return;
        }
        // Wall-clock throttle: a report at 1000 ms blocks further ones until 1100 ms.
        long now = System.currentTimeMillis();
        if (motionListener == null || !hasAccel || now - lastUpdateTime < LEVEL_INTERVAL_MS) {
            return;
        }
        lastUpdateTime = now;
        // getRotationMatrix returns false when it cannot build a matrix, for example in free fall;
        // the gravity fallback then runs instead.
        if (hasMagnet && SensorManager.getRotationMatrix(rotationMatrix, inclinationMatrix, accelValues, magnetValues)) {
            SensorManager.getOrientation(rotationMatrix, orientationValues);
            motionListener.onPhoneLevel((float) Math.toDegrees(orientationValues[0]),
                    (float) Math.toDegrees(orientationValues[1]), (float) Math.toDegrees(orientationValues[2]));
        } else {
            // Without a magnetometer the tilt comes from gravity alone; no heading.
            float ax = accelValues[0];
            float ay = accelValues[1];
            float az = accelValues[2];
            // Lying flat, (0, 0, 9.8) gives pitch atan2(0, 9.8) = 0 and roll 0; stood on its
            // bottom edge, (0, 9.8, 0) gives pitch -90.
            float pitch = (float) Math.toDegrees(Math.atan2(-ay, Math.sqrt(ax * ax + az * az)));
            float roll = (float) Math.toDegrees(Math.atan2(ax, az));
            motionListener.onPhoneLevel(0f, pitch, roll);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
