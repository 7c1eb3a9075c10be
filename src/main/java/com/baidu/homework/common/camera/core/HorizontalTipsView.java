/*
 * Draws a one-line text tip on a translucent grey rounded box, with the whole drawing turned a
 * quarter turn about the view's centre. The text is fixed at construction. On each draw the code
 * measures the text, builds the padded box around it and paints the box and then the text. The
 * text's baseline sits at 75% of the canvas height, and the text is centred horizontally in the
 * rotated frame.
 */
package com.baidu.homework.common.camera.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.display2.DisplayUtils;

public class HorizontalTipsView extends View {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String text = "";
    private Paint paint = new Paint();
    private Rect textBounds = new Rect();
    private Rect backgroundRect = new Rect();
    /**
     * Fraction of the canvas height used for the text baseline; the box is placed around that
     * baseline as well.
     */
    private final float HEIGHT_RATIO = 0.75F;

    public HorizontalTipsView(String text, Context context) {
        super(context);
        this.text = text;
    }

    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 16337, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }

        // The text size is set from density on every draw. For example, density 2 gives 16 * 2 +
        // 0.5 = 32.5 px.
        float screenDensity = getResources().getDisplayMetrics().density;
        paint.setTextSize(16 * screenDensity + 0.5f);
        paint.setAntiAlias(true);

        //计算文字宽高
        paint.getTextBounds(text, 0, text.length(), textBounds);
        paint.setStyle(Paint.Style.FILL);

        int padingVertical = DisplayUtils.dpToPx(9.0F);
        int padingHorizon = DisplayUtils.dpToPx(14.0F);

        //设置背景
        canvas.save();
        // Everything drawn until restore() is in this rotated frame. The coordinates below still
        // use the unrotated canvas width and height.
        canvas.rotate(90, canvas.getWidth() / 2, canvas.getHeight() / 2);
        // textBounds.left and right are offsets from the drawing origin, so adding them to the
        // centred x makes the box follow the glyphs' real ink, plus 14 dp of padding on each side.
        backgroundRect.left = canvas.getWidth() / 2 - textBounds.width() / 2 + textBounds.left - padingHorizon;
        // textBounds.top is negative (above the baseline). With a height of 2000 the baseline is
        // 1500, so a top of -24 puts the box top at 1476 minus 9 dp of padding.
        backgroundRect.top = (int) (textBounds.top + canvas.getHeight() * HEIGHT_RATIO - padingVertical);

        backgroundRect.right = canvas.getWidth() / 2 - textBounds.width() / 2 + textBounds.right + padingHorizon;
        backgroundRect.bottom =
                (int) (textBounds.bottom + canvas.getHeight() * HEIGHT_RATIO + padingVertical);

        //水平
        paint.setColor(Color.argb(140, 75, 75, 75));
        canvas.drawRoundRect(
                new RectF(backgroundRect),
                DisplayUtils.dpToPx(3.0F),
                DisplayUtils.dpToPx(3.0F),
                paint);

        // The text colour is set after the box is drawn, because the same paint object serves both
        // calls.
        paint.setColor(0xffffda2c);
        canvas.drawText(
                text,
                canvas.getWidth() / 2 - textBounds.width() / 2,
                canvas.getHeight() * HEIGHT_RATIO,
                paint);

        // horizontal end
        canvas.restore();

    }

}
