package com.homework.translate.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.brivolix.framework.view.bubble.IImageDecorContainer;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws the translate bubbles of a decor layer, in the layer's image coordinates; the layer's
 * matrix is read from the container.
 */
public abstract class BaseDrawHelper<G extends ISearchGuide, B extends BaseBubble> {
    protected final Context mContext;
    protected final IImageDecorContainer mImageDectorContainer;
    public List<B> mBubbles = new ArrayList<>();
    protected final Paint mPathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BaseDrawHelper(Context context, IImageDecorContainer container) {
        this.mContext = context;
        this.mImageDectorContainer = container;
    }

    /**
     * Draws every bubble; drawableBound is the image's bounds, or null when it has none.
     */
    public abstract void drawAll(Canvas canvas, Rect drawableBound);
}
