/*
 * A file download request calls this listener on success, and it forwards the downloaded file with
 * the stored activity to WeChatShare.shareFile. Both fields are fixed at construction and never
 * reassigned.
 */
package com.baidu.homework.share;

import android.app.Activity;

import com.android.volley.FileDownloadRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;

/**
 * Shares the downloaded file as a file, with no text, to the SESSION channel.
 */
public final class SessionShareFileSimpleCallback extends FileDownloadRequest.Listener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final WeChatShare weChatShare;
    public final Activity activity;

    public SessionShareFileSimpleCallback(WeChatShare weChatShare, Activity activity) {
        this.weChatShare = weChatShare;
        this.activity = activity;
    }

    @Override
    public final void onResponse(File file) {
        // If a patch takes over this call, the share below does not run.
        if (PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 25177, new Class[]{File.class}, Void.TYPE).isSupported) {
            return;
        }
        // The channel constant is written here, so no constructor argument can choose another
        // channel.
        this.weChatShare.shareFile(this.activity, WeChatShare.ShareChannel.SESSION, file);
    }
}
