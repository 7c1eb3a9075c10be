/*
 * Base class for sport controllers that turns pose-detector output into screen coordinates and
 * drives an on-screen jump effect. Each detector result is a flat float array of triples per
 * keypoint: index 3i holds the vertical coordinate, 3i+1 the horizontal coordinate and 3i+2 a
 * confidence, with both coordinates normalised to 0..1 of the bitmap. Subclasses supply the
 * detection call, result handling, readiness test, minimum result length and the JumpEffectManager
 * that the start, reset, clock and count methods update. mShaderManager is not set here, so a
 * subclass has to assign it before startSport or any shader method runs. Both point-mapping
 * methods write into one shared PointF array, so each call overwrites the points returned by the
 * previous one.
 */
package com.syronix.controller;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.RectF;

import com.syronix.ai.ZybAISDK;
import com.syronix.sport.BaseListener;
import com.syronix.sport.BodyPart;
import com.syronix.sport.DetectConfig;
import com.syronix.sport.DetectionListener;
import com.syronix.sport.body.SportInfo;
import com.syronix.sport.body.SportTypes;
import com.syronix.util.Logger2;
import com.syronix.view.GlLayer;
import com.syronix.view.ImageUtil2;
import com.syronix.view.JumpEffectManager;
import com.syronix.view.ShaderManager;

public abstract class AbsSportController {
    private final Logger2 log = Logger2.forTag("SportDebug");

    private final String BaseAlgConfigFileName = "config/base_config.json";

    protected static final int MIN_AI_RESULT_LENGTH_42 = 14 * 3;//42:关键点数*3
    protected static final int MIN_AI_RESULT_LENGTH_46 = 46;
    /**
     * Number of keypoint triples every loop here reads, whatever the subclass's own minimum result
     * length is.
     */
    protected static final int POINT_COUNT = 14;

    protected final Context mContext;
    protected final SportInfo mSportConfig;
    protected final IControllerDelegate mDelegate;
    protected final BaseListener mSportCallback;
    protected final DetectionListener mCommonCallback;
    protected ShaderManager mShaderManager;
    protected ShaderManager.ShaderFactory mShaderFactory;
    protected GlLayer.OnRenderFinishedListener mShaderListener;


    public IControllerDelegate getDelegate() {
        return mDelegate;
    }

    /**
     * volatile because startSport writes it on the shader handler's thread while
     * setJumpCounterClock writes it on the caller's thread.
     */
    protected volatile int mLeftWorkoutTime = 0;

    /**
     * Filled lazily by updateAIResult and getPointsCoord and returned by both, so callers share
     * and see each other's updates.
     */
    protected final PointF[] mPointsCoord = new PointF[POINT_COUNT];

    protected int mViewWidth = 0;
    protected int mViewHeight = 0;

    public AbsSportController(Context context, SportInfo sportConfig, IControllerDelegate delegate) {
        this.mContext = context;
        this.mSportConfig = sportConfig;
        // sportConfig is dereferenced here, so it must be non-null when the controller is built.
        this.mSportCallback = sportConfig.getConfig();
        this.mCommonCallback = sportConfig.getListener();
        this.mDelegate = delegate;

    }

    /**
     * Posts all the work to the shader manager's handler, so the method returns before shaders are
     * initialised and the border and count are set.
     */
    public void startSport(DetectConfig detectConfig) {
        mShaderManager.getHandler().post(() -> {
            mShaderManager.initShaders();
            JumpEffectManager shaderModel = getShaderModel();
            int sportId = mSportConfig != null ? mSportConfig.getSportId() : 0;
            // Pair-type sports get a progress border built from the config's start index and point
            // buffer; every other sport has the border hidden and given empty values.
            if (SportTypes.isPairType(sportId)) {
                shaderModel.showProgressBorder(true, detectConfig.getStartIndex(), detectConfig.getPointBuffer(), detectConfig.getBufferSize());
            } else {
                shaderModel.showProgressBorder(false, 0, null, 0);
            }
            // Seeds the remaining time from the config's fps value; setJumpCounterClock overwrites
            // it later.
            mLeftWorkoutTime = detectConfig.getFps();
            shaderModel.setJumpCount(0, new ImageUtil2.JumpCountValue("0"));
        });
    }

    /**
     * Unlike startSport, this clears shaders directly on the calling thread.
     */
    public void stopSport() {
        mShaderManager.clearShaders();
    }

    /**
     * Resets clock, count and colour border, but leaves the progress border as it is.
     */
    public void resetSport() {
        JumpEffectManager shaderModel = getShaderModel();
        shaderModel.resetJumpCounterClock();
        shaderModel.resetJumpCount();
        shaderModel.resetColorBorder();
    }

