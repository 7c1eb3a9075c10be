/*
 * Flat rectangular progress bar. onDraw fills the whole view with the track colour, then fills
 * from the left edge to an end point computed from mProgress, mMax and an extra mPadding offset.
 * On each draw it also reports a width derived from that end point to an optional
 * ProgressWidthListener. setProgress stores both the clamped progress and the offset, while
 * setBackgroundColor and setProgressColor recolour the two paints; all three request a redraw.
 */
package com.baidu.homework.activity.user.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ProgressBarView extends View {
    public static ChangeQuickRedirect changeQuickRedirect;

    private Paint mPaint = new Paint();
    private Paint mProgressPaint = new Paint();
    private float mProgress;
    /**
     * Set from setProgress's maxWidth argument. It is added to the progress end point and also
     * caps the width reported to the listener.
     */
    private float mPadding;
    private float mMax = 100;

    private ProgressWidthListener mListener;

    public ProgressBarView(Context context) {
        this(context, null);
    }

    public ProgressBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13365, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mPaint.setAntiAlias(true);
        // The track and progress colours start from these hex strings; setBackgroundColor and
        // setProgressColor replace them.
        mPaint.setColor(Color.parseColor("#dcf4fc"));
        mPaint.setStyle(Paint.Style.FILL);

        mProgressPaint.setAntiAlias(true);
        mProgressPaint.setColor(Color.parseColor("#45b7ff"));
        mProgressPaint.setStyle(Paint.Style.FILL);
    }


    public float getProgress() {
        return mProgress;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 13366, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onDraw(canvas);

        if (getWidth() > 0) {
            canvas.drawRect(0, 0, getWidth(), getHeight(), mPaint);
            // The end point is offset by mPadding. At progress 0 a strip mPadding wide is still
            // filled, and at 100 the rectangle reaches past the right edge by mPadding.
            float curx = mProgress * getWidth() / mMax;
            curx = mPadding + curx;
            // Keeps the end point from falling left of mPadding.
            curx = curx < mPadding ? mPadding : curx;
            canvas.drawRect(0, 0, curx, getHeight(), mProgressPaint);
            if (mListener != null) {
                // The reported width is capped at width - mPadding. Example with width 300 and
                // mPadding 20: progress 50 gives curx 170, and 170 is reported. Progress 100 gives
                // curx 320, and since 340 > 300, 280 is reported.
                float width = curx + mPadding > getWidth() ? getWidth() - mPadding : curx;
                // Called on every draw, so a listener may receive the same width repeatedly.
                mListener.onProgressWidth(width);
            }
        }
    }


    @Override
    public void setBackgroundColor(int color) {
        if (PatchProxy.proxy(new Object[]{new Integer(color)}, this, changeQuickRedirect, false, 13368, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Only the track paint changes; super is not called, so the View background is untouched.
        mPaint.setColor(color);
        invalidate();
    }

    public void setProgress(float progress, float maxWidth) {
        if (PatchProxy.proxy(new Object[]{new Float(progress), new Float(maxWidth)}, this, changeQuickRedirect, false, 13367, new Class[]{Float.TYPE, Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        mPadding = maxWidth;
        // Progress is clamped to 0..100 whatever maxWidth is; this matches mMax's fixed value of
        // 100.
        if (progress < 0) {
            progress = 0;
        } else if (progress > 100) {
            progress = 100;
        }
        this.mProgress = progress;
        invalidate();
    }

    public void setProgressColor(int color) {
        if (PatchProxy.proxy(new Object[]{new Integer(color)}, this, changeQuickRedirect, false, 13369, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        mProgressPaint.setColor(color);
        invalidate();
    }

    public void setProgressWidthListener(ProgressWidthListener listener) {
        // No redraw is requested, so the listener is first called on the next draw.
        this.mListener = listener;
    }

    public interface ProgressWidthListener {
        void onProgressWidth(float width);
    }
}
