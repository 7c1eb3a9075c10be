package payment;

/**
 * Receives payment outcomes as plain ints rather than enum constants.
 */
public interface PayStatusListener {

    /**
     * 支付回调
     * @param payCode 支付状态
     * @param errorCode 错误码
     * @param message 错误信息
     */
    void payStatus(int payCode, int errorCode, String message);
}
