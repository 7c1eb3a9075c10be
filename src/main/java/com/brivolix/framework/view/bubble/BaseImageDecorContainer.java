package com.brivolix.framework.view.bubble;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.brivolix.framework.interfaces.WCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * A layer over an image that draws its bubbles with the image's pan and zoom. Bubbles are in the
 * coordinates of the full image; the shown bitmap may be decoded smaller by the image scale
 * (setImgScale). Subclasses pick the bubble under a tap in handleClick and set their draw helper
 * in init().
 */
public abstract class BaseImageDecorContainer<B extends BaseBubble> extends FrameLayout implements IImageDecorContainer {
    protected List<B> mBubbles = new ArrayList<>();
    protected BaseDrawHelper mDrawHelper;
    /**
     * From bubble coordinates to the view: the image matrix after the image scale.
     */
    protected Matrix mDrawableMatrix;
    protected final Rect mDrawableBound = new Rect();
    protected int mImageWidth;
    protected int mImgScale = 1;
    protected MotionEvent mEvDown;
    protected MotionEvent mEvUp;
    protected boolean mIsZoomDetected;
    protected float lastX;
    protected float lastY;
    /**
     * Gets the index of the tapped bubble, or -1 for a tap on none.
     */
    protected WCallback<Integer> iClick;
    private final float[] matrixValues = new float[9];

    public BaseImageDecorContainer(Context context) {
        this(context, null);
    }

    public BaseImageDecorContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseImageDecorContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Called by the subclasses' constructors; they set mDrawHelper after it.
     */
    public void init() {
        setWillNotDraw(false);
    }

    @Override
    public boolean handleClick(MotionEvent event) {
        return false;
    }

    public void setClick(WCallback<Integer> click) {
        this.iClick = click;
    }

    /**
     * How many times smaller the shown bitmap is than the image the bubbles were measured on.
     */
    public void setImgScale(int imgScale) {
        this.mImgScale = imgScale > 0 ? imgScale : 1;
    }

    public void setBubbles(List<B> bubbles) {
        mBubbles = bubbles != null ? bubbles : new ArrayList<>();
        if (mDrawHelper != null) {
            mDrawHelper.mBubbles = mBubbles;
        }
        invalidate();
    }

    public List<B> getBubbles() {
        return mBubbles;
    }

    /**
     * Follows the image: its matrix, its drawable's bounds (null when it has none) and its width.
     */
    public void setMatrixAndBounds(Matrix imageMatrix, Rect drawableBounds, int imageWidth) {
        if (mDrawableMatrix == null) {
            mDrawableMatrix = new Matrix();
        }
        mDrawableMatrix.set(imageMatrix);
        mDrawableMatrix.preScale(1f / mImgScale, 1f / mImgScale);
        if (drawableBounds != null) {
            mDrawableBound.set(drawableBounds.left * mImgScale, drawableBounds.top * mImgScale,
                    drawableBounds.right * mImgScale, drawableBounds.bottom * mImgScale);
        } else {
            mDrawableBound.setEmpty();
        }
        mImageWidth = imageWidth;
        invalidate();
    }

    @Override
    public Matrix getDrawableMatrix() {
        return mDrawableMatrix;
    }

    @Override
    public float getScaleX(Matrix matrix) {
        matrix.getValues(matrixValues);
        return matrixValues[Matrix.MSCALE_X];
    }

    public float getScaleY(Matrix matrix) {
        matrix.getValues(matrixValues);
        return matrixValues[Matrix.MSCALE_Y];
    }

    public float getTranslationX(Matrix matrix) {
        matrix.getValues(matrixValues);
        return matrixValues[Matrix.MTRANS_X];
    }

    public float getTranslationY(Matrix matrix) {
        matrix.getValues(matrixValues);
        return matrixValues[Matrix.MTRANS_Y];
    }

    /**
     * Whether the point, in bubble coordinates, is inside the bubble's rect.
     */
    public boolean checkTouchBubble(BaseBubble bubble, float x, float y) {
        return bubble.pathRectF.contains(x, y);
    }

    /**
     * Whether the point, in bubble coordinates, is inside the path.
     */
    public boolean checkTouchPath(Path path, int x, int y) {
        if (path == null) {
            return false;
        }
        RectF bounds = new RectF();
        path.computeBounds(bounds, true);
        Region region = new Region();
        region.setPath(path, new Region((int) bounds.left, (int) bounds.top, (int) Math.ceil(bounds.right), (int) Math.ceil(bounds.bottom)));
        return region.contains(x, y);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mDrawHelper == null || mDrawableMatrix == null) {
            return;
        }
        int save = canvas.save();
        canvas.concat(mDrawableMatrix);
        mDrawHelper.drawAll(canvas, mDrawableBound.isEmpty() ? null : mDrawableBound);
        canvas.restoreToCount(save);
    }
}
