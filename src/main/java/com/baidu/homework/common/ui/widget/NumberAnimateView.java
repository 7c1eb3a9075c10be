/*
 * Displays an integer in a TextSwitcher that slides the new value in from one side and the old
 * value out the other. The direction depends on whether the number rose or fell. Two TextViews
 * created in init serve as the switcher's two children and share the configured pixel size and
 * color. The first setNumber call, and any call with an unchanged value, replaces the text without
 * animation. The number field holds the last shown value, so each call compares against it.
 */
package com.baidu.homework.common.ui.widget;

import com.baidu.homework.R;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class NumberAnimateView extends TextSwitcher {
    /**
     * Last displayed value. It starts at 0, which is also the initial text of both children.
     */
    private int number = 0;
    private float textSize = 12;
    private Animation inTop;
    private Animation inBottom;
    private Animation outTop;
    private Animation outBottom;
    private TextView textView1, textView2;
    /**
     * True until the first setNumber call, which always changes the text without animation.
     */
    boolean firstSet = true;
    private int textColor = Color.BLACK;

    public NumberAnimateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The order of this attribute array fixes the indexes: 0 is the color and 1 is the size,
        // matching the getColor and getDimension calls below.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, new int[]{R.attr.number_text_color, R.attr.number_text_size});
        // Read before init, because init copies textSize and textColor into both TextViews.
        // Without attributes the size stays 12 px and the color stays black.
        textSize = typedArray.getDimension(1, textSize);
        textColor = typedArray.getColor(0, Color.BLACK);
        typedArray.recycle();
        init(context);
    }

    public NumberAnimateView(Context context) {
        super(context);
        init(context);
    }

    public static ChangeQuickRedirect changeQuickRedirect;

    private void init(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 20294, new Class[]{Context.class}, Void.TYPE).isSupported) return;
        // With false, measuring skips GONE children, so the switcher is sized by the child that is
        // showing.
        setMeasureAllChildren(false);
        // Loaded once here. setNumber pairs inTop with outBottom for increases and inBottom with
        // outTop for decreases.
        inTop = AnimationUtils.loadAnimation(context, R.anim.number_in_top);
        outTop = AnimationUtils.loadAnimation(context, R.anim.number_out_top);
        inBottom = AnimationUtils.loadAnimation(context, R.anim.number_in_bottom);
        outBottom = AnimationUtils.loadAnimation(context, R.anim.number_out_bottom);
        textView1 = new TextView(context);
        textView1.setText(String.valueOf(number));
        textView1.setTextColor(textColor);
        textView1.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        // Both children must be added before any setText, because TextSwitcher writes the new text
        // into whichever of its two views is not showing.
        addView(textView1, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        textView2 = new TextView(context);
        textView2.setText(String.valueOf(number));
        textView2.setTextColor(textColor);
        textView2.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        addView(textView2, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
    }

    public void setNumber(int number) {
        if (PatchProxy.proxy(new Object[]{number}, this, changeQuickRedirect, false, 20295, new Class[]{int.class}, Void.TYPE).isSupported) return;
        // Example: after a first call with 5, setNumber(8) animates with inTop and outBottom and
        // setNumber(3) with inBottom and outTop. Calling setNumber(3) again takes the else branch
        // and just sets the current text.
        if (number != this.number && !firstSet) {
            if (number > this.number) {
                setInAnimation(inTop);
                setOutAnimation(outBottom);
            } else {
                setInAnimation(inBottom);
                setOutAnimation(outTop);
            }
            // setText switches to the other child with the chosen animations, while setCurrentText
            // below changes the shown child in place.
            this.setText(String.valueOf(number));
            this.number = number;
        } else {
            firstSet = false;
            this.setCurrentText(String.valueOf(number));
            this.number = number;
        }
    }

    /**
     * Updates the stored color and both children. Text size has no setter, so it stays what the
     * constructor read.
     */
    public void setNumberTextColor(int numberTextColor) {
        if (PatchProxy.proxy(new Object[]{numberTextColor}, this, changeQuickRedirect, false, 20293, new Class[]{int.class}, Void.TYPE).isSupported) return;
        this.textColor = numberTextColor;
        textView1.setTextColor(numberTextColor);
        textView2.setTextColor(numberTextColor);
    }
}
