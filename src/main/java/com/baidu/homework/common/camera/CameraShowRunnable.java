/*
 * Runs a deferred action chosen by mode. In mode 0 it makes the activity's hint frame and hint
 * text visible, then starts the top border shine. Its callback, DownloadLimitMessageFunction mode
 * 0, later posts topShineTask. Mode 1 passes a BluetoothManager to its scan-timeout handler. Mode
 * 2 and any other mode throw.
 */
package com.baidu.homework.common.camera;

import android.view.View;

import com.baidu.homework.common.camera.view.BorderShineView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanlavo.libprinter.printer.connect.bluetooth.manage.BluetoothManager;

/**
 * Mode 0 starts the scan hint on ZybSearchCameraActivity and mode 1 times out the printer scan. The
 * other modes stand inline in the player views' posts.
 */
public final class CameraShowRunnable implements Runnable {
    public final int mode;
    public final Object target;

    public CameraShowRunnable(Object target, int mode) {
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
                ChangeQuickRedirect changeQuickRedirect = ZybSearchCameraActivity.changeQuickRedirect;
                // Returns early if patched, if the activity is finishing or destroyed, if a scan
                // is already active, or if the camera overlay is hidden. This stops a late post
                // from touching a dead activity or starting the hint twice.
                if (PatchProxy.proxy(new Object[]{zybSearchCameraActivity}, null, changeQuickRedirect, true, 16303, new Class[]{ZybSearchCameraActivity.class}, Void.TYPE).isSupported || zybSearchCameraActivity.isFinishing() || zybSearchCameraActivity.isDestroyed() || zybSearchCameraActivity.scanActive || !zybSearchCameraActivity.isCameraOverlayVisible()) {
                    return;
                }
                // Set before any view changes, so a repeated post of this runnable stops at the
                // scanActive guard above.
                zybSearchCameraActivity.scanActive = true;
                View hintFrame = zybSearchCameraActivity.hintFrameView;
                if (hintFrame != null) {
                    hintFrame.setVisibility(View.VISIBLE);
                }
                View hintText = zybSearchCameraActivity.hintTextView;
                if (hintText != null) {
                    hintText.setVisibility(View.VISIBLE);
                }
                // A second patch point, covering only the shine start. If it is patched, the hint
                // views stay visible but no shine is started here.
                if (PatchProxy.proxy(new Object[0], zybSearchCameraActivity, ZybSearchCameraActivity.changeQuickRedirect, false, 16300, new Class[0], Void.TYPE).isSupported) {
                    break;
                } else {
                    BorderShineView borderShineView = zybSearchCameraActivity.topBorderShine;
                    // The shine starts only when both the top and bottom shine views exist, though
                    // only the top one is started here. The callback passed in posts topShineTask
                    // after 250 ms, provided canPlayHintAnimation still allows it.
                    if (borderShineView != null && zybSearchCameraActivity.bottomBorderShine != null) {
                        borderShineView.startShine(new DownloadLimitMessageFunction(0, zybSearchCameraActivity, borderShineView));
                        break;
                    }
                }
                break;
            case 1:
                BluetoothManager.onScanTimeout((BluetoothManager) target);
                break;
            case 2:
                throw new UnsupportedOperationException("case 2 stands inline in PlayerKeyboardHeightProvider.setGlobalLayoutListener's post");
            default:
                throw new UnsupportedOperationException("the default case stands inline in SegmentSeekBarView.onSizeChanged's post");
        }
    }
}
