/*
 * Wraps a LoadImageTask and its string arguments so the task can be started from another thread,
 * as SaveCropTask does through runOnUiThread. An AsyncTask can be executed only once, so each
 * wrapper should be run at most once.
 */
package com.baidu.homework.common.photo.simplecrop;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CropTaskRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final SimpleImageCropActivity.LoadImageTask loadTask;
    public final String[] paths;

    public CropTaskRunnable(SimpleImageCropActivity.LoadImageTask loadImageTask, String[] params) {
        this.loadTask = loadImageTask;
        this.paths = params;
    }

    @Override
    public final void run() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19382, new Class[0], Void.TYPE).isSupported) {
            this.loadTask.execute(this.paths);
        }
    }
}
