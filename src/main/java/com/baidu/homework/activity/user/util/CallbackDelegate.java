/*
 * Lets one object act as a dialog close listener, Bluetooth command listener, tab click listener
 * and WebView render-process listener, and passes each callback on to code that works on the
 * stored target. Each callback casts target to a different type, so an instance only serves the
 * callbacks that match the object it was built with. A non-null target of any other type throws
 * ClassCastException when that callback fires.
 */
package com.baidu.homework.activity.user.util;

import com.baidu.homework.activity.search.newsearchv3.ai.BaseAiContainerView;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.PatchProxy;
import com.lanlavo.libprinter.printer.connect.bluetooth.manage.BluetoothManager;
import com.syronix.common.web.RenderProcessGoneDetail;
import com.syronix.common.web.WebView;
import com.syronix.design.tabbar.indicators.TabPageIndicatorV2;
import com.dradenor.parent.activity.practice.PracticeChineseFragment;

import ui.dialog.CloseListener;
import webcore.WebCoreCompat;

/**
 * 同一个类承担多个回调接口，按接口把调用转给 target
 */
public final class CallbackDelegate implements CloseListener,
        BluetoothManager.CommandListener,
        TabPageIndicatorV2.OnTabClickListener,
        HybridWebView.RenderProcessListener
{
    /**
     * Held as Object so one class can carry a view, fragment, manager or helper; the callback that
     * fires decides the cast.
     */
    public final Object target;

    public CallbackDelegate(Object t) { target = t; }

    @Override
    public boolean onRenderProcessGone(WebView webView, RenderProcessGoneDetail detail) {
        // Returns the static helper's answer; detail is cast to the WebCoreCompat implementation,
        // so only that implementation may arrive here.
        return BaseAiContainerView.recreateWebViewIfNeeded(
                (BaseAiContainerView) target, webView, (WebCoreCompat.RenderProcessGoneDetailImpl) detail);
    }

    @Override
    public void onTabReselected(int tab) {
        PracticeChineseFragment.onModuleTabPicked((PracticeChineseFragment) target, tab);
    }

    @Override
    public void onCommand(String s) {
        BluetoothManager.handleCommand(
                (BluetoothManager) target, s);
    }

    @Override
    public void onCloseClick() {
        SelectGradeHelper h = (SelectGradeHelper) target;
        // When PatchProxy reports the call as supported, the method returns before touching the
        // helper.
        if (PatchProxy.proxy(new Object[]{h}, null, SelectGradeHelper.changeQuickRedirect, true, 13193, new Class[]{SelectGradeHelper.class}, Void.TYPE).isSupported) {
            return;
        }
        // GradeDismissListener skips its notification only when sourceType is 2, so with 1 set
        // here a dismissal that reaches it still notifies.
        h.sourceType = 1;
        h.dialogUtil.dismissDialog();
    }
}
