/*
 * Counts jumps for a sport from per-frame AI output. ZybAISDK.getSport returns a float array whose
 * last three entries are read as the running total, the status and the interrupt count, and the
 * entry before them as a readiness flag. handleAIResult first calls countJumpPose to update the
 * fields, then copies them, the timing and the mapped points into a CounterResult for the
 * CounterListener. Shader layers come from the inner ShaderFactory and are removed by
 * ShaderListener when they finish. A ToneGenerator can beep on each new count until destroyShaders
 * releases it.
 */
package com.syronix.controller.jumplateral;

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
import com.syronix.util.Logger2;
import com.syronix.view.CounterRenderer;
import com.syronix.view.GlLayer;
import com.syronix.view.JumpEffectManager;
import com.syronix.view.NumberBorderRenderer;
import com.syronix.view.NumberEffectView;
import com.syronix.view.ShaderManager;

import java.util.ArrayList;
import java.util.Collections;

public class JumpLateralController extends AbsSportController {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final Logger2 log = Logger2.forTag("SportDebug");

    /**
     * Passed to ZybAISDK.getSport and resetAISDK, so the same sport's SDK state is both used and
     * cleared.
     */
    private static final String sSportName = "zuoyouhengtiao";

    private final String FrontAlgConfigFileName = "config/general_config_front.json";

    private final JumpLateralShaderModel mShaderModel;

    /**
     * Stays null if the constructor could not create it, and is set to null by destroyShaders.
     */
    private ToneGenerator mTg;
    private int mJumpCount = 0;
    private int mInterruptCount = 0;
    private int mFramesPerJump = 0;
    /**
     * Frames seen since the total last rose; resets to 0 at each rise.
     */
    private int mCurFramesDuringJump = 0;

    private boolean mEnableBeep = false;

    private int mStatus = 0;  // 0 下 1 上

