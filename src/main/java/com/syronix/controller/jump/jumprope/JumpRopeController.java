/*
 * Counts jump-rope jumps by passing each frame's body landmarks to native code loaded from the
 * jumpstrategy library. getAIResult gets the landmarks from the SDK. handleAIResult hands them to
 * countJumpPose, which pushes them through addBodyPoints and then reads the native jump total and
 * interrupt count. handleAIResult then builds a CounterResult, updates mIsJumping from the count,
 * the interrupts and a down-frame limit, drives the effects, pushes a JumpResult to the shader
 * manager and notifies the callback. Native state is set up by initialize in the constructor and
 * in resetSport, and release frees it together with the ToneGenerator.
 */
package com.syronix.controller.jump.jumprope;

import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.ai.ZybAISDK;
import com.syronix.controller.IControllerDelegate;
import com.syronix.controller.jump.AbsJumpController;
import com.syronix.sport.BodyPart;
import com.syronix.sport.CounterListener;
import com.syronix.sport.CounterResult;
import com.syronix.sport.body.SportInfo;
import com.syronix.util.Logger2;
import com.syronix.view.JumpResult;

public class JumpRopeController extends AbsJumpController {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final Logger2 log = Logger2.forTag("SportDebug");

    static {
        // Runs once when the class is initialized, before any native method can be reached,
        // including initialize in the constructor.
        System.loadLibrary("jumpstrategy");
    }

    /**
     * Raised only when the native total exceeds it, so it never goes down until resetSport.
     */
    private int mJumpCount = 0;// 跳数
    private int mInterruptCount = 0; // 中断
    /**
     * Frames between the two latest count increases; a rise on the 10th frame since the previous
     * rise sets this to 10.
     */
    private int mFramesPerJump = 0;// 每次跳时帧数
    private int mCurFramesDuringJump = 0;// 跳跃时帧数

    private boolean mEnableBeep = false;
    /**
     * A single instance is reused: it is overwritten each frame and then handed to the shader
     * manager.
     */
    private JumpResult mJumpResult = new JumpResult();
    private ToneGenerator mTg;

    public JumpRopeController(Context context, SportInfo sportInfo, IControllerDelegate controllerCallback) {
        super(context, sportInfo, controllerCallback);
        // Native state is set up before the first countJumpPose call can feed points to it.
        initialize();
        try {
            // A failed ToneGenerator creation leaves mTg null; beeping and release both check for
            // null.
            mTg = new ToneGenerator(AudioManager.STREAM_NOTIFICATION, 100);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean testInputImage(byte[] buf, int width, int height, String unique_key, int lastScore) {
        // If the hot-patch proxy reports a supported redirect, its result is returned in place of
        // the body.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{buf, new Integer(width),
                        new Integer(height), unique_key, new Integer(lastScore)},
                this, changeQuickRedirect, false, 24410, new Class[]{byte[].class,
                        Integer.TYPE, Integer.TYPE, String.class, Integer.TYPE}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }

        // The image check is left to the SDK, which is given the caller's unique key and last
        // score.
        return ZybAISDK.testInputImage(buf, width, height, 3, unique_key, lastScore);
    }

