/*
 * Backs PrinterManager with PrintUISdk. initWithCallback hands the SDK an adapter that forwards
 * its requests to the app's PrinterCallback and relays preview results back. Starting a print is
 * gated by isPrinterAvailable, which turns away API 29 and 30 with a toast instead. Device state
 * and the connect Intent come straight from the SDK. One shared instance is served through a
 * nested holder class.
 */
package com.baidu.homework.printer.api;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.baidu.homework.R;

import com.lanlavo.libprint.ui.module.preview.callback.PreviewDataCallback;
import com.lanlavo.libprint.ui.sdk.PrintUISdk;
import com.lanlavo.libprint.ui.sdk.callback.PrintConfigCallback;
import com.lanlavo.libprint.ui.sdk.module.UsingDeviceInfo;

import ui.ToastUtil;

public class PrinterManager_Impl extends PrinterManager {

    public static PrinterManager_Impl getInstance() {
        return PrinterManager_Impl.Singleton.getInstance2();
    }

    @Override
    public void initWithCallback(Context context, final PrinterCallback callback) {
        PrintUISdk.init(context, new PrintConfigCallback() {
            @Override
            public boolean startAboutPrinter(Context context) {
                // The callback is captured here and called whenever the SDK asks, so it must not
                // be null.
                return callback.startAboutPrinter(context);
            }

            @Override
            public void queryPreviewData(Context context, String s, PreviewDataCallback previewDataCallback) {
                // The app answers through PrinterDataCallback; each result, or failure code and
                // message, is passed on unchanged to the SDK's callback.
                callback.queryPreviewData(context, s, new PrinterDataCallback() {
                    @Override
                    public void onPreviewData(String data) {
                        previewDataCallback.onPreviewData(data);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        previewDataCallback.onFailed(code, msg);
                    }
                });
            }

            @Override
            public String getFirmwareFileDir() {
                return callback.getFirmwareFileDir();
            }
        });
    }

    @Override
    public boolean isConnect() {
        // Read from the SDK on each call; nothing is cached.
        return PrintUISdk.getConnectDeviceInfo().isConnect();
    }

    @Override
    public boolean isPrinterAvailable() {
        // Android 29、30 暂不支持打印机
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q || Build.VERSION.SDK_INT == Build.VERSION_CODES.R) {
            return false;
        }
        return true;
    }

    @Override
    public void startPrinterUI(Context context, String title, String dataStr) {
        // On unsupported versions a toast replaces the print screen; the third argument is the
        // data handed to startForPrint.
        if (!isPrinterAvailable()) {
            ToastUtil.showToast(context.getString(R.string.printer_unsupport_msg));
            return;
        }
        PrintUISdk.startForPrint(context, dataStr);
    }

    @Override
    public void startPrinterUI(Context context, String title, String dataStr, String paperTitle) {
        if (!isPrinterAvailable()) {
            ToastUtil.showToast(context.getString(R.string.printer_unsupport_msg));
            return;
        }
        // Here the fourth argument also reaches the SDK, as the paper title.
        PrintUISdk.startForPrint(context, dataStr, paperTitle);
    }

    @Override
    public UsingDeviceInfo getConnectDeviceInfo() {
        return PrintUISdk.getConnectDeviceInfo();
    }

    @Override
    public Intent createPrintConnectIntent(Context context) {
        return PrintUISdk.getStartDeviceIntent(context);
    }

    @Override
    public boolean hasConnectedDevice(Context context) {
        return PrintUISdk.hasConnectedDevice(context);
    }

    public static class Singleton {

        /**
         * Built once when the holder class is initialised, which happens on the first getInstance
         * call.
         */
        private static final PrinterManager_Impl INSTANCE = new PrinterManager_Impl();

        private Singleton() {
        }

        public static PrinterManager_Impl getInstance2() {
            return INSTANCE;
        }
    }
}
