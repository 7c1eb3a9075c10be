/*
 * Base class for items drawn on a doodle canvas. draw applies the element's position, rotation and
 * scale, lets the subclass paint through drawContent, and then restores the canvas. setOperation
 * and setHandler store a collaborator and ask the owning view to redraw, but only while the
 * element is attached.
 */
package com.baidu.homework.widget.doodle;

import android.graphics.Canvas;
import android.graphics.PointF;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class DoodleElement {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean attached;
    public DoodleBrush brush;
    public float centerX;
    public float centerY;
    public DoodleView doodleView;
    public DoodleHandler handler;
    public DoodleOperation operation;
    public PointF position;
    public float rotation;
    public float scale;
    public boolean selected;

    public abstract void drawContent(Canvas canvas);

    public final void draw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 25389, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        // Restoring to this saved count keeps the transforms below out of later drawing, even if
        // drawContent leaves extra saves.
        int save = canvas.save();
        PointF pointF = this.position;
        canvas.translate(pointF.x, pointF.y);
        // Pivot relative to the translated origin
        float f = this.centerX - this.position.x;
        float f2 = this.centerY - this.position.y;
        // Example: position (100, 50) and center (150, 80) give a pivot of (50, 30), so rotation
        // and scale turn about the element's center.
        canvas.rotate(this.rotation, f, f2);
        // scale starts at 0, which collapses the content to nothing, so it must be set before the
        // first draw.
        float f3 = this.scale;
        canvas.scale(f3, f3, f, f2);
        drawContent(canvas);
        canvas.restoreToCount(save);
    }

    public final void invalidateView() {
        // Skipped while detached or without a view, so the setters can be called before the
        // element is added.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25390, new Class[0], Void.TYPE).isSupported && this.attached && this.doodleView != null) {
            this.doodleView.refresh();
        }
    }

    public final void setOperation(DoodleOperation doodleOperation) {
        if (!PatchProxy.proxy(new Object[]{doodleOperation}, this, changeQuickRedirect, false, 25385, new Class[]{DoodleOperation.class}, Void.TYPE).isSupported) {
            this.operation = doodleOperation;
            invalidateView();
        }
    }

    public final void setHandler(DoodleHandler doodleHandler) {
        if (!PatchProxy.proxy(new Object[]{doodleHandler}, this, changeQuickRedirect, false, 25386, new Class[]{DoodleHandler.class}, Void.TYPE).isSupported) {
            this.handler = doodleHandler;
            invalidateView();
        }
    }
}
