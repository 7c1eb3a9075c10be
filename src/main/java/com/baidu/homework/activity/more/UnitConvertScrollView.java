/*
 * Scroll container that scrolls to the bottom of its first child whenever its own height shrinks,
 * so the lower content stays visible. onSizeChanged detects the shrink and posts a scroll. The
 * scroll target comes from getScrollRange, which measures how far the child overflows the padded
 * viewport. Each method first offers the call to the Robust patch proxy and skips its own body if
 * a patch handles it.
 */
package com.baidu.homework.activity.more;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class UnitConvertScrollView extends ScrollView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public UnitConvertScrollView(Context context) {
        super(context);
    }

    public UnitConvertScrollView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override // android.view.View
    public void onSizeChanged(int i, int i2, int i3, int i4) {
        Object[] objArr = {new Integer(i), new Integer(i2), new Integer(i3), new Integer(i4)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = new Class[4];
        Class cls = Integer.TYPE;
        clsArr[0] = cls;
        clsArr[1] = cls;
        clsArr[2] = cls;
        clsArr[3] = cls;
        if (!PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 4262, clsArr, Void.TYPE).isSupported) {
            super.onSizeChanged(i, i2, i3, i4);
            // The view got shorter (e.g. the keyboard opened): keep the bottom in sight
            if (i4 > 0 && i4 > i2) {
                // Posting defers the scroll to the UI thread's queue, so it runs after this size
                // callback returns. The i4 > 0 check skips the first layout, where the old height
                // is 0.
                post(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override // java.lang.Runnable
                    public final void run() {
                        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4264, new Class[0], Void.TYPE).isSupported) {
                            UnitConvertScrollView.this.scrollTo(0, UnitConvertScrollView.this.getScrollRange());
                        }
                    }
                });
            }
        }
    }

    public int getScrollRange() {
        int i = 0;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4263, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // The range is the child's height minus the padded viewport, floored at 0. For example, a
        // 1200px child in an 800px view with 20px top and bottom padding gives 1200 - 760 = 440.
        // With no child the range is 0.
        if (getChildCount() > 0) {
            i = Math.max(0, getChildAt(0).getHeight() - ((getHeight() - getPaddingBottom()) - getPaddingTop()));
        }
        return i;
    }
}
