package com.homework.translate.base;

import android.content.Context;
import android.graphics.Paint;

import com.brivolix.framework.view.bubble.IImageDecorContainer;

/**
 * The drawer form of BaseBubbleRenderer: the same bubble layer, with its container and shared
 * paint under the names the drawers use.
 */
public abstract class BaseBubbleDrawer<Q, T extends BaseBubble> extends BaseBubbleRenderer<Q, T> {
    private final Context context;
    protected final IImageDecorContainer container;
    protected final Paint paint;

    public BaseBubbleDrawer(Context context, IImageDecorContainer container) {
        super(context, container);
        this.context = context;
        this.container = container;
        this.paint = shadowPaint;
    }

    public Context getContext() {
        return context;
    }

    public IImageDecorContainer container() {
        return container;
    }

    public Paint paint() {
        return paint;
    }
}
