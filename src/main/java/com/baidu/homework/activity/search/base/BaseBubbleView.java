package com.baidu.homework.activity.search.base;

import app.display2.DisplayUtils;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * A DrawHelper that draws the bubbles of one photo layer with its own paints. The layer
 * (container) gives the photo's matrix and scale; subclasses draw in draw(canvas, rect).
 */
public abstract class BaseBubbleView<G, B extends BaseBubble> extends DrawHelper<G, B> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final Zoomable zoomable;
    /** The guide drawn over the bubbles, if the subclass has one. */
    public G guide;
    /** Paint for bitmaps drawn over the photo (markers, guides). */
    public Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint drawPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BaseBubbleView(Context context, Zoomable container) {
        this.context = context;
        this.zoomable = container;
        if (container instanceof BaseImageDecorContainer) {
            this.container = (BaseImageDecorContainer<?>) container;
        }
        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint.setStyle(Paint.Style.STROKE);
        // Numbers are drawn centred on the bubble, in white over the marker bitmaps.
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(DisplayUtils.spToPx(12.0f));
        this.shapePaint = fillPaint;
    }

    public Context getContext() {
        return context;
    }

    public Zoomable getContainer() {
        return zoomable;
    }

    public Paint getFillPaint() {
        return fillPaint;
    }

    public Paint getStrokePaint() {
        return strokePaint;
    }

    public Paint getTextPaint() {
        return textPaint;
    }

    @Override
    public abstract void draw(Canvas canvas, Rect rect);
}
