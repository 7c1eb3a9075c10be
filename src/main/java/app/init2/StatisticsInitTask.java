/*
 * Startup task that stores the loaded user agent under the key "EKUA" in Statistics, then
 * initializes StatisticsLogger with the application and a NlogConfigProvider.
 */
package app.init2;

import app.ranking.BaseParameterTask;
import app.stat2.StatisticsLogger;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.base.NlogConfigProvider;
import com.baidu.homework.common.utils.UserAgentHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.base.ExceptionReporter;
import com.dradenor.nlog.statistics.Statistics;

public final class StatisticsInitTask extends BaseParameterTask {
    public static ChangeQuickRedirect changeQuickRedirect;

    public StatisticsInitTask(String str) {
        super(str);
    }

    @Override // app.ranking.BaseTask
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24740, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The user agent is set before the try block, so it is stored even when logger init fails.
        Statistics.INSTANCE.setTFKv("EKUA", UserAgentHelper.INSTANCE.loadUserAgent());
        // An exception from logger init goes to ExceptionReporter instead of stopping startup.
        try {
            StatisticsLogger.init(BaseApplication.getApplication(), new NlogConfigProvider());
        } catch (Exception e) {
            ExceptionReporter.report(e);
        }
    }
}
