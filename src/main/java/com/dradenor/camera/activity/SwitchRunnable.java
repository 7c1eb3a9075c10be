/*
 * A Runnable carrying one of two deferred actions, chosen by which constructor built it. Mode 0
 * selects an item in a horizontal pick view through the activity. Mode 1 reports an error position
 * and message to a module download callback. Fields are final, so the action is fixed when the
 * Runnable is posted.
 */
package com.dradenor.camera.activity;

import com.baidu.homework.base.ModuleDownloadCallback;
import com.meituan.robust.PatchProxy;
import com.dradenor.camera.view.HorizontalScrollPickView;

import app.config3.ConfigMarker;
import app.cache.download.DownloadListener;

public final class SwitchRunnable implements Runnable {
    public final Object owner;
    public final Object value;
    /**
     * In mode 0 this is the pick-view item index; in mode 1 it is passed as the int argument of
     * onError.
     */
    public final int position;
    public final int mode;

    public SwitchRunnable(CameraSDKBaseActivity owner, HorizontalScrollPickView value, int position) {
        mode = 0;
        this.owner = owner;
        this.value = value;
        this.position = position;
    }

    public SwitchRunnable(ModuleDownloadCallback owner, int position1, String value) {
        mode = 1;
        this.owner = owner;
        this.position = position1;
        this.value = value;
    }

    @Override
    public final void run() {
        // Any mode other than 0 takes the download-error branch, and only the two constructors set
        // mode.
        switch (mode) {
            case 0:
                CameraSDKBaseActivity.selectPickViewItem((CameraSDKBaseActivity) owner, (HorizontalScrollPickView) value, position);
                return;
            default:
                // Mode 1 alone checks for a patch here; if a patch handles the call, onError is
                // not invoked.
                if (PatchProxy.proxy(new Object[]{owner, new Integer(position), value}, null, DownloadListener.changeQuickRedirect, true, 41717, new Class[]{ConfigMarker.class, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                ((ModuleDownloadCallback) owner).onError(position, (String) value);
        }
    }
}