    /**
     * The remaining time is only stored; the display gets just the formatted value.
     */
    public void setJumpCounterClock(int left, ImageUtil2.JumpCountValue ProgressValue) {
            this.mLeftWorkoutTime = left;
            JumpEffectManager shaderModel = getShaderModel();
            shaderModel.setJumpCounterClock(ProgressValue);
    }

    /**
     * The colour border turns on only when a left-side count arrives while neither border is
     * showing; after that it stays on until resetSport resets it.
     */
    public void setJumpCount(int cnt, boolean isLeft, ImageUtil2.JumpCountValue ProgressValue) {
            JumpEffectManager shaderModel = getShaderModel();
            if (!shaderModel.isShowProgressBorder()
                    && !shaderModel.isShowColorBorder()
                    && isLeft
            ) {
                shaderModel.showColorBorder(true);
            }
            shaderModel.setJumpCount(cnt, ProgressValue);
    }

    /**
     * A null array is invalid; otherwise the subclass's getMinAIResultLength decides the length
     * needed.
     */
    public boolean isResultValid(float[] data) {
        return data != null && data.length >= getMinAIResultLength();
    }

    /**
     * Returns the padded bounding box of confident keypoints in view pixels, or null when data is
     * shorter than 42 floats or fewer than four keypoints are confident.
     */
    public RectF getBodyRect(int viewWidth, int viewHeight, int bitmapWidth, int bitmapHeight, float[] data, int margin) {
        if (data == null || data.length < MIN_AI_RESULT_LENGTH_42) {
            return null;
        }
        // Starting min at 1 and max at 0 lets the first in-range normalised coordinate replace
        // both.
        float minWidth = 1;
        float maxWidth = 0;
        float minHeight = 1;
        float maxHeight = 0;
        int count = 0;
        for (int i = 0; i < POINT_COUNT; ++i) {
            int index = i * 3;
            // Keypoints with confidence below 0.5 do not widen the box, and they do not count
            // toward the four needed.
            if (data[index + 2] < 0.5) {
                continue;
            }
            if (data[index + 1] < minWidth) {
                minWidth = data[index + 1];
            }
            if (data[index + 1] > maxWidth) {
                maxWidth = data[index + 1];
            }
            if (data[index] < minHeight) {
                minHeight = data[index];
            }
            if (data[index] > maxHeight) {
                maxHeight = data[index];
            }
            count++;
        }
        // Box edges are padded by margin and clamped to the bitmap, e.g. bitmapWidth 480, minWidth
        // 0.25, maxWidth 0.75, margin 20 gives left 100 and right 380.
        float left = Math.max(0, bitmapWidth * minWidth - margin);
        float right = Math.min(bitmapWidth, bitmapWidth * maxWidth + margin);
        float t = Math.max(0, bitmapHeight * minHeight - margin);
        float b = Math.min(bitmapHeight, bitmapHeight * maxHeight + margin);
        // 可信关键点不足4个时不计算人体区域
        if (count < 4) {
            return null;
        }
        // 按视图尺寸等比缩放并居中裁剪
        float scaleWidth;
        float scaleHeight;
        float offsetX = 0;
        float offsetY = 0;
        // Centre-crop mapping: the bitmap is scaled to fill the view and the overflow is split
        // evenly, e.g. view 1080x1920 and bitmap 480x640 take the else branch with scale 3 and
        // offsetX (1440 - 1080) / 2 = 180, so left 100 maps to 120.
        if (viewWidth / (float) viewHeight > bitmapWidth / (float) bitmapHeight) {
            scaleWidth = viewWidth / (float) bitmapWidth;
            scaleHeight = scaleWidth;
            offsetY = viewWidth / (float) bitmapWidth * bitmapHeight - viewHeight;
            offsetY /= 2;
        } else {
            scaleHeight = viewHeight / (float) bitmapHeight;
            scaleWidth = scaleHeight;
            offsetX = viewHeight / (float) bitmapHeight * bitmapWidth - viewWidth;
            offsetX /= 2;
        }
        return new RectF(left * scaleWidth - offsetX, t * scaleHeight - offsetY,
                right * scaleWidth - offsetX, b * scaleHeight - offsetY);
    }

