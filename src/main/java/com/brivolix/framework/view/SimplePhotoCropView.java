/*
 * Keeps a rectangular crop frame in image coordinates and draws it on screen through the image
 * matrix, with the outside dimmed and L-shaped marks at the corners. setMaxRectFAndMatrix supplies
 * that matrix and its inverse, which turns finger movement back into image units. A touch on a
 * corner or inside the frame starts a drag, and each move then resizes or shifts the frame.
 * Lifting the finger reports the frame to the listener twice, first as up and then as done.
 */
package com.brivolix.framework.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * A rectangular crop frame over an image. The frame is kept in image coordinates; the image's
 * matrix maps it onto the screen, and the image's bounds limit it. Dragging a corner resizes the
 * frame, dragging inside moves it.
 */
public class SimplePhotoCropView extends View implements ICrop {

    /**
     * The frame's changes: while dragging (with the handle: 0-3 corners from top left clockwise,
     * 4 the whole frame), when the finger lifts, and the frame that results.
     */
    public interface OnCropListener {
        void onCropMove(int handle);

        void onCropUp(RectF cropRect);

        void onCropDone(RectF cropRect);
    }

    /**
     * Handle values: NONE when no drag runs, MOVE for dragging the whole frame; 0 to 3 are the
     * corners.
     */
    private static final int NONE = -1;
    private static final int MOVE = 4;

    private final RectF cropRect = new RectF();
    private final RectF maxRect = new RectF();
    private final Matrix matrix = new Matrix();
    private final Matrix inverse = new Matrix();
    private final float[] point = new float[2];
    private final RectF screenRect = new RectF();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint maskPaint = new Paint();
    private final Path maskPath = new Path();
    private final float touchSlop;
    /**
     * Smallest frame side in screen pixels (40 dp); drag converts it to image units.
     */
    private final float minSize;
    private OnCropListener listener;
    private int handle = NONE;
    private float lastX;
    private float lastY;

    public SimplePhotoCropView(Context context) {
        this(context, null);
    }

