package com.homework.translate.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;

import com.dradenor.base.Callback;

import java.util.List;

/**
 * The translate pages' bubble layer: the image-following layer of
 * com.brivolix.framework.view.bubble (matrix, bounds, image scale, touch tests) drawing its
 * translate bubbles with a BaseBubbleRenderer and reporting taps to a Callback.
 */
public abstract class BaseImageDecorContainer<B extends BaseBubble>
        extends com.brivolix.framework.view.bubble.BaseImageDecorContainer<B> {
    protected BaseBubbleRenderer mDrawHelper;
    protected Callback<? super Integer> iClick;

    public BaseImageDecorContainer(Context context) {
        this(context, null);
    }

    public BaseImageDecorContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseImageDecorContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setClick(Callback<? super Integer> click) {
        this.iClick = click;
    }

    /**
     * The bubbles go to the renderer as well, which draws its own copy of the list.
     */
    @Override
    public void setBubbles(List<B> bubbles) {
        super.setBubbles(bubbles);
        if (mDrawHelper != null) {
            mDrawHelper.setItems(mBubbles);
        }
    }

    /** The vertical scale of the given image matrix. */
    public float getScaleY(Matrix matrix) {
        float[] values = new float[9];
        matrix.getValues(values);
        return values[Matrix.MSCALE_Y];
    }

    /**
     * Whether the point, in bubble coordinates, is inside the bubble's clickable bounds.
     */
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
