/*
 * Caches the camera ID list from a CameraManager, fetching it again whenever the cache is absent
 * or holds fewer than two IDs.
 */
package com.syronix.camel.cameraview;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 缓存摄像头 id 列表，不足两个时重新获取
 */
public final class CameraIdCache {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    public String[] cameraIds = null;

    @NotNull
    public final String[] getCameraIds(@Nullable CameraManager cameraManager) throws CameraAccessException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cameraManager}, this, changeQuickRedirect, false, 34110,
                new Class[]{CameraManager.class}, String[].class);
        if (result.isSupported) {
            return (String[]) result.result;
        }
        // With two or more IDs cached, the manager is not queried again; a fetch that throws
        // CameraAccessException propagates and leaves the old cache in place.
        String[] strArr = cameraIds;
        if (strArr != null) {
            if (strArr.length == 0 || strArr.length < 2) {
                cameraIds = cameraManager == null ? null : cameraManager.getCameraIdList();
            }
        } else {
            cameraIds = cameraManager == null ? null : cameraManager.getCameraIdList();
        }
        String[] strArr2 = cameraIds;
        // A null cache yields a fresh empty array; otherwise the cached array itself, not a copy,
        // is returned.
        return strArr2 == null ? new String[0] : strArr2;
    }
}
