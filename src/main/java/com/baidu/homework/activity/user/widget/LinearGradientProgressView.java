/*
 * Draws a horizontal progress bar with rounded ends. onMeasure sets both paints' stroke width to
 * the view height. onDraw strokes a track across the full width with mPaint, then passes the
 * computed progress end point to onDrawProgress. onDrawProgress strokes the filled part with
 * mProgressPaint, optionally shaded by a linear gradient and optionally running right to left. The
 * setters store colours, gradient extent and progress, and most of them request a redraw. Most
 * methods first ask PatchProxy and skip their body when the guard reports the call as supported.
 */
package com.baidu.homework.activity.user.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LinearGradientProgressView extends View {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned in onDrawProgress on each draw where both colours are non-white, then passed
     * straight to mProgressPaint as its shader.
     */
    private LinearGradient mGradient;
    // 左侧渐变颜色
    private int mStartColor = Color.WHITE;
    // 右侧渐变颜色
    private int mEndColor = Color.WHITE;
    //进度右侧是否是渐变
    private boolean mGradientEnd;
    // 此进度默认情况下设置0-100
    private float mMax = 100;
    // 底层paint
    protected Paint mPaint = new Paint();
    // 进度条paint
    protected Paint mProgressPaint = new Paint();
    // 进度
    private float mProgress;
    //是否反向进度
    private boolean mRevertProgress;

    public LinearGradientProgressView(Context context) {
        super(context);
        init();
    }

    public LinearGradientProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public float getProgress() {
        return mProgress;
    }

    /**
     * Called from both constructors before any measure pass, so the stroke width is still the
     * Paint default until onMeasure runs.
     */
    public void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13318, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mPaint.setAntiAlias(true);
        mProgressPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStyle(Paint.Style.STROKE);
        //圆角
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        // With round caps, each line extends half the stroke width past its end points, which is
        // half the view height after onMeasure. onDraw insets the line ends by that amount so the
        // bar stays inside the view.
        mProgressPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mProgressPaint.setStrokeJoin(Paint.Join.ROUND);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 13321, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        // Nothing is drawn until layout has given the view a width.
        if (getWidth() > 0) {
            int height = this.getHeight();
            // y is both the vertical centre and the cap radius, because the stroke width equals
            // the height. The track runs from y to width - y, so its round caps end exactly at the
            // view edges.
            int y = height / 2;
            canvas.drawLine(y, y, getWidth() - y, y, mPaint);
            // Maps progress 0..mMax onto the track end points y..width - y. Example: width 200,
            // height 10 and progress 50 give y 5 and curx = 5 + 50 * 190 / 100 = 100.
            float curx = y + (mProgress * (getWidth() - height) / mMax);
            onDrawProgress(curx, canvas);
        }

    }

    public void onDrawProgress(float curx, Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{new Float(curx), canvas}, this, changeQuickRedirect, false, 13320, new Class[]{Float.TYPE, Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        final int y = this.getHeight() / 2;
        // A gradient is built only when neither colour is Color.WHITE, which is the default for
        // both. Otherwise mProgressPaint keeps whatever colour or shader it already had.
        if (mStartColor != Color.WHITE && mEndColor != Color.WHITE) {
            // With mGradientEnd the gradient spans the whole width, so a partial bar shows only
            // the start-colour side. Without it the gradient ends at curx + y, the outer edge of
            // the round cap, so the full colour range fits the filled part. Example: curx 100 and
            // y 5 give endx 105.
            float endx = mGradientEnd ? getWidth() : curx + y;
            if (mRevertProgress) {
                // Reversed, the gradient is mirrored: it starts at the right edge and runs
                // leftwards to width - endx, matching a bar drawn from the right.
                mGradient = new LinearGradient(getWidth(), y, getWidth() - endx, y, mStartColor, mEndColor, Shader.TileMode.CLAMP);
            } else {
                mGradient = new LinearGradient(0, y, endx, y, mStartColor, mEndColor, Shader.TileMode.CLAMP);
            }
            mProgressPaint.setShader(mGradient);
        }

        if (mRevertProgress) {
            // The reversed bar is the mirror of the forward line, from width - y to width - curx.
            // With width 200 and curx 100 it runs from 195 to 100.
            canvas.drawLine(getWidth() - y, y, getWidth() - curx, y, mProgressPaint);
        } else {
            canvas.drawLine(y, y, curx, y, mProgressPaint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, changeQuickRedirect, false, 13319, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // super.onMeasure must run first so that getMeasuredHeight below returns the final
        // measured height.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Stroke width equals the measured height, so the stroked line fills the view vertically
        // and its caps have radius height / 2, the y used in onDraw.
        mPaint.setStrokeWidth(getMeasuredHeight());
        mProgressPaint.setStrokeWidth(getMeasuredHeight());
    }

    @Override
    public void setBackgroundColor(int color) {
        if (PatchProxy.proxy(new Object[]{new Integer(color)}, this, changeQuickRedirect, false, 13324, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Recolours only the track paint and does not call super, so the View's own background is
        // left untouched.
        mPaint.setColor(color);
        invalidate();
    }

    /**
     * 配置渐变色
     *
     * @param startColor the start color
     * @param endColor   the end color
     */
    public void setGradientColor(int startColor, int endColor) {
        if (PatchProxy.proxy(new Object[]{new Integer(startColor), new Integer(endColor)}, this, changeQuickRedirect, false, 13322, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        mStartColor = startColor;
        mEndColor = endColor;
        mGradient = null;
        // postInvalidate schedules the redraw through the view's message queue, which allows this
        // to be called from a non-UI thread.
        this.postInvalidate();
    }

    public void setGradientEnd(boolean mGradientEnd) {
        if (PatchProxy.proxy(new Object[]{new Byte(mGradientEnd ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 13323, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.mGradientEnd = mGradientEnd;
        mGradient = null;
        this.postInvalidate();
    }

    public void setProgress(float progress) {
        if (PatchProxy.proxy(new Object[]{new Float(progress)}, this, changeQuickRedirect, false, 13325, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Clamped to 0..100, the same as mMax's fixed value. For example, 130 is stored as 100 and
        // -5 as 0.
        if (progress < 0) {
            progress = 0;
        } else if (progress > 100) {
            progress = 100;
        }
        this.mProgress = progress ;
        invalidate();
    }

    public void setRevertProgress(boolean mRevertProgress) {
        // Stores the direction only; no redraw is requested, so the new direction appears on the
        // next draw.
        this.mRevertProgress = mRevertProgress;
    }
}
