/*
 * An ImageView that shows one bitmap through its own transformation matrix and lets the user pan,
 * fling, pinch-zoom and double-tap it, while keeping the picture centered within a center region
 * or the view bounds. Touches go from onTouchEvent to a ZoomGestureDetector and a GestureDetector,
 * and their callbacks here edit mCurMatrix. Most edits then pass through center/doCenter, which
 * clamp or center the picture, and are shown with setImageMatrix. mSavedMatrix snapshots the
 * matrix when a pinch or fling starts, so each zoom step or fling frame is applied to that
 * snapshot rather than stacked on the previous frame. Callers must set a center region before
 * using the fit, crop and double-tap paths, because those read it without a null check.
 */
package com.homework.translate.widget;

import app.display2.DisplayUtils;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.Scroller;
import com.brivolix.framework.view.bubble.IImageDecorContainer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementing both GestureDetector listener interfaces lets the single GestureDetector built in
 * init deliver scrolls, flings, long presses and single and double taps to this view.
 */
public class TranslateTouchImageView extends ImageView implements GestureDetector.OnDoubleTapListener,
        GestureDetector.OnGestureListener, ZoomGestureDetector.ZoomListener {
    private static final String TAG = "TranslateTouchImageView";
    public static ChangeQuickRedirect changeQuickRedirect;
    private Bitmap mBitmap;
    private ScaleChangedListener mOnBitmapScalChangedListener;
    private LongClickListener mOnLongClickListener;
    private boolean mIsZoomDisabled;
    private boolean mIsDoubleClickDisabled;
    /**
     * Target area for fitting, cropping and vertical centering. Width and height are read without
     * a null check in the showBitmap* methods and onDoubleTap, so setCenterRegion must run before
     * those.
     */
    private RectF mCenterRegion;
    /**
     * Clamp the pinch scale in onZoom. The showBitmap* methods widen this range so that their own
     * scale always falls inside it.
     */
    private float mMinScale = 1.0f;
    private float mMaxScale = 5.0f;
    /**
     * Matrix applied to the image. getCurMatrix returns this live instance, so changes made
     * through it affect the view once setImageMatrix is next called.
     */
    protected Matrix mCurMatrix = new Matrix();
    /**
     * Snapshot taken when a pinch starts or ends and when a fling starts. onZoom and
     * trackMotionScroll restore it before applying their change, so each step is measured from the
     * snapshot.
     */
    private Matrix mSavedMatrix = new Matrix();
    private GestureDetector mGestureDetector;
    private ZoomGestureDetector mZoomDetector;
    /**
     * Field initializers run after the ImageView constructor, so getContext() inside
     * FlingRunnable's constructor already has a value.
     */
    private FlingRunnable mFlingRunnable = new FlingRunnable();
    private boolean mHasShowZoomTip;
    private boolean supSingleTapConfirmed;
    /**
     * Limits and step factors used only by zoom(boolean) and the isOver*Limit checks. They are
     * separate from the pinch limits, and showBitmapFitCenter copies the pinch limits into them.
     */
    private float zoomMin = 1.f;
    private float zoomMax = 5.f;
    private float zoomUpRate = 1.5f;
    private float zoomDownRate = 0.5f;
    private DrawListener mOnDrawListener;
    /**
     * When set, this container sees every touch after any fling is stopped, and a true result from
     * handleClick consumes the whole event.
     */
    private IImageDecorContainer mDectorContainer;
    private SingleTapListener onSingleTabListener;
    private ZoomEndListener onZoomListener;

    /**
     * All three constructors mark single-tap confirmation as supported and then run init to wire
     * up the detectors.
     */
    public TranslateTouchImageView(final Context context) {
        super(context);
        supSingleTapConfirmed = true;
        init();
    }

    public TranslateTouchImageView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        supSingleTapConfirmed = true;
        init();
    }

    public TranslateTouchImageView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        supSingleTapConfirmed = true;
        init();
    }

    public void setIsZoomDisabled(final boolean isZoomDisabled) {
        mIsZoomDisabled = isZoomDisabled;
    }

    public void setImageDectorContainer(final IImageDecorContainer mDectorContainer) {
        this.mDectorContainer = mDectorContainer;
    }

    private void init() {
        // If PatchProxy reports the call as supported, its result replaces the body and init
        // returns early. Every method that starts with PatchProxy.proxy follows the same rule.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23460, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // ImageView applies the matrix passed to setImageMatrix only under ScaleType.MATRIX, so
        // every pan and zoom in this class depends on this setting.
        setScaleType(ScaleType.MATRIX);
        mGestureDetector = new GestureDetector(getContext(), this);
        // Long-press detection must stay on for onLongPress to reach mOnLongClickListener.
        mGestureDetector.setIsLongpressEnabled(true);
        mZoomDetector = new ZoomGestureDetector(getContext(), this);
    }

    /**
     * Slides the image by (dx, dy) over 300 ms and returns the running AnimatorSet. Frames only
     * preview the offset, and mCurMatrix is changed for good only in onAnimationEnd, which then
     * calls the optional listener.
     */
    public AnimatorSet translateAnim(final float dx, final float dy, final TranslateEndListener listener) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Float.valueOf(dx), Float.valueOf(dy), listener}, this, changeQuickRedirect, false, 23461, new Class[]{Float.TYPE, Float.TYPE, TranslateEndListener.class}, AnimatorSet.class);
        if (result.isSupported) {
            return (AnimatorSet) result.result;
        }
        final List<Animator> animatorList = new ArrayList<>();
        final AnimatorSet translateSet = new AnimatorSet();
        translateSet.addListener(new Animator.AnimatorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationStart(final Animator animation) {
            }

            @Override
            public void onAnimationEnd(final Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 23502, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The full translation is committed once at the end. The per-frame listeners below
                // undo their own offset, so mCurMatrix is unchanged until this point.
                mCurMatrix.postTranslate(dx, dy);
                setImageMatrix(mCurMatrix);
                if (listener != null) {
                    listener.onTranslateEnd();
                }
            }

            @Override
            public void onAnimationCancel(final Animator animation) {
            }

            @Override
            public void onAnimationRepeat(final Animator animation) {
            }
        });
        // The value runs from 0 to dx*100 and each frame divides it by 100. For dx = 40 a frame at
        // 30% reads 1200 and shifts by 12 pixels.
        final ValueAnimator xAnimator = ValueAnimator.ofFloat(new float[]{0, dx * 100});
        xAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationUpdate(final ValueAnimator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 23503, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                    return;
                }
                final float mValue = (float) animation.getAnimatedValue() / 100;
                // The frame offset is added, shown, and then removed again. This keeps mCurMatrix
                // free of partial offsets, so the x and y animators can run at once without adding
                // up each other's frames.
                mCurMatrix.postTranslate(mValue, 0);
                setImageMatrix(mCurMatrix);
                mCurMatrix.postTranslate(-mValue, 0);
            }
        });
        final ValueAnimator yAnimator = ValueAnimator.ofFloat(new float[]{0, dy * 100});
        yAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationUpdate(final ValueAnimator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 23504, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                    return;
                }
                final float mValue = (float) animation.getAnimatedValue() / 100;
                mCurMatrix.postTranslate(0, mValue);
                setImageMatrix(mCurMatrix);
                mCurMatrix.postTranslate(0, -mValue);
            }
        });
        animatorList.add(xAnimator);
        animatorList.add(yAnimator);
        // Both axes animate in parallel under one shared duration, so a diagonal move arrives at
        // both targets together.
        translateSet.setDuration(300).playTogether(animatorList);
        translateSet.start();
        return translateSet;
    }

    public void setOnLongClickListener(final LongClickListener listener) {
        mOnLongClickListener = listener;
    }

    /**
     * Touch entry point. It returns false when there is no bitmap, so the parent gets the gesture.
     * The zoom detector runs only while the view is enabled, but the GestureDetector always sees
     * the event.
     */
    public boolean onTouchEvent(final MotionEvent ev) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 23462, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (isBitmapNotExists()) {
            return false;
        }
        final int action = ev.getActionMasked();
        boolean handled = false;
        // A new finger-down (ACTION_DOWN is 0) halts any running fling, so touching the image
        // stops its motion at once.
        if (action == 0) {
            mFlingRunnable.stop();
        }
        if (mDectorContainer != null && mDectorContainer.handleClick(ev)) {
            return true;
        }
        if (isEnabled()) {
            handled = mZoomDetector.onTouchEvent(ev);
        }
        // The gesture detector is fed even when the zoom detector handled the event, so taps and
        // scrolls are still tracked. onScroll itself bails out while a zoom is in progress.
        mGestureDetector.onTouchEvent(ev);
        // On finger-down the parent is told not to intercept. onScroll can hand the gesture back
        // by allowing interception again when the image is already at an edge.
        if (action == 0) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }

        if (action == 1) {
            isEnabled();
        }
        // Returning true for ACTION_DOWN keeps the rest of the gesture coming to this view. For
        // other actions it returns the zoom detector's result, which is false when the view is
        // disabled.
        return (action == 0) ? true : handled;
    }

    @Override
    public void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom) {
        if (PatchProxy.proxy(new Object[]{changed?(byte)1:(byte)0, new Integer(left), new Integer(top), new Integer(right), new Integer(bottom)}, this, changeQuickRedirect, false, 23463, new Class[]{boolean.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onLayout(changed, left, top, right, bottom);
        // Every layout pass re-centers and reapplies the matrix, which also shows any matrix set
        // earlier without setImageMatrix, such as in showBitmapCenterCropForTranslate.
        setImageMatrixCenter();
    }

    public boolean onZoomStart(final MotionEvent e1, final MotionEvent e2) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{e1, e2}, this, changeQuickRedirect, false, 23464, new Class[]{MotionEvent.class, MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (mIsZoomDisabled) {
            return false;
        }
        // Snapshot for onZoom, which resets to this matrix before each scale step. Returning false
        // when zoom is disabled refuses the gesture.
        mSavedMatrix.set(mCurMatrix);
        return true;
    }

    public boolean onZoomEnd(final MotionEvent e1, final MotionEvent e2, final MotionEvent cur) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{e1, e2, cur}, this, changeQuickRedirect, false, 23465, new Class[]{MotionEvent.class, MotionEvent.class, MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (mIsZoomDisabled) {
            return false;
        }
        // The result of the pinch becomes the new snapshot, so the next pinch or fling starts from
        // the zoomed state.
        mSavedMatrix.set(mCurMatrix);
        if (onZoomListener != null) {
            onZoomListener.onZoomComplete();
        }
        return true;
    }

    /**
     * Applies a pinch step around the focal point. The matrix is first reset to the snapshot, so
     * the given scale is taken relative to the state at the start of the pinch, then clamped to
     * [mMinScale, mMaxScale].
     */
    public boolean onZoom(final MotionEvent e1, final MotionEvent e2, final MotionEvent cur, final PointF center, float scale) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{e1, e2, cur, center, new Float(scale)}, this, changeQuickRedirect, false, 23466, new Class[]{MotionEvent.class, MotionEvent.class, MotionEvent.class, PointF.class, Float.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (mIsZoomDisabled) {
            return false;
        }
        if (isBitmapNotExists()) {
            return false;
        }
        mCurMatrix.set(mSavedMatrix);
        float curScale = getCurrentScale();
        // Example with the default limits 1 to 5: curScale 4 and scale 1.5 would give 6, so scale
        // becomes 5 / 4 = 1.25 and the result lands exactly on the maximum.
        if (curScale * scale < mMinScale) {
            scale = mMinScale / curScale;
        } else if (curScale * scale > mMaxScale) {
            scale = mMaxScale / curScale;
        }
        // A zero current scale makes mMinScale / curScale infinite. That case falls back to
        // mMinScale itself instead of posting an infinite scale.
        if (scale == Float.POSITIVE_INFINITY) {
            scale = mMinScale;
        }
        mCurMatrix.postScale(scale, scale, center.x, center.y);
        setImageMatrixCenter();
        if (mOnBitmapScalChangedListener != null) {
            // zoomIn is true whenever this step's factor is above 1, and the rect passed is the
            // bounds after re-centering.
            mOnBitmapScalChangedListener.onScaleChanged(scale > 1.f, getCurrentRect());
        }
        return true;
    }

    /**
     * Stores and displays the bitmap and makes the view visible. Passing null recycles the bitmap
     * held so far, so callers must not use that bitmap again after clearing the view.
     */
    public void setImageBitmap(final Bitmap bitmap) {
        if (PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 23467, new Class[]{Bitmap.class}, Void.TYPE).isSupported) {
            return;
        }
        if (bitmap == null && mBitmap != null) {
            mBitmap.recycle();
            mBitmap = null;
        }
        mBitmap = bitmap;
        super.setImageBitmap(bitmap);
        // A new image always ends a hidden "needs clean" state by making the view visible.
        setNeedClean(false);
    }

    /**
     * true hides the view with INVISIBLE, which keeps its layout space. false makes it VISIBLE
     * only if it is not already visible.
     */
    public void setNeedClean(final boolean need) {
        if (PatchProxy.proxy(new Object[]{need?(byte)1:(byte)0}, this, changeQuickRedirect, false, 23468, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (need) {
            setVisibility(View.INVISIBLE);
        } else if (getVisibility() != VISIBLE) {
            setVisibility(VISIBLE);
        }
    }

    /**
     * Installs the bitmap and, when it is non-null, centers it on both axes and applies the
     * matrix.
     */
    private void setImageBitmapCenter(final Bitmap bitmap) {
        if (PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 23469, new Class[]{Bitmap.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mBitmap == null || bitmap != mBitmap) {
            setImageBitmap(bitmap);
        }
        setImageBitmap(bitmap);
        mBitmap = bitmap;
        if (mBitmap != null) {
            center(true, true);
            setImageMatrixCenter();
        }
    }

    /**
     * Centers or clamps the picture on both axes and shows the result. Most matrix edits end here
     * so the clamp is never skipped.
     */
    private void setImageMatrixCenter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23470, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        center(true, true);
        setImageMatrix(mCurMatrix);
    }

    public void setOnDrawListener(final DrawListener listener) {
        mOnDrawListener = listener;
    }

    @Override
    public void onDraw(final Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 23471, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        // A failure inside ImageView's own drawing is printed and swallowed, so the draw listener
        // below still runs for that frame.
        try{
            super.onDraw(canvas);
        }catch (Exception e){
            e.printStackTrace();
        }
        if (mOnDrawListener != null) {
            mOnDrawListener.onDraw(this);
        }
    }

    /**
     * Shows a drawable resource. It first shifts the matrix by half the free space, using integer
     * division: a view 1080 wide and a drawable 500 wide give a shift of 290. mBitmap is not
     * updated here, so the bitmap checks in the gesture handlers still go by the last bitmap set.
     */
    @Override
    public void setImageResource(final int resId) {
        if (PatchProxy.proxy(new Object[]{resId}, this, changeQuickRedirect, false, 23472, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        final Drawable drawable = getResources().getDrawable(resId);
        final float centerX = (getWidth() - drawable.getMinimumWidth()) / 2;
        final float centerY = (getHeight() - drawable.getMinimumHeight()) / 2;
        mCurMatrix.postTranslate(centerX, centerY);
        setImageMatrixCenter();
        setImageDrawable(drawable);
        setNeedClean(false);
    }

    /**
     * Starts a fling only along the dominant axis. Velocities (-2000, 500) give velX = -2000 and
     * velY = 0, so a fling never moves diagonally.
     */
    public boolean onFling(final MotionEvent e1, final MotionEvent e2, final float velocityX, final float velocityY) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{e1, e2, new Float(velocityX), new Float(velocityY)}, this, changeQuickRedirect, false, 23473, new Class[]{MotionEvent.class, MotionEvent.class, Float.TYPE, Float.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (!isEnabled()) {
            return false;
        }
        if (isBitmapNotExists()) {
            return false;
        }
        int velX = 0;
        int velY = 0;
        if (Math.abs(velocityX) > Math.abs(velocityY)) {
            velX = (int) velocityX;
        } else {
            velY = (int) velocityY;
        }
        // The fling frames in trackMotionScroll restart from this snapshot each step, so it must
        // be taken before the runnable is posted.
        mSavedMatrix.set(mCurMatrix);
        mFlingRunnable.fling(velX, velY);
        return true;
    }

    /**
     * Pans the image by the finger's move. GestureDetector reports distance as previous minus
     * current position, so a negative distanceX means the finger moves right. If the image already
     * sits at the edge in the dominant direction, the parent may intercept again and the scroll is
     * refused, which lets an enclosing pager take over.
     */
    public boolean onScroll(final MotionEvent e1, final MotionEvent e2, final float distanceX, float distanceY) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{e1, e2, new Float(distanceX), new Float(distanceY)}, this, changeQuickRedirect, false, 23474, new Class[]{MotionEvent.class, MotionEvent.class, Float.TYPE, Float.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // While a pinch is in progress, panning is ignored so the two gestures do not fight over
        // the matrix.
        if (mZoomDetector != null && mZoomDetector.isZooming()) {
            return false;
        }
        final RectF rect = getCurrentRect();
        if (Math.abs(distanceX) > Math.abs(distanceY)) {
            // The 1-pixel margin (-1 and width + 1) counts an edge within one pixel of the view
            // bounds as "at the edge", despite float rounding.
            if (((rect.left > -1) && distanceX < 0) || ((rect.right < getWidth() + 1) && distanceX > 0)) {
                getParent().requestDisallowInterceptTouchEvent(false);
                return false;
            }
        } else if (Math.abs(distanceY) > Math.abs(distanceX)) {
            if (((rect.top > -1) && distanceY < 0) || ((rect.bottom < getHeight() + 1) && distanceY > 0)) {
                getParent().requestDisallowInterceptTouchEvent(false);
                return false;
            }
        }

        if (!isEnabled()) {
            return false;
        }
        if (isBitmapNotExists()) {
            return false;
        }
        // At the top or bottom, vertical drag is cut to a third to give resistance. A 30-pixel
        // move shifts the image 10 pixels.
        if (isScroolToBottom() || isScroolToTop()) {
            distanceY /= 3;
        }

        // The matrix moves opposite to the reported distance, so the picture follows the finger.
        mCurMatrix.postTranslate(-distanceX, -distanceY);
        center(true, false);
        setImageMatrixCenter();
        if (mOnBitmapScalChangedListener != null) {
            // The rect passed to the listener was measured before this move and recentering.
            mOnBitmapScalChangedListener.onScaleChanged(rect);
        }
        return true;
    }

    public void onShowPress(final MotionEvent e) {
    }

    /**
     * Fires only through the GestureDetector, which long-press detection enabled in init makes
     * possible.
     */
    public void onLongPress(final MotionEvent e) {
        if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 23475, new Class[]{MotionEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mOnLongClickListener != null) {
            mOnLongClickListener.onLongClick();
        }
    }

    public boolean onSingleTapUp(final MotionEvent e) {
        return false;
    }

    public boolean onDown(final MotionEvent e) {
        return false;
    }

    /**
     * Called only once the GestureDetector is sure no second tap follows, so single taps do not
     * also start a double-tap zoom. It returns true even without a listener.
     */
    public boolean onSingleTapConfirmed(final MotionEvent e) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 23493, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (onSingleTabListener != null) {
            onSingleTabListener.onSingleTap(e);
        }
        return true;
    }

    /**
     * Toggles between two states. If the image exactly fills the center region's width (height not
     * taller) or exactly fills its height (width not wider), it is at the fit state and zooms to
     * the double crop around the tap. Otherwise it goes back to fit.
     */
    public boolean onDoubleTap(final MotionEvent e) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 23476, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (isBitmapNotExists()) {
            return false;
        }
        if (!isEnabled() || mIsDoubleClickDisabled) {
            return false;
        }
        final float prevScale = getCurrentScale();
        // The exact float equality holds for the fit state because showBitmapFitCenter scales one
        // side to equal the region side exactly.
        if (((getCurrentRect().width() == mCenterRegion.width()) && (getCurrentRect().height() <= mCenterRegion.height()))
                || ((getCurrentRect().height() == mCenterRegion.height()) && (getCurrentRect().width() <= mCenterRegion.width()))) {
            showBitmapDoubleCrop(mBitmap, e.getX(), e.getY());
        } else {
            showBitmapFitCenter(mBitmap);
        }
        if (mOnBitmapScalChangedListener != null) {
            // zoomIn is derived by comparing the scale after the change with the scale before it,
            // so the listener learns the direction of the toggle.
            mOnBitmapScalChangedListener.onScaleChanged(getCurrentScale() > prevScale, getCurrentRect());
        }
        return true;
    }

    public boolean onDoubleTapEvent(final MotionEvent e) {
        return false;
    }

    /**
     * Scales the current picture so it fits inside the center region, keeping aspect ratio, and
     * re-centers it. The pinch limits are widened to include both the full-bitmap fit scale and
     * the relative fit factor, and the button limits are synced to them.
     */
    public void showBitmapFitCenter(final Bitmap bitmap) {
        if (PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 23477, new Class[]{Bitmap.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mBitmap == null || mBitmap != bitmap) {
            setImageBitmap(bitmap);
        }
        if (mFlingRunnable != null) {
            mFlingRunnable.stop();
        }
        // Fit scale of the raw bitmap. For a 1000x1600 region and a 2000x2000 bitmap this is
        // min(0.5, 0.8) = 0.5.
        float scale = Math.min(mCenterRegion.width() / mBitmap.getWidth(), mCenterRegion.height() / mBitmap.getHeight());

        mMinScale = Math.min(mMinScale, scale);
        mMaxScale = Math.max(mMaxScale, scale);
        // Factor that makes the current on-screen rect fit. For a 1000x1600 region and a rect of
        // 2000x3000 it is min(0.5, 0.533) = 0.5, giving 1000x1500.
        final float curMaxScale = Math.min(mCenterRegion.width() / getCurrentRect().width(), mCenterRegion.height() / getCurrentRect().height());
        mMinScale = Math.min(mMinScale, curMaxScale);
        mMaxScale = Math.max(mMaxScale, curMaxScale);
        zoomMin = mMinScale;
        zoomMax = mMaxScale;
        // postScale about the origin also scales the translation, and the following recenter moves
        // the result back into place.
        mCurMatrix.postScale(curMaxScale, curMaxScale);
        setImageMatrixCenter();
    }

    private void setZoomConfig(final float minScale, final float maxScale, final float up, final float down) {
        zoomMin = minScale;
        zoomMax = maxScale;
        zoomUpRate = up;
        zoomDownRate = down;
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23478, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDetachedFromWindow();
        // The view recycles its bitmap when leaving the window, so a bitmap given to
        // setImageBitmap belongs to this view from then on.
        if (mBitmap != null && !mBitmap.isRecycled()) {
            mBitmap.recycle();
        }
        mHasShowZoomTip = false;
    }

    /**
     * Steps the zoom by zoomUpRate or zoomDownRate about the matrix origin, then re-centers. It
     * returns true when the step was cut to a limit: with current 4, rate 1.5 and zoomMax 5, the
     * factor becomes 1.25 and the result is true.
     */
    public boolean zoom(final boolean isIn) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{isIn?(byte)1:(byte)0}, this, changeQuickRedirect, false, 23479, new Class[]{boolean.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        final float currentScale = getCurrentScale();
        float scale = 1;
        boolean over100Per = false;
        if (isIn) {
            scale = zoomUpRate;
            if (currentScale * scale > zoomMax) {
                over100Per = true;
                scale = zoomMax / currentScale;
            }
        } else {
            scale = zoomDownRate;
            if (currentScale * scale < zoomMin) {
                over100Per = true;
                scale = zoomMin / currentScale;
            }
        }
        mCurMatrix.postScale(scale, scale);
        setImageMatrixCenter();
        return over100Per;
    }

    /**
     * Both ends are inclusive, so a scale exactly at zoomMin or zoomMax counts as at the limit.
     * Any exception yields false.
     */
    public boolean isOverLimit() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23480, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        try {
            final float currentScale = getCurrentScale();
            return currentScale <= zoomMin || currentScale >= zoomMax;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean isOverMaxLimit() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23481, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        try {
            final float mCurrentScale = getCurrentScale();
            return mCurrentScale >= zoomMax;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean isOverMinLimit() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23482, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        try {
            final float mCurrentScale = getCurrentScale();
            return mCurrentScale <= zoomMin;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Shows the bitmap at its natural size (scale 1) when it fits in the center region on both
     * sides. Otherwise it is scaled down through showBitmapFitCenter. A null argument keeps the
     * current bitmap.
     */
    public void showBitmapCenterInside(final Bitmap bitmap) {
        if (PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 23483, new Class[]{Bitmap.class}, Void.TYPE).isSupported) {
            return;
        }
        if (bitmap != null && mBitmap != bitmap) {
            setImageBitmap(bitmap);

        }
        if (mBitmap.getWidth() > mCenterRegion.width() || mBitmap.getHeight() > mCenterRegion.height()) {
            showBitmapFitCenter(mBitmap);
        } else {
            // setScale replaces the whole matrix, dropping earlier translation and rotation before
            // the recenter.
            mCurMatrix.setScale(1.f, 1.f);
            setImageMatrixCenter();
        }
    }

    /**
     * setRotate(0) resets the whole matrix to identity, including scale and translation. The view
     * shows it only once something next calls setImageMatrix.
     */
    public void resetView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23484, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mCurMatrix.setRotate(0);
    }

    /**
     * Rotates by the given degrees and then re-fits the rotated picture into the center region.
     * Nothing happens without a bitmap.
     */
    public void rotate(final int angle) {
        if (PatchProxy.proxy(new Object[]{new Integer(angle)}, this, changeQuickRedirect, false, 23485, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (mBitmap == null) {
            return;
        }
        if (mFlingRunnable != null) {
            mFlingRunnable.stop();
        }
        // The pivot (0.5, 0.5) is near the origin. The fit and recenter that follow decide where
        // the rotated picture ends up.
        mCurMatrix.postRotate(angle, 0.5f, 0.5f);
        showBitmapFitCenter(mBitmap);
    }

    /**
     * Scales the bitmap so it covers the whole center region, using the larger ratio, and
     * re-centers. The matrix is replaced, so earlier pans and rotation are lost.
     */
    public void showBitmapCenterCrop(final Bitmap bitmap) {
        if (PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 23486, new Class[]{Bitmap.class}, Void.TYPE).isSupported) {
            return;
        }
        if (bitmap != null && mBitmap != bitmap) {
            setImageBitmap(bitmap);
        }
        if (mFlingRunnable != null) {
            mFlingRunnable.stop();
        }
        // For a 1000x1600 region and a 2000x2000 bitmap, max(0.5, 0.8) = 0.8 gives 1600x1600,
        // filling the height and overflowing the width.
        float scale = Math.max(mCenterRegion.width() / mBitmap.getWidth(), mCenterRegion.height() / mBitmap.getHeight());
        mMinScale = Math.min(mMinScale, scale);
        mMaxScale = Math.max(mMaxScale, scale);
        mCurMatrix.setScale(scale, scale);
        setImageMatrixCenter();
    }

    /**
     * Zooms to twice the fit scale and picks an offset by the third of the image that was tapped.
     * Taps outside the current rect do nothing. The matrix is applied directly, without
     * recentering.
     */
    private void showBitmapDoubleCrop(final Bitmap bitmap, final float tapx, final float tapy) {
        if (PatchProxy.proxy(new Object[]{bitmap, new Float(tapx), new Float(tapy)}, this, changeQuickRedirect, false, 23487, new Class[]{Bitmap.class, Float.TYPE, Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (bitmap != null && mBitmap != bitmap) {
            setImageBitmap(mBitmap);
        }
        if (mFlingRunnable != null) {
            mFlingRunnable.stop();
        }
        final RectF currentRect = getCurrentRect();
        // The bounds are strict, so a tap exactly on an edge of the picture is ignored.
        if (tapx > currentRect.left && tapx < currentRect.right && tapy > currentRect.top && tapy < currentRect.bottom) {
            final float rectTapX = tapx - currentRect.left;
            final float rectTapY = tapy - currentRect.top;
            // Twice the fit scale. For a 1000x1600 region and a 2000x2000 bitmap this is min(1.0,
            // 1.6) = 1.0.
            final float scale = Math.min(mCenterRegion.width() * 2 / mBitmap.getWidth(), mCenterRegion.height() * 2 / mBitmap.getHeight());
            mMinScale = Math.min(mMinScale, scale);
            mMaxScale = Math.max(mMaxScale, scale);
            // Overflow of the zoomed bitmap past the screen size. A 2000-pixel-wide result on a
            // 1080-pixel screen gives repeatX = 920.
            final float repeatX = mBitmap.getWidth() * scale - DisplayUtils.getScreenMetrics().widthPixels;
            final float repeatY = mBitmap.getHeight() * scale - DisplayUtils.getScreenMetrics().heightPixels;
            float dx = 0;
            float dy = 0;
            // Left third keeps the left edge at 0. Middle third shifts by half the overflow (-460
            // in the example). Right third shifts by all of it (-920), putting the right edge at
            // the screen edge.
            if (rectTapX > currentRect.width() / 3 && rectTapX < currentRect.width() * 2 / 3) {
                dx = -repeatX / 2;
            } else if (rectTapX > currentRect.width() * 2 / 3) {
                dx = -repeatX;
            }
            if (rectTapY > currentRect.height() / 3 && rectTapY < currentRect.height() * 2 / 3) {
                dy = -repeatY / 2;
            } else if (rectTapY > currentRect.height() * 2 / 3) {
                dy = -repeatY;
            }
            mCurMatrix.setScale(scale, scale);
            mCurMatrix.postTranslate(dx, dy);
            setImageMatrix(mCurMatrix);
        }
    }

    public void setMinScale(final float minScale) {
        mMinScale = minScale;
    }

    public void setMaxScale(final float maxScale) {
        mMaxScale = maxScale;
    }

    /**
     * Reads the scale from the matrix's X scale entry. When rotation leaves that entry at zero, as
     * at 90 degrees, the magnitude of the X skew entry holds the scale instead.
     */
    public float getCurrentScale() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23488, new Class[0], Float.TYPE);
        if (result.isSupported) {
            return (Float) result.result;
        }
        final float[] values = new float[9];
        mCurMatrix.getValues(values);
        float total = Math.abs(values[Matrix.MSCALE_X]);
        if (total == 0) {
            total = Math.abs(values[Matrix.MSKEW_X]);
        }
        return total;
    }

    public Matrix getCurMatrix() {
        return mCurMatrix;
    }

    /**
     * Maps the bitmap's bounds through a copy of the current matrix to get the picture's on-screen
     * rect. With no bitmap, the rect is zero-sized at the matrix's translation.
     */
    public RectF getCurrentRect() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23489, new Class[0], RectF.class);
        if (result.isSupported) {
            return (RectF) result.result;
        }
        final Matrix mat = new Matrix();
        mat.set(mCurMatrix);
        final RectF bnds = new RectF(0, 0, getBitmapWidth(), getBitmapHeight());
        mat.mapRect(bnds);
        return bnds;
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }

    /**
     * Clamps or centers the picture. Before the view has a size, the work is posted to run after
     * layout, so the matrix change shows up later then, not at once.
     */
    public void center(final boolean horizontal, final boolean vertical) {
        if (PatchProxy.proxy(new Object[]{horizontal?(byte)1:(byte)0, vertical?(byte)1:(byte)0}, this, changeQuickRedirect, false, 23490, new Class[]{boolean.class, boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        if ((getHeight() > 0) && (getWidth() > 0)) {
            doCenter(horizontal, vertical);
        } else {
            post(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23505, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    doCenter(horizontal, vertical);
                }
            });
        }
    }

    /**
     * Computes one translation that centers a picture smaller than the area, or pulls a picture
     * larger than the area back so no gap shows at an edge. Vertically the area is the center
     * region when set, otherwise the view. Horizontally it is always the view width.
     */
    void doCenter(final boolean horizontal, final boolean vertical) {
        if (PatchProxy.proxy(new Object[]{horizontal?(byte)1:(byte)0, vertical?(byte)1:(byte)0}, this, changeQuickRedirect, false, 23491, new Class[]{boolean.class, boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (isBitmapNotExists()) {
            return;
        }
        final RectF rect = getCurrentRect();
        float deltaX = 0;
        float deltaY = 0;
        if (vertical) {
            final float height;
            if (mCenterRegion != null) {
                height = mCenterRegion.height();
                if (rect.height() < height) {
                    // Centers inside the region. Region top 100 and height 800 with a rect 400
                    // tall at top 50 give deltaY = 200 - 50 + 100 = 250, moving the top to 300.
                    deltaY = (height - rect.height()) / 2 - rect.top + mCenterRegion.top;
                } else if (rect.top > mCenterRegion.top) {
                    deltaY = mCenterRegion.top - rect.top;
                } else if (rect.bottom < mCenterRegion.bottom) {
                    deltaY = mCenterRegion.bottom - rect.bottom;
                }
            } else {
                height = getHeight();
                if (rect.height() < height) {
                    deltaY = (height - rect.height()) / 2 - rect.top;
                } else if (rect.top > 0) {
                    deltaY = -rect.top;
                } else if (rect.bottom < height) {
                    deltaY = height - rect.bottom;
                }
            }
        }
        // Example: view width 1000 and a rect 1200 wide starting at left 20 give deltaX = -20,
        // closing the gap on the left.
        if (horizontal) {
            final float width = getWidth();
            if (rect.width() < width) {
                deltaX = (width - rect.width()) / 2 - rect.left;
            } else if (rect.left > 0) {
                deltaX = -rect.left;
            } else if (rect.right < width) {
                deltaX = width - rect.right;
            }
        }
        mCurMatrix.postTranslate(deltaX, deltaY);
    }

    public void setCenterRegion(final RectF rectf) {
        mCenterRegion = rectf;
    }

    public void setDoubleClickDisable(final boolean isDoubleClickDisabled) {
        mIsDoubleClickDisabled = isDoubleClickDisabled;
    }

    public void setSupSingleTapConfirmed(final boolean supSingleTapConfirmed) {
        this.supSingleTapConfirmed = supSingleTapConfirmed;
    }

    public float getCurrentTransY() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23492, new Class[0], Float.TYPE);
        if (result.isSupported) {
            return (Float) result.result;
        }
        final float[] values = new float[9];
        mCurMatrix.getValues(values);
        return values[Matrix.MTRANS_Y];
    }

    public float getMinScale() {
        return mMinScale;
    }

    /**
     * Applies one fling frame. Starting from the snapshot, it adds this frame's delta, clamps and
     * shows the result, then stores it as the new snapshot. Successive frames therefore add up.
     */
    void trackMotionScroll(final int deltaX, final int deltaY) {
        if (PatchProxy.proxy(new Object[]{new Integer(deltaX), new Integer(deltaY)}, this, changeQuickRedirect, false, 23494, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        mCurMatrix.set(mSavedMatrix);
        mCurMatrix.postTranslate(deltaX, deltaY);
        center(true, true);
        setImageMatrixCenter();
        mSavedMatrix.set(mCurMatrix);
    }

    boolean isBitmapNotExists() {
        return mBitmap == null;
    }

    private int getBitmapWidth() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23495, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return mBitmap == null ? 0 : mBitmap.getWidth();
    }

    private int getBitmapHeight() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23496, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return mBitmap == null ? 0 : mBitmap.getHeight();
    }

    /**
     * True when the picture is at or past its top limit. A picture shorter than the area counts
     * only when its top lies below the centered position, e.g. view height 1000 and rect height
     * 600 need top > 200. A taller picture counts when its top is at or below the area's top.
     */
    private boolean isScroolToTop() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23497, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        final RectF rect = getCurrentRect();
        if (mCenterRegion == null) {
            return isOneScreen() ? (rect.top > (getHeight() - rect.height()) / 2) : (rect.top >= 0);
        }
        return isOneScreen() ? (rect.top > (getHeight() - rect.height()) / 2) : (rect.top >= mCenterRegion.top);
    }

    /**
     * Mirror of the top check. A short picture counts when its bottom is at or above the centered
     * bottom, and a tall one when its bottom is at or above the area's bottom.
     */
    private boolean isScroolToBottom() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23498, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        final RectF rect = getCurrentRect();
        if (mCenterRegion == null) {
            return isOneScreen() ? (rect.bottom <= (getHeight() / 2 + rect.height() / 2)) : (rect.bottom <= getHeight());
        }
        return isOneScreen() ? (rect.bottom <= (getHeight() / 2 + rect.height() / 2)) : (rect.bottom <= mCenterRegion.bottom);
    }

    /**
     * True when the picture is shorter than the center region, or than the view when no region is
     * set.
     */
    private boolean isOneScreen() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23499, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        final RectF rect = getCurrentRect();
        if (mCenterRegion == null) {
            return rect.height() < getHeight();
        }
        return rect.height() < mCenterRegion.height();
    }

    /**
     * 当滑动到边界时应有回弹动画
     */
    private void startTranslateAnimation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23500, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Nothing happens unless the picture is at its top or bottom limit.
        if (!isScroolToTop() && !isScroolToBottom()) {
            return;
        }
        // translationY is how far the picture sits past its resting position. A short picture with
        // no region, height 600 at top 300 in a 1000 view, gives 300 - 200 = 100.
        final float translationY;
        final RectF rect = getCurrentRect();
        if (mCenterRegion == null) {
            if (isScroolToTop()) {
                if (isOneScreen()) {
                    translationY = rect.top - (getHeight() - rect.height()) / 2;
                } else {
                    translationY = rect.top;
                }
            } else {
                if (isOneScreen()) {
                    translationY = (rect.bottom - getBottom()) + (getHeight() - rect.height()) / 2;
                } else {
                    translationY = rect.bottom - getBottom();
                }
            }
        } else {
            if (isScroolToTop()) {
                if (isOneScreen()) {
                    translationY = rect.top - mCenterRegion.top - (mCenterRegion.height() - rect.height()) / 2;
                } else {
                    translationY = rect.top - mCenterRegion.top;
                }
            } else {
                if (isOneScreen()) {
                    translationY = (rect.bottom - mCenterRegion.bottom) + (mCenterRegion.height() - rect.height()) / 2;
                } else {
                    translationY = rect.bottom - mCenterRegion.bottom;
                }
            }
        }

        final View view = this;
        // A view animation from the overshoot back to 0 over 100 ms. Fill-after is off, so the
        // view drops the animation's offset when it ends.
        final TranslateAnimation anim = new TranslateAnimation(0, 0, translationY, 0);
        anim.setFillAfter(false);
        anim.setDuration(100);
        final float diff = translationY - 0;
        if (diff == 0) {
            return;
        }
        // The matrix is rebuilt from the snapshot with the shift, re-clamped and saved before the
        // animation starts, so later flings and pinches start from this state.
        mCurMatrix.set(mSavedMatrix);
        mCurMatrix.postTranslate(0, diff);
        center(true, true);
        setImageMatrixCenter();
        mSavedMatrix.set(mCurMatrix);
        view.startAnimation(anim);
    }

    public void setOnBitmapScalChangedListener(final ScaleChangedListener listener) {
        mOnBitmapScalChangedListener = listener;
    }

    public void setOnSingleTabListener(SingleTapListener onSingleTabListener) {
        this.onSingleTabListener = onSingleTabListener;
    }

    public void setOnZoomListener(ZoomEndListener onZoomListener) {
        this.onZoomListener = onZoomListener;
    }

    /**
     * Fits the bitmap into the center region with a horizontal margin of leftGap on each side.
     * Both pinch limits are reset to that scale and scale * zRate. The matrix is only replaced,
     * not applied, so it shows once something calls setImageMatrix, such as onLayout.
     */
    public void showBitmapCenterCropForTranslate(final Bitmap bitmap, final int leftGap, final float zRate) {
        if (PatchProxy.proxy(new Object[]{bitmap, new Integer(leftGap), new Float(zRate)}, this, changeQuickRedirect, false, 23501, new Class[]{Bitmap.class, Integer.TYPE, Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (bitmap != null && mBitmap != bitmap) {
            setImageBitmap(bitmap);
        }
        if (mFlingRunnable != null) {
            mFlingRunnable.stop();
        }
        // Region 1080x1800, leftGap 40 and a 2000x1500 bitmap give min(1000/2000, 1800/1500) =
        // 0.5. With zRate 3 the pinch range becomes 0.5 to 1.5.
        final float scale = Math.min((mCenterRegion.width() - leftGap * 2) / mBitmap.getWidth(), mCenterRegion.height() / mBitmap.getHeight());
        mMinScale = scale;
        mMaxScale = scale * zRate;
        mCurMatrix.setScale(scale, scale);
    }

    /**
     * Called by translateAnim after the offset has been committed to the matrix.
     */
    public interface TranslateEndListener {

        /**
         * 平移结束
         */
         void onTranslateEnd();
    }

    /**
     * Receives taps confirmed by onSingleTapConfirmed, which are never the first tap of a double
     * tap.
     */
    public interface SingleTapListener {
        /**
         * 单击callback
         *
         * @param e 事件
         */
        void onSingleTap(MotionEvent e);
    }

    /**
     * onScaleChanged(boolean, RectF) is used for pinch and double-tap changes.
     * onScaleChanged(RectF) is used for pans.
     */
    public interface ScaleChangedListener {
        /**
         * 缩放callback，同时还获取到缩放的边界
         *
         * @param zoomIn true  zoom in, false  zoom out
         * @param rect 边界
         */
        void onScaleChanged(boolean zoomIn, RectF rect);

        /**
         * 缩放callback
         *
         * @param rect  边界
         */
         void onScaleChanged(RectF rect);
    }

    /**
     * Called from onLongPress with no event details.
     */
    public interface LongClickListener {
        void onLongClick();
    }


    /**
     * Called after every draw pass, even when ImageView's own drawing threw.
     */
    public interface DrawListener {
        void onDraw(ImageView image);
    }

    /**
     * Called at the end of each pinch that was not refused, after the final matrix is saved.
     */
    public interface ZoomEndListener {
        void onZoomComplete();
    }

    /**
     * Drives a fling from a Scroller. It posts itself on the view's queue each frame and turns
     * position changes into trackMotionScroll calls until the Scroller stops or stop() is called.
     */
    public class FlingRunnable implements Runnable {
        public static ChangeQuickRedirect changeQuickRedirect;
        private Scroller scroller;
        private int lastX;
        private int lastY;

        public FlingRunnable() {
            scroller = new Scroller(getContext());
        }

        private void removeFlingCallback() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23506, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            removeCallbacks(this);
        }

        /**
         * Zero velocity on both axes starts nothing. Any earlier posted frame is removed first, so
         * two flings never run at once.
         */
        public void fling(final int velocityX, final int velocityY) {
            if (PatchProxy.proxy(new Object[]{velocityX, velocityY}, this, changeQuickRedirect, false, 23507, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            if ((velocityX == 0) && (velocityY == 0)) {
                return;
            }
            removeFlingCallback();
            // The Scroller is bounded to 0..Integer.MAX_VALUE. A negative velocity therefore
            // starts at the top of that range so the position can fall, and a positive one starts
            // at 0.
            lastX = velocityX < 0 ? Integer.MAX_VALUE : 0;
            lastY = velocityY < 0 ? Integer.MAX_VALUE : 0;
            // Only the change between frames matters, so the absolute start and bounds just give
            // room for travel in the chosen direction.
            scroller.fling(lastX, lastY, velocityX, velocityY, 0, Integer.MAX_VALUE, 0, Integer.MAX_VALUE);
            post(this);
        }

        /**
         * Removes any pending frame and forces the Scroller to finish, so a run already queued
         * cannot move the image again.
         */
        public void stop() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23508, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            removeCallbacks(this);
            forceFinish();
        }

        private void forceFinish() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23509, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            scroller.forceFinished(true);
        }

        /**
         * Frame step. It advances the Scroller, turns the change since the last frame into a
         * delta, applies it, and reposts itself while the Scroller reports more motion.
         */
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23510, new Class[0], Void.TYPE).isSupported) {
                return;
            }

            // If the bitmap was cleared mid-fling, the Scroller is finished and no more frames are
            // posted.
            if (isBitmapNotExists()) {
                forceFinish();
                return;
            }
            final Scroller scrollerTmp = scroller;
            final boolean more = scrollerTmp.computeScrollOffset();
            final int newX = scrollerTmp.getCurrX();
            final int newY = scrollerTmp.getCurrY();
            final int diffX = newX - lastX;
            final int diffY = newY - lastY;
            // One frame moves at most one view width or height. A jump of 5000 in a 1080-wide view
            // is cut to 1080.
            final int deltaX = (diffX > 0) ? Math.min(getWidth(), diffX) : Math.max(-getWidth(), diffX);
            final int deltaY = (diffY > 0) ? Math.min(getHeight(), diffY) : Math.max(-getHeight(), diffY);
            trackMotionScroll(deltaX, deltaY);
            // The last positions are updated only while motion continues. When the Scroller is
            // done, it is forced finished and no more frames are posted.
            if (more) {
                lastX = newX;
                lastY = newY;
                post(this);
            } else {
                forceFinish();
            }
        }
    }
}
