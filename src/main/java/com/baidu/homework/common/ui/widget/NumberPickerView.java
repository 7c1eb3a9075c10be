/*
 * Wraps NumberPicker so it picks an index into a text array, and adapts value-change callbacks so
 * they report this view.
 */
package com.baidu.homework.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

/**
 * A wheel picker over a list of texts; refreshByNewDisplayedValues replaces the texts and keeps
 * the selection within them.
 */
public class NumberPickerView extends NumberPicker {

    public interface OnValueChangeListener {
        void onValueChange(NumberPickerView picker, int oldVal, int newVal);
    }

    public NumberPickerView(Context context) {
        super(context);
    }

    public NumberPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NumberPickerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void refreshByNewDisplayedValues(String[] values) {
        // A null or empty array becomes one empty text, so the range is never empty and the max
        // value is 0.
        String[] texts = values == null || values.length == 0 ? new String[]{""} : values;
        // The old texts are cleared first so that setMaxValue never runs against an array shorter
        // than the new range.
        setDisplayedValues(null);
        setMinValue(0);
        // NumberPicker clamps the current value when the max value shrinks, which keeps the
        // selection within the new texts.
        setMaxValue(texts.length - 1);
        setDisplayedValues(texts);
        setWrapSelectorWheel(false);
    }

    public void setOnValueChangedListener(OnValueChangeListener listener) {
        // A null listener clears the callback; otherwise the platform picker argument is replaced
        // with this view.
        setOnValueChangedListener(listener == null ? null
                : (NumberPicker.OnValueChangeListener) (picker, oldVal, newVal) -> listener.onValueChange(this, oldVal, newVal));
    }
}
