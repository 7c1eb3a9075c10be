/*
 * A download listener that turns the finished image file into a QQ image share, taking the title
 * from the ShareData object supplied at construction.
 */
package com.baidu.homework.share;

import android.app.Activity;

import com.android.volley.FileDownloadRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;

/**
 * Works like ShareFileSaveCallback, but the finished file goes to QqShareHelper.shareImageToQq
 * (QQ) instead of shareImageToQzone.
 */
public final class ShareFileDownloadCallback extends FileDownloadRequest.Listener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Activity activity;
    public final QqShareHelper.ShareCallback shareCallback;
    /**
     * The object is held by reference and its title is read only when the download finishes, so a
     * title changed before then is the one shared.
     */
    public final ShareUtils.ShareData shareParams;

    public ShareFileDownloadCallback(Activity activity, ShareUtils.ShareData shareParams, QqShareHelper.ShareCallback shareCallback) {
        this.activity = activity;
        this.shareParams = shareParams;
        this.shareCallback = shareCallback;
    }

    @Override
    public final void onResponse(File file) {
        // A supported patch result skips the share call.
        if (PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 25192, new Class[]{File.class}, Void.TYPE).isSupported) {
            return;
        }
        QqShareHelper.shareImageToQq(this.activity, this.shareCallback, file, this.shareParams.title);
    }
}
