/*
 * Draws a bar with a white disc in its top cap, showing the value as a percent label, and animates
 * changes to that value. update starts a two-second animator that runs over the value times ten.
 * On each frame, onAnimationUpdate stores the whole percent in value and the tenths in
 * scaledValue, then updateText rebuilds the label and requests a redraw. draw needs the parent's
 * draw to run first, because that call sets unit and barTop.
 */
package com.baidu.homework.activity.exercises.ui.chart;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class AnimatedPercentDrawable extends BarShapeDrawable implements ValueAnimator.AnimatorUpdateListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Label text read by draw; only updateText assigns it, so it stays null until updateText has
     * run.
     */
    public String percentText;

    /**
     * Animator currently driving value, kept so that a later update can cancel it before starting
     * another.
     */
    private ValueAnimator animator;

    public AnimatedPercentDrawable(int barColor, int value, boolean leftRounded, boolean rightRounded) {
        super(barColor, value, leftRounded, rightRounded);
    }

    /**
     * Formats the current whole value, so 37 becomes "37%", and invalidates so the new label and
     * bar height are redrawn.
     */
    public final void updateText() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2766, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(this.value);
        sb.append("%");
        this.percentText = sb.toString();
        invalidateSelf();
    }

    @Override // com.baidu.homework.activity.exercises.ui.chart.BarShapeDrawable, android.graphics.drawable.Drawable
    public final void draw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 2768, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        // Must come first: the parent's draw computes unit and barTop, which the circle and text
        // positions below read, and resets the shared paint's color to barColor.
        super.draw(canvas);
        // -1 is opaque white as an ARGB int; the disc is centered at (2*unit, barTop + unit), the
        // center of the top cap's arc, with radius 0.9*unit.
        this.paint.setColor(-1);
        canvas.drawCircle(this.unit * 2, this.barTop + this.unit, this.unit * 0.9f, this.paint);
        this.paint.setColor(this.barColor);
        this.paint.setTextSize(this.unit * 0.7f);
        Rect rect = new Rect();
        this.paint.getTextBounds(this.percentText, 0, this.percentText.length(), rect);
        // Center the text inside the circle drawn above
        float textWidth = rect.width();
        // x centers the text over the bar span from unit to 3*unit, so unit 10 and text 12 wide
        // give (20 - 12) / 2 + 10 = 14; y puts the middle of the text bounds at barTop + unit,
        // since rect.top is negative above the baseline.
        canvas.drawText(this.percentText, 0, this.percentText.length(), ((this.unit * 2) - textWidth) / 2.0f + this.unit, (this.barTop + this.unit) - rect.top - rect.height() / 2, this.paint);
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator animator) {
        if (PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 2771, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
            return;
        }
        // The animator counts in tenths: at animated value 255, value becomes 25 by integer
        // division for the label, while scaledValue keeps 255 so the bar height moves between
        // whole percents.
        this.value = ((Integer) animator.getAnimatedValue()).intValue() / 10;
        this.scaledValue = ((Integer) animator.getAnimatedValue()).intValue();
        updateText();
    }

    @Override // com.baidu.homework.activity.exercises.ui.chart.BarShapeDrawable, android.graphics.drawable.Drawable
    public final int getOpacity() {
        return 0;
    }

    @Override // com.baidu.homework.activity.exercises.ui.chart.BarShapeDrawable, android.graphics.drawable.Drawable
    public final void setAlpha(int alpha) {
        if (PatchProxy.proxy(new Object[]{new Integer(alpha)}, this, changeQuickRedirect, false, 2769, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.paint.setAlpha(alpha);
    }

    @Override // com.baidu.homework.activity.exercises.ui.chart.BarShapeDrawable, android.graphics.drawable.Drawable
    public final void setColorFilter(ColorFilter colorFilter) {
        if (PatchProxy.proxy(new Object[]{colorFilter}, this, changeQuickRedirect, false, 2770, new Class[]{ColorFilter.class}, Void.TYPE).isSupported) {
            return;
        }
        this.paint.setColorFilter(colorFilter);
    }

    public void update(int value) {
        // Also returns when the target equals the current whole value, so no animator is started.
        if (PatchProxy.proxy(new Object[]{new Integer(value)}, this, changeQuickRedirect, false, 2767, new Class[]{Integer.TYPE}, Void.TYPE).isSupported || value == this.value) {
            return;
        }
        // Cancelling stops two animators from writing value and scaledValue at once; the new run
        // starts from the truncated value where the old run stopped.
        if (this.animator != null) {
            this.animator.cancel();
        }
        // Animates in tenths: update(50) from a value of 20 runs 200 to 500 over 2000 ms, with
        // each frame delivered to onAnimationUpdate.
        ValueAnimator ofInt = ValueAnimator.ofInt(this.value * 10, value * 10);
        this.animator = ofInt;
        ofInt.addUpdateListener(this);
        ofInt.setDuration(2000L).start();
    }
}
