package com.baidu.homework.common.photo.edit.lib.mosaic;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.homework.base.ResultCallback;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.List;

/**
 * The mosaic editor's canvas: the photo, fitted and centered, on which a finger paints the mosaic
 * layer in strokes. Strokes are kept in photo pixels, so the result keeps the photo's size; each
 * change reports the number of strokes, and back() and clear() undo one or all.
 */
public class DrawMosaicView extends View {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final class Stroke {
        final Path path = new Path();
        final float width;

        Stroke(float width) {
            this.width = width;
        }
    }

    private final List<Stroke> strokes = new ArrayList<>();
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint brushPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix matrix = new Matrix();
    private final Matrix inverse = new Matrix();
    private final float[] point = new float[2];
    private Bitmap background;
    private Bitmap mosaic;
    private ResultCallback<Integer> progressStatus;
    private float brushWidth;
    private Stroke current;

    public DrawMosaicView(Context context) {
        this(context, null);
    }

    public DrawMosaicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        brushWidth = 12 * getResources().getDisplayMetrics().density;
        brushPaint.setStyle(Paint.Style.STROKE);
        brushPaint.setStrokeCap(Paint.Cap.ROUND);
        brushPaint.setStrokeJoin(Paint.Join.ROUND);
    }

    /** Hears the stroke count after each stroke, undo and clear. */
    public void setProgressStatus(ResultCallback<Integer> callback) {
        progressStatus = callback;
    }

    /** The photo under the mosaic; the strokes start again. */
    public void setMosaicBackgroundResource(Bitmap bitmap) {
        background = bitmap;
        strokes.clear();
        updateMatrix();
        invalidate();
    }

    /** The layer that the brush uncovers, at the photo's size. */
    public void setMosaicResource(Bitmap bitmap) {
        mosaic = bitmap;
        brushPaint.setShader(bitmap == null ? null : new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        invalidate();
    }

    /** The brush's width in dp on the screen. */
    public void setMosaicBrushWidth(int widthDp) {
        brushWidth = widthDp * getResources().getDisplayMetrics().density;
    }

    /** Takes back the last stroke. */
    public void back() {
        if (!strokes.isEmpty()) {
            strokes.remove(strokes.size() - 1);
            invalidate();
        }
        notifyProgress();
    }

    /** Takes back every stroke. */
    public void clear() {
        strokes.clear();
        invalidate();
        notifyProgress();
    }

    /** A new bitmap at the photo's size with the strokes painted in; null with no photo. */
    public Bitmap getMosaicBitmap() {
        if (background == null || background.isRecycled()) {
            return null;
        }
        Bitmap result = background.copy(Bitmap.Config.ARGB_8888, true);
        drawStrokes(new Canvas(result));
        return result;
    }

    private void notifyProgress() {
        if (progressStatus != null) {
            progressStatus.callback(strokes.size());
        }
    }

    private void updateMatrix() {
        matrix.reset();
        inverse.reset();
        if (background == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float scale = Math.min(getWidth() / (float) background.getWidth(), getHeight() / (float) background.getHeight());
        matrix.setScale(scale, scale);
        matrix.postTranslate((getWidth() - background.getWidth() * scale) / 2f,
                (getHeight() - background.getHeight() * scale) / 2f);
        matrix.invert(inverse);
    }

    private void drawStrokes(Canvas canvas) {
        if (mosaic == null) {
            return;
        }
        for (Stroke stroke : strokes) {
            brushPaint.setStrokeWidth(stroke.width);
            canvas.drawPath(stroke.path, brushPaint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateMatrix();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (background == null || background.isRecycled()) {
            return;
        }
        canvas.save();
        canvas.concat(matrix);
        canvas.drawBitmap(background, 0, 0, bitmapPaint);
        drawStrokes(canvas);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (background == null || mosaic == null) {
            return false;
        }
        point[0] = event.getX();
        point[1] = event.getY();
        inverse.mapPoints(point);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The brush keeps its screen width, so it is set in photo pixels at this scale.
                current = new Stroke(inverse.mapRadius(brushWidth));
                current.path.moveTo(point[0], point[1]);
                current.path.lineTo(point[0], point[1]);
                strokes.add(current);
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (current != null) {
                    current.path.lineTo(point[0], point[1]);
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (current != null) {
                    current = null;
                    notifyProgress();
                }
                return true;
            default:
                return true;
        }
    }
}
