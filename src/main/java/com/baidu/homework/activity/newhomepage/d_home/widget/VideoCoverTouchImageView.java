/*
 * Shows a bitmap in an ImageView whose placement comes only from a Matrix, and lets the user pan,
 * fling, pinch-zoom and double-tap between a fit layout and a crop layout. Each touch goes from
 * onTouchEvent into a PinchZoomDetector and a GestureDetector, and their callbacks edit mCurMatrix
 * and push it to the view with setImageMatrix. Two regions set the rules: mCenterRegion is where
 * the image is fitted and centred, and mFitRegion is the area fitCropRect keeps covered after each
 * pan, zoom or fling step. Pinch and fling work relative to mSavedMatrix, a snapshot taken when
 * the gesture starts, so the snapshot must be refreshed before each one. Most methods first offer
 * the call to the patch proxy and return its result when the proxy handles it.
 */
package com.baidu.homework.activity.newhomepage.d_home.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.Scroller;

import androidx.constraintlayout.utils.widget.CenterOffset;
import androidx.core.view.accessibility.RectOffsetHelper;

import com.baidu.homework.activity.newhomepage.d_home.publish.UgcEditVideoCoverActivity;
import com.baidu.homework.activity.papers.paper_list.GradeHelper;
import com.baidu.homework.common.photo.core.PinchZoomDetector;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import diagnostics.Logger2;

import geometry.RectMath;

import app.stat2.StatisticsLogger;

/**
 * 可缩放touchImageView
 */

public class VideoCoverTouchImageView extends ImageView implements GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener, PinchZoomDetector.ZoomCallback {
    /**
     * Static patch hook handed to each PatchProxy.proxy call made by the outer class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "VideoCoverTouchImageView";
    private Logger2 log = Logger2.forTag("VCTi");
    /**
     * Fed every event by onTouchEvent, even when the view is disabled, so taps, scrolls and flings
     * are always detected.
     */
    private GestureDetector mGestureDetector;
    /**
     * Only fed events while the view is enabled; its zooming flag makes onScroll stand aside
     * during a pinch.
     */
    private PinchZoomDetector mZoomDetector;
    /**
     * The bitmap set through setImageBitmap; while it is null, touch handling, fling steps and
     * centering return early.
     */
    private Bitmap mBitmap;
    /**
     * Bounds for pinch zoom in onZoom; showBitmapFitCenter and showBitmapCenterCrop widen them to
     * include the fit or crop scale.
     */
    private float mMinScale = 1f;
    private float mMaxScale = 5f;
    private ZuoWenDraft onSingleTabListener;
    private AudioFloatLayout mOnDrawListener;
    private ActionProvider mOnBitmapScalChangedListener;
    /**
     * The matrix that is actually applied; every gesture edits it and then passes it to
     * setImageMatrix.
     */
    protected Matrix mCurMatrix = new Matrix();
    /**
     * Snapshot taken at pinch start, pinch end and fling start; onZoom and trackMotionScroll
     * rebuild mCurMatrix from it, so each change is relative to the gesture's start.
     */
    private Matrix mSavedMatrix = new Matrix();
    /**
     * Area the image is fitted and centred in; onMeasure defaults it to the whole view if nothing
     * was set first.
     */
    private RectF mCenterRegion;
    /**
     * Area the image must keep covered; fitCropRect shifts the image back whenever an edge moves
     * inside it.
     */
    private Rect mFitRegion;
    /**
     * Drives flings by reposting itself each frame until its Scroller finishes.
     */
    private AnalysisRepository mFlingRunnable = new AnalysisRepository();
    /**
     * Bounds and per-step factors for zoom(boolean) only; onZoom uses mMinScale and mMaxScale
     * instead, and showBitmapFitCenter copies those into these.
     */
    private float zoomMin = 1f;
    private float zoomMax = 5f;
    private float zoomUpRate = 1.5f;
    private float zoomDownRate = 0.5f;
    /**
     * Scale reached by the last showBitmapFitCenter, exposed through getmOriginScale.
     */
    private float mOriginScale = mMinScale;
    private VideoCoverTouchImageView.AdListener onZoomListener;
    private boolean mIsDoubleClickDisabled;
    private boolean mIsZoomDisabled;
    private boolean supSingleTapConfirmed = true;

    public VideoCoverTouchImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public VideoCoverTouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VideoCoverTouchImageView(Context context) {
        super(context);
        init();
    }

    /**
     * Replaces the step-zoom bounds and rates read by zoom(boolean); the pinch limits are not
     * touched.
     */
    private void setZoomConfig(float min, float max, float upRate, float downRate) {
        zoomMin = min;
        zoomMax = max;
        zoomUpRate = upRate;
        zoomDownRate = downRate;
    }


