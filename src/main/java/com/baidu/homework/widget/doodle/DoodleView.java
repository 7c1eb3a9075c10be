package com.baidu.homework.widget.doodle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows an image, fitted into the view's width and initial height (centerScale, centred by
 * centreTranX/Y), and lets strokes be drawn on it. On top of the fit, the doodle scale and
 * translation zoom and move the image: a point (x, y) of the image stands on screen at
 * (x * centerScale * scale + centreTranX + translationX, likewise for y). Touches go to the
 * default touch detector. In drag mode touches move the image instead of drawing.
 */
public class DoodleView extends View {
    private Bitmap bitmap;
    private final DoodleListener listener;

    private final List<DoodleItem> items = new ArrayList<>();
    private final List<DoodleItem> redoItems = new ArrayList<>();
    private DoodleBrush brush = new DoodleBrush(Color.RED);
    private float strokeWidth;

    private float centerScale = 1.0f;
    private float centreTranX;
    private float centreTranY;
    private float scale = 1.0f;
    private float translationX;
    private float translationY;
    private float minScale = 0.25f;
    private float maxScale = 5.0f;

    private boolean ready;
    private boolean dragMode;
    private boolean drawableOutside = true;
    /** Whether a drag in drag mode keeps moving after the finger flings it. */
    public boolean supportFling;
    private DoodleGestureDetector touchDetector;

