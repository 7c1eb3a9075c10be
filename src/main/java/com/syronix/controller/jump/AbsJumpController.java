/*
 * Drives the jump-rope visual effects from per-frame pose data. The face, foot and hand methods
 * turn layout pixel coordinates into a -1..1 range with y flipped, keep frame counters and last
 * positions between calls, and pass the results to the shared JumpShaderModel. The constructor
 * builds the ShaderManager from the inner ShaderFactory, then builds the model from that manager's
 * handler, and the factory's renderers observe the model's parameter objects. startSport
 * configures face, hand and foot effects after the parent has started, and resetJumpEffect clears
 * the foot and hand effects through their disabled branches. Subclasses supply jump counting and
 * pose handling.
 */
package com.syronix.controller.jump;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.controller.AbsSportController;
import com.syronix.controller.IControllerDelegate;
import com.syronix.sport.Dimens;
import com.syronix.sport.DetectConfig;
import com.syronix.sport.body.SportInfo;
import com.syronix.view.CounterRenderer;
import com.syronix.view.FaceEffectRenderer;
import com.syronix.view.FootEffectRenderer;
import com.syronix.view.GlLayer;
import com.syronix.view.HandShader;
import com.syronix.view.JumpEffectManager;
import com.syronix.view.NumberBorderRenderer;
import com.syronix.view.NumberEffectView;
import com.syronix.view.ShaderManager;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 功能：跳绳模块相关的 Controller。
 */
public abstract class AbsJumpController extends AbsSportController {
    /**
     * Each method here first calls PatchProxy with this field; when the result is supported, the
     * method returns at once and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Length of the cycle for mHandFrame, which drawHandEffect advances through 0..5 on every
     * enabled call.
     */
    private static final int HAND_FRAME_SIZE = 6;
    /**
     * While in the air, mPuddleFrame wraps modulo this value; while grounded, it is held at this
     * value, and foot updates stop once it is reached.
     */
    private static final int PUDDLE_FRAME_SIZE = 8;
    private static final int MAX_INVALID_BODY_COUNT = 3;

    //脚印相关坐标
    private float mLeftFootLastX = 0;
    private float mLeftFootLastY = 0;
    private float mRightFootLastX = 0;
    private float mRightFootLastY = 0;

    //手焦距坐标
    private float mLeftHandLastX = 0;
    private float mLeftHandLastY = 0;
    private float mRightHandLastX = 0;
    private float mRightHandLastY = 0;

    //人体检测无效帧数
    private int mInvalidBodyCount = 0;
    //上一次是否处于跳起状态
    private boolean mIsLastJumpUp = false;

    private boolean mIsLastHandUp = false;
    /**
     * Starts at -1, so the first grounded frame raises it to 0 and still sends an update, using
     * the stored foot positions (0,0 until a take-off is seen).
     */
    private int mPuddleFrame = -1;
    /**
     * Starts at -1, so the first enabled drawHandEffect sends frame -1 and later calls send 0..5
     * in turn.
     */
    private int mHandFrame = -1;

    //是否在跳跃中
    protected boolean mIsJumping = false;

    protected int mLastJumpCount = 0;
    protected int mLastInterruptCount = 0;
    /**
     * drawFootEffect sets this to 0 on any airborne frame or when isJumpDown is true, and
     * otherwise adds one per grounded frame.
     */
    protected int mJumpDownFrames = 0;

    //跳绳特效数据模型
    protected final JumpShaderModel mShaderModel;

    public AbsJumpController(final Context context, final SportInfo sportInfo, IControllerDelegate delegate) {
        super(context, sportInfo, delegate);
        this.mShaderFactory = new ShaderFactory();
        this.mShaderManager = new ShaderManager(mShaderFactory, delegate.getRenderThread());
        // The model is built from the manager's handler, so the manager has to exist before this
        // line runs.
        this.mShaderModel = new JumpShaderModel(sportInfo.getSportId(), this.mShaderManager.getHandler());
        this.mShaderListener = new ShaderListener();
    }

