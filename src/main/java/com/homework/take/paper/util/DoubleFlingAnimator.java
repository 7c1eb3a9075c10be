/*
 * Animates a gesture handler's drawMatrix after a fling. If the current scale is small, the matrix
 * is zoomed about the focus point up to midScale; otherwise it is scaled to minScale while the
 * given rectangle moves to the view's centre. Each animation uses an Android Scroller only as a
 * timer and value source, and posts a Runnable to the handler's view that rebuilds drawMatrix from
 * savedMatrix every frame and re-posts itself until the scroller finishes. The listener receives 1
 * when an animation starts, 0 after each frame and 2 when it ends, and fling does nothing until a
 * listener is set.
 */
package com.homework.take.paper.util;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.Log;
import android.widget.Scroller;

import com.homework.take.paper.codec.PhotoTool;
import com.homework.take.paper.codec.ViewHelper;
import com.homework.take.paper.view.MatrixGestureHandler;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Description: 双击、fling动画
 *
 **/
public class DoubleFlingAnimator {
    public static ChangeQuickRedirect changeQuickRedirect;
    String tag = "DoubleFlingImpl";
    /**
     * Length in milliseconds of both scroller runs.
     */
    private int duration = 300;
    /**
     * Carries the scale itself, multiplied by 10000 because Scroller works in ints.
     */
    private Scroller scrollerX;
    /**
     * Runs from 0 to 10000 and is read as a 0..1 progress fraction for the translate animation.
     */
    private Scroller scrollerY;
    private MatrixGestureHandler currentView;
    private StateListener<Integer> listener;

    public DoubleFlingAnimator(Context context) {
        scrollerX = new Scroller(context);
        scrollerY = new Scroller(context);
    }

    public void setListener(StateListener<Integer> listener) {
        this.listener = listener;
    }

    public void fling(final RectF viewRect, final RectF rect, final MatrixGestureHandler gestureHandler) {
        if (!PatchProxy.proxy(new Object[]{viewRect, rect, gestureHandler}, this, changeQuickRedirect, false, 22432, new Class[]{RectF.class, RectF.class, MatrixGestureHandler.class}, Void.TYPE).isSupported && this.listener != null && gestureHandler != null) {
            // Aborting a running scroller makes its next computeScrollOffset return false, so a
            // frame task that is still posted ends with the idle state instead of competing with
            // the new animation.
            if (scrollerX != null && !scrollerX.isFinished()) {
                scrollerX.abortAnimation();
            }
            if (scrollerY != null && !scrollerY.isFinished()) {
                scrollerY.abortAnimation();
            }
            // Frames rebuild drawMatrix from savedMatrix, so the two must match before either
            // animation starts.
            gestureHandler.savedMatrix.set(gestureHandler.drawMatrix);
            float matrixScale = PhotoTool.getMatrixScale(gestureHandler.drawMatrix);
            // The 0.05 margin keeps a scale already close to midScale from zooming: with midScale
            // 2.0, a scale of 1.0 zooms to 2.0, while 1.96 takes the translate branch and heads to
            // minScale.
            if (0.05f + matrixScale < gestureHandler.midScale) {
                startScaleAnimation(gestureHandler, matrixScale, gestureHandler.midScale);
            } else {
                startTranslateAnimation(gestureHandler, viewRect, rect, matrixScale, gestureHandler.minScale);
            }
        }
    }

