/*
 * An image view that draws one bitmap through a single transform, mCurMatrix, and lets the user
 * pan, fling, pinch, double-tap and step-zoom it inside a target area (mCenterRegion, or the whole
 * view when that is null). onTouchEvent feeds each event to a ZoomGestureDetector and a
 * GestureDetector, which call back into onScroll, onFling, onDoubleTap and the onZoom callbacks.
 * Each callback edits mCurMatrix and usually ends in setImageMatrixCenter, which pulls the image
 * back into bounds and hands the matrix to the view. mSavedMatrix holds the matrix from the start
 * of a pinch or the last fling step, so zoom factors and fling offsets apply to that snapshot
 * instead of compounding. The showBitmap* methods pick a scale for the region and widen or replace
 * the pinch limits mMinScale and mMaxScale. Most methods first pass their arguments to
 * PatchProxy.proxy and return its result instead of running their body when that result reports
 * isSupported.
 */
package com.homework.record.errors.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.Activity;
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
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.Scroller;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.view.accessibility.RectOffsetHelper;

import com.homework.record.errors.util.BubblePathUtils;
import com.baidu.homework.activity.index.desktop.unload_camera.UnloadCameraUtils;
import com.baidu.homework.activity.newhomepage.widget.DrawListenerWrapper;
import app.display2.DisplayUtils;
import com.homework.record.errors.PelriRiaSelectFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.brivolix.framework.view.bubble.BaseImageDecorContainer;
import com.brivolix.framework.view.bubble.IImageDecorContainer;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the gesture and zoom listener interfaces itself, so the detectors created in init
 * call straight back into this view.
 */
public class BookDetailAnalysisTouchImageView extends AppCompatImageView implements GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener, ZoomGestureDetector.ZoomListener {
    public static final float MAX_SCALE = 5F;
    public static final float MIN_SCALE = 1F;
    private static final float PRIVILEGE_MAX_SCALE = 8.0F;
    private static final String TAG = "BookDetailAnalysisTouchImageView";
    /**
     * Static redirect handle passed to the PatchProxy.proxy calls of this class; the anonymous
     * classes and FlingRunnable each declare their own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Live image transform. Every pan, zoom, fit and rotate edits it, and getCurrentRect and
     * getCurrentScale read it; it is protected, so subclasses share the same instance.
     */
    protected Matrix mCurMatrix;
    private Bitmap mBitmap;
    /**
     * Area the image is fitted to and bounded by vertically. Null means the view itself for
     * centering, but onDoubleTap and the showBitmap* methods read its size and so expect it to be
     * set.
     */
    private RectF mCenterRegion;
    private IImageDecorContainer mDectorContainer;
    private GestureDetector mGestureDetector;
    private boolean mHasShowZoomTip;
    private boolean mIsDoubleClickDisabled;
    private boolean mIsZoomDisabled;
    private OnBitmapScalChangedListener mOnBitmapScalChangedListener;
    private OnDrawListener mOnDrawListener;
    private OnLongClickListener mOnLongClickListener;
    private ZoomGestureDetector mZoomDetector;
    /**
     * Pinch-zoom limits checked by onZoom; the showBitmap* methods widen or replace them so that
     * their chosen scale lies inside the range.
     */
    private float mMinScale = 1F;
    private float mMaxScale = MAX_SCALE;


    /**
     * Bounds and step factors for zoom(boolean) and the isOver*Limit checks, kept apart from the
     * pinch limits; showBitmapFitCenter copies the pinch limits into zoomMin and zoomMax.
     */
    private float zoomMin = MIN_SCALE;
    private float zoomMax = MAX_SCALE;
    private float zoomUpRate = 1.5f;
    private float zoomDownRate = 0.5f;

    public void setSupSingleTapConfirmed(boolean supSingleTapConfirmed) {
        this.supSingleTapConfirmed = supSingleTapConfirmed;
    }

    private boolean supSingleTapConfirmed = true;


    /**
     * Snapshot of mCurMatrix taken at pinch start, at pinch end, at fling start and after each
     * fling step. onZoom and trackMotionScroll rebuild mCurMatrix from it, so it must match the
     * shown image before either runs.
     */
    private Matrix mSavedMatrix;


    /**
     * One instance per view, reused for every fling; it is cancelled on each ACTION_DOWN and
     * before each refit.
     */
    private FlingRunnable mFlingRunnable;

    private OnSingleTabListener onSingleTabListener;
    private OnZoomListener onZoomListener;

    public BookDetailAnalysisTouchImageView(Context context) {
        super(context);
        // The matrices and the fling runner are created before init, because the detectors wired
        // up there call back into code that uses them.
        mSavedMatrix = new Matrix();
        mFlingRunnable = new FlingRunnable();
        mCurMatrix = new Matrix();

        init();
    }

    public BookDetailAnalysisTouchImageView(Context context, AttributeSet attributeset) {
        super(context, attributeset);
        mSavedMatrix = new Matrix();
        mFlingRunnable = new FlingRunnable();
        mCurMatrix = new Matrix();
        init();
    }

    public BookDetailAnalysisTouchImageView(Context context, AttributeSet attributeset, int i) {
        super(context, attributeset, i);
        mSavedMatrix = new Matrix();
        mFlingRunnable = new FlingRunnable();
        mCurMatrix = new Matrix();
        init();
    }

