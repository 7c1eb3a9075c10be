/*
 * Models one round seek-bar thumb whose x can move while y stays fixed, drawn as a white disc with
 * a ring in strokeColor. A caller moves it with setCenterX, switches state with press and release,
 * tests touches with hitTest, and calls draw on each frame. hitTest and draw first ask the Robust
 * PatchProxy whether a patch handles the call, and return the patch's result if so. draw needs
 * both Paint objects, so releasePaints belongs after the last draw.
 */
package com.homework.translate.reading.widget.seekbar;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class SeekBarThumb {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int fillColor;
    /**
     * 可点击范围
     */
    private final float touchTolerance;
    /**
     * 半径
     */
    private float radius;
    /**
     * 按压状态下的Paint
     */
    private Paint pressedPaint;
    /**
     * 常态下的Paint
     */
    private Paint normalPaint;
    /**
     * 圆心
     */
    private float centerX;
    private final float centerY;
    private boolean pressed;
    private int strokeColor;

    public SeekBarThumb(float centerX, float centerY, int fillColor, int strokeColor, float radius) {
        this.radius = radius;
        this.fillColor = fillColor;
        this.strokeColor = strokeColor;
        //初始化
        normalPaint = new Paint();
        normalPaint.setColor(this.fillColor);
        normalPaint.setAntiAlias(true);
        pressedPaint = new Paint();
        pressedPaint.setColor(this.strokeColor);
        pressedPaint.setAntiAlias(true);

        // Half-width of a square hit box, at least 50: radius 30 gives 50 and radius 80 gives 80,
        // and the int cast drops any fraction of a larger radius, so 80.7 gives 80.
        touchTolerance = (int) Math.max(50, radius);

        this.centerX = centerX;
        this.centerY = centerY;
    }


    public void setCenterX(float centerX) {
        this.centerX = centerX;
    }

    public float getCenterX() {
        return centerX;
    }


    public boolean isPressed() {
        return pressed;
    }

    public void press() {
        pressed = true;
    }

    public void release() {
        pressed = false;
    }

    public boolean hitTest(float x, float y) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Float(x), new Float(y)}, this, changeQuickRedirect, false, 23306, new Class[]{Float.TYPE, Float.TYPE}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // A square test, not a circle, so a touch at (centerX + 50, centerY + 50) with tolerance
        // 50 still counts as a hit.
        return Math.abs(x - centerX) <= touchTolerance && Math.abs(y - centerY) <= touchTolerance;
    }

    public void draw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 23307, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        // Both branches draw the same white fill and strokeColor ring and differ only in which
        // Paint is reused. The color and style are set again before each circle because a Paint
        // keeps them between calls.
        if (pressed) {
            pressedPaint.setColor(Color.WHITE);
            pressedPaint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(centerX, centerY, radius, pressedPaint);
            pressedPaint.setColor(strokeColor);
            pressedPaint.setStyle(Paint.Style.STROKE);
            //描边半径缩小1
            canvas.drawCircle(centerX, centerY, radius - 1, pressedPaint);

        } else {
            normalPaint.setColor(Color.WHITE);
            normalPaint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(centerX, centerY, radius, normalPaint);
            normalPaint.setColor(strokeColor);
            normalPaint.setStyle(Paint.Style.STROKE);
            canvas.drawCircle(centerX, centerY, radius - 1, normalPaint);
        }
    }

    /**
     * Sets both Paint fields to null; the checks only skip a field that is already null.
     */
    public void releasePaints() {
        if (normalPaint != null) {
            normalPaint = null;
        }
        if (pressedPaint != null) {
            pressedPaint = null;
        }
    }
}
