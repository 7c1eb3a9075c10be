package com.baidu.homework.activity.search.newsearchv3.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.baidu.homework.activity.search.base.BaseBubble;
import com.baidu.homework.activity.search.newsearchv3.widget.ExplainLabelContainer;
import com.dradenor.permission.CallBack;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

/**
 * The V3 result pages' bubble layer: the image-following layer of
 * com.brivolix.framework.view.bubble (matrix, bounds, image scale, touch tests) drawing its search
 * bubbles with a BubbleDecorator. Bubbles are in the coordinates of the full photo. Subclasses set
 * their BubbleDecorator in init() and pick the tapped bubble in handleClick.
 */
public abstract class BaseImageDecorV2Container<B extends BaseBubble>
        extends com.brivolix.framework.view.bubble.BaseImageDecorContainer<B> {
    public static ChangeQuickRedirect changeQuickRedirect;

    protected BubbleDecorator mDrawHelper;
    /** When true the label state changes without the label animation. */
    protected boolean hitLabelNewWay;
    /** Gets what the tapped bubble stands for (see the subclass), or -1 for a tap on none. */
    protected CallBack<Integer> iClick;
    private final float[] matrixValues = new float[9];
    /** The explain labels over the bubbles, a child that follows the image matrix. */
    private ExplainLabelContainer labelContainer;

    public BaseImageDecorV2Container(Context context) {
        this(context, null);
    }

    public BaseImageDecorV2Container(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseImageDecorV2Container(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init() {
        super.init();
        labelContainer = new ExplainLabelContainer(getContext());
        addView(labelContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ExplainLabelContainer getLabelContainer() {
        return labelContainer;
    }

    @Override
    public void setMatrixAndBounds(Matrix imageMatrix, Rect drawableBounds, int imageWidth) {
        super.setMatrixAndBounds(imageMatrix, drawableBounds, imageWidth);
        labelContainer.setLabelMatrix(mDrawableMatrix);
    }

    /** Whether the event falls on a bubble. */
    public abstract boolean eventInBubble(MotionEvent event);

    public void setClick(CallBack<Integer> click) {
        this.iClick = click;
    }

    /** The BubbleDecorator keeps its own copy of the bubbles. */
    @Override
    @SuppressWarnings("unchecked")
    public void setBubbles(List<B> bubbles) {
        super.setBubbles(bubbles);
        if (mDrawHelper != null) {
            mDrawHelper.bubbles.clear();
            mDrawHelper.bubbles.addAll(mBubbles);
        }
    }

    public float getScaleY(Matrix matrix) {
        matrix.getValues(matrixValues);
        return matrixValues[Matrix.MSCALE_Y];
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