    @Override
    public JumpEffectManager getShaderModel() {
        return mShaderModel;
    }

    @Override
    public void startSport(DetectConfig config) {
        if (PatchProxy.proxy(new Object[]{config}, this, changeQuickRedirect, false, 24374, new Class[]{DetectConfig.class}, Void.TYPE).isSupported) {
            return;
        }
        // The parent start runs first, and then the model's effects are configured from the same
        // config.
        super.startSport(config);
        // The config rotation is passed as the face shader's mode, together with the preview
        // bitmap and the delegate's current view size.
        mShaderModel.enableFaceShader(config.getRotation(), config.getPreviewBitmap(), mDelegate.getViewWidth(), mDelegate.getViewHeight());
        mShaderModel.enableHandEffect(config.isFineModeEnabled());
        mShaderModel.enableFootEffect(config.isShowDebugView());
    }

    @Override
    public void stopSport() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24375, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.stopSport();
        mIsJumping = false;
    }

    public void setFaceEffect(int faceEffectMode, float box_v0x, float box_v0y, float box_v1x, float box_v1y, float shoulderLy, float shoulderRy, float layoutWidth, float layoutHeight) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(faceEffectMode), Float.valueOf(box_v0x), Float.valueOf(box_v0y), Float.valueOf(box_v1x), Float.valueOf(box_v1y), Float.valueOf(shoulderLy), Float.valueOf(shoulderRy), Float.valueOf(layoutWidth), Float.valueOf(layoutHeight)}, this, changeQuickRedirect, false, 24376, new Class[]{Integer.TYPE, Float.TYPE, Float.TYPE, Float.TYPE, Float.TYPE, Float.TYPE, Float.TYPE, Float.TYPE, Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Only modes 1, 2 and 3 place a face effect; any other mode sends all zeros to the model.
        if (faceEffectMode >= 1 && faceEffectMode <= 3) {
            //根据人脸框大小决定绘制的位置
            final float headWidth = Math.abs(box_v1y - box_v0y);
            // headWidth above comes from the vertical extent of the box (the two y values), and
            // headHeight is twice the height difference between the shoulders.
            final float headHeight = Math.abs(shoulderLy - shoulderRy) * 2;
            float headX = 0f;
            if (faceEffectMode == 1) {
                // Mode 1 moves the center left by headWidth plus Dimens.dp12. Mode 3 moves it
                // right by the same amount, and mode 2 keeps the box center.
                headX = ((box_v0x + box_v1x) / 2) - headWidth - Dimens.dp12;
            } else if (faceEffectMode == 2) {
                headX = ((box_v0x + box_v1x) / 2);
            } else if (faceEffectMode == 3) {
                headX = ((box_v0x + box_v1x) / 2) + headWidth + Dimens.dp12;
            }
            float headY = (box_v0y + box_v1y) / 2;

            // Maps 0..layoutWidth to -1..1. For example, with layoutWidth 1080, headX 540 gives 0;
            // with layoutHeight 1920, headY 480 gives u_y = -0.5 + 1 = 0.5.
            final float u_x = 2 * headX / (layoutWidth) - 1;
            // y轴颠倒
            final float u_y = -2 * headY / (layoutHeight) + 1;
            // headHeight is passed as the face size, and Dimens.dp50 and Dimens.dp140 as the
            // model's originFineWidth and originFineHeight.
            mShaderModel.setFaceEffect(u_x, u_y, headHeight, Dimens.dp50, Dimens.dp140);
        } else {
            mShaderModel.setFaceEffect(0f, 0f, 0f, 0, 0);
        }
    }

    /**
     * 根据起跳状态绘制脚印效果
     */
    public void drawFootEffect(boolean handEffectEnabled, boolean isJumpDown, boolean isJumpUp, float leftFootX, float leftFootY, float rightFootX, float rightFootY, float layoutWidth, float layoutHeight) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(handEffectEnabled ? (byte) 1 : (byte) 0), Byte.valueOf(isJumpDown ? (byte) 1 : (byte) 0), Byte.valueOf(isJumpUp ? (byte) 1 : (byte) 0), Float.valueOf(leftFootX), Float.valueOf(leftFootY), Float.valueOf(rightFootX), Float.valueOf(rightFootY), Float.valueOf(layoutWidth), Float.valueOf(layoutHeight)}, this, changeQuickRedirect, false, 24377, new Class[]{Boolean.TYPE, Boolean.TYPE, Boolean.TYPE, Float.TYPE, Float.TYPE, Float.TYPE, Float.TYPE, Float.TYPE, Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // When disabled, the frame index -1 is sent to clear the foot effect, and the counters and
        // stored positions are left unchanged.
        if (!handEffectEnabled) {
            mShaderModel.setFootEffect(0, 0, -1);
            return;
        }
        if (isJumpDown) {
            mJumpDownFrames = 0;
        }
        boolean update = false;
        // Take-off frame. Foot positions are recorded only here, so the effect stays anchored
        // where the jump started until the next take-off.
        if (!mIsLastJumpUp && isJumpUp) {
            mIsLastJumpUp = true;
            mPuddleFrame = 0;
            mLeftFootLastX = leftFootX;
            mLeftFootLastY = leftFootY;
            mRightFootLastX = rightFootX;
            mRightFootLastY = rightFootY;
            mJumpDownFrames = 0;
            update = true;
        } else if (mIsLastJumpUp && !isJumpUp) {
            mIsLastJumpUp = false;
            mPuddleFrame = (mPuddleFrame + 1) % PUDDLE_FRAME_SIZE;
            mJumpDownFrames = 0;
            update = true;
        } else if (mIsLastJumpUp) {
            mPuddleFrame = (mPuddleFrame + 1) % PUDDLE_FRAME_SIZE;
            mJumpDownFrames = 0;
            update = true;
        } else {
            mJumpDownFrames++;
            mPuddleFrame++;
            if (mPuddleFrame >= PUDDLE_FRAME_SIZE) {
                //超过8帧后，不更新
                update = false;
                mPuddleFrame = PUDDLE_FRAME_SIZE;
            } else {
                update = true;
            }
        }
        if (update) {
            final float u_x = (mLeftFootLastX + mRightFootLastX) / 2;
            // The smaller of the two stored foot y values is used.
            float u_y = Math.min(mLeftFootLastY, mRightFootLastY);

            u_y = 2 * u_y / (layoutHeight);
            u_y = 1f - u_y;
            // For example, feet at x 500 and 580 with layoutWidth 1080 give u_x 540 and an x of 0;
            // a y of 1440 with layoutHeight 1920 gives 1 - 1.5 = -0.5.
            mShaderModel.setFootEffect(2 * u_x / (layoutWidth) - 1, u_y, mPuddleFrame);
        }
    }

    /**
     * 绘制手部焦距点，update 为 true 时记录新的手部坐标
     */
    public void drawHandEffect(boolean handEffectEnabled, boolean update, float leftHandX, float leftHandY, float rightHandX, float rightHandY, float layoutWidth, float layoutHeight) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(handEffectEnabled ? (byte) 1 : (byte) 0), Byte.valueOf(update ? (byte) 1 : (byte) 0), Float.valueOf(leftHandX), Float.valueOf(leftHandY), Float.valueOf(rightHandX), Float.valueOf(rightHandY), Float.valueOf(layoutWidth), Float.valueOf(layoutHeight)}, this, changeQuickRedirect, false, 24378, new Class[]{Boolean.TYPE, Boolean.TYPE, Float.TYPE, Float.TYPE, Float.TYPE, Float.TYPE, Float.TYPE, Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // 未开启时清除手部效果
        if (!handEffectEnabled) {
            this.mShaderModel.setHandEffect(0, 0, -1, 0, 0, -1);
            return;
        }

        // When update is false, the last recorded hand positions are drawn again, while the frame
        // still advances.
        if (update) {
            mLeftHandLastX = leftHandX;
            mLeftHandLastY = leftHandY;
            mRightHandLastX = rightHandX;
            mRightHandLastY = rightHandY;
        }

        // Both hands use the same -1..1 mapping with y flipped and share the current mHandFrame.
        mShaderModel.setHandEffect(2 * mLeftHandLastX / (layoutWidth) - 1, 1f - 2 * mLeftHandLastY / (layoutHeight), mHandFrame, 2 * mRightHandLastX / (layoutWidth) - 1, 1f - 2 * mRightHandLastY / (layoutHeight), mHandFrame);
        // The frame advances only after it is sent, so the value sent on this call is the old one.
        mHandFrame = (mHandFrame + 1) % HAND_FRAME_SIZE;
    }

    public void resetJumpEffect() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24379, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Routes through the disabled branches of both methods, which send -1 frames to clear the
        // effects; the frame counters and stored positions are not reset.
        this.drawFootEffect(false, false, false, 0, 0, 0, 0, 0, 0);
        this.drawHandEffect(false, false, 0, 0, 0, 0, 0, 0);
    }

    /**
     * 是否处于跳起状态
     */
    public abstract boolean isJumpUp();

    /**
     * 周期性的姿态获取
     */
    public abstract void countJumpPose(float[] keyPointsData, int state, int npuState, final long modeMask);

    //获取跳跃次数
    public abstract int getSportNumber();

    //获取中断次数
    public abstract int getInterruptCount();

    public abstract int getFramesPerJump();

    public abstract int getFramesPerJumpNative();

    /**
     * Creates the six render layers when ShaderManager asks for them, and subscribes each one to
     * the matching parameter object in mShaderModel.
     */
    public class ShaderFactory implements ShaderManager.ShaderFactory {
        public static ChangeQuickRedirect changeQuickRedirect;

        private ShaderFactory() {
        }

        @Override
        public void createShaders(ArrayList<GlLayer> layers) {
            if (PatchProxy.proxy(new Object[]{layers}, this, changeQuickRedirect, false, 24380, new Class[]{ArrayList.class}, Void.TYPE).isSupported) {
                return;
            }
            // Each renderer is registered as an observer of its parameter object before it is
            // added, so it receives later changes to that object.
            CounterRenderer mCounterRenderer = new CounterRenderer(mContext, 1);
            mShaderModel.getCounterShaderBean().addObserver(mCounterRenderer);
            layers.add(mCounterRenderer);

            NumberEffectView mNumberEffectView = new NumberEffectView(mContext, 2);
            mShaderModel.getNumberShaderBean().addObserver(mNumberEffectView);
            layers.add(mNumberEffectView);

            NumberBorderRenderer mNumBorderRenderer = new NumberBorderRenderer(mContext, 3);
            mShaderModel.getNumberBorderShaderBean().addObserver(mNumBorderRenderer);
            layers.add(mNumBorderRenderer);

            HandShader mHandShader = new HandShader(mContext, 0);
            mShaderModel.getHandShaderBean().addObserver(mHandShader);
            layers.add(mHandShader);

            FootEffectRenderer mFootEffectRenderer = new FootEffectRenderer(mContext, 0);
            mShaderModel.getFootShaderBean().addObserver(mFootEffectRenderer);
            layers.add(mFootEffectRenderer);

            FaceEffectRenderer mFaceEffectShader = new FaceEffectRenderer(mContext, 0);
            mShaderModel.getFaceShaderBean().addObserver(mFaceEffectShader);
            layers.add(mFaceEffectShader);

            // The list is sorted with GlLayer's natural ordering after all six are added.
            Collections.sort(layers);
        }
    }

    /**
     * When a layer reports that it has finished rendering, it is removed from mShaderManager.
     */
    public class ShaderListener implements GlLayer.OnRenderFinishedListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        private ShaderListener() {
        }

        @Override
        public void onRenderFinished(GlLayer layer) {
            if (PatchProxy.proxy(new Object[]{layer}, this, changeQuickRedirect, false, 24381, new Class[]{GlLayer.class}, Void.TYPE).isSupported) {
                return;
            }
            mShaderManager.removeShader(layer);
        }
    }
}
