package com.baidu.homework.common.photo.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * The crop frame of the crop editor, in view coordinates, over the photo that a TouchImageView
 * shows. Dragging a corner or an edge resizes the frame, dragging inside moves it; a touch
 * elsewhere goes on to the photo below. The frame stays inside the largest crop area: the view
 * less a margin, above the display bottom.
 */
public class PhotoCropView extends View {
    public static ChangeQuickRedirect changeQuickRedirect;

    /** Hears each change of the frame. */
    public interface CropListener {
        void onRectChange(RectF rect);
    }

    private static final int NONE = 0;
    private static final int LEFT = 1;
    private static final int TOP = 2;
    private static final int RIGHT = 4;
    private static final int BOTTOM = 8;
    private static final int MOVE = 16;

    private final RectF cropRect = new RectF();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint maskPaint = new Paint();
    private final Path maskPath = new Path();
    private final float margin;
    private final float touchSlop;
    private final float minSize;
    private CropListener listener;
    private boolean equalRatio;
    private int displayBottom;
    private int dragEdges = NONE;
    private float lastX;
    private float lastY;

    public PhotoCropView(Context context) {
        this(context, null);
    }

    public PhotoCropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        margin = 20 * density;
        touchSlop = 24 * density;
        minSize = 48 * density;
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * density);
        framePaint.setColor(Color.WHITE);
        cornerPaint.setStyle(Paint.Style.STROKE);
        cornerPaint.setStrokeWidth(4 * density);
        cornerPaint.setColor(Color.WHITE);
        maskPaint.setColor(0x99000000);
        maskPath.setFillType(Path.FillType.EVEN_ODD);
    }

    /** With true, resizing keeps the frame's width to height ratio. */
    public void setIsEqualRatio(boolean equalRatio) {
        this.equalRatio = equalRatio;
    }

    public void setInterface(CropListener listener) {
        this.listener = listener;
    }

    /** The lowest y, in view coordinates, that the frame may reach; 0 for the view's bottom. */
    public void setDisplayBottom(int displayBottom) {
        this.displayBottom = displayBottom;
    }

    /**
     * The largest crop area. Before layout it is taken from the screen, which the full-screen
     * crop view covers.
     */
    public RectF getMaxCropRect() {
        float width = getWidth();
        float height = getHeight();
        if (width == 0 || height == 0) {
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            width = metrics.widthPixels;
            height = metrics.heightPixels;
        }
        float bottom = height - margin;
        if (displayBottom > 0 && displayBottom < bottom) {
            bottom = displayBottom;
        }
        return new RectF(margin, margin, width - margin, Math.max(margin, bottom));
    }

    /** Places the frame on the rect, cut to the largest crop area. */
    public void initDefaultRect(RectF rect) {
        if (rect == null) {
            return;
        }
        cropRect.set(rect);
        if (!cropRect.intersect(getMaxCropRect())) {
            cropRect.set(getMaxCropRect());
        }
        invalidate();
    }

    /**
     * Puts the frame back to the given size times the factor, centered in the largest crop area
     * and no larger than it.
     */
    public void updateRatio(int width, int height, float factor) {
        RectF max = getMaxCropRect();
        float w = Math.min(width * factor, max.width());
        float h = Math.min(height * factor, max.height());
        cropRect.set(max.centerX() - w / 2f, max.centerY() - h / 2f, max.centerX() + w / 2f, max.centerY() + h / 2f);
        invalidate();
    }

    public RectF getCropRect() {
        return new RectF(cropRect);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (cropRect.isEmpty()) {
            return;
        }
        maskPath.reset();
        maskPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        maskPath.addRect(cropRect, Path.Direction.CW);
        canvas.drawPath(maskPath, maskPaint);
        canvas.drawRect(cropRect, framePaint);
        float arm = minSize / 3f;
        RectF r = cropRect;
        canvas.drawLine(r.left, r.top, r.left + arm, r.top, cornerPaint);
        canvas.drawLine(r.left, r.top, r.left, r.top + arm, cornerPaint);
        canvas.drawLine(r.right, r.top, r.right - arm, r.top, cornerPaint);
        canvas.drawLine(r.right, r.top, r.right, r.top + arm, cornerPaint);
        canvas.drawLine(r.left, r.bottom, r.left + arm, r.bottom, cornerPaint);
        canvas.drawLine(r.left, r.bottom, r.left, r.bottom - arm, cornerPaint);
        canvas.drawLine(r.right, r.bottom, r.right - arm, r.bottom, cornerPaint);
        canvas.drawLine(r.right, r.bottom, r.right, r.bottom - arm, cornerPaint);
    }

    /** The edges within reach of the point, MOVE inside the frame, NONE outside it. */
    private int edgesAt(float x, float y) {
        RectF r = cropRect;
        if (x < r.left - touchSlop || x > r.right + touchSlop || y < r.top - touchSlop || y > r.bottom + touchSlop) {
            return NONE;
        }
        int edges = NONE;
        if (Math.abs(x - r.left) <= touchSlop) {
            edges |= LEFT;
        } else if (Math.abs(x - r.right) <= touchSlop) {
            edges |= RIGHT;
        }
        if (Math.abs(y - r.top) <= touchSlop) {
            edges |= TOP;
        } else if (Math.abs(y - r.bottom) <= touchSlop) {
            edges |= BOTTOM;
        }
        if (edges == NONE && r.contains(x, y)) {
            edges = MOVE;
        }
        return edges;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragEdges = cropRect.isEmpty() ? NONE : edgesAt(x, y);
                lastX = x;
                lastY = y;
                return dragEdges != NONE;
            case MotionEvent.ACTION_MOVE:
                if (dragEdges == NONE) {
                    return false;
                }
                drag(x - lastX, y - lastY);
                lastX = x;
                lastY = y;
                invalidate();
                if (listener != null) {
                    listener.onRectChange(getCropRect());
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean dragging = dragEdges != NONE;
                dragEdges = NONE;
                return dragging;
            default:
                return dragEdges != NONE;
        }
    }

    private void drag(float dx, float dy) {
        RectF max = getMaxCropRect();
        RectF r = cropRect;
        if (dragEdges == MOVE) {
            dx = Math.max(max.left - r.left, Math.min(max.right - r.right, dx));
            dy = Math.max(max.top - r.top, Math.min(max.bottom - r.bottom, dy));
            r.offset(dx, dy);
            return;
        }
        float ratio = r.height() == 0 ? 1f : r.width() / r.height();
        if ((dragEdges & LEFT) != 0) {
            r.left = Math.max(max.left, Math.min(r.right - minSize, r.left + dx));
        }
        if ((dragEdges & RIGHT) != 0) {
            r.right = Math.min(max.right, Math.max(r.left + minSize, r.right + dx));
        }
        if ((dragEdges & TOP) != 0) {
            r.top = Math.max(max.top, Math.min(r.bottom - minSize, r.top + dy));
        }
        if ((dragEdges & BOTTOM) != 0) {
            r.bottom = Math.min(max.bottom, Math.max(r.top + minSize, r.bottom + dy));
        }
        if (equalRatio) {
            // The height follows the width, from the edge that is not held.
            float height = r.width() / ratio;
            if ((dragEdges & TOP) != 0) {
                r.top = Math.max(max.top, r.bottom - height);
            } else {
                r.bottom = Math.min(max.bottom, r.top + height);
            }
            if (r.height() < height) {
                // Cut at the area edge: the width follows the height back, from the edge that is not held.
                float width = r.height() * ratio;
                if ((dragEdges & LEFT) != 0) {
                    r.left = r.right - width;
                } else {
                    r.right = r.left + width;
                }
            }
        }
    }
}
