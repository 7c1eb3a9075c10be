package payment;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 各种支付结果的常量定义
 */
public enum  PayResultCode {
    /**
     * Codes are not contiguous: 3 and 9 are unused, and the Alipay code is 40006.
     */
    PAY_SUCCESS(0), //支付成功
    PAY_FAIL(1), //支付失败
    PAY_CANCEL(2), //支付取消
    PAY_NOT_SUPPORT_PAT(4),     // 不支持此支付
    //普通错误码
    PAY_EMPTY_PARAM(5), //参数为空
    PAY_FAIL_PARAM(6), //参数有问题
    PAY_FAIL_CLIENT_NO_SUPPORT_API(7), //客户机不支持该支付
    PAY_FAIL_CLIENT_NO_INSTALL(8),  //客户机未安装该服务
    PAY_FAIL_SCHEME_IS_EMPTY(10),    //scheme为空
    PAY_FAIL_LOW_VERSION(11),   //版本太低
    PAY_FAIL_NET(12), // 网络错误
    PAY_JD_NOTHING(13),  // 京东支付失败
    PAY_ZFB_PUNISHED(40006); // 支付宝账户受限

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Compare against value, because ordinal() differs from the code.
     */
    public final int value;

    PayResultCode(int code) {
        this.value = code;
    }
}
