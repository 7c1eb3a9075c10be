package com.baidu.homework.common.camera;

import com.baidu.homework.activity.user.user_tab.widget.VipCardLayout;
import com.meituan.robust.PatchProxy;
import com.lanlavo.libprinter.printer.connect.bluetooth.manage.BluetoothManager;
import com.syronix.homework.video.clip.ui.activity.ShortVideoActivity;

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
            case 2:
                ShortVideoActivity.runDelayedTask((ShortVideoActivity) target);
                break;
            case 3:
                // Mode 3 was the rule-loading lambda of the log storage (NStorage), merged into this
                // class when the app was shrunk; this build's NStorage loads no rules, so nothing
                // builds mode 3.
                throw new UnsupportedOperationException("mode 3 belongs to NStorage's rule loading");
            default:
                VipCardLayout.tickMarquee((VipCardLayout) target);
                break;
        }
    }
}
