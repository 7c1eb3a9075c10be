/*
 * Lists the sources a payment can come from, each with a numeric position and a Chinese label that
 * PayManager sends as the "source" value of its statistics events.
 */
package app.pay3;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.Map;

public enum PayType {
    /**
     * Position -1 also serves as the fallback for unknown positions.
     */
    PAY_DEFAULT(-1, "默认"),
    PAY_ACTIVATE_PLAN(0, "套餐页"),
    PAY_SINGLE_ORDER(1, "单次订单"),
    PAY_RENEWALS(5, "包月续费"),
    PAY_TUTOR_FIRST_ORDER(6, "辅导首单订单"),
    PAY_TUTOR_TIMES_ORDER(7, "辅导包次订单"),
    PAY_COMPOSITION_GAME(8, "作文大赛出书订单");


    public static ChangeQuickRedirect changeQuickRedirect;
    private int pos;
    private String text;

    private PayType(int value, String label) {
        pos = value;
        text = label;
    }

    public final int getPosition() {
        return pos;
    }

    public final String getLabel() {
        return text;
    }

    /**
     * Builds a fresh position-to-constant map on each call and returns the match, or PAY_DEFAULT
     * for anything unknown. For example, 5 gives PAY_RENEWALS, while 2 gives PAY_DEFAULT.
     */
    public static PayType fromPosition(int pos) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(pos)}, null, changeQuickRedirect, true, 18799, new Class[]{Integer.TYPE}, PayType.class);
        if (proxy.isSupported) {
            return (PayType) proxy.result;
        }
        Map<Integer, PayType> map = new HashMap<>();
        PayType[] t = values();
        for (PayType s : t) {
            map.put(Integer.valueOf(s.getPosition()), s);
        }
        return map.containsKey(Integer.valueOf(pos)) ? map.get(Integer.valueOf(pos)) : PAY_DEFAULT;
    }
}