    /**
     * Mirrors keypoints horizontally in place and returns nothing; data shorter than 42 floats is
     * left untouched, and calling it twice restores the input.
     */
    public void getAdjustedMNNResult(float[] data) {
        if (data == null || data.length < MIN_AI_RESULT_LENGTH_42) {
            return;
        }
        // 翻转每个关键点的横坐标
        for (int i = 0; i < 14; i++) {
            // Only the horizontal value changes, e.g. 0.3 becomes 0.7; vertical values and
            // confidences stay as they are.
            data[i * 3 + 1] = 1 - data[i * 3 + 1];
        }
    }

    /**
     * Maps all 14 keypoints to view pixels with the same centre-crop scale and offsets as
     * getBodyRect, ignoring confidence; there is no length check, so data shorter than 42 floats
     * throws ArrayIndexOutOfBoundsException.
     */
    public PointF[] updateAIResult(int viewWidth, int viewHeight, int bitmapWidth, int bitmapHeight, float[] data) {
        for (int i = 0; i < POINT_COUNT; ++i) {
            // Only the upper bound is clamped, so a negative normalised value stays negative after
            // mapping.
            float x = Math.min(bitmapWidth, bitmapWidth * data[i * 3 + 1]);
            float y = Math.min(bitmapHeight, bitmapHeight * data[i * 3]);
            float scaleWidth;
            float scaleHeight;
            float offsetX = 0;
            float offsetY = 0;
            if (viewWidth / (float) viewHeight > bitmapWidth / (float) bitmapHeight) {
                scaleWidth = viewWidth / (float) bitmapWidth;
                scaleHeight = scaleWidth;
                offsetY = viewWidth / (float) bitmapWidth * bitmapHeight - viewHeight;
                offsetY /= 2;
            } else {
                scaleHeight = viewHeight / (float) bitmapHeight;
                scaleWidth = scaleHeight;
                offsetX = viewHeight / (float) bitmapHeight * bitmapWidth - viewWidth;
                offsetX /= 2;
            }
            x = x * scaleWidth - offsetX;
            y = y * scaleHeight - offsetY;

            // Points are allocated once and then mutated, so an array a caller kept from an
            // earlier call changes too.
            if (mPointsCoord[i] == null) {
                mPointsCoord[i] = new PointF(x, y);
            } else {
                mPointsCoord[i].x = x;
                mPointsCoord[i].y = y;
            }
        }
        return mPointsCoord;
    }

    /**
     * Performs the same computation as updateAIResult and fills the same shared array.
     */
    public PointF[] getPointsCoord(int viewWidth, int viewHeight, int bitmapWidth, int bitmapHeight, float[] data) {
        for (int i = 0; i < POINT_COUNT; ++i) {
            float x = Math.min(bitmapWidth, bitmapWidth * data[i * 3 + 1]);
            float y = Math.min(bitmapHeight, bitmapHeight * data[i * 3]);
            float scaleWidth;
            float scaleHeight;
            float offsetX = 0;
            float offsetY = 0;
            if (viewWidth / (float) viewHeight > bitmapWidth / (float) bitmapHeight) {
                scaleWidth = viewWidth / (float) bitmapWidth;
                scaleHeight = scaleWidth;
                offsetY = viewWidth / (float) bitmapWidth * bitmapHeight - viewHeight;
                offsetY /= 2;
            } else {
                scaleHeight = viewHeight / (float) bitmapHeight;
                scaleWidth = scaleHeight;
                offsetX = viewHeight / (float) bitmapHeight * bitmapWidth - viewWidth;
                offsetX /= 2;
            }
            x = x * scaleWidth - offsetX;
            y = y * scaleHeight - offsetY;

            if (mPointsCoord[i] == null) {
                mPointsCoord[i] = new PointF(x, y);
            } else {
                mPointsCoord[i].x = x;
                mPointsCoord[i].y = y;
            }
        }
        return mPointsCoord;
    }

    // 左侧关键点置信度之和更高时返回0，否则返回1
    public int getBodySide(float[] data) {
        // These indexes rely on BodyPart's ordinal order matching the triple order in the detector
        // result.
        int[] leftLineIdx = {
                BodyPart.left_shoulder.ordinal(),
                BodyPart.left_elbow.ordinal(),
                BodyPart.left_hand.ordinal(),
                BodyPart.left_buttocks.ordinal(),
                BodyPart.left_knee.ordinal(),
                BodyPart.left_foot.ordinal(),
        };

        int[] rightLineIdx = {
                BodyPart.right_shoulder.ordinal(),
                BodyPart.right_elbow.ordinal(),
                BodyPart.right_hand.ordinal(),
                BodyPart.right_buttocks.ordinal(),
                BodyPart.right_knee.ordinal(),
                BodyPart.right_foot.ordinal(),
        };

        float total = 0;
        for (int idx : leftLineIdx) {
            total += data[idx * 3 + 2];
        }

        float rightTotal = 0;
        for (int idx : rightLineIdx) {
            rightTotal += data[idx * 3 + 2];
        }

        // A tie returns 1.
        return total > rightTotal ? 0 : 1;
    }

