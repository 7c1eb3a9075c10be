package paylog;

import app.stat2.StatisticsLogger;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Statistics of the payment flow: plain events with key/value pairs, and the "zybpay_*" events
 * of one payment by channel type (1 Alipay, 2 WeChat, 3 QQ wallet, 1121 WeChat sign, 1223
 * Alipay sign) and source.
 */
public final class LogConfig2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The pay info of the payment last started.
     */
    public static String payInfo;

    private LogConfig2() {
    }

    public static void logEvent(String name, String... params) {
        StatisticsLogger.logEvent(name, params);
    }

    /**
     * The wallet was handed the order: sent once the channel's SDK or app has been called.
     */
    public static void logPaySuccess(int type, String source, String orderId) {
        reportPayEvent("zybpay_start", type, source, "orderId", orderId);
    }

    public static void logPayError(int type, int code, String source, String reason) {
        reportPayEvent("zybpay_fail", type, source, "code", String.valueOf(code), "reason", reason);
    }

    public static void reportPayEvent(String event, int type, String source, String... extras) {
        String[] params = new String[4 + extras.length];
        params[0] = "type";
        params[1] = String.valueOf(type);
        params[2] = "source";
        params[3] = source;
        System.arraycopy(extras, 0, params, 4, extras.length);
        StatisticsLogger.logEvent(event, params);
    }
}
