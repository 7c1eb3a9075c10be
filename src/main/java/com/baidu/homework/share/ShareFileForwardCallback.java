/*
 * A download listener that shares the finished image file to QQ through
 * QqShareHelper.shareImageToQq. It uses a title string captured at construction, not one read from
 * a ShareData object.
 */
package com.baidu.homework.share;

import android.app.Activity;

import com.android.volley.FileDownloadRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;

public final class ShareFileForwardCallback extends FileDownloadRequest.Listener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Activity activity;
    public final String title;
    public final QqShareHelper.ShareCallback shareCallback;

    public ShareFileForwardCallback(Activity activity, String title, QqShareHelper.ShareCallback shareCallback) {
        this.activity = activity;
        this.title = title;
        this.shareCallback = shareCallback;
    }

    @Override
    public final void onResponse(File file) {
        // When a patch handles the call, the method returns before sharing.
        if (PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 25168, new Class[]{File.class}, Void.TYPE).isSupported) {
            return;
        }
        QqShareHelper.shareImageToQq(this.activity, this.shareCallback, file, this.title);
    }
}
