/*
 * Models a four-cornered outline as four corner Points plus derived data: a points list holding
 * those same objects in top-left, top-right, bottom-right, bottom-left order, an axis-aligned
 * bounding box, and a reusable coordinate array. Methods that move or replace corners call
 * updateBounds, which rebuilds the points list before recomputing the box, so both stay in step
 * with the corner fields. isConvex tests the corner order with cross products.
 */
package com.homework.take.paper.view;

import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.Iterator;

public final class Quadrangle {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Rect bounds;
    public Point bottomLeft;
    public Point bottomRight;
    public final float[] coords;
    public int maxX;
    public int maxY;
    public int minX;
    public int minY;
    public final Path path;
    public final ArrayList<Point> points;
    public Point topLeft;
    public Point topRight;

    /**
     * Fills and returns the same eight-element array on every call, as x/y pairs in top-left,
     * top-right, bottom-right, bottom-left order. A caller holding an earlier result sees it
     * overwritten.
     */
    public final float[] getCoords() {
        this.coords[0] = (float) this.topLeft.x;
        this.coords[1] = (float) this.topLeft.y;
        this.coords[2] = (float) this.topRight.x;
        this.coords[3] = (float) this.topRight.y;
        this.coords[4] = (float) this.bottomRight.x;
        this.coords[5] = (float) this.bottomRight.y;
        this.coords[6] = (float) this.bottomLeft.x;
        this.coords[7] = (float) this.bottomLeft.y;
        return this.coords;
    }

