/*
 * Requests a redraw on every scroll change the HybridWebView reports, horizontal or vertical, by
 * calling forceInvalid on the fragment's blurBinder.
 */
package com.baidu.homework.activity.user.classical.recite;

import android.view.View;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class WebScrollInvalidator implements HybridWebView.ScrollChangeListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final NewReciteFragment fragment;

    public WebScrollInvalidator(NewReciteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollChanged(View webView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // The five arguments and their types are packed for the changeQuickRedirect hook; when it
        // reports the call supported, no redraw is requested.
        Object[] objArr = new Object[]{webView, new Integer(scrollX), new Integer(scrollY), new Integer(oldScrollX), new Integer(oldScrollY)};
        ChangeQuickRedirect changeQuickRedirect = WebScrollInvalidator.changeQuickRedirect;
        Class<?>[] clsArr = new Class[5];
        clsArr[0] = View.class;
        Class<?> cls1 = Integer.TYPE;
        clsArr[1] = cls1;
        clsArr[2] = cls1;
        clsArr[3] = cls1;
        clsArr[4] = cls1;
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 11569, clsArr, Void.TYPE).isSupported) {
            return;
        }
        // The scroll values are not used; only the fact that a scroll happened triggers the
        // redraw.
        this.fragment.blurBinder.forceInvalid();
    }
}
