/*
 * Draws a ring that shows a star score from 0 to 3. The ring is painted in three layers: first a
 * full grey ring, then a yellow arc starting at the top whose sweep grows with the score, then
 * three short white arcs over both that split the ring into three segments. setStar turns the
 * score into a sweep angle and invalidates the view so onDraw repaints. All layers share one
 * Paint, and each draw step reconfigures it, so the draw order decides what covers what.
 */
package com.baidu.homework.activity.exercises.newpager.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.display2.DisplayUtils;

public class CircleStarView extends View {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The ring is laid out inside a square this many dp wide, measured from the view's top-left
     * corner.
     */
    private static final int SIZE_DP = 32;
    private static final int LINE_DP = 3;
    private static final String CIRICLE_GREY_COLOR = "#EFEFEF";

    private static final String CIRICLE_YELLOW_COLOR = "#FFC14D";
    private static final String GAP_COLOR = "#FFFFFF";
    private static final float SINGLE_GAP_ANGLE = 8.0f;

    Paint circlePaint;
    RectF circleRect;
    /**
     * These are the start angles of the white gaps, 120 degrees apart; with 0 at three o'clock and
     * angles running clockwise, the gaps are centred at 12, 4 and 8 o'clock.
     */
    private final float[] gapAngles = {-94, 26, 146};
    /**
     * Each visible segment spans the 120 degrees between gap centres minus one 8-degree gap, so 3
     * × 112 + 3 × 8 = 360.
     */
    private final float singleLevelAngle = 112f;
    /**
     * This is the sweep of the yellow arc in degrees, from 0 to 360, and it is only set through
     * setStar.
     */
    private float yellowAngle = 0;

    public CircleStarView(Context context) {
        this(context, null);
    }

    public CircleStarView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleStarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
        initRect();
    }

    private void initPaint() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2616, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(DisplayUtils.dpToPx(LINE_DP));
    }

    private void initRect() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2617, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The ring's bounds are inset by the stroke width, from 3 dp to 29 dp, so the 3 dp stroke
        // centred on them stays inside the 32 dp square.
        circleRect = new RectF(DisplayUtils.dpToPx(LINE_DP), DisplayUtils.dpToPx(LINE_DP),
                DisplayUtils.dpToPx(SIZE_DP - LINE_DP), DisplayUtils.dpToPx(SIZE_DP - LINE_DP));
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 2618, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onDraw(canvas);
        drawGeyLine(canvas);
        drawYellowLine(canvas);
        drawGap(canvas);
    }

    private void drawGeyLine(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 2619, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        // Style and width are reset because drawGap leaves the shared paint set to FILL_AND_STROKE
        // with a wider stroke from the previous frame.
        this.circlePaint.setStyle(Paint.Style.STROKE);
        this.circlePaint.setStrokeWidth(DisplayUtils.dpToPx(LINE_DP));
        this.circlePaint.setColor(Color.parseColor(CIRICLE_GREY_COLOR));
        canvas.drawArc(circleRect, 0, 360, false, circlePaint);
    }

    private void drawYellowLine(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 2620, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }

        this.circlePaint.setStyle(Paint.Style.STROKE);
        this.circlePaint.setStrokeWidth(DisplayUtils.dpToPx(LINE_DP));
        this.circlePaint.setColor(Color.parseColor(CIRICLE_YELLOW_COLOR));
        // The arc starts at the top (-90) and sweeps clockwise by yellowAngle; the first 4 degrees
        // fall under the top gap.
        canvas.drawArc(circleRect, -90, yellowAngle, false, circlePaint);

    }

    private void drawGap(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 2621, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        this.circlePaint.setColor(Color.parseColor(GAP_COLOR));
        this.circlePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        // The gap stroke is one dp wider than the ring, so the white fully covers the grey and
        // yellow edges at each gap.
        this.circlePaint.setStrokeWidth(DisplayUtils.dpToPx(LINE_DP + 1));
        for (int i = 0; i < gapAngles.length; i++) {
            canvas.drawArc(circleRect, gapAngles[i], SINGLE_GAP_ANGLE, false, circlePaint);
        }
    }

    public void setStar(float star) {
        if (PatchProxy.proxy(new Object[]{new Float(star)}, this, changeQuickRedirect, false, 2614, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.yellowAngle = getYellowAngle(star);
        // invalidate only schedules a redraw; the new angle takes effect on the next onDraw.
        invalidate();
    }

    // Maps a star score (0 to 3) to the sweep of the yellow arc, counting the gaps passed
    private float getYellowAngle(float star) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Float(star)}, this, changeQuickRedirect, false, 2615, new Class[]{Float.TYPE}, Float.TYPE);
        if (result.isSupported) {
            return (Float) result.result;
        } else if (star >= 3f) {
            return 360f;
        } else if (star <= 0) {
            return 0f;
        } else {
            // Each whole star passed adds one 8-degree gap, plus half a gap for the top one. For
            // example, 0.5 gives 0 + 4 + 56 = 60, ending inside the first segment. A score of 1
            // gives 8 + 4 + 112 = 124, which ends at 34 degrees, exactly where the second gap
            // ends.
            float angle = (float) (Math.floor(star) * SINGLE_GAP_ANGLE + SINGLE_GAP_ANGLE / 2 + singleLevelAngle * star);
            return angle >= 360f ? 360f : angle;
        }
    }
}
