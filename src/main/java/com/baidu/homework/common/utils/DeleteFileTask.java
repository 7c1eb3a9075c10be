package com.baidu.homework.common.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;

import com.baidu.homework.common.task.Task;

/**
 * When the task's work runs, FileUtils.delete is called on the file given at construction.
 */
public final class DeleteFileTask extends Task {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final File file;

    public DeleteFileTask(File file) {
        this.file = file;
    }

    @Override // com.baidu.homework.common.task.Task
    public final void work() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20861, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        FileUtils.deleteFile(this.file);
    }
}