    /**
     * @param optimizeDrawing asks for finished strokes to be drawn from a cache; this view draws
     *                        them directly either way, with the same result
     */
    public DoodleView(Context context, Bitmap bitmap, boolean optimizeDrawing, DoodleListener listener) {
        super(context);
        this.bitmap = bitmap;
        this.listener = listener;
        this.strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, context.getResources().getDisplayMetrics());
    }

    /** The height the image is first fitted into; the whole view unless a subclass says less. */
    public int getInitHeight() {
        return getHeight();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (bitmap == null || w <= 0 || h <= 0) {
            return;
        }
        int initHeight = Math.max(1, getInitHeight());
        centerScale = Math.min((float) w / bitmap.getWidth(), (float) initHeight / bitmap.getHeight());
        centreTranX = (w - bitmap.getWidth() * centerScale) / 2f;
        centreTranY = (initHeight - bitmap.getHeight() * centerScale) / 2f;
        if (!ready) {
            ready = true;
            if (listener != null) {
                listener.onDoodleReady(this);
            }
        }
        refresh();
    }

    // ---- geometry ----

    public float getCenterScale() {
        return centerScale;
    }

    public float getCentreTranX() {
        return centreTranX;
    }

    public float getCentreTranY() {
        return centreTranY;
    }

    /** The image's width as a share of the view's width. */
    public float getNw() {
        if (bitmap == null || getWidth() == 0) {
            return 1.0f;
        }
        return (float) bitmap.getWidth() / getWidth();
    }

    public float getDoodleScale() {
        return scale;
    }

    public float getDoodleTranslationX() {
        return translationX;
    }

    public float getDoodleTranslationY() {
        return translationY;
    }

    public void setDoodleMinScale(float minScale) {
        this.minScale = minScale;
    }

    public void setDoodleMaxScale(float maxScale) {
        this.maxScale = maxScale;
    }

    public float getDoodleMinScale() {
        return minScale;
    }

    public float getDoodleMaxScale() {
        return maxScale;
    }

    private float getAllScale() {
        return centerScale * scale;
    }

    /** A touch x as an x of the image. */
    public float toX(float touchX) {
        return (touchX - centreTranX - translationX) / getAllScale();
    }

    public float toY(float touchY) {
        return (touchY - centreTranY - translationY) / getAllScale();
    }

    /** An x of the image as a touch x. */
    public float toTouchX(float x) {
        return x * getAllScale() + centreTranX + translationX;
    }

    public float toTouchY(float y) {
        return y * getAllScale() + centreTranY + translationY;
    }

    /**
     * Zooms to scale, held between the minimum and maximum, keeping the image point (pivotX,
     * pivotY) where it stands on screen.
     */
    public void setDoodleScale(float scale, float pivotX, float pivotY) {
        float touchX = toTouchX(pivotX);
        float touchY = toTouchY(pivotY);
        this.scale = Math.max(minScale, Math.min(maxScale, scale));
        translationX = touchX - pivotX * getAllScale() - centreTranX;
        translationY = touchY - pivotY * getAllScale() - centreTranY;
        refresh();
    }

    public void setDoodleTranslation(float transX, float transY) {
        translationX = transX;
        translationY = transY;
        refresh();
    }

    public void setDoodleTranslationX(float transX) {
        translationX = transX;
        refresh();
    }

    public void setDoodleTranslationY(float transY) {
        translationY = transY;
        refresh();
    }

    // ---- modes and settings ----

    public void setDragMode(boolean dragMode) {
        this.dragMode = dragMode;
    }

    public boolean isDragMode() {
        return dragMode;
    }

    /** When false, strokes show only over the image. */
    public void setIsDrawableOutside(boolean drawableOutside) {
        this.drawableOutside = drawableOutside;
        refresh();
    }

    public void setColor(DoodleBrush brush) {
        this.brush = brush;
    }

    public DoodleBrush getColor() {
        return brush;
    }

    public float getStrokeWidth() {
        return strokeWidth / getAllScale();
    }

    public void setDefaultTouchDetector(DoodleGestureDetector touchDetector) {
        this.touchDetector = touchDetector;
    }

    // ---- items, undo and redo ----

    public void addItem(DoodleItem item) {
        items.add(item);
        redoItems.clear();
        notifyUndoRedo();
        refresh();
    }

    /** Drops an item without keeping it for redo. */
    public void removeItem(DoodleItem item) {
        if (items.remove(item)) {
            notifyUndoRedo();
            refresh();
        }
    }

    public int getItemCount() {
        return items.size();
    }

    public List<DoodleItem> getAllItem() {
        return new ArrayList<>(items);
    }

    /** Takes back the last stroke; it can be redone. */
    public boolean undo() {
        if (items.isEmpty()) {
            return false;
        }
        redoItems.add(items.remove(items.size() - 1));
        notifyUndoRedo();
        refresh();
        return true;
    }

    /** Puts back up to steps strokes taken back by undo; returns how many came back. */
    public int redo(int steps) {
        int done = 0;
        while (done < steps && !redoItems.isEmpty()) {
            items.add(redoItems.remove(redoItems.size() - 1));
            done++;
        }
        if (done > 0) {
            notifyUndoRedo();
            refresh();
        }
        return done;
    }

    /** Removes every stroke, with nothing left to redo. */
    public void clear() {
        items.clear();
        redoItems.clear();
        notifyUndoRedo();
        refresh();
    }

    private void notifyUndoRedo() {
        if (listener != null) {
            listener.onUndoStateChanged(!items.isEmpty());
            listener.onRedoStateChanged(!redoItems.isEmpty());
        }
    }

    // ---- drawing, saving ----

    public void refresh() {
        invalidate();
    }

    public void refreshWithBackground() {
        refresh();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        int saved = canvas.save();
        canvas.translate(centreTranX + translationX, centreTranY + translationY);
        canvas.scale(getAllScale(), getAllScale());
        canvas.drawBitmap(bitmap, 0, 0, null);
        if (!drawableOutside) {
            canvas.clipRect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        }
        for (DoodleItem item : items) {
            item.draw(canvas);
        }
        canvas.restoreToCount(saved);
    }

    /** The image with every stroke on it, at the image's own size. */
    private Bitmap render() {
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(bitmap, 0, 0, null);
        if (!drawableOutside) {
            canvas.clipRect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        }
        for (DoodleItem item : items) {
            item.draw(canvas);
        }
        return result;
    }

    /**
     * Renders the marked-up image, shrunk to at most maxBytes (see compressBitmap), and hands it
     * to the listener.
     */
    public void save(int maxBytes) {
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        Bitmap saved = compressBitmap(render(), maxBytes, true);
        if (listener != null) {
            listener.onDoodleSaved(this, saved, this::refresh);
        }
    }

    /**
     * Draws the strokes into the image for good: they can no longer be undone. runnable runs
     * afterwards on the main thread.
     */
    public void updateDoodleToBitmap(Runnable runnable) {
        if (bitmap != null && !bitmap.isRecycled() && !items.isEmpty()) {
            bitmap = render();
            items.clear();
            redoItems.clear();
            notifyUndoRedo();
            refresh();
        }
        if (runnable != null) {
            post(runnable);
        }
    }

    /**
     * A copy of bitmap scaled down, keeping its proportions, until its pixels take at most
     * maxBytes; bitmap itself when it already fits. recycleSource recycles bitmap when a copy was
     * made. A null bitmap gives null.
     */
    public static Bitmap compressBitmap(Bitmap bitmap, int maxBytes, boolean recycleSource) {
        if (bitmap == null) {
            return null;
        }
        int bytes = bitmap.getByteCount();
        if (bytes <= maxBytes || maxBytes <= 0) {
            return bitmap;
        }
        double ratio = Math.sqrt((double) maxBytes / bytes);
        int width = Math.max(1, (int) (bitmap.getWidth() * ratio));
        int height = Math.max(1, (int) (bitmap.getHeight() * ratio));
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
        if (recycleSource && scaled != bitmap) {
            bitmap.recycle();
        }
        return scaled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (touchDetector != null && touchDetector.onTouchEvent(event)) {
            return true;
        }
        return super.onTouchEvent(event);
    }
}
