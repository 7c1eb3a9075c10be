/*
 * A GridView that asks for enough height to show every row at once, so it does not scroll by
 * itself; only measuring differs from a plain GridView.
 */
package com.baidu.homework.activity.user.widget;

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

    @Override
    public void onMeasure(int i, int i2) {
        if (PatchProxy.proxy(new Object[]{new Integer(i), new Integer(i2)}, this, changeQuickRedirect, false, 13302, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The parent's height spec is replaced with AT_MOST (Integer.MIN_VALUE is that mode's bit
        // pattern) and a bound of 536870911, which is Integer.MAX_VALUE >> 2, so GridView reports
        // the full height of its rows. The width spec passes through unchanged.
        super.onMeasure(i, View.MeasureSpec.makeMeasureSpec(536870911, Integer.MIN_VALUE));
    }

    public FixedGridView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
    }
}
