/*
 * Grid view that keeps the caller's width spec but replaces the height spec, so it measures itself
 * tall enough for every row instead of scrolling. A patch proxy can take over onMeasure.
 */
package com.baidu.homework.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CompositionGridView extends GridView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public CompositionGridView(Context context) {
        super(context);
    }

    public CompositionGridView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public CompositionGridView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    @Override
    public void onMeasure(int i, int i2) {
        // When the patch proxy reports the call as handled, the patched code has done the
        // measuring and this body is skipped.
        if (PatchProxy.proxy(new Object[]{new Integer(i), new Integer(i2)}, this, changeQuickRedirect, false, 25356, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Measure with the largest AT_MOST height so that every row is laid out
        super.onMeasure(i, View.MeasureSpec.makeMeasureSpec(536870911, Integer.MIN_VALUE));
    }
}
