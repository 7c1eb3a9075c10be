/*
 * Queues an InstallReportTask for the argument on the shared default executor, off the calling
 * thread. Values of 3 or more are dropped, so only 0, 1, 2 or negative values reach the executor.
 */
package com.baidu.homework.base;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import kotlin.jvm.JvmOverloads;
import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;

import threading.ThreadPools;

public final class TaskLauncher {
    public static ChangeQuickRedirect changeQuickRedirect;

    @NotNull
    public static final TaskLauncher INSTANCE = new TaskLauncher();

    @JvmStatic
    @JvmOverloads
    public static final void launch(int i) {
        if (PatchProxy.proxy(new Object[]{new Integer(i)}, null, changeQuickRedirect, true, 15787, new Class[]{Integer.TYPE}, Void.TYPE).isSupported || i >= 3) {
            return;
        }
        ThreadPools.defaultExecutor.execute(new InstallReportTask(i));
    }
}
