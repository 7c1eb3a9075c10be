package behaviorimpl;

import android.content.Context;

import com.dradenor.nlog.core.NLog;
import com.dradenor.router.IService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.stats.StatReporter;
import behavior.BehaviorService;

/**
 * Each recorded step becomes a "ustat" line of the stat log (as the web host's recordBehavior
 * does); startUpload writes the kept lines out to the log store.
 */
public class BehaviorServiceImpl implements BehaviorService, IService {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void init(Context context) {
    }

    @Override
    public void recordBehavior(String key, int step, String value) {
        if (PatchProxy.proxy(new Object[]{key, new Integer(step), value}, this, changeQuickRedirect, false, 52071, new Class[]{String.class, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        StatReporter.getInstance().reportStat(key, step, value);
    }

    @Override
    public void startUpload() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52072, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NLog.flush();
    }
}
