/*
 * Process-wide singleton that holds the app's PrintConfigCallback and a stack of manager
 * listeners. The callback methods forward to the app callback and fall back to null, false, or an
 * empty preview result when none is set.
 */
package com.lanlavo.libprint.ui.config;

import android.content.Context;

import com.lanlavo.libprint.ui.module.base.ManagerListener;
import com.lanlavo.libprint.ui.module.preview.callback.PreviewDataCallback;
import com.lanlavo.libprint.ui.sdk.callback.PrintConfigCallback;

import java.util.ArrayList;
import java.util.List;

import device.printer.DeviceStatusCallback;
import device.printer.FirmwareListener;

public class PrintUiConfig implements PrintConfigCallback {
    private static PrintUiConfig INSTANCE;

    private static final boolean IS_TEST_ENV = false;

    private PrintConfigCallback appCallback;

    /**
     * Newest listener first; every getter returns element 0.
     */
    private List<ManagerListener> managerListenerList;

    private PrintUiConfig() {
        managerListenerList = new ArrayList<>();
    }

    public static PrintUiConfig getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new PrintUiConfig();
        }
        return INSTANCE;
    }

    public void setAppCallback(PrintConfigCallback callback) {
        this.appCallback = callback;
    }

    public void addOnManagerListener(ManagerListener listener) {
        // Inserting at the front makes the latest listener the active one, and removing it makes
        // the previous one active again.
        managerListenerList.add(0, listener);
    }

    public void removeOnManagerListener(ManagerListener listener) {
        managerListenerList.remove(listener);
    }

    public ManagerListener getManagerListener() {
        if (managerListenerList.isEmpty()) {
            return null;
        }
        return managerListenerList.get(0);
    }

    /**
     * The same ManagerListener is returned as a DeviceStatusCallback and as a FirmwareListener, so
     * it must implement both.
     */
    public DeviceStatusCallback getOnDevStatusListener() {
        if (managerListenerList.isEmpty()) {
            return null;
        }
        return managerListenerList.get(0);
    }

    public FirmwareListener getOnDevNewFirmwareCheckListener() {
        if (managerListenerList.isEmpty()) {
            return null;
        }
        return managerListenerList.get(0);
    }

    public boolean canShowLog() {
        // Always false, so logging gated on this is off.
        return false;
    }

    public boolean isTestEnv() {
        return IS_TEST_ENV;
    }

    @Override
    public String getFirmwareFileDir() {
        if (appCallback != null) {
            return appCallback.getFirmwareFileDir();
        }
        return null;
    }

    @Override
    public void queryPreviewData(Context context, String data, PreviewDataCallback dataCallback) {
        if (appCallback != null) {
            appCallback.queryPreviewData(context, data, dataCallback);
        } else if (dataCallback != null) {
            // Without an app callback, the caller still gets a null result instead of never being
            // called back.
            dataCallback.onPreviewData(null);
        }
    }

    @Override
    public boolean startAboutPrinter(Context context) {
        if (appCallback != null) {
            return appCallback.startAboutPrinter(context);
        }
        // Returns false when no app callback can start the screen.
        return false;
    }
}
