/*
 * GridView that asks for the full height of its content instead of the height its parent offers,
 * and falls back to the offered spec if that fails.
 */
package com.dradenor.parent.activity.practice.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class RecordGridView extends GridView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public RecordGridView(Context context) {
        super(context);
    }

    public RecordGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecordGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(widthMeasureSpec), Integer.valueOf(heightMeasureSpec)}, this, changeQuickRedirect, false, 50075, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Let the grid take as much height as its content needs
        int expandSpec = View.MeasureSpec.makeMeasureSpec(536870911, Integer.MIN_VALUE);
        // Integer.MIN_VALUE has the bits of MeasureSpec.AT_MOST, so expandSpec lets the grid take
        // any height up to 536870911 px rather than the parent's limit.
        try {
            super.onMeasure(widthMeasureSpec, expandSpec);
        } catch (Exception e) {
            // On an exception, measuring again with the parent's spec still leaves the view with a
            // measured size.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            e.printStackTrace();
        }
    }
}
