/*
 * Builds a search box in code: one single-line EditText, vertically centred in a FrameLayout, that
 * pages reach through getEditText.
 */
package com.syronix.design.title.template;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * The secondary search box placed in a page (not in the title bar): a rounded grey input.
 */
public class SearchSecondView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final EditText editText;

    public SearchSecondView(Context context) {
        this(context, null);
    }

    public SearchSecondView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        editText = new EditText(context);
        editText.setSingleLine(true);
        editText.setTextSize(14);
        editText.setGravity(Gravity.CENTER_VERTICAL);
        int padding = Math.round(12 * density);
        editText.setPadding(padding, 0, padding, 0);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xFFF2F2F2);
        background.setCornerRadius(18 * density);
        editText.setBackground(background);
        // The box is 36dp high and its corners 18dp, half the height, so the ends are full
        // semicircles; at density 2.75 that is 99px high with a 49.5px radius.
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, Math.round(36 * density), Gravity.CENTER_VERTICAL));
        // The word the box shows until a page fills it: the layout's android:hint.
        TypedArray attributes = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.hint});
        // getText returns null when the layout gives no hint or attrs is null, which leaves the
        // box without a hint; recycle returns the TypedArray to its pool, so it must come after
        // the read.
        editText.setHint(attributes.getText(0));
        attributes.recycle();
    }

    public EditText getEditText() {
        return editText;
    }
}
