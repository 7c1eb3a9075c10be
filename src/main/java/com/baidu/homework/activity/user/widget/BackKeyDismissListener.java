/*
 * Dismisses the popup of a PopupWindowHelper when the back key reaches its content view.
 * PopupWindowHelper attaches this listener only to popups built without a color background, and it
 * makes their content focusable so the view receives key events.
 */
package com.baidu.homework.activity.user.widget;

import android.view.KeyEvent;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class BackKeyDismissListener implements View.OnKeyListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PopupWindowHelper popupHelper;

    public BackKeyDismissListener(PopupWindowHelper popupWindowHelper) {
        this.popupHelper = popupWindowHelper;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view, Integer.valueOf(keyCode), keyEvent}, this, changeQuickRedirect, false, 13280, new Class[]{View.class, Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // 4 is the back key
        if (keyCode != 4) {
            return false;
        }
        // Returning true consumes the back press so nothing else handles it. Any other key returns
        // false and goes on to other handlers.
        this.popupHelper.popupWindow.dismiss();
        return true;
    }
}
