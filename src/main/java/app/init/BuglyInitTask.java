/*
 * Startup task, reporting order 0, that configures and starts the Bugly crash SDK for the
 * application. It fills a BuglyBuilder with device id, user id, model, version, release type and
 * channel. It also enables all-thread stacks for crashes and ANRs, crash protection and a Java
 * memory ceiling monitor. It then calls Bugly.init, tags the session with the process bitness and
 * finally points ExceptionReporter at a CrashReporter. Each patch-proxy check lets a patch replace
 * either a whole step or a single value.
 */
package app.init;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import app.ranking.BaseTask;

import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.base.BuglyReporter;
import com.baidu.homework.base.CrashReporter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.bugly.library.Bugly;
import com.tencent.bugly.library.BuglyBuilder;
import com.tencent.bugly.library.BuglyLogLevel;
import com.dradenor.base.ExceptionReporter;
import com.dradenor.nlog.utils.CpuAbiUtils;

import stats.LoginManager;

public final class BuglyInitTask extends BaseTask {

    public static ChangeQuickRedirect changeQuickRedirect;

    public BuglyInitTask(String name) {
        super(name);
    }

    @Override
    public void run() {
        //bugly
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24677, new Class[0], Void.TYPE).isSupported) {
            Application application = BaseApplication.getApplication();
            // This check reads BuglyReporter's patch field, so a patch registered for that class
            // can skip the entire setup.
            if (!PatchProxy.proxy(new Object[]{application}, null, BuglyReporter.changeQuickRedirect, true, 15668, new Class[]{Context.class}, Void.TYPE).isSupported) {
                BuglyBuilder builder = new BuglyBuilder("YOUR_BUGLY_APP_ID", "YOUR_BUGLY_APP_KEY");
                builder.setServerHostType("https://pro.bugly.qq.com");
                builder.uniqueId = BaseApplication.getCuid();
                // 用户id，未登录时为空串
                PatchProxyResult userIdResult = PatchProxy.proxy(new Object[0], null, BuglyReporter.changeQuickRedirect, true, 15669, new Class[0], String.class);
                String userId;
                if (userIdResult.isSupported) {
                    userId = (String) userIdResult.result;
                } else {
                    Long uid = LoginManager.getInstance().getUserId();
                    // An id of -1 maps to an empty string and any other id to its decimal text, so
                    // 12345 becomes "12345".
                    userId = uid.longValue() != -1L ? String.valueOf(uid) : "";
                }
                builder.userId = userId;
                builder.deviceModel = Build.MODEL;
                builder.appVersion = BaseApplication.getVersionName();
                PatchProxyResult versionTypeResult = PatchProxy.proxy(new Object[0], null, BuglyReporter.changeQuickRedirect, true, 15670, new Class[0], String.class);
                // Gray builds are labelled "Gray" and all others "Release", unless a patch
                // supplies the label.
                builder.appVersionType = versionTypeResult.isSupported ? (String) versionTypeResult.result
                        : BaseApplication.isGray() ? "Gray" : "Release";
                builder.appChannel = BaseApplication.getChannel();
                builder.logLevel = BuglyLogLevel.LEVEL_DEBUG;
                builder.enableAllThreadStackCrash = true;
                builder.enableAllThreadStackAnr = true;
                builder.enableCrashProtect = true;
                builder.debugMode = false;
                builder.setCrashHandleListener(new BuglyReporter.CrashFileListener());
                builder.addMonitor("java_memory_ceiling_hprof");
                // putUserData is called only after init, so the appBit value goes to the SDK that
                // has just been set up.
                Bugly.init(application, builder);
                Bugly.putUserData(application, "appBit", CpuAbiUtils.INSTANCE.is64Bit() ? "64" : "32");
                // The CrashReporter hookup runs only when no patch handles this last step.
                if (!PatchProxy.proxy(new Object[0], null, BuglyReporter.changeQuickRedirect, true, 15672, new Class[0], Void.TYPE).isSupported) {
                    ExceptionReporter.setExceptionReporter(new CrashReporter());
                }
            }
        }
    }

    @Override
    public int getOrder() {
        return 0;
    }
}