    private void startScaleAnimation(final MatrixGestureHandler gestureHandler, float startScale, float endScale) {
        if (!PatchProxy.proxy(new Object[]{gestureHandler, new Float(startScale), new Float(endScale)}, this, changeQuickRedirect, false, 22433, new Class[]{MatrixGestureHandler.class, Float.TYPE, Float.TYPE}, Void.TYPE).isSupported && this.listener != null && gestureHandler != null && gestureHandler.view != null) {
            this.listener.onStateChanged(1);
            this.currentView = gestureHandler;
            // A zoom from 1.0 to 2.0 becomes startX 10000 and dx 10000, so getCurrX() divided by
            // 10000 reads back the absolute scale for each frame.
            int startX = (int) (startScale * 10000.0f);
            scrollerX.startScroll(startX, 0, (int) ((endScale - startScale) * 10000.0f), 0, duration);
            final Matrix drawMatrix = gestureHandler.drawMatrix;
            final Matrix savedMatrix = gestureHandler.savedMatrix;
            final float focusX = gestureHandler.focusX;
            final float focusY = gestureHandler.focusY;
            if (drawMatrix != null && savedMatrix != null) {
                Runnable scaleTask = new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22440, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        if (DoubleFlingAnimator.this.scrollerX.computeScrollOffset()) {
                            float currX = ((float) DoubleFlingAnimator.this.scrollerX.getCurrX()) / 10000.0f;
                            if (PhotoTool.debug) {
                                Log.d("DoubleFlingImpl2", "delta:" + currX);
                            }
                            // Turns the absolute target scale into a factor relative to the
                            // matrix's current scale. Because savedMatrix equals drawMatrix after
                            // every frame, post-scaling savedMatrix by this factor moves the
                            // matrix toward currX.
                            float matrixScale = currX / PhotoTool.getMatrixScale(drawMatrix);
                            drawMatrix.set(savedMatrix);
                            drawMatrix.postScale(matrixScale, matrixScale, focusX, focusY);
                            // Saving each frame makes the next frame start from this frame's
                            // result.
                            savedMatrix.set(drawMatrix);
                            DoubleFlingAnimator.this.listener.onStateChanged(0);
                            // Re-posts itself for the next frame while the scroller is still
                            // running.
                            gestureHandler.view.post(this);
                            return;
                        }
                        // On finish, the listener gets 2 and savedMatrix is synced to the final
                        // matrix.
                        DoubleFlingAnimator.this.notifyIdle(gestureHandler);
                        savedMatrix.set(drawMatrix);
                    }
                };
                gestureHandler.view.post(scaleTask);
            }
        }
    }

    private void notifyIdle(MatrixGestureHandler gestureHandler) {
        if (!PatchProxy.proxy(new Object[]{gestureHandler}, this, changeQuickRedirect, false, 22434, new Class[]{MatrixGestureHandler.class}, Void.TYPE).isSupported && this.listener != null) {
            this.listener.onStateChanged(2);
        }
    }

    private void startTranslateAnimation(final MatrixGestureHandler gestureHandler, final RectF viewRect, final RectF rectF, final float startScale, final float endScale) {
        if (!PatchProxy.proxy(new Object[]{gestureHandler, viewRect, rectF, new Float(startScale), new Float(endScale)}, this, changeQuickRedirect, false, 22435, new Class[]{MatrixGestureHandler.class, RectF.class, RectF.class, Float.TYPE, Float.TYPE}, Void.TYPE).isSupported && this.listener != null && gestureHandler != null && gestureHandler.view != null) {
            this.listener.onStateChanged(1);
            this.currentView = gestureHandler;
            this.scrollerY.startScroll(0, 0, 10000, 0, duration);
            final Matrix drawMatrix = gestureHandler.drawMatrix;
            final Matrix savedMatrix = gestureHandler.savedMatrix;
            if (drawMatrix != null && savedMatrix != null) {
                final float[] offset = new float[2];
                // The target offset is computed once, before any frame, from the matrix as it
                // stands at the start.
                computeTranslation(viewRect, rectF, endScale, drawMatrix, offset);
                Runnable translateTask = new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void run() {
                        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22441, new Class[0], Void.TYPE).isSupported) {
                            if (DoubleFlingAnimator.this.scrollerY.computeScrollOffset()) {
                                // The fraction runs from 0 to 1 over the duration.
                                applyAnimationFrame(((float) DoubleFlingAnimator.this.scrollerY.getCurrX()) / 10000.0f, startScale, endScale, drawMatrix, savedMatrix, offset);
                                gestureHandler.view.post(this);
                                return;
                            }
                            DoubleFlingAnimator.this.notifyIdle(gestureHandler);
                            savedMatrix.set(drawMatrix);
                        }
                    }
                };
                gestureHandler.view.post(translateTask);
            }
        }
    }

    /**
     * Scales drawMatrix toward the interpolated scale, saves that, then adds a translation
     * interpolated from zero toward the target offset. savedMatrix is stored before the
     * translation, so each frame applies its fraction of the full offset to an untranslated matrix
     * instead of stacking moves frame on frame.
     */
    private void applyAnimationFrame(Float fraction, float startScale, float endScale, Matrix drawMatrix, Matrix savedMatrix, float[] offset) {
        if (!PatchProxy.proxy(new Object[]{fraction, new Float(startScale), new Float(endScale), drawMatrix, savedMatrix, offset}, this, changeQuickRedirect, false, 22436, new Class[]{Float.class, Float.TYPE, Float.TYPE, Matrix.class, Matrix.class, float[].class}, Void.TYPE).isSupported) {
            long startTime = 0;
            if (PhotoTool.debug) {
                startTime = System.currentTimeMillis();
                Log.d(this.tag, "animValueAnimator start ");
            }
            float lerp = ViewHelper.lerp(fraction.floatValue(), startScale, endScale);
            float scale = lerp / PhotoTool.getMatrixScale(drawMatrix);
            drawMatrix.set(savedMatrix);
            // postScale with no pivot scales about the origin, matching computeTranslation, which
            // measured the target rectangle under the same origin-based scale.
            drawMatrix.postScale(scale, scale);
            savedMatrix.set(drawMatrix);
            drawMatrix.postTranslate(ViewHelper.lerp(fraction.floatValue(), 0.0f, offset[0]), ViewHelper.lerp(fraction.floatValue(), 0.0f, offset[1]));
            listener.onStateChanged(0);
            fraction.floatValue();
            if (PhotoTool.debug) {
                Log.d(this.tag, "animValueAnimator end " + (System.currentTimeMillis() - startTime));
            }
        }
    }

    /**
     * Scales a copy of drawMatrix to targetScale about the origin, maps rectF through it, and
     * stores in result the shift that puts the mapped centre on the view centre: a 1000 x 800 view
     * and a mapped rect centred at 400,300 give 100,100. drawMatrix itself is left unchanged.
     */
    private void computeTranslation(RectF viewRect, RectF rectF, float targetScale, Matrix drawMatrix, float[] result) {
        if (!PatchProxy.proxy(new Object[]{viewRect, rectF, new Float(targetScale), drawMatrix, result}, this, changeQuickRedirect, false, 22437, new Class[]{RectF.class, RectF.class, Float.TYPE, Matrix.class, float[].class}, Void.TYPE).isSupported) {
            float matrixScale = targetScale / PhotoTool.getMatrixScale(drawMatrix);
            Matrix matrix = new Matrix(drawMatrix);
            matrix.postScale(matrixScale, matrixScale);
            RectF mapRect = PhotoTool.mapRect(matrix, rectF);
            float centerX = (mapRect.left + mapRect.right) / 2.0f;
            result[0] = (viewRect.width() / 2.0f) - centerX;
            result[1] = (viewRect.height() / 2.0f) - ((mapRect.top + mapRect.bottom) / 2.0f);
        }
    }

}
