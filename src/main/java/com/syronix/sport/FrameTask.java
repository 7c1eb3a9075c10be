/*
 * Runs one camera frame through the owner's AI model and passes the resulting keypoints to the
 * owner's processFrame. It does nothing until the owner is initialized. It maps the rotation in
 * degrees to an EXIF orientation, and it swaps width and height for 90/270 rotations.
 */
package com.syronix.sport;

import android.media.ExifInterface;

public class FrameTask implements Runnable {
    byte[] data;
    int width;
    int height;
    long timestamp;
    int rotation;

    SportManager owner;

    @Override
    public void run() {
        // Cleared before any work so that onFrame can queue the next frame while this one is still
        // running.
        owner.frameBusy.set(false);
        if (!owner.initialized.get()) return;
        long startTime = System.nanoTime();
        int exifOrientation = ExifInterface.ORIENTATION_NORMAL;
        if (rotation == 90) {
            exifOrientation = ExifInterface.ORIENTATION_ROTATE_90;
        } else if (rotation == 270) {
            exifOrientation = ExifInterface.ORIENTATION_ROTATE_270;
        }
        int frameWidth, frameHeight;
        if (rotation % 180 != 0) {
            frameWidth = height;
            frameHeight = width;
        } else {
            frameWidth = width;
            frameHeight = height;
        }
        float[] nodes = owner.sportController.getAIResult(data, width, height, exifOrientation, !owner.cameraView.isBackCamera());
        if (nodes == null) return;
        owner.processFrame(data, nodes, owner.cameraView.getWidth(), owner.cameraView.getHeight(), frameWidth, frameHeight, timestamp, rotation, startTime);
    }
}
