package com.brivolix.framework.view;

import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;

import com.brivolix.framework.utlis.RectUtils;
import com.brivolix.framework.utlis.SelfPoint;

/**
 * The four corners of the crop area of IrregularCropView, in view pixels.
 */
public class Quadrangle {
    public Point leftTopPoint;
    public Point rightTopPoint;
    public Point rightBottomPoint;
    public Point leftBottomPoint;

    public Quadrangle() {
        this(0, 0, 0, 0, 0, 0, 0, 0);
    }

    public Quadrangle(Rect rect) {
        this(rect.left, rect.top, rect.right, rect.top, rect.right, rect.bottom, rect.left, rect.bottom);
    }

    /**
     * Corners in the order left-top, right-top, right-bottom, left-bottom.
     */
    public Quadrangle(int ltX, int ltY, int rtX, int rtY, int rbX, int rbY, int lbX, int lbY) {
        leftTopPoint = new Point(ltX, ltY);
        rightTopPoint = new Point(rtX, rtY);
        rightBottomPoint = new Point(rbX, rbY);
        leftBottomPoint = new Point(lbX, lbY);
    }

    public void set(Quadrangle other) {
        leftTopPoint = RectUtils.copyPoint(other.leftTopPoint);
        rightTopPoint = RectUtils.copyPoint(other.rightTopPoint);
        rightBottomPoint = RectUtils.copyPoint(other.rightBottomPoint);
        leftBottomPoint = RectUtils.copyPoint(other.leftBottomPoint);
    }

    /**
     * Copies these corners into target.
     */
    public void copy(Quadrangle target) {
        target.set(this);
    }

    /**
     * True while the corners still form a convex quadrangle.
     */
    public boolean isRect() {
        return RectUtils.isRect(leftTopPoint.x, leftTopPoint.y, rightTopPoint.x, rightTopPoint.y,
                rightBottomPoint.x, rightBottomPoint.y, leftBottomPoint.x, leftBottomPoint.y);
    }

    /**
     * Moves every corner that lies outside bounds onto its nearest edge.
     */
    public void sideDispose(RectF bounds) {
        for (Point point : new Point[]{leftTopPoint, rightTopPoint, rightBottomPoint, leftBottomPoint}) {
            point.x = (int) Math.max(bounds.left, Math.min(bounds.right, point.x));
            point.y = (int) Math.max(bounds.top, Math.min(bounds.bottom, point.y));
        }
    }

    public boolean contain(int x, int y) {
        return RectUtils.isPointInRect(x, y, new SelfPoint(leftTopPoint.x, leftTopPoint.y),
                new SelfPoint(rightTopPoint.x, rightTopPoint.y), new SelfPoint(rightBottomPoint.x, rightBottomPoint.y),
                new SelfPoint(leftBottomPoint.x, leftBottomPoint.y));
    }

    /**
     * Corners as x, y pairs in the order left-top, right-top, right-bottom, left-bottom.
     */
    public float[] getFloatPoints() {
        return new float[]{leftTopPoint.x, leftTopPoint.y, rightTopPoint.x, rightTopPoint.y,
                rightBottomPoint.x, rightBottomPoint.y, leftBottomPoint.x, leftBottomPoint.y};
    }

    /**
     * The bounding box of the corners: the area to redraw after they moved.
     */
    public Rect getFlushRect() {
        Rect rect = new Rect(leftTopPoint.x, leftTopPoint.y, leftTopPoint.x, leftTopPoint.y);
        rect.union(rightTopPoint.x, rightTopPoint.y);
        rect.union(rightBottomPoint.x, rightBottomPoint.y);
        rect.union(leftBottomPoint.x, leftBottomPoint.y);
        return rect;
    }

    public Path getPath() {
        Path path = new Path();
        path.moveTo(leftTopPoint.x, leftTopPoint.y);
        path.lineTo(rightTopPoint.x, rightTopPoint.y);
        path.lineTo(rightBottomPoint.x, rightBottomPoint.y);
        path.lineTo(leftBottomPoint.x, leftBottomPoint.y);
        path.close();
        return path;
    }
}