    private void init() {
        // When the patch proxy reports the call as handled, the detectors are never built, and
        // later touch handling depends on them.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4682, new Class[0], Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        // ImageView applies the image matrix only under the MATRIX scale type, so without this
        // line setImageMatrix would have no visible effect.
        setScaleType(ScaleType.MATRIX);
        mGestureDetector = new GestureDetector(getContext(), this);
        // Holding a finger still would otherwise turn into a long press, after which
        // GestureDetector stops reporting scrolls for that touch.
        mGestureDetector.setIsLongpressEnabled(false);
        mZoomDetector = new PinchZoomDetector(getContext(), this);

    }

    /**
     * 按比例放大或者缩小
     *
     * @param zoomIn 是放大还是缩小
     * @return 是否超过限制
     */
    public boolean zoom(boolean zoomIn) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte(zoomIn ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 4701, new Class[]{Boolean.TYPE}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Multiplies the current scale by one step and clamps to zoomMax or zoomMin, returning
        // true when the clamp was applied. Example: scale 4 with up rate 1.5 would give 6, above
        // 5, so the factor becomes 5 / 4 = 1.25 and true is returned. Scaling down from 1.5 by 0.5
        // would give 0.75, so the factor becomes 1 / 1.5 and the scale lands on 1.
        float currentScale = getCurrentScale();
        float f2;
        if (zoomIn) {
            f2 = zoomUpRate;
            boolean z2 = currentScale * f2 > zoomMax;
            if (z2) {
                f2 = zoomMax / currentScale;
            }
            // The scale is taken about the matrix origin, so the image drifts;
            // setImageMatrixCenter re-centres it and applies the result.
            mCurMatrix.postScale(f2, f2);
            setImageMatrixCenter();
            return z2;
        }
        f2 = zoomDownRate;
        boolean z3 = currentScale * f2 < zoomMin;
        if (z3) {
            f2 = zoomMin / currentScale;
        }
        mCurMatrix.postScale(f2, f2);
        setImageMatrixCenter();
        return z3;
    }

