/*
 * A download listener whose only job is to forward the saved file to a static helper, together
 * with the activity and the QQ share callback given at construction.
 */
package com.baidu.homework.share;

import android.app.Activity;

import com.android.volley.FileDownloadRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;

/**
 * Sends the downloaded file to QQ as a file, through shareFileToQq.
 */
public final class ShareFileDefaultSaveCallback extends FileDownloadRequest.Listener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final QqShareHelper.ShareCallback shareCallback;
    public final Activity activity;

    public ShareFileDefaultSaveCallback(Activity activity, QqShareHelper.ShareCallback shareCallback) {
        this.activity = activity;
        this.shareCallback = shareCallback;
    }

    @Override
    public final void onResponse(File file) {
        // A supported patch result means a patch handled the call, and the helper is not invoked.
        if (PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 25169, new Class[]{File.class}, Void.TYPE).isSupported) {
            return;
        }
        // Because the helper is static, no QqShareHelper instance is held, and the callback object
        // is passed straight through.
        QqShareHelper.shareFileToQq(this.activity, this.shareCallback, file);
    }
}