    public SimplePhotoCropView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimplePhotoCropView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        touchSlop = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        minSize = 40 * density;
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * density);
        framePaint.setColor(Color.WHITE);
        handlePaint.setStyle(Paint.Style.STROKE);
        handlePaint.setStrokeWidth(4 * density);
        handlePaint.setColor(Color.WHITE);
        maskPaint.setColor(0x99000000);
        maskPath.setFillType(Path.FillType.EVEN_ODD);
    }

    public void setOnCropListener(OnCropListener listener) {
        this.listener = listener;
    }

    /**
     * Places the frame, in image coordinates.
     */
    public void initDefaultRect(RectF rect) {
        if (rect != null) {
            cropRect.set(rect);
            // With bounds set, this trims the frame to them, or replaces the frame with the bounds
            // when the two do not overlap.
            clampToMax();
        }
        invalidate();
    }

    /**
     * The image's bounds (null for none) and the matrix that maps the image onto the screen.
     */
    public void setMaxRectFAndMatrix(Rect imageBounds, Matrix imageMatrix) {
        if (imageBounds != null) {
            maxRect.set(imageBounds);
        } else {
            // An empty maxRect means no limit: clampToMax and the move clamp both skip it.
            maxRect.setEmpty();
        }
        matrix.set(imageMatrix);
        matrix.invert(inverse);
        invalidate();
    }

    public RectF getCropRect() {
        return new RectF(cropRect);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return handleTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    public boolean handleTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                handle = findHandle(event.getX(), event.getY());
                lastX = event.getX();
                lastY = event.getY();
                // Only a touch on a corner or inside the frame is consumed; any other touch falls
                // through to super.onTouchEvent.
                return handle != NONE;
            case MotionEvent.ACTION_MOVE:
                if (handle == NONE) {
                    return false;
                }
                // A second finger ends the drag and reports the frame as if the finger had lifted,
                // then returns false.
                if (event.getPointerCount() > 1) {
                    finish();
                    return false;
                }
                drag(event.getX(), event.getY());
                if (listener != null) {
                    listener.onCropMove(handle);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                if (handle == NONE) {
                    return false;
                }
                finish();
                return true;
            case MotionEvent.ACTION_CANCEL:
                // Cancel stops the drag without notifying the listener, so the frame keeps its
                // last position but no done callback fires.
                boolean wasDragging = handle != NONE;
                handle = NONE;
                return wasDragging;
            default:
                // Other actions, such as a second finger going down, are consumed only while a
                // drag runs.
                return handle != NONE;
        }
    }

    private void finish() {
        handle = NONE;
        if (listener != null) {
            listener.onCropUp(new RectF(cropRect));
            listener.onCropDone(new RectF(cropRect));
        }
        invalidate();
    }

    private int findHandle(float x, float y) {
        matrix.mapRect(screenRect, cropRect);
        float[][] corners = {
                {screenRect.left, screenRect.top}, {screenRect.right, screenRect.top},
                {screenRect.right, screenRect.bottom}, {screenRect.left, screenRect.bottom}};
        // Corners are tried in order 0 to 3 and the first match wins. This decides the handle when
        // a small frame puts several corners within reach.
        for (int i = 0; i < corners.length; i++) {
            if (Math.abs(corners[i][0] - x) <= touchSlop && Math.abs(corners[i][1] - y) <= touchSlop) {
                return i;
            }
        }
        return screenRect.contains(x, y) ? MOVE : NONE;
    }

    private void drag(float x, float y) {
        point[0] = x - lastX;
        point[1] = y - lastY;
        // mapVectors ignores translation, so the finger's screen delta becomes an image delta.
        // With a matrix scale of 2, a 10 pixel move becomes 5 image units.
        inverse.mapVectors(point);
        float dx = point[0];
        float dy = point[1];
        lastX = x;
        lastY = y;
        // The minimum side in image units: with minSize 80 pixels and a scale of 2 this gives 40.
        float min = inverse.mapRadius(minSize);
        switch (handle) {
            case 0:
                // Each corner moves its two edges, but never past the opposite edge minus min, so
                // the frame cannot flip or shrink below the minimum.
                cropRect.left = Math.min(cropRect.left + dx, cropRect.right - min);
                cropRect.top = Math.min(cropRect.top + dy, cropRect.bottom - min);
                break;
            case 1:
                cropRect.right = Math.max(cropRect.right + dx, cropRect.left + min);
                cropRect.top = Math.min(cropRect.top + dy, cropRect.bottom - min);
                break;
            case 2:
                cropRect.right = Math.max(cropRect.right + dx, cropRect.left + min);
                cropRect.bottom = Math.max(cropRect.bottom + dy, cropRect.top + min);
                break;
            case 3:
                cropRect.left = Math.min(cropRect.left + dx, cropRect.right - min);
                cropRect.bottom = Math.max(cropRect.bottom + dy, cropRect.top + min);
                break;
            default:
                float offsetX = dx;
                float offsetY = dy;
                // Clamps the shift rather than the frame, so the frame keeps its size. With
                // maxRect.left 0, cropRect.left 10 and dx -30, offsetX becomes -10 and the frame
                // stops at the edge.
                if (!maxRect.isEmpty()) {
                    offsetX = Math.max(maxRect.left - cropRect.left, Math.min(offsetX, maxRect.right - cropRect.right));
                    offsetY = Math.max(maxRect.top - cropRect.top, Math.min(offsetY, maxRect.bottom - cropRect.bottom));
                }
                cropRect.offset(offsetX, offsetY);
                // Returns early so clampToMax cannot trim the moved frame; the clamped shift
                // already keeps it inside any bounds.
                return;
        }
        clampToMax();
    }

    private void clampToMax() {
        // intersect shrinks cropRect to the overlap when there is one and leaves it unchanged
        // otherwise, hence the fallback to the full bounds.
        if (!maxRect.isEmpty() && !cropRect.intersect(maxRect)) {
            cropRect.set(maxRect);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (cropRect.isEmpty()) {
            return;
        }
        matrix.mapRect(screenRect, cropRect);
        maskPath.reset();
        // With EVEN_ODD fill, adding both the whole view and the frame makes the frame a hole, so
        // only the outside is dimmed.
        maskPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        maskPath.addRect(screenRect, Path.Direction.CW);
        canvas.drawPath(maskPath, maskPaint);
        canvas.drawRect(screenRect, framePaint);
        // Arm length of the corner marks, capped at a third of the shorter side so the marks never
        // meet. A 300 by 60 frame with minSize 80 gets arms of 20.
        float arm = Math.min(minSize / 2, Math.min(screenRect.width(), screenRect.height()) / 3);
        // The last two values give the direction of the horizontal and the vertical arm, pointing
        // each mark into the frame.
        float[][] corners = {
                {screenRect.left, screenRect.top, 1, 1}, {screenRect.right, screenRect.top, -1, 1},
                {screenRect.right, screenRect.bottom, -1, -1}, {screenRect.left, screenRect.bottom, 1, -1}};
        for (float[] c : corners) {
            canvas.drawLine(c[0], c[1], c[0] + arm * c[2], c[1], handlePaint);
            canvas.drawLine(c[0], c[1], c[0], c[1] + arm * c[3], handlePaint);
        }
    }
}
