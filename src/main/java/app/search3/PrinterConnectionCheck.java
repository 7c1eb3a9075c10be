/*
 * Answers whether a printer device is connected, for PrinterButtonTracker to label its button
 * events. It first defers to a Robust patch of its own, then to the patch hook of
 * PrinterIntentHelper's check, and finally asks the shared PrinterManager_Impl held by
 * PrinterIntentHelper.
 */
package app.search3;

import android.app.Application;
import android.content.Context;

import com.baidu.homework.activity.printer.PrinterIntentHelper;
import com.baidu.homework.printer.api.PrinterManager_Impl;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class PrinterConnectionCheck {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean isPrinterConnected(Application application) {
        Object[] objArr = {application};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = {Context.class};
        Class cls = Boolean.TYPE;
        // The hook is registered with a Context parameter type even though the method takes an
        // Application.
        PatchProxyResult result = PatchProxy.proxy(objArr, null, changeQuickRedirect2, true, 6013, clsArr, cls);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // 内联的打印机连接检查
        PatchProxyResult result1 = PatchProxy.proxy(new Object[]{application}, null, PrinterIntentHelper.changeQuickRedirect, true,
                5990, new Class[]{Context.class}, cls);
        if (result1.isSupported) {
            return (Boolean) result1.result;
        }
        // With no printer manager set, the answer is false rather than an error.
        PrinterManager_Impl printerManager = PrinterIntentHelper.printerManager;
        if (printerManager != null) {
            return printerManager.hasConnectedDevice(application);
        }
        return false;
    }
}