    public boolean isOverLimit() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4702, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // True when the scale is at or beyond either step-zoom bound; any exception while reading
        // the scale reports false.
        try {
            float currentScale = getCurrentScale();
            if (currentScale > zoomMin) {
                if (currentScale < zoomMax) {
                    return false;
                }
            }
            return true;
        } catch (Exception e2) {
            return false;
        }
    }

    public boolean isOverMaxLimit() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4703, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        try {
            // Inclusive test, so an image exactly at zoomMax counts as over the limit.
            return getCurrentScale() >= zoomMax;
        } catch (Exception e2) {
            return false;
        }
    }

    public boolean isOverMinLimit() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4704, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        try {
            return getCurrentScale() <= zoomMin;
        } catch (Exception e2) {
            return false;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4700, new Class[0], Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        super.onDetachedFromWindow();
        // Clearing the bitmap makes a fling still posted stop at its next run, and makes later
        // touches return early.
        setImageBitmap(null);
    }

    @Override
    public boolean onDoubleTap(MotionEvent e2) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{e2}, this, changeQuickRedirect, false, 4698, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (isBitmapNotExists()) {
            return false;
        }
        // A disabled view or a set double-tap flag lets the tap go unconsumed.
        if (!isEnabled() || mIsDoubleClickDisabled) {
            return false;
        }
        StatisticsLogger.logEvent("QUESTION_IMAGE_EXPLORER_CLICK_DOUBLE");
        // The image matches the centre region exactly along one side and fits inside it along the
        // other, which is the layout showBitmapFitCenter produces, so a double tap switches to
        // crop; any other state returns to fit.
        if (getCurrentRect().width() == mCenterRegion.width() && getCurrentRect().height() <= mCenterRegion.height() || getCurrentRect().height() == mCenterRegion.height() && getCurrentRect().width() <= mCenterRegion.width()) {
            showBitmapCenterCrop(mBitmap);
        } else {
            showBitmapFitCenter(mBitmap);
        }
        return true;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e2) {
        return false;
    }

    public boolean onDown(MotionEvent e2) {
        return false;
    }

    @Override
    public void onDraw(Canvas canvas) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 4693, new Class[]{Canvas.class}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        try {
            // An exception thrown while ImageView draws is printed instead of passed on, so one
            // bad frame does not end the draw pass.
            super.onDraw(canvas);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Starts a fling along the dominant axis only and always consumes the gesture once a bitmap
     * exists and the view is enabled.
     */
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{e1, e2, new Float(velocityX), new Float(velocityY)}, this, changeQuickRedirect, false, 4695, new Class[]{MotionEvent.class, MotionEvent.class, Float.TYPE, Float.TYPE}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (!isEnabled()) {
            return false;
        }
        if (isBitmapNotExists()) {
            return false;
        }
        int i2 = 0;
        int i3 = 0;
        // Only the faster axis keeps its velocity. Example: (-1000, 200) flings horizontally with
        // x velocity -1000 and y velocity 0.
        if (Math.abs(velocityX) > Math.abs(velocityY)) {
            i2 = (int) velocityX;
        } else {
            i3 = (int) velocityY;
        }
        // trackMotionScroll adds each fling delta to this snapshot, so it must match the current
        // matrix before the fling starts.
        mSavedMatrix.set(mCurMatrix);
        AnalysisRepository flingRunnable = mFlingRunnable;
        // 按主方向速度启动惯性滑动
        if (!PatchProxy.proxy(new Object[]{new Integer(i2), new Integer(i3)}, flingRunnable, AnalysisRepository.changeQuickRedirect, false, 4723, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported
                && (i2 != 0 || i3 != 0)) {
            if (!PatchProxy.proxy(new Object[0], flingRunnable, AnalysisRepository.changeQuickRedirect, false, 4722, new Class[0], Void.TYPE).isSupported) {
                // Drops a fling that is still posted, so two runnables never step the matrix at
                // once.
                removeCallbacks(flingRunnable);
            }
            // The Scroller is bounded to 0..Integer.MAX_VALUE, so a negative velocity starts at
            // the top of that range and a positive one at 0, giving room to travel either way. run
            // uses the differences, not the positions.
            flingRunnable.lastX = (i2 < 0) ? 2147483647 : 0;
            flingRunnable.lastY = (i3 < 0) ? 2147483647 : 0;
            flingRunnable.scroller.fling(flingRunnable.lastX, flingRunnable.lastY, i2, i3, 0, 2147483647, 0, 2147483647);
            post(flingRunnable);
        }
        return true;
    }

    /**
     * Rescales the image so it fits inside mCenterRegion, enlarges it further if it would not
     * cover mFitRegion, records the resulting scale as mOriginScale, and centres. Needs a measured
     * or assigned mFitRegion, which is read without a null check.
     */
    public void showBitmapFitCenter(Bitmap dst) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{dst}, this, changeQuickRedirect, false, 4699, new Class[]{Bitmap.class}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        if (dst == null || mCenterRegion == null) {
            return;
        }
        if (mBitmap == null || mBitmap != dst) {
            setImageBitmap(dst);
        }
        if (mFlingRunnable != null) {
            mFlingRunnable.stopFling();
        }
        // Fit scale for the bitmap's own size. Example: region 1000x500 and bitmap 2000x2000 give
        // min(0.5, 0.25) = 0.25, so mMinScale drops from 1 to 0.25 and mMaxScale stays 5.
        float min = Math.min(mCenterRegion.width() / mBitmap.getWidth(), mCenterRegion.height() / mBitmap.getHeight());
        mMinScale = Math.min(mMinScale, min);
        mMaxScale = Math.max(mMaxScale, min);
        zoomMin = mMinScale;
        zoomMax = mMaxScale;
        // Measured from the rect that is on screen now, so any earlier zoom or rotation is undone
        // by this relative factor; in the example above a 2000x2000 rect is scaled by 0.25 to
        // 500x500.
        float min2 = Math.min(mCenterRegion.width() / getCurrentRect().width(), mCenterRegion.height() / getCurrentRect().height());
        mCurMatrix.postScale(min2, min2);
        RectF currentRect = getCurrentRect();
        // If the fitted image leaves a gap along either side of mFitRegion, the larger of the two
        // ratios scales it up until both sides are covered, and the lower pinch bound is raised by
        // that ratio.
        if (currentRect.width() < mFitRegion.width() || currentRect.height() < mFitRegion.height()) {
            float max = Math.max(mFitRegion.width() / currentRect.width(), mFitRegion.height() / currentRect.height());
            mMinScale = Math.max(mMinScale, max);
            mMaxScale = Math.max(mMaxScale, max);
            zoomMin = mMinScale;
            zoomMax = mMaxScale;
            mCurMatrix.postScale(max, max);
            log.info("fit scale");
        }
        // Recorded before centering; translation does not change the scale read back.
        mOriginScale = getCurrentScale();
        setImageMatrixCenter();
    }

    public void showBitmapCenterInside(Bitmap dst) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{dst}, this, changeQuickRedirect, false, 4705, new Class[]{Bitmap.class}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        // A null dst keeps the current bitmap, so one must already be set.
        if (dst != null && mBitmap != dst) {
            setImageBitmap(dst);
        }
        // An image larger than the centre region on either side is fitted; a smaller one is shown
        // at its natural size.
        if (mBitmap.getWidth() > mCenterRegion.width() || mBitmap.getHeight() > mCenterRegion.height()) {
            showBitmapFitCenter(mBitmap);
            return;
        }
        // setScale replaces the whole matrix, dropping any rotation or translation before the
        // image is centred.
        mCurMatrix.setScale(1.0f, 1.0f);
        setImageMatrixCenter();
    }


    @Override
    public void onLayout(boolean changed, int l2, int t2, int r2, int b2) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte(changed ? (byte) 1 : (byte) 0), new Integer(l2), new Integer(t2), new Integer(r2), new Integer(b2)}, this, changeQuickRedirect, false, 4685, new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        // The view's size can change with layout, so the image is re-centred after each pass.
        super.onLayout(changed, l2, t2, r2, b2);
        setImageMatrixCenter();
    }

    @Override
    public void onLongPress(MotionEvent e2) {
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 4683, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        // The regions get the full measured size only when they have not been set yet, so values
        // given earlier through the setters win. Later size changes do not update them.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mCenterRegion == null) {
            mCenterRegion = new RectF(0.0f, 0.0f, getMeasuredWidth(), getMeasuredHeight());
        }
        if (mFitRegion == null) {
            mFitRegion = new Rect(0, 0, getMeasuredWidth(), getMeasuredHeight());
        }
    }


    /**
     * Pans the image with the finger, or hands the gesture to the parent when the image is already
     * at the edge in the drag direction.
     */
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        float f2;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{e1, e2, new Float(distanceX), new Float(distanceY)}, this, changeQuickRedirect, false, 4696, new Class[]{MotionEvent.class, MotionEvent.class, Float.TYPE, Float.TYPE}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // During a pinch the zoom handler owns the matrix, so scrolls are ignored.
        if (mZoomDetector != null && mZoomDetector.zooming) {
            return false;
        }
        RectF currentRect = getCurrentRect();
        // distanceX is the previous position minus the current one, so a negative value is a drag
        // to the right. With the left edge already at or right of mFitRegion.left, the parent is
        // allowed to intercept and can take the swipe.
        if (Math.abs(distanceX) > Math.abs(distanceY)) {
            if (currentRect.left >= mFitRegion.left && distanceX < 0.0f || currentRect.right <= mFitRegion.right && distanceX > 0.0f) {
                getParent().requestDisallowInterceptTouchEvent(false);
                return false;
            }
        } else if (Math.abs(distanceY) > Math.abs(distanceX) && (currentRect.top >= mFitRegion.top && distanceY < 0.0f || currentRect.bottom <= mFitRegion.bottom && distanceY > 0.0f)) {
            getParent().requestDisallowInterceptTouchEvent(false);
            return false;
        }
        if (isEnabled() && !isBitmapNotExists()) {
            // At the top or bottom limit, vertical movement is cut to a third. Example: distanceY
            // of 30 moves the image 10 pixels.
            if (!isScroolToBottom() && !isScroolToTop()) {
                f2 = distanceY;
            } else {
                f2 = distanceY / 3.0f;
            }
            // The translation is negated because the distances point opposite to the finger;
            // fitCropRect then pulls back any edge that left mFitRegion.
            mCurMatrix.postTranslate(-distanceX, -f2);
            fitCropRect();
            return true;
        }
        return false;
    }

    public void onShowPress(MotionEvent e2) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 4684, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (isBitmapNotExists()) {
            return false;
        }
        // A new touch halts any running fling before detectors see it.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mFlingRunnable.stopFling();
        }
        // The zoom detector's result becomes the return value for every action except ACTION_DOWN.
        boolean onTouchEvent = isEnabled() ? mZoomDetector.onTouchEvent(ev) : false;
        mGestureDetector.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            // ACTION_DOWN: the parent is told not to intercept, and true is returned so this view
            // receives the rest of the gesture. onScroll may release the parent later.
            case 0:
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case 1:
                isEnabled();
                return onTouchEvent;
            case 2:
            case 3:
                return onTouchEvent;
            default:
                return onTouchEvent;
        }
    }

    /**
     * Applies a pinch. Because the matrix is restored from the start-of-pinch snapshot each time,
     * scale is the total factor since onZoomStart, not a per-event one.
     */
    @Override
    public boolean onZoom(MotionEvent downEvent, MotionEvent firstEvent, MotionEvent secondEvent, PointF midPoint, float scale) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{downEvent, firstEvent, secondEvent, midPoint, new Float(scale)}, this, changeQuickRedirect, false, 4688, new Class[]{MotionEvent.class, MotionEvent.class, MotionEvent.class, PointF.class, Float.TYPE}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (mIsZoomDisabled) {
            return false;
        }
        System.out.println("TouchImageView.onZoom , midPoint = [" + midPoint + "], scale = [" + scale + "]");
        if (isBitmapNotExists()) {
            return false;
        }
        // Without this restore each event would multiply on top of the last and the zoom would run
        // away.
        mCurMatrix.set(mSavedMatrix);
        float currentScale = getCurrentScale();
        System.out.println("currentScale = " + currentScale);
        float f2 = currentScale * scale;
        System.out.println("resultScale = " + f2);
        // Keeps the result inside mMinScale..mMaxScale. Example: starting scale 2 and pinch factor
        // 3 would give 6, so the factor becomes 5 / 2 = 2.5 and the scale ends at 5.
        if (f2 < mMinScale) {
            scale = mMinScale / currentScale;
        } else if (f2 > mMaxScale) {
            scale = mMaxScale / currentScale;
        }
        // A starting scale of 0 would make the clamp divide by zero; mMinScale is then used as the
        // factor.
        if (scale == Float.POSITIVE_INFINITY) {
            scale = mMinScale;
        }
        // Scaling about the pinch midpoint keeps the spot between the fingers in place;
        // fitCropRect then keeps mFitRegion covered.
        mCurMatrix.postScale(scale, scale, midPoint.x, midPoint.y);
        fitCropRect();
        return true;
    }

    @Override
    public boolean onZoomEnd(MotionEvent downEvent, MotionEvent firstEvent, MotionEvent secondEvent) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{downEvent, firstEvent, secondEvent}, this, changeQuickRedirect, false, 4687, new Class[]{MotionEvent.class, MotionEvent.class, MotionEvent.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (mIsZoomDisabled) {
            return false;
        }
        // Stores the final pinch result so the next fling or pinch starts from it.
        mSavedMatrix.set(mCurMatrix);
        // A statistics event is logged only when a zoom listener has been set.
        if (onZoomListener != null) {
            if (!PatchProxy.proxy(new Object[0], null, UgcEditVideoCoverActivity.changeQuickRedirect, true, 4505, new Class[0], Void.TYPE).isSupported) {
                StatisticsLogger.logEvent("F5D_062", 100, "grade", String.valueOf(GradeHelper.getCurrentGrade()));
            }
        }
        return true;
    }

    @Override
    public boolean onZoomStart(MotionEvent downEvent, MotionEvent firstEvent) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{downEvent, firstEvent}, this, changeQuickRedirect, false, 4686, new Class[]{MotionEvent.class, MotionEvent.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (mIsZoomDisabled) {
            return false;
        }
        // Snapshot that onZoom rebuilds from on every later event of this pinch.
        mSavedMatrix.set(mCurMatrix);
        return true;
    }

    public void resetView() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4706, new Class[0], Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        // setRotate(0) replaces the matrix with the identity. Only mCurMatrix changes; the view
        // shows it the next time it is passed to setImageMatrix.
        mCurMatrix.setRotate(0.0f);
    }

    /**
     * Moves the image by one fling step measured from mSavedMatrix, clamps it to mFitRegion, and
     * stores the result back into the snapshot so the next step adds to it.
     */
    public void trackMotionScroll(int deltaX, int deltaY) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(deltaX), new Integer(deltaY)}, this, changeQuickRedirect, false, 4714, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        mCurMatrix.set(mSavedMatrix);
        mCurMatrix.postTranslate(deltaX, deltaY);
        fitCropRect();
        mSavedMatrix.set(mCurMatrix);
    }

    /**
     * Rotates the matrix by angle degrees about the point (0.5, 0.5), then fits and centres the
     * rotated image again.
     */
    public void rotate(int angle) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(angle)}, this, changeQuickRedirect, false, 4707, new Class[]{Integer.TYPE}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        if (mBitmap == null) {
            return;
        }
        if (mFlingRunnable != null) {
            mFlingRunnable.stopFling();
        }
        mCurMatrix.postRotate(angle, 0.5f, 0.5f);
        showBitmapFitCenter(mBitmap);
    }

    /**
     * Maps the bitmap's bounds through a copy of mCurMatrix to get the image's on-screen
     * rectangle. With no bitmap the rect has zero size and sits at the matrix translation.
     */
    public RectF getCurrentRect() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4710, new Class[0], RectF.class);
        if (proxy.isSupported) {
            return (RectF) proxy.result;
        }
        Matrix matrix = new Matrix();
        matrix.set(mCurMatrix);
        RectF rectF = new RectF(0.0f, 0.0f, getBitmapWidth(), getBitmapHeight());
        matrix.mapRect(rectF);
        return rectF;
    }

    /**
     * Reads the x scale entry of the matrix; when it is 0, as after a 90 degree rotation, the x
     * skew entry holds the scale instead. Example: scale 2 rotated 90 degrees gives values 0 and
     * -2, and 2 is returned.
     */
    public float getCurrentScale() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4709, new Class[0], Float.TYPE);
        if (proxy.isSupported) {
            return ((Float) proxy.result).floatValue();
        }
        float[] fArr = new float[9];
        mCurMatrix.getValues(fArr);
        float abs = Math.abs(fArr[0]);
        return abs == 0.0f ? Math.abs(fArr[1]) : abs;
    }

    private boolean isOneScreen() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4719, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // True when the image is shorter than the centre region, or than the view when no region
        // is set.
        return mCenterRegion == null ? getCurrentRect().height() < ((float) getHeight()) : getCurrentRect().height() < mCenterRegion.height();
    }

    /**
     * @return 是否滚动到最底部
     */
    private boolean isScroolToBottom() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4718, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        RectF currentRect = getCurrentRect();
        // A short image is compared with a bound computed from its rect and half the view height;
        // a taller one is at the bottom once its bottom edge reaches the region's bottom, or the
        // view height when no region is set.
        if (mCenterRegion == null) {
            return isOneScreen() ? currentRect.bottom <= RectMath.dividedHeightPlus(currentRect, 2.0f, getHeight() / 2) : currentRect.bottom <= ((float) getHeight());
        } else if (isOneScreen()) {
            return currentRect.bottom <= RectMath.dividedHeightPlus(currentRect, 2.0f, getHeight() / 2);
        } else {
            return currentRect.bottom <= mCenterRegion.bottom;
        }
    }

    /**
     * @return 是否滚动到最顶部
     */
    private boolean isScroolToTop() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4717, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        RectF currentRect = getCurrentRect();
        // Same split as the bottom check: a short image is compared with a computed bound, a
        // taller one with the region's top, or 0 when no region is set.
        if (mCenterRegion == null) {
            if (isOneScreen()) {
                return currentRect.top > RectOffsetHelper.a(currentRect, (float) getHeight(), 2.0f);
            }
            return currentRect.top >= 0.0f;
        } else if (isOneScreen()) {
            return currentRect.top > RectOffsetHelper.a(currentRect, (float) getHeight(), 2.0f);
        } else {
            return currentRect.top >= mCenterRegion.top;
        }
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 4689, new Class[]{Bitmap.class}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        // Stored before the superclass call, so the bitmap checks and size getters see the new
        // bitmap, or null, right away.
        mBitmap = bitmap;
        super.setImageBitmap(bitmap);
        // With false, visibility is left as it is.
        setNeedClean(false);
    }

    /**
     * Sets the bitmap and, when it is not null, centres it and applies the matrix.
     */
    private void setImageBitmapCenter(Bitmap bitmap) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 4691, new Class[]{Bitmap.class}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        if (mBitmap == null || mBitmap != bitmap) {
            setImageBitmap(bitmap);
        }
        setImageBitmap(bitmap);
        mBitmap = bitmap;
        if (bitmap != null) {
            center(true, true);
            setImageMatrixCenter();
        }
    }

    /**
     * When the view has no size yet, center posts the shift and the matrix is applied uncentred
     * now. The posted shift changes only mCurMatrix, so it is shown by the next setImageMatrix.
     */
    private void setImageMatrixCenter() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4692, new Class[0], Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        center(true, true);
        setImageMatrix(mCurMatrix);
    }

    public boolean isBitmapNotExists() {
        return mBitmap == null;
    }

    @Override
    public void setImageResource(int resId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(resId)}, this, changeQuickRedirect, false, 4694, new Class[]{Integer.TYPE}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        Drawable drawable = getResources().getDrawable(resId);
        // Half the leftover space on each side, computed in integer math before conversion.
        // Example: a 1080 wide view and a 300 wide drawable give 390. mBitmap is not changed here,
        // so gesture handling still depends on the last bitmap set.
        float width = (getWidth() - drawable.getMinimumWidth()) / 2;
        float height = (getHeight() - drawable.getMinimumHeight()) / 2;
        mCurMatrix.postTranslate(width, height);
        setImageMatrixCenter();
        setImageDrawable(drawable);
        setNeedClean(false);
    }

    /**
     * Shifts the image so none of its edges lies inside mFitRegion, then applies the matrix. Each
     * axis checks the near edge first, so an image narrower than the region is aligned to its left
     * and top.
     */
    private void fitCropRect() {
        RectF currentRect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4697, new Class[0], Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        if (isBitmapNotExists()) return;
        RectF rectF2 = getCurrentRect();
        float f2 = 0.0f;
        float f3 = 0.0f;
        if (mFitRegion != null) {
            // Example: with mFitRegion.left 0 and the image's left edge at 40, the image moves 40
            // to the left.
            if (rectF2.left > ((float) mFitRegion.left)) {
                f3 = mFitRegion.left - rectF2.left;
            } else if (rectF2.right < ((float) mFitRegion.right)) {
                f3 = mFitRegion.right - rectF2.right;
            }
            if (rectF2.top > ((float) mFitRegion.top)) {
                f2 = mFitRegion.top - rectF2.top;
            } else if (rectF2.bottom < ((float) mFitRegion.bottom)) {
                f2 = mFitRegion.bottom - rectF2.bottom;
            }
        }
        mCurMatrix.postTranslate(f3, f2);
        setImageMatrix(mCurMatrix);
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e2) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{e2}, this, changeQuickRedirect, false, 4713, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }

        // A confirmed single tap is always consumed and changes nothing.
        return true;
    }

    public boolean onSingleTapUp(MotionEvent e2) {
        return false;
    }

    /**
     * Runnable that steps a fling: each run reads the Scroller, moves the image by the change
     * since the last run, and reposts itself until the Scroller stops.
     */
    public final class AnalysisRepository implements Runnable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public final Scroller scroller = new Scroller(VideoCoverTouchImageView.this.getContext());
        public int lastX;
        public int lastY;

        public final void forceFinish() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4725, new Class[0], Void.TYPE);
            if (proxy.isSupported) {
                return;
            }
            scroller.forceFinished(true);
        }

        /**
         * Removes any pending post and halts the Scroller; called on touch down and before fit,
         * crop and rotate, so a fling never moves a newly laid-out image.
         */
        public final void stopFling() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4724, new Class[0], Void.TYPE);
            if (proxy.isSupported) {
                return;
            }
            VideoCoverTouchImageView.this.removeCallbacks(this);
            forceFinish();
        }

        @Override
        public final void run() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4726, new Class[0], Void.TYPE);
            if (proxy.isSupported) {
                return;
            }
            // The bitmap may be gone, for example after detaching, so the fling stops instead of
            // moving an empty matrix.
            if (isBitmapNotExists()) {
                forceFinish();
                return;
            }
            Scroller scroller = this.scroller;
            boolean computeScrollOffset = scroller.computeScrollOffset();
            int currX = scroller.getCurrX();
            int currY = scroller.getCurrY();
            // The step is capped at one view width or height in either direction. Example: a
            // change of 800 on a 500 wide view moves the image 500.
            int i2 = currX - lastX;
            if (i2 > 0) {
                i2 = Math.min(VideoCoverTouchImageView.this.getWidth(), i2);
            } else {
                i2 = Math.max(-VideoCoverTouchImageView.this.getWidth(), i2);
            }
            int i3 = currY - lastY;
            if (i3 > 0) {
                i3 = Math.min(VideoCoverTouchImageView.this.getHeight(), i3);
            } else {
                i3 = Math.max(-VideoCoverTouchImageView.this.getHeight(), i3);
            }
            trackMotionScroll(i2, i3);
            // computeScrollOffset returned true, so the fling is still moving: positions are saved
            // and the next frame is queued; otherwise the Scroller is finished.
            if (computeScrollOffset) {
                lastX = currX;
                lastY = currY;
                post(this);
                return;
            }
            forceFinish();
        }
    }


    /**
     * 宽度
     */
    private int getBitmapWidth() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4715, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // Returns 0 when no bitmap is set, which makes getCurrentRect an empty rectangle.
        if (mBitmap == null) return 0;
        return this.mBitmap.getWidth();
    }

    /**
     * 高度
     */
    private int getBitmapHeight() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4716, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        if (mBitmap == null) return 0;
        return this.mBitmap.getHeight();
    }

    public Bitmap getBitmap() {
        return this.mBitmap;
    }

    public Matrix getCurMatrix() {
        return mCurMatrix;
    }

    /**
     * Changes where images are fitted and centred from the next fit, crop or centering call on;
     * the current matrix is not updated.
     */
    public void setCenterRegion(RectF mCenterRegion) {
        this.mCenterRegion = mCenterRegion;
    }

    /**
     * Replaces the area the image must cover and refits at once when a bitmap is shown.
     */
    public void setFitRegion(Rect rectF) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{rectF}, this, changeQuickRedirect, false, 4720, new Class[]{Rect.class}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        log.info("setFitRegion rectF: " + rectF);
        this.mFitRegion = rectF;
        if (mBitmap != null) {
            showBitmapFitCenter(mBitmap);
        }
    }

    public RectF getCenterRegion() {
        return this.mCenterRegion;
    }

    /**
     * Changes only the pinch lower bound; zoom(boolean) keeps using zoomMin until
     * showBitmapFitCenter copies this value over.
     */
    public void setMinScale(float mMinScale) {
        this.mMinScale = mMinScale;
    }

    public void setMaxScale(float mMaxScale) {
        this.mMaxScale = mMaxScale;
    }

    /**
     * Scale recorded by the last showBitmapFitCenter; 1 until that runs.
     */
    public float getmOriginScale() {
        return mOriginScale;
    }

    /**
     * 中心对齐
     */
    public void center(boolean horizontal, boolean vertical) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte(horizontal ? (byte) 1 : (byte) 0), new Byte(vertical ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 4711, new Class[]{Boolean.TYPE, Boolean.TYPE}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        // Before layout the view has no size, so the offset is computed on the next pass of the
        // message queue instead.
        if (getHeight() <= 0 || getWidth() <= 0) {
            post(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void run() {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4721, new Class[0], Void.TYPE);
                    if (proxy.isSupported) {
                        return;
                    }
                    log.info("center post");
                    doCenter(horizontal, vertical);
                }
            });
        } else {
            log.info("center");
            doCenter(horizontal, vertical);
        }
    }

    /**
     * Translates mCurMatrix by offsets computed from the current image rect; it does not apply the
     * matrix to the view.
     */
    public void doCenter(boolean horizontal, boolean vertical) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte(horizontal ? (byte) 1 : (byte) 0), new Byte(vertical ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 4712, new Class[]{Boolean.TYPE, Boolean.TYPE}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        if (isBitmapNotExists()) {
            return;
        }
        RectF rectF = getCurrentRect();
        float f2 = 0.0f;
        float f3 = 0.0f;
        if (vertical) {
            if (mCenterRegion != null) {
                // 在中心区域内垂直居中
                f3 = (RectOffsetHelper.a(rectF, mCenterRegion.height(), 2.0F) - rectF.top) + mCenterRegion.top;
            } else {
                f3 = RectOffsetHelper.a(rectF, (float) getHeight(), 2.0F) - rectF.top;
            }
        }
        if (horizontal) {
            // Horizontal centering always uses the full view width, even when a centre region is
            // set.
            f2 = CenterOffset.b(rectF, (float) getWidth(), 2.0F) - rectF.left;
        }
        log.info("doCenter deltaX: " + f2 + " deltaY: " + f3);
        mCurMatrix.postTranslate(f2, f3);
    }

    public void setOnSingleTabListener(ZuoWenDraft onSingleTabListener) {

    }

    public void setOnDrawListener(AudioFloatLayout onDrawListener) {

    }

    public void setOnBitmapScalChangedListener(ActionProvider actionProvider) {

    }

    /** The bitmap shown now, or null before one is set. */
    public Bitmap getCurrentImgBitmap() {
        return mBitmap;
    }

    public void setOnZoomListener(VideoCoverTouchImageView.AdListener adListener) {
        onZoomListener = adListener;
    }

    /**
     * With true the view is hidden; with false nothing changes.
     */
    public void setNeedClean(boolean needClean) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte(needClean ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 4690, new Class[]{Boolean.TYPE}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        if (needClean) {
            setVisibility(android.view.View.INVISIBLE);
        } else {
            getVisibility();
        }
    }

    public void setIsZoomDisabled(boolean mIsZoomDisabled) {
        this.mIsZoomDisabled = mIsZoomDisabled;
    }

    public void setDoubleClickDisable(boolean mIsDoubleClickDisabled) {
        this.mIsDoubleClickDisabled = mIsDoubleClickDisabled;
    }

    public void setSupSingleTapConfirmed(boolean supSingleTapConfirmed) {
        this.supSingleTapConfirmed = supSingleTapConfirmed;
    }

    /**
     * Scales the bitmap so it covers mCenterRegion and centres it; dst must be non-null and not
     * recycled, and the centre region must be set.
     */
    public void showBitmapCenterCrop(Bitmap dst) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{dst}, this, changeQuickRedirect, false, 4708, new Class[]{Bitmap.class}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        if (dst.isRecycled()) {
            throw new RuntimeException("bitmap recycled!");
        }
        if (mBitmap != dst) {
            setImageBitmap(dst);
        }
        if (mFlingRunnable != null) {
            mFlingRunnable.stopFling();
        }
        // The larger ratio makes both sides cover the region. Example: region 1000x500 and bitmap
        // 2000x2000 give max(0.5, 0.25) = 0.5, so the image shows as 1000x1000.
        float max = Math.max(mCenterRegion.width() / mBitmap.getWidth(), mCenterRegion.height() / mBitmap.getHeight());
        mMinScale = Math.min(mMinScale, max);
        mMaxScale = Math.max(mMaxScale, max);
        // setScale replaces the whole matrix; zoomMin and zoomMax are not updated here, unlike in
        // showBitmapFitCenter.
        mCurMatrix.setScale(max, max);
        setImageMatrixCenter();
    }

    public interface ZuoWenDraft {
    }

    public interface ActionProvider {
    }

    public interface AudioFloatLayout {
    }

    /**
     * Callback type for setOnZoomListener; onZoomEnd only checks whether one is set before
     * logging.
     */
    public interface AdListener {
        void onZoom();
    }
}
