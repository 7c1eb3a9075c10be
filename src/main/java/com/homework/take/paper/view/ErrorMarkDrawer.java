/*
 * Draws highlighted boxes, each with a small labelled tag, over rectangles given in content
 * coordinates, and finds which of those rectangles lies under a touch point. Both methods first
 * map every rectangle through the caller's Matrix into canvas space. The same matrix must
 * therefore be passed to both, so that hits line up with what was drawn. One Paint is shared and
 * reconfigured for every shape, and findRectAt reuses a field list between calls.
 */
package com.homework.take.paper.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.Log;

import app.display2.DisplayUtils;
import com.homework.take.paper.codec.PaperTool;

import java.util.ArrayList;
import java.util.List;

public class ErrorMarkDrawer {
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int strokeColor = Color.parseColor("#F54327");
    /**
     * Same colour as the stroke with a low alpha, so the area under the highlight stays visible.
     */
    private int fillColor = Color.parseColor("#28F54327");
    /**
     * 1dp in pixels; gap, radius, text size and the text offsets are all multiples of it.
     */
    private int unit = DisplayUtils.dpToPx(1.0F);
    private int gap = unit * 2;
    private int radius = unit * 4;
    /**
     * Four x/y pairs in Path.addRoundRect order (top-left, top-right, bottom-right, bottom-left):
     * the top-left and bottom-right corners get the larger radius, the other two get the 1dp unit.
     */
    private float[] cornerRadii;
    private int boxHeight = DisplayUtils.dpToPx(16.0F);
    private int boxWidth = DisplayUtils.dpToPx(28.0F);
    /**
     * Scratch list reused by findRectAt; its contents are replaced on every call.
     */
    private List<RectF> rects = new ArrayList<>();

    public ErrorMarkDrawer() {
        cornerRadii = new float[]{
                radius, radius,
                unit, unit,
                radius, radius,
                unit, unit
        };
        paint.setAntiAlias(true);
    }

    /**
     * Returns false in every case; a null list draws nothing.
     */
    public boolean drawRects(Canvas canvas, Matrix matrix, List<RectF> rects) {
        if (rects == null) {
            return false;
        }
        // The first pass draws every outline and fill before any tag, so the tags from the second
        // pass sit on top of all highlights.
        for (RectF rect : rects) {
            RectF rectF2 = new RectF(rect);
            if (PaperTool.debug) {
                Log.d("PaperRectErrorDraw", "rectF2 1 :" + rectF2);
            }
            matrix.mapRect(rectF2);
            if (PaperTool.debug) {
                Log.d("PaperRectErrorDraw", "rectF2 2 :" + rectF2);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(strokeColor);
            canvas.drawRoundRect(rectF2, radius, radius, paint);

            paint.setStyle(Paint.Style.FILL);
            paint.setColor(fillColor);
            canvas.drawRoundRect(rectF2, radius, radius, paint);
        }
        Path path = new Path();
        for (RectF rect : rects) {
            RectF rectF2 = new RectF(rect);
            matrix.mapRect(rectF2);
            // Style is not set here; it is still FILL from the first pass, so the tag box and its
            // text are drawn filled.
            paint.setColor(strokeColor);
            path.reset();
            RectF rectF3 = new RectF();
            rectF3.left = rectF2.left;
            rectF3.top = rectF2.top;
            rectF3.right = rectF3.left + boxWidth;
            rectF3.bottom = rectF3.top + boxHeight;
            path.addRoundRect(rectF3, cornerRadii, Path.Direction.CW);
            canvas.drawPath(path, paint);
            paint.setColor(Color.WHITE);
            //画文字
            paint.setTextSize(gap * 5);
            // Example at a density of 2: unit is 2px, gap 4px, radius 8px, x 1px and text size
            // 20px, so the characters start at left+7 and left+29 with their baseline at bottom-9
            // inside a 56x32px tag.
            int x = unit / 2;
            canvas.drawText("错", rectF3.left + gap + unit + x, rectF3.bottom - (radius + x), paint);
            canvas.drawText("题", rectF3.left + gap * 7 + x, rectF3.bottom - (radius + x), paint);
        }
        return false;
    }

    /**
     * Tests the point against each rectangle after mapping, so x and y are in canvas space; it
     * returns the original, unmapped rectangle, or null when none contains the point.
     */
    public RectF findRectAt(float x, float y, Matrix matrix, List<RectF> rects) {
        this.rects.clear();
        for (RectF rect : rects) {
            RectF rectF2 = new RectF(rect);
            matrix.mapRect(rectF2);
            if (rectF2.contains(x, y)) {
                this.rects.add(rect);
            }
        }
        RectF rectF = null;
        // Among several hits the smallest unmapped area wins, so a box nested in a larger one
        // stays reachable: areas 10000 and 400 that both contain the point give the 400 one. With
        // equal areas the earlier rectangle is kept.
        if (this.rects.size() > 0) {
            for (RectF rect : this.rects) {
                if (rectF == null
                        || rectF.width() * rectF.height() > rect.width() * rect.height()) {
                    rectF = rect;
                }
            }
        }
        return rectF;
    }
}
