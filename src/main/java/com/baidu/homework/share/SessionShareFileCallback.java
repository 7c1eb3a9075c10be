/*
 * Hands a finished file download to WeChatShare as a thumbnail image with text, on the SESSION
 * channel. The download request calls onResponse once the file is ready, and the stored activity
 * and text are passed on unchanged.
 */
package com.baidu.homework.share;

import android.app.Activity;

import com.android.volley.FileDownloadRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;

public final class SessionShareFileCallback extends FileDownloadRequest.Listener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final WeChatShare weChatShare;
    public final Activity activity;
    public final String text;

    public SessionShareFileCallback(WeChatShare weChatShare, Activity activity, String text) {
        this.weChatShare = weChatShare;
        this.activity = activity;
        this.text = text;
    }

    @Override
    public final void onResponse(File file) {
        // When the patch proxy reports the call as supported, a patch has already handled it, so
        // the share below is skipped.
        if (PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 25176, new Class[]{File.class}, Void.TYPE).isSupported) {
            return;
        }
        this.weChatShare.shareThumbnailImage(this.activity, WeChatShare.ShareChannel.SESSION, file, this.text);
    }
}
