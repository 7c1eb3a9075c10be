/*
 * Completes a web page share once its image file has downloaded. The file goes to
 * WeChatShare.shareWebPage with the first title, the description and the url. The ShareUtils_Impl
 * dialog is dismissed only afterwards, so it stays open until the share call returns.
 */
package com.baidu.homework.share;

import android.app.Activity;

import com.android.volley.FileDownloadRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;

public final class ShareFileDismissCallback extends FileDownloadRequest.Listener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Activity activity;
    public final WeChatShare weChatShare;
    public final ShareUtils_Impl shareUtils;
    public final WeChatShare.ShareChannel channel;
    /**
     * Only element 0 is read, so the array needs at least one element or onResponse throws
     * ArrayIndexOutOfBoundsException.
     */
    public final String[] titles;
    public final String description;
    public final String url;

    public ShareFileDismissCallback(Activity activity, ShareUtils_Impl shareUtils, WeChatShare.ShareChannel channel, WeChatShare weChatShare, String description, String url, String[] titles) {
        this.shareUtils = shareUtils;
        this.weChatShare = weChatShare;
        this.activity = activity;
        this.channel = channel;
        this.titles = titles;
        this.description = description;
        this.url = url;
    }

    @Override
    public final void onResponse(File file) {
        // If a patch takes the call, neither the share nor the dialog dismissal runs here.
        if (PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 25154, new Class[]{File.class}, Void.TYPE).isSupported) {
            return;
        }
        this.weChatShare.shareWebPage(this.activity, this.channel, this.titles[0], this.description, file, this.url);
        this.shareUtils.dismissViewDialog();
    }
}
