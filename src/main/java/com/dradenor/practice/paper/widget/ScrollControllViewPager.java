/*
 * A pager whose touch paging is off until setScrollable(true) is called. While it is off, the
 * pager neither intercepts nor handles touches, so its children still get events, and unconsumed
 * ones go back to ancestors. dispatchTouchEvent only delegates, and calls that change the page
 * without touch are not affected by the flag.
 */
package com.dradenor.practice.paper.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.baidu.homework.common.ui.widget.SecureViewPager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ScrollControllViewPager extends SecureViewPager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * False by default, so a newly created pager cannot be swiped.
     */
    private boolean scrollable = false;
    public ScrollControllViewPager(Context context) {
        super(context);
    }

    public ScrollControllViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 51712, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Delegates unless a patch handles the call; the scroll check is done in the two handlers
        // below.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 51713, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (scrollable) {
            return super.onInterceptTouchEvent(ev);
        }
        // Never intercepting leaves every touch with the children, even swipes.
        return false;
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 51714, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (scrollable) {
            return super.onTouchEvent(ev);
        }
        // Returning false means a down that no child consumed is not taken here, so it goes back
        // to the ancestors.
        return false;
    }

    /**
     * The flag is read on each event, so a change made during a gesture takes effect on that
     * gesture's next event.
     */
    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }
}
