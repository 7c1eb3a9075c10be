/*
 * A TextView that draws a glowing segment running once around its rounded border and, when a
 * marquee image is set, then sweeps that image across the view. startAnimation builds a border
 * animator whose 0-to-1 value drives onDraw, which cuts a piece of the rounded-rect path built in
 * onMeasure and rotates the sweep gradient with it. The border animator starts 200 ms later
 * through mStartAnimationRunnable, and its end listener chains the shine animator, which moves the
 * image's x position. stopAnimation, also called on detach, clears the running flag, the pending
 * start and both animators.
 */
package com.baidu.homework.activity.user.user_tab.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@SuppressLint("AppCompatCustomView")
public class VipCardButtonLoadingView extends TextView {

    public static ChangeQuickRedirect changeQuickRedirect;
    private Bitmap mShapeBlurBitmap;
    private Rect mSrcShapeBlurRect;
    private Rect mDestShapeBlurRect;
    private int mShapeBlurXPosition;

    private Matrix mGradientMatrix;
    private SweepGradient mSweepGradient;

    private int mRadius = 100;

    private int mMarqueeColorStart = 0xFFFFFF00;
    private int mMarqueeColorEnd = 0x00000000;
    private int mMarqueeStrokeWidth = 6;

    /**
     * -1 means no marquee image, and every bitmap step is guarded by this check.
     */
    private int mMarqueeImage = -1;

    private int mFirstDuration = 1300;
    private int mSecondDuration = 600;

    private boolean mAnimationRunning;

    private float[] mRadii;
    private RectF mRoundRectF;
    private Path mPath, mDst;
    private float mLength;
    private PathMeasure mPathMeasure;
    private int mWidth, mHeight;
    private Paint mPaint;
    private ValueAnimator mShineAnimator;
    private ValueAnimator mBorderAnimator;
    private float mAnimatorValue;

    private float mFixedAngle;

    /**
     * Set at the end of init; startAnimation does nothing until it is set.
     */
    private boolean isInit;

