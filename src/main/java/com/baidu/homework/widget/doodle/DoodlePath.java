package com.baidu.homework.widget.doodle;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * One stroke, in the image's coordinates, drawn with its brush's colour.
 */
public class DoodlePath extends DoodleItem {
    private final Path path = new Path();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float lastX;
    private float lastY;

    public DoodlePath(DoodleView view, DoodleBrush brush, float strokeWidth, float x, float y) {
        super(view);
        setBrush(brush);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(brush != null ? brush.color : 0xFFFF0000);
        path.moveTo(x, y);
        lastX = x;
        lastY = y;
    }

    /** Extends the stroke to (x, y), smoothed through the midpoint. */
    public void lineTo(float x, float y) {
        path.quadTo(lastX, lastY, (lastX + x) / 2f, (lastY + y) / 2f);
        lastX = x;
        lastY = y;
        DoodleView view = getView();
        if (view != null) {
            view.refresh();
        }
    }

    /** Ends the stroke at its last point; a tap leaves a dot. */
    public void finish() {
        path.lineTo(lastX + 0.1f, lastY + 0.1f);
    }

    @Override
    public void drawContent(Canvas canvas) {
        canvas.drawPath(path, paint);
    }
}
