/*
 * Describes a contract-status query to /vippayui/pay/contractpolling. It sends a contractCode, and
 * the reply holds one int contractStatus, which defaults to 0. Input is reached only through
 * buildInput. getParams and toString both expose the same single value, and each first lets the
 * Robust PatchProxy answer.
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
 * 签约查询
* */
public class Vippayui_pay_contractpolling implements Serializable {
    /**
     * 签约状态 0 初始化 1 成功 2欺诈 3签约失败 4 签约取消
     */
    public int contractStatus = 0;

    public static class Input extends InputBase {

        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * 签约码
         */
        public String contractCode;

        /**
         * Stores contractCode as passed, with no check for null or empty. Both getParams and
         * toString use it.
         */
        private Input(String contractCode) {
            __aClass = Vippayui_pay_contractpolling.class;
            __url = "/vippayui/pay/contractpolling";
            __pid = "vip";
            __method = 1;
            this.contractCode = contractCode;
        }

        public static Input buildInput(String contractCode) {
            PatchProxyResult blackMethodRet0 = PatchProxy
                    .proxy(new Object[]{contractCode}, null, changeQuickRedirect, true, 18708,
                            new Class[]{String.class}, Input.class);
            // If a patch supplies the Input, that object is returned cast to Input, and this code
            // never stores contractCode on it.
            if (blackMethodRet0.isSupported) {
                return (Input) blackMethodRet0.result;
            }
            return new Input(contractCode);
        }

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult blackMethodRet0 = PatchProxy
                    .proxy(new Object[0], this, changeQuickRedirect, false, 18706, new Class[0],
                            Map.class);
            if (blackMethodRet0.isSupported) {
                return (Map) blackMethodRet0.result;
            }
            // A new map each call. A null contractCode is stored as a null value under
            // "contractCode".
            Map<String, Object> mParams = new HashMap<String, Object>();
            mParams.put("contractCode", contractCode);
            return mParams;
        }

        @Override
        public String toString() {
            PatchProxyResult blackMethodRet0 = PatchProxy
                    .proxy(new Object[0], this, changeQuickRedirect, false, 18707, new Class[0],
                            String.class);
            if (blackMethodRet0.isSupported) {
                return (String) blackMethodRet0.result;
            }
            // For the code "abc" this yields "<vip address>/vippayui/pay/contractpolling?&contractCode=abc".
            StringBuilder sb = new StringBuilder();
            sb.append(NetworkConfig.resolveAddress(__pid));
            sb.append("/vippayui/pay/contractpolling?");
            // StringBuilder.append turns a null contractCode into the literal text "null" in the
            // address.
            sb.append("&contractCode=").append(contractCode);
            return sb.toString();
        }

    }
}
