/*
 * Startup task that starts the certificate check and then installs the crash handler for the
 * application. The crash handler install still runs when a patch takes over the certificate step;
 * only a patch on run itself skips it.
 */
package app.init;

import app.ranking.BaseTask;

import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.base.CertChecker;
import com.baidu.homework.base.CrashHandlerInstaller;
import com.baidu.homework.base.SchedulerRunnable;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.tp.ThreadUtils;

import threading.ThreadPools;

public final class DeferredInitTask extends BaseTask {

    public static ChangeQuickRedirect changeQuickRedirect;

    public DeferredInitTask(String name) {
        super(name);
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24680, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!PatchProxy.proxy(new Object[0], null, CertChecker.changeQuickRedirect, true, 15802, new Class[0], Void.TYPE).isSupported) {
            // 主线程上时放到线程池执行
            if (ThreadUtils.runningOnUiThread()) {
                ThreadPools.executor.execute(new SchedulerRunnable());
            } else {
                // On a worker thread the check runs inline, so this task does not return until
                // checkCertificate does.
                CertChecker.checkCertificate();
            }
        }
        CrashHandlerInstaller.install(BaseApplication.getApplication());
    }

}
