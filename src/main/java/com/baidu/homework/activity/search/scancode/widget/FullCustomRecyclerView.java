/*
 * A CustomRecyclerView that measures itself to the full height of its content and leaves scrolling
 * to the container around it.
 */
package com.baidu.homework.activity.search.scancode.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.homework.common.ui.list.CustomRecyclerView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class FullCustomRecyclerView extends CustomRecyclerView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public FullCustomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FullCustomRecyclerView(Context context) {
        super(context);
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        if (PatchProxy.proxy(new Object[]{new Integer(widthSpec), new Integer(heightSpec)}, this, changeQuickRedirect, false, 7530, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Integer.MIN_VALUE is MeasureSpec.AT_MOST, so the height is bounded only by a very large
        // size and the list measures all its items instead of fitting its parent; the width spec
        // is passed through unchanged.
        super.onMeasure(widthSpec, View.MeasureSpec.makeMeasureSpec(536870911, Integer.MIN_VALUE));
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        // Copies the measured height into the layout params so later layouts keep the full height;
        // the view must already have layout params. Nested scrolling is turned off on every pass.
        layoutParams.height = getMeasuredHeight();
        setNestedScrollingEnabled(false);
    }
}
