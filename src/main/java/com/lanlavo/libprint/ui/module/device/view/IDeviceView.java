/*
 * Declares what a device view must provide: toasts, string and context lookup, reports of
 * connection success, connection failure and verification failure, and showing or hiding progress.
 */
package com.lanlavo.libprint.ui.module.device.view;

import android.content.Context;

import com.lanlavo.libprint.ui.module.base.BaseView;
import com.lanlavo.libprint.ui.module.device.model.ConnectSuccessDeviceInfo;
import com.baidu.homework.printer.api.LanlavoPrinterDevice;

public interface IDeviceView extends BaseView {
    void showToast(String message);

    Context getContext();

    String getString(int resId);

    /**
     * Success passes connection details, while the two failure callbacks pass only the printer
     * device.
     */
    void connectSuccess(ConnectSuccessDeviceInfo connectSuccessDeviceInfo);

    void connectFailed(LanlavoPrinterDevice device);

    void verificationFailed(LanlavoPrinterDevice device);

    @Override
    void progressHide();

    @Override
    void progressShow();
}
