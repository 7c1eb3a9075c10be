package com.dradenor.jump;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.List;

/**
 * A view over the camera frames that draws graphics given in the frames' coordinates (the pose's
 * points and lines): setImageSourceInfo names the frame size, and each graphic is drawn scaled
 * from it to the view, mirrored when the frame is flipped.
 */
public class GraphicOverlay extends View {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final Object lock = new Object();
    private final List<Graphic> graphics = new ArrayList<>();
    private int imageWidth;
    private int imageHeight;
    private boolean isImageFlipped;

    /** One thing drawn on the overlay, in the frame's coordinates. */
    public abstract static class Graphic {
        /** The overlay that draws it. */
        protected final GraphicOverlay overlay;

        public Graphic(GraphicOverlay overlay) {
            this.overlay = overlay;
        }

        public abstract void draw(Canvas canvas);
    }

    public GraphicOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void clear() {
        synchronized (lock) {
            graphics.clear();
        }
        postInvalidate();
    }

    public void add(Graphic graphic) {
        synchronized (lock) {
            graphics.add(graphic);
        }
    }

    public void setImageSourceInfo(int imageWidth, int imageHeight, boolean isFlipped) {
        synchronized (lock) {
            this.imageWidth = imageWidth;
            this.imageHeight = imageHeight;
            this.isImageFlipped = isFlipped;
        }
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        synchronized (lock) {
            canvas.save();
            if (imageWidth > 0 && imageHeight > 0) {
                float scaleX = getWidth() / (float) imageWidth;
                float scaleY = getHeight() / (float) imageHeight;
                if (isImageFlipped) {
                    canvas.translate(getWidth(), 0);
                    canvas.scale(-scaleX, scaleY);
                } else {
                    canvas.scale(scaleX, scaleY);
                }
            }
            for (Graphic graphic : graphics) {
                graphic.draw(canvas);
            }
            canvas.restore();
        }
    }
}
