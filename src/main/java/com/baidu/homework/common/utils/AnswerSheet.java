package com.baidu.homework.common.utils;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.File;

/**
 * Download of an answer sheet file: its listeners (ClickDispatcher on success, which also copies
 * the file into the gallery, DownloadErrorListener on failure) report to a DownloadCallback.
 */
public final class AnswerSheet {
    public static ChangeQuickRedirect changeQuickRedirect;

    public interface DownloadCallback {
        void onDownloaded(File file);

        void onFailed();
    }
}
