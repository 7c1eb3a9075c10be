/*
 * Holds one NlogReporter whose service is the NlogEventListener looked up from ServiceFactory when
 * Holder is first loaded. If that lookup throws, the error is logged and service stays null, so
 * callers must check it before use.
 */
package nlog.api;

import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.dradenor.router.ServiceFactory;

public final class NlogReporter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public NlogEventListener service = null;

    public static final class Holder {

        public static final NlogReporter instance;

        static {
            NlogReporter reporter = new NlogReporter();
            reporter.service = null;
            try {
                reporter.service = ServiceFactory.getService(NlogEventListener.class);
            } catch (Throwable e) {
                Log.e("NLogReporter", "get INlogService failed");
            }
            instance = reporter;
        }

    }

}