    /** True when the cross products at all four corners share a sign. */
    public final boolean isConvex() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32456, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        double x1 = this.topLeft.x;
        double y1 = this.topLeft.y;
        double x2 = this.topRight.x;
        double y2 = this.topRight.y;
        double x3 = this.bottomRight.x;
        double y3 = this.bottomRight.y;
        double x4 = this.bottomLeft.x;
        double y4 = this.bottomLeft.y;
        double dx12 = x2 - x1;
        double dy23 = y3 - y2;
        double dy12 = y2 - y1;
        double dx23 = x3 - x2;
        // Each cross product is the turn at one corner between its incoming and outgoing edges.
        // For the rectangle (0,0), (10,0), (10,10), (0,10), every turn is +100, so it is convex.
        double cross1 = dx12 * dy23 - dy12 * dx23;
        double dy34 = y4 - y3;
        double dx34 = x4 - x3;
        double cross2 = dx23 * dy34 - dy23 * dx34;
        double dy41 = y1 - y4;
        double dx41 = x1 - x4;
        double cross3 = dx34 * dy41 - dy34 * dx41;
        double cross4 = dx41 * dy12 - dy41 * dx12;
        // Zero counts for either sign. Points on one line, or all at one spot as after the
        // no-argument constructor, still pass.
        return (cross1 >= 0.0d && cross2 >= 0.0d && cross3 >= 0.0d && cross4 >= 0.0d) || (cross1 <= 0.0d && cross2 <= 0.0d && cross3 <= 0.0d && cross4 <= 0.0d);
    }

    /**
     * Takes the other quadrangle's Point objects rather than copying their values, so moving a
     * corner of either one afterwards moves both. updateBounds then points the list at the new
     * objects.
     */
    public final void copyFrom(Quadrangle quad) {
        if (!PatchProxy.proxy(new Object[]{quad}, this, changeQuickRedirect, false, 32450, new Class[]{Quadrangle.class}, Void.TYPE).isSupported) {
            this.topLeft = quad.topLeft;
            this.topRight = quad.topRight;
            this.bottomLeft = quad.bottomLeft;
            this.bottomRight = quad.bottomRight;
            updateBounds();
        }
    }

    /**
     * Pulls every corner inside rect by editing the shared Point objects, then recomputes the
     * bounds; a null rect leaves everything unchanged. Left and top use floor, right and bottom
     * use ceil: with a left edge of 10.5, x = 3 becomes 10.
     */
    public final void clampTo(RectF rect) {
        if (!PatchProxy.proxy(new Object[]{rect}, this, changeQuickRedirect, false, 32452, new Class[]{RectF.class}, Void.TYPE).isSupported && rect != null) {
            Iterator<Point> it = this.points.iterator();
            while (it.hasNext()) {
                Point pt = it.next();
                if (((float) pt.x) < rect.left) {
                    pt.x = (int) Math.floor((double) rect.left);
                }
                if (((float) pt.x) > rect.right) {
                    pt.x = (int) Math.ceil((double) rect.right);
                }
                if (((float) pt.y) < rect.top) {
                    pt.y = (int) Math.floor((double) rect.top);
                }
                if (((float) pt.y) > rect.bottom) {
                    pt.y = (int) Math.ceil((double) rect.bottom);
                }
            }
            updateBounds();
        }
    }

    /**
     * Rebuilds the points list first, since corner fields may have been replaced, then scans for
     * the box. min starts at the -1 marker and takes the first point's value. max starts at 0, so
     * corners whose x all lie in -5..-2 give maxX 0.
     */
    public final void updateBounds() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32454, new Class[0], Void.TYPE).isSupported) {
            resetPoints();
            this.minX = -1;
            this.minY = -1;
            this.maxX = 0;
            this.maxY = 0;
            Iterator<Point> it = this.points.iterator();
            while (it.hasNext()) {
                Point pt = it.next();
                this.minX = this.minX == -1 ? pt.x : Math.min(pt.x, this.minX);
                this.minY = this.minY == -1 ? pt.y : Math.min(pt.y, this.minY);
                this.maxX = Math.max(pt.x, this.maxX);
                this.maxY = Math.max(pt.y, this.maxY);
            }
            this.bounds.set(this.minX, this.minY, this.maxX, this.maxY);
        }
    }

    /**
     * Puts the current corner objects into the list in outline order. clampTo and updateBounds
     * iterate this list, so it must be rebuilt whenever a corner field is reassigned.
     */
    public final void resetPoints() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32449, new Class[0], Void.TYPE).isSupported) {
            this.points.clear();
            this.points.add(this.topLeft);
            this.points.add(this.topRight);
            this.points.add(this.bottomRight);
            this.points.add(this.bottomLeft);
        }
    }

    public Quadrangle(Rect rect) {
        this.topLeft = new Point(0, 0);
        this.topRight = new Point(0, 0);
        this.bottomLeft = new Point(0, 0);
        this.bottomRight = new Point(0, 0);
        this.bounds = new Rect();
        this.path = new Path();
        this.minX = -1;
        this.minY = -1;
        this.coords = new float[8];
        this.points = new ArrayList<>();
        // The list is filled before the corners get their values. It holds the same Point objects,
        // which the lines below then edit in place.
        resetPoints();
        // Corners copy the Rect's edges: Rect(0, 0, 100, 50) gives (0,0), (100,0), (100,50) and
        // (0,50), with bounds equal to the Rect.
        this.topLeft.x = rect.left;
        this.topLeft.y = rect.top;
        this.topRight.x = rect.right;
        this.topRight.y = rect.top;
        this.bottomRight.x = rect.right;
        this.bottomRight.y = rect.bottom;
        this.bottomLeft.x = rect.left;
        this.bottomLeft.y = rect.bottom;
        updateBounds();
    }

    /**
     * Leaves all four corners at the origin without calling updateBounds. bounds stays an empty
     * Rect, and minX and minY stay -1, until a corner update.
     */
    public Quadrangle() {
        this.topLeft = new Point(0, 0);
        this.topRight = new Point(0, 0);
        this.bottomLeft = new Point(0, 0);
        this.bottomRight = new Point(0, 0);
        this.bounds = new Rect();
        this.path = new Path();
        this.minX = -1;
        this.minY = -1;
        this.coords = new float[8];
        this.points = new ArrayList<>();
        resetPoints();
    }
}
