/*
 * In QA or debug builds only, and unless a patch handles the call, installs CrashLogHandler as the
 * default uncaught-exception handler, chained to the handler set before it. The handler learns
 * whether this is the main process by comparing the process name with the package name.
 */
package com.baidu.homework.base;

import android.app.Application;
import android.content.Context;

import com.baidu.homework.common.utils.ProcessNameUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CrashHandlerInstaller {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void install(Application application) {
        if (!PatchProxy.proxy(new Object[]{application}, null, changeQuickRedirect, true, 15800, new Class[]{Context.class}, Void.TYPE).isSupported && BaseApplication.isQaOrDebug()) {
            Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
            String processName = ProcessNameUtils.getProcessName(application);
            Thread.setDefaultUncaughtExceptionHandler(new CrashLogHandler(application, application.getPackageName().equals(processName), defaultUncaughtExceptionHandler));
        }
    }
}
