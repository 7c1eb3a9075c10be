/*
 * Holds a BitGrid and provides geometric helpers for finding a code in it. It counts set/unset
 * changes along the line between two points, tests whether a point lies inside the grid, and
 * samples a quadrilateral into a grid of the given size through QuadTransform and GridSampling.
 * Static helpers count how often a point appears in a map and compare point pairs through k_2.f.
 * TransitionResult pairs two points with their change count, and TransitionComparator orders such
 * results by that count.
 */
package app.qr;

import com.baidu.oauth.sdkbqt.auth.k_2;
import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;

import app.charset.BitGrid;
import app.charset.GridSampling;
import app.charset.QuadTransform;
import rectangle.RectangleFinder;

import java.io.Serializable;
import java.util.Comparator;
import java.util.HashMap;

public final class QrDetector {
    /**
     * Built over the same grid in the constructor; the code shown here never reads it.
     */
    public final RectangleFinder alignmentFinder;
    public final BitGrid matrix;

    /**
     * Orders two points by the value k_2.f gives for the result of ResultPoint.distance on them.
     */
    public static int compareDistance(ResultPoint first, ResultPoint second) {
        return k_2.f(ResultPoint.distance(first, second));
    }

    /**
     * A point missing from the map starts at 1; otherwise its stored count goes up by one.
     */
    public static void incrementCount(HashMap hashMap, ResultPoint point) {
        Integer num = (Integer) hashMap.get(point);
        hashMap.put(point, num == null ? 1 : Integer.valueOf(num.intValue() + 1));
    }

    public static final class TransitionComparator implements Serializable, Comparator {
        private TransitionComparator() {
        }

        @Override
        public final int compare(Object first, Object second) {
            TransitionResult transitionResult = (TransitionResult) first;
            TransitionResult transitionResult2 = (TransitionResult) second;
            // Subtraction gives ascending order by count; counts from computeTransitions start at
            // 0 and only grow, so they are never negative.
            return transitionResult.transitions - transitionResult2.transitions;
        }
    }

    public static final class TransitionResult {
        public final ResultPoint pointA;
        public final ResultPoint pointB;
        public final int transitions;

        public TransitionResult(ResultPoint pointA, ResultPoint pointB, int transitions) {
            this.pointA = pointA;
            this.pointB = pointB;
            this.transitions = transitions;
        }

        @Override
        public final String toString() {
            // Formats as pointA/pointB/transitions, using ResultPoint's own toString for the two
            // points.
            return this.pointA + "/" + this.pointB + '/' + this.transitions;
        }
    }

    public QrDetector(BitGrid image) throws NotFoundException {
        this.matrix = image;
        this.alignmentFinder = new RectangleFinder(image);
    }

    public static BitGrid sampleGrid(BitGrid image, ResultPoint topLeft, ResultPoint bottomLeft, ResultPoint bottomRight, ResultPoint topRight, int dimensionX, int dimensionY) throws NotFoundException {
        // Cell centres sit at i + 0.5, so the source square runs from 0.5 to dimension - 0.5; with
        // dimensionX 21, maxX is 20.5.
        float maxX = dimensionX - 0.5f;
        float maxY = dimensionY - 0.5f;
        // Both corner lists run in the same clockwise order (top-left, top-right, bottom-right,
        // bottom-left), although the method's parameters arrive in a different order.
        return GridSampling.sampleGrid(image, dimensionX, dimensionY, QuadTransform.fromQuadrilaterals(0.5f, 0.5f, maxX, 0.5f, maxX, maxY, 0.5f, maxY, topLeft.getX(), topLeft.getY(), topRight.getX(), topRight.getY(), bottomRight.getX(), bottomRight.getY(), bottomLeft.getX(), bottomLeft.getY()));
    }

    public final boolean isInside(ResultPoint point) {
        float x = point.getX();
        // x may equal 0, but y must be greater than 0; each must also be below the grid's width or
        // height.
        if (x >= 0.0f) {
            BitGrid grid = this.matrix;
            if (x < grid.width) {
                float y = point.getY();
                if (y > 0.0f && y < grid.height) {
                    return true;
                }
            }
        }
        return false;
    }

    // Walks the line between the two points (Bresenham) and counts colour changes along it.
    public final TransitionResult computeTransitions(ResultPoint from, ResultPoint to) {
        // Coordinates are truncated to ints, so (3.9, 2.1) becomes (3, 2).
        int fromX = (int) from.getX();
        int fromY = (int) from.getY();
        int toX = (int) to.getX();
        int toY = (int) to.getY();
        // For steep lines x and y are swapped, so the loop always steps one pixel at a time along
        // the longer axis; each grid read swaps them back.
        boolean steep = Math.abs(toY - fromY) > Math.abs(toX - fromX);
        if (steep) {
            int temp = fromX;
            fromX = fromY;
            fromY = temp;
            temp = toX;
            toX = toY;
            toY = temp;
        }
        int dx = Math.abs(toX - fromX);
        int dy = Math.abs(toY - fromY);
        // Starting the error at -dx/2 moves y once the summed dy passes half of dx, which keeps
        // the walk on the pixels nearest the line.
        int error = (-dx) / 2;
        int yStep = fromY < toY ? 1 : -1;
        int xStep = fromX < toX ? 1 : -1;
        int x = fromX;
        int y = fromY;
        // The start pixel sets the reference value, so the first pass, which reads that same
        // pixel, never counts a change.
        boolean inBlack = this.matrix.get(steep ? fromY : fromX, steep ? fromX : fromY);
        int transitions = 0;
        // The end pixel is never read. For example, from (0,0) to (4,1): dx=4, dy=1, error=-2, and
        // the loop reads (0,0), (1,0), (2,0), then (3,1) after error reaches 1, then stops at x=4.
        while (x != toX) {
            boolean isBlack = this.matrix.get(steep ? y : x, steep ? x : y);
            if (isBlack != inBlack) {
                transitions++;
                inBlack = isBlack;
            }
            error += dy;
            if (error > 0) {
                // Stops early rather than stepping y past toY.
                if (y == toY) {
                    break;
                }
                y += yStep;
                error -= dx;
            }
            x += xStep;
        }
        return new TransitionResult(from, to, transitions);
    }
}