    @Override
    public float[] getAIResult(byte[] buf, int width, int height, int orientation, boolean inputReverselyRotated) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{buf, new Integer(width),
                        new Integer(height), new Integer(orientation), new Byte(inputReverselyRotated ? (byte) 1 : (byte) 0)},
                this, changeQuickRedirect, false, 24411, new Class[]{byte[].class,
                        Integer.TYPE, Integer.TYPE, Integer.TYPE, Boolean.TYPE}, float[].class);
        if (proxy.isSupported) {
            return (float[]) proxy.result;
        }


        long start = System.currentTimeMillis();
        // Only body landmarks are fetched here; counting happens later in native code through
        // countJumpPose.
        float[] person = ZybAISDK.getBodylandmarkZyb(buf, width, height, 3, "", new ZybAISDK.ZybExtraInformation(), orientation);
        // Logs the landmark call's wall-clock cost in milliseconds.
        log.infoFormat("getAIResult: mSportController.getAIResult 111 cost:%d", (System.currentTimeMillis() - start));
        // Frames delivered in reverse rotation pass through getAdjustedMNNResult before being
        // returned.
        if (inputReverselyRotated) {
            getAdjustedMNNResult(person);
        }
        return person;
    }

    @Override
    public int getMinAIResultLength() {
        return 42;
    }

    @Override
    public boolean isReady(float[] strategyResults) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{strategyResults}, this, changeQuickRedirect, false, 24412, new Class[]{float[].class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }

        // Person detection is left to isHumanBody, whose flag is true only when the configured
        // body detect mode equals 1.
        return isHumanBody(strategyResults, mSportConfig.getBodyDetectMode() == 1);
    }

    @Override
    public void handleAIResult(float[] strategyResults, int width, int height,
                               int scaledWidth, int scaledHeight, long timeStamp, int orientation, long curTime) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{strategyResults, new Integer(width), new Integer(height),
                        new Integer(scaledWidth), new Integer(scaledHeight),
                        new Long(timeStamp), new Integer(orientation), new Long(curTime)},
                this, changeQuickRedirect, false, 24413, new Class[]{float[].class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE,
                        Long.TYPE, Integer.TYPE, Long.TYPE}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }

        CounterResult counterResult = new CounterResult();

        // Counting runs first so that the getters below return this frame's totals.
        countJumpPose(strategyResults, scaledWidth, scaledHeight, timeStamp);

        counterResult.sportNumber = getSportNumber();
        counterResult.interruptCount = getInterruptCount();
        // curTime is taken as a System.nanoTime reading; elapsed nanoseconds divided by 1,000,000
        // give whole milliseconds.
        counterResult.inferenceCost = (int) ((System.nanoTime() - curTime) / 1000000);
        counterResult.frameWidth = scaledWidth;
        counterResult.frameHeight = scaledHeight;
        counterResult.frameAngle = orientation;
        counterResult.framesPerJump = getFramesPerJump();
        counterResult.pointsCoord = getPointsCoord(width, height, scaledWidth, scaledHeight, strategyResults);

        if (mShaderModel.isFaceShaderEnable()) {
            setFaceEffect(mShaderModel.getFaceEffectMode(), counterResult.pointsCoord[BodyPart.head.ordinal()].x,
                    counterResult.pointsCoord[BodyPart.head.ordinal()].y,
                    counterResult.pointsCoord[BodyPart.neck.ordinal()].x, counterResult.pointsCoord[BodyPart.neck.ordinal()].y,
                    counterResult.pointsCoord[BodyPart.left_shoulder.ordinal()].x, counterResult.pointsCoord[BodyPart.right_shoulder.ordinal()].x,
                    width, height);
        }

        // The jumping state starts on the first frame whose count is above the previous frame's
        // count.
        if (!mIsJumping && counterResult.sportNumber > mLastJumpCount) {
            mIsJumping = true;
        }

        // Jumping also stops once mJumpDownFrames exceeds the native per-jump frame count, e.g. 9
        // against 8; a rising interrupt count stops it too.
        if (mIsJumping && (counterResult.interruptCount > mLastInterruptCount || mJumpDownFrames > getFramesPerJumpNative())) {
            mIsJumping = false;
        }

        // Taken before the baselines are overwritten below, so it reflects only this frame's
        // change in count.
        boolean isCounted = counterResult.sportNumber > mLastJumpCount;
        // Read once, so the foot effect and JumpResult see the same native status.
        boolean isJumpUp = isJumpUp();
        if (mIsJumping) {
            if (mShaderModel.isFootEffectEnable()) {
                drawFootEffect(true, isCounted, isJumpUp,
                        counterResult.pointsCoord[BodyPart.left_foot.ordinal()].x, counterResult.pointsCoord[BodyPart.left_foot.ordinal()].y,
                        counterResult.pointsCoord[BodyPart.right_foot.ordinal()].x, counterResult.pointsCoord[BodyPart.right_foot.ordinal()].y,
                        width, height);
            }
            if (mShaderModel.isHandEffectEnable()) {
                drawHandEffect(true, isCounted,
                        counterResult.pointsCoord[BodyPart.left_hand.ordinal()].x, counterResult.pointsCoord[BodyPart.left_hand.ordinal()].y,
                        counterResult.pointsCoord[BodyPart.right_hand.ordinal()].x, counterResult.pointsCoord[BodyPart.right_hand.ordinal()].y,
                        width, height);
            }
        } else {
            // Outside the jumping state, foot and hand effects are cleared every frame.
            resetJumpEffect();
        }

        // This frame's totals become the baseline for the next frame's comparisons.
        mLastJumpCount = counterResult.sportNumber;
        mLastInterruptCount = counterResult.interruptCount;

        // JumpResult receives the same jumping, counted and up values that the effects used this
        // frame.
        mJumpResult.update(strategyResults, counterResult.pointsCoord, mIsJumping, isCounted, isJumpUp, counterResult.sportNumber, counterResult.interruptCount);
        mShaderManager.updateJumpResult(mJumpResult);

        if (mSportCallback != null) {
            ((CounterListener) mSportCallback).onCounterResult(counterResult);
        }
    }

    private native void initialize();

    @Override
    public void countJumpPose(float[] strategyResult,
                              int width, int height, long timeStamp) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{strategyResult, new Integer(width),
                        new Integer(height), new Long(timeStamp)},
                this, changeQuickRedirect, false, 24414, new Class[]{float[].class, Integer.TYPE, Integer.TYPE,
                        Long.TYPE}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }

        mCurFramesDuringJump++;
        // The scaled size and timestamp go to the native side with the points before its total is
        // read, so the total includes this frame.
        addBodyPoints(width, height, strategyResult, strategyResult.length, timeStamp);
        int totalJumpCount = getJumpNum();

        // Counters and the interrupt count change only when the native total rises; frames without
        // a new jump leave them untouched.
        if (totalJumpCount > mJumpCount) {
            mJumpCount = totalJumpCount;
            mFramesPerJump = mCurFramesDuringJump;
            // The frame counter restarts so the next interval is measured from this jump.
            mCurFramesDuringJump = 0;

            mInterruptCount = getInterruptNum();

            // Beeps only when enabled and a generator was created.
            if (mEnableBeep && mTg != null) {
                // 系统接口提示音
                mTg.startTone(ToneGenerator.TONE_PROP_BEEP);
            }
        }
    }

    private native boolean addBodyPoints(int width, int height, float[] strategyResult, int length, long timeStamp);

    private native int getJumpNum();

    private native int getInterruptNum();

    @Override
    public int getSportNumber() {
        return mJumpCount;
    }

    @Override
    public int getInterruptCount() {
        return mInterruptCount;
    }

    @Override
    public int getFramesPerJump() {
        return mFramesPerJump;
    }

    @Override
    public boolean isJumpUp() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 24415, new Class[]{}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }

        // The up/down status comes straight from native state on every call rather than being
        // cached in a field.
        return getJumpUpStats();
    }

    private native boolean getJumpUpStats();


    @Override
    public int getFramesPerJumpNative() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 24416, new Class[]{}, Integer.TYPE);
        if (proxy.isSupported) {
            return (int) proxy.result;
        }

        // The native per-jump frame count is also the down-frame limit used in handleAIResult.
        return getJumpFrameCostNums();
    }

    private native int getJumpFrameCostNums();

    @Override
    public void resetSport() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 24417, new Class[]{}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }

        super.resetSport();

        mJumpCount = 0;
        mInterruptCount = 0;
        mFramesPerJump = 0;
        mCurFramesDuringJump = 0;
        // Native state is initialized again so its counts restart together with the Java counters
        // above.
        initialize();
    }

    @Override
    public void enableBeep(boolean enable) {
        mEnableBeep = enable;
    }

    @Override
    public void release() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 24418, new Class[]{}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }

        super.release();
        // Native state is freed after the superclass release; the tone generator is then released
        // and nulled so later null checks skip it.
        nativeRelease();
        if (mTg != null) {
            mTg.release();
            mTg = null;
        }
    }

    private native void nativeRelease();

}