    public JumpLateralController(Context context, SportInfo sportInfo, IControllerDelegate controllerDelegate) {
        // Build order matters: the factory feeds the ShaderManager, and JumpLateralShaderModel
        // needs that manager's handler.
        super(context, sportInfo, controllerDelegate);

        mShaderFactory = new ShaderFactory();
        mShaderManager = new ShaderManager(mShaderFactory, controllerDelegate.getRenderThread());
        mShaderModel = new JumpLateralShaderModel(sportInfo.getSportId(), mShaderManager.getHandler());
        mShaderListener = new ShaderListener();

        try {
            // Creation failure is caught so the controller still works without sound. The beep is
            // then skipped by the null check in countJumpPose. Volume 100 is the maximum on
            // ToneGenerator's scale.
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
        // A supported PatchProxy result replaces the method body; the same pattern guards the
        // other methods in this class.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{frameBuffer, new Integer(width), new Integer(height), new Integer(angle), new Byte(isTest ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 24426, new Class[]{byte[].class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Boolean.TYPE}, float[].class);
        if (proxyResult.isSupported) {
            return (float[]) proxyResult.result;
        }
        float[] result = ZybAISDK.getSport(frameBuffer, width, height, 3, "", new ZybAISDK.ZybExtraInformation(), angle, sSportName, false);
        // Only test frames go through getAdjustedMNNResult. Its return value is dropped, so the
        // array returned here is the one from the SDK.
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
        // With this minimum of 46 floats, the readiness flag is at index 42 and the three counter
        // values at indexes 43, 44 and 45.
        return 46;
    }

    @Override
    public boolean isReady(float[] resultBuff) {
        // Reads the float four places from the end; a value of 0.5 or less means not ready. With a
        // 50-float array, idx is 46.
        int idx = resultBuff.length - 3 - 1;
        return resultBuff[idx] > 0.5;
    }

    @Override
    public void handleAIResult(float[] rawResult, int inferenceWidth, int inferenceHeight, int displayWidth, int displayHeight, long frameTimestamp, int frameAngle, long startTime) {
        if (PatchProxy.proxy(new Object[]{rawResult, new Integer(inferenceWidth), new Integer(inferenceHeight), new Integer(displayWidth), new Integer(displayHeight), new Long(frameTimestamp), new Integer(frameAngle), new Long(startTime)}, this, changeQuickRedirect, false, 24427, new Class[]{float[].class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Long.TYPE, Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        CounterResult result = new CounterResult();
        // Runs before the getters so the CounterResult reflects the count just taken from
        // rawResult.
        countJumpPose(rawResult, displayWidth, displayHeight, frameTimestamp);
        result.sportNumber = getSportNumber();
        result.interruptCount = getInterruptCount();
        // Elapsed time from startTime, which must be a System.nanoTime reading, truncated to
        // milliseconds: 7,900,000 ns becomes 7.
        result.inferenceCost = (int) ((System.nanoTime() - startTime) / 1000000);
        result.frameWidth = displayWidth;
        result.frameHeight = displayHeight;
        result.frameAngle = frameAngle;
        result.framesPerJump = getFramesPerJump();
        // Points are mapped from the inference size to the display size by the base class helper.
        result.pointsCoord = getPointsCoord(inferenceWidth, inferenceHeight, displayWidth, displayHeight, rawResult);
        // The callback is cast to CounterListener, so any other listener type throws
        // ClassCastException here.
        if (mSportCallback != null) {
            ((CounterListener) mSportCallback).onCounterResult(result);
        }
    }

    /**
     * 次数统计
     */
    public void countJumpPose(float[] res, int width, int height, long date) {
        if (PatchProxy.proxy(new Object[]{res, new Integer(width), new Integer(height), new Long(date)}, this, changeQuickRedirect, false, 24428, new Class[]{float[].class, Integer.TYPE, Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Increments on every frame so that mFramesPerJump holds the frames between two count
        // rises.
        mCurFramesDuringJump++;
        int length = res.length;
        // The SDK total is truncated to int, so 4.9 reads as 4.
        int totalNumber = (int) res[length - 3];
        // Only a strictly larger total updates the fields; a repeated or lower value is ignored.
        // For example, stored 3 and new 4 after 9 frames of counting sets mFramesPerJump to 9 and
        // restarts the counter.
        if (totalNumber > mJumpCount) {
            mJumpCount = totalNumber;
            mStatus = (int) res[length - 2];
            mInterruptCount = (int) res[length - 1];
            mFramesPerJump = mCurFramesDuringJump;
            mCurFramesDuringJump = 0;
            // Beeps once per rise, only when enabled and a generator exists.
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
     * Based on the status saved at the last count rise.
     */
    public boolean isJumpUp() {
        return mStatus == 1;
    }

    @Override
    public void resetSport() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24429, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The base reset and the SDK reset for this sport name run before the local fields are
        // cleared.
        super.resetSport();
        resetAISDK(sSportName);

        // Zeroing mJumpCount lets the next positive total from the SDK count as a rise.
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
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24430, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.destroyShaders();
        // Released after the base teardown; nulling mTg stops later beeps and makes a repeat call
        // skip the release.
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
            if (PatchProxy.proxy(new Object[]{layerList}, this, changeQuickRedirect, false, 24431, new Class[]{ArrayList.class}, Void.TYPE).isSupported) {
                return;
            }
            // Three layers are created, each observing one bean of mShaderModel, and appended to
            // layerList.
            CounterRenderer counterRenderer = new CounterRenderer(mContext, 1);
            mShaderModel.getCounterShaderBean().addObserver(counterRenderer);
            layerList.add(counterRenderer);

            NumberEffectView numberRenderer = new NumberEffectView(mContext, 2);
            mShaderModel.getNumberShaderBean().addObserver(numberRenderer);
            layerList.add(numberRenderer);

            NumberBorderRenderer numberBorderRenderer = new NumberBorderRenderer(mContext, 3);
            mShaderModel.getNumberBorderShaderBean().addObserver(numberBorderRenderer);
            layerList.add(numberBorderRenderer);

            // Orders the list by GlLayer's own comparison, which also reorders any layers the list
            // already held.
            Collections.sort(layerList);
        }
    }

    public class ShaderListener implements GlLayer.OnRenderFinishedListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        private ShaderListener() {
        }

        @Override
        public void onRenderFinished(GlLayer glLayer) {
            if (PatchProxy.proxy(new Object[]{glLayer}, this, changeQuickRedirect, false, 24432, new Class[]{GlLayer.class}, Void.TYPE).isSupported) {
                return;
            }
            // Removes the finished layer from mShaderManager.
            mShaderManager.removeShader(glLayer);
        }
    }
}
