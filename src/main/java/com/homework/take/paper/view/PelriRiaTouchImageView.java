/*
 * Shows one bitmap through an image matrix (mCurMatrix) and turns touch input into panning, pinch
 * zoom, double-tap zoom and fling. onTouchEvent passes each event first to an optional crop view,
 * then to a decor container, then to ZoomDetector and GestureDetector, whose callbacks edit
 * mCurMatrix; mSavedMatrix holds the baseline that pinches and flings build on. After most
 * changes, center/doCenter pull the image back so it fills or is centred in the view width and in
 * the height of mCenterRegion (or of the view when no region is set). The display helpers derive
 * mMinScale/mMaxScale from the bitmap size and mCenterRegion, so a bitmap and a region must be in
 * place before they run.
 */
package com.homework.take.paper.view;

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

import androidx.appcompat.widget.AppCompatImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.brivolix.framework.view.SimplePhotoCropView;
import com.brivolix.framework.view.bubble.IImageDecorContainer;

import java.util.ArrayList;
import java.util.List;

/**
 * 处理touch事件的ImageView
 */
public class PelriRiaTouchImageView extends AppCompatImageView implements
        GestureDetector.OnDoubleTapListener, GestureDetector.OnGestureListener, ZoomDetector.ZoomCallback {
    private static final String TAG = "PelriRiaTouchImageView";
    /**
     * Defaults for both pairs of limits, mMinScale/mMaxScale and zoomMin/zoomMax; the display
     * helpers later overwrite or widen them.
     */
    public static final float MIN_SCALE = 1.0f;
    public static final float MAX_SCALE = 5.0f;
    /**
     * Static handle passed into each PatchProxy.proxy guard in this class; the anonymous and inner
     * classes declare their own copy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Limits for pinch zoom, enforced in onZoom; showBitmapCenterInside and
     * showBitmapCenterCropForWrongBook set them outright, while the other display helpers only
     * widen them.
     */
    private float mMinScale = MIN_SCALE;
    private float mMaxScale = MAX_SCALE;
    /**
     * Live transform pushed to the view with setImageMatrix. It is protected and getCurMatrix
     * hands out the same object, so edits made outside still need an apply step such as
     * setImageMatrixCenter to show.
     */
    protected Matrix mCurMatrix = new Matrix();
    /**
     * Baseline matrix: onZoomStart snapshots mCurMatrix here, onZoom restores from it on each
     * call, and onFling/trackMotionScroll build each fling frame on it.
     */
    private Matrix mSavedMatrix = new Matrix();
    private GestureDetector mGestureDetector;
    private ZoomDetector mZoomDetector;
    /**
     * Built in a field initializer, which runs after the super constructor, so getContext() inside
     * FlingRunnable is already set.
     */
    private FlingRunnable mFlingRunnable = new FlingRunnable();//监听fling状态
    /**
     * When true, onZoomStart, onZoom and onZoomEnd all return false, so a pinch leaves the matrix
     * untouched.
     */
    private boolean mIsZoomDisabled;//是否支持双指放大
    /**
     * When true, onDoubleTap returns false before changing any scale.
     */
    private boolean mIsDoubleClickDisabled;//是否支持双击放大
    /**
     * cropDown is true while the crop view has accepted the current single-finger gesture;
     * cropMove records that it has since received moves. UP and CANCEL reset both.
     */
    boolean cropDown = false;
    boolean cropMove = false;
    private Bitmap mBitmap;
    /**
     * Region in view coordinates. doCenter and the top/bottom tests use its top and bottom for
     * vertical alignment, while horizontal alignment always uses the view width. The display
     * helpers read it without a null check.
     */
    private RectF mCenterRegion;//定义可见区域四角的坐标

    private ScaleChangedListener mOnBitmapScalChangedListener;
    private SingleTapListener onSingleTabListener;
    private ZoomEndListener onZoomListener;
    private SimplePhotoCropView cropView;
    private IImageDecorContainer mDectorContainer;
    private boolean mHasShowZoomTip;
    /**
     * Limits and step factors for the stepwise zoom(boolean) and the isOver*Limit checks, separate
     * from the pinch limits; showBitmapFitCenter copies the pinch limits into zoomMin/zoomMax.
     */
    private float zoomMin = MIN_SCALE;
    private float zoomMax = MAX_SCALE;
    private float zoomUpRate = 1.5f;
    private float zoomDownRate = 0.5f;

    /**
     * 设置支持双击切换是否放大
     */
    public void setDoubleClickDisable(boolean isDoubleClickDisabled) {
        mIsDoubleClickDisabled = isDoubleClickDisabled;
    }

    /**
     * Passing true disables pinch zoom; one- and two-finger panning through GestureDetector still
     * work.
     */
    public void setIsZoomDisabled(boolean isZoomDisabled) {
        mIsZoomDisabled = isZoomDisabled;
    }

    /**
     * After the crop view, the container gets the next chance at each touch in onTouchEvent; when
     * its handleClick returns true, the zoom and gesture detectors never see that event.
     */
    public void setImageDectorContainer(IImageDecorContainer dectorContainer) {
        this.mDectorContainer = dectorContainer;
    }

    /**
     * Called at the end of every onDraw, even when super.onDraw threw.
     */
    public interface DrawListener {
        void onDrawn(ImageView imageView);
    }


    /**
     * All three constructors end in init(), so the detectors exist whichever one the layout
     * inflater or code uses.
     */
    public PelriRiaTouchImageView(Context context) {
        super(context);
        init();
    }

    public PelriRiaTouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PelriRiaTouchImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // When the PatchProxy call reports isSupported, the method returns at once (or returns the
        // proxy's result) and skips its body; the same guard opens most methods below.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22790, new Class[0], void.class).isSupported) {
            return;
        }
        // MATRIX scale type makes ImageView draw with the matrix given to setImageMatrix; any
        // other type would stop mCurMatrix from controlling the picture.
        setScaleType(ScaleType.MATRIX);
        /**
         * 初始化手势detector
         */
        mGestureDetector = new GestureDetector(getContext(), this);
        // With long press on, GestureDetector stops reporting scrolls once a long press fires;
        // turning it off keeps a slow drag after holding still working as a pan.
        mGestureDetector.setIsLongpressEnabled(false);
        /**
         * 双指缩放detector
         */
        mZoomDetector = new ZoomDetector(getContext(), this);
    }

    /**
     * 不太完美的下滑翻页动画
     */
    public AnimatorSet translateAnim(final float dx, final float dy, final AnimationEndListener listener) {
        // Animates an offset of (dx, dy) over 300 ms with two ValueAnimators run together. Each
        // frame adds its partial offset, applies the matrix and then takes the offset away again,
        // so mCurMatrix is unchanged until onAnimationEnd commits the full offset. Example: dx =
        // 200 animates from 0 to 20000; a frame value of 10000 shifts the drawing by 10000 / 100 =
        // 100 px.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Float(dx), new Float(dy), listener}, this,
                changeQuickRedirect, false, 22791, new Class[]{float.class, float.class, AnimationEndListener.class}, AnimatorSet.class);
        if (result.isSupported) {
            return (AnimatorSet) result.result;
        }
        List<Animator> animatorList = new ArrayList<>();
        AnimatorSet set = new AnimatorSet();
        set.addListener(new Animator.AnimatorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 22833,
                        new Class[]{Animator.class}, void.class).isSupported) {
                    return;
                }
                // Only lasting change of the animation. Android also calls onAnimationEnd after a
                // cancel, so a cancelled set still commits the full offset.
                mCurMatrix.postTranslate(dx, dy);
                setImageMatrix(mCurMatrix);
                if (listener != null) {
                    listener.onEnd();
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        // Range is the offset times 100, and each frame divides the value back by 100, so the
        // drawn shift runs from 0 to dx.
        ValueAnimator animatorX = ValueAnimator.ofFloat(0, dx * 100);
        animatorX.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 22834,
                        new Class[]{ValueAnimator.class}, void.class).isSupported) {
                    return;
                }
                float value = (float) animation.getAnimatedValue() / 100f;
                mCurMatrix.postTranslate(value, 0);
                setImageMatrix(mCurMatrix);
                // Taking the offset back out keeps each frame relative to the untouched matrix;
                // without it the partial offsets would add up frame after frame.
                mCurMatrix.postTranslate(-value, 0);
            }
        });
        // Same scheme as the X animator, moving only along Y; the two listeners each add and
        // remove their own axis.
        ValueAnimator animatorY = ValueAnimator.ofFloat(0, dy * 100);
        animatorY.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 22835,
                        new Class[]{ValueAnimator.class}, void.class).isSupported) {
                    return;
                }
                float value = (float) animation.getAnimatedValue() / 100f;
                mCurMatrix.postTranslate(0, value);
                setImageMatrix(mCurMatrix);
                mCurMatrix.postTranslate(0, -value);
            }
        });
        animatorList.add(animatorX);
        animatorList.add(animatorY);
        // Duration set on the set applies to both children, which playTogether then starts at the
        // same moment.
        set.setDuration(300);
        set.playTogether(animatorList);
        set.start();
        // Returned so the caller can cancel or listen to the running animation.
        return set;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 22792,
                new Class[]{MotionEvent.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Returning false without a bitmap lets the parent handle the whole gesture.
        if (isBitmapNotExists())
            return false;
        final int action = event.getActionMasked();
        boolean handled = false;
        if (action == MotionEvent.ACTION_DOWN) {
            // A new finger stops any fling, so the image does not keep drifting under the touch.
            mFlingRunnable.cancelFling();
        }
        // The crop view has first claim; when it takes a move or up, the zoom and gesture
        // detectors never see it.
        if (dispatchCropEvent(event)) {
            return true;
        }
        if (mDectorContainer != null && mDectorContainer.handleClick(event)) {
            return true;
        }
        // The pinch detector is fed only while enabled, and its answer becomes the return value
        // for non-DOWN events.
        if (isEnabled()) {
            handled = mZoomDetector.onTouchEvent(event);
        }
        // Fed on every event, its return value ignored; onFling, onScroll and onDoubleTap check
        // isEnabled themselves.
        mGestureDetector.onTouchEvent(event);
        if (action == MotionEvent.ACTION_DOWN) {
            // Stops the parent from taking the gesture at its start; onScroll hands it back when
            // the image sits at an edge.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        if (action == MotionEvent.ACTION_UP) {
            isEnabled();
        }
        // DOWN is always claimed so the view gets the rest of the gesture; other events report the
        // zoom detector's result.
        return action == MotionEvent.ACTION_DOWN ? true : handled;
    }

    public float getMinScale() {
        return mMinScale;
    }

    /**
     * Reads the translation column of mCurMatrix, the view-space position of the bitmap origin
     * after any scale or rotation.
     */
    public float getCurrentTransX() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22793, new Class[0],
                float.class);
        if (result.isSupported) {
            return (Float) result.result;
        }
        float[] values = new float[9];
        mCurMatrix.getValues(values);
        return values[Matrix.MTRANS_X];
    }

    /**
     * A non-null crop view turns on dispatchCropEvent; without one that method returns false for
     * every event.
     */
    public void bindCropView(SimplePhotoCropView photoCropView) {
        this.cropView = photoCropView;
    }

    /**
     * 为错题本定制的居中展示并且决定了裁边边距 居中显示
     *
     * @param bitmap    要展示的bitmap
     * @param padding   padding
     * @param max_scale 最大可缩放比例
     */
    public void showBitmapCenterCropForWrongBook(Bitmap bitmap, int padding, float max_scale) {
        // Scale comes from the region width minus padding on both sides, and the shown scale is
        // capped by the height ratio, but mMinScale keeps the width-based value. Example: region
        // 1000x800, padding 50, bitmap 900x1800: scale = 900/900 = 1.0, height ratio = 800/1800 ≈
        // 0.44, so the image shows at 0.44 while mMinScale = 1.0 and mMaxScale = max_scale, and
        // the first pinch clamps up to 1.0.
        if (PatchProxy.proxy(new Object[]{bitmap, new Integer(padding), new Float(max_scale)}, this, changeQuickRedirect, false,
                22794, new Class[]{Bitmap.class, int.class, float.class}, void.class).isSupported) {
            return;
        }
        // A null argument keeps the current bitmap; mBitmap and mCenterRegion must be non-null by
        // the time the scale lines run.
        if (bitmap != null && mBitmap != bitmap) {
            setImageBitmap(bitmap);
        }
        if (mFlingRunnable != null) {
            mFlingRunnable.cancelFling();
        }
        float contentWidth = mCenterRegion.width();
        float scale = (contentWidth - padding * 2) / (float) mBitmap.getWidth();
        float fitScale = Math.min(scale, mCenterRegion.height() / (float) mBitmap.getHeight());
        mMinScale = scale;
        mMaxScale = scale * max_scale;
        // setScale replaces the whole matrix, dropping earlier translation and rotation, before
        // centring.
        mCurMatrix.setScale(fitScale, fitScale);
        setImageMatrixCenter();
    }

    public float getCurrentTransY() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22795, new Class[0],
                float.class);
        if (result.isSupported) {
            return (Float) result.result;
        }
        // Same read as getCurrentTransX, for the Y translation.
        float[] values = new float[9];
        mCurMatrix.getValues(values);
        return values[Matrix.MTRANS_Y];
    }

    /**
     * Small state machine deciding which events the crop view owns. It returns true for a
     * single-finger MOVE while cropDown holds, and for an UP after such moves when the crop view
     * accepts it. DOWN is never consumed here, so the detectors always see the start of a gesture.
     */
    private boolean dispatchCropEvent(MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 22796,
                new Class[]{MotionEvent.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        boolean handled = false;
        if (cropView != null) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (event.getActionIndex() == 0) {
                        // The crop view's answer to the first DOWN decides whether it owns the
                        // moves that follow.
                        cropDown = cropView.handleTouchEvent(event);
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // A second finger takes the gesture from the crop view: it gets this one move
                    // and cropDown is cleared so pinch zoom can take over.
                    if (event.getPointerCount() > 1) {
                        if (cropDown) {
                            cropView.handleTouchEvent(event);
                        }
                        cropDown = false;
                    } else {
                        if (cropDown) {
                            cropView.handleTouchEvent(event);
                            cropMove = true;
                            handled = true;
                        } else {
                            cropDown = false;
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    cropDown = false;
                    // The UP reaches the crop view only if it received single-finger moves; a
                    // plain tap on it is not consumed.
                    if (cropMove && event.getPointerCount() <= 1) {
                        cropMove = false;
                        handled = cropView.handleTouchEvent(event);
                    } else {
                        cropMove = false;
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    // On cancel both flags are cleared so the next gesture starts fresh.
                    cropDown = false;
                    cropMove = false;
                    break;
                default:
                    break;
            }
        }
        return handled;
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (PatchProxy.proxy(new Object[]{new Byte(changed ? (byte) 1 : (byte) 0), new Integer(left), new Integer(top),
                new Integer(right), new Integer(bottom)}, this, changeQuickRedirect, false, 22797,
                new Class[]{boolean.class, int.class, int.class, int.class, int.class}, void.class).isSupported) {
            return;
        }
        // Recentres after every layout because doCenter measures against the current view size.
        super.onLayout(changed, left, top, right, bottom);
        setImageMatrixCenter();
    }

    @Override
    public boolean onZoomStart(MotionEvent first, MotionEvent second) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{first, second}, this, changeQuickRedirect, false, 22798,
                new Class[]{MotionEvent.class, MotionEvent.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (mIsZoomDisabled)
            return false;
        // Snapshot taken at pinch start; onZoom rebuilds from it so its scale argument acts as the
        // total since the start.
        mSavedMatrix.set(mCurMatrix);
        return true;
    }

    @Override
    public boolean onZoomEnd(MotionEvent first, MotionEvent second,
                             MotionEvent third) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{first, second, third}, this, changeQuickRedirect,
                false, 22799, new Class[]{MotionEvent.class, MotionEvent.class, MotionEvent.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (mIsZoomDisabled)
            return false;
        // The end state becomes the new baseline before the listener is told the pinch ended.
        mSavedMatrix.set(mCurMatrix);
        if (onZoomListener != null) {
            onZoomListener.onZoomEnd2();
        }
        return true;
    }

    @Override
    public boolean onZoom(MotionEvent first, MotionEvent second,
                          MotionEvent third, PointF centerPoint, float scale) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{first, second, third, centerPoint, new Float(scale)}, this,
                changeQuickRedirect, false, 22800,
                new Class[]{MotionEvent.class, MotionEvent.class, MotionEvent.class, PointF.class, float.class},
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (mIsZoomDisabled)
            return false;
        if (isBitmapNotExists()) {
            return false;
        }
        // Restoring the baseline first means the scale argument is applied once, not compounded
        // across callbacks.
        mCurMatrix.set(mSavedMatrix);
        float old = getCurrentScale();
        float newAfterScale = scale * old;
        // Clamp so the result stays within limits. Example: old = 2, mMaxScale = 5, scale = 3: 6 >
        // 5, so scale = 2.5 and the result is exactly 5.
        if (newAfterScale < mMinScale) {
            scale = mMinScale / old;
        } else if (newAfterScale > mMaxScale) {
            scale = mMaxScale / old;
        }
        // When old is 0, mMinScale / old is infinite; the factor then falls back to mMinScale
        // itself.
        if (scale == Float.POSITIVE_INFINITY) {
            scale = mMinScale;
        }
        // Scales about the pinch centre, then recentres so the image cannot drift out of its
        // bounds.
        mCurMatrix.postScale(scale, scale, centerPoint.x, centerPoint.y);
        setImageMatrixCenter();
        if (mOnBitmapScalChangedListener != null) {
            // isZoomIn is true when the factor relative to the pinch start is above 1.
            mOnBitmapScalChangedListener.onScaleChanged(scale > 1, getCurrentRect());
        }
        return true;
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        if (PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 22801, new Class[]{Bitmap.class},
                void.class).isSupported) {
            return;
        }
        // Setting null recycles the held bitmap; a non-null replacement does not recycle the old
        // one. Together with the recycle in onDetachedFromWindow, a bitmap given here should not
        // be drawn elsewhere afterwards.
        if (bitmap == null && mBitmap != null) {
            mBitmap.recycle();
            mBitmap = null;
        }
        mBitmap = bitmap;
        super.setImageBitmap(bitmap);
        // A freshly set bitmap always makes the view visible again.
        setNeedClean(false);
    }

    /**
     * 是否需要清理
     */
    public void setNeedClean(boolean need) {
        if (PatchProxy.proxy(new Object[]{new Byte(need ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 22802,
                new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        // INVISIBLE hides the image but keeps its layout space; false restores VISIBLE only when
        // it is not already.
        if (need) {
            setVisibility(View.INVISIBLE);
        } else if (getVisibility() != View.VISIBLE) {
            setVisibility(View.VISIBLE);
        }
    }

    private void setImageBitmapCenter(Bitmap bitmap) {
        if (PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 22803, new Class[]{Bitmap.class},
                void.class).isSupported) {
            return;
        }
        if (mBitmap == null || bitmap != mBitmap) {
            setImageBitmap(bitmap);
        }
        setImageBitmap(bitmap);
        mBitmap = bitmap;
        // Centring runs only with a bitmap; setImageMatrixCenter is what pushes mCurMatrix to the
        // view.
        if (bitmap != null) {
            center(true, true);
            setImageMatrixCenter();
        }
    }

    /**
     * Common clamp-then-apply step. When the view has no size yet, center only posts the work, so
     * this call applies mCurMatrix before that centring runs.
     */
    private void setImageMatrixCenter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22804, new Class[0], void.class).isSupported) {
            return;
        }

        center(true, true);
        setImageMatrix(mCurMatrix);
    }


    /**
     * 处理画图完成事件 .
     */
    private DrawListener mOnDrawListener;

    /**
     * Registers the callback run after every draw pass.
     */
    public void setOnDrawListener(DrawListener listener) {
        mOnDrawListener = listener;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 22805, new Class[]{Canvas.class},
                void.class).isSupported) {
            return;
        }
        // An exception from super.onDraw is printed instead of crashing the draw, and the listener
        // is still notified.
        try {
            super.onDraw(canvas);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mOnDrawListener != null) {
            mOnDrawListener.onDrawn(this);
        }
    }

    @Override
    public void setImageResource(int resId) {
        if (PatchProxy.proxy(new Object[]{new Integer(resId)}, this, changeQuickRedirect, false, 22806,
                new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        // The matrix is moved by half the gap between the view size and the drawable's minimum
        // size, with integer division: a view 1081 wide and a drawable 500 wide give (1081 - 500)
        // / 2 = 290. postTranslate adds to the current matrix, and mBitmap is not changed, so
        // touch handling and doCenter still follow whatever bitmap was held (none if null).
        Drawable resource = getResources().getDrawable(resId);
        float transX = (getWidth() - resource.getMinimumWidth()) / 2;
        float transY = (getHeight() - resource.getMinimumHeight()) / 2;
        mCurMatrix.postTranslate(transX, transY);
        setImageMatrixCenter();
        setImageDrawable(resource);
        setNeedClean(false);
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent arg0) {
        return false;
    }

    @Override
    public boolean onDown(MotionEvent arg0) {
        return false;
    }

    /**
     * Only the dominant axis flings. Example: velocityX = -1200 and velocityY = 300 give velX =
     * -1200 and velY = 0, a purely horizontal fling.
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{e1, e2, new Float(velocityX), new Float(velocityY)}, this,
                changeQuickRedirect, false, 22807,
                new Class[]{MotionEvent.class, MotionEvent.class, float.class, float.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (!isEnabled())
            return false;
        if (isBitmapNotExists())
            return false;
        int velX = 0, velY = 0;
        if (Math.abs(velocityX) > Math.abs(velocityY)) {
            velX = (int) velocityX;
        } else {
            velY = (int) velocityY;
        }
        // Seeds the baseline that trackMotionScroll rebuilds from on each fling frame.
        mSavedMatrix.set(mCurMatrix);
        mFlingRunnable.fling(velX, velY);
        return true;
    }

    @Override
    public void onLongPress(MotionEvent arg0) {
    }

    /**
     * GestureDetector reports distances as previous minus current position, so a positive
     * distanceX means the finger moved left. At an image edge the parent may take the move;
     * otherwise the image pans, damped at the top and bottom.
     */
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{e1, e2, new Float(distanceX), new Float(distanceY)}, this,
                changeQuickRedirect, false, 22808,
                new Class[]{MotionEvent.class, MotionEvent.class, float.class, float.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        /**
         * 增加缩放中禁止滑动的场景
         */
        if (mZoomDetector != null && mZoomDetector.isZooming()) {
            return false;
        }
        /**
         * 边缘滑动处理,如果已经滑到边缘，则允许父控件拦截move事件
         */
        RectF rect = getCurrentRect();
        if (Math.abs(distanceX) > Math.abs(distanceY)) {
            // With a 1 px tolerance: the left edge at or right of the view's left side while the
            // finger moves right (distanceX < 0), or the right edge inside the view while it moves
            // left, hands the move to the parent. The vertical test below runs only when the
            // vertical distance is strictly larger, so equal distances skip both.
            if ((rect.left > -1 && distanceX < 0) || (rect.right < (getWidth() + 1) && distanceX > 0)) {
                getParent().requestDisallowInterceptTouchEvent(false);
                return false;
            }
        } else {
            if (Math.abs(distanceY) > Math.abs(distanceX)) {
                if ((rect.top > -1 && distanceY < 0) || (rect.bottom < (getHeight() + 1) && distanceY > 0)) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                    return false;
                }
            }
        }
        /**
         * 不可滑动处理
         */
        if (!isEnabled()) {
            return false;
        }
        if (isBitmapNotExists())
            return false;
        /**
         * 执行滑动阻尼
         */
        float translateY = (distanceY);

        // Damping at the top or bottom: a finger move of 30 px moves the image 10 px.
        if (isScroolToBottom() || isScroolToTop()) {
            translateY = distanceY / 3f;
        }
        mCurMatrix.postTranslate(-distanceX, -translateY);
        // setImageMatrixCenter then runs center(true, true), so both axes end up clamped before
        // drawing.
        center(true, false);

        setImageMatrixCenter();
        if (mOnBitmapScalChangedListener != null) {
            // The listener receives the rect measured before this move was applied.
            mOnBitmapScalChangedListener.onScaleChanged(rect);
        }
        return true;
    }

    @Override
    public void onShowPress(MotionEvent arg0) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent arg0) {
        return false;
    }

    @Override
    public boolean onDoubleTap(MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 22809,
                new Class[]{MotionEvent.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (isBitmapNotExists())
            return false;
        if (!isEnabled() || mIsDoubleClickDisabled) {
            return false;
        }
        // Toggle between a fitted view and a double-size view. The image counts as fitted when one
        // side equals the region exactly (float equality) and the other side fits inside. Example:
        // region 1000x1600 and image shown at 800x1600 (height equal, width smaller) zooms in at
        // the tap; any other size goes back to fit-center.
        final float prevScale = getCurrentScale();
        if (getCurrentRect().width() == mCenterRegion.width() && getCurrentRect().height() <= mCenterRegion.height()
                || getCurrentRect().height() == mCenterRegion.height() && getCurrentRect().width() <= mCenterRegion.width()) {
            showBitmapDoubleCrop(mBitmap, event.getX(), event.getY());
        } else {
            showBitmapFitCenter(mBitmap);
        }
        if (mOnBitmapScalChangedListener != null) {
            // isZoomIn compares the scale after the toggle with the scale before it.
            mOnBitmapScalChangedListener.onScaleChanged(getCurrentScale() > prevScale, getCurrentRect());
        }
        return true;
    }

    /**
     * Scales the current on-screen rect, not the raw bitmap, by the ratio that makes it fit the
     * region, so it also fits after a rotation. Example: region 1000x1600 and current rect
     * 2000x3000 give min(0.5, 0.533) = 0.5, so the result is 1000x1500. Both ratios only widen the
     * pinch limits, which are then copied into zoomMin/zoomMax.
     */
    public void showBitmapFitCenter(Bitmap bitmap) {
        if (PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 22810, new Class[]{Bitmap.class},
                void.class).isSupported) {
            return;
        }
        if (mBitmap == null || mBitmap != bitmap) {
            setImageBitmap(bitmap);
        }
        if (mFlingRunnable != null) {
            mFlingRunnable.cancelFling();
        }
        float scaleXFactor = mCenterRegion.width() / (float) mBitmap.getWidth();
        float scaleYFactor = mCenterRegion.height() / (float) mBitmap.getHeight();
        float scaleFactor = Math.min(scaleXFactor, scaleYFactor);
        mMinScale = Math.min(mMinScale, scaleFactor);
        mMaxScale = Math.max(mMaxScale, scaleFactor);

        float currentScale = Math.min(mCenterRegion.width() / (float) getCurrentRect().width(), mCenterRegion.height() / (float) getCurrentRect().height());
        mMinScale = Math.min(mMinScale, currentScale);
        mMaxScale = Math.max(mMaxScale, currentScale);
        zoomMin = mMinScale;
        zoomMax = mMaxScale;
        // Scales about the view origin; setImageMatrixCenter then moves the result into place.
        mCurMatrix.postScale(currentScale, currentScale);
        setImageMatrixCenter();
    }

    /**
     * 设置缩放配置
     */
    private void setZoomConfig(float min, float max, float scaleUpRate, float scaleDownRate) {
        zoomMin = min;
        zoomMax = max;
        zoomUpRate = scaleUpRate;
        zoomDownRate = scaleDownRate;
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22811, new Class[0], void.class).isSupported) {
            return;
        }
        super.onDetachedFromWindow();
        // The bitmap is recycled but mBitmap still points at it, so isBitmapNotExists keeps
        // reporting a bitmap after detach.
        if (mBitmap != null && !mBitmap.isRecycled()) {
            mBitmap.recycle();
        }
        mHasShowZoomTip = false;
    }

    /**
     * 缩放
     *
     * @param isAmplify 是否放大
     * @return boolean 是否超过缩放限制，超过时只缩放到限制值
     */
    public boolean zoom(boolean isAmplify) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(isAmplify ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 22812, new Class[]{boolean.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Steps by zoomUpRate or zoomDownRate and stops exactly at the limit. Example: zoomMax =
        // 5, up rate 1.5: at scale 3 the result 4.5 is allowed and false is returned; at 4.5, 6.75
        // would pass the limit, so the factor becomes 5 / 4.5 and true is returned.
        boolean b = false;
        float scale = getCurrentScale();
        if (isAmplify) {
            b = scale * zoomUpRate > zoomMax;
            if (b) {
                scale = zoomMax / scale;
            } else {
                scale = zoomUpRate;
            }
        } else {
            b = scale * zoomDownRate < zoomMin;
            if (b) {
                scale = zoomMin / scale;
            } else {
                scale = zoomDownRate;
            }
        }

        // Scales about the view origin; the centring step repositions the image.
        mCurMatrix.postScale(scale, scale);
        setImageMatrixCenter();
        return b;
    }

    /**
     * 是否超过缩放限制
     */
    public boolean isOverLimit() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22813, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        boolean b = false;
        try {
            float scale = getCurrentScale();
            // Both bounds are inclusive, so a scale exactly at a limit counts as over it; if
            // reading the scale throws, the result stays false.
            b = (scale <= zoomMin || scale >= zoomMax);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return b;
    }

    /**
     * 是否超过放大限制
     */
    public boolean isOverMaxLimit() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22814, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        boolean b = false;
        try {
            float scale = getCurrentScale();
            // Inclusive upper check against zoomMax only.
            b = (scale >= zoomMax);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return b;
    }

    /**
     * 是否超过缩小限制
     */
    public boolean isOverMinLimit() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22815, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        boolean b = false;
        try {
            float scale = getCurrentScale();
            // Inclusive lower check against zoomMin only.
            b = (scale <= zoomMin);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return b;
    }

    public void showBitmapCenterInside(Bitmap bitmap, final int padding, float max_scale) {
        if (PatchProxy.proxy(new Object[]{bitmap, new Integer(padding), new Float(max_scale)}, this, changeQuickRedirect, false,
                22816, new Class[]{Bitmap.class, int.class, float.class}, void.class).isSupported) {
            return;
        }
        if (bitmap != null && mBitmap != bitmap) {
            setImageBitmap(bitmap);
        }
        // A bitmap larger than the region on either axis is shrunk with fit-center instead, which
        // keeps the existing limits and only widens them.
        if (mBitmap.getWidth() > mCenterRegion.width() || mBitmap.getHeight() > mCenterRegion.height()) {
            showBitmapFitCenter(mBitmap);
            return;
        }
        float contentWidth = mCenterRegion.width();
        // Smaller bitmaps are scaled, possibly up, to the width minus padding, capped by the
        // height ratio. Example: region 1000x1600, padding 50, bitmap 450x600: 900/450 = 2 and
        // 1600/600 ≈ 2.67, so scale = 2 and the image shows at 900x1200; mMaxScale becomes 2 *
        // max_scale.
        float scale = (contentWidth - padding * 2) / (float) mBitmap.getWidth();
        scale = Math.min(scale, mCenterRegion.height() / (float) mBitmap.getHeight());
        mMinScale = scale;
        mMaxScale = scale * max_scale;
        mCurMatrix.setScale(scale, scale);
        setImageMatrixCenter();
    }


    /**
     * 重置图片的方向和大小，但图片未回收
     */
    public void resetView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22817, new Class[0], void.class).isSupported) {
            return;
        }
        // setRotate(0) turns mCurMatrix into the identity, dropping scale and translation too;
        // nothing here applies it to the view, so the change shows at the next call that applies
        // mCurMatrix.
        mCurMatrix.setRotate(0);

    }

    public void rotate(int angle) {
        if (PatchProxy.proxy(new Object[]{new Integer(angle)}, this, changeQuickRedirect, false, 22818,
                new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        if (mBitmap == null) {
            return;
        }

        if (mFlingRunnable != null) {
            mFlingRunnable.cancelFling();
        }
        // Rotates by angle degrees about view point (0.5, 0.5); fit-center then rescales to the
        // rotated bounds and centres them.
        mCurMatrix.postRotate(angle, 0.5f, 0.5f);
        showBitmapFitCenter(mBitmap);
    }

    public void showBitmapCenterCrop(Bitmap bitmap) {
        if (PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 22819, new Class[]{Bitmap.class},
                void.class).isSupported) {
            return;
        }
        if (bitmap != null && mBitmap != bitmap) {
            setImageBitmap(bitmap);
        }
        if (mFlingRunnable != null) {
            mFlingRunnable.cancelFling();
        }
        // Taking the larger ratio makes the image cover the region on both axes. Example: region
        // 1000x1600 and bitmap 500x500 give max(2, 3.2) = 3.2, so 1600x1600 with the width
        // overflowing.
        float scaleXFactor = mCenterRegion.width() / (float) mBitmap.getWidth();
        float scaleYFactor = mCenterRegion.height() / (float) mBitmap.getHeight();
        float scaleFactor = Math.max(scaleXFactor, scaleYFactor);
        mMinScale = Math.min(mMinScale, scaleFactor);
        mMaxScale = Math.max(mMaxScale, scaleFactor);
        mCurMatrix.setScale(scaleFactor, scaleFactor);
        setImageMatrixCenter();
    }

    private void showBitmapDoubleCrop(Bitmap bitmap, float x, float y) {
        if (PatchProxy.proxy(new Object[]{bitmap, new Float(x), new Float(y)}, this, changeQuickRedirect, false,
                22820, new Class[]{Bitmap.class, float.class, float.class}, void.class).isSupported) {
            return;
        }
        if (bitmap != null && mBitmap != bitmap) {
            setImageBitmap(mBitmap);
        }
        float transX = 0, transY = 0;
        if (mFlingRunnable != null) {
            mFlingRunnable.cancelFling();
        }

        // Taps outside the current image rect leave the matrix unchanged.
        RectF rectF = getCurrentRect();
        if (x <= rectF.left || x >= rectF.right || y <= rectF.top || y >= rectF.bottom) {
            return;
        }
        float touchX = x - rectF.left, touchY = y - rectF.top;

        // Target scale is twice the fit scale. Example: region 1000x1600 and bitmap 500x1000 give
        // min(4, 3.2) = 3.2.
        float scaleXFactor = mCenterRegion.width() * 2 / (float) mBitmap.getWidth();
        float scaleYFactor = mCenterRegion.height() * 2 / (float) mBitmap.getHeight();
        float scaleFactor = Math.min(scaleXFactor, scaleYFactor);
        mMinScale = Math.min(mMinScale, scaleFactor);
        mMaxScale = Math.max(mMaxScale, scaleFactor);

        // How far the scaled image exceeds the screen size from DisplayUtils, not the view size;
        // this is the distance available to shift.
        float beyondWidth = mBitmap.getWidth() * scaleFactor - DisplayUtils.getScreenMetrics().widthPixels;
        float beyondHeight = mBitmap.getHeight() * scaleFactor - DisplayUtils.getScreenMetrics().heightPixels;

        /**
         * 容错处理，把整个点击区域分成三等分，满足在左/中/右三个区域再移动
         */
        if (touchX > rectF.width() / 3 && touchX < rectF.width() * 2 / 3) {
            transX = -beyondWidth / 2;
        } else if (touchX > rectF.width() * 2 / 3) {
            transX = -beyondWidth;
        }
        if (touchY > rectF.height() / 3 && touchY < rectF.height() * 2 / 3) {
            transY = -beyondHeight / 2;
        } else if (touchY > rectF.height() * 2 / 3) {
            transY = -beyondHeight;
        }

        // The matrix is applied directly without doCenter, so the next centring step clamps this
        // position.
        mCurMatrix.setScale(scaleFactor, scaleFactor);
        mCurMatrix.postTranslate(transX, transY);
        setImageMatrix(mCurMatrix);
    }

    public void setMinScale(float minScale) {
        mMinScale = minScale;
    }

    public void setMaxScale(float maxScale) {
        mMaxScale = maxScale;
    }

    public float getCurrentScale() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22821, new Class[0],
                float.class);
        if (result.isSupported) {
            return (Float) result.result;
        }
        // Uses the absolute value of MSCALE_X, falling back to the next entry, MSKEW_X, when that
        // is 0, as under a 90° or 270° rotation. Example: a 90° rotation at scale 2 has MSCALE_X =
        // 0 and MSKEW_X = -2, giving 2.
        float[] values = new float[9];
        mCurMatrix.getValues(values);
        float x = Math.abs(values[Matrix.MSCALE_X]);
        if (x == 0) {
            x = Math.abs(values[Matrix.MSCALE_X + 1]);
        }
        return x;
    }

    /**
     * 获取当前变换矩阵
     */
    public Matrix getCurMatrix() {
        return mCurMatrix;
    }

    /**
     * Maps the bitmap bounds through the current matrix and returns their axis-aligned box in view
     * coordinates; with no bitmap the box has zero size.
     */
    public RectF getCurrentRect() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22822, new Class[0],
                RectF.class);
        if (result.isSupported) {
            return (RectF) result.result;
        }
        Matrix matrix = new Matrix();
        matrix.set(mCurMatrix);
        RectF rect = new RectF(0, 0, getBitmapWidth(), getBitmapHeight());
        matrix.mapRect(rect);
        return rect;
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }

    public void center(final boolean horizontal, final boolean vertical) {
        if (PatchProxy.proxy(new Object[]{new Byte(horizontal ? (byte) 1 : (byte) 0), new Byte(vertical ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 22823, new Class[]{boolean.class, boolean.class}, void.class).isSupported) {
            return;
        }
        // Before layout the view has no size to clamp against, so centring is posted to run after
        // the current frame, when the size is usually known.
        if (getHeight() <= 0 || getWidth() <= 0) { // 尚未完成布局时无法求rect，延后居中
            post(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22836, new Class[0],
                            void.class).isSupported) {
                        return;
                    }
                    doCenter(horizontal, vertical);
                }
            });
        } else {
            doCenter(horizontal, vertical);
        }
    }

    /**
     * Computes one translation that pulls the image into place. On each axis an image smaller than
     * the area is centred in it; a larger one has any gap at an edge closed by moving that edge
     * flush. Vertically the area is mCenterRegion when set, else the view; horizontally it is
     * always the view width. The delta is added to mCurMatrix but not applied to the view.
     */
    void doCenter(boolean horizontal, boolean vertical) {
        if (PatchProxy.proxy(new Object[]{new Byte(horizontal ? (byte) 1 : (byte) 0), new Byte(vertical ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 22824, new Class[]{boolean.class, boolean.class}, void.class).isSupported) {
            return;
        }
        if (isBitmapNotExists())
            return;
        RectF rect = getCurrentRect();
        float deltaX = 0, deltaY = 0;
        if (vertical) {
            if (mCenterRegion != null) {
                //以中心区域为准，因为中心区域不是在view的正中心
                float height = mCenterRegion.height();
                if (rect.height() < height) {// 图片高度小于中心区域高度
                    // Centres inside the region, offset by the region's own top. Example: region
                    // top 100, height 1000, image top 50, height 600: deltaY = 200 - 50 + 100 =
                    // 250, putting the top at 300.
                    deltaY = (height - rect.height()) / 2 - rect.top + mCenterRegion.top;
                } else if (rect.top > mCenterRegion.top) {// 图片顶部在区域顶部之下,则画面向上移动对齐顶部
                    deltaY = mCenterRegion.top - rect.top;
                } else if (rect.bottom < mCenterRegion.bottom) {// 图片底部在区域底部之上,则画面向下移动对齐底部
                    deltaY = mCenterRegion.bottom - rect.bottom;
                }
            } else {

                float height = getHeight();
                if (rect.height() < height) {// 图片高度小于view高度
                    deltaY = (height - rect.height()) / 2 - rect.top;
                } else if (rect.top > 0) {// 图片顶部在view顶部之下(top大于0),则画面向上移动到top=0
                    deltaY = -rect.top;
                } else if (rect.bottom < height) {// 图片底部在view底部之上(bottom小于viewHeight),则画面向下移动到bottom=viewHeight
                    deltaY = height - rect.bottom;
                }
            }
        }
        if (horizontal) {
            float width = getWidth();
            if (rect.width() < width) {// 图片宽度小于View的宽度,画面向中心移动
                deltaX = (width - rect.width()) / 2 - rect.left;
            } else {

                if (rect.left > 0) {// 图片左边在view左边之右（left大于0）,则画面向左移动到left=0
                    deltaX = -rect.left;
                } else if (rect.right < width) {// 图片右边在view右边之左（right小于viewWidth）,则画面向右移动到right=viewWidth
                    deltaX = width - rect.right;
                }
            }
        }
        // Both axis corrections go into one postTranslate; an axis that was not asked for gets 0.
        mCurMatrix.postTranslate(deltaX, deltaY);
    }

    public void setCenterRegion(RectF centerRegion) {
        // Keeps the caller's RectF object, so later changes to it by the caller affect centring
        // without another call.
        mCenterRegion = centerRegion;
    }

    public void setSupSingleTapConfirmed(boolean supSingleTapConfirmed) {
        this.supSingleTapConfirmed = supSingleTapConfirmed;
    }

    private boolean supSingleTapConfirmed = true;

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 22825,
                new Class[]{MotionEvent.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (onSingleTabListener != null) {
            onSingleTabListener.onSingleTap(e);
        }
        return true;
    }

    /**
     * Drives a fling frame by frame: a Scroller produces positions, each run() turns the change
     * since the last frame into a pixel delta, applies it with trackMotionScroll and reposts
     * itself while the Scroller is still moving.
     */
    public class FlingRunnable implements Runnable {
        public static ChangeQuickRedirect changeQuickRedirect;
        private Scroller scroller;
        private int lastX;
        private int lastY;

        FlingRunnable() {
            scroller = new Scroller(getContext());
        }

        private void removeFlingCallback() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22837, new Class[0], void.class).isSupported) {
                return;
            }
            removeCallbacks(this);
        }

        public void fling(int velocityX, int velocityY) {
            if (PatchProxy.proxy(new Object[]{new Integer(velocityX), new Integer(velocityY)}, this, changeQuickRedirect, false, 22838,
                    new Class[]{int.class, int.class}, void.class).isSupported) {
                return;
            }
            if (velocityX == 0 && velocityY == 0) {
                return;
            }
            removeFlingCallback();
            // Negative velocities start at Integer.MAX_VALUE and count down, positive ones start
            // at 0 and count up, so positions stay within the 0..MAX_VALUE bounds handed to the
            // Scroller either way.
            lastX = velocityX < 0 ? Integer.MAX_VALUE : 0;
            lastY = velocityY < 0 ? Integer.MAX_VALUE : 0;
            scroller.fling(
                    lastX, lastY,
                    velocityX, velocityY,
                    0, Integer.MAX_VALUE,
                    0, Integer.MAX_VALUE);
            // The first frame runs on the UI thread through the view's message queue.
            post(this);
        }

        public void cancelFling() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22839, new Class[0], void.class).isSupported) {
                return;
            }
            // Removing the queued frame and force-finishing the Scroller means no pending run()
            // moves the image after a cancel.
            removeCallbacks(this);
            stopScroller();
        }

        private void stopScroller() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22840, new Class[0], void.class).isSupported) {
                return;
            }
            scroller.forceFinished(true);
        }

        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22841, new Class[0], void.class).isSupported) {
                return;
            }
            if (isBitmapNotExists()) {
                // With no bitmap there is nothing to move, so the Scroller is stopped instead of
                // reposting.
                stopScroller();
                return;
            }

            Scroller s_rller = scroller;
            boolean more = s_rller.computeScrollOffset();
            int newX = s_rller.getCurrX();
            int newY = s_rller.getCurrY();
            int dx = newX - lastX;
            // One frame never moves more than one view width or height, even if the Scroller jumps
            // further.
            dx = (dx > 0)
                    ? Math.min(getWidth(), dx)
                    : Math.max(-getWidth(), dx);

            int dy = newY - lastY;
            dy = (dy > 0)
                    ? Math.min(getHeight(), dy)
                    : Math.max(-getHeight(), dy);
            trackMotionScroll(dx, dy);
            // Reposts only while computeScrollOffset reports more movement; the last position is
            // kept so the next delta is relative.
            if (more) {
                lastX = newX;
                lastY = newY;
                post(this);
            } else {
                stopScroller();
            }
        }
    }

    /**
     * Rebuilds from mSavedMatrix, applies the delta, clamps and stores the result back, so each
     * frame builds on the clamped previous frame. Callers must seed mSavedMatrix before the first
     * frame, as onFling does.
     */
    void trackMotionScroll(int deltaX, int deltaY) {
        if (PatchProxy.proxy(new Object[]{new Integer(deltaX), new Integer(deltaY)}, this, changeQuickRedirect, false, 22826,
                new Class[]{int.class, int.class}, void.class).isSupported) {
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
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22827, new Class[0],
                int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Returning 0 without a bitmap makes getCurrentRect a zero-size rect instead of throwing.
        if (mBitmap == null) {
            return 0;
        }
        return mBitmap.getWidth();
    }

    private int getBitmapHeight() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22828, new Class[0],
                int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        if (mBitmap == null) {
            return 0;
        }
        return mBitmap.getHeight();
    }


    //判断是否滑动到图片顶部（范围包含边界）
    private boolean isScroolToTop() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22829, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        RectF rectF = getCurrentRect();
        if (mCenterRegion == null) {
            if (isOneScreen()) {
                return rectF.top > ((getHeight() - rectF.height()) / 2);
            } else {
                return rectF.top >= 0;
            }
        } else {
            if (isOneScreen()) {
                return rectF.top > ((getHeight() - rectF.height()) / 2);
            } else {
                return rectF.top >= mCenterRegion.top;
            }
        }

    }

    //判断是否滑动到图片底部（范围包含底边）
    private boolean isScroolToBottom() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22830, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        RectF rectF = getCurrentRect();
        if (mCenterRegion == null) {
            if (isOneScreen()) {
                return rectF.bottom <= (getHeight() / 2 + rectF.height() / 2);
            } else {
                return rectF.bottom <= getHeight();
            }
        } else {
            if (isOneScreen()) {
                return rectF.bottom <= (getHeight() / 2 + rectF.height() / 2);
            } else {
                return rectF.bottom <= mCenterRegion.bottom;
            }
        }

    }

    //判断图片内容是否能在一屏内展示全
    private boolean isOneScreen() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22831, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        RectF rectF = getCurrentRect();
        if (mCenterRegion == null) {
            return rectF.height() < getHeight();
        } else {
            return rectF.height() < mCenterRegion.height();
        }

    }

    /**
     * Computes the vertical gap between the current position and the top, bottom or centred
     * resting place, moves mCurMatrix by it from the mSavedMatrix baseline and plays a 100 ms view
     * animation from that offset back to 0. Example, with no region and an image too tall for the
     * view: a top at 80 gives deltaY = 80.
     */
    private void startTranslateAnimation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22832, new Class[0], void.class).isSupported) {
            return;
        }
        if (!isScroolToTop() && !isScroolToBottom()) {
            return;
        }
        RectF rectF = getCurrentRect();
        float deltaY = 0;
        //图片滑到顶部或底部时计算回弹距离
        if (mCenterRegion == null) {
            if (isScroolToTop()) {//到顶或者能滚到图片顶部到边
                if (isOneScreen()) {//view能装下图片，居中
                    deltaY = rectF.top - (getHeight() - rectF.height()) / 2;
                } else {
                    deltaY = rectF.top;
                }
            } else {//到底
                if (isOneScreen()) {//view能装下图片，居中
                    deltaY = rectF.bottom - getBottom() + (getHeight() - rectF.height()) / 2;
                } else {
                    deltaY = rectF.bottom - getBottom();
                }
            }
        } else {
            if (isScroolToTop()) {//到顶或者能滚到图片顶部到边
                if (isOneScreen()) {//view能装下图片，居中
                    deltaY = rectF.top - mCenterRegion.top - (mCenterRegion.height() - rectF.height()) / 2;
                } else {
                    deltaY = rectF.top - mCenterRegion.top;
                }
            } else {//到底
                if (isOneScreen()) {//view能装下图片，居中
                    deltaY = rectF.bottom - mCenterRegion.bottom + (mCenterRegion.height() - rectF.height()) / 2;
                } else {
                    deltaY = rectF.bottom - mCenterRegion.bottom;
                }
            }
        }

        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, deltaY, 0);
        translateAnimation.setFillAfter(false);
        translateAnimation.setDuration(100);

        final float dy = deltaY - 0;
        // A zero gap returns before the matrix is touched, and the animation is never started.
        if (dy == 0) return;

        mCurMatrix.set(mSavedMatrix);
        mCurMatrix.postTranslate(0, dy);
        center(true, true);
        setImageMatrixCenter();
        mSavedMatrix.set(mCurMatrix);
        startAnimation(translateAnimation);
    }

    /**
     * The two-argument form is called from onZoom and onDoubleTap with the zoom direction; the
     * one-argument form is called from onScroll.
     */
    public interface ScaleChangedListener {
        /**
         * 缩放初始化监听接口
         */
        void onScaleChanged(boolean isZoomIn, RectF rectF);

        /**
         * 缩放移动变化的监听接口
         */
        void onScaleChanged(RectF rectF);
    }

    public void setOnBitmapScalChangedListener(ScaleChangedListener onBitmapScalChangedListener) {
        mOnBitmapScalChangedListener = onBitmapScalChangedListener;
    }

    /**
     * Receives the tap that onSingleTapConfirmed accepted.
     */
    public interface SingleTapListener {
        void onSingleTap(MotionEvent e);
    }

    public void setOnSingleTabListener(SingleTapListener listener) {
        onSingleTabListener = listener;
    }

    /**
     * Called from onZoomEnd after the end state is saved as the new baseline.
     */
    public interface ZoomEndListener {
        void onZoomEnd2();
    }

    public void setOnZoomListener(ZoomEndListener listener) {
        onZoomListener = listener;
    }

    /**
     * Called from translateAnim once the offset has been committed to mCurMatrix.
     */
    public interface AnimationEndListener {
        void onEnd();
    }
}
