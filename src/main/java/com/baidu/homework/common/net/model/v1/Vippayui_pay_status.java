/*
 * Describes the order-status query to /vippayui/pay/status. It sends one long orderId, and the
 * reply holds uid, orderId, payStatus, channel and status names. The int and long fields default
 * to 0 and the strings to empty. Input is created only through buildInput and exposes orderId
 * through getParams and toString. Each Input method lets the Robust PatchProxy answer first.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.NetworkConfig;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 内购轮询接口
* */
public class Vippayui_pay_status implements Serializable {
    /**
     * 用户id
     */
    public long uid = 0;
    /**
     * 商品id
     */
    public long orderId = 0;
    /**
     * 订单状态: 1 待支付 2 已支付 3 退款 4 已关闭
     */
    public int payStatus = 0;
    /**
     * 支付渠道: appl 苹果支付
     */
    public String payChannel = "";
    /**
     * 支付状态名称
     */
    public String payStatusName = "";
    /**
     * 支付渠道名称
     */
    public String payChannelName = "";

    public static class Input extends InputBase {

        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * 商品id
         */
        public long orderId;

        /**
         * Stores orderId as given. A zero or negative value is not rejected and is sent as is.
         */
        private Input(long orderId) {
            __aClass = Vippayui_pay_status.class;
            __url = "/vippayui/pay/status";
            __pid = "vip";
            __method = 1;
            this.orderId = orderId;
        }

        public static Input buildInput(long orderId) {
            // orderId is boxed to Long for the Object array. long.class tells the proxy the
            // primitive parameter type of this method.
            PatchProxyResult blackMethodRet0 = PatchProxy
                    .proxy(new Object[]{orderId}, null, changeQuickRedirect, true, 18711,
                            new Class[]{long.class}, Input.class);
            if (blackMethodRet0.isSupported) {
                return (Input) blackMethodRet0.result;
            }
            return new Input(orderId);
        }

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult blackMethodRet0 = PatchProxy
                    .proxy(new Object[0], this, changeQuickRedirect, false, 18709, new Class[0],
                            Map.class);
            if (blackMethodRet0.isSupported) {
                return (Map) blackMethodRet0.result;
            }
            // A new map each call, so callers may add or remove entries without affecting other
            // calls.
            Map<String, Object> mParams = new HashMap<String, Object>();
            // The value is autoboxed to a Long, so readers of the map get a Long rather than an
            // Integer.
            mParams.put("orderId", orderId);
            return mParams;
        }

        @Override
        public String toString() {
            PatchProxyResult blackMethodRet0 = PatchProxy
                    .proxy(new Object[0], this, changeQuickRedirect, false, 18710, new Class[0],
                            String.class);
            if (blackMethodRet0.isSupported) {
                return (String) blackMethodRet0.result;
            }
            // For orderId 12345 this gives "<vip address>/vippayui/pay/status?&orderId=12345".
            StringBuilder sb = new StringBuilder();
            sb.append(NetworkConfig.resolveAddress(__pid));
            sb.append("/vippayui/pay/status?");
            sb.append("&orderId=").append(orderId);
            return sb.toString();
        }

    }
}
