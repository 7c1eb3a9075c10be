package com.baidu.homework.common.camera;

import com.baidu.homework.activity.user.user_tab.widget.VipCardLayout;
import com.meituan.robust.PatchProxy;
import com.lanlavo.libprinter.printer.connect.bluetooth.manage.BluetoothManager;
import com.syronix.homework.video.clip.ui.activity.ShortVideoActivity;
import com.dradenor.nlog.core.NStorage$loadRule$1;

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
                // In mode 3, target must be a byte array.
                NStorage$loadRule$1.onRuleLoaded((byte[]) target);
                break;
            default:
                VipCardLayout.tickMarquee((VipCardLayout) target);
                break;
        }
    }
}
