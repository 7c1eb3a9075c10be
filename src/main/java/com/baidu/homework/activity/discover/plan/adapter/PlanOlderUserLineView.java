/*
 * Draws a single dashed horizontal line along the view's top edge, across its full measured width.
 * The paints are built once at construction and reused by every onDraw.
 */
package com.baidu.homework.activity.discover.plan.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import app.display2.DisplayUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PlanOlderUserLineView extends View {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The shorter constructors chain to the three-argument one, so init runs exactly once
     * whichever constructor is used.
     */
    public PlanOlderUserLineView(Context context) {
        this(context, null);
    }

    public PlanOlderUserLineView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    Paint linePaint;
    Paint arcPaint;

    public PlanOlderUserLineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2124, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setColor(Color.parseColor("#E5E5E5"));
        // Dash pattern is 3dp drawn then 3dp gap, converted to pixels; phase 0 starts with a dash
        // at x = 0.
        PathEffect effects = new DashPathEffect(new float[]{DisplayUtils.dpToPx(3.0f), DisplayUtils.dpToPx(3.0f)}, 0);
        linePaint.setPathEffect(effects);
        linePaint.setStrokeWidth(DisplayUtils.dpToPx(0.5f));
        // STROKE is needed because a filled path made of one open line segment would draw nothing.
        linePaint.setStyle(Paint.Style.STROKE);
        arcPaint = new Paint();
        arcPaint.setAntiAlias(true);
        arcPaint.setColor(Color.parseColor("#F8F8F8"));
        arcPaint.setStyle(Paint.Style.FILL);
    }

    @Override public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 2125, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onDraw(canvas);
        // The path runs from (0, 0) to (width, 0); before measurement the width is 0 and nothing
        // shows.
        int width = getMeasuredWidth();
        getMeasuredHeight();
        Path linePath = new Path();
        linePath.moveTo(0, 0);
        linePath.lineTo(width, 0);
        canvas.drawPath(linePath, linePaint);
    }
}
