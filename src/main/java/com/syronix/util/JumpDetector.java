/*
 * Turns sensor events and camera frame data into state callbacks on the controller's delegate.
 * Shake and tilt events from ShakeDetector are forwarded as they arrive. Light frames are
 * throttled to one sample per second, copied into a shared buffer and analysed on the handler's
 * thread. Distance frames are classified in rounds of five, and an error code is reported only
 * when the prevailing one changes. The controller's check methods gate each feature, and
 * initShakeDetector must run before setShakeActive or stopShake have any effect.
 */
package com.syronix.util;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.controller.AbsSportController;
import com.syronix.controller.IControllerDelegate;
import com.syronix.sensor.ShakeDetector;
import com.syronix.sport.BodyPart;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

public class JumpDetector {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Adapter that hands each tilt or shake state straight to the delegate with no filtering.
     */
    public class SensorListener implements ShakeDetector.ShakeListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        private SensorListener() {
        }

        @Override
        public void onTilt(int state) {
            if (PatchProxy.proxy(new Object[]{new Integer(state)}, this, changeQuickRedirect, false, 29576, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            delegate.onTiltState(state);
        }

        @Override
        public void onShake(int state) {
            if (PatchProxy.proxy(new Object[]{new Integer(state)}, this, changeQuickRedirect, false, 29577, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            delegate.onShakeState(state);
        }

    }

    private Handler handler;
    private AbsSportController controller;
    /**
     * Fetched once in the constructor, so a delegate the controller swaps in later is not seen
     * here.
     */
    private IControllerDelegate delegate;
    private ShakeDetector shakeDetector;

    /**
     * True from the moment a light sample is posted until its run() ends or reset() clears it, so
     * at most one sample is queued or running at a time.
     */
    private AtomicBoolean lightTaskRunning = new AtomicBoolean(false);
    private Runnable pendingLightTask;
    /**
     * Shared by every LightSampleTask. The caller's frame is copied here so its array can be
     * reused once onLightFrame returns.
     */
    private byte[] lightBuffer = null;
    private long lastLightTime = 0;
    private volatile boolean lightOn = false;
    /**
     * Starts at 1, so only the first non-zero light state after a reset is reported; volatile
     * because run() changes it on the handler's thread.
     */
    private volatile int lightRetries = 1;

    public JumpDetector(AbsSportController controller, Handler handler2) {
        this.controller = controller;
        this.handler = handler2;
        delegate = controller.getDelegate();
    }

    public void initShakeDetector(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 29566, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        shakeDetector = new ShakeDetector(context, new SensorListener());
    }

    public void setShakeActive(boolean active) {
        // Does nothing when the controller's checkShake() is false or initShakeDetector has not
        // run yet.
        if (PatchProxy.proxy(new Object[]{new Byte(active ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 29567, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported || !controller.checkShake() || shakeDetector == null) {
            return;
        }
        if (active) {
            shakeDetector.start();
        } else {
            shakeDetector.pause();
        }
    }

    public void stopShake() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29568, new Class[0], Void.TYPE).isSupported || shakeDetector == null) {
            return;
        }
        shakeDetector.stop();
    }

    public void onLightFrame(byte[] frameData, int w, int h) {
        if (PatchProxy.proxy(new Object[]{frameData, new Integer(w), new Integer(h)}, this, changeQuickRedirect, false, 29569, new Class[]{byte[].class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported || !controller.checkLight()) {
            return;
        }
        // Requires more than 1000 ms of elapsedRealtime since the last sample and no task still
        // pending. Frames arriving in between are dropped, not queued.
        if (SystemClock.elapsedRealtime() - lastLightTime > 1000 && !lightTaskRunning.get()) {
            lightTaskRunning.set(true);
            lastLightTime = SystemClock.elapsedRealtime();
            // The frame's width and height are passed as sampleStart and sampleEnd, and run()
            // hands them to LightAnalyzer.analyze.
            pendingLightTask = new LightSampleTask(frameData, w, h);
            handler.post(pendingLightTask);
        }
    }

    public void reset() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29570, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // getAndSet clears the flag so sampling can restart, and removes only a task still queued.
        // A run() already executing still completes and may report a state.
        if (lightTaskRunning.getAndSet(false) && pendingLightTask != null) {
            handler.removeCallbacks(pendingLightTask);
        }
        lastLightTime = 0;
        lightOn = false;
        lightRetries = 1;
    }

    public class LightSampleTask implements Runnable {
        public static ChangeQuickRedirect changeQuickRedirect;
        private int sampleStart = 0;
        private int sampleEnd = 0;

        public LightSampleTask(byte[] frameData, int sampleStart2, int sampleEnd2) {
            // The buffer is reallocated only when it is shorter than the frame. Otherwise the
            // frame is copied over it from index 0, and any bytes past the frame's length stay
            // from a longer earlier frame.
            if (lightBuffer == null || lightBuffer.length < frameData.length) {
                lightBuffer = Arrays.copyOf(frameData, frameData.length);
            } else {
                System.arraycopy(frameData, 0, lightBuffer, 0, frameData.length);
            }
            this.sampleStart = sampleStart2;
            this.sampleEnd = sampleEnd2;
        }

        @Override // java.lang.Runnable
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29575, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            int state = LightAnalyzer.analyze(lightBuffer, 17, sampleStart, sampleEnd);
            if (delegate != null) {
                if (state != 0) {
                    lightOn = true;
                    // Post-decrement: with lightRetries at 1, the first non-zero state checks 1 >
                    // 0 and reports, while later ones check 0 or less and stay silent until
                    // reset() restores 1.
                    if (lightRetries-- > 0) {
                        // Analyzer state 1 is reported as -21; any other non-zero state is
                        // reported as -22.
                        delegate.onLightState(state == 1 ? -21 : -22);
                    }
                } else if (lightOn) {
                    lightOn = false;
                    delegate.onLightState(-20);
                }
            }
            lightTaskRunning.set(false);
        }
    }

    private long lastDistanceTime = 0;
    private boolean distanceWarmedUp = false;
    /**
     * The three counters hold the classifications within the current round of five samples;
     * lastJumpError of -1 means nothing has been decided yet.
     */
    private int farCount = 0;
    private int nearCount = 0;
    private int otherCount = 0;
    private int lastJumpError = -1;

    public void onDistanceFrame(float[] disList, int sh, int result) {
        if (PatchProxy.proxy(new Object[]{disList, new Integer(sh), new Integer(result)}, this, changeQuickRedirect, false, 29571, new Class[]{float[].class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (controller.checkFarDistance() || controller.checkNearDistance()) {
            // The first frame of a round needs more than 200 ms since the previous accepted frame.
            // distanceWarmedUp then lets every following frame through until the round's
            // evaluation clears it.
            if (SystemClock.elapsedRealtime() - lastDistanceTime > 200 || distanceWarmedUp) {
                distanceWarmedUp = true;
                lastDistanceTime = SystemClock.elapsedRealtime();
                // After five samples, report the prevailing distance error once it changes
                if (farCount + nearCount + otherCount >= 5) {
                    distanceWarmedUp = false;
                    float jumpDis = computeJumpDistance(disList, sh);
                    // Examples with five samples: far 3, near 1, other 1 gives -11; other 3 gives
                    // -12; far 2, near 2, other 1 gives -10.
                    int jumpErrorNo = otherCount > 2 ? -12 : farCount > 2 ? -11 : -10;
                    if (lastJumpError == -1) {
                        lastJumpError = jumpErrorNo;
                        // The very first decision is stored but reported only when it is not -12.
                        if (jumpErrorNo != -12) {
                            delegate.onJumpDistanceError(jumpErrorNo, jumpDis, sh);
                        }
                    } else if (lastJumpError != jumpErrorNo) {
                        lastJumpError = jumpErrorNo;
                        delegate.onJumpDistanceError(jumpErrorNo, jumpDis, sh);
                    }
                    farCount = 0;
                    nearCount = 0;
                    otherCount = 0;
                } else {
                    float jumpDis2 = computeJumpDistance(disList, sh);
                    // A non-positive distance or an isNearJump result increments farCount, and an
                    // isFarJump result increments nearCount. For example, sh 1000 and distance 720
                    // give a ratio of 0.72, which is neither above 0.95 nor below 0.35, so
                    // otherCount grows.
                    if (jumpDis2 <= 0.0f || isNearJump(jumpDis2, (float) sh)) {
                        farCount++;
                    } else if (isFarJump(jumpDis2, (float) sh, result)) {
                        nearCount++;
                    } else {
                        otherCount++;
                    }
                }
            }
        }
    }

    /**
     * Zeroing the time lets the next frame pass the 200 ms check, assuming elapsedRealtime is
     * already above 200. The counters and lastJumpError stay as they are.
     */
    public void resetDistanceTimer() {
        lastDistanceTime = 0;
    }

    private float computeJumpDistance(float[] disList, int sh) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{disList, new Integer(sh)}, this, changeQuickRedirect, false, 29572, new Class[]{float[].class, Integer.TYPE}, Float.TYPE);
        if (proxy.isSupported) {
            return ((Float) proxy.result).floatValue();
        }
        float h = (float) sh;
        // disList holds three floats per BodyPart, and the first of each triple is scaled by sh
        // and capped at sh.
        float headHeight = Math.min(h, disList[BodyPart.head.ordinal() * 3] * h);
        float leftHeight = Math.min(h, disList[BodyPart.left_foot.ordinal() * 3] * h);
        float rightHeight = Math.min(h, disList[BodyPart.right_foot.ordinal() * 3] * h);
        // Gives 0 unless the head and both feet are positive; otherwise it is the larger foot
        // value minus the head value. Example: sh 1000, head 0.2, left 0.8, right 0.75 give 800 −
        // 200 = 600, which becomes 720 after the 1.2 factor.
        float jumpDistance = (headHeight > 0.0f && leftHeight > 0.0f && rightHeight > 0.0f) ? leftHeight > rightHeight ? leftHeight - headHeight : rightHeight - headHeight : 0.0f;
        return jumpDistance * 1.2f;
    }

    private boolean isFarJump(float jumpDistance, float sh, int result) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Float(jumpDistance), new Float(sh), new Integer(result)}, this, changeQuickRedirect, false, 29573, new Class[]{Float.TYPE, Float.TYPE, Integer.TYPE}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // A result of 2 always means not far, whatever the distance.
        if (result == 2) {
            return false;
        }
        if (controller.checkFarDistance() && jumpDistance / sh < 0.35f) {
            return true;
        }
        return false;
    }

    private boolean isNearJump(float jumpDistance, float sh) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Float(jumpDistance), new Float(sh)}, this, changeQuickRedirect, false, 29574, new Class[]{Float.TYPE, Float.TYPE}, Boolean.TYPE);
        // Near requires the controller's checkNearDistance() and a distance above 95% of sh; far
        // requires checkFarDistance() and a distance below 35% of sh.
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : controller.checkNearDistance() && jumpDistance / sh > 0.95f;
    }
}
