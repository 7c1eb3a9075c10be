/*
 * Payment product types, each carrying the integer code stored in value.
 */
package payment;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 支付商品类型
 */
public enum PayProductType {

    PAY_DEFAULT(-1), // 默认值
    PAY_ACTIVATE_PLAN(0),   // 激活计划
    PAY_SINGLE_ORDER(1),    // 单次订单
    PAY_MONTH(4),           // 包月费用
    PAY_RENEWALS(5),        // 续租
    PAY_TUTOR_FIRST_ORDER(6),     // 辅导首次付费
    PAY_TUTOR_TIMES_ORDER(7),   // 辅导单次付费
    PAY_COMPOSITION_GAME(8); // 写作大赛

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Codes start at -1 and skip 2 and 3, so value differs from ordinal(); PAY_MONTH has ordinal 3
     * but value 4.
     */
    public final int value;

    private PayProductType(int value) {
        this.value = value;
    }

}
