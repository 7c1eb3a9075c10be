/*
 * An edit text that draws its own box: a filled pill shape, five vertical separators, and each
 * typed character centred in one of six equal cells. onSizeChanged works out the cell layout from
 * the view width and onDraw uses it. refreshSkin loads the fill and separator colours, so it must
 * run before the box can be seen; until then both colours are 0, which is fully transparent. The
 * cursor is hidden, and a click moves the selection to the end so that typed characters are added
 * after the last one.
 */
package com.baidu.homework.common.ui.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import app.display2.DisplayUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class VcodeEditText extends EditText implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    static final int COLOR_BG = -12273410;
    static final int COLOR_FG = -4135169;
    private int mBgColor;
    private int mLineColor;
    /**
     * Inset on each side, 5 percent of the width, so the six cells fill the middle 90 percent.
     */
    private float paddingHorizontal;
    private Paint paint;
    /**
     * Width of one cell: 90 percent of the view width split into six.
     */
    private float lineSpace;
    private float lineWidth;
    private RectF rectF = new RectF();
    private Rect bounds = new Rect();

    public void refreshSkin(boolean night) {
        if (!PatchProxy.proxy(new Object[]{new Byte(night ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 20589, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            Resources r = getResources();
            this.mBgColor = r.getColor(2131100977);
            this.mLineColor = r.getColor(2131101042);
        }
    }

    public VcodeEditText(Context context) {
        super(context);
        init(context);
    }

    public VcodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        if (!PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 20590, new Class[]{Context.class}, Void.TYPE).isSupported) {
            this.paint = new Paint();
            this.paint.setAntiAlias(true);
            this.lineWidth = DisplayUtils.dpToPx(1.0f);
            setCursorVisible(false);
            setOnClickListener(this);
            // Drops the default background so that only the shape drawn in onDraw shows.
            setBackgroundResource(0);
        }
    }

    @Override
    public void onClick(View v) {
        if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 20593, new Class[]{View.class}, Void.TYPE).isSupported) {
            // Puts the caret after the last character, matching the left-to-right order of the
            // cells.
            setSelection(getText().length());
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (!PatchProxy.proxy(new Object[]{new Integer(w), new Integer(h), new Integer(oldw), new Integer(oldh)}, this, changeQuickRedirect, false, 20591, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            super.onSizeChanged(w, h, oldw, oldh);
            this.rectF.set(0.0f, 0.0f, w, h);
            this.paddingHorizontal = w * 0.05f;
            // For w 600: paddingHorizontal is 30 and lineSpace is 90, so the separators fall at
            // 120, 210, 300, 390 and 480, and the last cell ends at 570 with 30 left on the right.
            this.lineSpace = (w * 0.9f) / 6.0f;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (!PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 20592, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            super.onDraw(canvas);
            this.paint.setColor(this.mBgColor);
            this.paint.setStyle(Paint.Style.FILL);
            // A corner radius of half the height gives rounded ends that are full semicircles.
            canvas.drawRoundRect(this.rectF, getHeight() / 2, getHeight() / 2, this.paint);
            this.paint.setStyle(Paint.Style.STROKE);
            this.paint.setColor(this.mLineColor);
            this.paint.setStrokeWidth(this.lineWidth);
            // five separators between the six code cells
            for (int i = 1; i < 6; i++) {
                float padding = this.paddingHorizontal;
                // Each separator runs from the top padding down to the bottom padding.
                canvas.drawLine((this.lineSpace * i) + padding, getPaddingTop(), (i * this.lineSpace) + this.paddingHorizontal, getHeight() - getPaddingBottom(), this.paint);
            }
            this.paint.setStrokeWidth(0.0f);
            char[] text = getText().toString().toCharArray();
            this.paint.setTextSize(getTextSize());
            this.paint.setColor(getTextColors().getDefaultColor());
            for (int i = 0; i < text.length; i++) {
                this.paint.getTextBounds(text, i, 1, this.bounds);
                // Centres glyph i in cell i: with lineSpace 90, padding 30 and a glyph 20 wide, i
                // 1 gives 90 + 30 + 45 - 10 = 155.
                float x = (i * this.lineSpace) + this.paddingHorizontal + (this.lineSpace / 2.0f) + (-(this.bounds.width() / 2));
                int y = getHeight() / 2;
                // Puts the baseline half the glyph's bound height below the middle, so the glyph
                // sits about centred vertically.
                canvas.drawText(text, i, 1, x, y + (this.bounds.height() / 2), this.paint);
            }
        }
    }
}
