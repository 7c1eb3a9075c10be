/*
 * Translates touch gestures on a preview image into changes to displayMatrix and pushes each
 * change to the view through applyMatrix. A drag translates the image, a pinch scales it within
 * minScale and maxScale, a double tap animates between doubleTapScale and minScale, a fling hands
 * velocity to flingAnimator, and a single tap selects the smallest stored rectangle under the
 * finger. savedMatrix is the baseline that pinch and the animations build on: onZoomStart,
 * onZoomEnd, onFling and onDoubleTap copy displayMatrix into it. onZoom resets to that baseline on
 * every call, so onZoomStart must run first in each pinch. Every public method first offers its
 * call to PatchProxy, and a result it reports as supported replaces the normal body.
 */
package com.homework.take.paper.view;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.Scroller;

import animation.ImageGestureController;
import animation.MatrixPivotRunnable;
import animation.MatrixZoomRunnable;
import com.baidu.homework.common.net.EventDispatcher;
import com.homework.take.paper.adapter.MainPicPagerAdapter;
import com.homework.take.paper.model.PhotoInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import photo.preview.PreviewImageLoadListener;
import app.paper.ui.ExifHelper;

import java.util.ArrayList;
import java.util.List;

public final class ImageGestureListener implements GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener,
        TwoFingerZoomDetector.ZoomListener, FlingRunnable.Transformable {
    public GestureDetector gestureDetector;
    public TwoFingerZoomDetector scaleHelper;
    /**
     * Defaults to false, so onDoubleTap returns false and does nothing until this flag is set.
     */
    public boolean doubleTapEnabled;
    public boolean zoomDisabled;
    /**
     * minScale and maxScale bound the scale that onZoom allows; minScale is also the scale a
     * double tap zooms back out to.
     */
    public float minScale = 1.0F;
    public float maxScale = 5.0F;
    public float doubleTapScale = 3.0F;
    /**
     * pivotX and pivotY give the point that a double-tap zoom-in is centered on; nothing in this
     * class assigns them.
     */
    public float pivotX;
    public float pivotY;
    /**
     * The live transform of the image; it is changed in place and copied into the view by
     * applyMatrix.
     */
    public final Matrix displayMatrix = new Matrix();
    /**
     * Snapshot of displayMatrix taken at the start and end of a pinch and before flings and double
     * taps.
     */
    public final Matrix savedMatrix = new Matrix();
    public RectF displayRect = new RectF();
    public PreviewRecyclingImageView imageView;
    /**
     * applyMatrix does nothing while this is null, so gestures still change displayMatrix but the
     * view does not show the change.
     */
    public PhotoHelper photoHelper;
    public FlingRunnable flingAnimator;
    /**
     * Static hook that is passed to every PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public ImageGestureListener() {
        new Matrix();
    }

    /**
     * Centers the view, sets displayMatrix as its image matrix, and then notifies the view's
     * mPhotoMatrix listener, if any. It is skipped entirely when photoHelper is null or when
     * either proxy call reports that it is supported.
     */
    public final void applyMatrix() {
        if (!PatchProxy.proxy(new Object[]{new Byte((byte) 1)}, this, changeQuickRedirect, false, 32199, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported && this.photoHelper != null) {
            PreviewRecyclingImageView view = this.imageView;
            Matrix matrix = this.displayMatrix;
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{matrix, new Byte((byte) 1)}, this.photoHelper, PhotoHelper.changeQuickRedirect, false, 32442, new Class[]{Matrix.class, Boolean.TYPE}, Boolean.TYPE);
            if (!proxy.isSupported) {
                view.center(true, true);
                view.setImageMatrix(matrix);
                if (view.mPhotoMatrix != null) {
                    view.mPhotoMatrix.onMatrixChanged(false, matrix);
                }

            }
        }
    }

    /**
     * Stops a fling only while its scroller is still running. Removing the posted callbacks first
     * keeps a queued frame from moving the image after the stop.
     */
    public final void cancelFling() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32196, new Class[0], Void.TYPE).isSupported) {
            FlingRunnable flingAnimator = this.flingAnimator;
            if (flingAnimator != null && !PatchProxy.proxy(new Object[0], flingAnimator, FlingRunnable.changeQuickRedirect, false, 32184, new Class[0], Void.TYPE).isSupported
                    && !flingAnimator.scroller.isFinished()) {
                flingAnimator.imageView.removeCallbacks(flingAnimator);
                flingAnimator.stop();
            }

        }
    }

    /**
     * Reports every down event as unhandled.
     */
    @Override
    public final boolean onDown(MotionEvent e) {
        return false;
    }

    /**
     * Returns false only when double tap is disabled; otherwise it returns true, whether or not an
     * animation starts. Any running fling is cancelled first. The animation itself is driven by
     * the view's controller and its two scrollers.
     */
    @Override
    public final boolean onDoubleTap(MotionEvent e) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 32195, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (Boolean)proxy.result;
        } else if (this.doubleTapEnabled) {
            this.cancelFling();
            PhotoHelper photoHelper = this.photoHelper;
            if (photoHelper != null) {
                PreviewRecyclingImageView view = this.imageView;
                PatchProxyResult helperProxy = PatchProxy.proxy(new Object[]{e}, photoHelper, PhotoHelper.changeQuickRedirect, false, 32445, new Class[]{MotionEvent.class}, Boolean.TYPE);
                if (helperProxy.isSupported) {
                    return true;
                }
                RectF viewRect = new RectF(0.0F, 0.0F, view.getWidth(), view.getHeight());
                ImageGestureController controller = view.mDoubleFlingImpl;
                RectF bitmapRect = view.mRectBitmap;
                ImageGestureListener gestureListener = view.mDetectorController;
                Integer state = 1;
                Scroller restoreScroller = controller.translateScroller;
                Scroller scaleScroller = controller.zoomScroller;
                // The animation starts only when the controller has a stateListener and the view
                // has a gesture listener.
                if (!PatchProxy.proxy(new Object[]{viewRect, bitmapRect, gestureListener}, controller, ImageGestureController.changeQuickRedirect, false, 32099, new Class[]{RectF.class, RectF.class, ImageGestureListener.class}, Void.TYPE).isSupported
                        && controller.stateListener != null && gestureListener != null) {
                    Matrix savedMatrix = gestureListener.savedMatrix;
                    Matrix displayMatrix = gestureListener.displayMatrix;
                    // Both scrollers are aborted so that a new animation does not run alongside a
                    // half-finished one; savedMatrix then records the current transform as the
                    // animation's start.
                    if (scaleScroller != null && !scaleScroller.isFinished()) {
                        scaleScroller.abortAnimation();
                    }
                    if (restoreScroller != null && !restoreScroller.isFinished()) {
                        restoreScroller.abortAnimation();
                    }
                    savedMatrix.set(displayMatrix);
                    float currentScale = ExifHelper.getMatrixScale(displayMatrix);
                    float doubleTapScale = gestureListener.doubleTapScale;
                    // The 0.05 margin treats a scale close to doubleTapScale as already zoomed in.
                    // For example, at a scale of 1.0 with a target of 3.0, 1.05 < 3 gives zoom-in;
                    // at 2.97, 3.02 is not < 3, so it zooms out.
                    if (0.05F + currentScale < doubleTapScale) {
                        // Zoom in around the pivot up to the double-tap scale
                        if (!PatchProxy.proxy(new Object[]{gestureListener, new Float(currentScale), new Float(doubleTapScale)}, controller, ImageGestureController.changeQuickRedirect, false, 32100, new Class[]{ImageGestureListener.class, Float.TYPE, Float.TYPE}, Void.TYPE).isSupported
                                && controller.stateListener != null && gestureListener.imageView != null) {
                            controller.stateListener.onStateChanged(state);
                            // Scale is carried in the scroller's x as an integer times 10000.
                            // Going from 1.0 to 3.0 starts at 10000 and moves by 20000 over 300
                            // ms, which keeps four decimal places.
                            scaleScroller.startScroll((int) (currentScale * 10000.0F), 0, (int) ((doubleTapScale - currentScale) * 10000.0F), 0, 300);
                            float pivotX = gestureListener.pivotX;
                            float pivotY = gestureListener.pivotY;
                            if (displayMatrix != null) {
                                gestureListener.imageView.post(new MatrixPivotRunnable(controller, displayMatrix, savedMatrix, pivotX, pivotY, gestureListener));
                            }
                        }
                    } else {
                        // Zoom back out to the minimum scale and re-center the bitmap
                        float minScale = gestureListener.minScale;
                        if (!PatchProxy.proxy(new Object[]{gestureListener, viewRect, bitmapRect, new Float(currentScale), new Float(minScale)}, controller, ImageGestureController.changeQuickRedirect, false, 32102, new Class[]{ImageGestureListener.class, RectF.class, RectF.class, Float.TYPE, Float.TYPE}, Void.TYPE).isSupported
                                && controller.stateListener != null && gestureListener.imageView != null) {
                            controller.stateListener.onStateChanged(state);
                            // The restore scroller runs x from 0 to 10000 over 300 ms, independent
                            // of the scales involved.
                            restoreScroller.startScroll(0, 0, 10000, 0, 300);
                            if (displayMatrix != null) {
                                float[] offset = new float[2];
                                if (!PatchProxy.proxy(new Object[]{viewRect, bitmapRect, new Float(minScale), displayMatrix, offset}, controller, ImageGestureController.changeQuickRedirect, false, 32104, new Class[]{RectF.class, RectF.class, Float.TYPE, Matrix.class, float[].class}, Void.TYPE).isSupported) {
                                    // The factor that brings the current scale to minScale.
                                    // postScale has no pivot here, so it scales about the origin,
                                    // and the bitmap is then re-centered using the offset.
                                    float scaleFactor = minScale / ExifHelper.getMatrixScale(displayMatrix);
                                    Matrix matrix = new Matrix(displayMatrix);
                                    matrix.postScale(scaleFactor, scaleFactor);
                                    RectF scaledRect = ExifHelper.mapRectWithMatrix(bitmapRect, matrix);
                                    float centerX = (scaledRect.left + scaledRect.right) / 2.0F;
                                    float centerY = (scaledRect.top + scaledRect.bottom) / 2.0F;
                                    // The offset moves the scaled bitmap's center to the view's
                                    // center. For a 1080x1920 view and a scaled center of (600,
                                    // 900), the offset is (-60, 60). If the proxy takes over, the
                                    // offset stays (0, 0).
                                    offset[0] = viewRect.width() / 2.0F - centerX;
                                    offset[1] = viewRect.height() / 2.0F - centerY;
                                }
                                gestureListener.imageView.post(new MatrixZoomRunnable(controller, currentScale, minScale, displayMatrix, savedMatrix, offset, gestureListener));
                            }
                        }
                    }
                }
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns false for the events within a double tap; the zoom work happens in onDoubleTap.
     */
    @Override
    public final boolean onDoubleTapEvent(MotionEvent event) {
        return false;
    }

    /**
     * Keeps only the dominant axis of the fling. For example, velocities of (-1200, 300) become x
     * = -1200 and y = 0. When the two are equal in size, the vertical one wins. The method returns
     * true whenever the proxy does not take over, even when no fling is started.
     */
    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{e1, e2, new Float(velocityX), new Float(velocityY)}, this, changeQuickRedirect, false, 32192, new Class[]{MotionEvent.class, MotionEvent.class, Float.TYPE, Float.TYPE}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (Boolean)proxy.result;
        } else {
            int x = 0;
            int y = 0;
            if (Math.abs(velocityX) > Math.abs(velocityY)) {
                x = (int)velocityX;
            } else {
                y = (int)velocityY;
            }

            // The snapshot is taken before the fling starts, whether or not flingAnimator exists.
            this.savedMatrix.set(this.displayMatrix);
            FlingRunnable flingAnimator = this.flingAnimator;
            if (flingAnimator != null) {
                if (!PatchProxy.proxy(new Object[]{new Integer(x), new Integer(y)}, flingAnimator, FlingRunnable.changeQuickRedirect, false, 32183, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported
                        && (x != 0 || y != 0)) {
                    if (!PatchProxy.proxy(new Object[0], flingAnimator, FlingRunnable.changeQuickRedirect, false, 32182, new Class[0], Void.TYPE).isSupported
                            && !flingAnimator.scroller.isFinished()) {
                        // Only the pending callbacks of an unfinished fling are removed before the
                        // scroller is restarted.
                        flingAnimator.imageView.removeCallbacks(flingAnimator);
                    }
                    // Negative velocities start from the far end so the scroller stays in range
                    int startX = x < 0 ? Integer.MAX_VALUE : 0;
                    // lastX and lastY are set to the same start values that the scroller is given.
                    flingAnimator.lastX = startX;
                    int startY = y < 0 ? Integer.MAX_VALUE : 0;
                    flingAnimator.lastY = startY;
                    // Both axes are bounded to 0..Integer.MAX_VALUE, so the start values chosen
                    // above leave room to move in the fling's direction.
                    flingAnimator.scroller.fling(startX, startY, x, y, 0, Integer.MAX_VALUE, 0, Integer.MAX_VALUE);
                    flingAnimator.imageView.post(flingAnimator);
                }
            }

            return true;
        }
    }

    @Override
    public final void onLongPress(MotionEvent e) {
    }

    /**
     * GestureDetector reports distances as previous position minus current position, so the matrix
     * is translated by their negation. For example, a finger moving 10 px right gives dx = -10 and
     * a translation of +10.
     */
    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{e1, e2, new Float(dx), new Float(dy)}, this, changeQuickRedirect, false, 32194, new Class[]{MotionEvent.class, MotionEvent.class, Float.TYPE, Float.TYPE}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (Boolean)proxy.result;
        } else if (this.scaleHelper != null && this.scaleHelper.zooming) {
            return false;
        } else if (this.photoHelper != null && this.photoHelper.canScrollImage(dx, dy)) {
            return false;
        } else {
            this.displayMatrix.postTranslate(-dx, -dy);
            this.applyMatrix();
            return true;
        }
    }

    @Override
    public final void onShowPress(MotionEvent e) {
    }

    /**
     * Reports confirmed single taps as handled; the selection work happens in onSingleTapUp.
     */
    @Override
    public final boolean onSingleTapConfirmed(MotionEvent event) {
        return true;
    }

    /**
     * Always returns false when not patched. As a side effect, it can select the stored rectangle
     * under the tap. This runs only when the view has a single-tap listener, and that listener
     * must be a PreviewImageLoadListener, because it is cast without a check.
     */
    @Override
    public final boolean onSingleTapUp(MotionEvent event) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 32193, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (Boolean)proxy.result;
        } else {
            PhotoHelper photoHelper = this.photoHelper;
            if (photoHelper != null) {
                PreviewRecyclingImageView view = this.imageView;
                PatchProxyResult helperProxy = PatchProxy.proxy(new Object[]{event}, photoHelper, PhotoHelper.changeQuickRedirect, false, 32444, new Class[]{MotionEvent.class}, Boolean.TYPE);
                if (helperProxy.isSupported) {
                    return false;
                }
                if (view.mSingleTapUp != null) {
                    PreviewImageLoadListener tapListener = (PreviewImageLoadListener) view.mSingleTapUp;
                    MainPicPagerAdapter adapter = tapListener.pagerAdapter;
                    PhotoInfo photoInfo = tapListener.photoInfo;
                    PreviewRecyclingImageView tappedView = tapListener.imageView;
                    PatchProxyResult adapterProxy = PatchProxy.proxy(new Object[]{photoInfo, tappedView, event}, adapter, MainPicPagerAdapter.changeQuickRedirect, false, 31761, new Class[]{PhotoInfo.class, PreviewRecyclingImageView.class, MotionEvent.class}, Boolean.TYPE);
                    if (adapterProxy.isSupported) {
                        return false;
                    }
                    // No rectangle is selected while the photo's isSelOrignPic flag is set.
                    if (!photoInfo.isSelOrignPic) {
                        PhotoMarkStyle selector = adapter.listener;
                        float x = event.getX();
                        float y = event.getY();
                        Matrix curMatrix = tappedView.getCurMatrix();
                        ArrayList<RectF> mListRectF = photoInfo.mListRectF;
                        // selector.items is a list shared across taps; it is cleared on each tap
                        // and refilled with the rectangles hit.
                        List<RectF> hitRects = selector.items;
                        PatchProxyResult selectProxy = PatchProxy.proxy(new Object[]{new Float(x), new Float(y), curMatrix, mListRectF}, selector, PhotoMarkStyle.changeQuickRedirect, false, 32387, new Class[]{Float.TYPE, Float.TYPE, Matrix.class, List.class}, RectF.class);
                        RectF selected;
                        if (selectProxy.isSupported) {
                            selected = (RectF) selectProxy.result;
                        } else {
                            hitRects.clear();
                            for (RectF rect : mListRectF) {
                                // Each stored rectangle is copied and mapped through the current
                                // matrix to screen coordinates for the hit test, but the unmapped
                                // original is what gets kept.
                                RectF mapped = new RectF(rect);
                                curMatrix.mapRect(mapped);
                                if (mapped.contains(x, y)) {
                                    hitRects.add(rect);
                                }
                            }
                            selected = null;
                            if (hitRects.size() > 0) {
                                // Pick the smallest rect that contains the tap
                                for (RectF rect : hitRects) {
                                    // Comparison is by area with a strict >, so on equal areas the
                                    // first rectangle hit is kept. For example, hits of 100x50
                                    // (5000) and 40x40 (1600) select the 40x40 one.
                                    if (selected == null || selected.height() * selected.width() > rect.height() * rect.width()) {
                                        selected = rect;
                                    }
                                }
                            }
                        }
                        if (selected != null) {
                            // Selection is recorded on the photo, and imageLoader, if set, is
                            // notified with 0; a tap that hits nothing leaves the earlier
                            // selection in place.
                            photoInfo.mSelRectF = selected;
                            EventDispatcher rectSelectCallback = adapter.imageLoader;
                            if (rectSelectCallback != null) {
                                rectSelectCallback.callback(0);
                            }
                        }
                    }
                }
            }

            return false;
        }
    }

    /**
     * Every call restarts from savedMatrix, so the factor is applied to the scale from when the
     * pinch began, not stacked on the previous onZoom.
     */
    @Override
    public final boolean onZoom(MotionEvent zoom1, MotionEvent zoom2, MotionEvent pinch1, PointF center, float factor) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{zoom1, zoom2, pinch1, center, new Float(factor)}, this, changeQuickRedirect, false, 32191, new Class[]{MotionEvent.class, MotionEvent.class, MotionEvent.class, PointF.class, Float.TYPE}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (Boolean)proxy.result;
        } else if (this.zoomDisabled) {
            return false;
        } else {
            this.displayMatrix.set(this.savedMatrix);
            float curScale = ExifHelper.getMatrixScale(this.displayMatrix);
            float nextScale = curScale * factor;
            // Clamps the result to [minScale, maxScale]. For example, a scale of 2 with a factor
            // of 3 would give 6, so the factor becomes 2.5 and the result is 5. A scale of 1 with
            // a factor of 0.5 would give 0.5, so the factor becomes 1.
            if (nextScale < this.minScale) {
                factor = this.minScale / curScale;
            } else if (nextScale > this.maxScale) {
                factor = this.maxScale / curScale;
            }

            // A current scale of 0 makes minScale / curScale infinite; minScale is then used as
            // the factor.
            if (factor == Float.POSITIVE_INFINITY) {
                factor = this.minScale;
            }
            // Scaling pivots on the pinch center, so the point between the fingers stays still on
            // screen.
            displayMatrix.postScale(factor, factor, center.x, center.y);
            this.applyMatrix();
            return true;
        }
    }

    /**
     * Stores the finished pinch as the new baseline, so the next pinch continues from it.
     */
    @Override
    public final boolean onZoomEnd(MotionEvent zoom1, MotionEvent zoom2, MotionEvent pinch1) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{zoom1, zoom2, pinch1}, this, changeQuickRedirect, false, 32190, new Class[]{MotionEvent.class, MotionEvent.class, MotionEvent.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (Boolean)proxy.result;
        } else if (this.zoomDisabled) {
            return false;
        } else {
            this.savedMatrix.set(this.displayMatrix);
            return true;
        }
    }

    /**
     * Takes the baseline that every onZoom in this pinch resets to; it returns false and takes no
     * snapshot while zoom is disabled.
     */
    @Override
    public final boolean onZoomStart(MotionEvent zoom1, MotionEvent zoom2) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{zoom1, zoom2}, this, changeQuickRedirect, false, 32189, new Class[]{MotionEvent.class, MotionEvent.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (Boolean)proxy.result;
        } else if (this.zoomDisabled) {
            return false;
        } else {
            this.savedMatrix.set(this.displayMatrix);
            return true;
        }
    }

    /**
     * The view's side of the gestures: whether a scroll by (distanceX, distanceY) goes to the
     * parent because the image edge on that side already reaches the view edge.
     */
    public abstract static class PhotoHelper {
        /**
         * Static hook that PatchProxy.proxy calls on a helper are given.
         */
        public static ChangeQuickRedirect changeQuickRedirect;

        public abstract boolean canScrollImage(float distanceX, float distanceY);
    }
}
