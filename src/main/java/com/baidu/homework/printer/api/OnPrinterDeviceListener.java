/*
 * Callback base for printer discovery, connection, data-send and print-finish events. Every method
 * has an empty body, so a subclass overrides only the events it needs.
 */
package com.baidu.homework.printer.api;

import com.baidu.homework.common.utils.INoProguard;
import com.meituan.robust.ChangeQuickRedirect;
import com.lanlavo.sdk.device.DeviceInfo;

import java.util.List;

/**
 * Declared abstract with no abstract methods, so callers must subclass it before creating an
 * instance.
 */
public abstract class OnPrinterDeviceListener implements INoProguard {
    public static ChangeQuickRedirect changeQuickRedirect;

    public void onDiscoveryTimeout() {
    }

    public void onBtFound(List<LanlavoPrinterDevice> list, int i) {
    }

    public void onDevStatusChanged(int i) {
    }

    public void onBtConnSuccess(DeviceInfo deviceInfo, int i) {
    }

    public void onBtConnFailed(int i, String msg) {
    }

    public void onBtConnTimeout() {
    }

    public void onBtDataSendFailed(int i, String msg) {
    }

    public void onBtDataSendFinish() {
    }

    public void onBtPrintFinish() {
    }
}
