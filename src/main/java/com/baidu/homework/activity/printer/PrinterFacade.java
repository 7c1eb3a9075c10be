/*
 * Static entry point to the printer module that forwards each call to one shared
 * PrinterManager_Impl held in a static field. Every method first offers the call to the Robust
 * PatchProxy hook; when that hook reports the call as supported, its result is returned and the
 * manager is skipped. Otherwise the manager handles the call. If the manager is null, the query
 * methods fall back to an empty UsingDeviceInfo, a blank Intent or false, and the action methods
 * do nothing.
 */
package com.baidu.homework.activity.printer;

import android.content.Context;
import android.content.Intent;

import com.baidu.homework.printer.api.PrinterCallback;
import com.baidu.homework.printer.api.PrinterManager;
import com.baidu.homework.printer.api.PrinterManager_Impl;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanlavo.libprint.ui.sdk.module.UsingDeviceInfo;

/**
 * 打印模块对外统一调用入口
 */
public class PrinterFacade {
    /**
     * Created eagerly when the class loads; every method below delegates to this single instance.
     */
    private static PrinterManager manager = new PrinterManager_Impl();

    /**
     * Hook that PatchProxy.proxy checks at the start of each method below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 获取已经绑定的打印机
     */
    public static UsingDeviceInfo getConnectedDeviceInfo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 6056, new Class[0], UsingDeviceInfo.class);
        if (result.isSupported) {
            return (UsingDeviceInfo) result.result;
        }
        // Falls back to a new empty UsingDeviceInfo rather than null when there is no manager.
        return manager != null ? manager.getConnectDeviceInfo() : new UsingDeviceInfo();
    }

    /**
     * 启动打印机连接的activity
     */
    public static void startPrinterUI(Context context, String ask, String msid) {
        // A patched call returns early, so the manager is not asked to open the screen.
        if (PatchProxy.proxy(new Object[]{context, ask, msid}, null, changeQuickRedirect, true, 6057, new Class[]{Context.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (manager != null) {
            manager.startPrinterUI(context, ask, msid);
        }
    }

    /**
     * 启动打印机连接的activity，带试卷id
     */
    public static void startPrinterUI(Context context, String ask, String msid, String paperId) {
        if (PatchProxy.proxy(new Object[]{context, ask, msid, paperId}, null, changeQuickRedirect, true, 6058, new Class[]{Context.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (manager != null) {
            // Same as the three-argument overload, but the paper id is also passed through.
            manager.startPrinterUI(context, ask, msid, paperId);
        }
    }

    /**
     * 创建独立的连接打印机的intent
     */
    public static Intent createPrintConnectIntent(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 6059, new Class[]{Context.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        // A blank Intent is returned without a manager; it names no target component.
        return manager != null ? manager.createPrintConnectIntent(context) : new Intent();
    }

    /**
     * 使用回调初始化打印机
     */
    public static void init(Context context, PrinterCallback callback) {
        if (PatchProxy.proxy(new Object[]{context, callback}, null, changeQuickRedirect, true, 6060, new Class[]{Context.class, PrinterCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        if (manager != null) {
            // Without a manager the callback is never registered here, so it cannot be invoked
            // through this path.
            manager.initWithCallback(context, callback);
        }
    }

    /**
     * 是否已经打印机连接
     */
    public static boolean hasConnectedDevice(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 6061, new Class[]{Context.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Short-circuits to false when there is no manager.
        return manager != null && manager.hasConnectedDevice(context);
    }
}
