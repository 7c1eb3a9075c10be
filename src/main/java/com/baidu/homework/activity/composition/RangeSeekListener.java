/*
 * Keeps a CompositionFilterPopup's range filter bounds in step with a RangeSeekBar. Each range
 * change writes the new bounds into the popup and asks it to redraw the two labels held here.
 */
package com.baidu.homework.activity.composition;

import android.widget.TextView;

import com.baidu.homework.activity.composition.seekbar.RangeSeekBar;
import com.baidu.homework.activity.composition.seekbar.RangeSeekBarListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RangeSeekListener implements RangeSeekBarListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final CompositionFilterPopup popup;

    /**
     * minText and maxText are the labels handed to updateRangeLabels on every change.
     */
    public final TextView minText;

    public final TextView maxText;

    public RangeSeekListener(CompositionFilterPopup compositionFilterPopup, TextView textView, TextView textView2) {
        this.popup = compositionFilterPopup;
        this.minText = textView;
        this.maxText = textView2;
    }

    public final void onRangeChanged(RangeSeekBar rangeSeekBar, float f, float f2, boolean z) {
        if (!PatchProxy.proxy(new Object[]{rangeSeekBar, new Float(f), new Float(f2), new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 636, new Class[]{RangeSeekBar.class, Float.TYPE, Float.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            CompositionFilterPopup compositionFilterPopup = this.popup;
            // The int cast truncates the float thumb values toward zero, e.g. 12.9 becomes 12 and
            // 30.2 becomes 30.
            compositionFilterPopup.mRangeFilterMin = (int) f;
            compositionFilterPopup.mRangeFilterMax = (int) f2;
            // Labels are redrawn only after both bounds are written, so they always show a
            // matching pair.
            compositionFilterPopup.updateRangeLabels(this.minText, this.maxText);
        }
    }
}
