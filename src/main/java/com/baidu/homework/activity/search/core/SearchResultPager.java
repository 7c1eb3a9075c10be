/*
 * A view pager that keeps touch dispatch from crashing. An IllegalArgumentException or
 * ArrayIndexOutOfBoundsException thrown while the parent dispatches is printed, and the touch is
 * reported as consumed.
 */
package com.baidu.homework.activity.search.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.baidu.homework.common.ui.widget.FixedViewPager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class SearchResultPager extends FixedViewPager {
    public static ChangeQuickRedirect changeQuickRedirect;

    public SearchResultPager(Context context) {
        super(context);
    }

    public SearchResultPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 6396,
                new Class[]{MotionEvent.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Returning true after a caught error reports the event as consumed, so a bad touch is
        // dropped instead of crashing the page.
        try {
            return super.dispatchTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return true;
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
            return true;
        }
    }
}
