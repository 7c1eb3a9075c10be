package com.syronix.pay;

import com.meituan.robust.ChangeQuickRedirect;

import pay.PayConfig;
import pay.PaySdk;

/**
 * Payment SDK settings: which pay channels are on, debug mode, whether the new SDK is used, and the
 * flag set when a payment app has been launched. The channels and init are handed on to the pay
 * SDK's own config (PayConfig) and ready flag (PaySdk), which startPay reads.
 */
public final class PayChannelFlags {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final PayChannelFlags INSTANCE = new PayChannelFlags();
    private static volatile boolean flag;
    private static volatile boolean useNewSdk;
    private boolean debug;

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
        PayConfig.Holder.INSTANCE.alipayEnabled = true;
        return this;
    }

    public PayChannelFlags enableWechatPay() {
        PayConfig.Holder.INSTANCE.wechatEnabled = true;
        return this;
    }

    public PayChannelFlags enableQqPay() {
        PayConfig.Holder.INSTANCE.qqEnabled = true;
        return this;
    }

    public void init() {
        PaySdk.initialized = true;
    }
}
