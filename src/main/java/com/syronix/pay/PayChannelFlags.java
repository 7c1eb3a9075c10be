package com.syronix.pay;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Payment SDK settings: which pay channels are on, debug mode, whether the new SDK is used, and the
 * flag set when a payment app has been launched. It only holds these values; the payment itself
 * is the pay SDK's (not part of this project), which reads them.
 */
public final class PayChannelFlags {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final PayChannelFlags INSTANCE = new PayChannelFlags();
    private static volatile boolean flag;
    private static volatile boolean useNewSdk;
    private boolean debug;
    private boolean alipay;
    private boolean wechatPay;
    private boolean qqPay;
    private boolean initialized;

    private PayChannelFlags() {
    }

    public static PayChannelFlags getInstance() {
        return INSTANCE;
    }

    public static void setFlag(boolean value) {
        flag = value;
    }

    public static void setUseNewSdk(boolean value) {
        useNewSdk = value;
    }

    public PayChannelFlags setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public PayChannelFlags enableAlipay() {
        this.alipay = true;
        return this;
    }

    public PayChannelFlags enableWechatPay() {
        this.wechatPay = true;
        return this;
    }

    public PayChannelFlags enableQqPay() {
        this.qqPay = true;
        return this;
    }

    public void init() {
        this.initialized = true;
    }
}
