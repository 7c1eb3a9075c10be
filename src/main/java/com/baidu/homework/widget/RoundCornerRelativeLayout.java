/*
 * RelativeLayout that clips itself and its children to a rectangle whose top and bottom corners
 * have separate radii. One Path is rebuilt from the view bounds on each layout and on each radius
 * change. draw clips to that path before anything is painted, and skips the clip when both radii
 * are zero.
 */
package com.baidu.homework.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class RoundCornerRelativeLayout extends RelativeLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private float bottomRadius;
    private RectF rectF;
    private Path roundPath;
    private float topRadius;

    public RoundCornerRelativeLayout(Context context) {
        this(context, null);
    }

    public RoundCornerRelativeLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public RoundCornerRelativeLayout(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        // Every constructor ends here, so roundPath and rectF exist before any layout or draw.
        init();
    }

    private void init() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25363, new Class[0], Void.TYPE).isSupported) {
            // ViewGroups skip their own draw by default; clearing the flag makes the overridden
            // draw run so the clip is applied.
            setWillNotDraw(false);
            this.roundPath = new Path();
            this.rectF = new RectF();
        }
    }

    private void setRoundPath() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25364, new Class[0], Void.TYPE).isSupported) {
            float f = this.topRadius;
            float f2 = this.bottomRadius;
            this.roundPath.reset();
            // Top corners use topRadius, bottom corners use bottomRadius
            this.roundPath.addRoundRect(this.rectF, new float[]{f, f, f, f, f2, f2, f2, f2}, Path.Direction.CCW);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (!PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 25367, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0, 3));
            // Example: radii (16, 0) give a rounded top and a square bottom; radii (0, 0) skip
            // clipping entirely.
            if (this.bottomRadius > 0.0f || this.topRadius > 0.0f) {
                canvas.clipPath(this.roundPath);
            }
            super.draw(canvas);
        }
    }

    @Override
    public void onLayout(boolean z, int i, int i2, int i3, int i4) {
        if (PatchProxy.proxy(new Object[]{new Byte(z ? (byte) 1 : 0), new Integer(i), new Integer(i2), new Integer(i3), new Integer(i4)}, this, changeQuickRedirect, false, 25366, new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onLayout(z, i, i2, i3, i4);
        // Bounds come from the measured size and start at 0,0, so the path is in the view's own
        // coordinates.
        this.rectF.set(0.0f, 0.0f, (float) getMeasuredWidth(), (float) getMeasuredHeight());
        setRoundPath();
    }

    public void setRoundLayoutRadius(float f, float f2) {
        if (!PatchProxy.proxy(new Object[]{new Float(f), new Float(f2)}, this, changeQuickRedirect, false, 25365, new Class[]{Float.TYPE, Float.TYPE}, Void.TYPE).isSupported) {
            this.topRadius = f;
            this.bottomRadius = f2;
            // Before the first layout rectF is still empty, so the path stays empty until onLayout
            // rebuilds it with real bounds.
            setRoundPath();
            // postInvalidate can be called from any thread and schedules a redraw that uses the
            // new path.
            postInvalidate();
        }
    }
}