    /**
     * Skips the start if stopAnimation has already cleared the flag or the animator.
     */
    private final Runnable mStartAnimationRunnable = new Runnable() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void run() {
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13143, new Class[0], Void.TYPE).isSupported && VipCardButtonLoadingView.this.mAnimationRunning && VipCardButtonLoadingView.this.mBorderAnimator != null) {
                VipCardButtonLoadingView.this.mBorderAnimator.start();
            }
        }
    };

    public VipCardButtonLoadingView(Context context) {
        this(context, null);
    }

    public VipCardButtonLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VipCardButtonLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            // Reads seven custom attributes; the index passed to each getter selects its entry in
            // this array, and each default matches the field initializer.
            TypedArray array = context.obtainStyledAttributes(attrs,
                    new int[]{2130970627, 2130970628, 2130970629, 2130970630, 2130970631, 2130970632, 2130970633});
            mRadius = array.getDimensionPixelOffset(6, 100);
            mMarqueeColorStart = array.getColor(1, 0xFFFFFF00);
            mMarqueeColorEnd = array.getColor(0, 0x00000000);
            mMarqueeStrokeWidth = array.getDimensionPixelOffset(5, 6);
            mMarqueeImage = array.getResourceId(4, -1);
            mFirstDuration = array.getInt(2, 1300);
            mSecondDuration = array.getInt(3, 600);
            array.recycle();
        }
        init(context);
    }

    public void init(Context context) {
        if (!PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 13136, new Class[]{Context.class}, Void.TYPE).isSupported) {
            mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(mMarqueeStrokeWidth);
            mPaint.setStrokeCap(Paint.Cap.ROUND);
            // The inner blur is half the stroke width, so the default 6 px stroke gets a 3 px
            // blur.
            BlurMaskFilter maskFilter = new BlurMaskFilter(mMarqueeStrokeWidth * 0.5f, BlurMaskFilter.Blur.INNER);
            mPaint.setMaskFilter(maskFilter);
            mPath = new Path();
            mRoundRectF = new RectF();
            // Eight values, an x and a y radius for each of the four corners, all equal.
            mRadii = new float[]{mRadius, mRadius, mRadius, mRadius, mRadius, mRadius, mRadius, mRadius};
            // Centered at the origin because onDraw translates the canvas to the view's middle.
            // Positions 0.5 and 0.65 keep the first half of the sweep in the end color, blend to
            // the start color by 0.65 and hold it after that.
            mSweepGradient = new SweepGradient(0, 0, new int[]{mMarqueeColorEnd, mMarqueeColorStart}, new float[]{0.5f, 0.65f});
            mGradientMatrix = new Matrix();
            mGradientMatrix.setRotate(mFixedAngle, 0, 0);
            mSweepGradient.setLocalMatrix(mGradientMatrix);
            mPaint.setShader(mSweepGradient);
            mPathMeasure = new PathMeasure();
            mDst = new Path();
            if (mMarqueeImage != -1) {
                mShapeBlurBitmap = BitmapFactory.decodeResource(getResources(), mMarqueeImage);
                // The source rect covers the whole bitmap; the destination rect is set on each
                // frame in onDraw.
                mSrcShapeBlurRect = new Rect(0, 0, mShapeBlurBitmap.getWidth(), mShapeBlurBitmap.getHeight());
                mDestShapeBlurRect = new Rect();
            }
            isInit = true;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13139, new Class[0], Void.TYPE).isSupported) {
            // Stopping on detach removes the pending start callback and cancels both animators
            // while the view is off screen.
            stopAnimation();
            super.onDetachedFromWindow();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Object[] args = new Object[2];
        args[0] = widthMeasureSpec;
        args[1] = heightMeasureSpec;
        if (!PatchProxy.proxy(args, this, changeQuickRedirect, false, 13140, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            mWidth = getMeasuredWidth();
            mHeight = getMeasuredHeight();
            // A rounded rect centered on the origin and inset 1 px per side: a 200x60 view gives
            // (-99, -29, 99, 29).
            mRoundRectF.set(1 - mWidth * 0.5f, 1 - mHeight * 0.5f, mWidth * 0.5f - 1, mHeight * 0.5f - 1);
            mPath.reset();
            mPath.addRoundRect(mRoundRectF, mRadii, Path.Direction.CW);
            // mLength becomes the full perimeter of the closed loop.
            mPathMeasure.setPath(mPath, true);
            mLength = mPathMeasure.getLength();
            if (mMarqueeImage != -1) {
                // In centered coordinates this puts the image's left edge at the view's right
                // edge, for example 100 for a 200 px wide view.
                mShapeBlurXPosition = (int) (mWidth * 0.5 + 0.5);
            }
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        Object[] args = new Object[4];
        args[0] = w;
        args[1] = h;
        args[2] = oldw;
        args[3] = oldh;
        if (!PatchProxy.proxy(args, this, changeQuickRedirect, false, 13141, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            super.onSizeChanged(w, h, oldw, oldh);
            mWidth = getMeasuredWidth();
            mHeight = getMeasuredHeight();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (!PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 13142, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            super.onDraw(canvas);
            // Moves the origin to the center to match the path and gradient built around (0, 0).
            canvas.translate(mWidth * 0.5f, mHeight * 0.5f);
            mDst.reset();
            // Rotates the gradient one full turn over the animation, starting at -72 degrees; a
            // value of 0.5 gives 108 degrees.
            mFixedAngle = mAnimatorValue * 360 - 72.0f;
            mGradientMatrix.setRotate(mFixedAngle, 0, 0);
            mSweepGradient.setLocalMatrix(mGradientMatrix);
            float stop = mLength * mAnimatorValue;
            float start;
            // Below 0.8 the segment spans 20% of the perimeter; from 0.8 on, its length is
            // mLength*(1 - value), shrinking to nothing at 1. On a 500 px path, a value of 0.9
            // draws from 400 to 450.
            if (mAnimatorValue >= 0.8) {
                start = stop - mLength * (0.2f - Math.abs(mAnimatorValue - 0.8f));
            } else {
                start = stop - mLength * 0.2f;
            }
            // Early on, start is negative and getSegment clamps it to 0, so a value of 0.1 on a
            // 500 px path draws from 0 to 50. At a value of 1, start equals stop and nothing is
            // drawn.
            mPathMeasure.getSegment(start, stop, mDst, true);
            canvas.drawPath(mDst, mPaint);
            if (mMarqueeImage != -1) {
                // The image is a third of the view wide and spans its full height, centered
                // vertically.
                int w = (int) (getWidth() * 0.33 + 0.5);
                int h = (int) (getHeight() * 0.5f + 0.5);
                mDestShapeBlurRect.set(mShapeBlurXPosition, -h, mShapeBlurXPosition + w, h);
                canvas.drawBitmap(mShapeBlurBitmap, mSrcShapeBlurRect, mDestShapeBlurRect, mPaint);
            }
        }
    }

    public void startAnimation() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13137, new Class[0], Void.TYPE).isSupported && isInit) {
            // Stops any previous run first, so the animation restarts from scratch instead of two
            // animator sets updating the view.
            stopAnimation();
            mAnimationRunning = true;
            mBorderAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
            mBorderAnimator.addListener(new AnimatorListenerAdapter() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onAnimationEnd(Animator animation) {
                    if (!PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 13144, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                        super.onAnimationEnd(animation);
                        // The shine follows only while the flag is still set and an image exists.
                        if (mAnimationRunning && mMarqueeImage != -1) {
                            // Runs x from minus half the width to the full width: for a 200 px
                            // view, from -100 (the left edge) to 200, past the right edge at 100.
                            mShineAnimator = ValueAnimator.ofInt(-(int) (getWidth() * 0.5 + 0.5), getWidth());
                            mShineAnimator.setDuration(mSecondDuration);
                            mShineAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public final void onAnimationUpdate(@NonNull ValueAnimator animation) {
                                    if (!PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 13145, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                                        mShapeBlurXPosition = (int) animation.getAnimatedValue();
                                        invalidate();
                                    }
                                }
                            });
                            mShineAnimator.start();
                        }
                    }
                }
            });
            mBorderAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onAnimationUpdate(ValueAnimator animation) {
                    if (!PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 13146, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                        // Stores progress for onDraw, and invalidate schedules the redraw that
                        // uses it.
                        mAnimatorValue = (float) animation.getAnimatedValue();
                        invalidate();
                    }
                }
            });
            mBorderAnimator.setDuration(mFirstDuration);
            // Only the border animator is started, after a 200 ms delay; the shine animator is
            // created later in its end listener.
            postDelayed(mStartAnimationRunnable, 200);
        }
    }

    public void stopAnimation() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13138, new Class[0], Void.TYPE).isSupported) {
            mAnimationRunning = false;
            removeCallbacks(mStartAnimationRunnable);
            if (mBorderAnimator != null) {
                // Listeners are removed before cancel, so the onAnimationEnd that cancel delivers
                // reaches no listener, and no update invalidates the view after stopping.
                mBorderAnimator.removeAllListeners();
                mBorderAnimator.removeAllUpdateListeners();
                mBorderAnimator.cancel();
                mBorderAnimator = null;
            }
            if (mShineAnimator != null) {
                mShineAnimator.removeAllListeners();
                mShineAnimator.removeAllUpdateListeners();
                mShineAnimator.cancel();
                mShineAnimator = null;
            }
        }
    }
}
