package com.brivolix.framework.view.touch;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.brivolix.framework.view.bubble.IImageDecorContainer;

/**
 * An image that can be panned and zoomed, with a layer of bubbles (IImageDecorContainer) that
 * gets its taps and follows its matrix through the draw listener; a single tap elsewhere is the
 * view's click. The image is shown across the
 * width of the center region, its top offTopHeight below the region's top; that position is the
 * default translation.
 */
public class TouchImageView extends AppCompatImageView {

    /**
     * Called after each draw, so a layer over the image can follow its matrix.
     */
    public interface OnDrawListener {
        void onDraw(ImageView view);
    }

    private static final float DOUBLE_TAP_ZOOM = 2f;

    private final Matrix mCurMatrix = new Matrix();
    private final float[] values = new float[9];
    private final RectF rect = new RectF();
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;
    private RectF centerRegion;
    private float minScale = 1f;
    private float maxScale = 5f;
    private float defaultTranslateY;
    private int offTopHeight;
    private int offBottomHeight;
    private boolean doubleClickDisabled;
    private IImageDecorContainer decorContainer;
    private OnDrawListener onDrawListener;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TouchImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (!scaleDetector.isInProgress()) {
                    mCurMatrix.postTranslate(-distanceX, -distanceY);
                    keepInBounds();
                    setImageMatrix(mCurMatrix);
                }
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (doubleClickDisabled) {
                    return false;
                }
                float target = getCurrentScale() > minScale * 1.01f ? minScale : Math.min(maxScale, minScale * DOUBLE_TAP_ZOOM);
                zoomBy(target / getCurrentScale(), e.getX(), e.getY());
                return true;
            }
        });
    }

    public void setOnDrawListener(OnDrawListener listener) {
        this.onDrawListener = listener;
    }

    public void setImageDectorContainer(IImageDecorContainer container) {
        this.decorContainer = container;
    }

    public void setDoubleClickDisable(boolean disabled) {
        this.doubleClickDisabled = disabled;
    }

    /**
     * The part of the view the image is laid out in.
     */
    public void setCenterRegion(RectF region) {
        this.centerRegion = region;
    }

    public void setOffTopHeight(int offTopHeight) {
        this.offTopHeight = offTopHeight;
    }

    /**
     * Space at the bottom that covers the image, so the image may scroll that much further up.
     */
    public void setOffBottomHeight(int offBottomHeight) {
        this.offBottomHeight = offBottomHeight;
    }

    /**
     * Shows the bitmap across the center region's width less padding on each side, the region's
     * top offTopHeight down; that scale is the smallest, maxScale times it the largest.
     */
    public void showBitmapCenterCropForMany(Bitmap bitmap, int padding, float maxScale) {
        setImageBitmap(bitmap);
        if (bitmap == null || bitmap.getWidth() == 0) {
            return;
        }
        float left = centerRegion != null ? centerRegion.left : 0;
        float top = centerRegion != null ? centerRegion.top : 0;
        float width = centerRegion != null && centerRegion.width() > 0 ? centerRegion.width() : getWidth();
        float scale = (width - 2f * padding) / bitmap.getWidth();
        if (scale <= 0) {
            scale = 1f;
        }
        minScale = scale;
        this.maxScale = scale * maxScale;
        defaultTranslateY = top + offTopHeight;
        mCurMatrix.setScale(scale, scale);
        mCurMatrix.postTranslate(left + padding, defaultTranslateY);
        setImageMatrix(mCurMatrix);
    }

    public float getDefaultTranslateY() {
        return defaultTranslateY;
    }

    /**
     * Moves the image and its default position by the offsets.
     */
    public void translateDefault(float dx, float dy) {
        defaultTranslateY += dy;
        translate(dx, dy);
    }

    public void translate(float dx, float dy) {
        mCurMatrix.postTranslate(dx, dy);
        setImageMatrix(mCurMatrix);
    }

    /**
     * Moves the image by the offsets in 300 ms.
     */
    public AnimatorSet translateAnim(float dx, float dy) {
        return translateAnim(dx, dy, null);
    }

    /**
     * Moves the image by the offsets in 300 ms, telling the listener (if any) of the move's start
     * and end.
     */
    public AnimatorSet translateAnim(float dx, float dy, Animator.AnimatorListener listener) {
        Matrix start = new Matrix(mCurMatrix);
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.addUpdateListener(animation -> {
            float fraction = (float) animation.getAnimatedValue();
            mCurMatrix.set(start);
            mCurMatrix.postTranslate(dx * fraction, dy * fraction);
            setImageMatrix(mCurMatrix);
        });
        AnimatorSet set = new AnimatorSet();
        set.setDuration(300);
        set.play(animator);
        if (listener != null) {
            set.addListener(listener);
        }
        set.start();
        return set;
    }

    /**
     * Zooms out to the smallest scale, about the view's top left.
     */
    public void resetMinSize() {
        float scale = getCurrentScale();
        if (scale > 0) {
            mCurMatrix.postScale(minScale / scale, minScale / scale);
            setImageMatrix(mCurMatrix);
        }
    }

    public Matrix getCurMatrix() {
        return mCurMatrix;
    }

    public float getMinScale() {
        return minScale;
    }

    public float getCurrentScale() {
        mCurMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    public float getCurrentTransX() {
        mCurMatrix.getValues(values);
        return values[Matrix.MTRANS_X];
    }

    public float getCurrentTransY() {
        mCurMatrix.getValues(values);
        return values[Matrix.MTRANS_Y];
    }

    /**
     * The image's bounds on the view, or an empty rect without an image.
     */
    public RectF getCurrentRect() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return new RectF();
        }
        RectF bounds = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        mCurMatrix.mapRect(bounds);
        return bounds;
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        float scale = getCurrentScale();
        float target = Math.max(minScale, Math.min(maxScale, scale * factor));
        if (scale <= 0 || target == scale) {
            return;
        }
        mCurMatrix.postScale(target / scale, target / scale, focusX, focusY);
        keepInBounds();
        setImageMatrix(mCurMatrix);
    }

    /**
     * Keeps the image over the view: no gap at the sides once it is wider than the view, its top
     * not below the default position and its bottom not above the covered bottom.
     */
    private void keepInBounds() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        rect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        mCurMatrix.mapRect(rect);
        float dx = 0;
        float dy = 0;
        int width = getWidth();
        if (rect.width() <= width) {
            dx = (width - rect.width()) / 2f - rect.left;
        } else if (rect.left > 0) {
            dx = -rect.left;
        } else if (rect.right < width) {
            dx = width - rect.right;
        }
        float bottomLimit = getHeight() - offBottomHeight;
        if (rect.top > defaultTranslateY) {
            dy = defaultTranslateY - rect.top;
        } else if (rect.bottom < bottomLimit && rect.height() > bottomLimit - defaultTranslateY) {
            dy = bottomLimit - rect.bottom;
        }
        mCurMatrix.postTranslate(dx, dy);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (decorContainer != null && decorContainer.handleClick(event)) {
            return true;
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (onDrawListener != null) {
            onDrawListener.onDraw(this);
        }
    }
}
