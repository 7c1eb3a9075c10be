/*
 * Models a four-cornered shape whose integer corners run clockwise: top-left, top-right,
 * bottom-right, bottom-left. From these corners it derives a bounding Rect, a closed Path, a float
 * array, a point-containment test and a convexity test. The points list mirrors the four corner
 * fields and is rebuilt whenever bounds are recomputed, because copyFrom replaces the corner
 * objects. The Rect, Path and float array are reused buffers returned by reference, so their
 * contents change on the next update or call.
 */
package com.homework.take.paper.view;

import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public class QuadShape {
    public Point topLeft = new Point(0, 0);
    public Point topRight = new Point(0, 0);
    public Point bottomLeft = new Point(0, 0);
    public Point bottomRight = new Point(0, 0);
    public int maxX;
    public int maxY;
    private Rect bounds = new Rect();
    private Path path = new Path();
    public int minX = -1;
    public int minY = -1;
    private float[] floatPoints = new float[8];

    /**
     * The same four Point objects as the corner fields, in clockwise order; clipTo, copyTo and
     * updateBounds loop over it.
     */
    private List<Point> points = new ArrayList<>();

    public QuadShape() {
        resetPoints();
    }

    public QuadShape(Rect rect) {
        resetPoints();
        topLeft.x = rect.left;
        topLeft.y = rect.top;
        topRight.x = rect.right;
        topRight.y = rect.top;

        bottomRight.x = rect.right;
        bottomRight.y = rect.bottom;

        bottomLeft.x = rect.left;
        bottomLeft.y = rect.bottom;
        updateBounds();
    }

    private void resetPoints() {
        points.clear();
        points.add(topLeft);
        points.add(topRight);
        points.add(bottomRight);
        points.add(bottomLeft);
    }

    /**
     * Takes the other shape's Point objects themselves, so the two shapes share corners afterwards
     * and moving one shows in both; copyTo copies values instead.
     */
    public void copyFrom(QuadShape quadShape) {
        this.topLeft = quadShape.topLeft;
        this.topRight = quadShape.topRight;
        this.bottomLeft = quadShape.bottomLeft;
        this.bottomRight = quadShape.bottomRight;
        updateBounds();
    }

    /**
     * Returns the same internal array on every call, filled as x,y pairs in clockwise corner
     * order.
     */
    public float[] toFloatArray() {
        floatPoints[0] = topLeft.x;
        floatPoints[1] = topLeft.y;
        floatPoints[2] = topRight.x;
        floatPoints[3] = topRight.y;
        floatPoints[4] = bottomRight.x;
        floatPoints[5] = bottomRight.y;
        floatPoints[6] = bottomLeft.x;
        floatPoints[7] = bottomLeft.y;
        return floatPoints;

    }

    /**
     * Clamps each corner into rect, using floor and ceil to turn float edges into int coordinates:
     * left 10.4 moves a corner at x 5 to 10, and right 99.2 moves x 120 to 100. A null rect leaves
     * the shape unchanged.
     */
    public void clipTo(RectF rect) {
        if (rect == null) {
            return;
        }
        for (Point point : points) {
            if (point.x < rect.left) {
                point.x = (int) Math.floor(rect.left);
            }
            if (point.x > rect.right) {
                point.x = (int) Math.ceil(rect.right);
            }
            if (point.y < rect.top) {
                point.y = (int) Math.floor(rect.top);
            }
            if (point.y > rect.bottom) {
                point.y = (int) Math.ceil(rect.bottom);
            }
        }
        updateBounds();
    }

    /**
     * Copies this shape's corners into the target and recomputes the target's bounds; this
     * shape's bounds are left as they are.
     */
    public void copyTo(QuadShape quadShape) {
        if (quadShape == null) {
            return;
        }
        try {
            // Sets values on the target's own Point objects, so unlike copyFrom no corners become
            // shared.
            for (int i = 0; i < quadShape.points.size(); i++) {
                quadShape.points.get(i).set(points.get(i).x, points.get(i).y);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        quadShape.updateBounds();
    }

    private void updateBounds() {
        // Rebuilt first so the list follows corner fields that copyFrom may have replaced; the min
        // values use -1 as unset while scanning, and the max values start at 0.
        resetPoints();
        minX = -1;
        minY = -1;
        maxX = 0;
        maxY = 0;
        for (Point point : points) {
            minX = minX == -1 ? point.x : Math.min(point.x, minX);
            minY = minY == -1 ? point.y : Math.min(point.y, minY);
            maxX = Math.max(point.x, maxX);
            maxY = Math.max(point.y, maxY);
        }
        bounds.set(minX, minY, maxX, maxY);
    }

    public Rect getBounds() {
        return bounds;
    }

    /**
     * Reuses one Path, so a previously returned path is overwritten on the next call.
     */
    public Path getPath() {
        path.reset();
        path.moveTo(topLeft.x, topLeft.y);
        path.lineTo(topRight.x, topRight.y);
        path.lineTo(bottomRight.x, bottomRight.y);
        path.lineTo(bottomLeft.x, bottomLeft.y);
        path.close();
        return path;
    }

    /**
     * Takes the cross product of each clockwise edge with the vector to the point; the point
     * counts as inside only if all four share a strict sign, so points on an edge or a corner give
     * false. For corners (0,0),(10,0),(10,10),(0,10) and point (5,5), all four products are 50,
     * giving true. Arithmetic is in int.
     */
    public boolean contains(int x, int y) {
        // 计算点 (x, y) 相对于每条边的位置
        int abc = (topRight.x - topLeft.x) * (y - topLeft.y) - (topRight.y - topLeft.y) * (x - topLeft.x);
        int cda = (bottomRight.x - topRight.x) * (y - topRight.y) - (bottomRight.y - topRight.y) * (x - topRight.x);
        int adb = (bottomLeft.x - bottomRight.x) * (y - bottomRight.y) - (bottomLeft.y - bottomRight.y) * (x - bottomRight.x);
        int bCa = (topLeft.x - bottomLeft.x) * (y - bottomLeft.y) - (topLeft.y - bottomLeft.y) * (x - bottomLeft.x);
        return (abc > 0 && cda > 0 && adb > 0 && bCa > 0) || (abc < 0 && cda < 0 && adb < 0 && bCa < 0);
    }

    public boolean isConvex() {
        // 无凹点，无交叉
        return isConvexQuad(topLeft.x, topLeft.y, topRight.x, topRight.y, bottomRight.x, bottomRight.y, bottomLeft.x, bottomLeft.y);
    }

    /**
     * 判断四个点是否构成凸四边形
     *
     * @param x1 点1的横坐标
     * @param y1 点1的纵坐标
     * @param x2 点2的横坐标
     * @param y2 点2的纵坐标
     * @param x3 点3的横坐标
     * @param y3 点3的纵坐标
     * @param x4 点4的横坐标
     * @param y4 点4的纵坐标
     * @return 如果是凸四边形返回true，否则返回false
     */
    public static boolean isConvexQuad(double x1, double y1, double x2, double y2, double x3, double y3, double x4, double y4) {
        // 计算每条边的向量方向
        double ab = (x2 - x1) * (y3 - y2) - (y2 - y1) * (x3 - x2);
        // Like ab, each term is the cross product of two consecutive edges: the turn at corners 3,
        // 4 and 1, while ab is the turn at corner 2. A zero term, from three collinear corners,
        // passes either sign test below. For the square (0,0),(10,0),(10,10),(0,10), every term is
        // 100.
        double bc = (x3 - x2) * (y4 - y3) - (y3 - y2) * (x4 - x3);
        double cd = (x4 - x3) * (y1 - y4) - (y4 - y3) * (x1 - x4);
        double da = (x1 - x4) * (y2 - y1) - (y1 - y4) * (x2 - x1);

        // 如果四边形是凸四边形，则所有边的方向向量应该具有相同的符号
        // 判断所有边的方向向量是否都大于等于0或者都小于等于0
        return (ab >= 0 && bc >= 0 && cd >= 0 && da >= 0) ||
                (ab <= 0 && bc <= 0 && cd <= 0 && da <= 0);
    }

}
