/*
 * Lists payment entry points, each with the numeric code carried in a message's arg1 and a label
 * used in statistics reports. fromCode maps a code back to its constant.
 */
package com.baidu.homework.common.pay;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;

public enum PaySource {
    PAY_DEFAULT(-1, "默认"),
    PAY_ACTIVATE_PLAN(0, "套餐页"),
    PAY_SINGLE_ORDER(1, "单次订单"),
    PAY_RENEWALS(5, "包月续费"),
    PAY_TUTOR_FIRST_ORDER(6, "辅导首单订单"),
    PAY_TUTOR_TIMES_ORDER(7, "辅导包次订单"),
    PAY_COMPOSITION_GAME(8, "作文大赛出书订单");

    private int code;
    private String label;

    PaySource(int code, String label) {
        this.code = code;
        this.label = label;
    }

    public int getCode() {
        return code;
    }

    public String getLabel() {
        return label;
    }

    // 根据key获取支付来源
    public static PaySource fromCode(int code) {
        // If a Robust patch supports this call, its result replaces the lookup.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{code}, null, changeQuickRedirect, true, 16097, new Class[]{Integer.TYPE}, PaySource.class);
        if (result.isSupported) {
            return (PaySource) result.result;
        }
        // Builds a fresh code-to-constant map from values() on each call. For example, fromCode(5)
        // returns PAY_RENEWALS, while fromCode(3) matches nothing and returns PAY_DEFAULT.
        HashMap<Integer, PaySource> map = new HashMap<Integer, PaySource>();
        PaySource[] array = values();
        for (PaySource source : array) {
            map.put(source.code, source);
        }
        if (map.containsKey(code)) {
            return map.get(code);
        }
        return PAY_DEFAULT;
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
