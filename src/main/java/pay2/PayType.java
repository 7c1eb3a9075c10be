/*
 * Names the product a payment is for, pairing each constant with a code from PayProductType and a
 * readable label that PayResultHandler passes to its logging as the source.
 */
package pay2;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.Map;

import payment.PayProductType;

public enum PayType {
    PAY_DEFAULT(PayProductType.PAY_DEFAULT.value, "默认"),
    PAY_ACTIVATE_PLAN(PayProductType.PAY_ACTIVATE_PLAN.value, "套餐页"),
    PAY_SINGLE_ORDER(PayProductType.PAY_SINGLE_ORDER.value, "单次订单"),
    PAY_MONTH(PayProductType.PAY_MONTH.value, "一对一包月"),
    PAY_RENEWALS(PayProductType.PAY_RENEWALS.value, "包月续费"),
    PAY_TUTOR_FIRST_ORDER(PayProductType.PAY_TUTOR_FIRST_ORDER.value, "辅导首单订单"),
    PAY_TUTOR_TIMES_ORDER(PayProductType.PAY_TUTOR_TIMES_ORDER.value, "辅导包次订单"),
    PAY_COMPOSITION_GAME(PayProductType.PAY_COMPOSITION_GAME.value, "作文大赛出书订单");

    
    public static ChangeQuickRedirect changeQuickRedirect;
    private int pos;
    private String text;

    PayType(int pos, String text) {
        this.pos = pos;
        this.text = text;
    }

    /**
     * Builds a fresh map from pos to constant on every call and looks pos up in it. If two
     * constants shared a pos, the one later in values() order would win. An unmatched pos, for
     * example one that no constant uses, returns PAY_DEFAULT rather than null.
     */
    public static PayType fromPos(int pos) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(pos)}, null, changeQuickRedirect, true, 40775, new Class[]{Integer.TYPE}, PayType.class);
        if (result.isSupported) {
            return (PayType) result.result;
        }
        Map<Integer, PayType> ret = new HashMap<>();
        for (PayType item : values()) {
            ret.put(Integer.valueOf(item.pos), item);
        }
        if (ret.containsKey(Integer.valueOf(pos))) {
            return ret.get(Integer.valueOf(pos));
        }
        return PAY_DEFAULT;
    }

    public final int getPos() {
        return this.pos;
    }

    public final String getText() {
        return this.text;
    }
}
