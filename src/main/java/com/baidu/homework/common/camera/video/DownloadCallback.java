/*
 * Receives the request object that VideoDownloadTask gets back from starting the download, and
 * does nothing further with it.
 */
package com.baidu.homework.common.camera.video;

import com.baidu.homework.base.ResultCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DownloadCallback implements ResultCallback {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final CameraVideoCache cache;

    public DownloadCallback(CameraVideoCache cache) {
        this.cache = cache;
    }

    @Override
    public final void callback(Object handler) {
        // Returns early when PatchProxy reports this call as supported; otherwise the method body
        // is empty.
        if (PatchProxy.proxy(new Object[]{handler}, this, changeQuickRedirect, false, 16386, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // The returned download request is not used.
    }
}
