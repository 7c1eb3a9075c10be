package com.baidu.homework.common.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;

import id.Task;

/**
 * When the task's work runs, AnswerSheet.deleteFile is called on the file given at construction.
 */
public final class DeleteFileTask extends Task {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final File file;

    public DeleteFileTask(File file) {
        this.file = file;
    }

    @Override // id.Task
    public final void work() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20861, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AnswerSheet.deleteFile(this.file);
    }
}
