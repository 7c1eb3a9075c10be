/*
 * Lists the outcomes a payment can end with, pairing each with a numeric code from the matching
 * PayResultCode constant and a readable text.
 */
package pay2;

import com.meituan.robust.ChangeQuickRedirect;

import payment.PayResultCode;

public enum PayStatus {
    PAY_SUCCESS(PayResultCode.PAY_SUCCESS.value, "支付成功"),
    PAY_FAIL(PayResultCode.PAY_FAIL.value, "支付失败"),
    PAY_CANCEL(PayResultCode.PAY_CANCEL.value, "取消支付"),
    PAY_NOT_SUPPORT_PAT(PayResultCode.PAY_NOT_SUPPORT_PAT.value, "当前收银台sdk不支持这个支付方式"),
    PAY_EMPTY_PARAM(PayResultCode.PAY_EMPTY_PARAM.value, "支付参数为空"),
    PAY_FAIL_PARAM(PayResultCode.PAY_FAIL_PARAM.value, "支付参数错误"),
    PAY_FAIL_CLIENT_NO_SUPPORT_API(PayResultCode.PAY_FAIL_CLIENT_NO_SUPPORT_API.value, "第三方sdk不支持支付api"),
    PAY_FAIL_CLIENT_NO_INSTALL(PayResultCode.PAY_FAIL_CLIENT_NO_INSTALL.value, "第三方客户端未安装"),
    PAY_FAIL_SCHEME_IS_EMPTY(PayResultCode.PAY_FAIL_SCHEME_IS_EMPTY.value, "缺少scheme"),
    PAY_FAIL_LOW_VERSION(PayResultCode.PAY_FAIL_LOW_VERSION.value, "客户端版本太低"),
    PAY_FAIL_NET(PayResultCode.PAY_FAIL_NET.value, "网络错误"),
    PAY_JD_NOTHING(PayResultCode.PAY_JD_NOTHING.value, "无操作"),
    PAY_ZFB_PUNISHED(PayResultCode.PAY_ZFB_PUNISHED.value, "isv.app-api-punished");
    
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Copied from PayResultCode when the enum is initialised; there is no setter, so it never
     * changes.
     */
    private int pos;
    private String text;

    PayStatus(int pos, String text) {
        this.pos = pos;
        this.text = text;
    }

    public final int getPos() {
        return this.pos;
    }

    public final String getText() {
        return this.text;
    }

    /**
     * Overwrites the text of the constant itself, which every user of the enum shares;
     * PayResultHandler uses this to store the Alipay sub_code on PAY_ZFB_PUNISHED.
     */
    public final void setText(String text) {
        this.text = text;
    }
}