    /**
     * Height of the stored bitmap, or 0 when none is set, so getCurrentRect yields an empty rect
     * instead of failing.
     */
    private int getBitmapHeight() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31497, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        return this.mBitmap == null ? 0 : this.mBitmap.getHeight();
    }

    private int getBitmapWidth() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31496, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        return this.mBitmap == null ? 0 : this.mBitmap.getWidth();
    }

    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31459, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // MATRIX scale type makes the view draw through setImageMatrix, which every placement in
        // this class relies on.
        this.setScaleType(ScaleType.MATRIX);
        this.mGestureDetector = new GestureDetector(getContext(), this);
        this.mGestureDetector.setIsLongpressEnabled(true);
        this.mZoomDetector = new ZoomGestureDetector(getContext(), this);
    }

    /**
     * 0 is ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, so only a requested orientation of exactly
     * landscape counts; sensor or reverse landscape do not, and a null activity gives false.
     */
    private boolean isCurrentPageLandscape(Activity activity) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 31484, new Class[]{Activity.class}, Boolean.TYPE);
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : activity != null && activity.getRequestedOrientation() == 0;
    }

    /**
     * True when the displayed image is shorter than the region (or the view when no region is
     * set), meaning it is centred vertically rather than scrolled.
     */
    private boolean isOneScreen() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31500, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        RectF rectf = getCurrentRect();
        if (this.mCenterRegion == null) {
            return rectf.height() < (float) getHeight();
        }
        return rectf.height() < this.mCenterRegion.height();
    }

    /**
     * Reports whether the bottom edge is at or above its limit. For a short image the limit is
     * where a vertically centred image's bottom would sit, rt.height()/2 + getHeight()/2, using
     * the view height even when a region is set: view 1000 and image 600 give 800. Otherwise the
     * limit is the view or region bottom. getHeight()/2 is integer division.
     */
    private boolean isScroolToBottom() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31499, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        RectF rectf = getCurrentRect();
        if (this.mCenterRegion == null) {
            if (isOneScreen()) {
                return rectf.bottom <= rectf.height() / 2.0F + getHeight() / 2;
            }
            return rectf.bottom <= (float) getHeight();
        }
        if (isOneScreen()) {
            return rectf.bottom <= rectf.height() / 2.0F + getHeight() / 2;
        }
        return rectf.bottom <= this.mCenterRegion.bottom;
    }

    /**
     * Counterpart of isScroolToBottom for the top edge. For a short image the top is compared with
     * RectOffsetHelper.a for this rect and the view height; otherwise the top must be at or below
     * 0, or at or below the region's top.
     */
    private boolean isScroolToTop() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31498, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        RectF rectf = getCurrentRect();
        if (this.mCenterRegion == null) {
            if (isOneScreen()) {
                return rectf.top > RectOffsetHelper.a(rectf, getHeight(), 2.0F);
            }
            return rectf.top >= 0.0F;
        }
        if (isOneScreen()) {
            return rectf.top > RectOffsetHelper.a(rectf, getHeight(), 2.0F);
        }
        return rectf.top >= this.mCenterRegion.top;
    }

    /**
     * Stores the bitmap through setImageBitmap and, when it is non-null, centres it on both axes
     * before applying the matrix.
     */
    private void setImageBitmapCenter(Bitmap mBitmap) {
        if (PatchProxy.proxy(new Object[]{mBitmap}, this, changeQuickRedirect, false, 31469, new Class[]{Bitmap.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.mBitmap == null || mBitmap != this.mBitmap) {
            setImageBitmap(mBitmap);
        }
        setImageBitmap(mBitmap);
        this.mBitmap = mBitmap;
        if (this.mBitmap != null) {
            center(true, true);
            setImageMatrixCenter();
        }
    }

    /**
     * Clamps mCurMatrix into bounds and hands it to the view; most edit paths end here so the
     * drawn image and getCurrentRect agree. When the view is still unmeasured, center only posts
     * its work, so that translation lands in mCurMatrix after this setImageMatrix call.
     */
    private void setImageMatrixCenter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31470, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        center(true, true);
        setImageMatrix(mCurMatrix);
    }

    /**
     * Values are stored as given, without checks; zoom(boolean) reads them on its next call.
     */
    private void setZoomConfig(float zoomMin, float zoomMax, float zoomUpRate, float zoomDownRate) {
        this.zoomMin = zoomMin;
        this.zoomMax = zoomMax;
        this.zoomUpRate = zoomUpRate;
        this.zoomDownRate = zoomDownRate;
    }

    /**
     * Zooms in around a double-tap. The scale makes the bitmap twice the region size in its
     * tighter dimension, and the offset is chosen by which third of the displayed image was
     * tapped.
     */
    private void showBitmapDoubleCrop(Bitmap bitmap, float x, float y) {
        if (PatchProxy.proxy(new Object[]{bitmap, new Float(x), new Float(y)}, this, changeQuickRedirect, false, 31488, new Class[]{Bitmap.class, Float.TYPE, Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (bitmap != null && this.mBitmap != bitmap) {
            setImageBitmap(bitmap);
        }
        if (this.mFlingRunnable != null) {
            this.mFlingRunnable.cancelFling();
        }
        // Taps outside the displayed image change nothing.
        RectF rt = getCurrentRect();
        if (x > rt.left && x < rt.right && y > rt.top && y < rt.bottom) {
            float lm = x - rt.left;
            float tm = y - rt.top;
            // mMinScale and mMaxScale widen to include this scale so that a later pinch is not
            // clamped straight back.
            float scale = Math.min((mCenterRegion.width() * 2f) / mBitmap.getWidth(), (mCenterRegion.height() * 2f) / mBitmap.getHeight());
            mMinScale = Math.min(mMinScale, scale);
            mMaxScale = Math.max(mMaxScale, scale);
            // Overflow is measured against the screen, not the region. A tap in the first third
            // keeps offset 0, the middle third shifts by half the overflow, the last third by all
            // of it. Example: bitmap 500x1000 in a 1000x1500 region gives scale min(4, 3) = 3, so
            // 1500x3000; with a 1080-wide screen instableW is 420 and a middle-third tap sets
            // transX to -210. A tap exactly on a third boundary matches no test and keeps 0.
            float instableW = mBitmap.getWidth() * scale - DisplayUtils.getScreenMetrics().widthPixels;
            float instableH = mBitmap.getHeight() * scale - DisplayUtils.getScreenMetrics().heightPixels;
            float transX = 0;
            if (lm > rt.width() / 3f && lm < rt.width() * 2f / 3) {
                transX =  -instableW / 2f;
            } else if (lm > rt.width() * 2f / 3) {
                transX = - instableW ;
            }
            float transY = 0;
            if (tm > rt.height() / 3f && tm < rt.height() * 2f / 3) {
                transY =  -instableH / 2f;
            } else if (tm > rt.height() * 2f / 3) {
                transY = - instableH ;
            }
            // setScale replaces the whole matrix, dropping any rotation, and the result is applied
            // without re-centring.
            mCurMatrix.setScale(scale, scale);
            mCurMatrix.postTranslate(transX, transY);
            this.setImageMatrix(mCurMatrix);
        }
    }

    /**
     * Snaps the image back when an edge is past its limit. f2 is the overshoot of that edge; the
     * matrix is moved by it and recentred at once, and a 100 ms view TranslateAnimation from f2 to
     * 0 plays over it. setFillAfter(false) leaves no lasting view offset.
     */
    private void startTranslateAnimation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31501, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (isScroolToTop() || isScroolToBottom()) {
            float f2;
            RectF rf = getCurrentRect();
            if (this.mCenterRegion == null) {
                if (isScroolToTop()) {
                    if (isOneScreen()) {
                        // Short images take their offset from UnloadCameraUtils.calcRectOffset or
                        // OffsetListHelper.a; taller images use the plain distance from the edge
                        // to getBottom() or to the region edge.
                        f2 = UnloadCameraUtils.calcRectOffset(rf, getHeight(), 2.0F, rf.top);
                    } else {
                        f2 = rf.top;
                    }
                } else if (isOneScreen()) {
                    f2 = rf.bottom -  getBottom();
                    f2 = androidx.constraintlayout.core.widgets.analyzer.OffsetListHelper.a(rf, getHeight(), 2.0F, f2);
                } else {
                    f2 = rf.bottom - (float) getBottom();
                }
            } else if (isScroolToTop()) {
                if (isOneScreen()) {
                    f2 = rf.top - this.mCenterRegion.top;
                    f2 = UnloadCameraUtils.calcRectOffset(rf, this.mCenterRegion.height(), 2.0F, f2);
                } else {
                    f2 = rf.top - this.mCenterRegion.top;
                }
            } else if (isOneScreen()) {
                f2 = rf.bottom - this.mCenterRegion.bottom;
                f2 = androidx.constraintlayout.core.widgets.analyzer.OffsetListHelper.a(rf, this.mCenterRegion.height(), 2.0F, f2);
            } else {
                f2 = rf.bottom - this.mCenterRegion.bottom;
            }
            TranslateAnimation animation = new TranslateAnimation(0.0F, 0.0F, f2, 0.0F);
            animation.setFillAfter(false);
            animation.setDuration(100L);
            f2 = f2 - 0.0F;
            // Nothing moves or animates when the overshoot is zero.
            if (f2 != 0.0F) {
                mCurMatrix.set(this.mSavedMatrix);
                mCurMatrix.postTranslate(0.0F, f2);
                center(true, true);
                setImageMatrixCenter();
                this.mSavedMatrix.set(mCurMatrix);
                startAnimation(animation);
            }
        }
    }

    /**
     * The immediate path needs both sizes to be positive; the flags are copied into finals so that
     * the posted runnable can read them.
     */
    public void center(boolean horizontal, boolean vertical) {
        if (PatchProxy.proxy(new Object[]{new Byte(horizontal ? (byte) 1 : (byte) 0), new Byte(vertical ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 31491, new Class[]{Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        final boolean finalHorizontal = horizontal;
        final boolean finalVertical = vertical;
        if (getHeight() > 0 && getWidth() > 0) {
            doCenter(finalHorizontal, finalVertical);
        } else {
            // The view is not measured yet, so center once it has been laid out
            post(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31506, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    boolean horizontalValue = finalHorizontal;
                    boolean verticalValue = finalVertical;
                    doCenter(horizontalValue, verticalValue);
                }
            });
        }
    }

    /**
     * Adds one translation to mCurMatrix that puts the image inside its bounds: vertically the
     * region (or the view), horizontally always the full view width. On an axis where the image is
     * smaller than the space, it is placed at the position the helper returns; where it is larger,
     * a gap at the leading edge is closed first, otherwise a gap at the trailing edge. Example
     * with no region: view height 1000 and an image with top 50 and bottom 1250 gives transY =
     * -50. Without a bitmap nothing happens, and the view itself is never updated here.
     */
    public void doCenter(boolean horizontal, boolean vertical) {
        if (PatchProxy.proxy(new Object[]{new Byte(horizontal ? (byte) 1 : (byte) 0), new Byte(vertical ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 31492, new Class[]{Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported || isBitmapNotExists()) {
            return;
        }
        RectF rt = getCurrentRect();
        float transX = 0.0F;
        float transY = 0.0F;
        if (vertical) {
            if (mCenterRegion == null) {
                int height = getHeight();
                if (rt.height() < (float) height) {
                    float m = RectOffsetHelper.a(rt, height, 2.0F);
                    transY = m - rt.top;
                } else if (rt.top > 0.0F) {
                    transY = -rt.top;
                } else if (rt.bottom < (float) height) {
                    transY = (float) height - rt.bottom;
                }

            } else {
                // The same three cases as the branch above, measured against the region's top and
                // bottom instead of 0 and the view height.
                float height = mCenterRegion.height();
                if (rt.height() < height) {
                    float m = RectOffsetHelper.a(rt, height, 2.0F);
                    transY = m - rt.top + mCenterRegion.top;
                } else if (rt.top > mCenterRegion.top) {
                    transY = mCenterRegion.top - rt.top;
                } else if (rt.bottom < mCenterRegion.bottom) {
                    transY = mCenterRegion.bottom - rt.bottom;
                }

            }
        }
        // The horizontal placement ignores mCenterRegion; a narrow image is placed using
        // CenterOffset.b for the rect and the view width.
        if (horizontal) {
            int width = getWidth();
            if (rt.width() < (float) width) {
                float m = androidx.constraintlayout.utils.widget.CenterOffset.b(rt, width, 2.0F);
                transX = m - rt.left;
            } else if (rt.left > 0.0F) {
                transX = -rt.left;
            } else if (rt.right < (float) width) {
                transX = (float) width - rt.right;
            }
        }
        mCurMatrix.postTranslate(transX, transY);
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }

    public Matrix getCurMatrix() {
        return mCurMatrix;
    }

    /**
     * Maps the bitmap's own bounds through a copy of mCurMatrix, which gives the image's box in
     * view coordinates; a rotated matrix yields the axis-aligned bounds. Without a bitmap the box
     * has zero size and sits at the matrix translation.
     */
    public RectF getCurrentRect() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31490, new Class[0], RectF.class);
        if (proxy.isSupported) {
            return (RectF) proxy.result;
        }
        Matrix temp = new Matrix();
        temp.set(mCurMatrix);
        RectF rf = new RectF(0.0F, 0.0F, getBitmapWidth(), getBitmapHeight());
        temp.mapRect(rf);
        return rf;
    }

    /**
     * v[0] is the x scale. At 90 or 270 degrees it is 0 and the magnitude is in v[1], the x skew:
     * scale 2 rotated 90 degrees gives v[0] = 0, v[1] = -2, so 2 is returned. At other angles only
     * the cosine part of the scale comes back.
     */
    public float getCurrentScale() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31489, new Class[0], Float.TYPE);
        if (proxy.isSupported) {
            return ((Float) proxy.result).floatValue();
        }
        float[] v = new float[9];
        mCurMatrix.getValues(v);
        float scale = Math.abs(v[0]);
        if (scale == 0.0F) {
            scale = Math.abs(v[1]);
        }
        return scale;
    }

    /**
     * v[5] is the y translation of mCurMatrix.
     */
    public float getCurrentTransY() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31493, new Class[0], Float.TYPE);
        if (proxy.isSupported) {
            return ((Float) proxy.result).floatValue();
        } else {
            float[] v = new float[9];
            mCurMatrix.getValues(v);
            return v[5];
        }
    }

    public float getMinScale() {
        return mMinScale;
    }

    public boolean isBitmapNotExists() {
        return mBitmap == null;
    }

    /**
     * True when the scale is at or beyond either step-zoom bound, both inclusive; an exception
     * while reading is logged and reported as false.
     */
    public boolean isOverLimit() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31480, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        try {
            float currentScale = getCurrentScale();
            return (double) currentScale <= (double) zoomMin || (double) currentScale >= (double) zoomMax;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Upper half of isOverLimit: true once the scale reaches zoomMax.
     */
    public boolean isOverMaxLimit() {
        boolean flag;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31481, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        try {
            float currentScale = getCurrentScale();
            flag = (double) currentScale >= (double) zoomMax;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return flag;
    }

    /**
     * Lower half of isOverLimit: true once the scale reaches zoomMin.
     */
    public boolean isOverMinLimit() {
        boolean flag;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31482, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        try {
            float currentScale = getCurrentScale();
            flag = (double) currentScale <= (double) zoomMin;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return flag;
    }

    /**
     * Recycles the bitmap held by the view, so any bitmap given to this view must not be drawn
     * elsewhere after detach. mBitmap keeps the recycled reference, so a view attached again must
     * be given a new bitmap before it draws.
     */
    @Override
    protected void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31478, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDetachedFromWindow();
        if (mBitmap != null && !mBitmap.isRecycled()) {
            mBitmap.recycle();
        }
        mHasShowZoomTip = false;
    }

    /**
     * Switches between two states. When the image exactly fills the region in one dimension and
     * fits within it in the other, as a portrait showBitmapFitCenter leaves it, it zooms to the
     * crop around the tap; any other state refits. Exact float equality decides this. It needs
     * mCenterRegion set and a context that is an Activity, because getContext() is cast.
     */
    @Override
    public boolean onDoubleTap(MotionEvent e) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 31476, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (isBitmapNotExists()) {
            return false;
        } else if (!isEnabled() || mIsDoubleClickDisabled) {
            return false;
        } else {
            if (getCurrentRect().width() == mCenterRegion.width() && getCurrentRect().height() <= mCenterRegion.height() || getCurrentRect().height() == mCenterRegion.height() && getCurrentRect().width() <= mCenterRegion.width()) {
                showBitmapDoubleCrop(mBitmap, e.getX(), e.getY());
            } else {
                showBitmapFitCenter(mBitmap, isCurrentPageLandscape((Activity) getContext()));
            }
            return true;
        }
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent motionevent) {
        return false;
    }

    /**
     * Errors from super.onDraw are logged and swallowed so that the listener block below still
     * runs.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 31471, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            super.onDraw(canvas);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mOnDrawListener != null) {
            // The draw listener must be a DrawListenerWrapper whose callback is a
            // PelriRiaSelectFragmentDrawHelper; any other listener fails the cast. The helper's
            // own PatchProxy check is made inline here.
            PelriRiaSelectFragment.PelriRiaSelectFragmentDrawHelper drawCallback = (PelriRiaSelectFragment.PelriRiaSelectFragmentDrawHelper) ((DrawListenerWrapper) mOnDrawListener).callback;
            PelriRiaSelectFragment fragment = drawCallback.fragment;
            if (!PatchProxy.proxy(new Object[]{this}, drawCallback, PelriRiaSelectFragment.PelriRiaSelectFragmentDrawHelper.changeQuickRedirect, false, 31395, new Class[]{ImageView.class}, Void.TYPE).isSupported) {
                Drawable drawable = getDrawable();
                // Bounds are null when no drawable is set, and the null is passed on to the decor
                // container.
                Rect rect = drawable != null ? drawable.getBounds() : null;
                // Checks the wrong-answer bubbles for overlaps once, then syncs the decor container with the image matrix
                if (fragment.needAdjustBubbles) {
                    Matrix imageMatrix = getImageMatrix();
                    ArrayList wrongBubbles = fragment.bubbles;
                    if (!PatchProxy.proxy(new Object[]{imageMatrix, wrongBubbles}, null, BubblePathUtils.changeQuickRedirect, true, 31447, new Class[]{Matrix.class, List.class}, Void.TYPE).isSupported) {
                        // Each bubble box is ICON_SIZE wide and ICON_SIZE plus one margin on each
                        // side high, centred on the mapped centre of its path rect.
                        int bubbleSize = WrongBubble.ICON_SIZE;
                        int bubbleHeight = WrongBubble.BUBBLE_MARGIN * 2 + bubbleSize;
                        RectF mapped = new RectF();
                        RectF nextMapped = new RectF();
                        int index = 0;
                        // Walks the bubbles in list order: each path rect is mapped to view
                        // coordinates through the current image matrix, and its box is tested
                        // against the next bubble's box. index is advanced before the look-ahead,
                        // so the last bubble has no partner.
                        while (index < wrongBubbles.size()) {
                            RectF pathRectF = ((WrongBubble) wrongBubbles.get(index)).pathRectF;
                            pathRectF.centerX();
                            pathRectF.centerY();
                            imageMatrix.mapRect(mapped, pathRectF);
                            float width = bubbleSize;
                            float height = bubbleHeight;
                            RectF bubbleRect = BubblePathUtils.centeredRect(mapped.centerX(), mapped.centerY(), width, height);
                            index++;
                            if (index < wrongBubbles.size()) {
                                imageMatrix.mapRect(nextMapped, ((WrongBubble) wrongBubbles.get(index)).pathRectF);
                                if (RectF.intersects(bubbleRect, BubblePathUtils.centeredRect(nextMapped.centerX(), nextMapped.centerY(), width, height))) {
                                    pathRectF.width();
                                    pathRectF.centerY();
                                }
                            }
                        }
                    }
                    fragment.needAdjustBubbles = false;
                }
                BaseImageDecorContainer decorContainer = fragment.decorContainer;
                if (decorContainer != null) {
                    // Runs on every draw, so the overlays follow each pan, zoom and fit; it
                    // receives the image matrix, the drawable bounds and the view width.
                    decorContainer.setMatrixAndBounds(getImageMatrix(), rect, getWidth());
                }
            }
        }
    }

    @Override
    public boolean onDown(MotionEvent motionevent) {
        return false;
    }

    /**
     * Keeps only the dominant axis. A mostly horizontal fling drops vy; otherwise vx is dropped,
     * and a tie counts as vertical. Example: vx 800, vy -3000 give velocityX 0 and velocityY
     * -3000.
     */
    @Override
    public boolean onFling(MotionEvent paramMotionEvent1, MotionEvent paramMotionEvent2, float paramFloat1, float paramFloat2) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{paramMotionEvent1, paramMotionEvent2, new Float(paramFloat1), new Float(paramFloat2)}, this, changeQuickRedirect, false, 31473, new Class[]{MotionEvent.class, MotionEvent.class, Float.TYPE, Float.TYPE}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (!isEnabled()) {
            return false;
        } else if (isBitmapNotExists() == true) {
            return false;
        }
        int velocityX = 0, velocityY = 0;
        int x = Math.abs(paramFloat1) > Math.abs(paramFloat2) ? (int) paramFloat1 : 0;
        if (x == 0) {
            velocityY = (int) paramFloat2;
            velocityX = 0;
        } else {
            velocityY = 0;
            velocityX = x;
        }
        // The snapshot comes first, because each FlingRunnable step rebuilds mCurMatrix from
        // mSavedMatrix.
        mSavedMatrix.set(mCurMatrix);
        // The runner's start logic is inlined here: its own PatchProxy checks, then removal of any
        // pending run before the restart. With zero velocity on both axes nothing starts, but the
        // fling is still reported as consumed.
        if (!PatchProxy.proxy(new Object[]{new Integer(velocityX), new Integer(velocityY)}, mFlingRunnable, FlingRunnable.changeQuickRedirect, false, 31508, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported
                && (velocityX != 0 || velocityY != 0)) {
            if (!PatchProxy.proxy(new Object[0], mFlingRunnable, FlingRunnable.changeQuickRedirect, false, 31507, new Class[0], Void.TYPE).isSupported) {
                removeCallbacks(mFlingRunnable);
            }
            // The scroller runs within 0..Integer.MAX_VALUE, so a negative velocity starts at the
            // top end and a positive one at 0, leaving the full range to travel. Example:
            // velocityY -3000 starts lastY at 2147483647, and each step's delta is then negative,
            // moving the image up.
            mFlingRunnable.lastX = velocityX >= 0 ? 0 : 0x7fffffff;
            mFlingRunnable.lastY = velocityY >= 0 ? 0 : 0x7fffffff;
            mFlingRunnable.scroller.fling(mFlingRunnable.lastX, mFlingRunnable.lastY, velocityX, velocityY, 0, 0x7fffffff, 0, 0x7fffffff);
            post(mFlingRunnable);
        }
        return true;
    }

    /**
     * Re-applies the bounds after every layout, so a size change or the first measurement puts the
     * image back in place.
     */
    @Override
    public void onLayout(boolean changed, int paramInt1, int paramInt2, int paramInt3, int paramInt4) {
        if (PatchProxy.proxy(new Object[]{new Byte(changed ? (byte) 1 : (byte) 0), new Integer(paramInt1), new Integer(paramInt2), new Integer(paramInt3), new Integer(paramInt4)}, this, changeQuickRedirect, false, 31462, new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onLayout(changed, paramInt1, paramInt2, paramInt3, paramInt4);
        setImageMatrixCenter();
    }

    @Override
    public void onLongPress(MotionEvent paramMotionEvent) {
        if (PatchProxy.proxy(new Object[]{paramMotionEvent}, this, changeQuickRedirect, false, 31475, new Class[]{MotionEvent.class}, Void.TYPE).isSupported) {
            return;
        }
    }

    /**
     * Distances are the previous position minus the current one, so positive means the finger
     * moved left or up; the matrix moves by their negation so that the image follows the finger.
     * While a pinch is in progress, scrolling is declined.
     */
    @Override
    public boolean onScroll(MotionEvent paramMotionEvent1, MotionEvent paramMotionEvent2, float horizontalDistance, float verticalDistance) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{paramMotionEvent1, paramMotionEvent2, new Float(horizontalDistance), new Float(verticalDistance)}, this, changeQuickRedirect, false, 31474, new Class[]{MotionEvent.class, MotionEvent.class, Float.TYPE, Float.TYPE}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (mZoomDetector != null && mZoomDetector.isZooming) {
            return false;
        }
        RectF rt = getCurrentRect();
        // When the image already touches the edge the finger is pulling away from (within 1 px),
        // the parent may intercept again and the scroll is declined, handing the swipe to the
        // container. Example: left edge at 0 and finger moving right (distance < 0) hands off.
        // Equal distances on both axes skip this check.
        if (Math.abs(horizontalDistance) > Math.abs(verticalDistance)) {
            if (rt.left > -1.0F && horizontalDistance < 0.0F || (double) rt.right < (double) (getWidth() + 1) && horizontalDistance > 0.0F) {
                getParent().requestDisallowInterceptTouchEvent(false);
                return false;
            }
        } else if (Math.abs(verticalDistance) > Math.abs(horizontalDistance)) {
            if (rt.top > -1.0F && verticalDistance < 0.0F || (double) rt.bottom < (double) (getHeight() + 1) && verticalDistance > 0.0F) {
                getParent().requestDisallowInterceptTouchEvent(false);
                return false;
            }
        }

        if (!isEnabled()) {
            return false;
        } else if (isBitmapNotExists() == true) {
            return false;
        }
        // At a vertical limit, vertical motion is cut to a third to give resistance; center(true,
        // false) fixes x, and setImageMatrixCenter then recentres both axes.
        if (isScroolToBottom() || isScroolToTop()) {
            verticalDistance /= 3F;
        }
        mCurMatrix.postTranslate(-horizontalDistance, -verticalDistance);
        center(true, false);
        setImageMatrixCenter();
        return true;
    }

    @Override
    public void onShowPress(MotionEvent motionevent) {

    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent motionevent) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{motionevent}, this, changeQuickRedirect, false, 31494, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent motionevent) {
        return false;
    }

    /**
     * Without a bitmap no events are taken, so the parent handles them. A new touch stops any
     * running fling. The decor container gets the first look and consumes the event when it
     * handles a click. The zoom detector only sees events while the view is enabled, but the
     * gesture detector always sees them.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean isImageHandled = false;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 31461, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (isBitmapNotExists()) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            mFlingRunnable.cancelFling();
        }
        if (mDectorContainer != null && mDectorContainer.handleClick(event)) {
            return true;
        }
        if (isEnabled()) {
            isImageHandled = mZoomDetector.onTouchEvent(event);
        }
        mGestureDetector.onTouchEvent(event);
        // Claims the gesture on DOWN, and onScroll releases it at an edge. Returning true for DOWN
        // is what makes the later events of the gesture come here.
        if (action == MotionEvent.ACTION_DOWN) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        if (action == MotionEvent.ACTION_UP) {
            if (!isEnabled()) {
                return false;
            }
        }
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                return true;
            default:
                break;
        }
        // After DOWN, the result only says whether the zoom detector used the event.
        return isImageHandled;
    }

    /**
     * Each step starts from the matrix saved at onZoomStart, so scaleFactor is the total change
     * since the pinch began, not a per-event change. The product is clamped to
     * mMinScale..mMaxScale and the factor recomputed: current 2, factor 3, max 5 gives scale 5 and
     * factor 2.5. A current scale of 0 makes the factor infinite, and it is replaced by mMinScale.
     * Scaling pivots on the pinch focus point.
     */
    @Override
    public boolean onZoom(MotionEvent e1, MotionEvent e2, MotionEvent e3, PointF pointf, float scaleFactor) {
        float scale = 0;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{e1, e2, e3, pointf, new Float(scaleFactor)}, this, changeQuickRedirect, false, 31465, new Class[]{MotionEvent.class, MotionEvent.class, MotionEvent.class, PointF.class, Float.TYPE}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        } else if (mIsZoomDisabled) {
            return false;
        } else if (isBitmapNotExists()) {
            return false;
        } else {
            mCurMatrix.set(mSavedMatrix);
            float currentScale = getCurrentScale();
            scale = scaleFactor * currentScale;
            if (scale < mMinScale) {
                scale = mMinScale;
                scaleFactor = scale / currentScale;
            } else if (scale > mMaxScale) {
                scale = mMaxScale;
                scaleFactor = scale / currentScale;
            }

            if (scaleFactor == Float.POSITIVE_INFINITY) {
                scaleFactor = mMinScale;
            }
            showMaxTips(scale);
            mCurMatrix.postScale(scaleFactor, scaleFactor, pointf.x, pointf.y);
            setImageMatrixCenter();
            return true;
        }

    }

    /**
     * Saves the result so that the next pinch or fling builds on it.
     */
    @Override
    public boolean onZoomEnd(MotionEvent e1, MotionEvent e2, MotionEvent e3) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{e1, e2, e3}, this, changeQuickRedirect, false, 31464, new Class[]{MotionEvent.class, MotionEvent.class, MotionEvent.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        } else if (mIsZoomDisabled) {
            return false;
        } else {
            mSavedMatrix.set(mCurMatrix);
            return true;
        }
    }

    @Override
    public boolean onZoomStart(MotionEvent e1, MotionEvent e2) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{e1, e2}, this, changeQuickRedirect, false, 31463, new Class[]{MotionEvent.class, MotionEvent.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        } else if (mIsZoomDisabled) {
            return false;
        } else {
            mSavedMatrix.set(mCurMatrix);
            return true;
        }
    }

    /**
     * setRotate replaces every entry, so mCurMatrix becomes the identity with no scale or
     * translation; the view keeps its old image until the matrix is next applied.
     */
    public void resetView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31485, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mCurMatrix.setRotate(0.0F);
    }

    /**
     * Rotates about (0.5, 0.5) in view pixels and then refits, which rescales and recentres the
     * rotated image. It needs an Activity context for the orientation check.
     */
    public void rotate(int angle) {

        if (PatchProxy.proxy(new Object[]{new Integer(angle)}, this, changeQuickRedirect, false, 31486, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (mBitmap == null) {
            return;
        }
        if (this.mFlingRunnable != null) {
            this.mFlingRunnable.cancelFling();
        }
        mCurMatrix.postRotate(angle, 0.5F, 0.5F);
        showBitmapFitCenter(mBitmap, isCurrentPageLandscape((Activity) getContext()));
    }

    public void setCenterRegion(RectF rectf) {
        mCenterRegion = rectf;
    }

    public void setDoubleClickDisable(boolean no) {
        mIsDoubleClickDisabled = no;
    }



    /**
     * Passing null recycles the current bitmap first; replacing it with a different bitmap does
     * not recycle the old one. The view is then made visible.
     */
    @Override
    public void setImageBitmap(Bitmap bitmap) {
        if (PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 31467, new Class[]{Bitmap.class}, Void.TYPE).isSupported) {
            return;
        }
        if (bitmap == null && mBitmap != null) {
            mBitmap.recycle();
            mBitmap = null;
        }
        mBitmap = bitmap;
        super.setImageBitmap(bitmap);
        setNeedClean(false);
    }

    public void setImageDectorContainer(IImageDecorContainer decorContainer) {
        mDectorContainer = decorContainer;
    }



    /**
     * Shifts by half the gap between the view size and the drawable's minimum size. The division
     * is on ints, so odd gaps round toward zero: width 1080 and minimum width 101 give 489. The
     * shift is added to the existing matrix, and mBitmap is not set here, so doCenter returns
     * early unless a bitmap was set before.
     */
    @Override
    public void setImageResource(int resId) {
        if (PatchProxy.proxy(new Object[]{new Integer(resId)}, this, changeQuickRedirect, false, 31472, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Drawable drawable = getResources().getDrawable(resId);
        float mx = (getWidth() - drawable.getMinimumWidth()) / 2;
        float my = (getHeight() - drawable.getMinimumHeight()) / 2;
        mCurMatrix.postTranslate(mx, my);
        setImageMatrixCenter();
        setImageDrawable(drawable);
        setNeedClean(false);
    }

    public void setIsZoomDisabled(boolean no) {
        mIsZoomDisabled = no;
    }

    public void setMaxScale(float maxScale) {
        mMaxScale = maxScale;
    }

    public void setMinScale(float minScale) {
        mMinScale = minScale;
    }

    /**
     * true hides the view with INVISIBLE, which keeps its layout space; false makes it visible
     * only when it is not visible already.
     */
    public void setNeedClean(boolean b) {
        if (PatchProxy.proxy(new Object[]{new Byte(b ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 31468, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (b) {
            setVisibility(View.INVISIBLE);
        } else if (getVisibility() != View.VISIBLE) {
            setVisibility(View.VISIBLE);
        }
    }

    public void setOnBitmapScalChangedListener(OnBitmapScalChangedListener listener) {
    }

    public void setOnDrawListener(OnDrawListener listener) {
        mOnDrawListener = listener;
    }

    public void setOnLongClickListener(OnLongClickListener listener) {
    }

    public void setOnSingleTabListener(OnSingleTabListener listener) {
    }

    public void setOnZoomListener(OnZoomListener listener) {
    }

    /**
     * Covers the region: the larger ratio makes both sides at least as big as the region's.
     * Example: region 1000x1500 and bitmap 500x500 give max(2, 3) = 3, so 1500x1500, with the
     * sides outside the view once centred. setScale drops any earlier translation and rotation,
     * and the limits only widen to include 3.
     */
    public void showBitmapCenterCrop(Bitmap bitmap) {
        if (PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 31487, new Class[]{Bitmap.class}, Void.TYPE).isSupported) {
            return;
        }
        if (bitmap != null && mBitmap != bitmap) {
            setImageBitmap(bitmap);
        }
        if (mFlingRunnable != null) {
            mFlingRunnable.cancelFling();
        }
        float scale = Math.max(mCenterRegion.width() / mBitmap.getWidth(), mCenterRegion.height() / mBitmap.getHeight());
        mMinScale = Math.min(mMinScale, scale);
        mMaxScale = Math.max(mMaxScale, scale);
        mCurMatrix.setScale(scale, scale);
        setImageMatrixCenter();
    }

    public void showBitmapCenterCropForWrongBook(Bitmap bitmap, int normalScale, float evaScale) {
        if (PatchProxy.proxy(new Object[]{bitmap, new Integer(normalScale), new Float(evaScale)}, this, changeQuickRedirect, false, 31502, new Class[]{Bitmap.class, Integer.TYPE, Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (bitmap != null && mBitmap != bitmap) {
            setImageBitmap(bitmap);
        }
        if (mFlingRunnable != null) {
            mFlingRunnable.cancelFling();
        }
        // A fit rather than a crop, with normalScale pixels reserved on each side. Example: region
        // 1000x2000, normalScale 20 and bitmap 480x800 give min(960/480, 2000/800) = 2, so the
        // pinch range is 2 to 2 * evaScale. The image is then centred in the region.
        float normalScal = Math.min((mCenterRegion.width() - normalScale * 2) / mBitmap.getWidth(), mCenterRegion.height() / mBitmap.getHeight());
        mMinScale = normalScal;
        mMaxScale = evaScale * normalScal;
        mCurMatrix.setScale(normalScal, normalScal);
        setImageMatrixCenter();
    }

    /**
     * Never enlarges. A bitmap larger than the region on either side is fitted; otherwise it is
     * shown at natural size, centred.
     */
    public void showBitmapCenterInside(Bitmap bitmap) {
        if (PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 31483, new Class[]{Bitmap.class}, Void.TYPE).isSupported) {
            return;
        }
        if (bitmap != null && mBitmap != bitmap) {
            setImageBitmap(bitmap);
        }
        if (mBitmap.getWidth() > mCenterRegion.width() || mBitmap.getHeight() > mCenterRegion.height()) {
            showBitmapFitCenter(mBitmap, isCurrentPageLandscape((Activity) getContext()));
        } else {
            mCurMatrix.setScale(1.0F, 1.0F);
            setImageMatrixCenter();
        }

    }

    /**
     * The portrait branch fits the image inside the region (smaller ratio), and the landscape
     * branch covers it (larger ratio). The ratio from the bitmap size only widens the limits; the
     * factor actually applied comes from the current displayed rect, and postScale multiplies it
     * onto the matrix, keeping any rotation. Example, portrait: region 1000x1500 with the image
     * shown at 500x1000 gives min(2, 1.5) = 1.5, making it 750x1500.
     */
    public void showBitmapFitCenter(Bitmap bitmap, boolean isLandscape) {
        if (PatchProxy.proxy(new Object[]{bitmap, new Byte(isLandscape ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 31477, new Class[]{Bitmap.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (mBitmap == null || mBitmap != bitmap) {
            setImageBitmap(bitmap);
        }
        if (mFlingRunnable != null) {
            mFlingRunnable.cancelFling();
        }
        float scale = 0.0F;
        if (isLandscape) {
            scale = Math.max(mCenterRegion.width() / mBitmap.getWidth(), mCenterRegion.height() / mBitmap.getHeight());
            mMinScale = Math.max(mMinScale, scale);
            mMaxScale = Math.max(mMaxScale, scale);
            float evaScale = 1;
            scale = Math.max(mCenterRegion.width() / getCurrentRect().width(), mCenterRegion.height() / getCurrentRect().height());
            mMinScale = Math.max(mMinScale, scale);
            mMaxScale = Math.max(mMaxScale, scale);
            // The step-zoom bounds copy the pinch bounds. In landscape, mMinScale is then set to 1
            // after the fit, so zoomMin keeps the fit scale while a pinch may go down to a scale
            // of 1.
            zoomMin = mMinScale;
            zoomMax = mMaxScale;
            mCurMatrix.postScale(scale, scale);
            setImageMatrixCenter();
            mMinScale = evaScale;
        } else {
            scale = Math.min(mCenterRegion.width() / mBitmap.getWidth(), mCenterRegion.height() / mBitmap.getHeight());
            mMinScale = Math.min(mMinScale, scale);
            mMaxScale = Math.max(mMaxScale, scale);
            scale = Math.min(mCenterRegion.width() / getCurrentRect().width(), mCenterRegion.height() / getCurrentRect().height());
            mMinScale = Math.min(mMinScale, scale);
            mMaxScale = Math.max(mMaxScale, scale);
            zoomMin = mMinScale;
            zoomMax = mMaxScale;
            mCurMatrix.postScale(scale, scale);
            setImageMatrixCenter();
        }
    }

    /**
     * Applies a fling step relative to mSavedMatrix and saves the clamped result, so each delta
     * builds on wherever the bounds left the image. onFling makes mSavedMatrix match the current
     * image before the first step.
     */
    public void trackMotionScroll(int deltaX, int deltaY) {
        if (PatchProxy.proxy(new Object[]{new Integer(deltaX), new Integer(deltaY)}, this, changeQuickRedirect, false, 31495, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        mCurMatrix.set(mSavedMatrix);
        mCurMatrix.postTranslate(deltaX, deltaY);
        center(true, true);
        setImageMatrixCenter();
        mSavedMatrix.set(mCurMatrix);
    }

    /**
     * Animates a shift of (dx, dy) over 300 ms without committing it until the end. Each frame
     * adds the partial offset, pushes the matrix to the view and takes the offset back off, so
     * mCurMatrix is unchanged during the animation. It gains the full shift only in
     * onAnimationEnd, which then calls listener if it is non-null. Cancelling the returned set
     * still runs onAnimationEnd, so the shift is committed.
     */
    public AnimatorSet translateAnim(final float dx, final float dy, final OnTranslateCompleteListener listener) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Float(dx), new Float(dy), listener}, this, changeQuickRedirect, false, 31460, new Class[]{Float.TYPE, Float.TYPE, OnTranslateCompleteListener.class}, AnimatorSet.class);
        if (proxy.isSupported) {
            return (AnimatorSet) proxy.result;
        }
        List<Animator> animators = new ArrayList<>();
        AnimatorSet animatorSet = new AnimatorSet();
        Animator.AnimatorListener listener1 = new Animator.AnimatorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onAnimationCancel(Animator animator) {
            }

            @Override
            public final void onAnimationEnd(Animator animator) {
                if (PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 31503, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                    return;
                }
                mCurMatrix.postTranslate(dx, dy);
                setImageMatrix(mCurMatrix);
                if (listener != null) {
                    listener.onTranslateComplete();
                }
            }

            @Override
            public final void onAnimationRepeat(Animator animator) {
            }

            @Override
            public final void onAnimationStart(Animator animator) {
            }

        };
        animatorSet.addListener(listener1);
        // The animated values run to 100 times the distance and are divided back. The X listener
        // takes its x offset from the animated value and its y offset from the fraction times dy;
        // the Y listener does the reverse.
        float row = 100;
        ValueAnimator translationXAnim = ValueAnimator.ofFloat(0, dx * row);
        ValueAnimator.AnimatorUpdateListener listener2 = new ValueAnimator.AnimatorUpdateListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                if (PatchProxy.proxy(new Object[]{valueAnimator}, this, changeQuickRedirect, false, 31504, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                    return;
                }
                float temp = (Float) valueAnimator.getAnimatedValue() / row;

                float tempY = dy * valueAnimator.getAnimatedFraction();
                mCurMatrix.postTranslate(temp, tempY);
                setImageMatrix(mCurMatrix);
                mCurMatrix.postTranslate(-temp, -tempY);
            }
        };
        translationXAnim.addUpdateListener(listener2);

        ValueAnimator translationYAnim = ValueAnimator.ofFloat(0, dy * row);
        ValueAnimator.AnimatorUpdateListener listener3 = new ValueAnimator.AnimatorUpdateListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                if (PatchProxy.proxy(new Object[]{valueAnimator}, this, changeQuickRedirect, false, 31505, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                    return;
                }
                float temp = (Float) valueAnimator.getAnimatedValue() / row;
                float tempX = dx * valueAnimator.getAnimatedFraction();
                mCurMatrix.postTranslate(tempX, temp);
                setImageMatrix(mCurMatrix);
                mCurMatrix.postTranslate(-tempX, -temp);
            }

        };
        translationYAnim.addUpdateListener(listener3);
        animators.add(translationXAnim);
        animators.add(translationYAnim);
        animatorSet.setDuration(300L);
        animatorSet.playTogether(animators);
        animatorSet.start();
        return animatorSet;
    }

    /**
     * Scales by one step about the view origin, capped at the step-zoom bounds, and returns
     * whether the cap was hit. Example: current 4, zoomUpRate 1.5, zoomMax 5: 6 exceeds 5, so the
     * factor becomes 1.25 and true is returned. Zooming down from 1.5 at rate 0.5 with zoomMin 1
     * uses 1/1.5. setImageMatrixCenter then recentres the image.
     */
    public boolean zoom(boolean zoomUp) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte(zoomUp ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 31479, new Class[]{Boolean.TYPE}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        float currentScale = getCurrentScale();
        float zoomScale;
        boolean isOverLimit;
        if (zoomUp) {
            isOverLimit = zoomMax < currentScale * zoomUpRate;
            zoomScale = isOverLimit ? zoomMax / currentScale : zoomUpRate;
        } else {
            isOverLimit = zoomMin > currentScale * zoomDownRate;
            zoomScale = isOverLimit ? zoomMin / currentScale : zoomDownRate;
        }
        mCurMatrix.postScale(zoomScale, zoomScale);
        setImageMatrixCenter();
        return isOverLimit;
    }

    private void showMaxTips(float scale) {
        if (PatchProxy.proxy(new Object[]{new Float(scale)}, this, changeQuickRedirect, false, 31466, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
    }

    /**
     * Drives a fling frame by frame on the view's message queue: the Scroller produces positions,
     * and run converts each one into a delta applied through trackMotionScroll.
     */
    public final class FlingRunnable implements Runnable {

        public static ChangeQuickRedirect changeQuickRedirect;
        public int lastX;
        public int lastY;
        public final Scroller scroller = new Scroller(BookDetailAnalysisTouchImageView.this.getContext());

        /**
         * Drops any queued frame and stops the scroller, so a run already posted finds nothing to
         * do.
         */
        public final void cancelFling() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31509, new Class[0], Void.TYPE).isSupported) {
                return;
            } else {
                removeCallbacks(this);
                stopScroll();
                return;
            }
        }

        /**
         * Each frame moves by the change since the last position, then reposts itself while the
         * scroller is still running. Without a bitmap the fling stops at once.
         */
        @Override
        public final void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31511, new Class[0], Void.TYPE).isSupported) {
                return;
            } else if (BookDetailAnalysisTouchImageView.this.isBitmapNotExists()) {
                stopScroll();
                return;
            } else {
                Scroller scroller1 = scroller;
                boolean flag = scroller1.computeScrollOffset();
                int i = scroller1.getCurrX();
                int j = scroller1.getCurrY();
                int k = i - lastX;
                // Per-frame movement is clamped to one view width or height in either direction.
                // Example: lastY 2147483647 and a current y of 2147483000 give -647, clamped to
                // -getHeight() when the view is shorter than that.
                k = k <= 0 ? Math.max(-BookDetailAnalysisTouchImageView.this.getWidth(), k) : Math.min(BookDetailAnalysisTouchImageView.this.getWidth(), k);
                int l = j - lastY;
                l = l <= 0 ? Math.max(-BookDetailAnalysisTouchImageView.this.getHeight(), l) : Math.min(BookDetailAnalysisTouchImageView.this.getHeight(), l);
                BookDetailAnalysisTouchImageView.this.trackMotionScroll(k, l);
                if (flag) {
                    lastX = i;
                    lastY = j;
                    BookDetailAnalysisTouchImageView.this.post(this);
                    return;
                } else {
                    stopScroll();
                    return;
                }
            }
        }

        public final void stopScroll() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31510, new Class[0], Void.TYPE).isSupported) {
                return;
            } else {
                scroller.forceFinished(true);
                return;
            }
        }

        FlingRunnable() {
            super();
        }
    }

    public interface OnSingleTabListener {
    }

    public interface OnBitmapScalChangedListener {
    }

    public interface OnZoomListener {
    }

    public interface OnLongClickListener {
    }

    public interface OnDrawListener {
    }

    /**
     * Called after a translateAnim shift has been committed to mCurMatrix and applied to the view.
     */
    public interface OnTranslateCompleteListener{
        public void onTranslateComplete();
    }

}
