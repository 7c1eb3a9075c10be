/*
 * Callback for the printer info request that records the result in DeviceManager and then
 * continues through doNext, which subclasses supply. On success the trip-limit flag is also pushed
 * to BluetoothManager; failure or a null response clears the stored info. If the owner reports
 * itself destroyed or has no context, both paths return early, storing nothing and skipping
 * doNext.
 */
package com.lanlavo.libprint.ui.module.trip;

import android.content.Context;

import app.sdk.callback.ResultCallback;
import app.sdk.setup.CurrentDeviceProvider;

import com.lanlavo.libprint.ui.module.device.manager.DeviceManager;
import com.lanlavo.libprint.ui.module.trip.model.PrinterInfoForCheckResultModel;
import com.lanlavo.libprint.ui.utils.PrintLogUtil;
import com.lanlavo.libprinter.printer.connect.bluetooth.manage.BluetoothManager;
import com.lanlavo.sdk.api.entity.base.BaseRespEntity;

public abstract class PrinterInfoListener extends ResultCallback<PrinterInfoForCheckResultModel> {

    public abstract Context getContext();

    /**
     * When true, both callbacks return without touching DeviceManager or calling doNext.
     */
    public abstract boolean isDestroy();

    public abstract void doNext();

    @Override
    public void onSuccess(BaseRespEntity<PrinterInfoForCheckResultModel> e) {
        if (isDestroy()) {
            return;
        }
        if (getContext() == null) {
            return;
        }
        // A null response clears the stored info, the same as a failure.
        if (e == null) {
            DeviceManager.getInstance().setPrinterInfo(null);
        } else {
            PrinterInfoForCheckResultModel data = e.data;
            // The trip-limit flag is set only when data is present; a response with null data
            // still stores null info below.
            if (data != null) {
                boolean isLimit = data.isTripLimit();
                int deviceType = CurrentDeviceProvider.defaultValue;
                BluetoothManager.getInstance().setTripLimit(isLimit);
                PrintLogUtil.i("Trip--【PrinterInfo】--->" + data.getDeviceSN() + "--isLimit-->" + data.isTripLimit() + "--trip-->" + data.getTrip());
            }
            DeviceManager.getInstance().setPrinterInfo(data);
        }
        // doNext runs after the stored info is updated, so the next step can read it from
        // DeviceManager.
        doNext();
    }

    @Override
    public void onFailed(int code, String msg) {
        if (isDestroy()) {
            return;
        }
        if (getContext() == null) {
            return;
        }
        DeviceManager.getInstance().setPrinterInfo(null);
        doNext();
    }
}
