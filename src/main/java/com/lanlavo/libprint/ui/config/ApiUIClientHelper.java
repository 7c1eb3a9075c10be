/*
 * Singleton, created on first use, that lets the SDK register the app callback, unregister the
 * Bluetooth receiver, and open print preview only when a printer is available.
 */
package com.lanlavo.libprint.ui.config;

import android.content.Context;

import com.lanlavo.libprint.ui.module.preview.PrintPreviewActivity;
import com.lanlavo.libprint.ui.preference.PreferenceUtils;
import com.lanlavo.libprint.ui.sdk.callback.PrintConfigCallback;
import com.lanlavo.libprint.ui.utils.PrintLogUtil;
import com.lanlavo.libprinter.printer.connect.bluetooth.manage.BluetoothManager;

/**
 * 应用内一些配置的帮助类
 *
 */
public class ApiUIClientHelper {

    private ApiUIClientHelper(){
        /*SDK内部使用，禁止外部调用*/
    }

    private static ApiUIClientHelper INSTANCE;

    public static ApiUIClientHelper getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new ApiUIClientHelper();
        }
        return INSTANCE;
    }

    public void doInit(Context context, PrintConfigCallback callback) {
        PrintUiConfig.getInstance().setAppCallback(callback);
    }

    /**
     * Unregisters on the application context, whatever context the caller passes.
     */
    public void onDestroy(Context context) {
        BluetoothManager.getInstance().unregisterReceiver(context.getApplicationContext());
    }

    /**
     * 返回2表示context为空，1表示没有可用设备，0表示已打开打印预览
     */
    public int startForPrint(Context context, String title, String data) {
        if (context == null) return 2;
        // Either a saved earlier connection or a live connection is enough to open the preview;
        // otherwise the about-printer screen is requested and its result is only logged.
        if (!hasConnectedDevice(context) && !BluetoothManager.getInstance().isConnected()) {//检查是否有配对
            PrintLogUtil.i("-->start for AboutPrinter<--" + PrintUiConfig.getInstance().startAboutPrinter(context));
            return 1;
        }
        context.startActivity(PrintPreviewActivity.getStartIntent(context, title, data));
        return 0;
    }

    public boolean hasConnectedDevice(Context context) {
        return PreferenceUtils.hasConnected(context);
    }
}
