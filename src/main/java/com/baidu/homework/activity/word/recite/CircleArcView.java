/*
 * Draws a ring-shaped progress indicator made of two stroked arcs that start at the top of the
 * view: a darker consolidation arc, and a lighter recitation arc that continues from where the
 * first one ends. updateProgress turns counts into sweep angles, marks the view as drawable and
 * schedules a redraw. onSizeChanged sets the rectangle both arcs are drawn in, and onDraw uses
 * those values. Every method first offers the call to changeQuickRedirect, and returns early when
 * PatchProxy reports it as supported.
 */
package com.baidu.homework.activity.word.recite;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import app.display2.DisplayUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CircleArcView extends View {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Paint mPaintSolidify;
    private Paint mPaintRecite;
    private float mSolidifyValue;
    private float mReciteValue;
    /**
     * Stays false until the first updateProgress call, so onDraw paints nothing before any
     * progress is known.
     */
    private boolean isAbleDraw;
    private RectF mRectF;

    public CircleArcView(Context context) {
        super(context);
        init();
    }

    public CircleArcView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircleArcView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14850, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // 初始化巩固进度画笔
        mPaintSolidify = new Paint();
        mPaintSolidify.setAntiAlias(true);
        mPaintSolidify.setStyle(Paint.Style.STROKE);
        mPaintSolidify.setStrokeCap(Paint.Cap.ROUND);
        // In the layout editor a fixed 16 px width is used in place of dpToPx.
        mPaintSolidify.setStrokeWidth(isInEditMode() ? 16 : DisplayUtils.dpToPx(8f));
        mPaintSolidify.setColor(Color.parseColor("#45b7ff"));

        // 初始化背诵进度画笔
        mPaintRecite = new Paint();
        mPaintRecite.setAntiAlias(true);
        mPaintRecite.setStyle(Paint.Style.STROKE);
        mPaintRecite.setStrokeCap(Paint.Cap.ROUND);
        mPaintRecite.setStrokeWidth(isInEditMode() ? 16 : DisplayUtils.dpToPx(8f));
        // DARKEN blending keeps the darker of this arc's color and whatever is already drawn
        // beneath it.
        mPaintRecite.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DARKEN));
        mPaintRecite.setColor(Color.parseColor("#c7e9ff"));
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 14853, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onDraw(canvas);
        // 从顶部开始画弧,先画背诵进度,再画巩固进度
        if (isAbleDraw) {
            // Angles are in degrees, measured clockwise from -90, which is the top. For example,
            // solidify 90 and recite 180 draw the light arc from 0 sweeping 90, then the blue arc
            // from -90 sweeping 90. Drawing the blue arc second puts it over the light arc's round
            // cap at the joint. When recite is below solidify, neither branch matches and nothing
            // is drawn.
            if (mReciteValue > mSolidifyValue) {
                // 绘制背诵进度
                canvas.drawArc(mRectF, -90 + mSolidifyValue, mReciteValue - mSolidifyValue, false, mPaintRecite);
                // 绘制巩固进度
                canvas.drawArc(mRectF, -90, mSolidifyValue, false, mPaintSolidify);
            } else if (mReciteValue == mSolidifyValue) {
                canvas.drawArc(mRectF, -90, mSolidifyValue, false, mPaintSolidify);
            }
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (PatchProxy.proxy(new Object[]{w, h, oldw, oldh}, this, changeQuickRedirect, false, 14851, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE,
                Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onSizeChanged(w, h, oldw, oldh);
        // Insetting by 4 dp, half of the 8 dp stroke, keeps the full stroke width inside the view
        // bounds.
        mRectF = new RectF(DisplayUtils.dpToPx(4f), DisplayUtils.dpToPx(4f), w - DisplayUtils.dpToPx(4f), h - DisplayUtils.dpToPx(4f));
    }

    public void updateProgress(float consolidatePercent, float wordPercent, float wordCount) {
        if (PatchProxy.proxy(new Object[]{consolidatePercent, wordPercent, wordCount}, this, changeQuickRedirect, false, 14852, new Class[]{Float.TYPE, Float.TYPE,
                Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Each count is divided by wordCount and scaled to a full circle, so 30 of 120 gives 90
        // degrees. The zero checks keep a zero wordCount out of the float division, which would
        // give Infinity or NaN rather than throw.
        isAbleDraw = true;
        if (consolidatePercent != 0 && wordCount != 0) {
            mSolidifyValue = consolidatePercent / wordCount * 360f;
        } else {
            mSolidifyValue = consolidatePercent;
        }

        if (wordPercent != 0 && wordCount != 0) {
            mReciteValue = wordPercent / wordCount * 360f;
        } else {
            mReciteValue = 0;
        }
        // postInvalidate only schedules a redraw and may be called from a thread other than the UI
        // thread.
        postInvalidate();
    }
}
