/*
 * Handles both outcomes of the image download for a web page share. On success the file goes to
 * WeChatShare.shareWebPage with the first title, the description and the url, and the
 * ShareUtils_Impl dialog is then dismissed. On error only a toast, built from a string resource
 * id, is shown.
 */
package com.baidu.homework.share;

import android.app.Activity;

import com.android.volley.RequestError;
import com.android.volley.FileDownloadRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;

import app.webshare.ToastUtils2;

public final class ShareFileToastCallback extends FileDownloadRequest.Listener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Activity activity;
    public final WeChatShare weChatShare;
    public final ShareUtils_Impl shareUtils;
    public final WeChatShare.ShareChannel channel;
    /**
     * Only titles[0] is used, so an empty array makes onResponse throw
     * ArrayIndexOutOfBoundsException.
     */
    public final String[] titles;
    public final String description;
    public final String url;

    public ShareFileToastCallback(Activity activity, ShareUtils_Impl shareUtils, WeChatShare.ShareChannel channel, WeChatShare weChatShare, String description, String url, String[] titles) {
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
        // A patch that handles the call bypasses both the share and the dismissal.
        if (PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 25161, new Class[]{File.class}, Void.TYPE).isSupported) {
            return;
        }
        this.weChatShare.shareWebPage(this.activity, this.channel, this.titles[0], this.description, file, this.url);
        this.shareUtils.dismissViewDialog();
    }

    @Override
    public final void onError(RequestError error) {
        // The error path has its own patch check, and a patch can take over the toast as well.
        if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 25162, new Class[]{RequestError.class}, Void.TYPE).isSupported) {
            return;
        }
        // Nothing on this path touches the dialog; the failure is reported only through the toast.
        ToastUtils2.showResToast(this.activity, 2131821055);
    }
}
