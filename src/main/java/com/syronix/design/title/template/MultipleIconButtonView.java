package com.syronix.design.title.template;

import android.content.Context;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * A row of icon buttons in a title bar, one per drawable, in the given order.
 */
public class MultipleIconButtonView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final ImageButton[] buttons;

    public MultipleIconButtonView(Context context, int[] iconResIds) {
        super(context);
        setOrientation(HORIZONTAL);
        int size = Math.round(44 * getResources().getDisplayMetrics().density);
        buttons = new ImageButton[iconResIds.length];
        for (int i = 0; i < iconResIds.length; i++) {
            ImageButton button = new ImageButton(context);
            button.setBackground(null);
            button.setImageResource(iconResIds[i]);
            addView(button, new LayoutParams(size, LayoutParams.MATCH_PARENT));
            buttons[i] = button;
        }
    }

    public ImageButton getFirstButton() {
        return buttons.length > 0 ? buttons[0] : null;
    }

    /** The second icon's button; with a single icon, that icon's button. */
    public ImageButton getSecondButton() {
        return buttons.length > 1 ? buttons[1] : getFirstButton();
    }
}
