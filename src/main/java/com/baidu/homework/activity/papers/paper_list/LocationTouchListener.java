/*
 * Handles touches on the relocate button in the area menu: any action other than the finger
 * lifting clears the button's selected state, the lift shows a toast about location permission or
 * network, and every event is consumed.
 */
package com.baidu.homework.activity.papers.paper_list;

import android.view.MotionEvent;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import ui.ToastUtil;

public final class LocationTouchListener implements View.OnTouchListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final boolean onTouch(View view, MotionEvent action) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view, action}, this,
                    changeQuickRedirect, false,
                    5671, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE);

            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        if (action.getAction() != MotionEvent.ACTION_UP) {
            view.setSelected(false);
        } else {
            ToastUtil.showToast("请检查你的定位权限或网络是否正常");
        }
        // Returning true keeps the view's own click handling from running.
        return true;
    }
}
