/*
 * A GridView whose measured height grows to fit every row instead of being limited by its parent.
 */
package com.baidu.homework.share.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class FixedGridView extends GridView {
    public static ChangeQuickRedirect changeQuickRedirect;
    Context context;

    public FixedGridView(Context context) {
        super(context);
        this.context = context;
    }

    // Measures with an unbounded AT_MOST height so every row is laid out
    @Override // android.widget.GridView
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 25332, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // 536870911 is the largest size a MeasureSpec can hold and Integer.MIN_VALUE is the
        // AT_MOST mode. GridView then adds up its rows' heights, so the incoming height limit is
        // ignored while the width spec is kept.
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(536870911, Integer.MIN_VALUE));
    }

    public FixedGridView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
    }
}
