/*
 * A download listener for a QZone image share whose title is a plain string rather than a
 * ShareData object. onResponse hands the file, activity, callback and title to
 * QqShareHelper.shareImageToQzone.
 */
package com.baidu.homework.share;

import android.app.Activity;

import com.android.volley.FileDownloadRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;

/**
 * Sends the finished image to QZone through shareImageToQzone, with a title fixed at construction.
 */
public final class ShareFileSendCallback extends FileDownloadRequest.Listener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Activity activity;
    public final QqShareHelper.ShareCallback shareCallback;
    public final String title;

    public ShareFileSendCallback(Activity activity, String title, QqShareHelper.ShareCallback shareCallback) {
        this.activity = activity;
        this.title = title;
        this.shareCallback = shareCallback;
    }

    @Override
    public final void onResponse(File file) {
        // When a patch handles the call, nothing is shared here.
        if (PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 25173, new Class[]{File.class}, Void.TYPE).isSupported) {
            return;
        }
        QqShareHelper.shareImageToQzone(this.activity, this.shareCallback, file, this.title);
    }
}
