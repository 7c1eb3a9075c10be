/*
 * Finishes a picture download: once the network request delivers the file, it turns off the photo
 * screen's loading state, stores the file's absolute path on the screen and starts a
 * LoadPictureTask with that path.
 */
package com.baidu.homework.common.photo;

import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;

/**
 * Receives the downloaded picture file and starts loading it into the photo screen.
 */
public final class SavedPhotoCallback extends NetRequest.ResponseListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final BigPictureLoadTask host;

    public SavedPhotoCallback(BigPictureLoadTask host) {
        this.host = host;
    }

    @Override
    public final void onResponse(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 18934, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // The response is cast to File, so the request must deliver a File or this throws
        // ClassCastException.
        File file = (File) obj;
        // A second patch check keyed to the File argument; if either check reports support,
        // loading never starts.
        if (PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 18933, new Class[]{File.class}, Void.TYPE).isSupported) {
            return;
        }
        PhotoShowActivity photoShowActivity = host.activity;
        photoShowActivity.setLoading(false);
        photoShowActivity.filePath = file.getAbsolutePath();
        photoShowActivity.new LoadPictureTask().execute(photoShowActivity.filePath);
    }
}
