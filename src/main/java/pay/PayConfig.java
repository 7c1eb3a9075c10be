/*
 * Per-channel enable flags for Alipay, WeChat and QQ, all false after construction; startPay reads
 * them through Holder.INSTANCE, and a false flag only brings a log line and toast.
 */
package pay;

import com.meituan.robust.ChangeQuickRedirect;

public final class PayConfig {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final String tag;
    public boolean alipayEnabled;
    public boolean wechatEnabled;
    public boolean qqEnabled;

    public PayConfig() {
        this.alipayEnabled = false;
        this.qqEnabled = false;
        this.wechatEnabled = false;
        this.tag = "";
    }

    public static final class Holder {
        public static final PayConfig INSTANCE = new PayConfig();
    }
}
