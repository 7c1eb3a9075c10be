/*
 * A GridView that measures its height to fit all of its rows rather than a bounded scrolling
 * height.
 */
package com.baidu.homework.activity.circle.gridviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class WrapContentGridView extends GridView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public WrapContentGridView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    public WrapContentGridView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public WrapContentGridView(Context context) {
        super(context);
    }

    public void onMeasure(int i, int i2) {
        if (!PatchProxy.proxy(new Object[]{Integer.valueOf(i), Integer.valueOf(i2)}, this, changeQuickRedirect, false, 473, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            // The height spec is replaced with AT_MOST mode, since Integer.MIN_VALUE has the same
            // bits as MeasureSpec.AT_MOST, and a very large bound, so the grid reports its full
            // content height; the width spec is passed through unchanged.
            super.onMeasure(i, View.MeasureSpec.makeMeasureSpec(536870911, Integer.MIN_VALUE));
        }
    }
}
