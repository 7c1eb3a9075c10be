/*
 * Answers whether a printer is bound by delegating to PrinterFacade.hasConnectedDevice, unless a
 * Robust patch supplies the answer first.
 */
package com.baidu.homework.activity.printer.util;

import android.content.Context;

import com.baidu.homework.activity.printer.PrinterFacade;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class PrinterConnectionChecker {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 判断打印机是否已连接
     */
    public static boolean isPrinterConnected(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 6084, new Class[]{Context.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Gives false when the facade has no manager.
        return PrinterFacade.hasConnectedDevice(context);
    }
}
