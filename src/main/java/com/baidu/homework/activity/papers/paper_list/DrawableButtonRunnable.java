/*
 * Sets a drawable at the left of a button, then gives the button equal left and right padding
 * taken from the width left over after the text and the icon. The padding math reads
 * button.getWidth(), so it needs the button to be laid out first; a zero width drives the result
 * into the fallback branches. Nothing is done once the activity is finishing or when the button is
 * null.
 */
package com.baidu.homework.activity.papers.paper_list;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.widget.Button;

import app.display2.DisplayUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 给Button设置左侧drawable, 并根据文字宽度调整左右padding
 */
public final class DrawableButtonRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final BaseSubjectActivity activity;
    public final Button button;
    public final int drawableRes;

    public DrawableButtonRunnable(BaseSubjectActivity activity, Button button, int drawableRes) {
        this.activity = activity;
        this.button = button;
        this.drawableRes = drawableRes;
    }

    @Override
    public final void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5674, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        final BaseSubjectActivity activity = this.activity;
        if (activity.isFinishing()) {
            return;
        }
        final Button button = this.button;
        if (button == null) {
            return;
        }
        Drawable drawable = activity.getResources().getDrawable(drawableRes);
        // Bounds come from the drawable's minimum size because setCompoundDrawables draws the
        // drawable with whatever bounds it already has.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        button.setCompoundDrawables(drawable, null, null, null);

        String text = button.getText().toString();
        Rect textBound = new Rect();
        button.getPaint().getTextBounds(text, 0, text.length(), textBound);

        // Width left after the text and the icon; for example a 300px button with 120px of text
        // and a 40px icon leaves 140px.
        int drawableTextDistance = button.getWidth() - textBound.width() - drawable.getMinimumWidth();
        // Half of the leftover after a 4dp gap, minus 5px: with 140px and dpToPx(4) returning 12,
        // (140 - 12) * 0.5 - 5 = 59 on each side.
        int buttonPadding = (int) ((drawableTextDistance - DisplayUtils.dpToPx(4)) * 0.5 - 5.0);
        // If that goes negative, fall back to half the leftover. If the text and icon are wider
        // than the button, the leftover is negative too, and a fixed 8dp is used.
        if (buttonPadding < 0) {
            buttonPadding = drawableTextDistance / 2;
            if (buttonPadding < 0) {
                buttonPadding = DisplayUtils.dpToPx(8.0F);
            }
        }
        button.setPadding(buttonPadding, 0, buttonPadding, 0);
    }
}
