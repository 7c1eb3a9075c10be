/*
 * Draws a verification-code input as four underlined slots on a rounded fill, painting each typed
 * character into its own slot instead of using the normal text layout. onSizeChanged works out the
 * slot width and gap from the view width, and onDraw uses those values for both the underlines and
 * the glyph positions. The cursor is hidden and clicks move the selection to the end, so edits
 * always happen at the tail of the text.
 */
package com.baidu.homework.common.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import app.display2.DisplayUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class InputVerifyCodeEditText extends EditText implements View.OnClickListener {
    /**
     * When a patch redirect handles a call, each guarded method below returns at once without
     * running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Paint mPartingLinePaint;
    private Paint paint;
    private RectF rectF = new RectF();
    private float paddingHorizontal;     //相邻输入框之间的间距
    private float lineSpace; //每个输入框的宽度
    private Rect bounds = new Rect();
    /**
     * Zero is a fully transparent colour, so the rounded background fill paints nothing until this
     * value changes.
     */
    private int mBgColor = 0;

    public InputVerifyCodeEditText(Context context) {
        super(context);
        init();
    }

    public InputVerifyCodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init();
    }

    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20250, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        this.mPartingLinePaint = new Paint();
        this.mPartingLinePaint.setStyle(Paint.Style.STROKE);
        this.mPartingLinePaint.setAntiAlias(true);
        this.mPartingLinePaint.setColor(Color.parseColor("#e5e5e5"));
        this.mPartingLinePaint.setStrokeWidth(DisplayUtils.dpToPx(0.5f));
        this.setCursorVisible(false);
        this.setOnClickListener(this);
        // Removing the default background leaves only what onDraw paints.
        setBackgroundResource(0);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 20253, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Keeps the caret after the last character, since the hidden cursor gives no way to place
        // it mid-text.
        int length = this.getText().length();
        this.setSelection(length);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 20252, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        paint.setColor(mBgColor);
        paint.setStyle(Paint.Style.FILL);
        // A corner radius of half the height gives the fill round, pill-shaped ends.
        canvas.drawRoundRect(rectF, getHeight() / 2, getHeight() / 2, paint);
        paint.setStyle(Paint.Style.STROKE);
        // Slot i runs from i*(lineSpace+paddingHorizontal) for lineSpace pixels along the bottom
        // edge; with w=400, slot 1 spans x=100 to 180.
        for (int i = 0; i < 4; i++) {
            canvas.drawLine(lineSpace * i + paddingHorizontal * i, getHeight(),
                    lineSpace * (i + 1) + paddingHorizontal * i, getHeight(), this.mPartingLinePaint);
        }

        paint.setStrokeWidth(0);
        char[] chars = getText().toString().toCharArray();
        paint.setTextSize(getTextSize());
        paint.setColor(getTextColors().getDefaultColor());
        for (int i = 0; i < chars.length; i++) {
            paint.getTextBounds(chars, i, 1, bounds);
            // The glyph starts a third of the way into its slot, so with w=400 the second
            // character starts at about 126.7.
            float startX = lineSpace / 3 + i * (lineSpace + paddingHorizontal);
            int startY = getHeight() / 2;
            // The baseline sits half the glyph height below the vertical centre, which roughly
            // centres the character.
            canvas.drawText(chars, i, 1, startX, startY + bounds.height() / 2, paint);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (PatchProxy.proxy(new Object[]{new Integer(w), new Integer(h), new Integer(oldw), new Integer(oldh)}, this, changeQuickRedirect, false, 20251, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onSizeChanged(w, h, oldw, oldh);
        rectF.set(0, 0, w, h);
        // Four slots of 0.2w plus three gaps of 0.05w use 0.95w, which leaves 0.05w spare at the
        // right.
        lineSpace = w * 0.2f;
        paddingHorizontal = lineSpace / 4;
    }
}
