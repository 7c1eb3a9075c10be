/*
 * Fills a white bounce shape for pull-to-refresh. A quadratic curve runs across the top from left
 * to right, its control point sits below the view, and straight edges close it down to the bottom
 * corners. onMeasure places the five points from the measured size, and onDraw traces them into
 * one reused Path.
 */
package com.baidu.homework.common.ui.list;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * 用来实现下拉刷新回弹效果
 */
public class PullBezierView extends View {

    Path path = new Path();
    private Paint mPaint;
    private Point pLeft, pTop, pRight, pBLeft, pBRight;


    public PullBezierView(Context context) {
        this(context, null);
    }

    public PullBezierView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullBezierView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setColor(Color.WHITE);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The points are created in the first onMeasure, so any draw before measuring paints
        // nothing.
        if (pLeft == null)
            return;

        path.reset();
        path.moveTo(pLeft.x, pLeft.y);
        path.quadTo(pTop.x, pTop.y, pRight.x, pRight.y);
        path.lineTo(pBRight.x, pBRight.y);
        path.lineTo(pBLeft.x, pBLeft.y);
        path.close();

        canvas.drawPath(path, mPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // The points are allocated once and then updated on every measure. pLeft stays fixed at
        // (0, 10).
        if (pLeft == null) {
            pLeft = new Point(0, 10);
            pRight = new Point();
            pTop = new Point();
            pBLeft = new Point();
            pBRight = new Point();
        }
        //这里具体三点之间的相对距离可以根据效果作适当分配
        pRight.set(width, 10);
        // Example: with width 200 and height 40, the control point is (100, 60), and the curve
        // from (0, 10) to (200, 10) dips to y = 0.25·10 + 0.5·60 + 0.25·10 = 35 at its middle.
        pTop.set(width / 2, (int) (height * 1.5));
        pBLeft.set(0, height);
        pBRight.set(width, height);
    }
}
