/*
 * Startup task that gets the OaidInitializer from OaidProviderFactory, calls disable(false) on it,
 * then has it load its native library on the UI thread.
 */
package app.init2;

import app.ranking.BaseTask;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.oaid.OaidInitializer;
import com.dradenor.oaid.impl.OaidProviderFactory;

public final class OaidInitTask extends BaseTask {
    public static ChangeQuickRedirect changeQuickRedirect;

    public OaidInitTask(String str) {
        super(str);
    }

    @Override // app.ranking.BaseTask
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24739, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Throwable, not just Exception, is caught, so Errors as well as exceptions from any of
        // the three calls are printed and do not end startup.
        try {
            OaidInitializer oaidInitializer = OaidProviderFactory.getOaidInitializer();
            oaidInitializer.disable(false);
            oaidInitializer.loadSoOnUIThread();
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
}
