/*
 * A horizontal stepper built in code from a minus image, a centered number and a plus image, where
 * clicks move the number by one within the [min, max] range. render is the single refresh point:
 * it clamps number through checkRange, disables the button at whichever bound is reached and
 * rewrites the text. Every setter and click ends in render, so the shown text matches the clamped
 * field. The bounds and the starting number come from XML attributes or default to 0..100,
 * starting at 0.
 */
package com.baidu.homework.common.ui.widget;

import com.baidu.homework.R;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.display2.DisplayUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class NumberPicker extends LinearLayout implements View.OnClickListener {
    private ImageView left;
    private TextView text;
    private ImageView right;

    private int max = 100;
    private int min = 0;
    private int number = 0;
    private NumberChangeListener listener;

    public static ChangeQuickRedirect changeQuickRedirect;

    public NumberPicker(Context context) {
        super(context);
        init(context);
    }

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attribute indexes follow this array: 0 is number, 1 is max and 2 is min. The values are
        // stored raw, and clamping happens later in render.
        TypedArray ta = context.obtainStyledAttributes(attrs, new int[]{R.attr.number,
                R.attr.max, R.attr.min});
        max = ta.getInt(1, max);
        min = ta.getInt(2, min);
        number = ta.getInt(0, number);
        ta.recycle();
        init(context);
    }

    private void init(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 20296, new Class[]{Context.class}, Void.TYPE).isSupported)
            return;
        int pading;
        int w1;
        int w2;
        // In the layout editor these sizes are raw pixels. At runtime the same figures are
        // converted from dp: 8 for padding, 40 for the text width and 26 for each button's width.
        if (isInEditMode()) {
            pading = 8;
            w1 = 40;
            w2 = 26;
        } else {
            pading = DisplayUtils.dpToPx(8.0F);
            w1 = DisplayUtils.dpToPx(40.0F);
            w2 = DisplayUtils.dpToPx(26.0F);
        }

        setOrientation(HORIZONTAL);
        left = new ImageView(context);
        right = new ImageView(context);
        left.setBackgroundResource(R.drawable.h_common_input_number_less);
        left.setImageResource(R.drawable.h_common_input_number_less_img);
        left.setPadding(pading, pading, pading, pading);
        right.setBackgroundResource(R.drawable.h_common_input_number_add);
        right.setImageResource(R.drawable.h_common_input_number_add_img);
        right.setPadding(pading, pading, pading, pading);

        text = new TextView(context);
        text.setText(String.valueOf(number));
        text.setBackgroundResource(R.drawable.h_common_input_number_middle);
        text.setWidth(w1);
        text.setGravity(Gravity.CENTER);
        text.setTextColor(Color.parseColor("#7C7C7C"));

        // The order of the addView calls sets the left-to-right layout: minus, number, plus. Both
        // buttons share this view's click listener.
        addView(left, new LinearLayout.LayoutParams(w2, LayoutParams.MATCH_PARENT));
        addView(text, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(right, new LinearLayout.LayoutParams(w2, LayoutParams.MATCH_PARENT));
        left.setOnClickListener(this);
        right.setOnClickListener(this);
        // Clamps an out-of-range starting number. For example, number 150 with max 100 shows 100
        // and disables the plus button.
        render();
    }

    /**
     * Clamps number in place and returns false when it had to. max is tested first and returns at
     * once, so at most one bound is applied per call. Example: with min 0 and max 100, number -3
     * becomes 0.
     */
    private boolean checkRange() {

        if (number > max) {
            number = max;
            return false;
        }

        if (number < min) {
            number = min;
            return false;
        }

        return true;
    }

    private void render() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20301, new Class[0], Void.TYPE).isSupported) return;

        checkRange();

        // The plus button is disabled when number equals max and the minus button when it equals
        // min. If min equals max, both are disabled.
        right.setEnabled(number != max);
        left.setEnabled(number != min);
        text.setText(String.valueOf(number));
    }

    public int getNumber() {
        return number;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 20300, new Class[]{View.class}, Void.TYPE).isSupported) return;

        // Any view other than left counts as the plus button.
        if (v == left) {
            number--;
        } else {
            number++;
        }

        // Clamps so a click past a bound is undone. For example, at 100 with max 100, a plus click
        // makes 101, which is set back to 100.
        checkRange();

        render();
    }

    /**
     * Lowering max below the current number pulls the number down in this render. setMin works the
     * same way from below.
     */
    public void setMax(int max) {
        if (PatchProxy.proxy(new Object[]{max}, this, changeQuickRedirect, false, 20297, new Class[]{int.class}, Void.TYPE).isSupported) return;
        this.max = max;
        render();
    }

    public void setMin(int min) {
        if (PatchProxy.proxy(new Object[]{min}, this, changeQuickRedirect, false, 20298, new Class[]{int.class}, Void.TYPE).isSupported) return;
        this.min = min;
        render();
    }

    /**
     * Out-of-range values are accepted and then clamped, so setNumber(-5) with min 0 shows 0.
     */
    public void setNumber(int number) {
        if (PatchProxy.proxy(new Object[]{number}, this, changeQuickRedirect, false, 20299, new Class[]{int.class}, Void.TYPE).isSupported) return;
        this.number = number;
        render();
    }

    public void setOnNumberChangeListener(NumberChangeListener changLinstener) {
    }

    public static interface NumberChangeListener {
    }
}
