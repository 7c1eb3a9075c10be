/*
 * Counts jumping jacks from per-frame pose results. getAIResult runs the SDK sport strategy on a
 * camera frame. handleAIResult passes that array to countJumpPose, which reads the running jump
 * total, an up/down status and the interrupt count from the array's tail. handleAIResult then
 * packs these with body points into a CounterResult, sets mIsJumping from the frame-to-frame
 * changes in count and interrupts, drives the face, foot and hand effects, and hands the result to
 * the sport callback. A ToneGenerator made in the constructor beeps on each new jump when beeping
 * is enabled, and destroyShaders releases it.
 */
package com.syronix.controller.jump.jumpjack;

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

public class JumpJackController extends AbsJumpController {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Sport key given to the SDK both when computing results and when resetting in resetSport, so
     * the two calls address the same strategy state.
     */
    private static final String sSportName = "kaihetiao";

    private Logger2 log = Logger2.forTag("SwitchJumpDebug");

    /**
     * Highest total seen so far; it is only replaced by a larger total from the strategy array, so
     * it never goes down until resetSport.
     */
    private int mJumpCount = 0;// 跳次数
    private int mInterruptCount = 0;// 中断
    /**
     * Frames between the two most recent count increases; if the count rises on the 12th frame
     * since the previous rise, this becomes 12.
     */
    private int mFramesPerJump = 0;// 每次跳的帧数
    /**
     * Incremented once per countJumpPose call and zeroed whenever the count rises.
     */
    private int mCurFramesDuringJump = 0;// 跳跃时帧数

    private boolean mEnableBeep = false;
    /**
     * Status taken from the strategy array when the count last rose; isJumpUp treats 1 as up and
     * any other value as down.
     */
    private int mStatus =  0;// 状态
    private ToneGenerator mTg;// 系统声音接口

    public JumpJackController(Context context, SportInfo sportInfo, IControllerDelegate controllerCallback) {
        super(context, sportInfo, controllerCallback);

        // Creating a ToneGenerator can throw at runtime; catching it leaves mTg null, and every
        // use of mTg checks for null first.
        try {
            mTg = new ToneGenerator(AudioManager.STREAM_NOTIFICATION, 100);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean testInputImage(byte[] buf, int width, int height, String unique_key, int lastScore) {
        // Image testing is not done for this sport, so false is returned for every image.
        return false;
    }

    @Override
    public float[] getAIResult(byte[] buf, int width, int height, int orientation, boolean inputReverselyRotated) {

        // If the hot-patch proxy reports a supported redirect, its result is returned instead of
        // running the body; the boolean flag is boxed as a Byte of 1 or 0.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{buf, new Integer(width),
                        new Integer(height), new Integer(orientation), new Byte(inputReverselyRotated ? (byte) 1 : (byte) 0)},
                this, changeQuickRedirect, false, 24405, new Class[]{byte[].class,
                        Integer.TYPE, Integer.TYPE, Integer.TYPE, Boolean.TYPE}, float[].class);
        if (proxy.isSupported) {
            return (float[]) proxy.result;
        }
        // The returned array ends with four values read elsewhere: a presence score at length-4,
        // then the total count, status and interrupt count in the last three slots.
        float[] strategyResults = ZybAISDK.getSport(
                buf,
                width,
                height,
                3,
                "",
                new ZybAISDK.ZybExtraInformation(),
                orientation,
                sSportName, false);

        // Frames delivered in reverse rotation pass through getAdjustedMNNResult before being
        // returned.
        if(inputReverselyRotated){
            getAdjustedMNNResult(strategyResults);
        }

        return strategyResults;
    }

    @Override
    public int getMinAIResultLength() {
        // The tail reads in isReady and countJumpPose index from the end, so any accepted array
        // has at least the four trailing values they need.
        return 46;
    }

    @Override
    public boolean isReady(float[] strategyResults) {
        boolean isPersonExist = false;

        // A score above 0.5 counts as a person being present; exactly 0.5 does not.
        if (strategyResults[strategyResults.length - 4] > 0.5) {
            isPersonExist = true;
        }

        return isPersonExist;
    }

