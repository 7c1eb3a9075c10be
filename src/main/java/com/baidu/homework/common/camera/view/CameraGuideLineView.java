/*
 * Draws a three-by-three guide grid over the camera preview. It draws two horizontal and two
 * vertical 1-pixel lines in translucent white at one third and two thirds of the canvas size.
 */
package com.baidu.homework.common.camera.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CameraGuideLineView extends View {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Paint line = new Paint();
    /**
     * ARGB colour: alpha 0xcc lets the preview show faintly through the lines.
     */
    private final int lineColor = 0xccffffff;

    public CameraGuideLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        line.setColor(lineColor);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 16443, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }

        int viewW = canvas.getWidth();
        int viewH = canvas.getHeight();

        // Integer division decides where each line falls. A height of 1000 puts the lines at y =
        // 333 and y = 666.
        int y = viewH / 3;
        canvas.drawRect(0, y, viewW, y + 1, line);

        y = viewH * 2 / 3;
        canvas.drawRect(0, y, viewW, y + 1, line);

        int x = viewW / 3;
        // Each line is a rectangle 1 pixel thick, so a width of 900 gives columns 300 to 301 and
        // 600 to 601.
        canvas.drawRect(x, 0, x + 1, viewH, line);

        x = viewW * 2 / 3;
        canvas.drawRect(x, 0, x + 1, viewH, line);

        super.onDraw(canvas);
    }
}
