package com.dradenor.blur.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewTreeObserver;

import com.dradenor.blur.widget.BlurView;

/**
 * Keeps the blurred picture of a BlurView: the part of rootView behind the blur view, drawn
 * scaleFactor times smaller into internalBitmap and box-blurred with blurRadius. It is refreshed
 * before every frame (updateBlur, from the root's pre-draw) until stopBlur, and when the view asks
 * with mForceBlur. Subclasses may draw into internalCanvas (same coordinates, scaled down) before
 * draw() puts the picture on the view.
 */
public class DefaultBlurController {
    public static final float DEFAULT_SCALE_FACTOR = 8f;
    public static final float DEFAULT_BLUR_RADIUS = 16f;
    private static final int ROUNDING_VALUE = 16;

    protected final BlurView blurView;
    protected final View rootView;
    protected Canvas internalCanvas;
    protected Bitmap internalBitmap;
    protected float scaleFactor = DEFAULT_SCALE_FACTOR;
    protected float blurRadius = DEFAULT_BLUR_RADIUS;
    /** Scaled width and height are rounded up to whole multiples; these keep the exact ratio. */
    protected float roundingWidthScaleFactor = 1f;
    protected float roundingHeightScaleFactor = 1f;
    /** True from a requested refresh until the blur view's draw has ended. */
    protected boolean isMeDrawingNow;

    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final int[] rootLocation = new int[2];
    private final int[] blurViewLocation = new int[2];
    private boolean blurDirty = true;
    private boolean capturing;

    private final ViewTreeObserver.OnPreDrawListener drawListener = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
            if (!isMeDrawingNow) {
                updateBlur();
            }
            return true;
        }
    };

    public DefaultBlurController(BlurView blurView, View rootView) {
        this.blurView = blurView;
        this.rootView = rootView;
        rootView.getViewTreeObserver().addOnPreDrawListener(drawListener);
    }

    public DefaultBlurController scaleFactor(float scaleFactor) {
        this.scaleFactor = Math.max(1f, scaleFactor);
        if (blurView.getMeasuredWidth() > 0 && blurView.getMeasuredHeight() > 0) {
            allocateBitmap(blurView.getMeasuredWidth(), blurView.getMeasuredHeight());
        }
        return this;
    }

    public DefaultBlurController blurRadius(float radius) {
        this.blurRadius = radius;
        blurDirty = true;
        return this;
    }

    public void allocateBitmap(int width, int height) {
        int nonRoundedWidth = Math.max(1, (int) Math.ceil(width / scaleFactor));
        int nonRoundedHeight = Math.max(1, (int) Math.ceil(height / scaleFactor));
        int scaledWidth = roundUp(nonRoundedWidth);
        int scaledHeight = roundUp(nonRoundedHeight);
        roundingWidthScaleFactor = (float) nonRoundedWidth / scaledWidth;
        roundingHeightScaleFactor = (float) nonRoundedHeight / scaledHeight;
        if (internalBitmap != null) {
            internalBitmap.recycle();
        }
        internalBitmap = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
        internalCanvas = new Canvas(internalBitmap);
        blurDirty = true;
    }

    private static int roundUp(int value) {
        return value % ROUNDING_VALUE == 0 ? value : value - value % ROUNDING_VALUE + ROUNDING_VALUE;
    }

    /** Asks for a fresh blurred picture on the next frame. */
    public void updateBlur() {
        isMeDrawingNow = true;
        blurDirty = true;
        blurView.invalidate();
    }

    public boolean hasBitmap() {
        return internalBitmap != null;
    }

    public boolean isCapturing() {
        return capturing;
    }

    /** Called by BlurView.draw: refreshes the picture when asked to, then draws it. */
    public void drawBlurredContent(Canvas canvas, boolean force) {
        if (force || blurDirty) {
            captureAndBlur();
            blurDirty = false;
        }
        draw(canvas);
    }

    private void captureAndBlur() {
        internalBitmap.eraseColor(Color.TRANSPARENT);
        rootView.getLocationOnScreen(rootLocation);
        blurView.getLocationOnScreen(blurViewLocation);
        internalCanvas.save();
        internalCanvas.scale(1f / (scaleFactor * roundingWidthScaleFactor), 1f / (scaleFactor * roundingHeightScaleFactor));
        internalCanvas.translate(rootLocation[0] - blurViewLocation[0], rootLocation[1] - blurViewLocation[1]);
        capturing = true;
        try {
            rootView.draw(internalCanvas);
        } finally {
            capturing = false;
            internalCanvas.restore();
        }
        boxBlur(internalBitmap, Math.round(blurRadius / scaleFactor));
    }

    /** Draws the blurred picture over the whole view. */
    public void draw(Canvas canvas) {
        if (internalBitmap == null) {
            return;
        }
        canvas.save();
        canvas.scale(scaleFactor * roundingWidthScaleFactor, scaleFactor * roundingHeightScaleFactor);
        canvas.drawBitmap(internalBitmap, 0, 0, paint);
        canvas.restore();
    }

    public void onDrawEnd(Canvas canvas) {
        isMeDrawingNow = false;
    }

    /** No more refreshes before each frame; the last picture stays. */
    public void stopBlur() {
        rootView.getViewTreeObserver().removeOnPreDrawListener(drawListener);
    }

    public void destroy() {
        stopBlur();
        if (internalBitmap != null) {
            internalBitmap.recycle();
            internalBitmap = null;
            internalCanvas = null;
        }
    }

    /** Two passes (rows, then columns) of a box blur of the given radius in pixels. */
    private static void boxBlur(Bitmap bitmap, int radius) {
        if (radius < 1) {
            return;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        int[] out = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        blurLines(pixels, out, width, height, 1, width, radius);
        blurLines(out, pixels, height, width, width, 1, radius);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
    }

    /** Averages each pixel of every line with its neighbours up to radius away along the line. */
    private static void blurLines(int[] in, int[] out, int length, int lines, int step, int lineStep, int radius) {
        for (int line = 0; line < lines; line++) {
            int start = line * lineStep;
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, count = 0;
                int from = Math.max(0, i - radius);
                int to = Math.min(length - 1, i + radius);
                for (int j = from; j <= to; j++) {
                    int color = in[start + j * step];
                    a += color >>> 24;
                    r += (color >> 16) & 0xff;
                    g += (color >> 8) & 0xff;
                    b += color & 0xff;
                    count++;
                }
                out[start + i * step] = ((a / count) << 24) | ((r / count) << 16) | ((g / count) << 8) | (b / count);
            }
        }
    }
}
