/*
 * Draws a dashed white outline around a highlighted target area and a connector from that outline
 * to an info view. setHollowInfo supplies the target and the info view and requests a redraw. Each
 * onDraw pass converts screen positions into this view's coordinates, outlines the target bound
 * enlarged by an inset, then draws either a straight vertical line or an elbowed path. All scratch
 * objects are allocated once in init and reused on every draw.
 */
package com.brivolix.framework.view.guide;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.brivolix.framework.view.guide.shape.RoundShape;
import com.brivolix.framework.view.guide.shape.Shape;

public class GuideLineView extends View {

    private Paint linePaint;
    private RectF hollowViewRectF;
    private RectF infoViewRectF;
    private Path linePath;
    private PointF startPointF;
    private PointF endPointF;

    /**
     * Two-element buffers that getLocationOnScreen fills with x and y on each draw.
     */
    private int[] selfLocation;
    private int[] hollowViewLocation;
    private int[] infoViewLocation;

    private HollowInfo hollowInfo;
    private View hollowView;
    private View infoView;

    // dp values, scaled by density in init()
    private float frameInset = 4;
    private float strokeWidth = 0.5f;
    private float dashLength = 3;
    private float gapLength = 3;

    public GuideLineView(Context context) {
        super(context);
        init();
    }

    public GuideLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Converts the dp defaults to pixels once per construction; for example, density 2 gives a 1
     * px stroke, a 6 px dash with a 6 px gap, and an 8 px inset.
     */
    private void init(){
        float density = getResources().getDisplayMetrics().density;
        frameInset *= density;
        strokeWidth *= density;
        dashLength *= density;
        gapLength *= density;

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(0xFFFFFFFF);
        linePaint.setStrokeWidth(strokeWidth);
        // Dash pattern is dashLength drawn, then gapLength skipped, starting at phase 0.
        linePaint.setPathEffect(new DashPathEffect(new float[]{dashLength, gapLength}, 0));

        selfLocation = new int[2];
        hollowViewLocation = new int[2];
        infoViewLocation = new int[2];
        hollowViewRectF = new RectF();
        infoViewRectF = new RectF();
        startPointF = new PointF();
        endPointF = new PointF();
        linePath = new Path();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Nothing is drawn until setHollowInfo has provided both views.
        if(hollowView == null || infoView == null){
            return;
        }

        getLocationOnScreen(selfLocation);
        hollowView.getLocationOnScreen(hollowViewLocation);
        infoView.getLocationOnScreen(infoViewLocation);

        // Subtracting this view's screen position gives canvas coordinates; an info view at screen
        // y 500 with this view at y 80 gets top 420.
        infoViewRectF.set(infoViewLocation[0] - selfLocation[0],
                infoViewLocation[1] - selfLocation[1],
                infoViewLocation[0] - selfLocation[0] + infoView.getWidth(),
                infoViewLocation[1] - selfLocation[1] + infoView.getHeight());

        if(hollowInfo != null){
            Rect targetBound = hollowInfo.targetBound;
            if(targetBound != null){
                // The target bound is used without any offset, unlike the info view's screen
                // position.
                hollowViewRectF.set(targetBound.left, targetBound.top, targetBound.right, targetBound.bottom);
                // A negative inset grows the rectangle by frameInset on every side, so the dashes
                // sit just outside the target.
                hollowViewRectF.inset(-frameInset, -frameInset);
            }
        }

        Shape shape = hollowInfo.shape;
        // Shapes other than RoundShape keep radius 0 and get square corners.
        float radius = 0;
        if(shape != null){
            if(shape instanceof RoundShape){
                radius = ((RoundShape)shape).getRadius();
            }
        }
        canvas.drawRoundRect(hollowViewRectF, radius, radius, linePaint);

        // Elbow case, used when the target's center x lies outside the info view's horizontal
        // span, for example center 50 with info left at 200.
        if(hollowViewRectF.centerX() < infoViewRectF.left || hollowViewRectF.centerX() > infoViewRectF.right){
            if(hollowViewRectF.bottom <= infoViewRectF.top){
                startPointF.set(hollowViewRectF.centerX(), hollowViewRectF.bottom);
                endPointF.set(infoViewRectF.centerX(), infoViewRectF.top);
            }else if(infoViewRectF.bottom <= hollowViewRectF.top){
                startPointF.set(hollowViewRectF.centerX(), hollowViewRectF.top);
                endPointF.set(infoViewRectF.centerX(), infoViewRectF.bottom);
            }
            // The path runs vertically to the midpoint height, horizontally to the info view's
            // center x, then vertically to its edge; with start y 300 and end y 420 the turn is at
            // y 360.
            float middlePointY = (startPointF.y + endPointF.y) / 2;
            linePath.reset();
            linePath.moveTo(startPointF.x, startPointF.y);
            linePath.lineTo(startPointF.x, middlePointY);
            linePath.lineTo(endPointF.x, middlePointY);
            linePath.lineTo(endPointF.x, endPointF.y);
            canvas.drawPath(linePath, linePaint);

        }else {
            // The center x falls within the info view's span, so one vertical line at that x
            // reaches it.
            if(hollowViewRectF.bottom <= infoViewRectF.top){
                startPointF.set(hollowViewRectF.centerX(), hollowViewRectF.bottom);
                endPointF.set(hollowViewRectF.centerX(), infoViewRectF.top);
            }else if(infoViewRectF.bottom <= hollowViewRectF.top){
                startPointF.set(hollowViewRectF.centerX(), hollowViewRectF.top);
                endPointF.set(hollowViewRectF.centerX(), infoViewRectF.bottom);
            }
            canvas.drawLine(startPointF.x, startPointF.y, endPointF.x, endPointF.y, linePaint);
        }



    }

    /**
     * hollowInfo is dereferenced immediately, so it must not be null; its targetView becomes the
     * view that, together with infoView, allows drawing to proceed.
     */
    public void setHollowInfo(HollowInfo hollowInfo, View infoView){
        this.hollowInfo = hollowInfo;
        hollowView = hollowInfo.targetView;
        this.infoView = infoView;
        invalidate();
    }

}
