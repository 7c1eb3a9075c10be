/*
 * Runs one of three deferred actions on the target it was built with, chosen by mode. Mode 0 hides
 * the camera_many_tip view of a ZybSearchCameraActivity. Mode 1 stops a ComplianceShake that has
 * not both started and finished. Mode 2 passes a BluetoothManager to its connect-timeout handler.
 * run casts target without checking, so each mode must be built with a target of the matching
 * type; any other mode throws.
 */
package com.baidu.homework.common.camera;

import android.view.View;

import com.baidu.homework.R;
import com.homework.fastad.common.tool.ComplianceShake;
import com.meituan.robust.PatchProxy;
import com.lanlavo.libprinter.printer.connect.bluetooth.manage.BluetoothManager;

public final class CameraDispatchRunnable implements Runnable {
    /**
     * Fixed at construction and read only by run to pick a branch.
     */
    public final int mode;
    public final Object target;

    public CameraDispatchRunnable(Object target, int mode) {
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
                // When a Robust patch is registered for this method id, the patched code runs
                // instead and the body below is skipped.
                if (PatchProxy.proxy(new Object[]{zybSearchCameraActivity}, null, ZybSearchCameraActivity.changeQuickRedirect, true, 16302, new Class[]{ZybSearchCameraActivity.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The toast view (showToast's) may be absent from the layout, hence the null check.
                View noticeTips = zybSearchCameraActivity.findViewById(R.id.camera_many_tip);
                if (noticeTips != null) {
                    noticeTips.setVisibility(View.GONE);
                    break;
                }
                break;
            case 1:
                ComplianceShake complianceShake = (ComplianceShake) target;
                // stop is called unless both flags are true. With started=true and finished=false
                // it stops; with both true nothing happens. The patch check comes first, so a
                // patched run never reaches stop.
                if (!PatchProxy.proxy(new Object[]{complianceShake}, null, ComplianceShake.changeQuickRedirect, true, 28954, new Class[]{ComplianceShake.class}, Void.TYPE).isSupported && (!complianceShake.started || !complianceShake.finished)) {
                    complianceShake.stop();
                    break;
                }
                break;
            case 2:
                BluetoothManager.onConnectTimeout((BluetoothManager) target);
                break;
            default:
                throw new UnsupportedOperationException("the default case stands inline in SliceVideoView (the posted showAnim when a new slice arrives)");
        }
    }
}
