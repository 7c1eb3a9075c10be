/*
 * Custom view that draws one line of bold text centred in its padded content box. The constructor
 * reads text, colour and size from three custom attributes, and the setters later change the paint
 * and call invalidate. onMeasure wraps the text bounds when a dimension is not EXACTLY, and onDraw
 * recomputes the baseline and the horizontal gap from the paint on every frame. Each overridable
 * step first asks PatchProxy and is skipped when it reports support.
 */
package com.homework.ai_tab.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.homework.base.AppContext;
import com.homework.ai_tab.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.display2.DisplayUtils;

/**
 * @description: 自定义View，居中绘制粗体文字
 */

public class CustomTextView extends View {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 文本
     */
    private String mText;
    /**
     * 文字大小
     */
    private int mTextSize = DisplayUtils.dpToPx(AppContext.context, 12.0F);
    /**
     * 文字颜色
     */
    private int mTextColor = 0xff000000;
    /**
     * 画笔
     */
    private Paint mPaint;

    public CustomTextView(Context context) {
        this(context, null);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Indexes 0, 1 and 2 below follow the order of this attribute array, not the attribute
        // ids, so reordering the array means renumbering the reads.
        TypedArray array = context.obtainStyledAttributes(attrs, new int[]{R.attr.ai_text, R.attr.ai_textColor, R.attr.ai_textSize});
        // getText returns a CharSequence, cast here to String; mText is null when ai_text is not
        // set.
        mText = (String) array.getText(0);
        mTextColor = array.getColor(1, mTextColor);
        mTextSize = array.getDimensionPixelSize(2, mTextSize);
        array.recycle();

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        // Bold comes from the typeface itself, so getTextBounds in onMeasure and calcTextWidth
        // measure the bold glyphs.
        mPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        // mTextSize already holds pixels, from either the converted dp default or
        // getDimensionPixelSize.
        mPaint.setTextSize(mTextSize);
        mPaint.setColor(mTextColor);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, changeQuickRedirect, false, 27508,
                new Class[]{int.class, int.class}, void.class).isSupported) {
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        Paint.FontMetricsInt fm = mPaint.getFontMetricsInt();

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // Only AT_MOST and UNSPECIFIED wrap the text; in EXACTLY mode the parent's size is kept.
        // The wrapped width is the tight ink width plus horizontal padding.
        if (widthMode == MeasureSpec.AT_MOST || widthMode == MeasureSpec.UNSPECIFIED) {
            Rect boundText = new Rect();
            mPaint.getTextBounds(mText, 0, mText.length(), boundText);
            widthSize = boundText.width() + getPaddingLeft() + getPaddingRight();
        }
        if (heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.UNSPECIFIED) {
            Rect boundText = new Rect();
            mPaint.getTextBounds(mText, 0, mText.length(), boundText);
            // Adds the font's full extent from ascent to descent on top of the ink height; ascent
            // is negative, so subtracting it adds. Example: bounds height 30, ascent -35, descent
            // 9 and zero padding give 30 + 35 + 9 = 74.
            heightSize = boundText.height() + getPaddingTop() + getPaddingBottom() - fm.ascent + fm.descent;
        }
        setMeasuredDimension(widthSize, heightSize);
    }

    /**
     * Returns the same tight ink width that onMeasure uses for the wrapped width, so a wrapped
     * view gets a zero side gap in onDraw. When PatchProxy reports support, its boxed result is
     * returned instead.
     */
    private int calcTextWidth() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27509,
                new Class[0], int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        Rect boundText = new Rect();
        mPaint.getTextBounds(mText, 0, mText.length(), boundText);
        return boundText.width();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 27510,
                new Class[]{Canvas.class}, void.class).isSupported) {
            return;
        }
        super.onDraw(canvas);
        Paint.FontMetricsInt fontMetrics = mPaint.getFontMetricsInt();
        // Centres the font's top-to-bottom box vertically. Example: height 100, top -40 and bottom
        // 10 give 50 + (50 / 2 - 10) = 65.
        int baseline = (getHeight() / 2) + ((fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom);
        // Half the leftover content width. Example: width 200, padding 10 on each side and text
        // width 80 give (200 - 20 - 80) / 2 = 50, so drawing starts at x 60.
        final float spaceWidth = (getWidth() - getPaddingLeft() - getPaddingRight() - calcTextWidth()) / 2f;
        canvas.drawText(mText, getPaddingLeft() + spaceWidth, baseline, mPaint);
    }

    public void setText(String text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 27505,
                new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        this.mText = text;
        // Triggers a redraw, and onDraw centres the new string again through calcTextWidth.
        invalidate();
    }

    public void setTextColor(int color) {
        if (PatchProxy.proxy(new Object[]{color}, this, changeQuickRedirect, false, 27506,
                new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        // Only the paint's colour changes; mTextColor keeps the value read from the attributes.
        mPaint.setColor(color);
        invalidate();
    }

    public void setTextSize(float sizeInSp) {
        if (PatchProxy.proxy(new Object[]{sizeInSp}, this, changeQuickRedirect, false, 27507,
                new Class[]{float.class}, void.class).isSupported) {
            return;
        }
        // Takes sp and converts it to pixels through the view's context, unlike the dp default set
        // in the field.
        mTextSize = DisplayUtils.spToPx(getContext(), sizeInSp);
        mPaint.setTextSize(mTextSize);
        invalidate();
    }

    @Override
    public void setPressed(boolean pressed) {
        // The boolean is passed to PatchProxy boxed as a Byte, 1 for pressed and 0 otherwise.
        if (PatchProxy.proxy(new Object[]{new Byte(pressed ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 27511,
                new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        // The parent call comes first so the pressed state is recorded before alpha reacts to it.
        super.setPressed(pressed);
        //状态转变时改变透明度。
        if (isEnabled()) {
            if (pressed) {
                this.setAlpha((float) 0.6);
            } else {
                this.setAlpha((float) 1.0);
            }
        } else {
            // A disabled view stays fully opaque even while pressed, so it shows no press
            // feedback.
            this.setAlpha(1.0f);
        }
    }
}
