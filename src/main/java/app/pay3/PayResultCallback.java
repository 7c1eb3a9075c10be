package app.pay3;

/**
 * PayResultHandler passes msg.what as payType, so payType names the channel: 1, 0, 9 or 2.
 */
public interface PayResultCallback {
    /**
     * state=0 支付成功
     * state=1 支付失败
     * state=2 支付取消 用户主动放弃支付
     */
    void onPayResult(int state, int payType);
}
