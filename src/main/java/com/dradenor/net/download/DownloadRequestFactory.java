/*
 * Static entry point that returns a new DownloadRequest.Builder for a URL and a save path,
 * delegating to Builder.newBuilder unless PatchProxy supplies the result.
 */
package com.dradenor.net.download;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import javax.annotation.Nonnull;

public class DownloadRequestFactory {
    public static ChangeQuickRedirect changeQuickRedirect;

    public DownloadRequestFactory() {
    }

    public static DownloadRequest.Builder createBuilder(@Nonnull String downloadUrl, @Nonnull String savePath) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{downloadUrl, savePath}, (Object) null, changeQuickRedirect, true, 46264, new Class[]{String.class, String.class}, DownloadRequest.Builder.class);
        if (result.isSupported) {
            return (DownloadRequest.Builder) result.result;
        } else {
            return DownloadRequest.Builder.newBuilder(downloadUrl, savePath);
        }
    }
}
