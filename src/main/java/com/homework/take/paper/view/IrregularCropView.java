/*
 * Shows a bitmap scaled to fit the view's padded area and lets the user drag a four-cornered crop
 * outline over it, then reports the outline's corners in bitmap pixel coordinates.
 * setBitmapAndPadding, which must run after the view is measured, computes the fitted image
 * rectangle, makes it the bound for the outline and resets the outline to cover it;
 * calculateCropRect then rebuilds eight square touch areas, one per corner and one per edge
 * midpoint. A press picks a handle or the interior, and each move step shifts the chosen corner or
 * side by whole pixels, undoes the step if the outline would stop being convex, clamps it to the
 * bound and rebuilds the touch areas. onDraw paints the bitmap, the closed outline and a round
 * handle at each touch area's centre, and getCropPointList scales the view points back to the
 * bitmap's size.
 */
package com.homework.take.paper.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import app.display2.DisplayUtils;
import animation.PointUtils;
import diagnostics.Logger2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class IrregularCropView extends View {

    private static Logger2 log = Logger2.forTag(("IrregularCropView"));

    /**
     * Which handle a press grabbed: one of four sides, one of four corners, the interior (ALL) or
     * nothing.
     */
    public enum MoveState {
        NONE, LEFT, RIGHT, TOP, BOTTOM, ALL, LEFT_TOP, TOP_RIGHT, RIGHT_BOTTOM, BOTTOM_LEFT
    }

    /**
     * Crop outline in view coordinates; edits clamp it to currentMaxRect, and it is what onDraw
     * strokes and getCropPointList maps.
     */
    Quadrangle cropRect = new Quadrangle();
    /**
     * Bound the outline is clamped to, equal to the fitted bitmap rectangle; while all four edges
     * are zero it counts as not set.
     */
    RectF currentMaxRect = new RectF();

    /**
     * Copy of the outline set with each default outline and written again through invertMatrix
     * when a gesture ends or gains a second pointer.
     */
    Quadrangle originalCropRectF = new Quadrangle();

    RectF originalMaxRectF = new RectF();
    private Paint angleNormalPaint = new Paint();
    private Paint cornerSolidPaint = new Paint();
    private Paint guidePaint = new Paint();
    private Paint shadowOutPaint = new Paint();
    /**
     * Stroke width of the outline and handle rings, also used to size the handle circles in
     * drawCorner.
     */
    private final int cornerStrokeWidth = DisplayUtils.dpToPx(2);
    public static final int CROP_CORNER_LENGHT = 15;
    private RectF leftLineRect = new RectF();
    private RectF rightLineRect = new RectF();
    private RectF topLineRect = new RectF();
    private RectF bottomLineRect = new RectF();
    private RectF leftTopCornerRect = new RectF();
    private RectF rightBottomCornerRect = new RectF();
    private RectF topRightCornerRect = new RectF();
    private RectF bottomLeftCornerRect = new RectF();
    int minCropLenght = DisplayUtils.dpToPx(32);
    int minCropWidth = DisplayUtils.dpToPx(32);
    /**
     * Move threshold in pixels; at zero a step applies as soon as the truncated distance on either
     * axis reaches one pixel.
     */
    int mTouchSlop = 0;
    public static final int MIN_CROP_LENGHT = 32;
    private Quadrangle cropRectCopy = new Quadrangle();
    private Rect dirtyRect = new Rect();

    /**
     * Half the side of every square touch area: 15dp times 3, so each handle answers to a 90dp
     * square around its centre.
     */
    private float cornerRectLength = DisplayUtils.dpToPx(CROP_CORNER_LENGHT) * 3;
    /**
     * Outer radius of each drawn handle.
     */
    private float cornerRectDrawLength = DisplayUtils.dpToPx(8);

    private PorterDuffXfermode mXfermode;

    private Matrix invertMatrix = new Matrix();
    /**
     * Set by each applied move step and cleared when a new bitmap is set; read through isModify().
     */
    private boolean isModify = false;

    /**
     * Handle for each touch area, in the same order as the list built in ACTION_DOWN; index i of
     * one must match index i of the other, so both lists have to change together.
     */
    private ArrayList<MoveState> moveStateList = new ArrayList<>(Arrays.asList(
            MoveState.LEFT_TOP,
            MoveState.RIGHT_BOTTOM,
            MoveState.TOP_RIGHT,
            MoveState.BOTTOM_LEFT,
            MoveState.LEFT,
            MoveState.RIGHT,
            MoveState.TOP,
            MoveState.BOTTOM,
            MoveState.ALL));

    public IrregularCropView(Context context) {
        this(context, null);
    }


    public IrregularCropView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private Bitmap imageBitmap;

    /**
     * 初始化相关
     */
    private void init() {
        guidePaint.setColor(0xCCFFFFFF);
        guidePaint.setStyle(Paint.Style.STROKE);
        guidePaint.setStrokeWidth(DisplayUtils.dpToPx(1));
        guidePaint.setPathEffect(new DashPathEffect(new float[]{DisplayUtils.dpToPx(2), DisplayUtils.dpToPx(1.5f)}, 0));

        //外部浅色阴影
        shadowOutPaint.setAntiAlias(true);

        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        mXfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
        //拐角线条
        angleNormalPaint.setColor(Color.parseColor("#0F8FFF"));
        angleNormalPaint.setAntiAlias(true);
        angleNormalPaint.setStyle(Paint.Style.STROKE);
        angleNormalPaint.setStrokeWidth(cornerStrokeWidth);

        //拐角圆点
        cornerSolidPaint.setColor(Color.WHITE);
        cornerSolidPaint.setAntiAlias(true);
        cornerSolidPaint.setStyle(Paint.Style.FILL);
    }


    /**
     * Sets both the current and the stored outline to the given quadrangle, then clamps it if a
     * bound exists and rebuilds the touch areas.
     */
    private void initDefaultRect(Quadrangle quadrangle) {
        originalCropRectF.copyFrom(quadrangle);
        cropRect.copyFrom(quadrangle);
        resetCropAndTouch();
    }


    /**
     * Treats an all-zero rectangle as no bound, which is the state before any bitmap is set and
     * after clear().
     */
    private boolean alreadyInitMaxRectF() {
        return currentMaxRect.left != 0
                || currentMaxRect.top != 0
                || currentMaxRect.right != 0
                || currentMaxRect.bottom != 0;
    }


    /**
     * Moves the two corners of one side by the same delta; the originals are kept so both are put
     * back together, and the clamp to currentMaxRect runs whether or not the step was undone.
     */
    private void dealSide(Point firstPoint, Point secondPoint, int deltaX, int deltaY) {

        Point firstPointOri = PointUtils.copyPoint(firstPoint);
        Point secondPointOri = PointUtils.copyPoint(secondPoint);
        firstPoint.offset(deltaX, deltaY);
        secondPoint.offset(deltaX, deltaY);

        // As for a corner move, the step is undone if it would make the outline non-convex.
        if (!cropRect.isConvex()) {
            firstPoint.set(firstPointOri.x, firstPointOri.y);
            secondPoint.set(secondPointOri.x, secondPointOri.y);
        }
        cropRect.clampTo(currentMaxRect);
    }

    /**
     * Draws a handle at the centre of each of the eight touch areas, that is at the four corners
     * and the four edge midpoints.
     */
    private void drawAllCorner(Canvas canvas) {
        drawCorner(canvas, leftTopCornerRect);
        drawCorner(canvas, topRightCornerRect);
        drawCorner(canvas, bottomLeftCornerRect);
        drawCorner(canvas, rightBottomCornerRect);
        drawCorner(canvas, leftLineRect);
        drawCorner(canvas, topLineRect);
        drawCorner(canvas, rightLineRect);
        drawCorner(canvas, bottomLineRect);
    }

    private Rect bitmapRect = new Rect();

    /**
     * Scales the whole bitmap into bitmapRect; a missing or recycled bitmap draws nothing.
     */
    private void drawBitmap(Canvas canvas) {
        if (imageBitmap != null && !imageBitmap.isRecycled()) {
            canvas.drawBitmap(imageBitmap, null, bitmapRect, null);
        }
    }

    /**
     * The fill stops just inside the ring: at a density of 3 the stroke is 6px, so the white disc
     * has radius 24 − 6 = 18 and the 6px ring is centred at 24 − 3 = 21, covering 18 to 24.
     */
    private void drawCorner(Canvas canvas, RectF corner) {
        canvas.drawCircle(corner.centerX(), corner.centerY(), cornerRectDrawLength - cornerStrokeWidth, cornerSolidPaint);
        canvas.drawCircle(corner.centerX(), corner.centerY(), cornerRectDrawLength - cornerStrokeWidth / 2, angleNormalPaint);
    }

    private int bitmapWidth;
    private int bitmapHeight;

    /**
     * 根据裁切四边形更新四个角和四条边的触摸区域
     */
    public void calculateCropRect() {
        // Called after every change to the outline or bound, so the hit areas tested in
        // ACTION_DOWN follow the last computed points.
        if (cropRect == null) {
            return;
        }

        // Clamps first so the touch areas are built around the points that will be drawn.
        if (alreadyInitMaxRectF()) {
            cropRect.clampTo(currentMaxRect);
        }

        // Each corner square is centred on its point and extends cornerRectLength each way; a
        // point at (200,300) with a 135px half-side covers x 65 to 335 and y 165 to 435.
        leftTopCornerRect.set(
                cropRect.topLeft.x - cornerRectLength,
                cropRect.topLeft.y - cornerRectLength,
                cropRect.topLeft.x + cornerRectLength,
                cropRect.topLeft.y + cornerRectLength);

        rightBottomCornerRect.set(
                cropRect.bottomRight.x - cornerRectLength,
                cropRect.bottomRight.y - cornerRectLength,
                cropRect.bottomRight.x + cornerRectLength,
                cropRect.bottomRight.y + cornerRectLength);

        topRightCornerRect.set(
                cropRect.topRight.x - cornerRectLength,
                cropRect.topRight.y - cornerRectLength,
                cropRect.topRight.x + cornerRectLength,
                cropRect.topRight.y + cornerRectLength);

        bottomLeftCornerRect.set(
                cropRect.bottomLeft.x - cornerRectLength,
                cropRect.bottomLeft.y - cornerRectLength,
                cropRect.bottomLeft.x + cornerRectLength,
                cropRect.bottomLeft.y + cornerRectLength);

        //计算四个边点位
        updateLineRect(leftLineRect, leftTopCornerRect, bottomLeftCornerRect);
        updateLineRect(topLineRect, leftTopCornerRect, topRightCornerRect);
        updateLineRect(rightLineRect, topRightCornerRect, rightBottomCornerRect);
        updateLineRect(bottomLineRect, bottomLeftCornerRect, rightBottomCornerRect);
    }

    private float prevX;
    private float prevY;

    /**
     * Centres lineRect midway between the centres of two corner squares, which is the midpoint of
     * the edge joining those corners; corners at (100,100) and (300,100) give a square centred at
     * (200,100).
     */
    private void updateLineRect(RectF lineRect, RectF rect1, RectF rect2) {
        float x1 = (rect1.centerX() + rect2.centerX()) / 2;
        float y1 = (rect1.centerY() + rect2.centerY()) / 2;

        lineRect.set(x1 - cornerRectLength, y1 - cornerRectLength, x1 + cornerRectLength, y1 + cornerRectLength);
    }


    /**
     * Reads getMeasuredWidth and getMeasuredHeight, so it must run after measuring; a null or
     * recycled bitmap leaves everything unchanged.
     */
    public void setBitmapAndPadding(Bitmap bitmap, int paddingLeft, int paddingTop, int paddingRight,
                                    int paddingBottom) {
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }

        // A side or corner drag sets this flag again; a new bitmap starts unmodified.
        isModify = false;

        imageBitmap = bitmap;

        bitmapWidth = imageBitmap.getWidth();
        bitmapHeight = imageBitmap.getHeight();

        int maxRectDrawWidth = getMeasuredWidth() - paddingRight - paddingLeft;
        int maxRectDrawHeight = getMeasuredHeight() - paddingBottom - paddingTop;
        // Fits by aspect ratio: a relatively wider bitmap fills the width and is centred
        // vertically, otherwise it fills the height and is centred horizontally. Example: a
        // 1000×800 area and a 2000×1000 bitmap give 2 > 1.25, so the image is 1000×500 with top
        // 400 − 250 = 150, and bitmapRect is (0,150,1000,650).
        if ((bitmapWidth * 1.0f / bitmapHeight) > (maxRectDrawWidth * 1.0f / maxRectDrawHeight)) {
            realImageWidth = maxRectDrawWidth;
            realImageHeight = (int) (maxRectDrawWidth * 1.0f * bitmapHeight / bitmapWidth);
            int diff = maxRectDrawHeight / 2 - realImageHeight / 2 + paddingTop;
            bitmapRect.set(paddingLeft, diff, paddingLeft + maxRectDrawWidth,
                    realImageHeight / 2 + maxRectDrawHeight / 2 + paddingTop);
        } else {
            realImageHeight = maxRectDrawHeight;
            realImageWidth = (int) (maxRectDrawHeight * 1.0f * bitmapWidth / bitmapHeight);
            int diff = maxRectDrawWidth / 2 - realImageWidth / 2 + paddingLeft;
            bitmapRect.set(diff, paddingTop, realImageWidth / 2 + maxRectDrawWidth / 2 + paddingLeft,
                    paddingTop + realImageHeight);
        }

        // The new bounds are set first, so the quadrangle reset to the full image is clamped to
        // them, not to the previous image's, and the touch areas are rebuilt.
        setMaxRect(bitmapRect);
        initDefaultRect(new Quadrangle(bitmapRect));
        invalidate();
    }


    private int realImageWidth;
    private int realImageHeight;

    /**
     * Stores the rectangle as both the current and original bound, then clamps the existing
     * outline to it and rebuilds the touch areas; null is ignored.
     */
    public void setMaxRect(Rect rect) {
        if (rect == null) {
            return;
        }

        originalMaxRectF.set(rect);
        currentMaxRect.set(rect);
        resetCropAndTouch();
        invalidate();
    }

    /**
     * Clamping waits until a bound exists, since clamping to an all-zero rectangle would collapse
     * the outline.
     */
    private void resetCropAndTouch() {
        if (alreadyInitMaxRectF()) {
            cropRect.clampTo(currentMaxRect);
        }
        calculateCropRect();
    }

    /**
     * Applies one move step for the given handle; a zero step returns before anything changes.
     * Deltas are truncated to whole pixels, and side moves stay on one axis: LEFT and RIGHT move
     * only in x, TOP and BOTTOM only in y.
     */
    private void recalculateDelta(MoveState moveState, float deltaX, float deltaY) {
        if (deltaX == 0 && deltaY == 0) {
            return;
        }

        switch (moveState) {
            case NONE:
                break;
            case LEFT:
                dealSide(cropRect.topLeft, cropRect.bottomLeft, (int) deltaX, 0);
                break;
            case RIGHT:
                dealSide(cropRect.bottomRight, cropRect.topRight, (int) deltaX, 0);
                break;
            case TOP:
                dealSide(cropRect.topLeft, cropRect.topRight, 0, (int) deltaY);
                break;
            case BOTTOM:
                dealSide(cropRect.bottomLeft, cropRect.bottomRight, 0, (int) deltaY);
                break;
            case ALL:
                break;
            case LEFT_TOP:
                // Each corner move snapshots the point first and, if the moved outline is not
                // convex, puts the snapshot in place of the moved point before clamping.
                Point topLeftCopy = PointUtils.copyPoint(cropRect.topLeft);
                cropRect.topLeft.offset((int) deltaX, (int) deltaY);
                if (!cropRect.isConvex()) {
                    cropRect.topLeft = topLeftCopy;
                }
                cropRect.clampTo(currentMaxRect);
                break;
            case TOP_RIGHT:
                Point topRightCopy = PointUtils.copyPoint(cropRect.topRight);
                cropRect.topRight.offset((int) deltaX, (int) deltaY);
                if (!cropRect.isConvex()) {
                    cropRect.topRight = topRightCopy;
                }
                cropRect.clampTo(currentMaxRect);
                break;
            case RIGHT_BOTTOM:
                Point bottomRightCopy = PointUtils.copyPoint(cropRect.bottomRight);
                cropRect.bottomRight.offset((int) deltaX, (int) deltaY);
                if (!cropRect.isConvex()) {
                    cropRect.bottomRight = bottomRightCopy;
                }
                cropRect.clampTo(currentMaxRect);
                break;
            case BOTTOM_LEFT:
                Point bottomLeftCopy = PointUtils.copyPoint(cropRect.bottomLeft);
                cropRect.bottomLeft.offset((int) deltaX, (int) deltaY);
                if (!cropRect.isConvex()) {
                    cropRect.bottomLeft = bottomLeftCopy;
                }
                cropRect.clampTo(currentMaxRect);
                break;
        }

        // Reached for every non-zero step, including one that was undone; the touch areas are then
        // rebuilt around the new points.
        isModify = true;
        calculateCropRect();
    }

    /**
     * Drops the bitmap and resets outline and bound to empty rectangles; the outline is set while
     * the old bound still applies, then the bound is emptied, after which resetCropAndTouch and
     * calculateCropRect skip their clamp.
     */
    public void clear(){
        imageBitmap = null;
        Rect rect = new Rect();
        initDefaultRect(new Quadrangle(rect));
        setMaxRect(rect);
        invalidate();
    }


    /**
     * Returns new points in the order top-left, top-right, bottom-right, bottom-left, in bitmap
     * pixel coordinates.
     */
    public ArrayList<Point> getCropPointList() {

        ArrayList<Point> pointList = new ArrayList<>();
        pointList.add(handleMapBitmapPoint(cropRect.topLeft));
        pointList.add(handleMapBitmapPoint(cropRect.topRight));
        pointList.add(handleMapBitmapPoint(cropRect.bottomRight));
        pointList.add(handleMapBitmapPoint(cropRect.bottomLeft));

        return pointList;
    }

    // 将视图上的点映射为原图上的坐标
    private Point handleMapBitmapPoint(Point point) {
        // Example: with a 2000×1000 bitmap fitted at (0,150) as 1000×500, view point (500,400)
        // maps to (500 × 2, 250 × 2) = (1000,500); results are truncated toward zero.
        int x = (int) ((point.x - currentMaxRect.left) * 1.0f * bitmapWidth / realImageWidth);
        int y = (int) ((point.y - currentMaxRect.top) * 1.0f * bitmapHeight / realImageHeight);
        return new Point(x, y);
    }

    //当前操作状态
    private MoveState moveState = MoveState.NONE;
    /**
     * Time and position of the last first-pointer press, compared on release.
     */
    long downTime = 0;
    float downX = 0;
    float downY = 0;

    /**
     * The value returned for ACTION_DOWN decides whether the view gets the rest of the gesture:
     * true when a handle or the interior was hit, otherwise whatever View.onTouchEvent returns.
     */
    public boolean handleTouchEvent(MotionEvent event) {
        float eventX = event.getX();
        float eventY = event.getY();
        int action = event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                log.debug("ACTION_DOWN");
                // A press that is not the only, first pointer grabs nothing.
                if (event.getPointerCount() > 1 || event.getActionIndex() != 0) {
                    moveState = MoveState.NONE;
                    break;
                }
                downTime = System.currentTimeMillis();
                downX = event.getX();
                downY = event.getY();
                // RectF.contains only matches a rectangle whose left is less than its right and
                // top less than its bottom, so the side areas are put in that order before hit
                // testing.
                topLineRect.sort();
                rightLineRect.sort();
                bottomLineRect.sort();
                leftLineRect.sort();

                // The drag starts from the press point; later steps are measured from the last
                // applied position.
                prevX = eventX;
                prevY = eventY;

                List<RectF> rectFList = Arrays.asList(
                        leftTopCornerRect,
                        rightBottomCornerRect,
                        topRightCornerRect,
                        bottomLeftCornerRect,

                        leftLineRect,
                        rightLineRect,
                        topLineRect,
                        bottomLineRect
                );

                ArrayList<RectF> newRectFList = new ArrayList<>(rectFList);
                moveState = MoveState.NONE;
                // The first match wins, so corners, listed first, take priority where a corner
                // square overlaps a side square, as happens on short edges.
                for (int i = 0; i < newRectFList.size(); i++) {
                    RectF rectF = newRectFList.get(i);
                    MoveState rectMoveState = moveStateList.get(i);
                    if (rectF.contains(eventX, eventY)) {
                        moveState = rectMoveState;
                        return true;
                    }
                }

                //在内：触摸点相对各条边的叉积同号
                int touchX = (int) eventX;
                int touchY = (int) eventY;
                Point topLeft = cropRect.topLeft;
                Point topRight = cropRect.topRight;
                Point bottomLeft = cropRect.bottomLeft;
                Point bottomRight = cropRect.bottomRight;
                // Each value is the cross product of an edge vector with the vector from that
                // edge's start to the touch; the touch is strictly inside the convex outline when
                // all four share a sign, and a touch on an edge gives zero and does not count.
                // Example: square (0,0),(10,0),(10,10),(0,10) with touch (5,5) gives 50 for all
                // four.
                int side1 = (touchY - topLeft.y) * (topRight.x - topLeft.x) - (touchX - topLeft.x) * (topRight.y - topLeft.y);
                int side2 = (touchY - topRight.y) * (bottomRight.x - topRight.x) - (touchX - topRight.x) * (bottomRight.y - topRight.y);
                int side3 = (touchY - bottomRight.y) * (bottomLeft.x - bottomRight.x) - (touchX - bottomRight.x) * (bottomLeft.y - bottomRight.y);
                int side4 = (touchY - bottomLeft.y) * (topLeft.x - bottomLeft.x) - (touchX - bottomLeft.x) * (topLeft.y - bottomLeft.y);
                boolean isEventInSide = side1 > 0 && side2 > 0 && side3 > 0 && side4 > 0
                        || side1 < 0 && side2 < 0 && side3 < 0 && side4 < 0;

                if (isEventInSide) {
                    moveState = MoveState.ALL;
                    return true;
                }

                // Outside every handle and the outline, the press is left to View's default
                // handling.
                return super.onTouchEvent(event);

            case MotionEvent.ACTION_MOVE:
                log.debug("ACTION_MOVE");
                // A second pointer ends the drag and stores the outline as a release would.
                if (event.getPointerCount() > 1) {
                    moveState = MoveState.NONE;
                    invertMatrix.mapPoints(originalCropRectF.getCoords(), cropRect.getCoords());
                    return super.onTouchEvent(event);
                }

                // 把当前四个点复制到 cropRectCopy
                ArrayList<Point> sourcePoints = cropRect.points;
                // The copy holds the outline as it was before this step is applied.
                if (cropRectCopy != null) {
                    ArrayList<Point> targetPoints = cropRectCopy.points;
                    try {
                        for (int i = 0; i < targetPoints.size(); i++) {
                            targetPoints.get(i).set(sourcePoints.get(i).x, sourcePoints.get(i).y);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    cropRect.updateBounds();
                }

                // prevX and prevY move only when a step is applied, so motion under the threshold
                // adds up across events instead of being lost.
                int dY = (int) Math.abs(eventY - prevY);
                int dX = (int) Math.abs(eventX - prevX);

                if (dX > mTouchSlop || dY > mTouchSlop) {

                    // The fraction is dropped and prevX then jumps to the event, so it does not
                    // carry over: a move of 2.7 pixels shifts the outline by 2.
                    float deltaX = (int) (eventX - prevX);
                    float deltaY = (int) (eventY - prevY);

                    prevX = eventX;
                    prevY = eventY;

                    // Only the eight handle states lead to a step.
                    switch (moveState) {
                        case NONE:
                            break;
                        case RIGHT: {
                            log.debug("state right -> " + moveState.toString());
                            recalculateDelta(moveState, deltaX, deltaY);
                        }
                        break;
                        case BOTTOM: {
                            log.debug("state bottom");
                            recalculateDelta(moveState, deltaX, deltaY);
                            break;
                        }
                        case TOP: {
                            log.debug("state top");
                            recalculateDelta(moveState, deltaX, deltaY);
                            break;
                        }
                        case LEFT: {
                            log.debug("state left");
                            recalculateDelta(moveState, deltaX, deltaY);
                            break;
                        }
                        case LEFT_TOP: {
                            log.debug("state left top");
                            recalculateDelta(moveState, deltaX, deltaY);
                            break;
                        }
                        case TOP_RIGHT: {
                            log.debug("state top right");
                            recalculateDelta(moveState, deltaX, deltaY);
                            break;
                        }
                        case RIGHT_BOTTOM: {
                            log.debug("state right bottom");
                            recalculateDelta(moveState, deltaX, deltaY);
                            break;
                        }
                        case BOTTOM_LEFT: {
                            log.debug("state bottom left");
                            recalculateDelta(moveState, deltaX, deltaY);
                            break;
                        }
                    }

                    dirtyRect.set(cropRect.bounds);
                    dirtyRect.union(cropRectCopy.bounds);
                    invalidate();

                }
                break;
            case MotionEvent.ACTION_UP:
                log.debug("ACTION_UP");

                // The drag ends and the final outline is written into originalCropRectF through
                // invertMatrix.
                moveState = MoveState.NONE;
                invertMatrix.mapPoints(originalCropRectF.getCoords(), cropRect.getCoords());

                boolean isClick = SystemClock.currentThreadTimeMillis() - downTime < 100
                        && Math.abs(event.getX() - downX) < 8 && Math.abs(event.getY() - downY) < 8;

                int actionIndex = event.getActionIndex();

                if (event.getPointerCount() > 1 || actionIndex != 0 || isClick) {
                    return super.onTouchEvent(event);
                }
                break;
            default:
                // Other actions, such as ACTION_CANCEL, ACTION_POINTER_DOWN and ACTION_POINTER_UP,
                // are reported unhandled and leave moveState as it is.
                return false;
        }

        return super.onTouchEvent(event);
    }

    public boolean isModify() {
        return isModify;
    }


    /**
     * The bitmap is drawn first so the outline and handles lie on top; the path object is reused
     * from cropRect and rebuilt from the current points every frame.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBitmap(canvas);
        // 按 左上、右上、右下、左下 的顺序生成裁切边框
        Path path = cropRect.path;
        path.reset();
        path.moveTo(cropRect.topLeft.x, cropRect.topLeft.y);
        path.lineTo(cropRect.topRight.x, cropRect.topRight.y);
        path.lineTo(cropRect.bottomRight.x, cropRect.bottomRight.y);
        path.lineTo(cropRect.bottomLeft.x, cropRect.bottomLeft.y);
        path.close();
        canvas.drawPath(path, angleNormalPaint);
        drawAllCorner(canvas);
    }

    /**
     * All touch handling goes through handleTouchEvent.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return handleTouchEvent(event);
    }

}
