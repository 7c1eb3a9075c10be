package com.brivolix.framework.view.bubble;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws the bubbles of a decor layer. The canvas it gets is already mapped by the image's matrix,
 * so bubbles are drawn in their own (image) coordinates.
 */
public abstract class BaseDrawHelper<G extends ISearchGuide, B extends BaseBubble> {
    public final Context mContext;
    protected final IImageDecorContainer mImageDectorContainer;
    /**
     * The layer's bubbles, set by the layer.
     */
    public List<B> mBubbles = new ArrayList<>();
    /**
     * The guide shown over the bubbles, if any.
     */
    public G searchGuide;
    protected final Paint mBubblePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mPathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BaseDrawHelper(Context context, IImageDecorContainer container) {
        this.mContext = context;
        this.mImageDectorContainer = container;
    }

    /**
     * Draws every bubble; drawableBound is the image's bounds in bubble coordinates (null when the
     * image has none).
     */
    public abstract void drawAll(Canvas canvas, Rect drawableBound);
}
