package com.dradenor.blur.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.dradenor.blur.utils.DefaultBlurController;

/**
 * A layer that shows the blurred content of the view behind it (its controller's root view).
 * Set up with setupWith(controller); the controller keeps the blurred picture and draws it.
 */
public class BlurView extends FrameLayout {
    /**
     * When set, the next draw takes a fresh picture of the content behind and blurs it again, even
     * if the controller does not refresh by itself; the controllers clear it when the draw ends.
     */
    public boolean mForceBlur;

    private DefaultBlurController blurController;

    public BlurView(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public BlurView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
    }

    public DefaultBlurController setupWith(DefaultBlurController controller) {
        if (blurController != null && blurController != controller) {
            blurController.destroy();
        }
        blurController = controller;
        if (getMeasuredWidth() > 0 && getMeasuredHeight() > 0) {
            controller.allocateBitmap(getMeasuredWidth(), getMeasuredHeight());
        }
        return controller;
    }

    @Override
    public void draw(Canvas canvas) {
        DefaultBlurController controller = blurController;
        if (controller == null) {
            super.draw(canvas);
            return;
        }
        // Not drawn into its own picture of the content behind it.
        if (controller.isCapturing()) {
            return;
        }
        if (controller.hasBitmap()) {
            controller.drawBlurredContent(canvas, mForceBlur);
        }
        super.draw(canvas);
        controller.onDrawEnd(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (blurController != null && w > 0 && h > 0) {
            blurController.allocateBitmap(w, h);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (blurController != null) {
            blurController.stopBlur();
        }
    }
}
