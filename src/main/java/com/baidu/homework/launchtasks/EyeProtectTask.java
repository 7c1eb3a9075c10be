/*
 * Startup task that first sets up logging, then installs the crash handler on the application,
 * then runs the eye-protection auto-night check, so that check runs with logging and crash capture
 * already in place. PatchProxy can take over the call: when it reports the call as supported,
 * nothing here runs.
 */
package com.baidu.homework.launchtasks;

import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.base.CrashLogger;
import com.baidu.homework.base.EyeProtectionHelper;
import com.baidu.homework.base.LoggerInitializer;
import com.homework.launchmanager.task.LaunchTask;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class EyeProtectTask extends LaunchTask {

    public static ChangeQuickRedirect changeQuickRedirect;

    public EyeProtectTask() {
        super("EyeProtectTask");
    }

    @Override
    public void run() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19812, new Class[0], Void.TYPE).isSupported) {
            LoggerInitializer.initLogger();
            CrashLogger.installCrashHandler(BaseApplication.getApplication());
            EyeProtectionHelper.isEyeProtectionAutoNight();
        }
    }
}
