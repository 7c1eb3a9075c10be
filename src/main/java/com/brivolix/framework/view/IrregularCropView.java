/*
 * Shows a bitmap scaled to fit the padded view area and lays a four-cornered crop shape over it.
 * The shape has a translucent fill, an outline and eight circular handles, and one finger can drag
 * a corner, a side or the whole shape. setBitmapAndPadding computes bitmapRect and uses it both as
 * the drag bounds (currentMaxRect) and as the starting crop. Every change to cropRect must be
 * followed by calculateCropRect so the handle hit areas match the points. Touches go from
 * onTouchEvent to handleTouchEvent, which picks a MOVE_STATE on down and passes whole-pixel deltas
 * to recalculateDelta on move. getCropPointList and updateCropRect convert between view
 * coordinates and bitmap pixel coordinates using the bitmapWidth/realImageWidth scale.
 */
package com.brivolix.framework.view;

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

import com.brivolix.framework.utlis.RectUtils;
import com.brivolix.framework.utlis.ScreenUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class IrregularCropView extends View implements ICrop {
    /**
     * Minimum crop size in dp; converted to pixels for minCropLenght and minCropWidth.
     */
    public static final int MIN_CROP_LENGHT = 32;
    /**
     * Handle size in dp. It is converted to pixels and tripled to give cornerRectLength, so each
     * hit square is six times this size in pixels on a side.
     */
    public static final int CROP_CORNER_LENGHT = 15;
    /**
     * Current crop shape in view coordinates; drawing, hit testing, the listener points and
     * getCropBitmap all read it.
     */
    Quadrangle cropRect = new Quadrangle();
    /**
     * Bounds used to clamp the crop. An all-zero rect means no bounds are set yet, and every clamp
     * is skipped in that case.
     */
    RectF currentMaxRect = new RectF();
    /**
     * Set from each default quadrangle in initDefaultRect; on finger up or multi-touch,
     * invertMatrix.mapPoints writes cropRect's points into the array this returns.
     */
    Quadrangle originalCropRectF = new Quadrangle();
    RectF originalMaxRectF = new RectF();
    private Paint angleNormalPaint = new Paint();
    private Paint fillPaint = new Paint();
    private Paint cornerSolidPaint = new Paint();
    private Paint guidePaint = new Paint();
    private Paint shadowOutPaint = new Paint();
    /**
     * Shared by the outline and the handle rings; drawCorner subtracts it so each ring ends at
     * cornerRectDrawLength.
     */
    private final int cornerStrokeWidth = ScreenUtil.dp2px(getContext(), 2);
    //触摸点
    private RectF leftLineRect = new RectF();
    /**
     * Each side hit square is centred on the midpoint between the centres of its two corner hit
     * squares and is rebuilt by calculateCropRect.
     */
    private RectF rightLineRect = new RectF();
    private RectF topLineRect = new RectF();
    private RectF bottomLineRect = new RectF();
    /**
     * Each corner hit square has sides of 2 * cornerRectLength and is centred on one crop vertex.
     */
    private RectF leftTopCornerRect = new RectF();
    private RectF rightBottomCornerRect = new RectF();
    private RectF topRightCornerRect = new RectF();
    private RectF bottomLeftCornerRect = new RectF();
    int minCropLenght = ScreenUtil.dp2px(getContext(), MIN_CROP_LENGHT);
    int minCropWidth = ScreenUtil.dp2px(getContext(), MIN_CROP_LENGHT);

    /**
     * At 0, a move counts once either axis has moved by at least one whole pixel since
     * prevX/prevY.
     */
    int mTouchSlop = 0;
    /**
     * Snapshot taken before each move is applied; its bounds are joined with the new bounds in
     * dirtyRect.
     */
    private Quadrangle cropRectCopy = new Quadrangle();
    /**
     * 脏区域
     */
    private Rect dirtyRect = new Rect();
    /**
     * 触摸区域的半径
     */
    private float cornerRectLength = ScreenUtil.dp2px(getContext(), CROP_CORNER_LENGHT) * 3;
    /**
     * 绘制区域的半径
     */
    private float cornerRectDrawLength = ScreenUtil.dp2px(getContext(), 8);
    /**
     * Used only as the source matrix in mapPoints calls, from cropRect's points into
     * originalCropRectF's points.
     */
    private Matrix invertMatrix = new Matrix();
    /**
     * Set after any nonzero drag delta, even one that ends up rejected; cleared only when a new
     * bitmap is set.
     */
    private boolean isModify = false;
    /**
     * 与触摸区域一一对应的拖动状态
     */
    private ArrayList<MOVE_STATE> moveStateList = new ArrayList<>(Arrays.asList(MOVE_STATE.LEFT_TOP, MOVE_STATE.RIGHT_BOTTOM
            , MOVE_STATE.TOP_RIGHT, MOVE_STATE.BOTTOM_LEFT, MOVE_STATE.LEFT, MOVE_STATE.RIGHT, MOVE_STATE.TOP, MOVE_STATE.BOTTOM
            , MOVE_STATE.ALL));
    private Bitmap imageBitmap;
    /**
     * Chosen on ACTION_DOWN and read on each ACTION_MOVE; NONE means moves change no point.
     */
    private MOVE_STATE moveState = MOVE_STATE.NONE;
    /**
     * Last finger position that was applied as a delta.
     */
    private float prevX;
    private float prevY;
    /**
     * Pixel size of the source bitmap; realImageWidth/Height give its size on screen, and the two
     * pairs form the scale between the coordinate spaces.
     */
    private int bitmapWidth;
    private int bitmapHeight;
    private int realImageWidth;
    private int realImageHeight;
    private CropChangedListener cropChangedListener;
    private PorterDuffXfermode mXfermode;
    /**
     * Time and position of the finger-down event, used on ACTION_UP to tell a tap from a drag.
     */
    long downTime = 0;
    float downX = 0;
    float downY = 0;
    /**
     * Screen area the bitmap is drawn into; setBitmapAndPadding also uses it as the default crop
     * and the bounds.
     */
    private Rect bitmapRect = new Rect();

    public IrregularCropView(Context context) {
        this(context, null);
    }

    public IrregularCropView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Returns true if any edge is nonzero. clear() sets the bounds from an empty Rect, which makes
     * this false again.
     */
    private boolean alreadyInitMaxRectF() {
        return currentMaxRect.left != 0 || currentMaxRect.top != 0 || currentMaxRect.right != 0 || currentMaxRect.bottom != 0;
    }

    /**
     * Offsets both ends of one side by the same delta. If cropRect.isRect() then reports false,
     * both points are restored in place. cropRect.sideDispose still runs with the bounds. For
     * example, a LEFT drag of 5 adds 5 to the x of leftTop and leftBottom.
     */
    private void dealSide(Point firstPoint, Point secondPoint, int xDelta, int yDelta) {
        final Point oldFirstPoint = RectUtils.copyPoint(firstPoint);
        final Point oldSecondPoint = RectUtils.copyPoint(secondPoint);
        firstPoint.offset(xDelta, yDelta);
        secondPoint.offset(xDelta, yDelta);
        if (!cropRect.isRect()) {
            firstPoint.set(oldFirstPoint.x, oldFirstPoint.y);
            secondPoint.set(oldSecondPoint.x, oldSecondPoint.y);
        }
        cropRect.sideDispose(currentMaxRect);
    }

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

    private void drawBitmap(Canvas canvas) {
        // A null or recycled bitmap is skipped, so after clear() only the overlay is drawn.
        if (imageBitmap != null && !imageBitmap.isRecycled()) {
            canvas.drawBitmap(imageBitmap, null, bitmapRect, null);
        }
    }

    private void drawCorner(Canvas canvas, RectF rect) {
        // A white disc is drawn first. The blue ring of width cornerStrokeWidth is centred half a
        // stroke further out, so it spans from the disc edge to cornerRectDrawLength; the half
        // uses integer division.
        canvas.drawCircle(rect.centerX(), rect.centerY(), cornerRectDrawLength - cornerStrokeWidth, cornerSolidPaint);
        canvas.drawCircle(rect.centerX(), rect.centerY(), cornerRectDrawLength - cornerStrokeWidth / 2, angleNormalPaint);
    }

    private Point handleMapBitmapPoint(Point cropPoint) {
        //视图坐标按比例换算为位图坐标
        int x = (int) ((cropPoint.x - currentMaxRect.left) * 1.0f * bitmapWidth / realImageWidth);
        int y = (int) ((cropPoint.y - currentMaxRect.top) * 1.0f * bitmapHeight / realImageHeight);
        return new Point(x, y);
    }

    private void init() {
        guidePaint.setColor(0xccffffff);
        guidePaint.setStyle(Paint.Style.STROKE);
        guidePaint.setStrokeWidth(ScreenUtil.dp2px(getContext(), 1));
        guidePaint.setPathEffect(new DashPathEffect(new float[]{ScreenUtil.dp2px(getContext(), 2), ScreenUtil.dp2px(getContext(), 1.5f)}, 0));
        shadowOutPaint.setAntiAlias(true);
        // The view is drawn in a software layer rather than by hardware.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        mXfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR); //设置画笔的模式
        angleNormalPaint.setColor(Color.parseColor("#0F8FFF"));
        angleNormalPaint.setAntiAlias(true);
        angleNormalPaint.setStyle(Paint.Style.STROKE);
        angleNormalPaint.setStrokeWidth(cornerStrokeWidth);
        fillPaint.setColor(Color.parseColor("#0F8FFF"));
        // Alpha 30 out of 255 keeps the image visible under the crop fill.
        fillPaint.setAlpha(30);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setStrokeWidth(0.1f);
        //画点的颜色
        cornerSolidPaint.setColor(Color.WHITE);
        cornerSolidPaint.setAntiAlias(true);
        cornerSolidPaint.setStyle(Paint.Style.FILL);
    }

    private void initDefaultRect(Quadrangle defaultRectF) {
        // The same quadrangle goes to both fields. resetCropAndTouch then clamps it, if bounds are
        // set, and rebuilds the hit areas.
        originalCropRectF.set(defaultRectF);
        cropRect.set(defaultRectF);
        resetCropAndTouch();
    }

    private Point reCalculatePointFromBitmapPoint(Point point) {
        // Uses integer arithmetic: the multiply and divide happen before the origin is added. For
        // example, 200 * 1000 / 2000 = 100, plus left 40, gives 140. Truncation can lose a pixel
        // on a round trip through getCropPointList.
        int x = (int) (point.x * realImageWidth / bitmapWidth + currentMaxRect.left);
        int y = (int) (point.y * realImageHeight / bitmapHeight + currentMaxRect.top);
        return new Point(x, y);
    }

    private void recalculateDelta(MOVE_STATE moveState, float deltaX, float deltaY) {
        // A zero delta returns early, so isModify and the hit areas stay as they were.
        if (deltaX == 0 && deltaY == 0) {
            return;
        }
        // Deltas are truncated to int. Side cases move two points through dealSide. Corner cases
        // move one point and put back a copy if isRect() fails; every case then clamps with
        // sideDispose.
        switch (moveState) {
            case LEFT:
                dealSide(cropRect.leftTopPoint, cropRect.leftBottomPoint, (int) deltaX, 0);
                break;
            case TOP:
                dealSide(cropRect.leftTopPoint, cropRect.rightTopPoint, 0, (int) deltaY);
                break;
            case RIGHT:
                dealSide(cropRect.rightBottomPoint, cropRect.rightTopPoint, (int) deltaX, 0);
                break;
            case BOTTOM:
                dealSide(cropRect.leftBottomPoint, cropRect.rightBottomPoint, 0, (int) deltaY);
                break;
            case RIGHT_BOTTOM: {
                final Point oldPoint = RectUtils.copyPoint(cropRect.rightBottomPoint);
                cropRect.rightBottomPoint.offset((int) deltaX, (int) deltaY);
                if (!cropRect.isRect())
                    cropRect.rightBottomPoint = oldPoint;
                cropRect.sideDispose(currentMaxRect);
                break;
            }
            case BOTTOM_LEFT: {
                Point oldPoint = RectUtils.copyPoint(cropRect.leftBottomPoint);
                cropRect.leftBottomPoint.offset((int) deltaX, (int) deltaY);
                if (!cropRect.isRect())
                    cropRect.leftBottomPoint = oldPoint;
                cropRect.sideDispose(currentMaxRect);
                break;
            }
            case LEFT_TOP: {
                final Point oldPoint = RectUtils.copyPoint(cropRect.leftTopPoint);
                cropRect.leftTopPoint.offset((int) deltaX, (int) deltaY);
                if (!cropRect.isRect())
                    cropRect.leftTopPoint = oldPoint;
                cropRect.sideDispose(currentMaxRect);
                break;
            }
            case TOP_RIGHT: {
                final Point oldPoint = RectUtils.copyPoint(cropRect.rightTopPoint);
                cropRect.rightTopPoint.offset((int) deltaX, (int) deltaY);
                if (!cropRect.isRect())
                    cropRect.rightTopPoint = oldPoint;
                cropRect.sideDispose(currentMaxRect);
                break;
            }
            case ALL: {
                final int dx = (int) deltaX;
                final int dy = (int) deltaY;
                // The whole quadrangle moves only if its moved bounds stay inside currentMaxRect.
                final Rect moved = cropRect.getFlushRect();
                moved.offset(dx, dy);
                // With no bounds set, the whole shape moves without limit. Otherwise a move that
                // would push any edge past the bounds, even by a pixel, is dropped whole.
                if (!alreadyInitMaxRectF() || (moved.left >= currentMaxRect.left && moved.right <= currentMaxRect.right
                        && moved.top >= currentMaxRect.top && moved.bottom <= currentMaxRect.bottom)) {
                    cropRect.leftTopPoint.offset(dx, dy);
                    cropRect.rightTopPoint.offset(dx, dy);
                    cropRect.rightBottomPoint.offset(dx, dy);
                    cropRect.leftBottomPoint.offset(dx, dy);
                }
                break;
            }
        }

        // Set even when the move was rejected, because only a zero delta returns early.
        isModify = true;
        // Clamps again if bounds are set and rebuilds all eight hit squares from the new points.
        calculateCropRect();
    }

    private void resetCropAndTouch() {
        // Clamping waits for bounds; without them only the hit areas are rebuilt.
        if (alreadyInitMaxRectF()) {
            cropRect.sideDispose(currentMaxRect);
        }
        calculateCropRect();
    }

    private void updateLineRect(RectF lineRect, RectF firstRect, RectF secondRect) {
        // Averages the two centres. For example, (100,100) and (100,300) give a square of
        // half-size cornerRectLength around (100,200).
        float x2 = firstRect.centerX();
        float x1 = secondRect.centerX();
        float x = (x1 + x2) / 2.0f;
        float y2 = firstRect.centerY();
        float y1 = secondRect.centerY();
        float y = (y1 + y2) / 2.0f;
        lineRect.set(x - cornerRectLength, y - cornerRectLength, x + cornerRectLength, y + cornerRectLength);
    }

    //region 监听拖动事件
    @Override
    public boolean handleTouchEvent(MotionEvent motionEvent) {
        float x = motionEvent.getX();
        float y = motionEvent.getY();
        switch (motionEvent.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Only a first, single pointer can start a drag; any other down clears moveState.
                if (motionEvent.getPointerCount() <= 1 && motionEvent.getActionIndex() == 0) {
                    //获取手指按下的时间和坐标点
                    downTime = System.currentTimeMillis();
                    downX = motionEvent.getX();
                    downY = motionEvent.getY();
                    // sort() makes left <= right and top <= bottom before the contains tests
                    // below.
                    topLineRect.sort();
                    rightLineRect.sort();
                    bottomLineRect.sort();
                    leftLineRect.sort();
                    x = motionEvent.getX();
                    y = motionEvent.getY();
                    prevX = x;
                    prevY = y;
                    // Index i here must match entry i of moveStateList. Corners are tested before
                    // sides, so where the squares overlap a corner wins. The ninth state, ALL, has
                    // no square and is reached only through the contain test.
                    List<RectF> cornerList = Arrays.asList(leftTopCornerRect, rightBottomCornerRect,
                            topRightCornerRect, bottomLeftCornerRect, leftLineRect, rightLineRect,
                            topLineRect, bottomLineRect);
                    ArrayList<RectF> tmpCornerList = new ArrayList<>(cornerList);
                    moveState = MOVE_STATE.NONE;
                    for (int i = 0; i < tmpCornerList.size(); i++) {
                        RectF rectF = tmpCornerList.get(i);
                        MOVE_STATE tmpState = moveStateList.get(i);
                        if (rectF.contains(x, y)) {
                            moveState = tmpState;
                            // Returning true on down takes the gesture, so the moves that follow
                            // reach this view.
                            return true;
                        }
                    }
                    // A touch inside the shape but off every handle drags the whole shape.
                    if (cropRect.contain((int) x, (int) y)) {
                        moveState = MOVE_STATE.ALL;
                        return true;
                    }
                } else
                    moveState = MOVE_STATE.NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                // halfWidth holds the vertical distance since the last applied position.
                int halfWidth = (int) Math.abs(y - prevY);
                // A second finger cancels the drag and copies the points through invertMatrix
                // before the default View handling runs.
                if (motionEvent.getPointerCount() > 1) {
                    moveState = MOVE_STATE.NONE;
                    invertMatrix.mapPoints(originalCropRectF.getFloatPoints(),
                            cropRect.getFloatPoints());
                    return super.onTouchEvent(motionEvent);
                }
                // Backup of the shape before this move, used for the dirty region below.
                cropRect.copy(cropRectCopy); //进行备份
                if ((int) Math.abs(x - prevX) > mTouchSlop || halfWidth > mTouchSlop) {
                    float xAmount = x - prevX;
                    // Deltas are truncated while prevX/prevY take the exact position, so fractions
                    // are dropped. For example, prevX 10.0 and x 12.7 give a delta of 2 and a new
                    // prevX of 12.7.
                    xAmount = (int) xAmount;
                    float yAmount = y - prevY;
                    yAmount = (int) yAmount;
                    prevX = x;
                    prevY = y;
                    // NONE matches no case, so nothing moves, but the listener and the redraw
                    // below still run.
                    switch (moveState) {
                        case LEFT:
                        case RIGHT:
                        case TOP:
                        case BOTTOM:
                        case LEFT_TOP:
                        case RIGHT_BOTTOM:
                        case TOP_RIGHT:
                        case BOTTOM_LEFT:
                        case ALL:
                            recalculateDelta(moveState, xAmount, yAmount);
                            break;
                    }
                    if (cropChangedListener != null) {
                        // The listener gets the four corners in bitmap pixels, in getCropPointList
                        // order.
                        cropChangedListener.onChanged(getCropPointList());
                    }
                    dirtyRect.set(cropRect.getFlushRect());
                    dirtyRect.union(cropRectCopy.getFlushRect());
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                // Ending the gesture clears the drag state, reports the final points, then signals
                // cropEnd.
                moveState = MOVE_STATE.NONE;
                if (cropChangedListener != null) {
                    cropChangedListener.onChanged(getCropPointList());
                    cropChangedListener.cropEnd();
                }
                invertMatrix.mapPoints(originalCropRectF.getFloatPoints(),
                        cropRect.getFloatPoints());
                // A tap needs less than 100 elapsed and less than 8 px of travel on each axis from
                // the down point.
                boolean isClick = (SystemClock.currentThreadTimeMillis() - downTime < 100) &&
                        (Math.abs(motionEvent.getX() - downX) < 8) && (Math.abs(motionEvent.getY() - downY) < 8);
                if (motionEvent.getPointerCount() > 1 || motionEvent.getActionIndex() != 0 ||
                        isClick) {
                    return super.onTouchEvent(motionEvent);
                }
                break;
            default:
                // Any other masked action, such as ACTION_POINTER_DOWN or ACTION_CANCEL, returns
                // false and leaves moveState as it is.
                return false;
        }
        return super.onTouchEvent(motionEvent);
    }
    //endregion

    public boolean isModify() {
        return isModify;
    }

    public void calculateCropRect() {
        // Clamps cropRect if bounds are set, then rebuilds the four corner squares from its
        // points. Every change to cropRect needs this so touches hit the handles that are drawn.
        if (cropRect == null) {
            return;
        }
        if (alreadyInitMaxRectF())
            cropRect.sideDispose(currentMaxRect);
        leftTopCornerRect.set(cropRect.leftTopPoint.x - cornerRectLength, cropRect.leftTopPoint.y - cornerRectLength, cropRect.leftTopPoint.x +
                cornerRectLength, cropRect.leftTopPoint.y + cornerRectLength);
        rightBottomCornerRect.set(cropRect.rightBottomPoint.x - cornerRectLength, cropRect.rightBottomPoint.y - cornerRectLength,
                cropRect.rightBottomPoint.x + cornerRectLength, cropRect.rightBottomPoint.y + cornerRectLength);
        topRightCornerRect.set(cropRect.rightTopPoint.x - cornerRectLength, cropRect.rightTopPoint.y - cornerRectLength, cropRect.rightTopPoint.x + cornerRectLength,
                cropRect.rightTopPoint.y + cornerRectLength);
        bottomLeftCornerRect.set(cropRect.leftBottomPoint.x - cornerRectLength, cropRect.leftBottomPoint.y -
                cornerRectLength, cropRect.leftBottomPoint.x + cornerRectLength, cropRect.leftBottomPoint.y + cornerRectLength);
        // Side squares are computed from the corner squares' centres, so they must come after the
        // corners.
        updateLineRect(leftLineRect, leftTopCornerRect, bottomLeftCornerRect);
        updateLineRect(topLineRect, leftTopCornerRect, topRightCornerRect);
        updateLineRect(rightLineRect, topRightCornerRect, rightBottomCornerRect);
        updateLineRect(bottomLineRect, bottomLeftCornerRect, rightBottomCornerRect);

    }

    public void clear() {
        // Drops the bitmap and sets both the crop and the bounds from an empty Rect. After this,
        // no clamping happens until new bounds are set.
        imageBitmap = null;
        Rect rect = new Rect();
        initDefaultRect(new Quadrangle(rect));
        setMaxRect(rect);
        invalidate();
    }

    public Bitmap getCropBitmap() {
        // Renders into a bitmap of view size: it clips to the crop path, draws the image into
        // bitmapRect, cuts out the path's bounds and draws that cut onto white. Pixels outside the
        // shape become white. The size is in view pixels, not source pixels. Any Throwable yields
        // null.
        try {
            if (imageBitmap != null && !imageBitmap.isRecycled()) {
                Bitmap imageBitmap = Bitmap.createBitmap(getMeasuredWidth(), getMeasuredHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(imageBitmap);
                Path path = cropRect.getPath();
                RectF rectF = new RectF();
                path.computeBounds(rectF, true);
                canvas.clipPath(path);
                canvas.drawBitmap(this.imageBitmap, null, bitmapRect, null);
                // The bounds are cast to int, so a left of 40.6 and a width of 500.6 become 40 and
                // 500.
                Bitmap whiteBg = Bitmap.createBitmap(imageBitmap, (int) rectF.left, (int) rectF.top, (int)
                        rectF.width(), (int) rectF.height());
                Bitmap bitmap = Bitmap.createBitmap(whiteBg.getWidth(), whiteBg.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas tmpCanvas = new Canvas(bitmap);
                tmpCanvas.drawColor(Color.WHITE);
                tmpCanvas.drawBitmap(whiteBg, 0, 0, null);
                return bitmap;
            } else
                return null;
        } catch (Throwable throwable) {
        }
        return null;
    }

    public ArrayList<Point> getCropPointList() {
        // Clockwise from top-left, the order updateCropRect expects when it reads the points back.
        ArrayList<Point> arrayList = new ArrayList<>();
        arrayList.add(handleMapBitmapPoint(cropRect.leftTopPoint));
        arrayList.add(handleMapBitmapPoint(cropRect.rightTopPoint));
        arrayList.add(handleMapBitmapPoint(cropRect.rightBottomPoint));
        arrayList.add(handleMapBitmapPoint(cropRect.leftBottomPoint));
        return arrayList;
    }

    /**
     * Draws the bitmap, then the translucent fill, then the outline, and finally the handles so
     * they sit on top.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBitmap(canvas);
        canvas.drawPath(cropRect.getPath(), fillPaint);
        canvas.drawPath(cropRect.getPath(), angleNormalPaint);
        //绘制切图区域的控制点
        drawAllCorner(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return handleTouchEvent(event);
    }

    /**
     * 使用默认的图像尺寸显示裁剪区域
     */
    public void resetDefaultCrop() {
        // Restores the crop and the bounds to the last computed image area; before any bitmap,
        // that area is empty.
        if (bitmapRect != null) {
            initDefaultRect(new Quadrangle(bitmapRect));
            setMaxRect(bitmapRect);
            invalidate();
        }
    }

    public void setBitmapAndPadding(Bitmap bitmap, int paddingLeft, int paddingTop,
                                    int paddingRight, int paddingBottom) {
        // Needs the measured size, so it only gives a useful layout after measurement. A null or
        // recycled bitmap leaves everything as it was.
        if (bitmap != null && !bitmap.isRecycled()) {
            isModify = false;
            this.imageBitmap = bitmap;
            bitmapWidth = bitmap.getWidth();
            bitmapHeight = bitmap.getHeight();
            int realViewWidth = getMeasuredWidth() - paddingRight - paddingLeft;
            int realViewHeight = getMeasuredHeight() - paddingBottom - paddingTop;
            // Compares aspect ratios. A 2000x1000 bitmap (2.0) in a 1000x1000 area (1.0) is fit to
            // width: realImageWidth 1000 and realImageHeight 500, with top = 500 - 250 +
            // paddingTop and bottom = 750 + paddingTop, centred vertically.
            if (bitmapWidth * 1.0f / bitmapHeight > realViewWidth * 1.0f / realViewHeight) {
                realImageWidth = realViewWidth;
                realImageHeight = (int) (realViewWidth * 1.0f * bitmapHeight / bitmapWidth);
                int halfViewHeight = realViewHeight / 2;
                int top = halfViewHeight - realImageHeight / 2 + paddingTop;
                int right = realViewWidth + paddingLeft;
                int bottom = realImageHeight / 2 + halfViewHeight + paddingTop;
                bitmapRect.set(paddingLeft, top, right, bottom);
            } else {
                // Taller images are fit to height and centred horizontally in the same way.
                realImageHeight = realViewHeight;
                realImageWidth = (int) (realViewHeight * 1.0f * bitmapWidth / bitmapHeight);
                int halfViewWidth = realViewWidth / 2;
                int left = halfViewWidth - realImageWidth / 2 + paddingLeft;
                int right = realImageWidth / 2 + halfViewWidth + paddingLeft;
                int bottom = realViewHeight + paddingTop;
                bitmapRect.set(left, paddingTop, right, bottom);
            }
            // setMaxRect first stores the image rect as the drag bounds, then the crop is set to
            // the whole image rect and clamped to those bounds, not to the previous image's.
            setMaxRect(bitmapRect);
            initDefaultRect(new Quadrangle(bitmapRect));
            invalidate();
        }
    }

    public void setCropChangedListener(CropChangedListener cropChangedListener) {
        // The listener is optional; each notification first checks it for null.
        this.cropChangedListener = cropChangedListener;
    }

    public void setMaxRect(Rect defaultRect) {
        // A null rect is ignored. Both copies of the bounds are stored, the crop is clamped and
        // the hit areas are rebuilt, then the view is redrawn.
        if (defaultRect == null) {
            return;
        }
        originalMaxRectF.set(defaultRect);
        currentMaxRect.set(defaultRect);
        resetCropAndTouch();
        invalidate();
    }

    /**
     * 更新裁剪矩形
     *
     * @param vertexArrayList
     */
    public void updateCropRect(ArrayList<Point> vertexArrayList) {
        // Needs a bitmap, because the scale comes from it. The list must hold at least four points
        // in getCropPointList order; fewer makes ArrayList.get throw, and points after the fourth
        // are converted but not used.
        if (imageBitmap == null) {
            return;
        }
        //将位图坐标换算为视图坐标
        ArrayList<Point> originCornerList = new ArrayList<>(4);
        for (Point point : vertexArrayList) {
            Point tmpPoint = reCalculatePointFromBitmapPoint(point);
            originCornerList.add(tmpPoint);
        }
        Quadrangle Quadrangle = new Quadrangle(
                originCornerList.get(0).x,
                originCornerList.get(0).y,
                originCornerList.get(1).x,
                originCornerList.get(1).y,
                originCornerList.get(2).x,
                originCornerList.get(2).y,
                originCornerList.get(3).x,
                originCornerList.get(3).y);
        // The converted shape becomes both the crop and originalCropRectF, clamped to the current
        // bounds.
        initDefaultRect(Quadrangle);
        invalidate();
    }

    /**
     * One value per draggable part, plus ALL for the whole shape and NONE for no drag.
     */
    public enum MOVE_STATE {NONE, LEFT, RIGHT, TOP, BOTTOM, ALL, LEFT_TOP, TOP_RIGHT, RIGHT_BOTTOM, BOTTOM_LEFT}


}
