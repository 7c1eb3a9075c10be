/*
 * Connects an asynchronous byte-array result to cropping in UnloadCameraFragment. The fragment and
 * the path are fixed at construction. bind uses BaseResultHandler to wrap this callback and its
 * payload into a Runnable. onResult then asks the fragment to start cropping the stored path,
 * unless the patch proxy takes over the call.
 */
package com.baidu.homework.activity.index.desktop.unload_camera;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.base.Callback;
import com.dradenor.base.BaseResultHandler;

public final class ImageSaveCallback implements Callback<byte[]> {
    public final UnloadCameraFragment fragment;
    public final String path;

    public ImageSaveCallback(UnloadCameraFragment unloadCameraFragment, String str) {
        this.fragment = unloadCameraFragment;
        this.path = str;
    }

    @Override
    public Runnable bind(byte[] obj) {
        return BaseResultHandler.bind(this, obj);
    }

    @Override
    public void onResult(byte[] bArr) {
        UnloadCameraFragment fragment = this.fragment;
        String str = this.path;
        Object[] args = new Object[]{fragment, str, bArr};
        ChangeQuickRedirect cq = UnloadCameraFragment.changeQuickRedirect;
        Class<?>[] paramTypes = {UnloadCameraFragment.class, String.class, byte[].class};
        // The proxy gets a null receiver along with the fragment, path and bytes. This body never
        // reads the bytes, so cropping works from the path alone.
        if (PatchProxy.proxy(args, null, cq, true, 3631, paramTypes, Void.TYPE).isSupported) {
            return;
        }
        fragment.startCrop(str);
    }
}
