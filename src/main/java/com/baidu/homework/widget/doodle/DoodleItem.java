/*
 * An abstract drawable item placed on a DoodleView, with a position, an offset that serves as the
 * rotate and scale pivot, a rotation and a scale, plus an optional brush, effect and decorator.
 * Setters that change what is drawn call requestRefresh, which asks the owning view to refresh.
 * draw paints the background untransformed, then the subclass's drawContent moved to the position
 * and rotated and scaled about the offset, then the foreground on the restored canvas. Each
 * guarded method first asks PatchProxy and returns at once when it reports the call supported.
 */
package com.baidu.homework.widget.doodle;

import android.graphics.Canvas;
import android.graphics.PointF;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 涂鸦内容
 */
public abstract class DoodleItem {
    /**
     * Static hook passed to every PatchProxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private PointF position = new PointF();
    private DoodleView view;

    private DoodleBrush brush;
    private DoodleEffect effect;
    private DoodleDecorator decorator;

    private boolean selected = false;
    private boolean visible = true;
    private float offsetX;
    private float offsetY;
    private float zoom;
    private float rotation;
    private float minScale = 0.01f;
    private float maxScale = 100f;
    private float scale = 1.0f;
    private boolean refreshSuspended = false;

    public DoodleItem(DoodleView view) {
        this.setView(view);
    }

    public void setView(DoodleView view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 20393, new Class[]{DoodleView.class}, Void.TYPE).isSupported) {
            return;
        }
        // An item belongs to at most one view: attaching while already attached throws, but
        // passing null detaches it so it can be attached again. The constructor's call never
        // throws, since view starts null.
        if (view != null && this.view != null) {
            throw new RuntimeException("item's doodle object is not null");
        }
        this.view = view;
    }

    public DoodleView getView() {
        return view;
    }

    public void setOffsetX(float offsetX) {
        this.offsetX = offsetX;
    }

    public float getOffsetX() {
        return offsetX;
    }

    public void setOffsetY(float offsetY) {
        this.offsetY = offsetY;
    }

    public float getOffsetY() {
        return offsetY;
    }

    public float getRotation() {
        return rotation;
    }

    public void moveTo(float x, float y, boolean updateOffset) {
        if (PatchProxy.proxy(new Object[]{new Float(x), new Float(y), new Byte(updateOffset ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 20396, new Class[]{Float.TYPE, Float.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Deltas are taken before position is overwritten; with updateOffset the offset moves by
        // the same amount, so the pivot keeps its place relative to the item. E.g. position
        // (10,10), offset (15,15), moveTo(30,20,true) gives offset (35,25), still (5,5) from the
        // position.
        float dx = x - this.position.x;
        float dy = y - this.position.y;
        this.position.x = x;
        this.position.y = y;
        if (updateOffset) {
            this.offsetX += dx;
            this.offsetY += dy;
        }
        requestRefresh();
    }

    /**
     * Returns the live PointF, not a copy; changing its fields moves the item without any refresh.
     */
    public PointF getPosition() {
        return this.position;
    }

    public DoodleEffect getEffect() {
        return effect;
    }

    public void setEffect(DoodleEffect effect) {
        if (PatchProxy.proxy(new Object[]{effect}, this, changeQuickRedirect, false, 20397, new Class[]{DoodleEffect.class}, Void.TYPE).isSupported) {
            return;
        }
        this.effect = effect;
        requestRefresh();
    }

    public DoodleDecorator getDecorator() {
        return decorator;
    }

    public void setDecorator(DoodleDecorator decorator) {
        if (PatchProxy.proxy(new Object[]{decorator}, this, changeQuickRedirect, false, 20398, new Class[]{DoodleDecorator.class}, Void.TYPE).isSupported) {
            return;
        }
        this.decorator = decorator;
        requestRefresh();
    }

    public float getZoom() {
        return zoom;
    }

    public void setZoom(float zoom) {
        if (PatchProxy.proxy(new Object[]{new Float(zoom)}, this, changeQuickRedirect, false, 20399, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.zoom = zoom;
        requestRefresh();
    }

    public DoodleBrush getBrush() {
        return this.brush;
    }

    public void setBrush(DoodleBrush brush) {
        if (PatchProxy.proxy(new Object[]{brush}, this, changeQuickRedirect, false, 20400, new Class[]{DoodleBrush.class}, Void.TYPE).isSupported) {
            return;
        }
        this.brush = brush;
        requestRefresh();
    }

    public void draw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 20401, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        drawBackground(canvas);
        // Saved so the transform applies to drawContent only; drawBackground and drawForeground
        // run on the untransformed canvas.
        int sc = canvas.save();
        // getPosition can be overridden, so a subclass can supply the position used here.
        this.position = getPosition();
        canvas.translate(this.position.x, this.position.y);
        // After the translate, the offset point lies at offset minus position, so rotation and
        // scale pivot about the offset in view coordinates.
        float sx = this.offsetX - this.position.x;
        float sy = this.offsetY - this.position.y;
        canvas.rotate(this.rotation, sx, sy);
        canvas.scale(this.scale, this.scale, sx, sy);
        drawContent(canvas);
        canvas.restoreToCount(sc);
        drawForeground(canvas);
    }

    public void drawBackground(Canvas canvas) {
    }

    public abstract void drawContent(Canvas canvas);

    public void drawForeground(Canvas canvas) {
    }

    public void drawExtra(Canvas canvas) {
    }

    public boolean isVisible() {
        return this.visible;
    }

    public void suspendRefresh() {
        this.refreshSuspended = true;
    }

    public void resumeRefresh() {
        this.refreshSuspended = false;
    }

    public void requestRefresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20402, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Does nothing while suspended or with no view attached; resumeRefresh does not refresh by
        // itself, so call this after resuming to redraw.
        if (!this.refreshSuspended) {
            DoodleView doodleView = this.view;
            if (doodleView != null) {
                doodleView.refresh();
            }
        }
    }

    public float getScale() {
        return this.scale;
    }
}
