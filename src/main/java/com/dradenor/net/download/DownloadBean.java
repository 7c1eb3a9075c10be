/*
 * Holds one download request: its source URL, the local path to save to, and a flag for resuming a
 * partial download. URL and path are final; only the flag can change later.
 */
package com.dradenor.net.download;

import com.meituan.robust.ChangeQuickRedirect;

import javax.annotation.Nonnull;

public class DownloadBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nonnull
    public final String downloadUrl;
    @Nonnull
    public final String savePath;

    /**
     * Resume stays on unless setEnableResumeDownload(false) is called.
     */
    private boolean enableResumeDownload = true;

    public DownloadBean(@Nonnull String downloadUrl, @Nonnull String savePath) {
        this.downloadUrl = downloadUrl;
        this.savePath = savePath;
    }

    public boolean isEnableResumeDownload() {
        return enableResumeDownload;
    }

    /**
     * 是否走断点续传方式,默认走断点续传
     *
     * @param enableResumeDownload true 断点续传
     */
    public void setEnableResumeDownload(boolean enableResumeDownload) {
        this.enableResumeDownload = enableResumeDownload;
    }
}
