package com.dradenor.camera.core;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.syronix.camel.util.SensorProvider;

import camera.preview.DeviceMotionSensor;

/**
 * The motion sensor of the camera SDK's preview: the accelerometer (with magnetometer and gyroscope
 * when present) of the preview's SensorProvider, read by DeviceMotionSensor and told to the preview
 * between start and stop.
 */
public class CameraSensor extends DeviceMotionSensor {

    /** The preview's side: the phone starts or stops moving, and its tilt. */
    public interface SensorInterface extends DeviceMotionSensor.MotionListener {
    }

    public CameraSensor(Context context, SensorProvider provider) {
        accelValues = new float[3];
        magnetValues = new float[3];
        gyroValues = new float[3];
        rotationMatrix = new float[9];
        inclinationMatrix = new float[9];
        orientationValues = new float[3];
        if (provider != null) {
            sensorManager = provider.getSensorManager();
            accelerometer = provider.getSensor(Sensor.TYPE_ACCELEROMETER);
            magnetometer = provider.getSensor(Sensor.TYPE_MAGNETIC_FIELD);
            gyroscope = provider.getSensor(Sensor.TYPE_GYROSCOPE);
        }
        sensorAvailable = sensorManager != null && accelerometer != null;
    }

    public void setInterface(SensorInterface sensorInterface) {
        motionListener = sensorInterface;
    }

    public boolean sensorAvailable() {
        return sensorAvailable;
    }

    /** Registers for the sensors the device has. */
    public void start() {
        if (!sensorAvailable) {
            return;
        }
        for (Sensor sensor : new Sensor[]{accelerometer, magnetometer, gyroscope}) {
            if (sensor != null) {
                sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
            }
        }
    }

    public void stop() {
        unregister();
    }
}
