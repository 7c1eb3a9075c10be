/*
 * Turns each camera frame into a jump count for one sport. It calls ZybAISDK.getSport and reads
 * the last three floats of the returned array as the total count, the status and the interrupt
 * count. handleAIResult drives the flow: countJumpPose updates the counters and the
 * frames-per-jump figure, then a CounterResult is filled from them and handed to the
 * CounterListener callback. The constructor wires a ShaderManager, a JumpInPlaceShaderModel and a
 * ToneGenerator that may beep on each new count, and destroyShaders releases that generator.
 * resetSport clears the counters and the SDK state for this sport name.
 */
package com.syronix.controller.jumpinplace;

import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.ai.ZybAISDK;
import com.syronix.controller.AbsSportController;
import com.syronix.controller.IControllerDelegate;
import com.syronix.sport.CounterListener;
import com.syronix.sport.CounterResult;
import com.syronix.sport.body.SportInfo;
import com.syronix.view.CounterRenderer;
import com.syronix.view.GlLayer;
import com.syronix.view.JumpEffectManager;
import com.syronix.view.NumberBorderRenderer;
import com.syronix.view.NumberEffectView;
import com.syronix.view.ShaderManager;

import java.util.ArrayList;
import java.util.Collections;

public class JumpInPlaceController extends AbsSportController {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String sSportName = "zhituitiao";

    /**
     * Returned by getSportAlgConfigFileName as the path of the algorithm config for this sport.
     */
    private final String FrontAlgConfigFileName = "config/general_config_front.json";

    private final JumpInPlaceShaderModel mShaderModel;

    /**
     * Null when the constructor failed to create it or after destroyShaders; every use checks for
     * null first.
     */
    private ToneGenerator mTg;


    private int mJumpCount = 0;
    private int mInterruptCount = 0;
    /**
     * Frames counted between the last two rises of the total, copied from mCurFramesDuringJump at
     * each rise.
     */
    private int mFramesPerJump = 0;
    private int mCurFramesDuringJump = 0;

    private boolean mEnableBeep = false;

    private int mStatus = 0;  // 0 下 1 上

