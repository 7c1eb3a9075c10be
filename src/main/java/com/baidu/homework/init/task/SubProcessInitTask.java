/*
 * Launch task that installs crash handling for the current process and, in a process whose name
 * ends with "remote", also runs RemoteProcessInit.
 */
package com.baidu.homework.init.task;

import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.base.CrashLogger;
import com.baidu.homework.base.CrashMessageFilter;
import com.baidu.homework.base.HandlerCallbackInjector;
import com.baidu.homework.base.RemoteProcessInit;
import com.homework.launchmanager.task.LaunchTask;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SubProcessInitTask extends LaunchTask {
    public static ChangeQuickRedirect changeQuickRedirect;

    public SubProcessInitTask() {
        super("SubProcessTask");
    }

    @Override
    public int getPriority() {
        // Fixed priority handed to the launch manager to order this task.
        return 2;
    }

    @Override
    public void execute() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19880, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        CrashLogger.installCrashHandler(BaseApplication.getApplication());
        try {
            // Any Throwable from the injection is swallowed, so the remote-process setup below
            // still runs.
            HandlerCallbackInjector.injectCallback(BaseApplication.getApplication(), new CrashMessageFilter());
        } catch (Throwable th) {
        }

        String processName = BaseApplication.processName;
        // BaseApplication.processName must be set before execute runs, since a null would throw
        // here; e.g. a name ending in ":remote" triggers RemoteProcessInit, while one ending in
        // ":push" does not.
        if (processName.endsWith("remote")) {
            RemoteProcessInit.init(BaseApplication.getApplication());
        }
    }
}
