/*
 * Delivers firmware errors to the listener through the Handler obtained from BluetoothManager, so
 * listener callbacks run on that handler's thread rather than the caller's.
 */
package app.printer.firmware;

import android.os.Handler;

import auth.util.AuthHelper;

import com.lanlavo.libprinter.printer.connect.bluetooth.manage.BluetoothManager;

import device.printer.FirmwareListener;

public final class FirmwareNotifier {
    public final BluetoothManager handlerSource;
    public final FirmwareListener presenterCallback;

    public FirmwareNotifier(BluetoothManager manager, FirmwareListener presenterListener) {
        this.handlerSource = manager;
        this.presenterCallback = presenterListener;
    }

    public final void notifyError(final int code, final String msg) {
        AuthHelper.logEnter();
        Handler handler = handlerSource.getHandler();
        // With no handler available, the error is dropped and never reaches the listener.
        if (handler == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public final void run() {
                presenterCallback.onNewFirmwareError(code, msg);
            }
        });
    }
}
