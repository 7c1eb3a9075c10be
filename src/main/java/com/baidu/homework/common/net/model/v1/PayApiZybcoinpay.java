/*
 * Models the coin pay request. The outer class declares no reply fields, and its Input carries one
 * string, p. buildInput builds the Input, getParams puts p under the key p, and toString prints
 * the server base url, the path and p. Each of these methods returns a Robust patch result instead
 * when one is supported.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.ServerConfig;
import app.media.RatingBundleReader;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 请求地址:/pay/api/zybcoinpay
 */
public class PayApiZybcoinpay implements Serializable {

    public static class Input extends InputBase {
        // Robust hot-patch redirect
        public static ChangeQuickRedirect changeQuickRedirect;
        public String p;

        /**
         * No __pid is set, and toString starts from ServerConfig.getBaseUrl() instead of the
         * pid-based path helper.
         */
        private Input(String p) {
            this.__aClass = PayApiZybcoinpay.class;
            this.__url = "/pay/api/zybcoinpay";
            this.__method = 1;
			this.p=p;
        }

        public static Input buildInput(String p) {
            // The call is static, with a null receiver, and passes p with String.class so a patch
            // sees the same one-string signature.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{p}, null, changeQuickRedirect, true, 18233,
                    new Class[]{String.class}, Input.class);
            if (result.isSupported) {
                return (Input) result.result;
            }
            return new Input( p);
        }

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18231,
                    new Class[0], Map.class);
            if (result.isSupported) {
                return (Map) result.result;
            }
            Map<String, Object> map = new HashMap<String, Object>();
            // The key matches the one printed in toString. A null p is stored as a null value.
            map.put("p", p);
            return map;
        }

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18232,
                    new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            StringBuilder sb = new StringBuilder();
            // The prefix is read from ServerConfig.getBaseUrl on every call, so a change of base
            // url shows in later strings without rebuilding the Input.
            sb.append(ServerConfig.getBaseUrl()).append("/pay/api/zybcoinpay?&p=");
            return RatingBundleReader.appendConverted(p, sb);
        }
    }
}
