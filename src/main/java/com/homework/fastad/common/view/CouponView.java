/*
 * Draws a rounded coupon badge whose amount is always prefixed with ¥. Setters store text or
 * geometry and request a redraw, and only the changes that alter the measured size also request a
 * layout. In normal mode the parent sets the size and the view splits into an amount column and an
 * action strip. In tag mode it measures itself around the amount label.
 */
package com.homework.fastad.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * The coupon of a live-room feed ad: the amount ("¥20") and its validity on the left and, past a
 * dashed divider dividerFromRight px from the right edge, the action label in actionPaint. As a
 * tag (setTagWrap(true)) it shows the amount alone and wraps it.
 */
public class CouponView extends View {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint amountPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint validPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Paints the action label; callers set its text size. */
    public final Paint actionPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private String amountText = "";
    private String validText = "";
    private int dividerFromRight;
    private boolean tagWrap;

    public CouponView(Context context) {
        this(context, null);
    }

    public CouponView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // All sizes below are dp values scaled by the screen density, so a density of 2 gives a 32
        // px amount text and an 80 px action strip.
        float density = getResources().getDisplayMetrics().density;
        backgroundPaint.setColor(Color.parseColor("#FFFF4A26"));
        amountPaint.setColor(Color.WHITE);
        amountPaint.setFakeBoldText(true);
        amountPaint.setTextSize(16 * density);
        validPaint.setColor(Color.parseColor("#CCFFFFFF"));
        validPaint.setTextSize(9 * density);
        dividerPaint.setColor(Color.WHITE);
        dividerPaint.setStyle(Paint.Style.STROKE);
        dividerPaint.setStrokeWidth(density);
        dividerPaint.setPathEffect(new DashPathEffect(new float[]{3 * density, 2 * density}, 0));
        actionPaint.setColor(Color.WHITE);
        actionPaint.setTextSize(12 * density);
        dividerFromRight = (int) (40 * density);
    }

    public void setAmountText(String amount) {
        // A null amount becomes empty, so the label reads just ¥; layout is requested because the
        // amount's width sets the measured width in tag mode.
        amountText = amount == null ? "" : amount;
        requestLayout();
        invalidate();
    }

    public void setValidText(String valid) {
        validText = valid == null ? "" : valid;
        invalidate();
    }

    public void setDividerFromRight(int px) {
        dividerFromRight = px;
        invalidate();
    }

    public void setTagWrap(boolean wrap) {
        tagWrap = wrap;
        requestLayout();
        invalidate();
    }

    private String amountLabel() {
        return "¥" + amountText;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!tagWrap) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // Padding is half the amount text size: for a 32 px text and a 60 px label the wanted
        // width is 92 px and the height is the font spacing plus 16 px, which resolveSize then
        // fits to the parent's spec.
        int padding = (int) (amountPaint.getTextSize() / 2);
        int width = (int) amountPaint.measureText(amountLabel()) + 2 * padding;
        int height = (int) (amountPaint.getFontSpacing()) + padding;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The corner radius follows the height, so a 60 px tall coupon gets 10 px corners.
        float radius = getHeight() / 6f;
        bounds.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(bounds, radius, radius, backgroundPaint);
        float padding = amountPaint.getTextSize() / 2;
        if (tagWrap) {
            // Centres the text vertically; ascent is negative, so with height 60, ascent -30 and
            // descent 8 the baseline is (60+30-8)/2 = 41 and the glyphs span 11 to 49.
            float baseline = (getHeight() - amountPaint.ascent() - amountPaint.descent()) / 2;
            canvas.drawText(amountLabel(), padding, baseline, amountPaint);
            return;
        }
        float dividerX = getWidth() - dividerFromRight;
        boolean hasValid = validText.length() > 0;
        // With a validity line, the amount baseline sits at mid-height and the validity text is
        // drawn one font spacing lower; without one, the amount is centred as in tag mode.
        float amountBaseline = hasValid ? getHeight() / 2f : (getHeight() - amountPaint.ascent() - amountPaint.descent()) / 2;
        canvas.drawText(amountLabel(), padding, amountBaseline, amountPaint);
        if (hasValid) {
            canvas.drawText(validText, padding, amountBaseline + validPaint.getFontSpacing(), validPaint);
        }
        canvas.drawLine(dividerX, 0, dividerX, getHeight(), dividerPaint);
        String action = "领券";
        // Centres the label in the strip right of the divider: with an 80 px strip and a 48 px
        // label it starts 16 px past the divider.
        float actionX = dividerX + (dividerFromRight - actionPaint.measureText(action)) / 2;
        float actionBaseline = (getHeight() - actionPaint.ascent() - actionPaint.descent()) / 2;
        canvas.drawText(action, actionX, actionBaseline, actionPaint);
    }
}
