package com.baidu.homework.activity.user.widget;

import android.view.MotionEvent;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Touch interceptor of the popup in the mode without a colour background: touches outside the
 * popup's bounds are consumed, so they neither dismiss it nor reach the window below. Touches
 * inside pass on to the content.
 */
public final class PopupTouchInterceptor implements View.OnTouchListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PopupWindowHelper popupHelper;

    public PopupTouchInterceptor(PopupWindowHelper popupWindowHelper) {
        this.popupHelper = popupWindowHelper;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view, event}, this, changeQuickRedirect, false, 13281, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        int x = (int) event.getX();
        int y = (int) event.getY();
        if (event.getAction() == MotionEvent.ACTION_DOWN
                && (x < 0 || x >= this.popupHelper.popupWidth || y < 0 || y >= this.popupHelper.popupHeight)) {
            return true;
        }
        return event.getAction() == MotionEvent.ACTION_OUTSIDE;
    }
}
