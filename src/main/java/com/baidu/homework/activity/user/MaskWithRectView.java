/*
 * Draws a semi-transparent black layer over the whole view and cuts a rounded hole in it, leaving
 * a region uncovered. The hole comes from one of three setHoleArea overloads. The overload that
 * takes views waits until the target has been laid out, then measures the target's offset from an
 * anchor ancestor, pads it, and stores the result. Each overload also rebuilds circlePath through
 * initHolePath. Until a hole is set, onDraw paints nothing.
 */
package com.baidu.homework.activity.user;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.display2.DisplayUtils;

public class MaskWithRectView extends View {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until a setHoleArea overload runs; onDraw checks this field to decide whether to paint
     * anything.
     */
    private RectF holeArea;
    private Path circlePath;
    private Paint maskPaint;
    private Paint holePaint;

    public interface OnHolePositionedListener {
        public void onPositioned();
    }

    public MaskWithRectView(Context context) {
        super(context);
        init();
    }

    public MaskWithRectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10715, new Class[0], Void.TYPE).isSupported) {
            this.maskPaint = new Paint();
            // An alpha of 127 out of 255 lets roughly half of the content behind the mask show
            // through.
            this.maskPaint.setColor(Color.argb(127, 0, 0, 0));
            this.maskPaint.setStyle(Paint.Style.FILL);
            this.holePaint = new Paint();
            this.holePaint.setColor(-16777216);
            // DST_OUT erases what is already drawn wherever this paint draws, which is how the
            // hole is cut out of the mask layer.
            this.holePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            this.holePaint.setAntiAlias(true);
        }
    }

    /**
     * Expects holeArea to be non-null. For a hole of (0, 0, 200, 80) the circle is centred at
     * (100, 40) with radius 40, half the height, whatever the width.
     */
    private void initHolePath() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10721, new Class[0], Void.TYPE).isSupported) {
            if (this.circlePath == null) {
                this.circlePath = new Path();
            }
            this.circlePath.reset();
            this.circlePath.addCircle((this.holeArea.left + this.holeArea.right) / 2.0f, (this.holeArea.top + this.holeArea.bottom) / 2.0f, (this.holeArea.bottom - this.holeArea.top) / 2.0f, Path.Direction.CW);
        }
    }

    /**
     * Returns the stored instance itself, so callers read the live hole bounds.
     */
    public RectF getHoleArea() {
        return this.holeArea;
    }

    public void setHoleArea(int left, int top, int right, int bottom) {
        Object[] objArr = {new Integer(left), new Integer(top), new Integer(right), new Integer(bottom)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = {Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE};
        if (!PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 10716, clsArr, Void.TYPE).isSupported) {
            this.holeArea = new RectF((float) left, (float) top, (float) right, (float) bottom);
            initHolePath();
        }
    }

    /**
     * Stores the given RectF without copying it; changing that object later moves the hole on the
     * next draw, but circlePath is not rebuilt.
     */
    public void setHoleArea(RectF rect) {
        if (!PatchProxy.proxy(new Object[]{rect}, this, changeQuickRedirect, false, 10717, new Class[]{RectF.class}, Void.TYPE).isSupported) {
            this.holeArea = rect;
            initHolePath();
        }
    }

    public void setHoleArea(final View target, final View anchor, final OnHolePositionedListener listener) {
        if (!PatchProxy.proxy(new Object[]{target, anchor, listener}, this, changeQuickRedirect, false, 10718, new Class[]{View.class, View.class, OnHolePositionedListener.class}, Void.TYPE).isSupported) {
            // Deferred to pre-draw because the target's position and measured size are not valid
            // until it has been laid out.
            target.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public boolean onPreDraw() {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10723, new Class[0], Boolean.TYPE);
                    if (result.isSupported) {
                        return (Boolean) result.result;
                    }
                    // Removed before anything else, so the hole is positioned only once, on the
                    // target's first draw.
                    target.getViewTreeObserver().removeOnPreDrawListener(this);
                    int extraX = DisplayUtils.dpToPx(10.0f);
                    int extraY = DisplayUtils.dpToPx(5.0f);
                    int x = MaskWithRectView.this.getRelativeLeft(target, anchor);
                    int y = MaskWithRectView.this.getRelativeTop(target, anchor);
                    // At density 2 the padding is 20px sideways and 10px vertically, so a 100×40
                    // target at (50, 120) gives the hole (30, 110, 170, 170).
                    MaskWithRectView.this.setHoleArea(x - extraX, y - extraY, x + target.getMeasuredWidth() + extraX, y + target.getMeasuredHeight() + extraY);
                    listener.onPositioned();
                    MaskWithRectView.this.invalidate();
                    // Returning true lets the pending draw go ahead.
                    return true;
                }
            });
        }
    }


    /**
     * Adds up getLeft while walking up the parents until the parent is anchor. For example, a view
     * at left 20 in a container at left 30, whose parent is anchor, gives 50. anchor must be an
     * ancestor, otherwise the walk climbs past the top of the tree and fails.
     */
    public int getRelativeLeft(View myView, View anchor) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{myView, anchor}, this, changeQuickRedirect, false, 10719, new Class[]{View.class, View.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        if (myView.getParent() == anchor) {
            return myView.getLeft();
        }
        return myView.getLeft() + getRelativeLeft((View) myView.getParent(), anchor);
    }


    /**
     * Same parent walk as getRelativeLeft, summing getTop instead.
     */
    public int getRelativeTop(View myView, View anchor) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{myView, anchor}, this, changeQuickRedirect, false, 10720, new Class[]{View.class, View.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        if (myView.getParent() == anchor) {
            return myView.getTop();
        }
        return myView.getTop() + getRelativeTop((View) myView.getParent(), anchor);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (!PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 10722, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            super.onDraw(canvas);
            if (this.holeArea != null) {
                // The mask fills the whole view first, so the hole drawn next has something to
                // erase.
                canvas.drawRect(0.0f, 0.0f, (float) getWidth(), (float) getHeight(), this.maskPaint);
                // The hole is a rounded rectangle with 100px corner radii, drawn from holeArea
                // rather than from circlePath.
                canvas.drawRoundRect(this.holeArea, 100.0f, 100.0f, this.holePaint);
            }
        }
    }

}
