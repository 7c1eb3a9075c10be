/*
 * Draws a short animated hint over a crop rectangle. startAnim stores the rectangle and runs a
 * float animator from 1.0 to 0.75 and back, and every update invalidates the view. On each frame
 * onDraw draws a white dashed outline scaled from the rectangle's top-left corner, a dot at each
 * of the four scaled corners, and a hand image beside the bottom-right dot. The view hides itself
 * when the animation ends or on the first touch-down.
 */
package com.baidu.homework.common.photo;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.homework.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.display2.DisplayUtils;

public class CropGuideView extends View {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set only by startAnim; onDraw draws nothing until it is true and the animator is running.
     */
    private boolean mAnimPlaying;
    private Paint mDashPaint;
    private int mDashWidth;
    private Bitmap mHandImage;
    private Paint mPointPaint;
    private int mPointWidth;
    /**
     * Holds the caller's RectF reference, so later changes the caller makes to that object show up
     * in the next frame.
     */
    private RectF mRect;
    private ValueAnimator mValueAnimator;

    public CropGuideView(Context context) {
        super(context);
        init(context);
    }

    public CropGuideView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context);
    }

    public CropGuideView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        init(context);
    }

    private void init(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 18806, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // Gives a 2dp dash stroke and an 8dp dot radius; mPointWidth also sets the dash length and
        // the hand offset.
        this.mDashWidth = DisplayUtils.dpToPx(2.0f);
        this.mPointWidth = DisplayUtils.dpToPx(8.0f);
        this.mDashPaint = new Paint();
        this.mPointPaint = new Paint();
        this.mDashPaint.setColor(-1);
        this.mPointPaint.setColor(-1);
        this.mPointPaint.setAntiAlias(true);
        this.mDashPaint.setStrokeWidth(this.mDashWidth);
        this.mPointPaint.setAntiAlias(true);
        this.mDashPaint.setStyle(Paint.Style.STROKE);
        // Dashes are mPointWidth long with gaps of half that, using integer division: at 24px that
        // is 24px on and 12px off, with a phase of 1.
        this.mDashPaint.setPathEffect(new DashPathEffect(new float[]{this.mPointWidth, this.mPointWidth / 2}, 1.0f));
        try {
            // If decoding runs out of memory, mHandImage stays null and onDraw simply skips the
            // hand.
            this.mHandImage = BitmapFactory.decodeResource(getResources(), R.drawable.bridge_act_icon_huanbi);
        } catch (OutOfMemoryError unused) {
        }
    }

    public void startAnim(RectF rectF) {
        if (PatchProxy.proxy(new Object[]{rectF}, this, changeQuickRedirect, false, 18807, new Class[]{RectF.class}, Void.TYPE).isSupported) {
            return;
        }
        this.mRect = rectF;
        this.mAnimPlaying = true;
        this.mValueAnimator = ValueAnimator.ofFloat(1.0f, 0.75f);
        this.mValueAnimator.setDuration(1500L);
        // Mode 2 is REVERSE, and a repeat count of 3 gives four 1500ms passes (shrink, grow,
        // shrink, grow). That is 6000ms in total, ending back at 1.0.
        this.mValueAnimator.setRepeatMode(2);
        this.mValueAnimator.setRepeatCount(3);
        this.mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                if (PatchProxy.proxy(new Object[]{valueAnimator}, this, changeQuickRedirect, false, 18810, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                    return;
                }
                // postInvalidate lets each animation frame trigger onDraw, which reads the current
                // animated value.
                CropGuideView.this.postInvalidate();
            }
        });
        this.mValueAnimator.start();
        // Adding the end listener after start still works, because the end event only fires once
        // the animation finishes.
        this.mValueAnimator.addListener(new AnimatorListenerAdapter() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationEnd(Animator animator) {
                if (PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 18811, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onAnimationEnd(animator);
                CropGuideView.this.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{motionEvent}, this, changeQuickRedirect, false, 18808, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // ACTION_DOWN, so any touch dismisses the guide at once.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            setVisibility(View.GONE);
        }
        // Hiding happens only on ACTION_DOWN; the event is still passed to View's default
        // handling.
        return super.onTouchEvent(motionEvent);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 18809, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onDraw(canvas);
        // The isRunning check stops drawing once the animation ends, even before the view is
        // hidden.
        if (this.mAnimPlaying && this.mValueAnimator != null && this.mValueAnimator.isRunning()) {
            float floatValue = ((Float) this.mValueAnimator.getAnimatedValue()).floatValue();
            int i = (int) this.mRect.left;
            int i2 = (int) this.mRect.top;
            // width and height here are the right and bottom edges of the scaled rectangle.
            // Example: left 100, top 200, a 400x300 rectangle and a value of 0.75 give right =
            // 400·0.75 + 100 = 400 and bottom = 300·0.75 + 200 = 425.
            int width = (int) ((this.mRect.width() * floatValue) + this.mRect.left);
            int height = (int) ((this.mRect.height() * floatValue) + this.mRect.top);
            canvas.save();
            canvas.translate(i, i2);
            // Scaling after the translate shrinks the outline toward the top-left corner. The dash
            // stroke width and dash lengths shrink with it.
            canvas.scale(floatValue, floatValue);
            canvas.drawRect(0.0f, 0.0f, this.mRect.width(), this.mRect.height(), this.mDashPaint);
            canvas.restore();
            canvas.save();
            canvas.translate(i, i2);
            // The dots are drawn outside the scaled state, so their radius stays at mPointWidth
            // whatever the animated value.
            canvas.drawCircle(0.0f, 0.0f, this.mPointWidth, this.mPointPaint);
            canvas.restore();
            canvas.save();
            canvas.translate(i, height);
            canvas.drawCircle(0.0f, 0.0f, this.mPointWidth, this.mPointPaint);
            canvas.restore();
            canvas.save();
            canvas.translate(width, i2);
            canvas.drawCircle(0.0f, 0.0f, this.mPointWidth, this.mPointPaint);
            canvas.restore();
            canvas.save();
            canvas.translate(width, height);
            canvas.drawCircle(0.0f, 0.0f, this.mPointWidth, this.mPointPaint);
            canvas.restore();
            if (this.mHandImage != null) {
                // Places the bitmap's top-left corner 2/3 of the dot radius up and left of the
                // bottom-right dot. With a 24px radius that is 16px, so in the example above it
                // lands at (384, 409).
                canvas.drawBitmap(this.mHandImage, width - ((this.mPointWidth * 2) / 3), height - ((this.mPointWidth * 2) / 3), this.mPointPaint);
            }
        }
    }
}
