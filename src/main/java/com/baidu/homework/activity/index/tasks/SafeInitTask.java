/*
 * Startup task that starts the ZpmDownloader download when run, unless a patch handles the call.
 * Every Throwable from startDownload is swallowed, so neither an exception nor an Error reaches
 * the task runner.
 */
package com.baidu.homework.activity.index.tasks;

import com.baidu.homework.base.ZpmDownloader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import app.ranking.RankedItem;

public final class SafeInitTask extends RankedItem {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3937, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            ZpmDownloader.INSTANCE.startDownload();
        } catch (Throwable ignored) {
            // failures here must not break startup
        }
    }

    public SafeInitTask(String str) {
        super(str);
    }
}
