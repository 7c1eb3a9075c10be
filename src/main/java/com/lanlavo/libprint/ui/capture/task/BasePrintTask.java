/*
 * Runs the shared print sequence: validate the data, require a Bluetooth connection, notify the
 * callback, send the data, then ask the callback to save history. Subclasses supply the default
 * config, the validity check and the actual sending.
 */
package com.lanlavo.libprint.ui.capture.task;

import android.content.Context;
import android.widget.Toast;

import com.lanlavo.libprint.ui.R;
import com.lanlavo.libprint.ui.capture.listener.IOnPrintListener;
import com.lanlavo.libprint.ui.capture.model.BasePrintConfigModel;
import com.lanlavo.libprinter.printer.connect.bluetooth.manage.BluetoothManager;

import core.AppContext;

public abstract class BasePrintTask<T extends BasePrintConfigModel> {
    /**
     * Never null after construction; supplies the copy count, the text-only flag and the callback.
     */
    protected T configModel;

    public BasePrintTask() {
        this(null);
    }

    /**
     * @param tModel 默认单份打印
     */
    public BasePrintTask(T tModel) {
        // getDefaultConfigModel runs inside this constructor, before subclass fields are assigned,
        // so overrides must not depend on them.
        if (tModel == null) {
            tModel = getDefaultConfigModel();
            tModel.setPrintCount(1);
            tModel.setTextOnly(false);
        }
        this.configModel = tModel;
    }

    public void startPrintProcedure(Context context) {
        if (isPrintDataIllegal()) {
            Toast.makeText(context, R.string.lp_err_print_data_is_null, Toast.LENGTH_SHORT).show();
            return;
        }
        // With no connection, nothing is sent and no callback is told.
        if (checkBeforePrint(context)) {
            IOnPrintListener listener = configModel.getCallback();
            if (listener != null) {
                listener.onBeforeSendPrintData();
            }
            if (!AppContext.isUnavailable()) {
                BluetoothManager.getInstance().printByType(2);
            }
            sendPrintData(context, configModel.isTextOnly(), configModel.getPrintCount());
            // Called as soon as sendPrintData returns; for partitioned tasks that is before the
            // background printing finishes.
            if (listener != null) {
                listener.onSavePrintHistory();
            }
        }
    }

    private boolean checkBeforePrint(Context context) {
        if (!BluetoothManager.getInstance().isConnected()) {
            return false;
        }
        return true;
    }

    public abstract T getDefaultConfigModel();

    /**
     * 判断待打印数据是否合法
     */
    public abstract boolean isPrintDataIllegal();

    public abstract void sendPrintData(Context context, boolean textOnly, int printCount);
}
