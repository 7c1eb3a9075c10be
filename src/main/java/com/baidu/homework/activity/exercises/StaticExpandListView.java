/*
 * Changes only how the animated expandable list measures itself. onMeasure keeps the width spec
 * and swaps the height spec for a large AT_MOST bound, so the list takes the height its rows need
 * rather than the height its parent offers. Both constructors simply pass through.
 */
package com.baidu.homework.activity.exercises;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.homework.common.ui.widget.AnimatedExpandableListView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class StaticExpandListView extends AnimatedExpandableListView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public StaticExpandListView(Context context) {
        super(context);
    }

    public StaticExpandListView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    // Measure with a very large AT_MOST height so every row is laid out
    @Override
    public void onMeasure(int i, int i2) {
        if (PatchProxy.proxy(new Object[]{new Integer(i), new Integer(i2)}, this, changeQuickRedirect, false, 2409, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Integer.MIN_VALUE has the same bits as MeasureSpec.AT_MOST; the incoming height spec i2
        // is ignored.
        super.onMeasure(i, View.MeasureSpec.makeMeasureSpec(536870911, Integer.MIN_VALUE));
    }
}
