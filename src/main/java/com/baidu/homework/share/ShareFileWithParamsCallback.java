/*
 * A download listener for a mini program share. The image file that arrives in onResponse is
 * combined with the activity, texts, path, extraInfo and type captured at construction, and all of
 * them are passed to WeChatShare.shareMiniProgram.
 */
package com.baidu.homework.share;

import android.app.Activity;

import com.android.volley.FileDownloadRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;

/**
 * Passes the finished file and every stored field, including path, extraInfo and type, to
 * WeChatShare.shareMiniProgram. No channel is chosen here.
 */
public final class ShareFileWithParamsCallback extends FileDownloadRequest.Listener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final WeChatShare weChatShare;
    public final String title;
    public final Activity activity;
    public final String description;
    public final String url;
    public final String path;
    public final String extraInfo;
    /**
     * This value is passed through as an int with no check or mapping here, so its meaning is
     * decided by shareMiniProgram.
     */
    public final int type;

    public ShareFileWithParamsCallback(WeChatShare weChatShare, Activity activity, String title, String description, String url, String path, String extraInfo, int type) {
        this.weChatShare = weChatShare;
        this.activity = activity;
        this.title = title;
        this.description = description;
        this.url = url;
        this.path = path;
        this.extraInfo = extraInfo;
        this.type = type;
    }

    @Override
    public final void onResponse(File file) {
        // A supported patch result skips the mini program share.
        if (PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 25178, new Class[]{File.class}, Void.TYPE).isSupported) {
            return;
        }
        // The argument order differs from the constructor's: activity comes first here, and the
        // file sits between url and path.
        this.weChatShare.shareMiniProgram(this.activity, this.title, this.description, this.url, file, this.path, this.extraInfo, this.type);
    }
}
