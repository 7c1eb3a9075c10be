/*
 * An ImageView that draws an optional extra Drawable over its image, stretched to the view's full
 * bounds. setOverlay stores the drawable, sizes it to the view's current size and requests a
 * redraw. onSizeChanged keeps its bounds in step with later layouts, and onDraw paints it after
 * the image so it sits on top.
 */
package com.baidu.homework.common.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class OverlayImageView extends ImageView {
    public static ChangeQuickRedirect changeQuickRedirect;

    private Drawable overlay;

    public OverlayImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public OverlayImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OverlayImageView(Context context) {
        super(context);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 20381, new Class[]{Canvas.class}, Void.TYPE).isSupported)
            return;
        // The image is drawn first and the overlay after it, so the overlay covers the image.
        super.onDraw(canvas);
        if (overlay != null) {
            overlay.draw(canvas);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (PatchProxy.proxy(new Object[]{new Integer(w), new Integer(h), new Integer(oldw), new Integer(oldh)}, this, changeQuickRedirect, false, 20380, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported)
            return;
        super.onSizeChanged(w, h, oldw, oldh);
        if (overlay != null) {
            // Needed because an overlay set before layout got a width and height of 0. For
            // example, when the view becomes 200×100, the overlay's bounds become 0, 0, 200, 100.
            overlay.setBounds(0, 0, w, h);
        }
    }

    /**
     * Passing null removes the overlay. invalidate requests a redraw in either case.
     */
    public void setOverlay(Drawable o) {
        if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 20379, new Class[]{Drawable.class}, Void.TYPE).isSupported) return;
        overlay = o;
        if (overlay != null) {
            overlay.setBounds(0, 0, getWidth(), getHeight());
        }
        invalidate();
    }
}
