package com.baidu.homework.common.camera;

import com.meituan.robust.PatchProxy;
import com.lanlavo.libprinter.printer.connect.bluetooth.manage.BluetoothManager;

/**
 * Runs one of several unrelated tasks chosen by mode. target must be the type that the mode casts
 * it to, or the cast throws.
 */
public final class CameraTaskRunnable2 implements Runnable {
    public final int mode;
    public final Object target;

    public CameraTaskRunnable2(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        Object target = this.target;
        switch (mode) {
            case 0:
                ZybSearchCameraActivity zybSearchCameraActivity = (ZybSearchCameraActivity) target;
                // The toast is skipped if the camera overlay is no longer visible when this runs.
                if (PatchProxy.proxy(new Object[]{zybSearchCameraActivity}, null, ZybSearchCameraActivity.changeQuickRedirect, true, 16311, new Class[]{ZybSearchCameraActivity.class}, Void.TYPE).isSupported || !zybSearchCameraActivity.isCameraOverlayVisible()) {
                    return;
                }
                zybSearchCameraActivity.showToast();
                break;
            case 1:
                BluetoothManager.onReconnect((BluetoothManager) target);
                break;
            // Mode 2, the clip page's delayed reopening of the comment input, stands inline in
            // ShortVideoActivity (the postDelayed lambdas of onActivityResult); nothing builds it here.
            case 2:
                throw new UnsupportedOperationException("mode 2 is kept inline in ShortVideoActivity");
            case 3:
                // Mode 3 was the rule-loading lambda of the log storage (NStorage), merged into this
                // class when the app was shrunk; this build's NStorage loads no rules, so nothing
                // builds mode 3.
                throw new UnsupportedOperationException("mode 3 belongs to NStorage's rule loading");
            // The default mode, the VIP card's marquee flip, stands inline in VipCardLayout (its
            // runnable field); nothing builds it here.
            default:
                throw new UnsupportedOperationException("the default mode is kept inline in VipCardLayout");
        }
    }
}
