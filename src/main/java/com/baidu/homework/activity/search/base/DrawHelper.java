package com.baidu.homework.activity.search.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws the bubbles of a BaseImageDecorContainer. The canvas it gets is already mapped by the
 * image's matrix, so bubbles are drawn in their own (image) coordinates. G is the guide type a
 * helper shows over the bubbles, B the bubble type.
 */
public class DrawHelper<G, B extends BaseBubble> {
    public Context context;
    public BaseImageDecorContainer<?> container;
    public Paint shapePaint;
    /** The layer's bubbles, set by the layer. */
    public List<B> bubbles = new ArrayList<>();

    /**
     * Draws every bubble; rect is the image's bounds in bubble coordinates (null when the image has
     * none). A helper without bubbles of its own draws nothing.
     */
    public void draw(Canvas canvas, Rect rect) {
    }
}
