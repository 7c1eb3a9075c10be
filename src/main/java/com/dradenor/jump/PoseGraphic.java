/*
 * Draws a detected body pose onto a graphic overlay. Each point gets a red dot and a blue index
 * label, then green segments join fixed pairs of points looked up by BodyPart ordinal. The array
 * given to the constructor is held by reference and read again on every draw. Each method first
 * offers its call to the patch proxy and skips its own work when the proxy reports the call
 * handled.
 */
package com.dradenor.jump;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.sport.BodyPart;

public class PoseGraphic extends GraphicOverlay.Graphic {
    private static final float DOT_RADIUS = 10.0f;
    private static final float IN_FRAME_LIKELIHOOD_TEXT_SIZE = 30.0f;
    private static final float STROKE_WIDTH = 8.0f;
    public static ChangeQuickRedirect changeQuickRedirect;
    private final Paint mDotPaint;
    private final Paint mLinePaint;
    /**
     * Read both by position, for dots and labels, and by BodyPart ordinal, for segments, so the
     * array order must follow the BodyPart enum order.
     */
    private PointF[] mPose;
    private final Paint mTextPaint;
    private float zMax = Float.MIN_VALUE;
    private float zMin = Float.MAX_VALUE;

    PoseGraphic(GraphicOverlay overlay, PointF[] pose) {
        super(overlay);
        this.mPose = pose;

        mDotPaint = new Paint();
        mDotPaint.setStrokeWidth(STROKE_WIDTH);
        mDotPaint.setColor(Color.RED);
        mDotPaint.setAlpha(255);
        mDotPaint.setTextSize(IN_FRAME_LIKELIHOOD_TEXT_SIZE);

        mLinePaint = new Paint();
        mLinePaint.setStrokeWidth(STROKE_WIDTH);
        mLinePaint.setColor(Color.GREEN);
        mLinePaint.setAlpha(255);
        mLinePaint.setTextSize(IN_FRAME_LIKELIHOOD_TEXT_SIZE);

        mTextPaint = new Paint();
        mTextPaint.setColor(Color.BLUE);
        mTextPaint.setTextSize(35.0f);
        // Adds a black shadow of radius 5 with no offset around each label.
        mTextPaint.setShadowLayer(5f, 0f, 0f, Color.BLACK);
    }

    @Override
    public void draw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 33424, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        // With fewer than 14 points nothing is drawn, neither dots nor segments.
        if (this.mPose.length < 14) {
            return;
        }
        // Dots are drawn before segments, so the green lines paint over the red dots where they
        // meet.
        for (int i = 0; i < this.mPose.length; i++) {
            drawPoint(canvas, i, mDotPaint);
        }
        // Nine segments are drawn: head to neck, each arm from shoulder through elbow to hand, and
        // each leg from buttocks through knee to foot.
        drawLine(canvas, this.mPose[BodyPart.head.ordinal()], this.mPose[BodyPart.neck.ordinal()], mLinePaint);
        drawLine(canvas, this.mPose[BodyPart.left_shoulder.ordinal()], this.mPose[BodyPart.left_elbow.ordinal()], mLinePaint);
        drawLine(canvas, this.mPose[BodyPart.left_elbow.ordinal()], this.mPose[BodyPart.left_hand.ordinal()], mLinePaint);
        drawLine(canvas, this.mPose[BodyPart.right_shoulder.ordinal()], this.mPose[BodyPart.right_elbow.ordinal()], mLinePaint);
        drawLine(canvas, this.mPose[BodyPart.right_elbow.ordinal()], this.mPose[BodyPart.right_hand.ordinal()], mLinePaint);
        drawLine(canvas, this.mPose[BodyPart.left_buttocks.ordinal()], this.mPose[BodyPart.left_knee.ordinal()], mLinePaint);
        drawLine(canvas, this.mPose[BodyPart.left_knee.ordinal()], this.mPose[BodyPart.left_foot.ordinal()], mLinePaint);
        drawLine(canvas, this.mPose[BodyPart.right_buttocks.ordinal()], this.mPose[BodyPart.right_knee.ordinal()], mLinePaint);
        drawLine(canvas, this.mPose[BodyPart.right_knee.ordinal()], this.mPose[BodyPart.right_foot.ordinal()], mLinePaint);
    }

    void drawPoint(Canvas canvas, int index, Paint paint) {
        if (PatchProxy.proxy(new Object[]{canvas, new Integer(index), paint}, this, changeQuickRedirect, false, 33425, new Class[]{Canvas.class, Integer.TYPE, Paint.class}, Void.TYPE).isSupported) {
            return;
        }
        canvas.drawCircle(this.mPose[index].x, this.mPose[index].y, 10.0f, paint);
        // Canvas.drawText treats y as the text baseline, so a label sits mostly above a point one
        // pixel right of and below the dot's centre.
        canvas.drawText(String.format("%d", new Object[]{Integer.valueOf(index)}), this.mPose[index].x + 1.0f, this.mPose[index].y + 1.0f, this.mTextPaint);
    }

    void drawLine(Canvas canvas, PointF start, PointF end, Paint paint) {
        // Unlike the other methods, this one nests the drawing inside the negated proxy check
        // rather than returning early.
        if (!PatchProxy.proxy(new Object[]{canvas, start, end, paint}, this, changeQuickRedirect, false, 33426, new Class[]{Canvas.class, PointF.class, PointF.class, Paint.class}, Void.TYPE).isSupported) {
            canvas.drawLine(start.x, start.y, end.x, end.y, paint);
        }
    }

    /**
     * Clamps with max first, then min. For value 15 in 0..10, max(15, 0) gives 15 and min(15, 10)
     * gives 10. When min exceeds max, max wins: value 5 with min 8 and max 3 gives 8, then 3.
     */
    public static int constrainToRange(int value, int min, int max) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(value), new Integer(min), new Integer(max)}, null, changeQuickRedirect, true, 33427, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE}, Integer.TYPE);
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : Math.min(Math.max(value, min), max);
    }
}
