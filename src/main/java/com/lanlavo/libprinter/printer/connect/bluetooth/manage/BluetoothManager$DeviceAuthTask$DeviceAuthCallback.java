/*
 * Handles the server reply to a device authorization request. Each outcome first checks that the
 * owning task is still active. On success, it may run a device-level auth step whose callback
 * shares an AtomicBoolean. Then, 1000 ms later, the boolean decides whether the manager requests
 * auth with the server's code and sign, or the task fails with -31. Failures go to the task's
 * handleAuthResult, and "no authorization required" is handled as an HTTP error.
 */
package com.lanlavo.libprinter.printer.connect.bluetooth.manage;

import com.alrato.baidu.half.flow.ShakeViewCallback;
import com.lanlavo.libprinter.printer.device.packet.ProtocolState;
import com.lanlavo.sdk.api.entity.base.BaseRespEntity;
import com.lanlavo.sdk.api.entity.model.m.DeviceAuthResponse;

import java.util.concurrent.atomic.AtomicBoolean;

import app.sdk.callback.ResultCallback;
import auth.util.AuthHelper;

public class BluetoothManager$DeviceAuthTask$DeviceAuthCallback extends ResultCallback<DeviceAuthResponse> {
    final BluetoothManager$DeviceAuthTask this$1;

    /**
     * Runs on the main handler after the delay. true requests auth type 1 with the response's code
     * and sign, and false reports failure -31 through the task.
     */
    private void checkAuthPassed(AtomicBoolean passed, DeviceAuthResponse deviceAuthResponse) {
        if (passed.get()) {
            BluetoothManager.requestAuth(this.this$1.this$0, 1, deviceAuthResponse.getCode(), deviceAuthResponse.getSign());
            return;
        }
        BluetoothManager$DeviceAuthTask.onAuthFailed(this.this$1, -31, "Device no passed.");
    }

    /**
     * Public static wrapper so code outside this class can change the shared flag.
     */
    public static void updatePassed(AtomicBoolean passed, boolean z) {
        setPassed(passed, z);
    }

    private static void setPassed(AtomicBoolean passed, boolean z) {
        AuthHelper.logFlush();
        passed.set(z);
    }

    public BluetoothManager$DeviceAuthTask$DeviceAuthCallback(BluetoothManager$DeviceAuthTask task) {
        super();
        this.this$1 = task;
    }

    /**
     * Replies that arrive after the task is no longer active are dropped without any notice.
     */
    @Override
    public void onFailed(int i, String str) {
        if (!BluetoothManager$DeviceAuthTask.checkActiveOnFailed(this.this$1)) {
            return;
        }
        BluetoothManager$DeviceAuthTask.onAuthFailed(this.this$1, i, str);
    }

    @Override
    public void onNoAuthorizationRequired() {
        // This path goes through onHttpError, which reports -97 "http error" unless the device
        // check passes.
        if (BluetoothManager$DeviceAuthTask.checkActiveOnNoAuth(this.this$1)) {
            this.this$1.onHttpError();
        }
    }

    @Override
    public void onSuccess(BaseRespEntity<DeviceAuthResponse> baseRespEntity) {
        // Nothing is scheduled when the task is inactive or the body or its data is null, so no
        // auth request or failure notice follows.
        if (BluetoothManager$DeviceAuthTask.checkActiveOnSuccess(this.this$1) && baseRespEntity != null && baseRespEntity.data != null) {
            DeviceAuthResponse deviceAuthResponse = (DeviceAuthResponse) baseRespEntity.data;
            // The flag starts as true, so when the device step is skipped, the delayed check
            // requests auth.
            AtomicBoolean atomicBoolean = new AtomicBoolean(true);
            // The device step runs only for package type 2 and only when both code and sign are
            // present.
            if (ProtocolState.getPackageType() == 2 && deviceAuthResponse.getCode() != null && deviceAuthResponse.getSign() != null) {
                deviceAuthResponse.getCode();
                AuthHelper.logFlush();
                deviceAuthResponse.getSign();
                AuthHelper.logFlush();
                // The flag is handed to ShakeViewCallback, and whatever value it holds 1000 ms
                // later decides the outcome.
                this.this$1.this$0.authDevice(deviceAuthResponse.getCode(), deviceAuthResponse.getSign(), new ShakeViewCallback(atomicBoolean));
            }
            // The fixed 1000 ms wait gives the device step time to update the flag before it is
            // read.
            BluetoothManager.getMainHandler(this.this$1.this$0).postDelayed(() -> checkAuthPassed(atomicBoolean, deviceAuthResponse), 1000);
        }
    }
}