    @Override
    public void handleAIResult(float[] strategyResults, int width, int height,
                               int scaledWidth, int scaledHeight, long timeStamp, int orientation, long curTime) {

        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{strategyResults, new Integer(width), new Integer(height),
                        new Integer(scaledWidth), new Integer(scaledHeight),
                        new Long(timeStamp), new Integer(orientation), new Long(curTime)},
                this, changeQuickRedirect, false, 24406, new Class[]{float[].class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE,
                        Long.TYPE, Integer.TYPE, Long.TYPE}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }

        CounterResult counterResult = new CounterResult();
        // Counting must run first so that the getters below return this frame's totals.
        countJumpPose(strategyResults, scaledWidth, scaledHeight, timeStamp);
        counterResult.sportNumber = getSportNumber();
        counterResult.interruptCount = getInterruptCount();
        // curTime is taken as a System.nanoTime reading; dividing elapsed nanoseconds by 1,000,000
        // gives milliseconds, e.g. 25,000,000 ns becomes 25.
        counterResult.inferenceCost = (int) ((System.nanoTime() - curTime) / 1000000);
        counterResult.frameWidth = scaledWidth;
        counterResult.frameHeight = scaledHeight;
        counterResult.frameAngle = orientation;
        counterResult.framesPerJump = getFramesPerJump();
        counterResult.pointsCoord = getPointsCoord(width, height, scaledWidth, scaledHeight,
                strategyResults);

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

        // It ends when the interrupt count rises; if the count and the interrupts both rise in one
        // frame, the state ends false.
        if (mIsJumping && counterResult.interruptCount > mLastInterruptCount) {
            mIsJumping = false;
        }

        // Computed before mLastJumpCount is overwritten below; doing the update first would make
        // this always false.
        boolean isCounted = counterResult.sportNumber > mLastJumpCount;
        if (mIsJumping) {
            if (mShaderModel.isFootEffectEnable()) {
                drawFootEffect(true, isCounted, isJumpUp(),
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
        if (mSportCallback != null) {
            ((CounterListener) mSportCallback).onCounterResult(counterResult);
        }
    }

    @Override
    public void countJumpPose(float[] strategyResult, int width, int height, long timeStamp) {

        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{strategyResult, new Integer(width),
                        new Integer(height), new Long(timeStamp)},
                this, changeQuickRedirect, false, 24407, new Class[]{float[].class, Integer.TYPE, Integer.TYPE,
                        Long.TYPE}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }

        mCurFramesDuringJump++;
        int strategyLength = strategyResult.length;
        // The float total is truncated to int, so 7.9 counts as 7.
        int totalJumpCount = (int) strategyResult[strategyLength - 3];
        // Status and interrupt count are refreshed only when the total rises, so between jumps
        // they keep their last values.
        if (totalJumpCount > mJumpCount) {
            mJumpCount = totalJumpCount;
            mStatus =  (int) strategyResult[strategyLength - 2];
            mInterruptCount =  (int) strategyResult[strategyLength - 1];

            mFramesPerJump = mCurFramesDuringJump;
            mCurFramesDuringJump = 0;

            if (mEnableBeep && mTg != null) {
                // 系统接口提示音
                mTg.startTone(ToneGenerator.TONE_PROP_BEEP);
            }
        }
    }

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
    public int getFramesPerJumpNative() {
        // No native frame count is kept for this sport, so 0 is returned.
        return 0;
    }

    @Override
    public boolean isJumpUp() {
        return mStatus == 1;
    }

    @Override
    public void resetSport() {

        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 24408, new Class[]{}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }

        super.resetSport();
        // SDK state for the same sport key used in getAIResult is reset together with the local
        // counters below.
        resetAISDK(sSportName);

        mJumpCount = 0;
        mInterruptCount = 0;
        mFramesPerJump = 0;
        mCurFramesDuringJump = 0;
    }

    @Override
    public void enableBeep(boolean enable) {
        mEnableBeep = enable;
    }

    @Override
    public void destroyShaders() {

        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 24409, new Class[]{}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }

        super.destroyShaders();
        // After release the field is set to null, so later beep checks skip the tone.
        if (mTg != null) {
            mTg.release();
            mTg = null;
        }
    }

}
