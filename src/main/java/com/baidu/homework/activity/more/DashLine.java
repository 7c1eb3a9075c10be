/*
 * Draws one dashed line across the view, horizontal or vertical depending on its shape. Both
 * constructors call init, which builds the Paint with the line_color resource, a 1.5px
 * round-capped stroke and a dash pattern. onDraw strokes a single line with that Paint, and
 * setColor swaps its colour afterwards.
 */
package com.baidu.homework.activity.more;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.homework.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.display2.DisplayUtils;

public class DashLine extends View {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Paint mPaint; // 画笔
    /**
     * Stroke width in pixels. onDraw also subtracts it when placing the line across the view.
     */
    private float mWidth = 1.5f; // 线的宽度

    /**
     * Must run from every constructor before the first draw, since onDraw and setColor both rely
     * on mPaint.
     */
    private void init(final Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 4214,
                new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        setLayerType(LAYER_TYPE_SOFTWARE, null); // 软件绘制
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(context.getResources().getColor(R.color.line_color)); // 颜色
        mPaint.setDither(true); // 抖动
        mPaint.setStrokeWidth(mWidth); // 线宽
        mPaint.setStrokeCap(Paint.Cap.ROUND); // 圆
        mPaint.setStyle(Paint.Style.STROKE); // 只描边, 空心
        mPaint.setStrokeJoin(Paint.Join.ROUND); // 相交处为圆
        // The pattern is 4dp dash, then 2dp gap, with a phase of 1. In the layout editor, fixed
        // lengths of 8px and 4px are used instead of the DisplayUtils conversion.
        mPaint.setPathEffect(new DashPathEffect(new float[]{isInEditMode() ? 8f : DisplayUtils.dpToPx(4f),
                isInEditMode() ? 4f : DisplayUtils.dpToPx(2f)}, 1));
    }

    public DashLine(Context context) {
        super(context);
        init(context);
    }

    public DashLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Does nothing while mPaint is null or a patch handles the call. The new colour is used when
     * the view next draws.
     */
    public void setColor(int color) {
        if (!PatchProxy.proxy(new Object[]{new Integer(color)}, this,
                changeQuickRedirect, false, 4213, new Class[]{Integer.TYPE},
                Void.TYPE).isSupported &&
                mPaint != null) {
            mPaint.setColor(color);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 4215,
                new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // A square view counts as horizontal. Example: a 300x10 view with no padding draws from
        // x=0 to x=300 at y=(10-1.5)/2=4.25.
        if (width >= height) { // 宽度大于等于高度, 画横线
            // Padding shortens the line only at its two ends. The cross-axis position ignores
            // padding.
            canvas.drawLine(getPaddingLeft(), (height - mWidth) / 2, width - getPaddingRight(), (height - mWidth) / 2, mPaint);
        } else { // 宽度小于高度, 画竖线
            canvas.drawLine((width - mWidth) / 2, getPaddingTop(), (width - mWidth) / 2, height - getPaddingBottom(), mPaint);
        }
    }
}