    public JumpInPlaceController(Context context, SportInfo sportInfo, IControllerDelegate controllerDelegate) {
        // The factory must exist before the manager that receives it, and mShaderManager must be
        // built before mShaderModel, since the model takes the manager's handler.
        super(context, sportInfo, controllerDelegate);

        mShaderFactory = new ShaderFactory();
        mShaderManager = new ShaderManager(mShaderFactory, controllerDelegate.getRenderThread());
        mShaderModel = new JumpInPlaceShaderModel(sportInfo.getSportId(), mShaderManager.getHandler());
        mShaderListener = new ShaderListener();

        // ToneGenerator's constructor can throw when no tone generator is available. The failure
        // is caught and mTg stays null, which only disables the beep. Volume 100 is the top of
        // ToneGenerator's 0 to 100 scale.
        try {
            mTg = new ToneGenerator(AudioManager.STREAM_NOTIFICATION, 100);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public JumpEffectManager getShaderModel() {
        return mShaderModel;
    }

    @Override
    public float[] getAIResult(byte[] frameBuffer, int width, int height, int angle, boolean isTest) {
        // When PatchProxy reports the call as supported, its result is returned and the body below
        // is skipped; every PatchProxy check in this class works this way.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{frameBuffer, new Integer(width), new Integer(height), new Integer(angle), new Byte(isTest ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 24419, new Class[]{byte[].class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Boolean.TYPE}, float[].class);
        if (proxyResult.isSupported) {
            return (float[]) proxyResult.result;
        }
        float[] result = ZybAISDK.getSport(frameBuffer, width, height, 3, "", new ZybAISDK.ZybExtraInformation(), angle, sSportName, false);
        // The return value of getAdjustedMNNResult is not kept, so this only has an effect through
        // changes it makes to the array itself.
        if (isTest) getAdjustedMNNResult(result);
        return result;
    }

    @Override
    public boolean testInputImage(byte[] frameBuffer, int width, int height, String srcName, int angle) {
        return false;
    }

    @Override
    public String getSportAlgConfigFileName() {
        return FrontAlgConfigFileName;
    }

    @Override
    public int getMinAIResultLength() {
        // The minimum length of a usable AI result: with 46 floats, isReady reads index 42 and
        // countJumpPose reads indexes 43 to 45.
        return 34 + 12;
    }

    @Override
    public boolean isReady(float[] resultBuff) {
        // The readiness flag sits just before the three trailing counter values. For a 46-float
        // array, idx is 46 - 3 - 1 = 42, and any value above 0.5 counts as ready. An array shorter
        // than four floats throws ArrayIndexOutOfBoundsException.
        int idx = resultBuff.length - 3 - 1;
        return resultBuff[idx] > 0.5;
    }

    @Override
    public void handleAIResult(float[] resultBuff, int aiWidth, int aiHeight, int frameWidth, int frameHeight, long frameTimestamp, int frameAngle, long startTime) {
        if (PatchProxy.proxy(new Object[]{resultBuff, new Integer(aiWidth), new Integer(aiHeight), new Integer(frameWidth), new Integer(frameHeight), new Long(frameTimestamp), new Integer(frameAngle), new Long(startTime)}, this, changeQuickRedirect, false, 24420, new Class[]{float[].class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Long.TYPE, Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        CounterResult result = new CounterResult();
        // Counting must run before the getters below are read, so the result carries this frame's
        // totals and not the previous frame's.
        countJumpPose(resultBuff, frameWidth, frameHeight, frameTimestamp);
        result.sportNumber = getSportNumber();
        result.interruptCount = getInterruptCount();
        // startTime must come from System.nanoTime. The difference is cut to whole milliseconds,
        // so 25,500,000 ns gives 25.
        result.inferenceCost = (int) ((System.nanoTime() - startTime) / 1000000);
        result.frameWidth = frameWidth;
        result.frameHeight = frameHeight;
        result.frameAngle = frameAngle;
        result.framesPerJump = getFramesPerJump();
        result.pointsCoord = getPointsCoord(aiWidth, aiHeight, frameWidth, frameHeight, resultBuff);
        // mSportCallback must be a CounterListener or the cast throws ClassCastException; with no
        // callback the result is dropped.
        if (mSportCallback != null) {
            ((CounterListener) mSportCallback).onCounterResult(result);
        }
    }

    /**
     * 次数统计
     */
    public void countJumpPose(float[] res, int width, int height, long date) {
        if (PatchProxy.proxy(new Object[]{res, new Integer(width), new Integer(height), new Long(date)}, this, changeQuickRedirect, false, 24421, new Class[]{float[].class, Integer.TYPE, Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // Counts every frame, including ones where the total does not change, so the gap until the
        // next rise is measured in frames.
        mCurFramesDuringJump++;
        int length = res.length;
        int totalNumber = (int) res[length - 3];
        // Only a strictly larger total is taken; an equal or smaller one leaves the status,
        // interrupts and frame counter as they were. For example, if the total stays 5 for 11
        // frames and reaches 6 on the 12th, mFramesPerJump becomes 12 and the counter restarts at
        // 0.
        if (totalNumber > mJumpCount) {
            mJumpCount = totalNumber;
            mStatus = (int) res[length - 2];
            mInterruptCount = (int) res[length - 1];
            mFramesPerJump = mCurFramesDuringJump;
            mCurFramesDuringJump = 0;
            if (mEnableBeep && mTg != null) {
                mTg.startTone(ToneGenerator.TONE_PROP_BEEP);
            }
        }
    }

    public int getFramesPerJumpNative() {
        return 0;
    }

    public int getSportNumber() {
        return mJumpCount;
    }

    public int getInterruptCount() {
        return mInterruptCount;
    }

    public int getFramesPerJump() {
        return mFramesPerJump;
    }

    /**
     * Reflects the status read on the last frame where the total rose, not the current frame.
     */
    public boolean isJumpUp() {
        return mStatus == 1;
    }

    @Override
    public void resetSport() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24422, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.resetSport();
        resetAISDK(sSportName);

        // With mJumpCount back at 0, any total above 0 from the SDK registers as the first jump
        // after the reset.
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
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24423, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.destroyShaders();
        // Runs after the base class tears down its shaders. Setting mTg to null keeps
        // countJumpPose from beeping on a released generator, and a second call skips the release.
        if (mTg != null) {
            mTg.release();
            mTg = null;
        }
    }


    public class ShaderFactory implements ShaderManager.ShaderFactory {
        public static ChangeQuickRedirect changeQuickRedirect;

        private ShaderFactory() {
        }

        @Override
        public void createShaders(ArrayList<GlLayer> layerList) {
            if (PatchProxy.proxy(new Object[]{layerList}, this, changeQuickRedirect, false, 24424, new Class[]{ArrayList.class}, Void.TYPE).isSupported) {
                return;
            }
            // Each layer is registered as an observer of its bean in mShaderModel and then added
            // to the shared layer list.
            CounterRenderer counterRenderer = new CounterRenderer(mContext, 1);
            mShaderModel.getCounterShaderBean().addObserver(counterRenderer);
            layerList.add(counterRenderer);

            NumberEffectView numberRenderer = new NumberEffectView(mContext, 2);
            mShaderModel.getNumberShaderBean().addObserver(numberRenderer);
            layerList.add(numberRenderer);

            NumberBorderRenderer numberBorderRenderer = new NumberBorderRenderer(mContext, 3);
            mShaderModel.getNumberBorderShaderBean().addObserver(numberBorderRenderer);
            layerList.add(numberBorderRenderer);

            // Sorts the whole list, including any layers already in it, by GlLayer's natural
            // ordering, so the final order follows that comparison and not insertion order.
            Collections.sort(layerList);
        }
    }

    public class ShaderListener implements GlLayer.OnRenderFinishedListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        private ShaderListener() {
        }

        @Override
        public void onRenderFinished(GlLayer glLayer) {
            if (PatchProxy.proxy(new Object[]{glLayer}, this, changeQuickRedirect, false, 24425, new Class[]{GlLayer.class}, Void.TYPE).isSupported) {
                return;
            }
            // A layer that reports its rendering as finished is removed from mShaderManager at
            // once.
            mShaderManager.removeShader(glLayer);
        }
    }
}
