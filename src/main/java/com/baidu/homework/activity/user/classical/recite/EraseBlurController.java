/*
 * Lets the user wipe away a blur overlay with a finger. Touches on the blur view build a smoothed
 * Path, and draw clears the pixels under every stroke on the inherited internal canvas before the
 * inherited draw runs. A stroke stays in currentPath in view coordinates while the finger is down.
 * On lift it is copied, shifted by the scroll view's scrollY into content coordinates and kept in
 * savedPaths, so draw can shift it back as the content scrolls. Moves invalidate only a dirty
 * rectangle around the newest segment, while forceInvalid and onDrawEnd set and clear the blur
 * view's mForceBlur around a full redraw. Each method first asks PatchProxy with
 * changeQuickRedirect and returns early when that reports the call supported.
 */
package com.baidu.homework.activity.user.classical.recite;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import app.stat2.StatisticsLogger;
import app.display2.DisplayUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.blur.utils.DefaultBlurController;
import com.dradenor.blur.widget.BlurView;

import java.util.LinkedList;

public final class EraseBlurController extends DefaultBlurController implements View.OnTouchListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Midpoint between the last accepted touch point and the newest one, and the end of the latest
     * quadratic segment; -1 before the first touch.
     */
    public float midX = -1;
    public float midY = -1;

    /**
     * True from ACTION_DOWN until ACTION_UP or ACTION_CANCEL; updateBlur requests redraws only
     * while it is set.
     */
    public boolean drawing;
    /**
     * Set on every touch-down and never cleared here, not even by clearErase, so destroy logs if
     * the user ever started a stroke.
     */
    public boolean hasErased;
    /**
     * Last touch point that extended the path; it becomes the control point of the next quadratic
     * segment.
     */
    public float lastX;
    public float lastY;
    /**
     * End point of the previous segment, used with midX/midY to size the dirty rectangle.
     */
    public float prevMidX = -1;
    public float prevMidY = -1;

    /**
     * Reused for every partial invalidate during a stroke; updateDirtyRect overwrites it in place.
     */
    public Rect dirtyRect;
    public final View scrollView;
    public Paint paint;
    public final Path currentPath = new Path();
    /**
     * Scratch copy reused for each saved path in draw; it is reset before each use, so it must not
     * be held across loop iterations.
     */
    public final Path tempPath = new Path();
    /**
     * Finished strokes in content coordinates (view y plus scrollY at lift time), drawn in
     * insertion order.
     */
    public final LinkedList<Path> savedPaths = new LinkedList<>();
    /**
     * Stroke width in pixels, also the margin updateDirtyRect pads around each point.
     */
    public final float strokeWidth = DisplayUtils.dpToPx(40.0F);

    public EraseBlurController(@NonNull BlurView blurView, @NonNull View contentView, View scrollView) {
        super(blurView, contentView);
        this.scrollView = scrollView;

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11522, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.paint = new Paint();
        paint.setColor(Color.TRANSPARENT);
        paint.setDither(true);
        paint.setStyle(Paint.Style.STROKE);
        // Round joins and caps give the turns between quadratic segments and the stroke ends a
        // rounded edge.
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(strokeWidth);
        // With PorterDuff CLEAR the pixels under the stroke become fully transparent whatever the
        // paint color, which is what removes the blur there.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        paint.setAntiAlias(true);
        dirtyRect = new Rect();

        // Routes every touch on the blur view to onTouch below.
        this.blurView.setOnTouchListener(this);
    }

    @Override
    public final void allocateBitmap(int i, int i2) {
        Object[] objArr = {new Integer(i), new Integer(i2)};
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 11523, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.allocateBitmap(i, i2);
    }

    /**
     * Drops every saved stroke and the one in progress, then forceInvalid requests a full redraw
     * so draw runs with no paths to clear; hasErased stays set.
     */
    public final void clearErase() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11530, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        savedPaths.clear();
        currentPath.reset();
        forceInvalid();
    }

    @Override
    public final void destroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11534, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.destroy();
        if (hasErased) {
            StatisticsLogger.logEvent("RECITE_ERASE_CONTENT");
        }
    }

    @Override
    public final void draw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 11529, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        internalCanvas.save();
        // Paths are in view pixels; scaling by the inverse of the combined factors maps them onto
        // the internal canvas. With scaleFactor 8 and a rounding factor of 1, a point at x=160
        // lands at x=20.
        internalCanvas.scale(1 / (scaleFactor * roundingWidthScaleFactor), 1 / (scaleFactor * roundingHeightScaleFactor));
        // Saved paths are stored in content coordinates; shift them back by the current scroll
        for (Path path : savedPaths) {
            final Path offsetPath = tempPath;
            offsetPath.reset();
            offsetPath.set(path);
            // A stroke lifted at view y 200 with scrollY 300 is stored at 500; after scrolling to
            // 400 it is drawn at y 100, moving up with the content.
            offsetPath.offset(0, -scrollView.getScrollY());
            internalCanvas.drawPath(offsetPath, paint);
        }
        // The stroke in progress is still in view coordinates, so it is drawn without an offset.
        internalCanvas.drawPath(currentPath, paint);
        // restore drops the scale so super.draw sees the canvas unchanged.
        internalCanvas.restore();

        super.draw(canvas);
    }

    /**
     * Sets mForceBlur and invalidates the whole blur view; onDrawEnd clears that flag after the
     * next draw, so the two must stay paired. With a null blurView only isMeDrawingNow changes.
     */
    public final void forceInvalid() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11532, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        isMeDrawingNow = true;
        final BlurView blurView = EraseBlurController.this.blurView;
        if (blurView != null) {
            blurView.mForceBlur = true;
            blurView.invalidate();
        }
    }

    @Override
    public final void onDrawEnd(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 11533, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onDrawEnd(canvas);
        final BlurView blurView = EraseBlurController.this.blurView;
        if (blurView != null) {
            blurView.mForceBlur = false;
        }
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {

        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view, event}, this, changeQuickRedirect, false, 11528, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }

        float x = event.getX();
        float y = event.getY();
        Path path = currentPath;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:

                // Each branch has its own hook check, which on success still consumes the event.
                if (PatchProxy.proxy(new Object[]{new Float(x), new Float(y)}, this, changeQuickRedirect, false, 11527, new Class[]{Float.TYPE, Float.TYPE}, Void.TYPE).isSupported) {
                    return true;
                }
                // Starts a fresh stroke: the path restarts at the touch point and every tracking
                // point collapses onto it, so the first segment grows from here.
                drawing = true;
                hasErased = true;
                path.reset();
                path.moveTo(x, y);
                lastX = x;
                lastY = y;

                midX = x;
                midY = y;
                prevMidX = x;
                prevMidY = y;
                return true;
            case MotionEvent.ACTION_MOVE:

                if (PatchProxy.proxy(new Object[]{new Float(x), new Float(y)}, this, changeQuickRedirect, false, 11525, new Class[]{Float.TYPE, Float.TYPE}, Void.TYPE).isSupported) {
                    return true;
                }
                // The midpoint is updated on every move, even one the threshold below skips;
                // ACTION_UP replaces it anyway.
                midX = (x + lastX) / 2;
                midY = (y + lastY) / 2;

                // Ignore tiny moves to keep the stroke smooth
                float dx = Math.abs(x - lastX);
                float dy = Math.abs(y - lastY);
                if (dx > 4 || dy > 4) {
                    // The previous accepted point is the control and the midpoint the end, so
                    // consecutive curves join smoothly. From last (100,100) to touch (110,104), dx
                    // is 10, so a curve ends at (105,102) and last becomes (110,104). A move to
                    // (102,103) is skipped instead, leaving path and last unchanged.
                    path.quadTo(lastX, lastY, midX, midY);

                    lastX = x;
                    lastY = y;

                    // Bounds only the piece added since the previous midpoint.
                    updateDirtyRect(dirtyRect, prevMidX, prevMidY, midX, midY);

                    prevMidX = midX;
                    prevMidY = midY;
                }
                final BlurView blurView = EraseBlurController.this.blurView;
                if (blurView != null) {
                    // Runs even after a skipped move, when dirtyRect still holds the previous
                    // segment's bounds.
                    blurView.invalidate(dirtyRect);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:

                if (PatchProxy.proxy(new Object[]{new Float(x), new Float(y)}, this, changeQuickRedirect, false, 11524, new Class[]{Float.TYPE, Float.TYPE}, Void.TYPE).isSupported) {
                    return true;
                }
                // Truncates the lift point to whole pixels and ends the stroke there, so the path
                // reaches the finger's final position.
                midX = (int) x;
                midY = (int) y;

                path.quadTo(lastX, lastY, midX, midY);
                updateDirtyRect(dirtyRect, prevMidX, prevMidY, midX, midY);
                this.blurView.invalidate(dirtyRect);

                // A copy is saved because currentPath is reset just below and reused for the next
                // stroke; the copy is shifted by +scrollY into content coordinates for draw.
                final Path addPath = new Path(path);
                addPath.offset(0, scrollView.getScrollY());
                savedPaths.add(addPath);
                drawing = false;
                path.reset();
                return true;
            default:
                return true;
        }
    }

    /**
     * Sets dirtyRect to the union of two squares, one around each point, each reaching
     * (int)(strokeWidth + 5.5) px in every direction, more than the half stroke width a round edge
     * extends. With strokeWidth 80, from (100,100) to (105,102): halfWidth 85, squares
     * (15,15,185,185) and (20,17,190,187), union (15,15,190,187). The parameters shadow the fields
     * of the same names.
     */
    public final void updateDirtyRect(Rect dirtyRect, float lastX, float lastY, float midX, float midY) {
        if (PatchProxy.proxy(new Object[]{dirtyRect, new Float(lastX), new Float(lastY), new Float(midX), new Float(midY)}, this, changeQuickRedirect, false, 11526, new Class[]{Rect.class, Float.TYPE, Float.TYPE, Float.TYPE, Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        dirtyRect.setEmpty();
        int halfWidth = (int) (strokeWidth + 5f + 0.5f);
        int left = (int) (lastX - halfWidth);
        int top = (int) (lastY - halfWidth);
        int right = (int) (lastX + halfWidth);
        int bottom = (int) (lastY + halfWidth);
        dirtyRect.set(left, top, right, bottom);
        left = (int) (midX - halfWidth);
        top = (int) (midY - halfWidth);
        right = (int) (midX + halfWidth);
        bottom = (int) (midY + halfWidth);
        dirtyRect.union(left, top, right, bottom);
    }

    @Override
    public final void updateBlur() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11531, new Class[0], Void.TYPE).isSupported || !drawing) {
            return;
        }
        isMeDrawingNow = true;
        final BlurView blurView = EraseBlurController.this.blurView;
        if (blurView != null) {
            blurView.invalidate(dirtyRect);
        }
    }
}
