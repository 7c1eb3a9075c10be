/*
 * Completes a web page share after its image downloads. The first entry of titles, possibly
 * replaced by the title field, is sent as both the share title and the description, and then the
 * ShareUtils_Impl dialog is dismissed.
 */
package com.baidu.homework.share;

import android.app.Activity;

import com.android.volley.FileDownloadRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;

public final class ShareFileNamedCallback extends FileDownloadRequest.Listener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ShareUtils_Impl shareUtils;
    public final WeChatShare weChatShare;
    /**
     * This array is shared with the caller, so the replacement below writes into it and the caller
     * sees the new titles[0]. It must hold at least one element.
     */
    public final String[] titles;
    public final String title;
    public final Activity activity;
    public final WeChatShare.ShareChannel channel;
    public final String url;

    public ShareFileNamedCallback(Activity activity, ShareUtils_Impl shareUtils, WeChatShare.ShareChannel channel, WeChatShare weChatShare, String title, String url, String[] titles) {
        this.shareUtils = shareUtils;
        this.titles = titles;
        this.title = title;
        this.weChatShare = weChatShare;
        this.activity = activity;
        this.channel = channel;
        this.url = url;
    }

    @Override
    public final void onResponse(File file) {
        // If a patch handles the call, the title replacement, share and dismissal are all skipped.
        if (PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 25160, new Class[]{File.class}, Void.TYPE).isSupported) {
            return;
        }
        // The default app name is replaced by the given title
        if (this.titles[0].equals("示例应用")) {
            this.titles[0] = this.title;
        }
        // titles[0] fills both the title and the description slots. For example, if titles[0] held
        // the default name and title is "Quiz", then "Quiz" is sent twice.
        this.weChatShare.shareWebPage(this.activity, this.channel, this.titles[0], this.titles[0], file, this.url);
        this.shareUtils.dismissViewDialog();
    }
}
