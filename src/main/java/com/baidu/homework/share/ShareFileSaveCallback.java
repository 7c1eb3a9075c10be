/*
 * A download listener that posts the finished image to QZone. It holds only what the static
 * QqShareHelper call needs: the activity, the ShareCallback and the ShareData.
 */
package com.baidu.homework.share;

import android.app.Activity;

import com.android.volley.FileDownloadRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;

/**
 * When the image file is ready, it is sent through QqShareHelper.shareImageToQzone with the title from the
 * share params.
 */
public final class ShareFileSaveCallback extends FileDownloadRequest.Listener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The object is kept by reference, and its title field is read when the download completes,
     * not when this listener is built.
     */
    public final ShareUtils.ShareData shareParams;
    public final QqShareHelper.ShareCallback shareCallback;
    public final Activity activity;

    public ShareFileSaveCallback(Activity activity, ShareUtils.ShareData shareParams, QqShareHelper.ShareCallback shareCallback) {
        this.activity = activity;
        this.shareParams = shareParams;
        this.shareCallback = shareCallback;
    }

    @Override
    public final void onResponse(File file) {
        // A supported patch result returns early without sharing.
        if (PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 25152, new Class[]{File.class}, Void.TYPE).isSupported) {
            return;
        }
        QqShareHelper.shareImageToQzone(this.activity, this.shareCallback, file, this.shareParams.title);
    }
}
