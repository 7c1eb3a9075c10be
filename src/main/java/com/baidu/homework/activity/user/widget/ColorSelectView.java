/*
 * Draws a round color swatch: an outer ring and a filled inner circle set inside it by a margin.
 * Colors, widths, dash lengths, the margin and the starting selected flag come from styled
 * attributes read once in init. onDraw draws a solid ring in mLineColor when selected and a dashed
 * ring in mDashLineColor otherwise. setSelect stores the flag and invalidates so the ring is drawn
 * again.
 */
package com.baidu.homework.activity.user.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 带选中状态的圆形色块：外圈圆环（未选中时为虚线）加内部实心圆
 */
public class ColorSelectView extends View {
    public static ChangeQuickRedirect changeQuickRedirect;

    private Paint mOutPaint;
    private Paint mInnerPaint;//内部实心圆画笔
    private PathEffect mEffect;//虚线

    private int mLineColor;//选中时的圆环颜色

    private int mDashLineColor;//虚线颜色

    private float mSolidMargin;//实心圆外边框距离

    private boolean isSelect;

    public ColorSelectView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    /**
     * 设置初始参数
     * @param attrs
     */
    private void init(AttributeSet attrs) {
        if (PatchProxy.proxy(new Object[]{attrs}, this, changeQuickRedirect, false, 13269, new Class[]{AttributeSet.class}, Void.TYPE).isSupported) {
            return;
        }
        // Each index passed to getColor, getDimension or getBoolean below is a position in this
        // array, so reordering the array changes which value each field reads.
        TypedArray attributes = getContext().obtainStyledAttributes(attrs, new int[]{2130969322, 2130969709, 2130969710, 2130969711, 2130969715, 2130970230, 2130970231, 2130970232});
        //镂空圆环线条颜色
        mLineColor = attributes.getColor(6, -6710887);
        mDashLineColor = attributes.getColor(1, -2565928);
        //镂空圆环线条宽度
        float lineWidth = attributes.getDimension(4, 1);
        //虚线绘制
        float dashChecked = attributes.getDimension(3, 1);
        float dashUnchecked = attributes.getDimension(2, 1);
        //实心圆颜色
        int innerColor = attributes.getColor(5, -12208129);
        //实心和镂空圆环相隔距离
        mSolidMargin = attributes.getDimension(7, 8);

        isSelect = attributes.getBoolean(0, false);
        // All values are read before recycle; the TypedArray must not be used after it.
        attributes.recycle();
        //画笔样式
        mOutPaint = new Paint();
        mOutPaint.setStyle(Paint.Style.STROKE);
        mOutPaint.setAntiAlias(true);
        mOutPaint.setStrokeWidth(lineWidth);

        // The dash pattern draws dashChecked pixels, then skips dashUnchecked pixels, starting at
        // phase 0.
        mEffect = new DashPathEffect(new float[]{dashChecked, dashUnchecked}, 0);

        mInnerPaint = new Paint();
        mInnerPaint.setStyle(Paint.Style.FILL);
        mInnerPaint.setColor(innerColor);
        mInnerPaint.setAntiAlias(true);
    }


    public boolean isSelect() {
        return isSelect;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 13271, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onDraw(canvas);
        // Both states share one paint, so its color and path effect are set again on every draw.
        if (isSelect) {
            mOutPaint.setColor(mLineColor);
            mOutPaint.setPathEffect(null);
        } else {
            mOutPaint.setColor(mDashLineColor);
            mOutPaint.setPathEffect(mEffect);
        }
        // Example: width 100 and padding 10 on each side give centerX 40; with stroke 2 the ring
        // radius is 38, and with margin 8 the inner radius is 30.
        float centerX = (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        // The stroke straddles the radius, so taking off the full stroke width leaves half a
        // stroke of space at the edge.
        float radius = centerX - mOutPaint.getStrokeWidth();
        // Both center coordinates add half the content width to the left or top padding; the
        // view's height is not used.
        canvas.drawCircle(centerX + getPaddingLeft(), centerX + getPaddingTop(), radius, mOutPaint);
        //画内层实心圆
        canvas.drawCircle(centerX + getPaddingLeft(), centerX + getPaddingTop(), radius - mSolidMargin, mInnerPaint);

    }

    public void setSelect(boolean isSelect) {
        // PatchProxy takes the boolean argument boxed as a Byte of 1 or 0.
        if (PatchProxy.proxy(new Object[]{new Byte(isSelect ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 13270, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.isSelect = isSelect;
        invalidate();
    }
}
