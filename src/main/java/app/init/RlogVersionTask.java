/*
 * Compares the current version code with the one stored under version_code_for_rlog and either
 * starts the Rlog crash reporter or resets it. Exceptions from the preference read or from the
 * reporter calls are printed and ignored.
 */
package app.init;

import app.ranking.BaseTask;

import com.baidu.homework.base.AppContext;
import com.baidu.homework.common.StartUpPrefs;
import com.baidu.homework.common.utils.RlogCrashReporter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Rlog初始化及版本号检测
 */
public final class RlogVersionTask extends BaseTask {

    public static ChangeQuickRedirect changeQuickRedirect;

    public RlogVersionTask(String name) {
        super(name);
    }

    @Override
    public void run() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24689, new Class[0], Void.TYPE).isSupported) {
            RlogCrashReporter reporter = RlogCrashReporter.INSTANCE;
            if (!PatchProxy.proxy(new Object[0], reporter, RlogCrashReporter.changeQuickRedirect, false, 21198, new Class[0], Void.TYPE).isSupported) {
                try {
                    int savedVersionCode = StartUpPrefs.INSTANCE.getInt("version_code_for_rlog");
                    // 版本未变且未启动时启动，否则重置
                    if (AppContext.getVersionCode() == savedVersionCode && !reporter.isStarted()) {
                        reporter.start();
                        return;
                    }
                    reporter.reset();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
