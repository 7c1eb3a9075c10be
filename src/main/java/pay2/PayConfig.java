package pay2;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Shared ids that the payment calls overwrite from their own request parameters.
 */
public final class PayConfig {
    public static String wxAppId = "YOUR_WECHAT_APP_ID";
    public static String qqAppId = "YOUR_QQ_APP_ID";
    // "qwallet" followed by the QQ app id
    public static String qqCallbackScheme = "qwalletYOUR_QQ_APP_ID";
    public static ChangeQuickRedirect changeQuickRedirect;
}
