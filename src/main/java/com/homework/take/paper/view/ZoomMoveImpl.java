/*
 * Keeps one pan-and-zoom matrix for a view's content, driven by a ZoomGestureDetector that is
 * built around the view and that gets touches through onTouchEvent. Pinch callbacks rebuild the
 * matrix from savedMatrix, the state saved at the last zoom start or end, and onScroll adds
 * translation and invalidates the view. applyToCanvas draws with the matrix, and toImageX and
 * toImageY undo its translation and scale to turn touch points into content coordinates.
 */
package com.homework.take.paper.view;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.homework.take.paper.codec.PaperTool;

public class ZoomMoveImpl implements ZoomGestureDetector.ScrollListener,
        ZoomGestureDetector.ZoomGestureListener {


    //最小缩放比例
    private float minScale = 1f;
    //最大缩放比例
    private float maxScale = 5f;
    private Matrix matrix = new Matrix();
    private Matrix savedMatrix = new Matrix();
    //是否是缩放事情
    private boolean scaled;
    private ZoomGestureDetector detector;

    private Rect bounds;

    private View view;

    public ZoomMoveImpl(View view) {
        this.view = view;
        detector  = new ZoomGestureDetector(view.getContext(), this);
        detector.setScrollListener(this);
    }

    //手势缩放初始化
    @Override
    public boolean onZoomStart(MotionEvent e1, MotionEvent e2) {
        savedMatrix.set(matrix);
        return true;
    }

    @Override
    public boolean onZoom(MotionEvent e1, MotionEvent e2, MotionEvent e3,
                          PointF pivot, float scaleFactor) {
        // Starting from savedMatrix makes scaleFactor act on the state at zoom start rather than
        // compounding on every step.
        matrix.set(savedMatrix);
        //主要是为了获取缩放比例
        float currentScale2 = getCurrentScale2();
        if(PaperTool.debug)
        Log.d("ZoomMoveImpl", "currentScale = " +  currentScale2);

        float resultScale = currentScale2 * scaleFactor;
        if(PaperTool.debug)
        Log.d("ZoomMoveImpl", "resultScale = " + resultScale);

        // The step is clamped so the total scale stays within minScale to maxScale; for example, a
        // scale of 4 times a factor of 1.5 gives 6, which is above 5, so the step becomes 5/4 =
        // 1.25 and the total lands on 5.
        float scale = 1;
        if (resultScale < minScale) {
            scale = minScale/currentScale2;
        }else if(resultScale > maxScale){
            scale = maxScale /currentScale2;
        }else {
            scale = scaleFactor;
        }
        // A zero current scale makes minScale/0 infinite, so minScale is used as the step instead.
        if(scale == Float.POSITIVE_INFINITY){
            scale = minScale;
        }

        if(PaperTool.debug) {
            Log.d("ZoomMoveImpl", "scale = " + scale);
            Log.d("ZoomMoveImpl","getCurrentScale():"+getCurrentScale2());
        }
        matrix.postScale(scale,scale,pivot.x,pivot.y);
        // Tells the next onScroll to keep this zoomed matrix instead of restoring savedMatrix.
        scaled = true;
        return true;
    }

    @Override
    public boolean onZoomEnd(MotionEvent e1, MotionEvent e2, MotionEvent e3) {
        savedMatrix.set(matrix);
        return true;
    }



    /**
     * Returns the magnitude of the X scale entry, and falls back to the X skew entry when the
     * scale entry is zero, as in a quarter-turn rotation.
     */
    public float getCurrentScale2(){
        float[] p = new float[9];
        matrix.getValues(p);
        float currentScale = Math.abs(p[Matrix.MSCALE_X]);
        if(currentScale ==0){
            currentScale = Math.abs(p[Matrix.MSKEW_X]);
        }
        return currentScale;
    }

    public float getCurrentValue2(int x){
        float[] p = new float[9];
        matrix.getValues(p);
        if(PaperTool.debug)
        Log.d("ZoomMoveImpl","p[txy:"+p[x]);
        return p[x];
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float xMove, float yMove) {
        // Without a zoom since the last scroll, the translation is applied to savedMatrix, so
        // xMove and yMove act as offsets from the saved state.
        if(!scaled) {
            matrix.set(savedMatrix);
        }
        scaled = false;
        matrix.postTranslate(xMove, yMove);
        if(PaperTool.debug) {
            Log.d("ZoomMoveImpl", "xMove:" + xMove);
            Log.d("ZoomMoveImpl", "yMove:" + yMove);
        }
        invalidateView();
        return true;
    }

    private void invalidateView() {
        if(view !=null) {
            view.invalidate();
        }
    }


    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event);
    }

    public void applyToCanvas(Canvas canvas) {
        canvas.setMatrix(matrix);
    }

    public float toImageX(float x) {
        if(PaperTool.debug) {
            Log.d("ZoomMoveImpl", "x:" + x);
            Log.d("ZoomMoveImpl", "getCurrentScale() " + getCurrentScale2());
            Log.d("ZoomMoveImpl", "getCurrentValue(Matrix.MTRANS_X) " + getCurrentValue2(Matrix.MTRANS_X));
            float x1 = (x - getCurrentValue2(Matrix.MTRANS_X)) / getCurrentScale2();
            Log.d("ZoomMoveImpl", "(x - getCurrentValue(Matrix.MTRANS_X)) / getCurrentScale():" + x1);
        }
        // For example, with a scale of 2 and a translation of 100, screen x 300 maps to (300 -
        // 100) / 2 = 100.
        return (x - getCurrentValue2(Matrix.MTRANS_X)) / getCurrentScale2();
    }



    public float toImageY(float y) {
        if(PaperTool.debug) {
            Log.d("ZoomMoveImpl", "y:" + y);
            Log.d("ZoomMoveImpl", "getCurrentScale() " + getCurrentScale2());
            Log.d("ZoomMoveImpl", "getCurrentValue(Matrix.MTRANS_X) " + getCurrentValue2(Matrix.MTRANS_X));
            float y1 = (y - getCurrentValue2(Matrix.MTRANS_X)) / getCurrentScale2();
            Log.d("ZoomMoveImpl", "(y - getCurrentValue(Matrix.MTRANS_X)) / getCurrentScale():" + y1);
        }
        return (y - getCurrentValue2(Matrix.MTRANS_Y)) / getCurrentScale2();
    }


    public void setBounds(Rect bounds) {
        this.bounds = bounds;
    }

    /**
     * Clears both matrices, so the next gesture starts from identity instead of a stale
     * savedMatrix.
     */
    public void reset() {
        matrix.reset();
        savedMatrix.reset();
    }
}
