/*
 * Lets the user wipe away parts of a blur overlay with a finger. Touch events on the BlurView
 * become smoothed paths, which are drawn with a CLEAR paint into the inherited internal canvas
 * before the superclass draws. A stroke runs startStroke on down, continueStroke on each move and
 * finishStroke on up or cancel. Finished strokes are stored shifted by the scroll view's scroll
 * offset, so draw can shift them back and the cleared areas move with the content. Each method
 * first asks PatchProxy and returns without running its own body when the call is reported as
 * supported.
 */
package com.baidu.homework.activity.user.classical.recite;

import app.display2.DisplayUtils;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.homework.common.stat.StatsManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.blur.utils.DefaultBlurController;
import com.dradenor.blur.widget.BlurView;

import java.util.LinkedList;

public class BlurEraseController extends DefaultBlurController implements View.OnTouchListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Paint erasePaint;
    /**
     * Set by the first stroke and read only in destroy, so the usage event is logged at most once
     * per controller.
     */
    private boolean hasErased;
    private boolean drawing = false;
    /**
     * Midpoint where the last smoothed segment ended; together with curMidX/curMidY it bounds the
     * area to repaint.
     */
    private float prevMidX = -1.0f;
    private float prevMidY = -1.0f;
    private float lastX = 0.0f;
    private float lastY = 0.0f;
    private float curMidX = -1.0f;
    private float curMidY = -1.0f;
    private Rect dirtyRect = null;
    private Path currentPath = new Path();
    private Path tempPath = new Path();
    /**
     * Finished strokes in content coordinates, not view coordinates; draw subtracts the current
     * scroll offset from each one.
     */
    private LinkedList<Path> paths = new LinkedList<>();
    /**
     * 40 dp converted to pixels, used both as the eraser width and as the base of the repaint
     * padding.
     */
    private float strokeWidth = DisplayUtils.dpToPx(40.0f);
    private View scrollView = null;

    public BlurEraseController(BlurView blurView, View rootView, View scrollView) {
        super(blurView, rootView);
        this.scrollView = scrollView;
        // Also registers this controller as the BlurView's touch listener, so blurView must
        // already be set by the superclass constructor.
        initPaint();
    }

    void initPaint() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9402, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.erasePaint = new Paint();
        this.erasePaint.setColor(0);
        this.erasePaint.setDither(true);
        this.erasePaint.setStyle(Paint.Style.STROKE);
        this.erasePaint.setStrokeJoin(Paint.Join.ROUND);
        this.erasePaint.setStrokeCap(Paint.Cap.ROUND);
        this.erasePaint.setStrokeWidth(this.strokeWidth);
        // CLEAR turns every pixel the stroke covers transparent instead of painting a colour,
        // which removes the blur there.
        this.erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        this.erasePaint.setAntiAlias(true);
        this.dirtyRect = new Rect();
        this.blurView.setOnTouchListener(this);
    }

    @Override
    public void allocateBitmap(int width, int height) {
        if (PatchProxy.proxy(new Object[]{new Integer(width), new Integer(height)}, this, changeQuickRedirect, false, 9403, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.allocateBitmap(width, height);
    }

    private void finishStroke(float x, float y) {
        if (PatchProxy.proxy(new Object[]{new Float(x), new Float(y)}, this, changeQuickRedirect, false, 9404, new Class[]{Float.TYPE, Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The end point is truncated to whole pixels before the final curve is added, e.g. 12.7
        // becomes 12.0.
        float endX = (int) x;
        this.curMidX = endX;
        float endY = (int) y;
        this.curMidY = endY;
        this.currentPath.quadTo(this.lastX, this.lastY, endX, endY);
        updateDirtyRect(this.dirtyRect, this.prevMidX, this.prevMidY, this.curMidX, this.curMidY);
        this.blurView.invalidate(this.dirtyRect);
        // stored in content coordinates so it follows later scrolling
        Path path = new Path(this.currentPath);
        // Adding scrollY now and subtracting the then-current scrollY in draw keeps the erased
        // mark on the same content, e.g. a stroke at y 100 with scroll 300 is stored at 400 and
        // drawn at 200 after scrolling to 500.
        path.offset(0.0f, this.scrollView.getScrollY());
        this.paths.add(path);
        this.drawing = false;
        this.currentPath.reset();
    }

    private void continueStroke(float x, float y) {
        if (PatchProxy.proxy(new Object[]{new Float(x), new Float(y)}, this, changeQuickRedirect, false, 9405, new Class[]{Float.TYPE, Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        float previousX = this.lastX;
        // Curves run from midpoint to midpoint with the previous touch point as control, which
        // smooths the line: last (10,10) and new (16,12) give a curve controlled by (10,10) ending
        // at (13,11).
        this.curMidX = (x + previousX) / 2.0f;
        float previousY = this.lastY;
        this.curMidY = (previousY + y) / 2.0f;
        float abs = Math.abs(x - previousX);
        float abs2 = Math.abs(y - previousY);
        // Moves of 4 px or less on both axes add nothing, and lastX/lastY stay put, so small
        // jitters accumulate until one axis exceeds the threshold.
        if (abs > 4.0f || abs2 > 4.0f) {
            this.currentPath.quadTo(this.lastX, this.lastY, this.curMidX, this.curMidY);
            this.lastX = x;
            this.lastY = y;
            updateDirtyRect(this.dirtyRect, this.prevMidX, this.prevMidY, this.curMidX, this.curMidY);
            this.prevMidX = this.curMidX;
            this.prevMidY = this.curMidY;
        }
        // Even when no segment was added, the previous dirty rectangle is repainted.
        BlurView blurView = this.blurView;
        if (blurView != null) {
            blurView.invalidate(this.dirtyRect);
        }
    }

    private void updateDirtyRect(Rect rect, float prevMidX, float prevMidY, float curMidX, float curMidY) {
        if (PatchProxy.proxy(new Object[]{rect, new Float(prevMidX), new Float(prevMidY), new Float(curMidX), new Float(curMidY)}, this, changeQuickRedirect, false, 9406, new Class[]{Rect.class, Float.TYPE, Float.TYPE, Float.TYPE, Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        rect.setEmpty();
        // The padding covers the full stroke width plus 5 px, rounded; with a 120 px stroke it is
        // 125, so the rectangle spans 125 px around both midpoints.
        float padding = (int) (this.strokeWidth + 5.0f + 0.5f);
        rect.set((int) (prevMidX - padding), (int) (prevMidY - padding), (int) (prevMidX + padding), (int) (prevMidY + padding));
        rect.union((int) (curMidX - padding), (int) (curMidY - padding), (int) (curMidX + padding), (int) (curMidY + padding));
    }

    private void startStroke(float x, float y) {
        if (PatchProxy.proxy(new Object[]{new Float(x), new Float(y)}, this, changeQuickRedirect, false, 9407, new Class[]{Float.TYPE, Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.drawing = true;
        // All tracking points start at the down position, so the first move curves out of it and
        // the first dirty rectangle is centred there.
        this.hasErased = true;
        this.currentPath.reset();
        this.currentPath.moveTo(x, y);
        this.lastX = x;
        this.lastY = y;
        this.curMidX = x;
        this.curMidY = y;
        this.prevMidX = x;
        this.prevMidY = y;
    }

    @Override // android.view.View.OnTouchListener
    public boolean onTouch(View v, MotionEvent event) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{v, event}, this, changeQuickRedirect, false, 9408, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        float x = event.getX();
        float y = event.getY();
        // Actions 0, 1, 2 and 3 are DOWN, UP, MOVE and CANCEL; returning true for every action
        // keeps the view receiving the rest of the gesture.
        switch (event.getAction()) {
            case 0:
                startStroke(x, y);
                return true;
            case 1:
            case 3:
                finishStroke(x, y);
                return true;
            case 2:
                continueStroke(x, y);
                return true;
            default:
                return true;
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 9409, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        this.internalCanvas.save();
        // The internal canvas is smaller than the view, so the scale maps view-space paths onto
        // it; save and restore keep this scale from affecting the superclass drawing.
        this.internalCanvas.scale(1.0f / (this.scaleFactor * this.roundingWidthScaleFactor), 1.0f / (this.scaleFactor * this.roundingHeightScaleFactor));
        for (Path path : this.paths) {
            this.tempPath.reset();
            this.tempPath.set(path);
            this.tempPath.offset(0.0f, -this.scrollView.getScrollY());
            this.internalCanvas.drawPath(this.tempPath, this.erasePaint);
        }
        // The stroke in progress is still in view coordinates and is drawn without an offset.
        this.internalCanvas.drawPath(this.currentPath, this.erasePaint);
        this.internalCanvas.restore();
        // The superclass draws after the erasing, so it shows the blur with the cleared areas.
        super.draw(canvas);
    }

    public void clearErase() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9410, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.paths.clear();
        this.currentPath.reset();
        // A full forced redraw is needed because the cleared areas must be rebuilt, not just the
        // last dirty rectangle.
        forceRefreshBlur();
    }

    @Override
    public void updateBlur() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9411, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Only a stroke in progress repaints, and only its dirty rectangle.
        if (this.drawing) {
            this.isMeDrawingNow = true;
            BlurView blurView = this.blurView;
            if (blurView != null) {
                blurView.invalidate(this.dirtyRect);
            }
        }
    }

    public void forceRefreshBlur() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9412, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.isMeDrawingNow = true;
        BlurView blurView = this.blurView;
        if (blurView != null) {
            // The force flag stays set until onDrawEnd clears it after the next completed draw.
            blurView.mForceBlur = true;
            blurView.invalidate();
        }
    }

    @Override
    public void onDrawEnd(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 9413, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onDrawEnd(canvas);
        BlurView blurView = this.blurView;
        if (blurView != null) {
            blurView.mForceBlur = false;
        }
    }

    @Override
    public void destroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9414, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.destroy();
        // The event is logged only if at least one stroke was started during this controller's
        // lifetime.
        if (this.hasErased) {
            StatsManager.logNoParamEvent("RECITE_ERASE_CONTENT");
        }
    }
}
