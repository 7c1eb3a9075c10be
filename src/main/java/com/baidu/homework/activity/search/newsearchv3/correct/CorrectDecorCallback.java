/*
 * Implements two callback interfaces over one untyped target. As an ErrorCallback it forwards a
 * failure code and device-info error to BluetoothManager.handleConnectFailedResult, and as a
 * permission CallBack it passes a RectF to ImageDecorV2FuseContainer.onBubbleRectChanged. The
 * target must match the type the invoked method casts to.
 */
package com.baidu.homework.activity.search.newsearchv3.correct;

import android.graphics.RectF;

import com.lanlavo.libprinter.printer.connect.bluetooth.manage.BluetoothManager;
import com.lanlavo.libprinter.printer.device.GetDeviceInfoError;
import com.dradenor.permission.CallBack;

import printer.callback.ErrorCallback;

public final class CorrectDecorCallback implements CallBack, ErrorCallback {
    public final Object target;

    public CorrectDecorCallback(Object obj) {
        this.target = obj;
    }

    @Override // printer.callback.ErrorCallback
    public void onFailure(int code, GetDeviceInfoError getDeviceInfoError) {
        BluetoothManager.handleConnectFailedResult((BluetoothManager) this.target, code, getDeviceInfoError);
    }

    @Override // com.dradenor.permission.CallBack
    public void call(Object obj) {
        ImageDecorV2FuseContainer.onBubbleRectChanged((ImageDecorV2FuseContainer) this.target, (RectF) obj);
    }
}