    /**
     * Passes when the average confidence of the chosen keypoints is at least 0.4, e.g. left side
     * 3.0, right side 2.4, head 0.5 and neck 0.5 give (3.0 + 0.5 + 0.5) / 8 = 0.5, which passes.
     */
    public boolean isHumanBody(float[] data, boolean isLargeLevel) {
        float total = 0;
        int count;
        if (isLargeLevel) {
            for (int i = 0; i < POINT_COUNT; ++i) {
                // The large level averages every keypoint except the two feet.
                if (i == BodyPart.left_foot.ordinal() || i == BodyPart.right_foot.ordinal()) {
                    continue;
                }
                total += data[i * 3 + 2];
            }
            // The divisor matches the 12 confidences summed after skipping both feet.
            count = POINT_COUNT - 2;
        } else {
            int[] leftLineIdx = {
                    BodyPart.left_shoulder.ordinal(),
                    BodyPart.left_elbow.ordinal(),
                    BodyPart.left_hand.ordinal(),
                    BodyPart.left_buttocks.ordinal(),
                    BodyPart.left_knee.ordinal(),
                    BodyPart.left_foot.ordinal(),
            };

            int[] rightLineIdx = {
                    BodyPart.right_shoulder.ordinal(),
                    BodyPart.right_elbow.ordinal(),
                    BodyPart.right_hand.ordinal(),
                    BodyPart.right_buttocks.ordinal(),
                    BodyPart.right_knee.ordinal(),
                    BodyPart.right_foot.ordinal(),
            };
            float leftTotal = 0;
            for (int idx : leftLineIdx) {
                leftTotal += data[idx * 3 + 2];
            }
            float rightTotal = 0;
            for (int idx : rightLineIdx) {
                rightTotal += data[idx * 3 + 2];
            }
            // Only the stronger side counts, plus head and neck, giving the eight values divided
            // below.
            total = Math.max(leftTotal, rightTotal);
            total += data[BodyPart.head.ordinal() * 3 + 2];
            total += data[BodyPart.neck.ordinal() * 3 + 2];
            count = 8;
        }
        return total / count >= 0.4;
    }

    /**
     * Passes the given config file name to ZybAISDK.getSport with nulls, empty strings and zeros
     * for the other arguments.
     */
    public void resetAISDK(String configFileName) {
        ZybAISDK.getSport(null, 0, 0, 3, "", null, 0, configFileName, true);
    }

    public abstract boolean testInputImage(byte[] data, int width, int height,
                                           String customMessage, int transFormDegree);

    public abstract void enableBeep(boolean enable);

    public abstract float[] getAIResult(byte[] data, int width, int height, int transFormDegree, boolean imgMockResult);

    public abstract void handleAIResult(float[] data, int dataLength, int width, int height, int transFormDegree, long detectTime, int detectType, long startTimeStamp);

    public abstract boolean isReady(float[] data);

    /**
     * Empty lifecycle hooks that subclasses may override.
     */
    public void onFrameAvailable() {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void release() {
    }

    /**
     * Stored for subclasses; the mapping methods here take their sizes as arguments.
     */
    public void setViewSize(int width, int height) {
        mViewWidth = width;
        mViewHeight = height;
    }

    public ShaderManager getShaderManager() {
        return mShaderManager;
    }

    public abstract JumpEffectManager getShaderModel();

    /**
     * Does the same as stopSport.
     */
    public void destroyShaders() {
        mShaderManager.clearShaders();
    }

    public void addShader(GlLayer template, int id) {
        mShaderManager.addShader(template, id);
    }

    public void removeShader(GlLayer template) {
        mShaderManager.removeShader(template);
    }

    /**
     * Removes every shader registered under the given type id.
     */
    public void clearShaders(int id) {
        mShaderManager.removeShadersOfType(id);
    }

    public abstract int getMinAIResultLength();

    /**
     * Default algorithm config path, which subclasses may override.
     */
    public String getSportAlgConfigFileName() {
        return BaseAlgConfigFileName;
    }

    /**
     * The default implementations of these checks all return true.
     */
    public boolean checkNearDistance() {
        return true;
    }

    public boolean checkFarDistance() {
        return true;
    }

    public boolean checkShake() {
        return true;
    }

    public boolean checkLight() {
        return true;
    }


}
