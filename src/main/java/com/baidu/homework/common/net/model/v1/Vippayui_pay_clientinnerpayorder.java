/*
 * Describes the request that sends payInfo to /vippayui/clientpay/clientinnerpayorder and the
 * reply, which holds a payInfo string of its own. Input is built only through buildInput. It
 * exposes the value through getParams and toString, and each method defers first to the Robust
 * PatchProxy.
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
 * H5游泳召回获取内部支付订单
* */
public class Vippayui_pay_clientinnerpayorder implements Serializable {
    /**
     * pay信息
     */
    public String payInfo = "";

    public static class Input extends InputBase {

        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * 加密支付铭文
         */
        public String payInfo;

        /**
         * Sets method code 0, whereas every other request in this package sets 1. The path segment
         * is "clientpay" even though the class name says "pay".
         */
        private Input(String payInfo) {
            __aClass = Vippayui_pay_clientinnerpayorder.class;
            __url = "/vippayui/clientpay/clientinnerpayorder";
            __pid = "vip";
            __method = 0;
            this.payInfo = payInfo;
        }

        public static Input buildInput(String payInfo) {
            PatchProxyResult blackMethodRet0 = PatchProxy
                    .proxy(new Object[]{payInfo}, null, changeQuickRedirect, true, 18705,
                            new Class[]{String.class}, Input.class);
            // When a patch handles buildInput, its returned object is used instead and payInfo is
            // not stored by this code.
            if (blackMethodRet0.isSupported) {
                return (Input) blackMethodRet0.result;
            }
            return new Input(payInfo);
        }

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult blackMethodRet0 = PatchProxy
                    .proxy(new Object[0], this, changeQuickRedirect, false, 18703, new Class[0],
                            Map.class);
            if (blackMethodRet0.isSupported) {
                return (Map) blackMethodRet0.result;
            }
            // A null payInfo is kept as a null value, since HashMap accepts null values.
            Map<String, Object> mParams = new HashMap<String, Object>();
            mParams.put("payInfo", payInfo);
            return mParams;
        }

        @Override
        public String toString() {
            PatchProxyResult blackMethodRet0 = PatchProxy
                    .proxy(new Object[0], this, changeQuickRedirect, false, 18704, new Class[0],
                            String.class);
            if (blackMethodRet0.isSupported) {
                return (String) blackMethodRet0.result;
            }
            // For payInfo "p" this gives "<vip
            // address>/vippayui/clientpay/clientinnerpayorder?&payInfo=p". A null payInfo appears
            // as the text "null".
            StringBuilder sb = new StringBuilder();
            sb.append(NetworkConfig.resolveAddress(__pid));
            sb.append("/vippayui/clientpay/clientinnerpayorder?");
            sb.append("&payInfo=").append(payInfo);
            return sb.toString();
        }

    }
}
