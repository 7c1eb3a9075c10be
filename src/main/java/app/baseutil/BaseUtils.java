package app.baseutil;

import com.meituan.robust.ChangeQuickRedirect;
import com.syronix.baseutil.StringUtils;

import java.util.List;

/**
 * The native anti-spam signing library under the name these callers use: hands on to the
 * com.syronix.baseutil stand-in (stubs/), which signs with an MD5 of the parameters.
 */
public final class BaseUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static volatile boolean initSuccess;

    /** The signer's cache of computed values, set up by the anti-spam init task. */
    public static Object cache;

    private BaseUtils() {
    }

    public static void init() {
        StringUtils.init();
        initSuccess = StringUtils.isEnabled();
    }

    /** Elapsed-realtime base of the signer's clock; set again when the anti-spam state is reset. */
    public static void setStartTime(long elapsedRealtime) {
        StringUtils.setElapsedRealtime(elapsedRealtime);
    }

    public static String getSign(List<String> params) {
        return StringUtils.join(params);
    }
}
