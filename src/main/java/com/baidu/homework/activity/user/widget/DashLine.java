/*
 * Draws a single gray dashed line centered in the view. The line is horizontal when the view is at
 * least as wide as it is tall and vertical otherwise. init sets up one round-capped stroke paint
 * with 2dp dashes and 2dp gaps, and onDraw chooses the direction from the current size each time
 * it draws.
 */
package com.baidu.homework.activity.user.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.display2.DisplayUtils;

public class DashLine extends View {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Paint mPaint;
    /**
     * Stroke width in raw pixels, unlike the dash lengths in dp; onDraw also uses it to center the
     * line.
     */
    private float mWidth = 1.5f;

    public DashLine(Context context) {
        this(context, null);
    }

    public DashLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * 初始化Dash Line
     */
    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13283, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Draws this view on a software layer, so the dash effect is drawn by the software canvas.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(Color.parseColor("#d8d8d8"));
        mPaint.setDither(true);
        mPaint.setStrokeWidth(mWidth);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        // Dash and gap are each 2dp converted to pixels; the phase of 1 shifts where the pattern
        // starts.
        mPaint.setPathEffect(new DashPathEffect(new float[]{DisplayUtils.dpToPx(2f), DisplayUtils.dpToPx(2f)}, 1f));
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 13284, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // A square view, where width equals height, takes the horizontal branch.
        if (width >= height) {
            // Example: height 10 gives y = (10 - 1.5) / 2 = 4.25 at both ends, and x runs from the
            // left padding to the width minus the right padding.
            canvas.drawLine(getPaddingLeft(),
                    (height - mWidth) / 2,
                    width - getPaddingRight(),
                    (height - mWidth) / 2,
                    mPaint);
        } else {
            canvas.drawLine((width - mWidth) / 2,  //两点连线的起点X坐标值
                    getPaddingTop(), //两点连线的起点Y坐标值
                    (width - mWidth) / 2, //两点连线的终点X坐标值
                    height - getPaddingBottom(),  //两点连线的终点Y坐标值
                    mPaint);
        }
    }

}
