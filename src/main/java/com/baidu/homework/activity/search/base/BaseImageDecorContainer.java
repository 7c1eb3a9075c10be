package com.baidu.homework.activity.search.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.dradenor.permission.CallBack;

import java.util.List;

/**
 * The search result pages' bubble layer: the image-following layer of
 * com.brivolix.framework.view.bubble (matrix, bounds, image scale, touch tests) drawing its search
 * bubbles with a DrawHelper. Bubbles are in the coordinates of the full photo. Subclasses set their
 * DrawHelper in init() and pick the tapped bubble in handleClick.
 */
public abstract class BaseImageDecorContainer<B extends BaseBubble>
        extends com.brivolix.framework.view.bubble.BaseImageDecorContainer<B> implements Zoomable {
    protected DrawHelper mDrawHelper;
    /** Gets what the tapped bubble stands for (see the subclass), or -1 for a tap on none. */
    protected CallBack<Integer> iClick;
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

    /** Whether the event falls on one of the bubbles. */
    public boolean eventInBubble(MotionEvent event) {
        if (mDrawableMatrix == null) {
            return false;
        }
        float x = (event.getX() - getTranslationX(mDrawableMatrix)) / getScaleX(mDrawableMatrix);
        float y = (event.getY() - getTranslationY(mDrawableMatrix)) / getScaleY(mDrawableMatrix);
        for (B bubble : mBubbles) {
            if (checkTouchBubble(bubble, x, y) || checkTouchPath(bubble.path, (int) x, (int) y)) {
                return true;
            }
        }
        return false;
    }

    public void setClick(CallBack<Integer> click) {
        this.iClick = click;
    }

    /** The bubbles go to the DrawHelper as well. */
    @Override
    @SuppressWarnings("unchecked")
    public void setBubbles(List<B> bubbles) {
        super.setBubbles(bubbles);
        if (mDrawHelper != null) {
            mDrawHelper.bubbles = mBubbles;
        }
    }

    public float getScaleY(Matrix matrix) {
        matrix.getValues(matrixValues);
        return matrixValues[Matrix.MSCALE_Y];
    }

    /** Whether the point, in bubble coordinates, is inside the bubble's bounds. */
    public boolean checkTouchBubble(BaseBubble bubble, float x, float y) {
        return bubble.bounds.contains(x, y);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mDrawHelper == null || mDrawableMatrix == null) {
            return;
        }
        int save = canvas.save();
        canvas.concat(mDrawableMatrix);
        mDrawHelper.draw(canvas, mDrawableBound.isEmpty() ? null : mDrawableBound);
        canvas.restoreToCount(save);
    }
}
