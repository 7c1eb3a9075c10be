package app.printer.firmware;

import android.os.Handler;

import auth.util.AuthHelper;

import com.lanlavo.libprint.ui.module.device.presenter.DevicePresenter$2;
import com.lanlavo.libprinter.printer.connect.bluetooth.manage.BluetoothManager;

import core.HandlerProvider;

public final class FirmwareNotifier {
    public final HandlerProvider handlerSource;
    public final DevicePresenter$2 presenterCallback;

    public FirmwareNotifier(BluetoothManager manager, DevicePresenter$2 presenterListener) {
        this.handlerSource = manager;
        this.presenterCallback = presenterListener;
    }

    public final void notifyError(final int code, final String msg) {
        AuthHelper.logEnter();
        Handler handler = handlerSource.getHandler();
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
